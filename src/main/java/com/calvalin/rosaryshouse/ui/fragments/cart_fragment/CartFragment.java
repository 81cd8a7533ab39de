/*
 * Shows the shopping cart: a list of the stored cart products, their item, tax, delivery-fee and
 * bill totals, and an order button. onCreateView binds the views, gives CartViewModel the fee and
 * fee type from UserData, opens the repository, and then observes the cart LiveData. Each emission
 * rebuilds the in-cart id list, refreshes the adapter and recomputes every total. Quantity changes
 * and removals come back from CartAdapter through InCartEvents and are written to the repository,
 * and those writes trigger the observer again. The order button checks login and the minimum
 * purchase, then opens CompleteOrderFragment with the shown fee.
 */
package com.calvalin.rosaryshouse.ui.fragments.cart_fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.adapters.CartAdapter;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.complete_order.CompleteOrderFragment;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.google.android.material.button.MaterialButton;

import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class CartFragment extends Fragment {


    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.tvOrderTotal)
    TextView tvOrderTotal;
    @BindView(R.id.tv_bill_total)
    TextView tvBillTotal;
    @BindView(R.id.btnOrder)
    MaterialButton btnOrder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.emptyCartView)
    LinearLayout emptyCartView;
    @BindView(R.id.tv_total_tax)
    TextView tvTotalTax;
    @BindView(R.id.tvTotalFee)
    TextView tvTotalFee;

    private CartAdapter cartAdapter;
    private MainActivity parentActivity;
    private CartViewModel cartViewModel;
    /**
     * Keeps the configured fee so it can be restored after the view model's fee is set to "0" for
     * free delivery.
     */
    private String fee;
    /**
     * Set only when the order button is pressed.
     */
    private double minOrder;

    public CartFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.bind(this, view);
        // Assumes the host is MainActivity; any other host makes this cast throw
        // ClassCastException.
        parentActivity = (MainActivity) getActivity();
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        fee = UserData.getFee(parentActivity);
        cartViewModel.setFee(fee);
        // The stored fee type is a string parsed to an int; a non-numeric value throws
        // NumberFormatException.
        cartViewModel.setFeeType(Integer.parseInt(UserData.getFeeType(parentActivity)));
        // Must run before getDataList() below, since dataList stays null until the repository is
        // opened.
        cartViewModel.initCartRepo(parentActivity);

        tvTitle.setText(getResources().getString(R.string.cart));
        // Creates cartAdapter before observing, because the first emission calls straight into the
        // adapter.
        setCartRecycleView();
        cartViewModel.getDataList().observe(this, productModels -> {
            // The id list is rebuilt from scratch on each emission, so ids of removed products do
            // not linger.
            cartViewModel.getAddedItems().clear();
            for (int i = 0; i < productModels.size(); i++) {
                cartViewModel.getAddedItems().add(String.valueOf(productModels.get(i).getId()));
            }
            cartAdapter.setProductModelsList(productModels);
            cartAdapter.notifyDataSetChanged();
            if (productModels.size() == 0) {
                emptyCartView.setVisibility(View.VISIBLE);
            } else {
                emptyCartView.setVisibility(View.GONE);
            }
            // total is the sale total (new price plus VAT when vatState is "1"), orderTotal sums
            // each item's stored totalPrice, and taxes is VAT times quantity.
            String total = cartViewModel.totalSalePrices(productModels);
            String orderTotal = cartViewModel.totalItemsPrice(productModels);
            String taxes = cartViewModel.totalAdds(productModels);

            // Delivery is free once the order exceeds the maximum charge
            if (Double.parseDouble(orderTotal) > UserData.getMaxCharge(parentActivity)) {
                // Zeroing the fee also makes the bill total on the bill-total line leave out the
                // fee. For example, an orderTotal of 250 above a max charge of 200 gives free
                // delivery.
                cartViewModel.setFee("0");
                tvTotalFee.setText(CustomMethods.srPrice(parentActivity, "00"));
            }else {
                // Restores the real fee, so a zero set on an earlier emission does not stick once
                // the cart drops back under the threshold.
                cartViewModel.setFee(fee);
                // The fee is computed from the sale total, not from orderTotal.
                tvTotalFee.setText(CustomMethods.srPrice(parentActivity, cartViewModel.totalFees(total)));

            }
            tvOrderTotal.setText(CustomMethods.srPrice(parentActivity, orderTotal));
            tvTotalTax.setText(CustomMethods.srPrice(parentActivity, taxes));
            // The bill is the sale total plus the fee from totalPrice; with a fixed fee of 10 and
            // a total of 90.00 this shows 100.00.
            tvBillTotal.setText(CustomMethods.srPrice(parentActivity, cartViewModel.totalPrice(taxes, total)));

        });
        return view;
    }

    private void setCartRecycleView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        cartAdapter = new CartAdapter(parentActivity);
        cartAdapter.setInCartEvents(new InCartEvents() {
            @Override
            public void removeItem(ProductModel model) {
                cartViewModel.deleteModel(model);
            }

            @Override
            public void increaseQuantity(ProductModel model) {
                // getQuantity is the available stock, so the cart quantity can rise only while it
                // is below it; otherwise a dialog shows the available amount.
                if (model.getQuantity() > model.getCartQuantity()) {
                    model.setCartQuantity(model.getCartQuantity() + 1);
                    // Line totals are recomputed from the unit price and unit VAT. They are
                    // formatted with the English locale so the decimal point stays '.' for later
                    // parseDouble calls; for example, 12.5 × 2 gives "25.00".
                    double totalPrice = Double.parseDouble(model.getBasicPrice()) * model.getCartQuantity();
                    double totalVats = Double.parseDouble(model.getVat()) * model.getCartQuantity();
                    model.setTotalPrice(String.format(Locale.ENGLISH, "%.2f", totalPrice));
                    model.setTotalVat(String.format(Locale.ENGLISH, "%.2f", totalVats));
                    // Saving through the repository makes the LiveData emit again, and that
                    // emission refreshes the totals.
                    cartViewModel.updateItem(model);
                } else {
                    CustomMethods.messageDialog(parentActivity, "الكمية المتاحة " + model.getQuantity() + " وحدات");
                }
            }

            @Override
            public void decreaseQuantity(ProductModel model) {
                // The quantity never goes below 1; removing a product takes the separate
                // removeItem path.
                if (model.getCartQuantity() > 1) {
                    model.setCartQuantity(model.getCartQuantity() - 1);
                    double totalPrice = Double.parseDouble(model.getBasicPrice()) * model.getCartQuantity();
                    double totalVats = Double.parseDouble(model.getVat()) * model.getCartQuantity();
                    model.setTotalPrice(String.format(Locale.ENGLISH, "%.2f", totalPrice));
                    model.setTotalVat(String.format(Locale.ENGLISH, "%.2f", totalVats));
                    cartViewModel.updateItem(model);
                }
            }
        });
        rvProducts.setLayoutManager(layoutManager);
        rvProducts.setAdapter(cartAdapter);
    }

    @OnClick({R.id.btnOrder, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOrder:
                if (UserData.isLoggedIn(parentActivity))
                {

                    minOrder = Double.parseDouble(UserData.getMinPurchase(parentActivity));
                    Log.d("mininsad", "onViewClicked: Min order " +  minOrder);

                    // Parses the bill total back from its displayed text after stripping " ر.س".
                    // The order goes ahead only if the total is strictly above the minimum, so a
                    // total equal to it is refused.
                    if (Double.parseDouble(tvBillTotal.getText().toString().trim().replace(" ر.س", "")) >  minOrder){
                        CompleteOrderFragment fragment = new CompleteOrderFragment();
                        Bundle bundle = new Bundle();
                        // Passes the displayed fee text, with the same suffix removed, as the
                        // "fee" argument.
                        bundle.putString("fee", tvTotalFee.getText().toString().trim().replace("ر.س", "").trim());
                        fragment.setArguments(bundle);
                        // The new screen is added through MainActivity's fragment replacer.
                        parentActivity.getFragmentsReplacer().addFragment(fragment);
                    } else
                        CustomMethods.messageDialog(parentActivity,
                                "لابد من الوصول للحد الادنى للطلب "+ CustomMethods.srPrice(parentActivity, UserData.getMinPurchase(parentActivity)));

                } else
                    CustomMethods.loginDialog(parentActivity);


                break;
            case R.id.iv_back:
                parentActivity.onBackPressed();
                break;
        }
    }
}
