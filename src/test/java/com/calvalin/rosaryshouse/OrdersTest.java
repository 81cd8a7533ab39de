/*
 * Exercises the client's orders and notifications screens against the shop server, plus the two
 * list adapters on their own. Orders are placed directly through the app's Retrofit interface and
 * the screens are opened from the drawer. Assertions read both the rendered RecyclerView rows and
 * the server's own order and notification lists, which the tests also mutate in place. Payment
 * runs through PayTabActivity, whose outcome follows its static paidForTests flag, and the After
 * method clears that flag so a paid run cannot carry into the next test.
 */
package com.calvalin.rosaryshouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvalin.rosaryshouse.adapters.MyOrdersAdapter;
import com.calvalin.rosaryshouse.adapters.NotificationsAdapter;
import com.calvalin.rosaryshouse.models.create_order.OrderArray;
import com.calvalin.rosaryshouse.models.create_order.OrderDetails;
import com.calvalin.rosaryshouse.models.my_orders.MyOrdersModel;
import com.calvalin.rosaryshouse.models.notifications.NotificationModel;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.my_orders.MyOrdersFragment;
import com.calvalin.rosaryshouse.ui.fragments.notifications_fragment.NotificationsFragment;
import com.calvalin.rosaryshouse.ui.fragments.order_details.OrderDetailsFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.paytabs.paytabs_sdk.payment.ui.activities.PayTabActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class OrdersTest extends ShopTest {

    @After
    public void unpaid() {
        PayTabActivity.paidForTests = false;
    }

    /** Places an order as CompleteOrderFragment builds it: pairs of item id and quantity. */
    private static int placeOrder(int couponId, int... items) {
        OrderDetails order = new OrderDetails();
        order.setClientId("1");
        order.setShopId("11391");
        order.setPayment_type("0");
        order.setCouponId(couponId);
        List<OrderArray> lines = new ArrayList<>();
        // The varargs must come in pairs, item id then quantity; placeOrder(1, 1, 1, 2, 1) builds
        // two lines, items 1 and 2 with quantity 1 each, under coupon 1.
        for (int i = 0; i < items.length; i += 2) {
            OrderArray line = new OrderArray();
            line.setItem_id(items[i]);
            line.setQuantity(String.valueOf(items[i + 1]));
            lines.add(line);
        }
        order.setOrderDetails(lines);
        // Blocks on the request with client 1's token and returns the id the response reports,
        // which serverOrder then uses to find the stored order.
        return RetrofitClass.getNetworkInstance().requestNewOrder("token-client-1", order).blockingGet().getOrder_id_imge();
    }

    private static MainActivity openFromDrawer(int itemId) {
        MainActivity activity = launchMain();
        activity.getDrawer().openDrawer(Gravity.START, false);
        // performIdentifierAction fires the navigation listener for that menu id as a tap would;
        // settle then gives the new screen time to load its data.
        activity.getNavigationView().getMenu().performIdentifierAction(itemId, 0);
        settle();
        return activity;
    }

    private static View row(RecyclerView rv, int position) {
        // Positions outside the laid-out range have no view holder, so the list is scrolled there
        // first and polled until the holder exists.
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JsonObject serverOrder(int id) {
        // Reads the server's live list by order id; Optional.get throws NoSuchElementException
        // when no order has that id.
        return server.orders.stream().filter(o -> o.get("id").getAsInt() == id).findFirst().get();
    }

    @Test
    public void myOrdersPagesCancelsAfterConfirmationRefreshesAndOpensDetails() {
        logIn("0512345678", "123456");
        // Five rows are awaited after four placements, so one order already exists after the
        // reset; it shows last as 1001, and the new ones run 1002 to 1005, newest first.
        for (int i = 0; i < 4; i++) placeOrder(0, 4, 1);
        MainActivity activity = openFromDrawer(R.id.nav_my_orders);
        View screen = waitForTop(activity, MyOrdersFragment.class).getView();
        RecyclerView rv = screen.findViewById(R.id.rvMyOrders);
        waitUntil(() -> rv.getAdapter() instanceof MyOrdersAdapter && rv.getAdapter().getItemCount() == 5);
        assertEquals("1005", text(row(rv, 0), R.id.tv_order_number));
        assertEquals("1001", text(row(rv, 4), R.id.tv_order_number));
        row(rv, 0).findViewById(R.id.btn_cancel_order).performClick();
        // cancelBtn only dismisses the confirmation, so the server status stays 1; okBtn, below,
        // is what sends the cancellation.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancelBtn).performClick();
        settle();
        assertEquals(1, serverOrder(5).get("status").getAsInt());
        row(rv, 0).findViewById(R.id.btn_cancel_order).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.okBtn).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        // The confirmed cancellation sets the server status to 5 and drops the row from the list,
        // leaving 1004 on top.
        assertEquals(5, serverOrder(5).get("status").getAsInt());
        assertEquals("1004", text(row(rv, 0), R.id.tv_order_number));
        placeOrder(0, 2, 1);
        // The refresh reloads from the server, which still returns cancelled order 1005, so with
        // new order 1006 there are six rows: 1006, then 1005 with its cancel button hidden, then
        // 1004.
        refresh(screen);
        waitUntil(() -> rv.getAdapter() instanceof MyOrdersAdapter && rv.getAdapter().getItemCount() == 6);
        assertEquals("1006", text(row(rv, 0), R.id.tv_order_number));
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.btn_cancel_order).getVisibility());
        row(rv, 2).findViewById(R.id.btn_order_details).performClick();
        View details = waitForTop(activity, OrderDetailsFragment.class).getView();
        waitUntil(() -> text(details, R.id.tvOrderNo).equals("1004"));
        // Ends by clearing every order and checking the screen's empty state.
        noneLeft(activity, screen, server.orders);
    }

    /** Empties the client's list on the server, goes back to the screen and refreshes it: the no-data view shows. */
    private static void noneLeft(MainActivity activity, View screen, List<JsonObject> rows) {
        rows.clear();
        activity.onBackPressed();
        refresh(screen);
        waitUntil(() -> screen.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void orderDetailsShowTheBillAndPayThroughPayTabs() {
        logIn("0512345678", "123456");
        // The bill asserted below adds up as 350.00 total plus 15.00 fee minus 35.00 discount,
        // giving 330.00.
        int id = placeOrder(1, 1, 1, 2, 1);
        MainActivity activity = openFromDrawer(R.id.nav_my_orders);
        RecyclerView rv = waitForTop(activity, MyOrdersFragment.class).getView().findViewById(R.id.rvMyOrders);
        // Two rows: the order already on the server plus this one, which shows first.
        waitUntil(() -> rv.getAdapter() instanceof MyOrdersAdapter && rv.getAdapter().getItemCount() == 2);
        row(rv, 0).findViewById(R.id.btn_order_details).performClick();
        View details = waitForTop(activity, OrderDetailsFragment.class).getView();
        waitUntil(() -> !text(details, R.id.tvOrderNo).isEmpty());
        RecyclerView products = details.findViewById(R.id.rvDetails);
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("مسبحة كهرمان طبيعي", text(row(products, 0), R.id.tvProductName));
        assertEquals("230.00", text(row(products, 0), R.id.tv_product_price));
        assertEquals("1", text(row(products, 0), R.id.tvProductQuantity));
        assertEquals("مسبحة كهرمان مضغوط", text(row(products, 1), R.id.tvProductName));
        assertEquals("350.00 ر.س", text(details, R.id.tvOrderTotal));
        assertEquals("15.00 ر.س", text(details, R.id.tvFee));
        assertEquals("35.00 ر.س", text(details, R.id.tvTotalDiscount));
        assertEquals("330.00 ر.س", text(details, R.id.tvBillTotal));
        assertEquals("جديد", text(details, R.id.tvOrderStatus));
        assertEquals("الدفع عند الاستلام", text(details, R.id.tvPaymentType));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ePayment).getVisibility());

        // With paidForTests false the payment screen returns an unpaid result; the app shows the
        // message asserted next and the server keeps paid false.
        pay(activity, details);
        assertEquals("تم حفظ الفاتورة بدون دفع", lastMessage());
        assertFalse(serverOrder(id).get("paid").getAsBoolean());

        // With the flag set the next PayTabActivity reports success: the payment type text
        // changes, the server marks the order paid and the pay button is hidden.
        PayTabActivity.paidForTests = true;
        pay(activity, details);
        waitUntil(() -> text(details, R.id.tvPaymentType).equals("الدفع الإلكتروني"));
        assertEquals("تم حفظ الفاتورة", lastMessage());
        assertTrue(serverOrder(id).get("paid").getAsBoolean());
        assertEquals(View.GONE, details.findViewById(R.id.ePayment).getVisibility());
    }

    private static void pay(MainActivity activity, View details) {
        details.findViewById(R.id.ePayment).performClick();
        // Takes the intent the app started for a result; its pt_amount must equal the 330.00 bill.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(330.0, request.getDoubleExtra("pt_amount", 0), 0.001);
        // Runs PayTabActivity on that same intent, then delivers its result code and data to the
        // app's activity as the answer to that request.
        PayTabActivity payActivity = Robolectric.buildActivity(PayTabActivity.class, request).setup().get();
        shadowOf(activity).receiveResult(request, shadowOf(payActivity).getResultCode(), shadowOf(payActivity).getResultIntent());
        settle();
    }

    @Test
    public void notificationsPageWithDateAndTimeAndOpenTheirOrder() {
        logIn("0512345678", "123456");
        // Three new orders of item 7 join the existing one, and five notifications are expected:
        // row 0 belongs to the newest order, 1004, and row 3 to 1001.
        for (int i = 0; i < 3; i++) placeOrder(0, 7, 1);
        MainActivity activity = openFromDrawer(R.id.nav_notifications);
        View screen = waitForTop(activity, NotificationsFragment.class).getView();
        RecyclerView rv = screen.findViewById(R.id.rvNotifications);
        waitUntil(() -> rv.getAdapter() instanceof NotificationsAdapter && rv.getAdapter().getItemCount() == 5);
        View delivered = row(rv, 3);
        assertEquals("تم توصيل طلبك رقم 1001", text(delivered, R.id.tv_notification_title));
        // Date and time come out of one notification in separate views; row 4's time reads 9:00
        // with a single hour digit.
        assertEquals("2024-01-12", text(delivered, R.id.tv_notification_date));
        assertEquals("10:00", text(delivered, R.id.tv_notification_time));
        assertEquals("9:00", text(row(rv, 4), R.id.tv_notification_time));
        // Tapping row 4 leaves the notifications screen on top, so that row opens no order, unlike
        // row 0, which opens 1004's details.
        row(rv, 4).performClick();
        settle();
        assertTrue(top(activity) instanceof NotificationsFragment);
        row(rv, 0).performClick();
        View details = waitForTop(activity, OrderDetailsFragment.class).getView();
        waitUntil(() -> text(details, R.id.tvOrderNo).equals("1004"));
        // Here noneLeft empties the server's notification list instead of its orders.
        noneLeft(activity, screen, server.notifications);

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefresh);
        // With the server stopped the refresh fails; the wait passes once the screen turns the
        // spinner off on that error path, and the no-data view from the empty list stays visible.
        withServerDown(() -> {
            swipe.setRefreshing(true);
            refresh(screen);
            waitUntil(() -> !swipe.isRefreshing());
        });
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void cancelShownOnlyForStatusOneOrFourAndRowsOfOrderZeroOpenNothing() {
        // Orders with statuses 1 to 5 sit at positions 0 to 4, so a position's status is its index
        // plus one.
        Gson gson = new Gson();
        List<MyOrdersModel> orders = new ArrayList<>();
        for (int status = 1; status <= 5; status++)
            orders.add(gson.fromJson("{\"id\":" + status + ",\"order_no\":100" + status + ",\"net\":\"10\",\"status\":" + status + "}", MyOrdersModel.class));
        MainActivity activity = launchMain();
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.Adapter adapter = new MyOrdersAdapter(activity, orders);
        // One view holder is rebound for every row, so the check passes only if binding both shows
        // and hides the cancel button; the visible ones spell "14", statuses 1 and 4.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            adapter.bindViewHolder(holder, i);
            if (holder.itemView.findViewById(R.id.btn_cancel_order).getVisibility() == View.VISIBLE) shown.append(i + 1);
        }
        assertEquals("14", shown.toString());

        List<NotificationModel> rows = new ArrayList<>();
        for (int orderId : new int[]{7, 0})
            rows.add(gson.fromJson("{\"message\":\"m\",\"created_at\":\"2024-01-01 09:00:00\",\"order_id\":" + orderId + "}", NotificationModel.class));
        List<Integer> opened = new ArrayList<>();
        // opened::add records each order id the adapter hands to its click callback.
        RecyclerView.Adapter notifications = new NotificationsAdapter(rows, opened::add);
        holder = notifications.createViewHolder(parent, 0);
        notifications.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        notifications.bindViewHolder(holder, 1);
        holder.itemView.performClick();
        // Only order 7 was recorded: the row for order 0 gave no callback, and rebinding it left
        // no click listener at all.
        assertEquals(List.of(7), opened);
        assertFalse(holder.itemView.hasOnClickListeners());
    }
}
