/*
 * Tests ForgotPasswordActivity and ResetPasswordActivity under Robolectric. forgot and update each
 * wrap one form submit. The tests check the message shown, whether the submit button is enabled
 * and the state of the password-rule list. A successful reset passes its started intent to
 * LoginTest.open and signs in with the new password, so the change is followed from the rules
 * through to a working login.
 */
package com.dornetec.actioncenter.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;
import com.dornetec.actioncenter.createpass.view.CreatePassCodeActivity;
import com.dornetec.actioncenter.forgotpassword.view.ForgotPasswordActivity;
import com.dornetec.actioncenter.login.view.LoginActivity;
import com.dornetec.actioncenter.resetpassword.view.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Forgot password, reset password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AuthKit {

    static ForgotPasswordActivity forgot(String email) {
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_email)).setText("nobody");
        // The first address fails the check, so submit must stay disabled before the real one is
        // typed.
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) a.findViewById(R.id.et_email)).setText(email);
        a.findViewById(R.id.btn_submit).performClick();
        return a;
    }

    @Test
    public void forgotPasswordShowsTheServersAnswerOrItsError() {
        ForgotPasswordActivity a = forgot("user@example.com");
        // The server's success text names the address, and confirming its dialog closes the
        // screen.
        waitShown(a, "A link to reset your password was sent to user@example.com.");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(a::isFinishing);

        ForgotPasswordActivity b = forgot("nobody@example.com");
        waitShown(b, "No account is registered for this email address.");
        // After an error the progress dialog is dismissed again.
        assertFalse(b.progressDialog.isShowing());
        ForgotPasswordActivity c = forgot("blocked@example.com");
        waitShown(c, c.getString(R.string.user_block_message));
    }

    static void type(ResetPasswordActivity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    static void update(ResetPasswordActivity a, String expected) {
        a.findViewById(R.id.btn_update_password).performClick();
        waitShown(a, expected);
        // Each message comes in a dialog that must be closed through its OK view before the next
        // field is typed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void resetPasswordMeetsTheRulesAndTheNewPasswordSignsIn() {
        signedIn("expired@example.com", null);
        ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // The form shows only after the screen has finished loading, so typing waits for it.
        TestSupport.waitFor(() -> a.findViewById(R.id.view_reset_password).getVisibility() == View.VISIBLE);
        RecyclerView rules = a.findViewById(R.id.rv_password_policy);
        // "secret" breaks a rule, so update stays disabled; "Better#456" meets all four.
        type(a, R.id.et_new_password, "secret");
        assertFalse(a.findViewById(R.id.btn_update_password).isEnabled());
        type(a, R.id.et_new_password, "Better#456");
        assertTrue(a.findViewById(R.id.btn_update_password).isEnabled());
        // A RecyclerView makes its rows only when it is measured and laid out, so the test does
        // both by hand. It then counts four rule rows and reads the fourth one's colour.
        rules.measure(0, 0);
        rules.layout(0, 0, 1000, 1000);
        assertEquals(4, rules.getChildCount());
        assertEquals(Color.GREEN, ((TextView) rules.getChildAt(3)).getCurrentTextColor());

        // With a valid new password, the checks left come in order: the old password, then an
        // empty confirmation, then a mismatch.
        update(a, a.getString(R.string.old_password_validation));
        type(a, R.id.et_old_password, "Secret#123");
        update(a, a.getString(R.string.empty_confirm_password_message));
        type(a, R.id.et_confirm_password, "Better#457");
        update(a, a.getString(R.string.password_not_match_msg));
        type(a, R.id.et_confirm_password, "Better#456");
        a.findViewById(R.id.btn_update_password).performClick();
        LoginActivity login = LoginTest.open(waitStarted(a));
        waitShown(login, "Your password has been changed.");

        LoginTest.signIn(login, "expired@example.com", "Better#456");
        assertEquals(CreatePassCodeActivity.class.getName(), target(waitStarted(login)));
    }

    @Test
    public void aRuleTheNewPasswordLosesTurnsBackAndTheServerChecksTheOldPassword() {
        signedIn("expired@example.com", null);
        ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        TestSupport.waitFor(() -> a.findViewById(R.id.view_reset_password).getVisibility() == View.VISIBLE);
        type(a, R.id.et_new_password, "Better#456");
        // Dropping the "#" loses one rule, so three of four stay satisfied and update is off
        // again.
        type(a, R.id.et_new_password, "Better456");
        assertFalse(a.findViewById(R.id.btn_update_password).isEnabled());
        assertEquals(3, a.satisfiedRules.size());
        type(a, R.id.et_new_password, "Better#456");
        type(a, R.id.et_old_password, "Wrong#123");
        type(a, R.id.et_confirm_password, "Better#456");
        // Every field passes the local checks, so this message is the server's answer on the old
        // password.
        update(a, "The old password is incorrect.");
    }
}
