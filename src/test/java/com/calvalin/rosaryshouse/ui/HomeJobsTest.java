/*
 * Robolectric tests that drive the main activity as a user would. The first fills the cart while
 * the home screen is shown, then checks the four lists, the slider, the cart badge and the values
 * kept in UserData. The second walks the navigation drawer, first as a guest and then as a
 * signed-in user, and opens each page it lists. Each screen is reached through waitForTop with a
 * fragment class. The drawer helpers at the end search the NavigationView for a TextView with
 * exactly the given text, click its parent, and idle the main looper so queued work runs before
 * the next check.
 */
package com.calvalin.rosaryshouse.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ShopTest;
import com.calvalin.rosaryshouse.adapters.CategoriesAdapter;
import com.calvalin.rosaryshouse.adapters.ProductsAdapter;
import com.calvalin.rosaryshouse.database.CartRepo;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.ui.fragments.chat.ChatFragment;
import com.calvalin.rosaryshouse.ui.fragments.favourites.FavouritesFragment;
import com.calvalin.rosaryshouse.ui.fragments.home_fragment.HomeFragment;
import com.calvalin.rosaryshouse.ui.fragments.my_orders.MyOrdersFragment;
import com.calvalin.rosaryshouse.ui.fragments.notifications_fragment.NotificationsFragment;
import com.calvalin.rosaryshouse.ui.fragments.static_pages.StaticPageDetailsFragment;
import com.calvalin.rosaryshouse.ui.fragments.terms_and_about.OtherPagesFragment;
import com.calvalin.rosaryshouse.user_data.UserData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class HomeJobsTest extends ShopTest {

    // J1: home lists, cart badge, settings stored; a product already in the cart only gets a toast.
    @Test
    public void homeShowsListsBadgeAndStoresSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // Both values are added to server.settings before launchMain, so the UserData checks at
        // the end can read back "0" and 450.5.
        server.settings.addProperty("fee_type", "0");
        server.settings.addProperty("max_charge", "450.5");
        MainActivity activity = launchMain();
        View home = waitForTop(activity, HomeFragment.class).getView();
        // The cart changes while home observes it, as adding to the cart does.
        CartRepo cart = CartRepo.initCartRepo(app);
        // The cart is emptied first so that exactly the two products inserted next make it up, and
        // the badge must then read "2".
        cart.deleteAllItems();
        // Product 1 is the first offer, so having it in the cart makes the add-to-cart click below
        // give the "already in the cart" toast.
        for (int id : new int[]{1, 2}) {
            ProductModel product = new ProductModel();
            product.setId(id);
            cart.insertItem(product);
        }
        RecyclerView cats = home.findViewById(R.id.rv_categories), offers = home.findViewById(R.id.rv_offers),
                most = home.findViewById(R.id.rv_most_ordered), recent = home.findViewById(R.id.rv_recently_added);
        TextView badge = home.findViewById(R.id.tv_cart_badge);
        // One wait covers every asynchronous load: both adapters attached, at least two rows laid
        // out in the most-ordered and recent lists (rows reads positions 0 and 1), the badge at 2,
        // and the minimum purchase stored.
        waitUntil(() -> cats.getAdapter() instanceof CategoriesAdapter && offers.getAdapter() instanceof ProductsAdapter
                && most.getChildCount() > 1 && recent.getChildCount() > 1 && badge.getText().toString().equals("2")
                && UserData.getMinPurchase(app).equals("50"));
        // The same two products are checked again through CartJobsTest.cart, which takes a
        // condition on the stored rows.
        CartJobsTest.cart(rows -> rows.size() == 2);
        // The slider view holds its ViewPager as first child, and that pager's adapter count is
        // the number of slides.
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.sliderView_serviceDetails)).getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());
        assertEquals(asList("مسابح", "عطور"), rows(cats, R.id.tv_category_name, 2));
        assertEquals(asList("مسبحة كهرمان طبيعي", "مسبحة يسر أسود"), rows(offers, R.id.tv_product_name, 2));
        assertEquals(asList("200.00 ر.س", "162.00 ر.س"), rows(offers, R.id.tv_product_price, 2));
        assertEquals(asList("بخور مروكي", "عطر العود الملكي"), rows(most, R.id.tv_product_name, 2));
        assertEquals(asList("بخور الورد الطائفي", "بخور مروكي"), rows(recent, R.id.tvProductName, 2));
        // Item counts cover every item, while rows reads only the first two bound rows, so 4
        // offers and 8 recent items are checked separately.
        assertEquals(4, offers.getAdapter().getItemCount());
        assertEquals(8, recent.getAdapter().getItemCount());
        // The fee of "15" is not set in this test, so it comes from what server.settings already
        // held.
        assertEquals("15", UserData.getFee(app));
        assertEquals("0", UserData.getFeeType(app));
        assertEquals(450.5, UserData.getMaxCharge(app), 0.001);

        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_add_to_cart).performClick();
        assertEquals("مسبحة كهرمان طبيعي مضاف الى السلة من قبل", ShadowToast.getTextOfLatestToast());
        // Clearing the cart while home still observes it must bring the badge back to 0, and it
        // also leaves no rows behind.
        cart.deleteAllItems();
        waitUntil(() -> badge.getText().toString().equals("0"));
    }

    // J2: static pages and the drawer's screens; logout is listed only for a signed-in user.
    @Test
    public void drawerListsPagesAndOpensItsScreens() {
        // The logout label is read from the string resource, so the check follows whatever text
        // that resource holds.
        String logout = RuntimeEnvironment.getApplication().getString(R.string.logout);
        MainActivity guest = launchMain();
        // Waiting for a static page title first proves the drawer has loaded; otherwise the null
        // check could pass only because nothing was listed yet.
        waitUntil(() -> find(guest, "الشحن والتوصيل") != null);
        assertNull(find(guest, logout));
        logIn("0512345678", "123456");
        // A new activity is launched after logIn so that the drawer is built again for the
        // signed-in user.
        MainActivity activity = launchMain();
        waitUntil(() -> find(activity, logout) != null);
        assertNotNull(find(activity, "الشحن والتوصيل"));

        tap(activity, "سياسة الاستبدال والاسترجاع");
        View page = waitForTop(activity, StaticPageDetailsFragment.class).getView();
        TextView details = page.findViewById(R.id.tvDetails);
        waitUntil(() -> details.getText().toString().contains("خلال 7 أيام من الاستلام"));
        // The page text must be shown as rendered text, with no raw <b> tag left in it.
        assertFalse(details.getText().toString().contains("<b>"));
        assertEquals("سياسة الاستبدال والاسترجاع", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        back(activity);

        // Each pair holds a drawer title and the slug the WebView's last loaded URL must end with;
        // the loop steps by two.
        String[] others = {"من نحن", "about-us", "الشروط والأحكام", "terms-of-use"};
        for (int i = 0; i < others.length; i += 2) {
            tap(activity, others[i]);
            View other = waitForTop(activity, OtherPagesFragment.class).getView();
            assertEquals(others[i], ((TextView) other.findViewById(R.id.tv_title)).getText().toString());
            WebView web = other.findViewById(R.id.mWebView);
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(others[i + 1]));
            back(activity);
        }
        // The titles and screens lists are kept in the same order, so index i pairs each title
        // with the fragment it must open.
        String[] titles = {"المفضلة", "طلباتي", "الإشعارات", "المحادثة"};
        List<Class<? extends Fragment>> screens = asList(FavouritesFragment.class, MyOrdersFragment.class,
                NotificationsFragment.class, ChatFragment.class);
        for (int i = 0; i < titles.length; i++) {
            tap(activity, titles[i]);
            waitForTop(activity, screens.get(i));
            back(activity);
        }
    }

    /**
     * Reads the text of view id from adapter positions 0 to count-1.
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers first
     * wait for enough children.
     */
    private static List<String> rows(RecyclerView list, int id, int count) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++)
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        return texts;
    }

    /**
     * Opens the drawer without animation and idles the main looper so the menu views exist, then
     * searches the navigation view; it returns null when no label matches.
     */
    private static View find(MainActivity activity, String text) {
        activity.getDrawer().openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        return find(activity.getNavigationView(), text);
    }

    /**
     * A depth-first search that returns the first TextView, in child order, whose text equals text
     * exactly.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Clicks the parent of the matched label, taking the row that holds it as the clickable item.
     * An unknown title makes find return null, and then this line throws a NullPointerException.
     */
    private static void tap(MainActivity activity, String title) {
        ((View) find(activity, title).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each drawer screen must lead back to HomeFragment on back, and the loops rely on this before
     * tapping the next title.
     */
    private static void back(MainActivity activity) {
        activity.onBackPressed();
        waitForTop(activity, HomeFragment.class);
    }
}
