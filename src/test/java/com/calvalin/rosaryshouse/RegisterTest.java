/*
 * Tests client registration from the login screen, covering both the local field checks and the
 * server's answer. submit types the five FIELDS in order, clears stale errors, taps create and
 * returns their errors joined by bars, so each validation case is a single string comparison. The
 * main path also visits the terms page, whose WebView must load the shop's terms address. It ends
 * by reading the new record from the server's client list.
 */
package com.calvalin.rosaryshouse;

import static com.calvalin.rosaryshouse.LoginTest.dialogAfterClick;
import static com.calvalin.rosaryshouse.LoginTest.error;
import static com.calvalin.rosaryshouse.LoginTest.openAuth;
import static com.calvalin.rosaryshouse.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvalin.rosaryshouse.ui.AuthActivity;
import com.calvalin.rosaryshouse.ui.fragments.login.LoginFragment;
import com.calvalin.rosaryshouse.ui.fragments.register_fragment.RegisterFragment;
import com.calvalin.rosaryshouse.ui.fragments.terms_and_about.OtherPagesFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends ShopTest {

    /**
     * This order fixes the slots in submit's result: name, email, phone, password, confirmation.
     */
    private static final int[] FIELDS = {R.id.et_username, R.id.et_email, R.id.et_phone_number,
            R.id.et_password, R.id.et_confirm_password};

    private static View openRegister(AuthActivity auth) {
        click(top(auth).getView(), R.id.tv_register);
        return waitForTop(auth, RegisterFragment.class).getView();
    }

    /** Fills the five fields, taps create and returns the fields' errors joined by "|". */
    private static String submit(View v, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            type(v, FIELDS[i], values[i]);
            ((EditText) v.findViewById(FIELDS[i])).setError(null);
        }
        click(v, R.id.btnOrder);
        StringBuilder errors = new StringBuilder();
        for (int id : FIELDS) errors.append(error(v, id) == null ? "" : error(v, id)).append("|");
        return errors.toString();
    }

    // J16: terms unchecked, the terms page, the server's error list, then a new client.
    @Test
    public void registersANewClient() {
        AuthActivity auth = openAuth();
        View v = openRegister(auth);
        // Every field is valid, so no field errors appear; with the terms box unchecked the screen
        // shows a toast instead.
        assertEquals("|||||", submit(v, "سارة", "sara@example.com", "0555555555", "111111", "111111"));
        assertEquals(auth.getString(R.string.termsValidate), ShadowToast.getTextOfLatestToast());

        click(v, R.id.tv_termsClick);
        View terms = waitForTop(auth, OtherPagesFragment.class).getView();
        // The terms link opens a page titled with the terms string, whose WebView loads the terms
        // address for shop 11391.
        assertEquals(auth.getString(R.string.terms_of_use), ((TextView) terms.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://store.example/mobile/api/v1/11391/terms-of-use",
                shadowOf((WebView) terms.findViewById(R.id.mWebView)).getLastLoadedUrl());
        auth.onBackPressed();
        v = waitForTop(auth, RegisterFragment.class).getView();

        ((CheckBox) v.findViewById(R.id.checkbox)).setChecked(true);
        for (int i = 0; i < FIELDS.length; i++)
            type(v, FIELDS[i], new String[]{"أحمد", "ahmed@example.com", "0512345678", "111111", "111111"}[i]);
        // This email and phone belong to the client already on the server, so registration is
        // refused and its two messages, one per duplicate, arrive joined by a newline in one
        // dialog.
        assertEquals("رقم الجوال مسجل من قبل\nالبريد الإلكتروني مسجل من قبل", dialogAfterClick(v, R.id.btnOrder));

        type(v, R.id.et_email, "sara@example.com");
        type(v, R.id.et_phone_number, "0555555555");
        // With a new email and phone the server accepts; the app returns to login and the server's
        // list gains a second client at index 1.
        click(v, R.id.btnOrder);
        waitForTop(auth, LoginFragment.class);
        assertEquals(auth.getString(R.string.registered), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.clients.size());
        assertEquals("sara@example.com", server.clients.get(1).get("email").getAsString());
        assertEquals("0555555555", server.clients.get(1).get("phone").getAsString());
    }

    // Rule: the register checks run in order and stop at the first failure.
    @Test
    public void registerValidationChain() {
        AuthActivity auth = openAuth();
        View v = openRegister(auth);
        String name = auth.getString(R.string.userNameRequired), email = auth.getString(R.string.insertValidEmail),
                phone = auth.getString(R.string.insetPhoneNo), validPhone = auth.getString(R.string.validPhone),
                password = auth.getString(R.string.inserPassword), match = auth.getString(R.string.passwordNotMatch);
        // A blank name gets the error while the four empty fields after it get none.
        assertEquals(name + "|||||", submit(v, " ", "", "", "", ""));
        assertEquals("|" + email + "||||", submit(v, "سارة", " ", "", "", ""));
        // A blank address and one with no dot after the at sign fail the same email check.
        assertEquals("|" + email + "||||", submit(v, "سارة", "sara@example", "", "", ""));
        assertEquals("||" + phone + "|||", submit(v, "سارة", "sara@example.com", " ", "", ""));
        assertEquals("||" + validPhone + "|||", submit(v, "سارة", "sara@example.com", "12345", "", ""));
        // Both short numbers fail the format check, while the ten-digit 0555555555 passes.
        assertEquals("||" + validPhone + "|||", submit(v, "سارة", "sara@example.com", "05123", "", ""));
        assertEquals("|||" + password + "||", submit(v, "سارة", "sara@example.com", "0555555555", "", ""));
        // An empty confirmation reports the same password-required message, on the confirmation
        // field.
        assertEquals("||||" + password + "|", submit(v, "سارة", "sara@example.com", "0555555555", "111111", ""));
        // A mismatch marks both password fields.
        assertEquals("|||" + match + "|" + match + "|", submit(v, "سارة", "sara@example.com", "0555555555", "111111", "111112"));
        // None of these submits reached the server, which still holds only its one client.
        assertEquals(1, server.clients.size());
    }
}
