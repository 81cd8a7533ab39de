/*
 * Builds the main screen: drawer selections become new fragments added to main_container through
 * one FragmentsReplacer, with HomeFragment as the first screen. Fragments reach the replacer,
 * drawer and navigation view through the getters, and can lock the drawer shut with disableDrawer
 * and unlock it with enableDrawer.
 */
package com.calvalin.rosaryshouse.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ui.fragments.chat.ChatFragment;
import com.calvalin.rosaryshouse.ui.fragments.favourites.FavouritesFragment;
import com.calvalin.rosaryshouse.ui.fragments.home_fragment.HomeFragment;
import com.calvalin.rosaryshouse.ui.fragments.my_orders.MyOrdersFragment;
import com.calvalin.rosaryshouse.ui.fragments.notifications_fragment.NotificationsFragment;
import com.calvalin.rosaryshouse.ui.fragments.terms_and_about.OtherPagesFragment;
import com.calvalin.rosaryshouse.utils.Constants;
import com.calvalin.rosaryshouse.utils.FragmentsReplacer;
import com.google.android.material.navigation.NavigationView;

/**
 * Hosts the main fragments in main_container and the drawer. The drawer's own menu items open the
 * screens below; items HomeFragment adds (static pages, logout) have id 0 and keep their own
 * listeners.
 */
public class MainActivity extends AppCompatActivity {

    private FragmentsReplacer fragmentsReplacer;
    private DrawerLayout drawer;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        fragmentsReplacer = new FragmentsReplacer(this, R.id.main_container);
        navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        // Home goes in through noStackFragment only on a fresh start; after recreation the
        // fragment manager restores it, and adding it again would show a second copy.
        if (savedInstanceState == null)
            fragmentsReplacer.noStackFragment(new HomeFragment());
    }

    /**
     * Builds a new fragment instance on each selection, so choosing the same entry twice adds a
     * second copy through addFragment. Any other id leaves fragment null, so nothing is added and
     * the drawer stays open. Returning false tells the navigation view not to show the item as
     * checked.
     */
    private boolean onDrawerItemSelected(MenuItem item) {
        Fragment fragment = null;
        switch (item.getItemId()) {
            case R.id.nav_favourites:
                fragment = new FavouritesFragment();
                break;
            case R.id.nav_my_orders:
                fragment = new MyOrdersFragment();
                break;
            case R.id.nav_notifications:
                fragment = new NotificationsFragment();
                break;
            case R.id.nav_chat:
                fragment = new ChatFragment();
                break;
            case R.id.nav_about_us:
                fragment = otherPage(Constants.ABOUT_US);
                break;
            case R.id.nav_terms:
                fragment = otherPage(Constants.TERMS);
                break;
        }
        if (fragment != null) {
            drawer.closeDrawers();
            fragmentsReplacer.addFragment(fragment);
        }
        return false;
    }

    /**
     * Both static pages share one fragment class and differ only by the int stored under
     * Constants.PAGE_TYPE. For example, the terms item gets a bundle holding Constants.TERMS.
     * Arguments are restored when the fragment is recreated, unlike constructor fields.
     */
    private Fragment otherPage(int pageType) {
        OtherPagesFragment fragment = new OtherPagesFragment();
        Bundle args = new Bundle();
        args.putInt(Constants.PAGE_TYPE, pageType);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentsReplacer getFragmentsReplacer() {
        return fragmentsReplacer;
    }

    public DrawerLayout getDrawer() {
        return drawer;
    }

    public NavigationView getNavigationView() {
        return navigationView;
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED shuts an open drawer and ignores swipes until enableDrawer sets
     * LOCK_MODE_UNLOCKED again.
     */
    public void disableDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void enableDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
