/*
 * Drives the browsing screens reached from the home fragment. A category opens sub-category tabs
 * with product grids and a price filter, offers and most ordered load more pages as they scroll,
 * recently added shows its whole list, and a guest's favourite tap brings the login dialog. Each
 * test launches the main activity and waits with waitUntil for adapters to reach expected counts.
 * Row texts are read by scrolling positions into view. Helpers open lists through home links,
 * scroll down while idling the main looper, find pager pages by fragment tag and send touch events
 * to the range bar.
 */
package com.calvalin.rosaryshouse.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ShopTest;
import com.calvalin.rosaryshouse.adapters.CategoriesAdapter;
import com.calvalin.rosaryshouse.adapters.ProductsAdapter;
import com.calvalin.rosaryshouse.adapters.VerticalProductsAdapter;
import com.calvalin.rosaryshouse.ui.fragments.home_fragment.HomeFragment;
import com.calvalin.rosaryshouse.ui.fragments.products_fragment.ProductsFragment;
import com.calvalin.rosaryshouse.ui.fragments.sub_categories.SubCategories;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

public class BrowsingJobsTest extends ShopTest {

    // J3: a category opens its tabs ("all" first), each page a grid; the price filter re-queries; an empty range shows no data.
    @Test
    public void categoryOpensSubCategoriesWithGridsAndPriceFilter() {
        MainActivity activity = launchMain();
        RecyclerView cats = activity.findViewById(R.id.rv_categories);
        waitUntil(() -> cats.getAdapter() instanceof CategoriesAdapter && cats.getChildCount() > 0);
        // findViewHolderForAdapterPosition returns a holder here only because the wait above made
        // sure rows are laid out.
        cats.findViewHolderForAdapterPosition(0).itemView.performClick();
        SubCategories sub = waitForTop(activity, SubCategories.class);
        TabLayout tabs = sub.getView().findViewById(R.id.catsTabs);
        // Three tabs are expected: the "all" tab first, then one per sub-category.
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("مسابح", ((TextView) sub.getView().findViewById(R.id.tv_title)).getText().toString());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++)
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvTabTitle)).getText().toString());
        assertEquals(asList("الكل", "مسابح كهرمان", "مسابح يسر"), titles);
        RecyclerView all = page(sub, 0).findViewById(R.id.rvItems);
        // The "all" page's grid must reach four products; only the first two names are then
        // checked.
        waitUntil(() -> all.getAdapter() instanceof ProductsAdapter && all.getAdapter().getItemCount() == 4);
        assertEquals(asList("مسبحة كهرمان طبيعي", "مسبحة كهرمان مضغوط"), rows(all, R.id.tv_product_name, 2));

        ((View) tabs.getTabAt(1).view).performClick();
        // The page for tab 1 exists only after the pager has created its fragment, so the test
        // waits for it instead of reading it right after the click.
        waitUntil(() -> page(sub, 1) != null);
        View amber = page(sub, 1);
        RecyclerView items = amber.findViewById(R.id.rvItems);
        waitUntil(() -> items.getAdapter() instanceof ProductsAdapter && items.getAdapter().getItemCount() == 2);
        // Drags the upper thumb from the right end of the track to 3% of its length. The price
        // label then reads 150, and filtering leaves one of the two products.
        drag(amber.findViewById(R.id.rangeBar), 1f, 0.03f);
        assertEquals("150", ((TextView) amber.findViewById(R.id.tvPriceTo)).getText().toString());
        click(amber, R.id.btnFilter);
        waitUntil(() -> items.getAdapter() instanceof ProductsAdapter && items.getAdapter().getItemCount() == 1);
        assertEquals(asList("مسبحة كهرمان مضغوط"), rows(items, R.id.tv_product_name, 1));
        assertEquals(View.GONE, amber.findViewById(R.id.noDataView).getVisibility());

        // Moving the upper thumb further down, to 1%, gives a range that matches no product, so
        // the no-data view must become visible.
        drag(amber.findViewById(R.id.rangeBar), 0.03f, 0.01f);
        click(amber, R.id.btnFilter);
        waitUntil(() -> amber.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
    }

    // J4: offers and most ordered grow a page per scroll, recently added shows all; a guest's favourite tap gets the login dialog.
    @Test
    public void moreListsPageByScrollAndShowRecentlyAdded() {
        MainActivity activity = launchMain();
        // ids, sizes and titles run in parallel: offers are expected to end at 5 items and most
        // ordered at 8, and in both the last row has the same product name.
        int[] ids = {R.id.ll_more_offers, R.id.ll_most_ordered}, sizes = {5, 8};
        String[] titles = {"العروض", "الأكثر طلباً"};
        for (int i = 0; i < ids.length; i++) {
            RecyclerView list = open(activity, ids[i]);
            assertEquals(titles[i], title(activity));
            waitUntil(() -> list.getAdapter() instanceof ProductsAdapter && list.getAdapter().getItemCount() >= 4);
            int size = sizes[i];
            // Each call to scrolled scrolls down and idles, which lets the list ask for its next
            // page. The loop ends once the count reaches the final size.
            waitUntil(() -> scrolled(list) == size);
            assertEquals("بخور الورد الطائفي", rows(list, R.id.tv_product_name, size).get(size - 1));
            // Back must return to the home fragment before the next home link can be clicked.
            activity.onBackPressed();
            waitForTop(activity, HomeFragment.class);
        }
        RecyclerView recent = open(activity, R.id.ll_recently_added);
        assertEquals("أضيف حديثاً", title(activity));
        // Recently added uses VerticalProductsAdapter and its own name view id, and it shows all
        // eight items without paging.
        waitUntil(() -> recent.getAdapter() instanceof VerticalProductsAdapter && recent.getChildCount() > 1);
        assertEquals(8, recent.getAdapter().getItemCount());
        assertEquals(asList("بخور الورد الطائفي", "بخور مروكي"), rows(recent, R.id.tvProductName, 2));

        // No logIn is done in this test, so the favourite tap runs as a guest and the newest alert
        // dialog must hold a login button.
        recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_add_to_favourite).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog.findViewById(R.id.btn_login));
    }

    // Endless lists: once the server reports no next page, more scrolling asks for nothing more.
    @Test
    public void offersStopAskingAfterTheLastPage() {
        MainActivity activity = launchMain();
        RecyclerView home = activity.findViewById(R.id.rv_recently_added);
        // Waiting for home to finish loading and settle keeps home's own product queries out of
        // the count taken below.
        waitUntil(() -> home.getAdapter().getItemCount() == 8);
        settle();
        AtomicInteger requests = new AtomicInteger();
        // Swaps the server's product list for a copy whose stream() counts each call. The
        // assertion treats each call as one product query.
        server.products = new ArrayList<JsonObject>(server.products) {
            @Override
            public Stream<JsonObject> stream() {
                requests.incrementAndGet();
                return super.stream();
            }
        };
        RecyclerView list = open(activity, R.id.ll_more_offers);
        waitUntil(() -> scrolled(list) == 5);
        // Each round scrolls up and then, through scrolled, down to the end again, giving the list
        // three more chances to ask for a page beyond the last.
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, -5000);
            scrolled(list);
            settle();
        }
        assertEquals(5, list.getAdapter().getItemCount());
        // Two stream calls, the pages that built the five offers, and none from the extra scrolls.
        assertEquals(2, requests.get());
    }

    /**
     * Clicks a link on the home fragment, which must be on top, and returns the product list of
     * the ProductsFragment that opens.
     */
    private static RecyclerView open(MainActivity activity, int link) {
        click(waitForTop(activity, HomeFragment.class).getView(), link);
        return waitForTop(activity, ProductsFragment.class).getView().findViewById(R.id.rv_products);
    }

    private static String title(MainActivity activity) {
        // Reads tv_title from whichever fragment is currently on top.
        return ((TextView) top(activity).getView().findViewById(R.id.tv_title)).getText().toString();
    }

    private static int scrolled(RecyclerView list) {
        // Scrolls down by 5000 px, then runs the main looper's pending tasks so any load-more
        // request and adapter update land before the count is read.
        list.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getAdapter().getItemCount();
    }

    private static View page(SubCategories sub, int position) {
        // FragmentPagerAdapter tags its page fragments "android:switcher:<pager id>:<position>",
        // so this finds a page without going through the adapter. It returns null until that page
        // has been created.
        Fragment page = sub.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.catsViewPager + ":" + position);
        return page == null ? null : page.getView();
    }

    private static List<String> rows(RecyclerView list, int id, int count) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Scrolling each position into view and idling makes sure its view holder is bound.
            // Without it, findViewHolderForAdapterPosition returns null for off-screen rows.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Drags a thumb of the range picker from one fraction of its track to another. */
    private static void drag(View picker, float from, float to) {
        // r is 10dp in pixels, used as the thumb inset at each end, and a fraction f maps to x = r
        // + track * f. For example, width 300 px at density 2 gives r = 20 and track = 260, so f =
        // 0.5 lands at x = 150.
        float r = 10 * picker.getResources().getDisplayMetrics().density, track = picker.getWidth() - 2 * r;
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++)
            picker.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], r + track * (i == 0 ? from : to), 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
