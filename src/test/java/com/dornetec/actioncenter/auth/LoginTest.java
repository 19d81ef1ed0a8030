/*
 * Drives LoginActivity under Robolectric: the first-run language choice, each outcome of a
 * sign-in, form validation and the password toggle, messages passed in by intent, and the sign-up
 * link. Each test builds a fresh screen with open, fills the form with signIn, then checks the
 * text shown or the intent the screen started, using helpers from AuthKit. The language is read
 * from SessionPrefs, so english stores it before the build for the English strings to match.
 */
package com.dornetec.actioncenter.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.common.format.SessionPrefs;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;
import com.dornetec.actioncenter.createpass.view.CreatePassCodeActivity;
import com.dornetec.actioncenter.login.view.LoginActivity;
import com.dornetec.actioncenter.resetpassword.view.ResetPasswordActivity;
import com.dornetec.actioncenter.signup.view.DemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/** Language on first run, sign in, the sign-up link. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AuthKit {

    /**
     * setup creates, starts and resumes the activity in one step. A null intent gives a plain
     * launch; an intent that another screen started carries its extras in.
     */
    static LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the credentials and taps Sign in. */
    static void signIn(LoginActivity a, String user, String password) {
        ((EditText) a.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        // Checking the button first makes a test fail at validation, instead of a click on a
        // disabled button doing nothing unnoticed.
        assertTrue(a.findViewById(R.id.btn_sign_in).isEnabled());
        a.findViewById(R.id.btn_sign_in).performClick();
    }

    static LoginActivity english() {
        SessionPrefs.getInstance().setCurrentLanguage("en");
        return open(null);
    }

    @Test
    public void firstRunLanguageIsKeptAndSent() {
        // No language is stored yet, so this launch shows the picker read on the next line.
        LoginActivity first = open(null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1, the second entry, stores "de", as the wait below confirms.
        shadowOf(picker).clickOnItem(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "de".equals(SessionPrefs.getInstance().getCurrentLanguage()));

        // The relaunch uses the intent the first screen started, so its label and the server's
        // error come back in German.
        LoginActivity login = open(waitStarted(first));
        assertTrue(shown(login).contains("Anmelden"));
        signIn(login, "user@example.com", "wrong");
        waitShown(login, "Benutzername oder Passwort ist falsch.");
    }

    @Test
    public void signInLeadsToCreatePasscodeOrToResetWhenExpired() {
        LoginActivity a = english();
        signIn(a, "user@example.com", "Secret#123");
        // A good sign-in goes on to create a passcode and stores a token, while the expired
        // account is sent to reset its password.
        assertEquals(CreatePassCodeActivity.class.getName(), target(waitStarted(a)));
        assertNotNull(SessionPrefs.getInstance().getLoginToken());

        LoginActivity b = english();
        signIn(b, "expired@example.com", "Secret#123");
        assertEquals(ResetPasswordActivity.class.getName(), target(waitStarted(b)));
    }

    @Test
    public void signInErrorsShowTheServersMessageTheBlockedDialogOrTheNetworkSnackbar() {
        LoginActivity a = english();
        signIn(a, "user@example.com", "wrong");
        // A wrong password shows the server's own text and leaves no token stored.
        waitShown(a, "The user name or password is incorrect.");
        assertNull(SessionPrefs.getInstance().getLoginToken());

        LoginActivity b = english();
        signIn(b, "blocked@example.com", "Secret#123");
        waitShown(b, b.getString(R.string.user_block_message));

        LoginActivity c = english();
        // With no active network the network error shows and no screen is started.
        shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        signIn(c, "user@example.com", "Secret#123");
        waitShown(c, c.getString(R.string.network_error));
        assertNull(shadowOf(c).peekNextStartedActivity());
    }

    @Test
    public void signInNeedsAValidEmailAndAPasswordAndTheEyeTogglesIt() {
        LoginActivity a = english();
        EditText user = a.findViewById(R.id.et_user_name);
        EditText password = a.findViewById(R.id.et_password);
        View button = a.findViewById(R.id.btn_sign_in);
        View eye = a.findViewById(R.id.iv_password_visibility);
        // This address is rejected, so the button stays off although a password is typed. A valid
        // address turns it on, and an empty password turns it off again.
        user.setText("user@example");
        password.setText("x");
        assertFalse(button.isEnabled());
        user.setText("user@example.com");
        assertTrue(button.isEnabled());
        password.setText("");
        assertFalse(button.isEnabled());

        eye.performClick();
        // A null transformation shows the password as plain text, and the second tap masks it
        // again.
        assertNull(password.getTransformationMethod());
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void aLogoutMessageOrTheExpiredNoticeShowsOnTheLoginScreen() {
        SessionPrefs.getInstance().setCurrentLanguage("en");
        // LOGOUT_MESSAGE is shown as given, while IS_SHOW_CONFIRMATION_MESSAGE shows the
        // token-expired string.
        LoginActivity a = open(new Intent().putExtra("LOGOUT_MESSAGE", "Signed out by the server"));
        waitShown(a, "Signed out by the server");
        LoginActivity b = open(new Intent().putExtra("IS_SHOW_CONFIRMATION_MESSAGE", true));
        waitShown(b, b.getString(R.string.err_token_expire));
    }

    @Test
    public void signUpLinkOpensItsScreen() {
        LoginActivity a = english();
        a.findViewById(R.id.tv_sign_up).performClick();
        Intent intent = waitStarted(a);
        assertEquals(DemoActivity.class.getName(), target(intent));
        // The demo screen is built from the intent the link started.
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        assertTrue(shown(demo).contains(demo.getString(R.string.demo_text)));
    }
}
