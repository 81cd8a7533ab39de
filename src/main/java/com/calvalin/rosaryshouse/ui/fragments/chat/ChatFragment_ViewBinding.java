/*
 * Connects ChatFragment's title text, web view and progress container to their views in the
 * layout, and sends taps on the back icon to the fragment's onViewClicked. The unbind method
 * undoes all of this and works only once.
 */
package com.calvalin.rosaryshouse.ui.fragments.chat;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;

public class ChatFragment_ViewBinding implements Unbinder {
    private ChatFragment target;

    /**
     * Kept only so that unbind can remove the click listener from the back icon, which has no
     * matching field in the fragment.
     */
    private View ivBackRef;

    public ChatFragment_ViewBinding(final ChatFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackRef = view;
        // ButterKnife's debouncing listener drops repeat clicks that come in quick succession, so
        // a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChatFragment target = this.target;
        // The target is nulled on the first call, so a second unbind throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mWebView = null;
        target.progressBar = null;

        ivBackRef.setOnClickListener(null);
        ivBackRef = null;
    }
}
