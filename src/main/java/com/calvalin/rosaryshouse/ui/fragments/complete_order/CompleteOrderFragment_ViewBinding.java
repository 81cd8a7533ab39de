/*
 * Connects CompleteOrderFragment's nine view fields to their layout ids. Clicks from the order
 * button, coupon button, back icon and location button all go to the single onViewClicked(View),
 * which tells them apart by id. unbind nulls every field and removes every listener, and works
 * only once.
 */
package com.calvalin.rosaryshouse.ui.fragments.complete_order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;
import com.google.android.material.button.MaterialButton;

public class CompleteOrderFragment_ViewBinding implements Unbinder {
    private CompleteOrderFragment target;

    /**
     * These four references exist only so unbind can remove the listeners. The back icon and
     * location button have no fields in the fragment.
     */
    private View btnOrderRef;
    private View checkCouponBtnRef;

    private View ivBackRef;

    private View locationBtnRef;


    public CompleteOrderFragment_ViewBinding(final CompleteOrderFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        // The same view is stored as a field and also given a listener, so the lookup text names
        // both uses. A missing id fails with that text.
        view = Utils.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'onViewClicked'");
        target.btnOrder = Utils.castView(view, R.id.btnOrder, "field 'btnOrder'", MaterialButton.class);
        btnOrderRef = view;
        // The clicked view is passed on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCoupon = Utils.findRequiredViewAsType(source, R.id.etCoupon, "field 'etCoupon'", EditText.class);
        target.tvInvalidCoupon = Utils.findRequiredViewAsType(source, R.id.tvInvalidCoupon, "field 'tvInvalidCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.checkCouponBtn, "field 'checkCouponBtn' and method 'onViewClicked'");
        target.checkCouponBtn = Utils.castView(view, R.id.checkCouponBtn, "field 'checkCouponBtn'", Button.class);
        checkCouponBtnRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon gets only a listener, no field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The location button is likewise listener-only; its click leads to the permission check
        // or the location picker.
        view = Utils.findRequiredView(source, R.id.locationBtn, "method 'onViewClicked'");
        locationBtnRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CompleteOrderFragment target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etUsername = null;
        target.etPhoneNumber = null;
        target.etEmail = null;
        target.etAddress = null;
        target.btnOrder = null;
        target.etCoupon = null;
        target.tvInvalidCoupon = null;
        target.checkCouponBtn = null;

        // Removing each listener drops the anonymous listener's reference to the fragment from
        // views that may outlive it.
        btnOrderRef.setOnClickListener(null);
        btnOrderRef = null;
        checkCouponBtnRef.setOnClickListener(null);
        checkCouponBtnRef = null;

        ivBackRef.setOnClickListener(null);
        ivBackRef = null;

        locationBtnRef.setOnClickListener(null);
        locationBtnRef = null;
    }
}
