/*
 * Tests the two passcode screens under Robolectric: CreatePassCodeActivity after sign-in and
 * EnterPasswordActivity on a later launch. Each test puts a session in place with signedIn, builds
 * the screen and types digits. It then checks the message, the started screen and what
 * SessionPrefs holds. The wrong-entry count lives in SessionPrefs, so a test can preset it: from 0
 * a miss leaves 4 attempts, and from 3 a miss leaves 1 and the next one signs out, five misses in
 * all.
 */
package com.dornetec.actioncenter.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.common.format.SessionPrefs;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;
import com.dornetec.actioncenter.createpass.view.CreatePassCodeActivity;
import com.dornetec.actioncenter.enterpass.view.EnterPasswordActivity;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;
import com.dornetec.actioncenter.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Create passcode, enter passcode. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest extends AuthKit {
    /**
     * Both fields are filled before one tap on Confirm, so each call checks one pair. An empty
     * second value tests the missing confirmation.
     */
    static void confirm(CreatePassCodeActivity a, String pin, String again) {
        ((EditText) a.findViewById(R.id.et_pin)).setText(pin);
        ((EditText) a.findViewById(R.id.et_confirm_pin)).setText(again);
        a.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void goodPairIsStoredEncryptedAndOpensHome() {
        signedIn("user@example.com", null);
        CreatePassCodeActivity a = Robolectric.buildActivity(CreatePassCodeActivity.class).setup().get();
        confirm(a, "1234", "1234");
        assertEquals(ActionCenterHomeActivity.class.getName(), target(waitStarted(a)));
        assertEquals("1234", SessionPrefs.getInstance().getPasscode());
        // The getter gives back the digits, but the raw preference under PREFS_PASSCODE differs
        // from them. That shows the value is stored encoded.
        assertNotEquals("1234", SessionPrefs.getInstance().prefs.getString("PREFS_PASSCODE", null));
    }

    @Test
    public void createPasscodeChecksLengthConfirmAndMatchThenBackToLoginLogsOut() {
        signedIn("user@example.com", null);
        CreatePassCodeActivity a = Robolectric.buildActivity(CreatePassCodeActivity.class).setup().get();
        // The checks come in order: two digits are too short, then a missing confirmation, then a
        // mismatch. Each has its own message and none stores a passcode.
        confirm(a, "12", "12");
        waitShown(a, a.getString(R.string.create_passcode_msg));
        confirm(a, "1234", "");
        waitShown(a, a.getString(R.string.create_confirm_passcode_msg));
        confirm(a, "1234", "4321");
        waitShown(a, a.getString(R.string.correct_passcode_message));
        assertNull(SessionPrefs.getInstance().getPasscode());

        a.findViewById(R.id.tv_back_to_login).performClick();
        // Going back to login asks first. Accepting opens login and removes the token.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), target(waitStarted(a)));
        assertNull(SessionPrefs.getInstance().getLoginToken());
    }

    static EnterPasswordActivity unlock(Intent intent) {
        EnterPasswordActivity a = Robolectric.buildActivity(EnterPasswordActivity.class, intent).setup().get();
        // The passcode view turns visible only after setup, so typing waits for it.
        TestSupport.waitFor(() -> a.findViewById(R.id.view_enter_pass_code).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void rightPinOpensHomeAndAWrongOneTellsTheAttemptsLeft() {
        signedIn("user@example.com", "1234");
        EnterPasswordActivity a = unlock(null);
        EditText pin = a.findViewById(R.id.et_enter_pin);
        // Four digits are checked as soon as they are typed, with no button tap.
        pin.setText("1111");
        waitShown(a, "Wrong passcode. 4 attempts left.");
        pin.setText("1234");
        assertEquals(ActionCenterHomeActivity.class.getName(), target(waitStarted(a)));
        // A right passcode resets the wrong-entry count to 0.
        assertEquals(0, SessionPrefs.getInstance().getWrongPasscodeCount());
    }

    @Test
    public void theFifthWrongPinLogsOutWithItsMessage() {
        signedIn("user@example.com", "1234");
        SessionPrefs.getInstance().setWrongPasscodeCount(3);
        EnterPasswordActivity a = unlock(null);
        ((EditText) a.findViewById(R.id.et_enter_pin)).setText("1111");
        waitShown(a, "1 attempts left");
        ((EditText) a.findViewById(R.id.et_enter_pin)).setText("2222");
        Intent login = waitStarted(a);
        assertEquals(LoginActivity.class.getName(), target(login));
        // The forced logout passes its reason to login in LOGOUT_MESSAGE and also resets the
        // count.
        assertEquals(a.getString(R.string.wrong_pass_code_max_attempt), login.getStringExtra("LOGOUT_MESSAGE"));
        assertEquals(0, SessionPrefs.getInstance().getWrongPasscodeCount());
    }

    @Test
    public void forgotPasscodeLogsOutAndBackMustBePressedTwice() {
        signedIn("user@example.com", "1234");
        EnterPasswordActivity a = unlock(null);
        // The first back press only warns and keeps the screen; the second finishes it.
        a.onBackPressed();
        waitShown(a, a.getString(R.string.double_back_msg));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        EnterPasswordActivity b = unlock(null);
        // The forgot dialog is a support-library AlertDialog, which ShadowAlertDialog does not
        // return, so it is taken from ShadowDialog. Accepting it clears the passcode and opens
        // login.
        b.findViewById(R.id.tv_forgot_password).performClick();
        assertTrue(shown(b).contains(b.getString(R.string.forgot_passcode_message)));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), target(waitStarted(b)));
        assertNull(SessionPrefs.getInstance().getPasscode());
    }
}
