/*
 * Shows one order's details and lets the user pay for it online through the PayTabs SDK payment
 * screen. onCreateView reads the orderId argument and wires the list adapter. It then starts two
 * lines of requests on OrderDetailsViewModel: getData fills the labels, the product list and the
 * products text, while paymentData fills the merchant email and secret key. Tapping the payment
 * row builds an Intent from those fields and the displayed bill total. onActivityResult reads the
 * outcome, and on a success code saveBill records the transaction and reloads the details through
 * getData.
 */
package com.calvalin.rosaryshouse.ui.fragments.order_details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.adapters.OrderDetailsAdapter;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.paytabs.paytabs_sdk.payment.ui.activities.PayTabActivity;

public class OrderDetailsFragment extends Fragment {

    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvOrderTotal)
    TextView tvOrderTotal;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.rvDetails)
    RecyclerView rvDetails;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.noDataView)
    LinearLayout noDataView;
    @BindView(R.id.linearProgress)
    LinearLayout linearProgress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvTotalDiscount)
    TextView tvTotalDiscount;
    @BindView(R.id.tvBillTotal)
    TextView tvBillTotal;
    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;
    @BindView(R.id.ePayment)
    LinearLayout ePayment;

    private static final String TYPE_DELIVERY = "0";
    /**
     * TYPE_EPAY is compared with the order's payment type string to pick the payment label and to
     * decide whether the payment row is shown.
     */
    private static final String TYPE_EPAY = "1";
    private static final String TYPE_BANK = "2";
    private boolean ePay;
    private OrderDetailsAdapter detailsAdapter;
    private OrderDetailsViewModel viewModel;
    private MainActivity parentActivity;
    /**
     * Taken from the fragment arguments and used in three places: to load the details, as the
     * payment order id and when saving the bill.
     */
    private int orderId;
    /**
     * Holds the product names joined with " , ". Only a successful details response builds it, and
     * it is sent as the product name of the payment request.
     */
    private StringBuilder products;
    /**
     * Both start empty and are replaced only when the payment-data request succeeds, so a payment
     * started before that sends empty strings.
     */
    private String merchantEmail = "";
    private String secretKey = "";

    private static final String TAG = "OrderDetailsFragment";

    public OrderDetailsFragment() {
        // Required empty public constructor
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_details, container, false);
        // Binding must come first, since every later step touches the bound views.
        ButterKnife.bind(this, view);
        // The host must be MainActivity, or this cast throws ClassCastException.
        parentActivity = (MainActivity) getActivity();
        // Requires an arguments Bundle; if it lacks the "orderId" key, getInt yields 0.
        orderId = getArguments().getInt("orderId");
        viewModel = new ViewModelProvider(this).get(OrderDetailsViewModel.class);
        // The adapter is created before getData so that it exists when the details response
        // arrives.
        setRecyclerView();
        getData();
        paymentData();
        tvTitle.setText(getResources().getString(R.string.order_details));
        return view;
    }

    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(parentActivity);
        detailsAdapter = new OrderDetailsAdapter();
        rvDetails.setLayoutManager(layoutManager);
        rvDetails.setAdapter(detailsAdapter);
    }

    private void getData() {
        // Each call starts a fresh request with its own LiveData. The callback hides the progress
        // bar whatever the outcome, and fills the screen only when no throwable was recorded and
        // the response status is true.
        viewModel.orderDetails(orderId).observe(this, orderDetailsResponse -> {
            linearProgress.setVisibility(View.GONE);
            if (orderDetailsResponse.getThrowable() == null && orderDetailsResponse.getStatus()) {
                noDataView.setVisibility(View.GONE);
                // srPrice formats each amount for display. tvBillTotal receives the net amount,
                // which ePayment later reads back as the amount to charge.
                tvFee.setText(CustomMethods.srPrice(parentActivity, orderDetailsResponse.getRequest().getFee()));
                tvOrderDate.setText(orderDetailsResponse.getRequest().getCreatedAt());
                tvOrderNo.setText(String.valueOf(orderDetailsResponse.getRequest().getOrderNo()));
                tvOrderStatus.setText(orderDetailsResponse.getRequest().getStatusDisplay());
                tvOrderTotal.setText(CustomMethods.srPrice(parentActivity, orderDetailsResponse.getRequest().getTotal()));
                tvTotalDiscount.setText(CustomMethods.srPrice(parentActivity, orderDetailsResponse.getRequest().getDiscount()));
                tvBillTotal.setText(CustomMethods.srPrice(parentActivity, orderDetailsResponse.getRequest().getNet()));
                // Any payment type other than TYPE_EPAY is labelled cash on delivery.
                tvPaymentType.setText(getString(orderDetailsResponse.getRequest().getPaymentType().equals(TYPE_EPAY) ? R.string.ePayment : R.string.cashOnDelivery));
                detailsAdapter.setProductsModels(orderDetailsResponse.getOrderProducts());

                // Products String
                products = new StringBuilder();
                // Puts a separator between entries but not after the last one. Names A, B, C give
                // "A , B , C", a single name gives just that name, and an empty list gives an
                // empty string.
                for (int i = 0; i < orderDetailsResponse.getOrderProducts().size(); i++) {
                    products.append(orderDetailsResponse.getOrderProducts().get(i).getName());
                    if (i < orderDetailsResponse.getOrderProducts().size() - 1)
                        products.append(" , ");
                }

                // The payment row is shown for every payment type except TYPE_EPAY, and hidden for
                // TYPE_EPAY orders.
                if (!orderDetailsResponse.getRequest().getPaymentType().equals(TYPE_EPAY)) {
                    ePayment.setVisibility(View.VISIBLE);
                } else {
                    ePayment.setVisibility(View.GONE);
                }
            } else {
                noDataView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The payment row and the back icon both route here, and the view id picks the action.
     */
    @OnClick({R.id.ePayment, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ePayment:
                // Sends the orderId from the arguments as the payment order id, not the order
                // number shown on screen.
                ePayment(String.valueOf(orderId));
                break;

            case R.id.iv_back:
                parentActivity.onBackPressed();
                break;
        }
    }


    /**
     * Builds the payment Intent from state filled earlier: merchantEmail and secretKey from
     * paymentData, products from getData and the amount from the bill-total label. It then starts
     * the payment screen with request code 1000, which onActivityResult matches.
     */
    private void ePayment(String orderNo) {

        Log.d(TAG, "ePayment: merchant Email " + merchantEmail);

        // The amount is read back from the displayed label: the s_r currency text is removed and
        // the rest is parsed. The label must therefore hold only a number plus that text, or
        // parseDouble throws NumberFormatException. For example, "150.5" followed by a space and
        // the currency text leaves "150.5 ", which parses to 150.5 because parseDouble ignores
        // surrounding whitespace.
        double amount = Double.parseDouble(tvBillTotal.getText().toString().trim().replace(getString(R.string.s_r), ""));

        Intent i = new Intent(getContext(), PayTabActivity.class);
        i.putExtra("pt_merchant_email", merchantEmail);
        i.putExtra("pt_secret_key", secretKey);
        // Language, currency and the billing and shipping values are fixed. Only the credentials,
        // amount, customer contact, order id and product names change from order to order.
        i.putExtra("language", "ar");
        i.putExtra("pt_transaction_title", "Bayt Sebah Android Application");
        i.putExtra("pt_amount", amount);
        i.putExtra("pt_currency_code", "SAR");
        i.putExtra("pt_customer_phone_number", UserData.getUserPhone(parentActivity));
        i.putExtra("pt_customer_email", UserData.getUserEmail(parentActivity));
        i.putExtra("pt_order_id", orderNo);
        i.putExtra("pt_product_name", products.toString());
        i.putExtra("pt_address_billing", "Saudi");
        i.putExtra("pt_city_billing", "KSA");
        i.putExtra("pt_state_billing", "KSA");
        i.putExtra("pt_country_billing", "SAU");
        i.putExtra("pt_postal_code_billing", "00966");

        i.putExtra("pt_address_shipping", "\u064dSaudi");
        i.putExtra("pt_city_shipping", "SAU");
        i.putExtra("pt_state_shipping", "SAU");
        i.putExtra("pt_country_shipping", "SAU");
        i.putExtra("pt_postal_code_shipping", "00966");

        i.putExtra("pay_button_color", "#856432");
        i.putExtra("pt_is_tokenization", true);
        // 1000 is the request code that onActivityResult checks for both success and cancellation.
        startActivityForResult(i, 1000);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1000 are handled. RESULT_OK also covers failed payments,
        // which are told apart by the response code.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {

            String transactionId = data.getStringExtra("pt_transaction_id");
            String code = data.getStringExtra("pt_response_code");
            Log.d(TAG, "onActivityResult: Result Ok & Code " + code);

            // Response code "100" counts as a successful payment. Any other code shows the
            // pt_result text in a dialog and a toast; the + "" turns a missing text into "null"
            // rather than passing null.
            if (code.equals("100")) {
                CustomMethods.messageDialog(parentActivity, getString(R.string.paymentSuccess));
                // The bill is saved only after a successful payment. If the save itself succeeds,
                // the details are reloaded.
                saveBill(transactionId);
                Log.d(TAG, "onActivityResult: 100 Success");
            } else {
                CustomMethods.messageDialog(parentActivity, data.getStringExtra("pt_result") + "");
                Toast.makeText(parentActivity, data.getStringExtra("pt_result") + "", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onActivityResult: Failed");
            }

            // The returned customer email is logged only when a token extra is present and
            // non-empty.
            if (data.hasExtra("pt_token") && !data.getStringExtra("pt_token").isEmpty()) {
                Log.e("Tag", data.getStringExtra("pt_customer_email"));
            }

        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 1000) {
            Log.d(TAG, "onActivityResult: Cancelled");
            CustomMethods.messageDialog(parentActivity, getString(R.string.billSavedWithoutPayment));
        }
    }


    /**
     * Posts the transaction id for this order. On success it shows a confirmation and calls
     * getData again so the screen reflects the new state; a failed save shows nothing.
     */
    private void saveBill(String transactionId) {
        viewModel.saveBillRequest(transactionId, orderId).observe(getViewLifecycleOwner(), response -> {
            if (response.getThrowable() == null) {
                CustomMethods.messageDialog(parentActivity, getString(R.string.billSaved));
                getData();
            }
        });
    }

    /**
     * Runs two independent requests with the same user token, which may finish in either order.
     * Each field changes only on success and otherwise keeps its previous value.
     */
    private void paymentData() {
        viewModel.clientPaymentData(UserData.getUserToken(parentActivity)).observe(getViewLifecycleOwner(), model -> {
            if (model.getThrowable() == null) {
                ePay = model.getEpay();
            }
        });

        viewModel.paymentData(UserData.getUserToken(parentActivity)).observe(getViewLifecycleOwner(), model -> {
            if (model.getThrowable() == null) {
                merchantEmail = model.getEmail();
                secretKey = model.getPaytabs_secret();
            }
        });
    }
}
