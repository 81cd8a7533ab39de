/*
 * Walks one logged-in user through favourites. It marks two offers on home and opens the
 * favourites screen from the navigation drawer. It removes rows after confirmation dialogs,
 * refreshes after the server's set is changed, and toggles a favourite on the details screen.
 * Finally, it checks that a guest gets the login dialog. server.favourites maps a user id to a set
 * of product ids, and the assertions read it directly to check that each tap reached the server.
 * Rows are read with CartJobsTest.row.
 */
package com.calvalin.rosaryshouse.ui;

import static com.calvalin.rosaryshouse.ui.CartJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ShopTest;
import com.calvalin.rosaryshouse.adapters.FavouritesAdapter;
import com.calvalin.rosaryshouse.ui.fragments.favourites.FavouritesFragment;
import com.calvalin.rosaryshouse.ui.fragments.product_details.ProductDetails;
import com.calvalin.rosaryshouse.user_data.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

public class FavouritesJobsTest extends ShopTest {

    // J6: add and remove on home, the favourites screen (remove rows in turn after confirmation, refresh, details), details' remove and re-add, guests.
    @Test
    public void favouritesJob() {
        logIn("0512345678", "123456");
        MainActivity activity = launchMain();
        RecyclerView offers = activity.findViewById(R.id.rv_offers);
        waitUntil(() -> offers.getAdapter().getItemCount() == 4);
        row(offers, 1).findViewById(R.id.ib_add_to_favourites).performClick();
        row(offers, 0).findViewById(R.id.ib_add_to_favourites).performClick();
        // Tapping offer rows 1 and 0 must leave user 1's set holding ids 5 and 3; Set.of compares
        // without order.
        waitUntil(() -> server.favourites.get(1).equals(Set.of(5, 3)));

        // Opens the drawer without animation, then fires the menu action as a selection would.
        activity.getDrawer().openDrawer(GravityCompat.START, false);
        activity.getNavigationView().getMenu().performIdentifierAction(R.id.nav_favourites, 0);
        View screen = waitForTop(activity, FavouritesFragment.class).getView();
        RecyclerView list = screen.findViewById(R.id.rvFavourites);
        waitUntil(() -> list.getAdapter() instanceof FavouritesAdapter && list.getAdapter().getItemCount() == 2);
        assertEquals("عطر العود الملكي", text(row(list, 0), R.id.tv_product_name));
        // Removing row 0 asks for confirmation first. After OK, the list and the server set both
        // lose that product, leaving id 3.
        row(list, 0).findViewById(R.id.ib_add_to_favourites).performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).getRootView();
        assertEquals("هل تريد حذف عطر العود الملكي من المفضلة؟", text(confirm, R.id.dialogText));
        click(confirm, R.id.okBtn);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Set.of(3), server.favourites.get(1));
        row(list, 0).findViewById(R.id.ib_add_to_favourites).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).getRootView(), R.id.okBtn);
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // With both rows removed, the no-data view shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noDataView).getVisibility());

        // Changing the server's set directly and refreshing must load both ids and hide the
        // no-data view again.
        server.favourites.get(1).addAll(List.of(3, 7));
        refresh(screen);
        waitUntil(() -> list.getAdapter() instanceof FavouritesAdapter && list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.noDataView).getVisibility());
        // Opening row 0 shows its details. Three heart taps remove, add and remove it, each
        // confirmed by a toast, and the set ends at {7}.
        row(list, 0).performClick();
        View details = waitForTop(activity, ProductDetails.class).getView();
        waitUntil(() -> text(details, R.id.tvItemName).equals("مسبحة يسر أسود"));
        click(details, R.id.imgFavourite);
        waitUntil(() -> "تم حذف مسبحة يسر أسود من المفضلة".equals(ShadowToast.getTextOfLatestToast()));
        click(details, R.id.imgFavourite);
        waitUntil(() -> "تم اضافة مسبحة يسر أسود الى المفضلة".equals(ShadowToast.getTextOfLatestToast()));
        click(details, R.id.imgFavourite);
        waitUntil(() -> "تم حذف مسبحة يسر أسود من المفضلة".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Set.of(7), server.favourites.get(1));
        // Choosing favourites from the menu again must leave FavouritesFragment on top.
        activity.getNavigationView().getMenu().performIdentifierAction(R.id.nav_favourites, 0);
        settle();
        assertTrue(top(activity) instanceof FavouritesFragment);

        // Clearing user data turns the user into a guest, so the tap shows the login dialog and
        // the server set stays as it was.
        UserData.clearUserData(activity);
        row(offers, 1).findViewById(R.id.ib_add_to_favourites).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_login));
        assertEquals(Set.of(7), server.favourites.get(1));
    }
}
