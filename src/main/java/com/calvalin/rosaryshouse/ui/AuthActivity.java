/*
 * Sets up the auth screen and gives its fragments a FragmentsReplacer bound to auth_container,
 * which LoginFragment uses to open the register and recovery screens.
 */
package com.calvalin.rosaryshouse.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ui.fragments.login.LoginFragment;
import com.calvalin.rosaryshouse.utils.FragmentsReplacer;

/**
 * Hosts login, register and password recovery in auth_container, starting with login.
 */
public class AuthActivity extends AppCompatActivity {

    private FragmentsReplacer fragmentsReplacer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        fragmentsReplacer = new FragmentsReplacer(this, R.id.auth_container);
        // Only a fresh start adds LoginFragment; after recreation the fragment manager restores
        // the shown fragment, and adding it again would put a second copy on screen.
        if (savedInstanceState == null)
            fragmentsReplacer.noStackFragment(new LoginFragment());
    }

    public FragmentsReplacer getFragmentsReplacer() {
        return fragmentsReplacer;
    }
}
