/*
 * Enables the submit button only while the email field holds an address AppUtils.isEmailValid
 * accepts, rechecking on each text change.
 */
package app.forgot.view;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.format.AppUtils;

import com.dornetec.actioncenter.forgotpassword.view.ForgotPasswordActivity;

public class ForgotTextWatcher implements TextWatcher {

    public final ForgotPasswordActivity activity;

    public ForgotTextWatcher(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field is read in full instead of using s, and the button is disabled again as soon
        // as an edit makes the address invalid.
        boolean isEnable = AppUtils.isEmailValid(ForgotPasswordActivity.getEmailField(activity).getText().toString());
        ForgotPasswordActivity.getSubmitButton(activity).setEnabled(isEnable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
