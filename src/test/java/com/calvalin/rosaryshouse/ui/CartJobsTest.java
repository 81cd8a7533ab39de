/*
 * Tests the cart through the Room-backed CartRepo and the cart UI. Covered are the add-to-cart
 * dialog with its quantity, total and flying image, the cart rows and totals, stock caps and the
 * quantity floor, the minimum order and free delivery, and the repo's insert, update and delete.
 * Static helpers build ProductModel rows, reset the cart, read its LiveData by observing until a
 * condition holds, and open the cart from the main screen. FavouritesJobsTest reuses row. Each
 * test that relies on the cart's contents first calls fillCart.
 */
package com.calvalin.rosaryshouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ShopTest;
import com.calvalin.rosaryshouse.adapters.ProductsAdapter;
import com.calvalin.rosaryshouse.database.CartRepo;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.ui.fragments.cart_fragment.CartFragment;
import com.calvalin.rosaryshouse.ui.fragments.complete_order.CompleteOrderFragment;
import com.calvalin.rosaryshouse.ui.fragments.products_fragment.ProductsFragment;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.AddToCartDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

public class CartJobsTest extends ShopTest {

    /**
     * Both new and basic price are set to price, and the total is price × qty with two decimals in
     * the English locale, e.g. "20.00" × 1 gives "20.00". stock goes to quantity and qty to the
     * cart quantity.
     */
    public static ProductModel product(int id, String price, String vat, String vatState, int stock, int qty) {
        ProductModel p = new ProductModel();
        p.setId(id);
        p.setItemName("منتج " + id);
        p.setNewPrice(price);
        p.setBasicPrice(price);
        p.setVat(vat);
        p.setVatState(vatState);
        p.setQuantity(stock);
        p.setCartQuantity(qty);
        p.setTotalPrice(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(price) * qty));
        return p;
    }

    static CartRepo repo() {
        return CartRepo.initCartRepo(RuntimeEnvironment.getApplication());
    }

    /**
     * observeForever lets the LiveData deliver without a lifecycle owner. The observer is removed
     * once until accepts the latest non-null list, so it does not outlive this call, and that list
     * is returned.
     */
    static List<ProductModel> cart(Predicate<List<ProductModel>> until) {
        AtomicReference<List<ProductModel>> rows = new AtomicReference<>();
        Observer<List<ProductModel>> observer = rows::set;
        repo().allItems().observeForever(observer);
        waitUntil(() -> rows.get() != null && until.test(rows.get()));
        repo().allItems().removeObserver(observer);
        return rows.get();
    }

    // The Room cart lives as long as the process, so each test sets its own rows.
    static void fillCart(ProductModel... products) {
        repo().deleteAllItems();
        // Waiting for the empty list before inserting keeps old rows from satisfying the size
        // check below.
        cart(List::isEmpty);
        for (ProductModel p : products) repo().insertItem(p);
        // The size must match the argument count; two products with the same id would replace each
        // other, and this wait would never end.
        cart(rows -> rows.size() == products.length);
    }

    static View row(RecyclerView list, int position) {
        // Waits until the row at that position is bound, since the holder is null before layout.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static CartFragment openCart(MainActivity activity) {
        // The order check on the cart screen uses the minimum purchase kept in UserData, so
        // opening waits until it is non-empty. Afterwards it waits until the bill total is shown.
        waitUntil(() -> !UserData.getMinPurchase(activity).isEmpty());
        click(activity.findViewById(R.id.main_container), R.id.iv_cart);
        CartFragment cart = waitForTop(activity, CartFragment.class);
        waitUntil(() -> text(cart.getView(), R.id.tv_bill_total).length() > 0);
        return cart;
    }

    // J7: dialog quantity and total, Room row, flight to the cart icon, toast on re-add (home and a "more" list), badges, restart.
    @Test
    public void addToCartJob() {
        fillCart();
        MainActivity activity = launchMain();
        RecyclerView offers = activity.findViewById(R.id.rv_offers);
        // The home offers list holds four products.
        waitUntil(() -> offers.getAdapter().getItemCount() == 4);
        View first = row(offers, 0);
        first.findViewById(R.id.ib_add_to_cart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.findViewById(R.id.tv_product_name).getRootView();
        assertEquals("مسبحة كهرمان طبيعي", text(content, R.id.tv_product_name));
        assertEquals("200.00 ر.س", text(content, R.id.tvTotalPrice));
        // A click on iv_decrease_quantity takes the dialog from quantity 1 to 2 and the total from
        // 200.00 to 400.00, the unit price times the quantity.
        click(content, R.id.iv_decrease_quantity);
        assertEquals("2", text(content, R.id.tv_product_quantity));
        assertEquals("400.00 ر.س", text(content, R.id.tvTotalPrice));
        List<View> flown = new ArrayList<>();
        ((ViewGroup) activity.getWindow().getDecorView()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                flown.add(child);
            }

            public void onChildViewRemoved(View parent, View child) {
                flown.add(child);
            }
        });
        click(content, R.id.btn_order_and_complete_purchase);
        // One add and one remove of the same ImageView: the flying copy is attached to the decor
        // view and later taken off.
        assertEquals(2, flown.size());
        assertTrue(flown.get(0) instanceof ImageView);
        assertSame(flown.get(0), flown.get(1));
        // The Room row holds product id 1 at the cart quantity chosen in the dialog.
        List<ProductModel> rows = cart(r -> r.size() == 1);
        assertEquals(1, (int) rows.get(0).getId());
        assertEquals(2, rows.get(0).getCartQuantity());
        waitUntil(() -> text(activity.findViewById(R.id.main_container), R.id.tv_cart_badge).equals("1"));

        // A product already in the cart gets a toast instead of a new dialog, which is why the
        // latest dialog is still the first one.
        first.findViewById(R.id.ib_add_to_cart).performClick();
        assertEquals("مسبحة كهرمان طبيعي مضاف الى السلة من قبل", ShadowToast.getTextOfLatestToast());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // A new activity instance reads the same process-wide Room cart, so its badge also shows
        // 1.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> text(again.findViewById(R.id.main_container), R.id.tv_cart_badge).equals("1"));
        click(again.findViewById(R.id.main_container), R.id.ll_more_offers);
        ProductsFragment more = waitForTop(again, ProductsFragment.class);
        waitUntil(() -> text(more.getView(), R.id.tv_cart_badge).equals("1"));
        RecyclerView moreOffers = more.getView().findViewById(R.id.rv_products);
        waitUntil(() -> moreOffers.getAdapter() instanceof ProductsAdapter);
        // Resetting the toast record makes sure the toast checked below comes from this click.
        ShadowToast.reset();
        row(moreOffers, 0).findViewById(R.id.ib_add_to_cart).performClick();
        assertEquals("مسبحة كهرمان طبيعي مضاف الى السلة من قبل", ShadowToast.getTextOfLatestToast());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    // J8: rows with +, - and delete, the totals, and the order button for a guest and above the minimum.
    @Test
    public void cartJob() {
        // Two rows at quantity 1: id 1 at 20.00 with VAT 3.00 and vatState "1", and id 2 at 10.00
        // with VAT 1.50 and vatState "0".
        fillCart(product(1, "20.00", "3.00", "1", 5, 1), product(2, "10.00", "1.50", "0", 3, 1));
        MainActivity activity = launchMain();
        View screen = openCart(activity).getView();
        RecyclerView rows = screen.findViewById(R.id.rv_products);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("30.00 ر.س", text(screen, R.id.tvOrderTotal));
        assertEquals("4.50 ر.س", text(screen, R.id.tv_total_tax));
        assertEquals("15.00 ر.س", text(screen, R.id.tvTotalFee));
        assertEquals("48.00 ر.س", text(screen, R.id.tv_bill_total));
        // As a guest, ordering shows a dialog whose login button starts AuthActivity.
        click(screen, R.id.btnOrder);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn("0512345678", "123456");
        // Row 0 is the 10.00 product: going to quantity 2 sets its line total to 20.00 and raises
        // the bill by 10.00, from 48.00 to 58.00.
        click(row(rows, 0), R.id.iv_decrease_quantity);
        waitUntil(() -> text(screen, R.id.tv_bill_total).equals("58.00 ر.س"));
        assertEquals("2", text(row(rows, 0), R.id.tv_product_quantity));
        assertEquals("20.00 ر.س", text(row(rows, 0), R.id.tv_total));
        // Once logged in and with the bill above the minimum, ordering opens
        // CompleteOrderFragment.
        click(screen, R.id.btnOrder);
        waitForTop(activity, CompleteOrderFragment.class);
        activity.onBackPressed();
        click(row(rows, 0), R.id.iv_increase_quantity);
        waitUntil(() -> text(screen, R.id.tv_bill_total).equals("48.00 ر.س"));
        // After the bill is back at 48.00, deleting the 10.00 row leaves 38.00.
        click(row(rows, 0), R.id.iv_delete);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("38.00 ر.س", text(screen, R.id.tv_bill_total));
        click(row(rows, 0), R.id.iv_delete);
        // Deleting the last row shows the empty-cart view.
        waitUntil(() -> screen.findViewById(R.id.emptyCartView).getVisibility() == View.VISIBLE);
    }

    // Rule: the stock caps the quantity in the dialog and in the cart, with a message; decrease stops at 1;
    // the dialog's total keeps one price when the new price differs from the basic one.
    @Test
    public void quantityCapAndFloor() {
        // The server's product 1 gets stock 2, while the cart's product 2 has stock 1.
        server.product(1).addProperty("quantity", 2);
        fillCart(product(2, "10.00", "0.00", "0", 1, 1));
        MainActivity activity = launchMain();
        RecyclerView offers = activity.findViewById(R.id.rv_offers);
        waitUntil(() -> offers.getAdapter().getItemCount() == 4);
        row(offers, 0).findViewById(R.id.ib_add_to_cart).performClick();
        View content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_product_name).getRootView();
        // In the dialog, iv_increase_quantity leaves the quantity at 1, and two
        // iv_decrease_quantity clicks stop at 2, the stock, with the stock message.
        click(content, R.id.iv_increase_quantity);
        assertEquals("1", text(content, R.id.tv_product_quantity));
        click(content, R.id.iv_decrease_quantity);
        click(content, R.id.iv_decrease_quantity);
        assertEquals("2", text(content, R.id.tv_product_quantity));
        assertEquals("الكمية المتاحة 2 وحدات", lastMessage());

        RecyclerView rows = openCart(activity).getView().findViewById(R.id.rv_products);
        // In the cart, the row with stock 1 shows the stock message on iv_decrease_quantity and
        // stays at 1 on iv_increase_quantity.
        click(row(rows, 0), R.id.iv_decrease_quantity);
        assertEquals("الكمية المتاحة 1 وحدات", lastMessage());
        click(row(rows, 0), R.id.iv_increase_quantity);
        // Settling lets any Room update land before the row and the stored quantity are checked.
        settle();
        assertEquals("1", text(row(rows, 0), R.id.tv_product_quantity));
        assertEquals(1, cart(r -> true).get(0).getCartQuantity());

        // The new price (80.00) differs from the basic price (100.00). After one step each way the
        // dialog's total must equal what it showed on opening.
        ProductModel offer = product(9, "80.00", "0.00", "0", 5, 1);
        offer.setBasicPrice("100.00");
        // Opens the dialog directly, with two fresh ImageViews in place of views from a list.
        AddToCartDialog.addToCartDialog(offer, new ImageView(activity), activity, repo(), new ImageView(activity));
        content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_product_name).getRootView();
        String opened = text(content, R.id.tvTotalPrice);
        click(content, R.id.iv_decrease_quantity);
        click(content, R.id.iv_increase_quantity);
        assertEquals(opened, text(content, R.id.tvTotalPrice));
    }

    // Rule: a bill equal to the minimum order is refused; delivery is free only over the maximum charge.
    @Test
    public void minimumOrderAndFreeDelivery() {
        // Logging in first means the order button checks the minimum instead of asking for a
        // login.
        logIn("0512345678", "123456");
        fillCart(product(4, "35.00", "0.00", "0", 9, 1));
        MainActivity activity = launchMain();
        CartFragment cart = openCart(activity);
        View screen = cart.getView();
        // 35.00 plus the 15.00 delivery fee makes 50.00, equal to the minimum, so the order is
        // refused with a message and the cart stays on top.
        assertEquals("50.00 ر.س", text(screen, R.id.tv_bill_total));
        click(screen, R.id.btnOrder);
        assertEquals("لابد من الوصول للحد الادنى للطلب 50.00 ر.س", lastMessage());
        assertSame(cart, top(activity));
        // The cart screen stays open, so new rows reach it through LiveData. At 500.00 the 15.00
        // fee is still charged, and at 500.01 it drops to 0.00.
        fillCart(product(4, "500.00", "0.00", "0", 9, 1));
        waitUntil(() -> text(screen, R.id.tv_bill_total).equals("515.00 ر.س"));
        assertEquals("15.00 ر.س", text(screen, R.id.tvTotalFee));
        fillCart(product(4, "500.01", "0.00", "0", 9, 1));
        waitUntil(() -> text(screen, R.id.tv_bill_total).equals("500.01 ر.س"));
        assertEquals("0.00 ر.س", text(screen, R.id.tvTotalFee));
    }

    // Rule: the Room cart through CartRepo: insert replaces the same id, update, delete, delete all, row count.
    @Test
    public void roomCartThroughRepo() {
        fillCart(product(1, "20.00", "3.00", "1", 5, 1), product(2, "10.00", "1.50", "0", 3, 1));
        AtomicReference<Integer> count = new AtomicReference<>();
        Observer<Integer> counter = count::set;
        // The count LiveData is observed forever so its updates arrive without a lifecycle owner.
        // It is removed at the end.
        repo().cartItemsCount().observeForever(counter);
        waitUntil(() -> Integer.valueOf(2).equals(count.get()));
        // Inserting id 1 again replaces the row instead of adding one, so there are still two
        // rows. The replaced row comes back second, after id 2, and the index-based predicates
        // below rely on that order.
        repo().insertItem(product(1, "25.00", "3.00", "1", 5, 4));
        List<ProductModel> rows = cart(r -> r.get(1).getCartQuantity() == 4);
        assertEquals(2, rows.size());
        assertEquals("25.00", rows.get(1).getNewPrice());
        // rows.get(0) is the id 2 row here; it gets cart quantity 3, is updated and then deleted.
        ProductModel second = rows.get(0);
        second.setCartQuantity(3);
        repo().updateItem(second);
        cart(r -> r.get(0).getCartQuantity() == 3);
        repo().deleteItem(second);
        // After the delete only id 1 is left, and the count follows to 1 and then to 0 after
        // deleteAllItems.
        assertEquals(1, (int) cart(r -> r.size() == 1).get(0).getId());
        waitUntil(() -> count.get() == 1);
        repo().deleteAllItems();
        cart(List::isEmpty);
        waitUntil(() -> count.get() == 0);
        repo().cartItemsCount().removeObserver(counter);
    }
}
