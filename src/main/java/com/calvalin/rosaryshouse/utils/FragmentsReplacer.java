/*
 * Swaps fragments into one container view of a given activity. replaceFragment and addFragment use
 * each fragment's class name as both its tag and its back-stack entry name. They first try to pop
 * back to an existing entry of that class, and commit a new transaction only when none is found
 * and no fragment carries that tag. clearBackStack pops every entry, and setFragmentTitle wires a
 * shared header's title and back icon.
 */
package com.calvalin.rosaryshouse.utils;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvalin.rosaryshouse.R;

public class FragmentsReplacer {

    private AppCompatActivity activity;
    private int container;

    public FragmentsReplacer(AppCompatActivity activity, int container) {
        this.activity = activity;
        this.container = container;
    }

    /*Replace Fragment without add to BackStack*/
    public void noStackFragment(Fragment fragment){
        // Not added to the back stack, so Back cannot undo this replacement.
        activity.getSupportFragmentManager().beginTransaction().replace(container,fragment).commit();
    }

    /*Replace Fragment*/
    public void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = activity.getSupportFragmentManager();
        // Flag 0 pops down to the named entry but keeps it, so the earlier instance of that class
        // is shown again and the fragment passed in is not used.
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
        // If the pop found nothing but a fragment with this tag already exists, for example the
        // one currently on top, nothing is committed.
        if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null) { //fragment not in back stack, create it.
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(container, fragment, backStateName);
            ft.addToBackStack(backStateName);
            Log.d("fragment_status", "Not in back Stack");
            ft.commit();
        } else {
            // Already shown: popped back to, or on top of the back stack.
            Log.d("fragment_status", "else");
        }
    }

    /*Add Fragment*/
    public void addFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = activity.getSupportFragmentManager();
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
        if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null) { //fragment not in back stack, create it.
            FragmentTransaction ft = manager.beginTransaction();
            // Sets slide animations for enter, exit and their back-stack reversals. Using add
            // rather than replace keeps the fragment underneath in the container.
            ft.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_left,R.anim.slide_in_left,
                    R.anim.slide_out_left);
            ft.add(container, fragment, backStateName);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.addToBackStack(backStateName);
            Log.d("fragment_status", "Not in back Stack");
            ft.commit();
        } else {
            // Already shown: popped back to, or on top of the back stack.
            Log.d("fragment_status", "else");
        }
    }

    public void clearBackStack(){
        // A null name with the inclusive flag pops every back-stack entry; popBackStack runs
        // asynchronously.
        activity.getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    public void setFragmentTitle(View view, String title) {
        // The view must contain tv_title and iv_back. Back goes through the activity's
        // onBackPressed, so it follows the activity's normal back handling.
        TextView tvTitle = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> {
            activity.onBackPressed();
        });
        tvTitle.setText(title);
    }

}
