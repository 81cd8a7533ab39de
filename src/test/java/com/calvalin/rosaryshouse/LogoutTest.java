/*
 * Drives a logged-in client through the navigation drawer's logout entry and checks that it ends
 * the session and relaunches the main screen as a guest. The client logs in through the server
 * before MainActivity starts. The entry is found by its visible text in the drawer's view tree and
 * clicked. The restart intent the activity fires then builds the guest activity, whose menu is
 * inspected.
 */
package com.calvalin.rosaryshouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.user_data.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LogoutTest extends ShopTest {

    /**
     * Returns the first drawer menu item whose title equals the text exactly, or null, so callers
     * can poll until the menu gains or lacks an entry.
     */
    private static MenuItem item(MainActivity main, String title) {
        Menu menu = main.getNavigationView().getMenu();
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).getTitle().toString().equals(title)) return menu.getItem(i);
        return null;
    }

    /** The drawer row showing the text. */
    private static View row(View view, String text) {
        // Depth-first: a view matches only as a TextView with exactly this text; otherwise each
        // child of a ViewGroup is searched in order, the first hit wins, and null means no match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    // J18: the drawer's logout entry clears the user and restarts MainActivity as a guest, who has no such entry.
    @Test
    public void logsOutFromTheDrawer() {
        logIn("0512345678", "123456");
        MainActivity main = launchMain();
        String logout = main.getString(R.string.logout);
        waitUntil(() -> item(main, logout) != null);
        main.getDrawer().openDrawer(GravityCompat.START, false);
        settle();
        View entry = row(main.getNavigationView(), logout);
        while (!entry.isClickable()) entry = (View) entry.getParent();
        entry.performClick();
        settle();

        assertFalse(UserData.isLoggedIn(main));
        assertEquals("", UserData.getUserToken(main));
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        MainActivity guest = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // Waiting for an entry a guest does see makes sure the guest menu is built, so the null
        // below means logout is absent rather than not yet added.
        waitUntil(() -> item(guest, "الشحن والتوصيل") != null);
        assertNull(item(guest, logout));
    }
}
