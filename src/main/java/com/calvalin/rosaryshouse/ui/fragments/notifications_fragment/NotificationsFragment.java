/*
 * Lists the user's notifications page by page, and tapping one opens the linked order's detail
 * screen. All setup happens in onCreateView, including the first request and the pull-to-refresh
 * listener. Shimmer placeholders show until page 1 arrives, scrolling to the end loads the next
 * page while one is announced, and refresh clears the list and restarts at page 1. The end of
 * paging is marked by the literal string "null" in nextPageUrl, not by an empty string.
 */
package com.calvalin.rosaryshouse.ui.fragments.notifications_fragment;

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
import com.calvalin.rosaryshouse.adapters.NotificationsAdapter;
import com.calvalin.rosaryshouse.adapters.ShimmerAdapter;
import com.calvalin.rosaryshouse.models.notifications.NotificationModel;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.order_details.OrderDetailsFragment;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends Fragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.noDataView)
    LinearLayout noDataView;
    @BindView(R.id.rvNotifications)
    RecyclerView rvNotifications;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private MainActivity parentActivity;
    private NotificationsViewModel viewModel;
    private List<NotificationModel> notificationModels;
    private NotificationsAdapter notificationsAdapter;
    private int mPage = 1;
    /**
     * The string "null" means no further page. The field is reset to it when a response has a null
     * next page URL, and onLoadMore compares against it.
     */
    private String nextPageUrl = "null";
    private ShimmerAdapter shimmerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notifications, container, false);
        ButterKnife.bind(this, v);
        parentActivity = (MainActivity) getActivity();
        viewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);
        tvTitle.setText(getResources().getString(R.string.notifications));
        viewModel.setUserToken(UserData.getUserToken(parentActivity));
        // Eight placeholder rows of the shimmer notification layout.
        shimmerAdapter = new ShimmerAdapter(R.layout.shimmer_item_notification, 8);
        // Must run before getNotifications and before the refresh listener is set, because it
        // creates the list and adapter that both use.
        setRecyclerView();
        //get notifications from API
        getNotifications();

        swipeRefresh.setOnRefreshListener(() -> {
            rvNotifications.getRecycledViewPool().clear();
            notificationModels.clear();
            notificationsAdapter.notifyDataSetChanged();
            mPage = 1;
            // Shows the shimmer again while the reload is pending. The mPage reset above makes the
            // response reattach the real adapter.
            rvNotifications.setAdapter(shimmerAdapter);
            getNotifications();
        });
        return v;
    }

    private void setRecyclerView() {
        notificationModels = new ArrayList<>();
        //set recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(parentActivity);
        rvNotifications.setLayoutManager(layoutManager);
        // The click callback receives an order id, not a list position.
        notificationsAdapter = new NotificationsAdapter(notificationModels,
                orderId -> showOrderDetails(orderId));
        rvNotifications.setAdapter(shimmerAdapter);
        rvNotifications.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!nextPageUrl.equals("null")) {
                    mPage++;
                    getNotifications();
                }
            }
        });
    }

    private void getNotifications() {
        viewModel.getNotifications(mPage).observe(this, response -> {
            // Hidden on every response and shown again below when the request fails or finds
            // nothing; the spinner stops on every response.
            noDataView.setVisibility(View.GONE);
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
            if (response.getThrowable() == null) {
                if (response.getStatus()) {
                    if (response.getData().getNextPageUrl() != null)
                        nextPageUrl = response.getData().getNextPageUrl();
                    else
                        nextPageUrl = "null";

                    // Only the first page replaces the shimmer; later pages are appended to the
                    // adapter already shown.
                    if (mPage == 1)
                        rvNotifications.setAdapter(notificationsAdapter);

                    notificationModels.addAll(response.getData().getNotificationModels());
                    // For example, with 15 rows shown and 5 arriving, the range starts at 20 - 5 =
                    // 15 with a count of 5.
                    notificationsAdapter.notifyItemRangeInserted(notificationModels.size() - response.getData().getNotificationModels().size(), response.getData().getNotificationModels().size());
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

    private void showOrderDetails(int id) {
        OrderDetailsFragment detailsFragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle();
        // Uses the same "orderId" key that MyOrdersFragment uses when it opens this detail screen.
        bundle.putInt("orderId", id);
        detailsFragment.setArguments(bundle);
        parentActivity.getFragmentsReplacer().addFragment(detailsFragment);
    }

}
