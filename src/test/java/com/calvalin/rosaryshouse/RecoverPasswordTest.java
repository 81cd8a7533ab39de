/*
 * Tests the forgotten-password path from the login screen: the email step that asks for a code,
 * and the reset step that checks code, new password and confirmation before the server accepts
 * them. openReset walks from login to the reset screen. submit fills the three fields in FIELDS
 * order and returns their errors as one string, so each validation case is a single comparison.
 * The server's last issued code for the email supplies the correct code.
 */
package com.calvalin.rosaryshouse;

import static com.calvalin.rosaryshouse.LoginTest.dialogAfterClick;
import static com.calvalin.rosaryshouse.LoginTest.error;
import static com.calvalin.rosaryshouse.LoginTest.openAuth;
import static com.calvalin.rosaryshouse.LoginTest.type;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.calvalin.rosaryshouse.ui.AuthActivity;
import com.calvalin.rosaryshouse.ui.fragments.login.LoginFragment;
import com.calvalin.rosaryshouse.ui.fragments.recover_password.RecoverPasswordFragment;
import com.calvalin.rosaryshouse.ui.fragments.reset_password.ResetPasswordFragment;
import com.calvalin.rosaryshouse.user_data.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RecoverPasswordTest extends ShopTest {

    private static final String EMAIL = "ahmed@example.com";
    /**
     * submit fills values and reads errors in this order, so the joined string has one slot per
     * field.
     */
    private static final int[] FIELDS = {R.id.et_recovery_code, R.id.et_new_password, R.id.et_confirm_password};

    /** From login: asks a code for the client's email and returns the reset screen. */
    private static View openReset(AuthActivity auth) {
        click(top(auth).getView(), R.id.tv_forget_password);
        View v = waitForTop(auth, RecoverPasswordFragment.class).getView();
        type(v, R.id.et_email, EMAIL);
        click(v, R.id.btn_send_code);
        return waitForTop(auth, ResetPasswordFragment.class).getView();
    }

    /** Fills code, new password and confirmation, taps save and returns the errors joined by "|". */
    private static String submit(View v, String... values) {
        StringBuilder errors = new StringBuilder();
        for (int i = 0; i < FIELDS.length; i++) {
            type(v, FIELDS[i], values[i]);
            ((EditText) v.findViewById(FIELDS[i])).setError(null);
        }
        click(v, R.id.btn_save);
        // Each field adds its error or nothing, then a bar; a missing code gives the code message
        // followed by "|||".
        for (int id : FIELDS) errors.append(error(v, id) == null ? "" : error(v, id)).append("|");
        return errors.toString();
    }

    // J17: bad email, code sent, wrong code refused by the server, then the new password and login.
    @Test
    public void recoversThePassword() {
        AuthActivity auth = openAuth();
        click(top(auth).getView(), R.id.tv_forget_password);
        View v = waitForTop(auth, RecoverPasswordFragment.class).getView();
        // The address has no dot after the at sign, so the email check rejects it before any code
        // is requested.
        type(v, R.id.et_email, "ahmed@example");
        click(v, R.id.btn_send_code);
        assertEquals(auth.getString(R.string.insertValidEmail), error(v, R.id.et_email));
        auth.onBackPressed();
        waitForTop(auth, LoginFragment.class);

        v = openReset(auth);
        assertEquals(auth.getString(R.string.codeSent), ShadowToast.getTextOfLatestToast());
        assertEquals(EMAIL, UserData.getUserEmail(auth));
        // Code 1 passes the local checks, so the rejection comes back from the server as a dialog.
        for (int i = 0; i < FIELDS.length; i++) type(v, FIELDS[i], new String[]{"1", "654321", "654321"}[i]);
        assertEquals("كود التحقق غير صحيح", dialogAfterClick(v, R.id.btn_save));

        // The code the server issued for this email replaces the wrong one; the passwords typed
        // before stay in place.
        type(v, R.id.et_recovery_code, server.lastResetCode(EMAIL));
        assertEquals(auth.getString(R.string.passwordChanged), dialogAfterClick(v, R.id.btn_save));
        waitForTop(auth, LoginFragment.class);
        // Success leaves the login screen with an empty back stack.
        assertEquals(0, auth.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("654321", server.clients.get(0).get("password").getAsString());
    }

    // Rule: the reset checks run in order (code, new password, confirmation, match) and stop at the first failure.
    @Test
    public void resetPasswordValidationChain() {
        AuthActivity auth = openAuth();
        View v = openReset(auth);
        String match = auth.getString(R.string.passwordNotMatch);
        assertEquals(auth.getString(R.string.insetRecoveryCode) + "|||", submit(v, " ", "", ""));
        assertEquals("|" + auth.getString(R.string.insertNewPassword) + "||", submit(v, "1234", "", ""));
        assertEquals("||" + auth.getString(R.string.confirm_new_password) + "|", submit(v, "1234", "654321", ""));
        // A mismatch puts the same message on both the new password and its confirmation.
        assertEquals("|" + match + "|" + match + "|", submit(v, "1234", "654321", "654320"));
        // No submit passed validation, so the client's password is untouched at 123456.
        assertEquals("123456", server.clients.get(0).get("password").getAsString());
    }
}
