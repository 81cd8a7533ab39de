/*
 * Connects RecoverPasswordFragment's annotated fields and click handler to views in its inflated
 * layout. The constructor finds the title, the email field and the send button, and gives the send
 * button and the back icon debouncing listeners that both forward to onViewClicked. It keeps the
 * target and the two clicked views so unbind can clear the fragment's view fields and detach both
 * listeners.
 */
package com.calvalin.rosaryshouse.ui.fragments.recover_password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;
import com.google.android.material.button.MaterialButton;

public class RecoverPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null value marks the binding as already released.
     */
    private RecoverPasswordFragment target;

    private View view7f0a0063;

    private View view7f0a00f7;

    @UiThread
    public RecoverPasswordFragment_ViewBinding(final RecoverPasswordFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has the wrong type, and the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        // A single lookup serves both the field cast and the click listener, because the send
        // button is a bound field as well as a click source.
        view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
        target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", MaterialButton.class);
        view7f0a0063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon has no field, so it is looked up only to receive the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0a00f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecoverPasswordFragment target = this.target;
        // A second unbind fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etEmail = null;
        target.btnSendCode = null;

        view7f0a0063.setOnClickListener(null);
        view7f0a0063 = null;
        view7f0a00f7.setOnClickListener(null);
        view7f0a00f7 = null;
    }
}
