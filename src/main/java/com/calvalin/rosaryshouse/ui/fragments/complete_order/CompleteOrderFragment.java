/*
 * Collects the customer's name, phone, email and address, checks them, and submits an order built
 * from the cart through CompleteOrderViewModel. A coupon check sets couponId and a location pick
 * sets lat and lon; both are copied into the order when validate passes. paymentData runs at view
 * creation and loads the ePay flag and the PayTabs merchant credentials. When newOrder succeeds
 * with ePay false, the flow clears the cart and opens MyOrdersFragment. Otherwise it offers a
 * payment dialog that can launch PayTabActivity. onActivityResult then saves the bill, reopens the
 * dialog, or ends the flow, reusing the orderId, order_amount and products stored by earlier
 * steps.
 */
package com.calvalin.rosaryshouse.ui.fragments.complete_order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.models.create_order.OrderArray;
import com.calvalin.rosaryshouse.models.create_order.OrderDetails;
import com.calvalin.rosaryshouse.network.Urls;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.my_orders.MyOrdersFragment;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.Constants;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.paytabs.paytabs_sdk.payment.ui.activities.PayTabActivity;

import java.util.ArrayList;
import java.util.List;

public class CompleteOrderFragment extends Fragment {
    private static final String TAG = "CompleteOrderFragment";
    private CompleteOrderViewModel orderViewModel;
    private MainActivity parentActivity;
    /**
     * A coupon response whose type equals this value shows its value as a percentage; any other
     * type shows it as a price.
     */
    private static final int PERCENT_COUPON = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.btnOrder)
    MaterialButton btnOrder;
    @BindView(R.id.etCoupon)
    EditText etCoupon;
    @BindView(R.id.tvInvalidCoupon)
    TextView tvInvalidCoupon;
    @BindView(R.id.checkCouponBtn)
    Button checkCouponBtn;
    /**
     * Built anew on each successful validate and passed to the view model in requestNewOrder.
     */
    private OrderDetails orderDetails;
    /**
     * Id of the last accepted coupon. 0 means none; a rejected check resets it to 0, and validate
     * sends whatever value it holds.
     */
    private int couponId = 0;
    /**
     * lat and lon stay "0" unless the location LiveData delivers a value. fee comes from the "fee"
     * argument and is copied into the order unchanged.
     */
    private String lat = "0", lon = "0", fee = "";
    /**
     * False until clientPaymentData answers without error. While it is false, a successful order
     * finishes without offering e-payment.
     */
    private boolean ePay;
    /**
     * Filled by paymentData and passed to PayTabActivity; they stay empty if that request fails.
     */
    private String merchantEmail = "", secretKey = "";
    /**
     * Item names joined with " , " by the cart observer in validate. ePayment uses it as the
     * product name. It is null until that observer first runs.
     */
    private StringBuilder products;
    /**
     * orderId and order_amount come from the newOrder response. They are reused by saveBill and by
     * the retry dialog after a failed payment.
     */
    private int orderId;
    private double order_amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_order, container, false);
        // Must run before any bound field below is touched.
        ButterKnife.bind(this, view);
        // The cast requires the fragment to be hosted by MainActivity.
        parentActivity = (MainActivity) getActivity();

        orderViewModel = new ViewModelProvider(this).get(CompleteOrderViewModel.class);
        // The cart repository is set up with the activity before any cart read or deleteAll call.
        orderViewModel.initCartRepo(parentActivity);
        tvTitle.setText(getResources().getString(R.string.completeOrder));
        if (getArguments() != null) {
            // If arguments exist but hold no "fee", getString returns null, which replaces the ""
            // default.
            fee = getArguments().getString("fee");
        }
        etUsername.setText(UserData.getUserName(parentActivity));
        etPhoneNumber.setText(UserData.getUserPhone(parentActivity));
        etEmail.setText(UserData.getUserEmail(parentActivity));
        // Each posted location overwrites the address field with the Location's provider string
        // and stores its coordinates as strings. A null value is ignored.
        orderViewModel.getLocationMutableLiveData().observe(this, location -> {
            if (location != null) {
                etAddress.setText(location.getProvider());
                lat = String.valueOf(location.getLatitude());
                lon = String.valueOf(location.getLongitude());
            }
        });
        // The token is set before paymentData starts its requests, and set again in validate.
        orderViewModel.setUserToken(UserData.getUserToken(parentActivity));
        paymentData();
        return view;
    }

    /**
     * One handler serves the four views bound in the binding class and tells them apart by view
     * id.
     */
    @OnClick({R.id.iv_back, R.id.btnOrder, R.id.locationBtn, R.id.checkCouponBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                parentActivity.onBackPressed();
                break;

            case R.id.btnOrder:
                validate();
                break;

            case R.id.locationBtn:
                // Permission is requested only when both fine and coarse location are missing.
                // Holding either one opens LocationFragment directly.
                if (ActivityCompat.checkSelfPermission(parentActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(parentActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(parentActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, Constants.LOCATION_REQUEST);
                } else {
                    LocationFragment locationFragment = new LocationFragment();
                    locationFragment.setOrderFragment(this);
                    parentActivity.getFragmentsReplacer().addFragment(locationFragment);
                }
                break;
            case R.id.checkCouponBtn:
                // An empty coupon only marks the field with an error; no request is made.
                if (etCoupon.getText().toString().trim().isEmpty()) {
                    CustomMethods.setError(etCoupon, getResources().getString(R.string.insertCoupon));
                    return;
                }
                // The check button is hidden while the request runs and shown again when a
                // response arrives, whether it succeeded or not.
                checkCouponBtn.setVisibility(View.INVISIBLE);
                tvInvalidCoupon.setText("");
                CustomMethods.hideSoftKeyboard(parentActivity);
                orderViewModel.checkCoupon(etCoupon.getText().toString().trim())
                        .observe(this, response -> {
                            checkCouponBtn.setVisibility(View.VISIBLE);
                            // When the response carries a throwable, only the button reappears;
                            // couponId keeps its previous value.
                            if (response.getThrowable() == null) {
                                if (response.getStatus()) {
                                    // The value must be a numeric string, or parseDouble throws.
                                    // Example: type 0 with value "10" shows the accepted text plus
                                    // twoDecimalPercent(10.0); any other type shows srPrice of
                                    // "10".
                                    double discount = Double.parseDouble(response.getValue());
                                    couponId = response.getCouponId();

                                    if (response.getType() == PERCENT_COUPON) {
                                        tvInvalidCoupon.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                        tvInvalidCoupon.setText(getResources().getString(R.string.couponAccepted) + CustomMethods.twoDecimalPercent(discount));
                                    } else {
                                        tvInvalidCoupon.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                        tvInvalidCoupon.setText(getResources().getString(R.string.couponAccepted) + CustomMethods.srPrice(parentActivity, response.getValue()));
                                    }

                                } else {
                                    // A rejected coupon clears couponId, so the next order goes
                                    // without it.
                                    couponId = 0;
                                    tvInvalidCoupon.setVisibility(View.VISIBLE);
                                    tvInvalidCoupon.setText(response.getMessage());
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Fields are checked in order, and only the first failing one gets an error. The phone must
     * start with "05" and be at least 10 characters: "0512345678" passes, "051234567" fails. Only
     * when every check passes is the order built and sent.
     */
    private void validate() {
        if (etUsername.getText().toString().trim().isEmpty())
            CustomMethods.setError(etUsername, getResources().getString(R.string.userNameRequired));
        else if (etPhoneNumber.getText().toString().trim().isEmpty())
            CustomMethods.setError(etPhoneNumber, getResources().getString(R.string.insetPhoneNo));
        else if ((!etPhoneNumber.getText().toString().trim().startsWith("05")) ||
                etPhoneNumber.getText().toString().trim().length() < 10)
            CustomMethods.setError(etPhoneNumber, getResources().getString(R.string.validPhone));
        else if (etEmail.getText().toString().trim().isEmpty())
            CustomMethods.setError(etEmail, getResources().getString(R.string.insertValidEmail));
        else if (!CustomMethods.isEmailValid(etEmail.getText().toString().trim()))
            CustomMethods.setError(etEmail, getResources().getString(R.string.insertValidEmail));
        else if (etAddress.getText().toString().trim().isEmpty())
            CustomMethods.setError(etAddress, getResources().getString(R.string.addressRequired));
        else {
            orderDetails = new OrderDetails();
            orderDetails.setClientId(String.valueOf(UserData.getUserId(parentActivity)));
            orderDetails.setLat(lat);
            orderDetails.setLon(lon);

            orderDetails.setShopId(String.valueOf(Urls.SHOP_ID));
            // The payment type is always "0" here, whatever the ePay flag holds.
            orderDetails.setPayment_type("0");
            orderDetails.setEmail(etEmail.getText().toString().trim());
            orderDetails.setClient_name(etUsername.getText().toString().trim());
            orderDetails.setMobile(etPhoneNumber.getText().toString().trim());
            orderDetails.setCouponId(couponId);

            orderViewModel.setUserToken(UserData.getUserToken(parentActivity));
            orderDetails.setFee(fee);
            // The observer below captures this list, adds one entry per cart item (item id and
            // quantity as a string), and attaches it to orderDetails.
            List<OrderArray> orderArrays = new ArrayList<>();
            CustomMethods.hideSoftKeyboard(parentActivity);
            orderViewModel.getDataList().observe(this, cartItems -> {
                // products is rebuilt on each cart emission. Example: items A, B and C give "A , B
                // , C", with no separator after the last one.
                products = new StringBuilder();
                for (int i = 0; i < cartItems.size(); i++) {
                    OrderArray orderArray = new OrderArray();
                    orderArray.setItem_id(cartItems.get(i).getId());
                    orderArray.setQuantity(String.valueOf(cartItems.get(i).getCartQuantity()));
                    orderArrays.add(orderArray);
                    products.append(cartItems.get(i).getItemName());
                    if (i < cartItems.size() - 1) {
                        products.append(" , ");
                    }
                }
                orderDetails.setOrderDetails(orderArrays);

            });
            // Sends the same orderDetails object that the observer fills.
            requestNewOrder();
        }
    }

    private void paymentData() {
        // Both requests are tied to the view lifecycle. A failed response leaves the defaults in
        // place: ePay false and empty credentials.
        orderViewModel.clientPaymentData().observe(getViewLifecycleOwner(), response -> {
            if (response.getThrowable() == null) {
                ePay = response.getEpay();
            }
        });
        orderViewModel.paymentData().observe(getViewLifecycleOwner(), response -> {
            if (response.getThrowable() == null) {
                merchantEmail = response.getEmail();
                secretKey = response.getPaytabs_secret();
            }
        });

    }

    private void requestNewOrder() {
        // The order button stays hidden until a response arrives, whatever its outcome.
        btnOrder.setVisibility(View.GONE);
        orderViewModel.setOrderDetails(orderDetails);
        // Logs the whole order as JSON at error level.
        Log.e("complete_order_details", "requestNewOrder: " + new Gson().toJson(orderDetails));
        orderViewModel.newOrder().observe(this, response -> {
            if (response.getThrowable() == null) {
                orderId = response.getOrder_id_imge();
                // final_net must be numeric, or parseDouble throws before either branch runs.
                order_amount = Double.parseDouble(response.getFinal_net());
                // Without e-payment the order is finished here: a message, an emptied cart, a
                // cleared back stack, then MyOrdersFragment.
                if (!ePay) {
                    CustomMethods.messageDialog(parentActivity, response.getMsg());
                    orderViewModel.deleteAll();
                    parentActivity.getFragmentsReplacer().clearBackStack();
                    parentActivity.getFragmentsReplacer().addFragment(new MyOrdersFragment());
                } else {
                    Toast.makeText(parentActivity, response.getMsg(), Toast.LENGTH_SHORT).show();
                    double amount = Double.parseDouble(response.getFinal_net());
                    // The no-argument Handler posts to the current thread's looper. The payment
                    // choice opens 500 ms after the toast.
                    new Handler().postDelayed(() -> paymentDialog(String.valueOf(response.getOrder_id_imge()), amount), 500);
                }
            } else {
                // On failure the dialog shows the throwable's toString.
                CustomMethods.messageDialog(parentActivity, response.getThrowable().toString());
            }
            btnOrder.setVisibility(View.VISIBLE);
        });
    }

    /*PayTabs Payment Integration*************************/
    private void ePayment(String orderNumber, double amount) {
        // Sends the merchant credentials from paymentData, the order number, the amount and the
        // fields' phone and email to PayTabActivity. The billing and shipping values are fixed
        // strings.
        Log.d(TAG, "ePayment: merchant Email " + merchantEmail);
        Intent in = new Intent(getContext(), PayTabActivity.class);
        in.putExtra("pt_merchant_email", merchantEmail);
        in.putExtra("pt_secret_key", secretKey);
        in.putExtra("language", "ar");
        in.putExtra("pt_transaction_title", "Example Store Android Application");
        in.putExtra("pt_amount", amount);
        in.putExtra("pt_currency_code", "SAR");
        in.putExtra("pt_customer_phone_number", etPhoneNumber.getText().toString().trim());
        in.putExtra("pt_customer_email", etEmail.getText().toString().trim());
        in.putExtra("pt_order_id", orderNumber);
        // Needs products to have been built by the cart observer; calling toString on null would
        // throw.
        in.putExtra("pt_product_name", products.toString());

        //Billing Address
        in.putExtra("pt_address_billing", "Saudi");
        in.putExtra("pt_city_billing", "KSA");
        in.putExtra("pt_state_billing", "KSA");
        in.putExtra("pt_country_billing", "SAU");
        in.putExtra("pt_postal_code_billing", "00966");

        //Shipping Address
        in.putExtra("pt_address_shipping", "\u064dSaudi");
        in.putExtra("pt_city_shipping", "SAU");
        in.putExtra("pt_state_shipping", "SAU");
        in.putExtra("pt_country_shipping", "SAU");
        in.putExtra("pt_postal_code_shipping", "00966");

        //Payment Page Style
        in.putExtra("pay_button_color", "#856432");

        //Tokenization
        in.putExtra("pt_is_tokenization", true);

        // Started from the fragment so the result returns to this fragment's onActivityResult.
        // Request code 1000 must match the checks there.
        startActivityForResult(in, 1000);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 is handled. For RESULT_OK the intent is read without a null check.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            Log.d(TAG, "onActivityResult: Result Ok & Code " + data.getStringExtra("pt_response_code"));
            Log.d(TAG, "onActivityResult: Data FROM FOK" + data.getExtras());

            String transaction_ref = data.getStringExtra("pt_transaction_id");
            String responseCode = data.getStringExtra("pt_response_code");
            Log.d(TAG, "onActivityResult: Result Ok & Code " + responseCode);
            Log.d(TAG, "onActivityResult: Result " + data.getStringExtra("pt_result"));

            // Only the response code "100" counts as success. responseCode must be non-null here,
            // or equals throws.
            if (responseCode.equals("100")) {
                CustomMethods.messageDialog(parentActivity, getString(R.string.paymentSuccess));
                // Success saves the bill against the stored orderId with the returned transaction
                // id.
                saveBill(transaction_ref);

            } else {
                // Any other code reopens the payment choice with the stored orderId and amount, so
                // the user can retry or choose payment on delivery.
                paymentDialog(String.valueOf(orderId), order_amount);
                CustomMethods.messageDialog(parentActivity, "" + data.getStringExtra("pt_result"));

                Toast.makeText(parentActivity, "" + data.getStringExtra("pt_result"), Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onActivityResult: Failed");
            }

            // The token branch only logs; nothing from it is stored.
            if (data.hasExtra("pt_token") && !data.getStringExtra("pt_token").isEmpty()) {
                String customer_email = data.getStringExtra("pt_customer_email");
                Log.e("Tag", customer_email);
                Log.d(TAG, "onActivityResult: Data " + new Gson().toJson(data));
            }


        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 1000) {
            // On cancel the cart is cleared and the user is sent to MyOrdersFragment. The order
            // already exists, since newOrder succeeded before the dialog appeared.
            Log.d(TAG, "onActivityResult: Cancelled");
            orderViewModel.deleteAll();
            CustomMethods.messageDialog(parentActivity, getString(R.string.billSavedWithoutPayment));
            parentActivity.getFragmentsReplacer().clearBackStack();
            parentActivity.getFragmentsReplacer().addFragment(new MyOrdersFragment());
        }


    }

    /**
     * Dialog to View choose payment method ePayment or On Delivery payment
     */
    private void paymentDialog(String orderNumber, double amount) {
        AlertDialog.Builder mPaymentBuilder = new AlertDialog.Builder(parentActivity);
        View PaymentView = parentActivity.getLayoutInflater().inflate(R.layout.dialog_choose_payment, null);
        mPaymentBuilder.setView(PaymentView);
        final AlertDialog paymentDialog = mPaymentBuilder.create();
        // Not cancelable, so only the two buttons close the dialog. The transparent window lets
        // the layout's own background show.
        paymentDialog.setCancelable(false);
        paymentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Payment on delivery finishes the order the same way as the non-ePay branch of
        // requestNewOrder.
        PaymentView.findViewById(R.id.onDeliverPayment).setOnClickListener(v -> {
            orderViewModel.deleteAll();
            parentActivity.getFragmentsReplacer().clearBackStack();
            parentActivity.getFragmentsReplacer().addFragment(new MyOrdersFragment());
            paymentDialog.cancel();
        });
        PaymentView.findViewById(R.id.ePayment).setOnClickListener(v -> {
            // The dialog is closed before PayTabActivity starts.
            paymentDialog.cancel();
            ePayment(orderNumber, amount);
        });
        paymentDialog.show();
    }

    private void saveBill(String transaction_ref) {
        // The cart is cleared only after the bill is saved. On failure an error dialog shows and
        // the cart is kept.
        orderViewModel.saveBillRequest(transaction_ref, orderId).observe(getViewLifecycleOwner(), response -> {
            if (response.getThrowable() == null) {
                orderViewModel.deleteAll();
                CustomMethods.messageDialog(parentActivity, getString(R.string.billSaved));
                parentActivity.getFragmentsReplacer().clearBackStack();
                parentActivity.getFragmentsReplacer().addFragment(new MyOrdersFragment());
            } else {
                CustomMethods.messageDialog(parentActivity, response.getThrowable().toString());
            }
        });
    }

}
