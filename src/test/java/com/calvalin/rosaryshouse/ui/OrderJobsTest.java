/*
 * Robolectric tests of the complete-order screen. Each test fills the cart with one product, opens
 * the cart, presses order, and then checks the form, server.orders and the cart. server.orders
 * already holds one order before any submission, as validationChain shows by expecting 1 after
 * nothing is sent. The first submission therefore waits for 2, and the orders a test sends start
 * at index 1. The e-pay test sets PayTabActivity.paidForTests to pick a paid or unpaid answer, and
 * the @After method puts it back to false so it cannot carry over into another test.
 */
package com.calvalin.rosaryshouse.ui;

import static com.calvalin.rosaryshouse.ui.CartJobsTest.cart;
import static com.calvalin.rosaryshouse.ui.CartJobsTest.fillCart;
import static com.calvalin.rosaryshouse.ui.CartJobsTest.openCart;
import static com.calvalin.rosaryshouse.ui.CartJobsTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ShopTest;
import com.calvalin.rosaryshouse.ui.fragments.complete_order.CompleteOrderFragment;
import com.calvalin.rosaryshouse.ui.fragments.complete_order.LocationFragment;
import com.calvalin.rosaryshouse.ui.fragments.my_orders.MyOrdersFragment;
import com.google.gson.JsonObject;
import com.paytabs.paytabs_sdk.payment.ui.activities.PayTabActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class OrderJobsTest extends ShopTest {

    @After
    public void unpaid() {
        PayTabActivity.paidForTests = false;
    }

    private static View completeOrder(MainActivity activity) {
        // A single product at 90.00 with 13.50 VAT and vat state "1", quantity 1, so the goods
        // come to 103.50.
        fillCart(product(4, "90.00", "13.50", "1", 15, 1));
        click(openCart(activity).getView(), R.id.btnOrder);
        View screen = waitForTop(activity, CompleteOrderFragment.class).getView();
        settle();
        return screen;
    }

    /**
     * The orders argument is the total the server must hold after this submission, not the number
     * added. The wait also requires the order button to be visible again.
     */
    private static void submit(View screen, int orders) {
        click(screen, R.id.btnOrder);
        waitUntil(() -> server.orders.size() == orders && screen.findViewById(R.id.btnOrder).getVisibility() == View.VISIBLE);
    }

    // J9 cash client: prefilled user data, location screen's Save, order sent, cart emptied, my orders shown.
    @Test
    public void completeOrderCashJob() {
        logIn("0512345678", "123456");
        MainActivity activity = launchMain();
        View screen = completeOrder(activity);
        assertEquals("أحمد محمد", text(screen, R.id.et_username));
        assertEquals("0512345678", text(screen, R.id.et_phone_number));
        assertEquals("ahmed@example.com", text(screen, R.id.et_email));
        click(screen, R.id.locationBtn);
        // The first tap, made before any permission is granted, only requests the location
        // permissions with code 454; the second tap, after granting, opens the map screen.
        assertEquals(454, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        click(screen, R.id.locationBtn);
        View map = waitForTop(activity, LocationFragment.class).getView();
        ((TextView) map.findViewById(R.id.tvAddress)).setText("الرياض، حي العليا");
        // The address is written straight into the map screen's label, and Save must copy it back
        // into etAddress on the order screen.
        click(map, R.id.btnSave);
        waitForTop(activity, CompleteOrderFragment.class);
        assertEquals("الرياض، حي العليا", text(screen, R.id.etAddress));

        submit(screen, 2);
        waitForTop(activity, MyOrdersFragment.class);
        assertEquals("تم إرسال طلبك بنجاح، رقم الطلب 1002", lastMessage());
        // Index 1 is the order this test sent, since one order was already held.
        JsonObject sent = server.orders.get(1);
        // The test picks no coordinates, so lat and lon are expected as 0.0.
        assertEquals("0.0", sent.get("lat").getAsString());
        assertEquals("0.0", sent.get("lon").getAsString());
        // 118.50 is 15.00 more than the 103.50 of 90.00 plus its 13.50 VAT.
        assertEquals("118.50", sent.get("net").getAsString());
        cart(List::isEmpty);
    }

    /** Orders the cart as an e-pay client (the server then holds the given number of orders) and picks a way to pay. */
    private static void orderAndChoose(MainActivity activity, int orders, int choice) {
        View screen = completeOrder(activity);
        ((EditText) screen.findViewById(R.id.etAddress)).setText("جدة");
        submit(screen, orders);
        // Advancing the main looper by 500 ms lets delayed work run, so the payment choice dialog
        // is shown before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The root view of the ePayment button is the dialog's content, so choice can be any
        // button id inside that dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ePayment).getRootView(), choice);
    }

    // J9 e-pay client: payment dialog's cash on delivery, PayTabs answering unpaid, paid saving the bill, and a bill
    // that can't be saved.
    @Test
    public void completeOrderEPayJob() {
        // The first client is made an e-pay client, so submitting leads to the payment choice
        // dialog and not straight to my orders.
        server.clients.get(0).addProperty("epay", true);
        logIn("0512345678", "123456");
        MainActivity activity = launchMain();
        // There are three rounds: cash on delivery, e-pay answered unpaid, and e-pay answered
        // paid. They wait for 2, 3 and 4 orders in turn.
        int[] choices = {R.id.onDeliverPayment, R.id.ePayment, R.id.ePayment};
        for (int i = 0; i < 3; i++) {
            // This is set before ordering so that the PayTabActivity built from the captured
            // request gives this round's answer.
            PayTabActivity.paidForTests = i == 2;
            orderAndChoose(activity, i + 2, choices[i]);
            // Cash on delivery starts no payment activity. Only the e-pay rounds check the
            // request's merchant and amount (the 118.50 net), build PayTabActivity from it, and
            // hand its result back to the main activity.
            if (i > 0) {
                Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
                assertEquals("merchant@shop.example", request.getStringExtra("pt_merchant_email"));
                assertEquals(118.5, request.getDoubleExtra("pt_amount", 0), 0.001);
                PayTabActivity pay = Robolectric.buildActivity(PayTabActivity.class, request).setup().get();
                shadowOf(activity).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
            }
            waitForTop(activity, MyOrdersFragment.class);
            cart(List::isEmpty);
            if (i == 1) assertEquals("تم حفظ الفاتورة بدون دفع", lastMessage());
        }
        // The orders at indices 1 and 2, cash and unpaid e-pay, stay unpaid. Index 3 becomes paid
        // only after its result is handled, hence the wait.
        assertFalse(server.orders.get(1).get("paid").getAsBoolean());
        assertFalse(server.orders.get(2).get("paid").getAsBoolean());
        waitUntil(() -> server.orders.get(3).get("paid").getAsBoolean());
        assertTrue(server.orders.get(3).get("fort_id").getAsString().startsWith("4-"));
        waitUntil(() -> lastMessage().equals("تم حفظ الفاتورة"));

        // A fifth order whose paid result arrives while the server is down must show the
        // connection failure's exception name in the message.
        orderAndChoose(activity, 5, R.id.ePayment);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        PayTabActivity pay = Robolectric.buildActivity(PayTabActivity.class, request).setup().get();
        withServerDown(() -> {
            shadowOf(activity).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
            waitUntil(() -> lastMessage().contains("ConnectException"));
        });
    }

    // Rule: coupon answers: empty -> field error, unknown -> server message, percent and amount -> accepted, sent with the order.
    @Test
    public void couponAnswers() {
        logIn("0512345678", "123456");
        View screen = completeOrder(launchMain());
        EditText coupon = screen.findViewById(R.id.etCoupon);
        click(screen, R.id.checkCouponBtn);
        assertEquals("أدخل كود الخصم", coupon.getError().toString());
        // Each pair holds the code typed and the text tvInvalidCoupon must show. A percent coupon
        // reads 10.00 % and an amount coupon 20.00 ر.س.
        String[][] answers = {{"NOPE", "كود الخصم غير صحيح"}, {"SAVE10", "تم قبول الكوبون، الخصم: 10.00 %"},
                {"MINUS20", "تم قبول الكوبون، الخصم: 20.00 ر.س"}};
        for (String[] answer : answers) {
            coupon.setText(answer[0]);
            click(screen, R.id.checkCouponBtn);
            waitUntil(() -> text(screen, R.id.tvInvalidCoupon).equals(answer[1]));
        }
        ((EditText) screen.findViewById(R.id.etAddress)).setText("جدة");
        submit(screen, 2);
        // MINUS20, the last code accepted, is the one sent with the order, and the server is
        // expected to know it as coupon 2.
        assertEquals(2, server.orders.get(1).get("coupon_id").getAsInt());
    }

    // Rule: the checks in order (name, phone, phone form (05, 10 digits), email, email form, address); nothing is sent.
    @Test
    public void validationChain() {
        logIn("0512345678", "123456");
        View screen = completeOrder(launchMain());
        // There are seven steps. Phone is checked three times (empty, 12345 not starting with 05,
        // 05123 too short) and email twice (empty, then ahmed@ with no domain).
        int[] fields = {R.id.et_username, R.id.et_phone_number, R.id.et_phone_number, R.id.et_phone_number, R.id.et_email, R.id.et_email, R.id.etAddress};
        String[] wrong = {"", "", "12345", "05123", "", "ahmed@", ""};
        String[] errors = {"الاسم مطلوب", "أدخل رقم الجوال", "أدخل رقم جوال صحيح يبدأ بـ 05", "أدخل رقم جوال صحيح يبدأ بـ 05",
                "أدخل بريداً إلكترونياً صحيحاً", "أدخل بريداً إلكترونياً صحيحاً", "العنوان مطلوب"};
        // Every field starts empty, so each click stops at the first field in check order that
        // fails. That is the field under test, because the earlier ones have been given valid
        // values.
        for (int field : fields) ((EditText) screen.findViewById(field)).setText("");
        for (int i = 0; i < fields.length; i++) {
            EditText field = screen.findViewById(fields[i]);
            field.setText(wrong[i]);
            // The old error is cleared so that the assertion sees only the error set by this
            // click.
            field.setError(null);
            click(screen, R.id.btnOrder);
            assertEquals(errors[i], String.valueOf(field.getError()));
            // A valid value is set after each step so the next click gets past this field: index 0
            // takes the name, 1 to 3 the phone, and the rest the email text.
            field.setText(i == 0 ? "أحمد" : i < 4 ? "0512345678" : "ahmed@example.com");
        }
        settle();
        // Only the order held before the test remains, so none of the seven clicks sent an order.
        assertEquals(1, server.orders.size());
    }
}
