/*
 * Connects RegisterFragment's annotated fields and click handler to views in its inflated layout.
 * The constructor finds every form field, the checkbox and the loading view. It gives the create
 * button, the terms text and the back icon debouncing listeners that all forward to onViewClicked,
 * which tells them apart by view id. The three clicked views are kept so unbind can detach their
 * listeners after clearing the fragment's fields and the stored target.
 */
package com.calvalin.rosaryshouse.ui.fragments.register_fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;
import com.bhargavms.dotloader.DotLoader;
import com.google.android.material.button.MaterialButton;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind treats null as a repeat call.
     */
    private RegisterFragment target;

    private View view7f0a0054;

    private View view7f0a0226;

    private View view7f0a00f7;

    @UiThread
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent or the view is not the named type, and
        // the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
        // The create button is found under the btnOrder id but assigned to btnCreate, so the field
        // name and the layout id differ. It is both a bound field and a click source, hence one
        // lookup serves both.
        view = Utils.findRequiredView(source, R.id.btnOrder, "field 'btnCreate' and method 'onViewClicked'");
        target.btnCreate = Utils.castView(view, R.id.btnOrder, "field 'btnCreate'", MaterialButton.class);
        view7f0a0054 = view;
        // A debouncing listener suppresses a second tap that arrives before the first one has been
        // handled, so one burst of taps does not enter onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        // The terms text is both a field and a click target, routed to the same handler as the
        // buttons.
        view = Utils.findRequiredView(source, R.id.tv_termsClick, "field 'tvTermsClick' and method 'onViewClicked'");
        target.tvTermsClick = Utils.castView(view, R.id.tv_termsClick, "field 'tvTermsClick'", TextView.class);
        view7f0a0226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", DotLoader.class);
        // The back icon has no field and is looked up only to attach its listener.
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
        RegisterFragment target = this.target;
        // Calling unbind twice fails here rather than touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etUsername = null;
        target.etEmail = null;
        target.etPhoneNumber = null;
        target.etPassword = null;
        target.etConfirmPassword = null;
        target.btnCreate = null;
        target.checkbox = null;
        target.tvTermsClick = null;
        target.loadingView = null;

        // Listeners are removed so the views no longer reach the fragment through their click
        // callbacks.
        view7f0a0054.setOnClickListener(null);
        view7f0a0054 = null;
        view7f0a0226.setOnClickListener(null);
        view7f0a0226 = null;
        view7f0a00f7.setOnClickListener(null);
        view7f0a00f7 = null;
    }
}
