/*
 * Drives the login flow under Robolectric. openAuth starts from MainActivity's login dialog,
 * checks that its button starts AuthActivity, and builds that activity from the same intent. The
 * helpers fill and read EditTexts and capture the dialog a click opens. The test then covers the
 * phone error, both links and Back, a refused password, and a successful login.
 */
package com.calvalin.rosaryshouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calvalin.rosaryshouse.ui.AuthActivity;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.login.LoginFragment;
import com.calvalin.rosaryshouse.ui.fragments.recover_password.RecoverPasswordFragment;
import com.calvalin.rosaryshouse.ui.fragments.register_fragment.RegisterFragment;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends ShopTest {

    /** Opens AuthActivity from the login dialog, as guests meet it. */
    static AuthActivity openAuth() {
        // The device installs the manifest's Firebase init provider; Robolectric leaves providers out.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.calvalin.rosaryshouse.firebaseinitprovider");
        MainActivity main = launchMain();
        CustomMethods.loginDialog(main);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_login).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent, rather than a bare one, keeps any extras the dialog
        // put on it.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        // Returns only once LoginFragment, added by AuthActivity's onCreate, is on top.
        waitForTop(auth, LoginFragment.class);
        return auth;
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String error(View root, int id) {
        CharSequence error = ((EditText) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Taps the view and returns the message of the dialog it opens. */
    static String dialogAfterClick(View root, int id) {
        // Remembers the current latest dialog, so the wait ends on a different instance even when
        // an earlier dialog still exists.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(root, id);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // J15: bad phone, links to register and recover, refused password, then a login that opens MainActivity.
    @Test
    public void logsInFromTheLoginDialog() {
        AuthActivity auth = openAuth();
        View v = top(auth).getView();
        // A five-digit phone must fail the format check, so the click sets the phone error and no
        // login is sent.
        type(v, R.id.et_phone, "12345");
        click(v, R.id.btn_login);
        assertEquals(auth.getString(R.string.validPhone), error(v, R.id.et_phone));

        click(v, R.id.tv_register);
        waitForTop(auth, RegisterFragment.class);
        // Back must bring LoginFragment back, so both links have to leave it on the back stack.
        auth.onBackPressed();
        click(waitForTop(auth, LoginFragment.class).getView(), R.id.tv_forget_password);
        waitForTop(auth, RecoverPasswordFragment.class);
        auth.onBackPressed();
        v = waitForTop(auth, LoginFragment.class).getView();

        type(v, R.id.et_phone, "0512345678");
        type(v, R.id.et_password, "wrong");
        // A refused login must show the server's message in a dialog and store no user.
        assertEquals("رقم الجوال أو كلمة المرور غير صحيحة", dialogAfterClick(v, R.id.btn_login));
        assertFalse(UserData.isLoggedIn(auth));

        type(v, R.id.et_password, "123456");
        click(v, R.id.btn_login);
        waitUntil(auth::isFinishing);
        Context app = auth.getApplicationContext();
        assertTrue(UserData.isLoggedIn(app));
        assertEquals("token-client-1", UserData.getUserToken(app));
        assertEquals("ahmed@example.com", UserData.getUserEmail(app));
        // The login must leave no password stored in UserData.
        assertEquals("", UserData.getUserPassword(app));
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The started MainActivity must carry CLEAR_TASK, so the auth screens are not left beneath
        // it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
