/*
 * Shows the signed-in user's orders page by page and lets them open one or cancel it. onCreateView
 * binds the views, gives the view model the stored user token and creates the list. onViewCreated
 * then wires the RecyclerView and requests page 1. Shimmer placeholders show until the first page
 * arrives, and then the real adapter replaces them. Scrolling to the end asks for the next page
 * while nextPageUrl is non-empty, pull-to-refresh empties the list and starts again at page 1, and
 * a cancelled order leaves the list only after the server confirms it.
 */
package com.calvalin.rosaryshouse.ui.fragments.my_orders;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.adapters.MyOrdersAdapter;
import com.calvalin.rosaryshouse.adapters.ShimmerAdapter;
import com.calvalin.rosaryshouse.models.my_orders.MyOrdersModel;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.order_details.OrderDetailsFragment;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersFragment extends Fragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rvMyOrders)
    RecyclerView rvMyOrders;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.noDataView)
    LinearLayout noDataView;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private MyOrdersViewModel myOrdersViewModel;
    private MainActivity parentActivity;
    private MyOrdersAdapter ordersAdapter;
    private List<MyOrdersModel> ordersModels;
    /**
     * Page number sent with the next request. It goes up by one on each load-more and back to 1 on
     * refresh, and the value 1 is also what makes a successful response attach the real adapter.
     */
    private int mPage = 1;
    /**
     * Empty means no further page is known. A non-null next page URL in a response makes it
     * non-empty, and only then does onLoadMore request more.
     */
    private String nextPageUrl = "";
    private ShimmerAdapter shimmerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_orders, container, false);
        ButterKnife.bind(this, v);
        parentActivity = (MainActivity) getActivity();
        // Six placeholder rows of the shimmer order layout.
        shimmerAdapter = new ShimmerAdapter(R.layout.shimmer_item_order, 6);
        tvTitle.setText(getResources().getString(R.string.my_orders));
        myOrdersViewModel = new ViewModelProvider(this).get(MyOrdersViewModel.class);
        // The token must be set before any request, because getMyOrders and cancelOrder both send
        // it.
        myOrdersViewModel.setUserToken(UserData.getUserToken(parentActivity));
        // The adapter built in setRecyclerView holds this same list, so the addAll and remove
        // calls below change what it displays.
        ordersModels = new ArrayList<>();
        tvNoData.setText(getResources().getString(R.string.noOrders));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRecyclerView();
        getMyOrders();
    }

    private void setRecyclerView() {
        //set recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(parentActivity);
        // The real adapter is created here but attached only when page 1 succeeds, so the shimmer
        // adapter shows first.
        ordersAdapter = new MyOrdersAdapter(parentActivity, ordersModels);
        rvMyOrders.setLayoutManager(layoutManager);
        rvMyOrders.setAdapter(shimmerAdapter);
        ordersAdapter.setOrdersClicks(new MyOrdersAdapter.OrdersClicks() {
            @Override
            public void orderDetails(int orderId) {
                showOrderDetails(orderId);
            }

            @Override
            public void cancelOrder(int position) {
                cancelOrderConfirm(position);
            }
        });
        rvMyOrders.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener fires whenever the end of the list is reached. With no next page,
                // mPage stays the same and nothing is requested.
                if (!nextPageUrl.equals("")) {
                    mPage++;
                    getMyOrders();
                }
            }
        });
        swipeRefresh.setOnRefreshListener(() -> {
            // The real adapter is emptied and notified before the shimmer is swapped back in, so
            // it matches the empty list. The mPage reset then makes the next successful response
            // reattach it.
            rvMyOrders.getRecycledViewPool().clear();
            ordersModels.clear();
            ordersAdapter.notifyDataSetChanged();
            rvMyOrders.setAdapter(shimmerAdapter);
            mPage = 1;
            getMyOrders();
        });
    }

    private void getMyOrders() {
        // Each call observes a new LiveData tied to this fragment's lifecycle, and the callback
        // runs on the main thread once that request finishes.
        myOrdersViewModel.getMyOrders(mPage).observe(this, response -> {
            noDataView.setVisibility(View.GONE);
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);

            // A throwable means the request failed and carries no data. Status false means the
            // server answered but reported failure. Both cases show the no-data view.
            if (response.getThrowable() == null) {
                if (response.getStatus()) {
                    if (mPage == 1)
                        rvMyOrders.setAdapter(ordersAdapter);

                    if (response.getData().getNextPageUrl() != null)
                        nextPageUrl = String.valueOf(response.getData().getNextPageUrl());
                    else
                        nextPageUrl = "";

                    ordersModels.addAll(response.getData().getData());
                    // The insert starts at the old size. For example, with 10 rows shown and 10
                    // new ones, the size is 20, so the range starts at 20 - 10 = 10 with a count
                    // of 10.
                    ordersAdapter.notifyItemRangeInserted(ordersModels.size() - response.getData().getData().size(), response.getData().getData().size());

                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        parentActivity.onBackPressed();
    }

    /**
     * Opens the detail screen for one order and passes its id under the key "orderId", the same
     * key NotificationsFragment uses.
     */
    private void showOrderDetails(int orderId) {
        OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        orderDetailsFragment.setArguments(bundle);
        parentActivity.getFragmentsReplacer().addFragment(orderDetailsFragment);
    }

    private void cancelOrderConfirm(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        View view = parentActivity.getLayoutInflater().inflate(R.layout.dialog_cancel_order_confirmation, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        // A transparent window background means only the custom dialog layout's own shape is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> dialog.cancel());
        // position is the list position given when cancel was tapped. The order id is read from
        // the list at that index only when OK is pressed.
        view.findViewById(R.id.okBtn).setOnClickListener(v -> myOrdersViewModel.cancelOrder(ordersModels.get(position).getId())
                .observe(this, response -> {
                    // The dialog closes on every outcome. The row is removed only when there is no
                    // throwable and status is true; otherwise the list is left unchanged.
                    dialog.cancel();
                    if (response.getThrowable() == null) {
                        if (response.getStatus()) {
                            ordersModels.remove(position);
                            ordersAdapter.notifyDataSetChanged();
                            // Removing the last order shows the no-data message.
                            if (ordersModels.size() == 0)
                                noDataView.setVisibility(View.VISIBLE);
                        }
                    }
                }));
        dialog.show();
    }
}
