/*
 * Rechecks the passcode on every text change: it reads the pin field and the expected code from
 * the activity and hands both to the activity's presenter via checkMatch.
 */
package app.enterpass.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.dornetec.actioncenter.enterpass.view.EnterPasswordActivity;

public class PasswordWatcher implements TextWatcher {

    public final EnterPasswordActivity activity;

    public PasswordWatcher(EnterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The whole field is read rather than s, so the check sees the full current entry.
        String entered = EnterPasswordActivity.getPinField(activity).getText().toString();
        String expected = EnterPasswordActivity.getExpectedPasscode(activity);

        EnterPasswordActivity.getPasscodeManager(activity).checkMatch(entered, expected);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
