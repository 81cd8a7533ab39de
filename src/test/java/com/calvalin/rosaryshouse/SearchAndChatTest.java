/*
 * Tests the product search screen and the chat page. The search helper sets the category spinner
 * and the word, then taps search. Assertions read the dialog, the field error, the panel's
 * visibility and the result grid, including a run with the server stopped. The chat test follows
 * the drawer to the chat screen and checks that its WebView loads a page under the running
 * server's root.
 */
package com.calvalin.rosaryshouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvalin.rosaryshouse.adapters.ProductsAdapter;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.chat.ChatFragment;
import com.calvalin.rosaryshouse.ui.fragments.home_fragment.HomeFragment;
import com.calvalin.rosaryshouse.ui.fragments.search_fragment.SearchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SearchAndChatTest extends ShopTest {

    private static void search(View screen, int category, String word) {
        ((Spinner) screen.findViewById(R.id.spinner_category)).setSelection(category);
        ((EditText) screen.findViewById(R.id.et_search)).setText(word);
        // Lets the spinner's selection and the typed word reach the screen through the main looper
        // before the tap.
        settle();
        click(screen, R.id.btn_search);
    }

    @Test
    public void searchByCategoryAndWordWithItsChecksAndPanelToggle() {
        MainActivity activity = launchMain();
        click(waitForTop(activity, HomeFragment.class).getView(), R.id.iv_search);
        View screen = waitForTop(activity, SearchFragment.class).getView();
        Spinner spinner = screen.findViewById(R.id.spinner_category);
        waitUntil(() -> spinner.getAdapter() != null);
        // Four entries, of which position 0 holds the prompt text that the search below rejects as
        // a category.
        assertEquals(4, spinner.getAdapter().getCount());
        assertEquals("اختر القسم", spinner.getAdapter().getItem(0).toString());
        assertEquals("عطور", spinner.getAdapter().getItem(2).toString());

        search(screen, 0, "incense");
        // Choosing position 0 with a word opens a dialog whose message is that same prompt text.
        assertEquals("اختر القسم", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        EditText word = screen.findViewById(R.id.et_search);
        search(screen, 3, " ");
        // A blank word is caught as a field error, and the search panel stays open.
        assertEquals("أدخل كلمة البحث", word.getError().toString());
        View panel = screen.findViewById(R.id.searchContainer);
        assertEquals(View.VISIBLE, panel.getVisibility());

        search(screen, 3, "incense");
        // A valid search hides the panel and shows two products in a two-column grid.
        assertEquals(View.GONE, panel.getVisibility());
        RecyclerView results = screen.findViewById(R.id.rvSearchResult);
        waitUntil(() -> results.getAdapter() instanceof ProductsAdapter && results.getAdapter().getItemCount() == 2);
        assertEquals(2, ((GridLayoutManager) results.getLayoutManager()).getSpanCount());
        // Settles so the grid lays out its children before the first one is read.
        settle();
        assertEquals("بخور مروكي", ((TextView) results.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());

        // The floating button reopens the panel for another search.
        click(screen, R.id.searchFab);
        assertEquals(View.VISIBLE, panel.getVisibility());
        search(screen, 1, "incense");
        View noData = screen.findViewById(R.id.noDataView);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        // Category 1 has no match for the word, so the no-data view shows its text.
        assertEquals("لا توجد منتجات", ((TextView) screen.findViewById(R.id.tvNoData)).getText().toString());

        withServerDown(() -> {
            search(screen, 3, "incense");
            // With the server stopped the failure reaches a dialog naming ConnectException, and
            // the no-data view stays as it was.
            waitUntil(() -> lastMessage().contains("ConnectException"));
        });
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    @Test
    public void chatOpensTheServersAddressInTheWebView() {
        MainActivity activity = launchMain();
        activity.getDrawer().openDrawer(Gravity.START, false);
        activity.getNavigationView().getMenu().performIdentifierAction(R.id.nav_chat, 0);
        WebView web = waitForTop(activity, ChatFragment.class).getView().findViewById(R.id.mWebView);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The chat address is the server root plus chat-page, so it follows whichever port the
        // server runs on.
        assertEquals(server.root() + "chat-page", shadowOf(web).getLastLoadedUrl());
    }
}
