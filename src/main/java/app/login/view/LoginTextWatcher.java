/*
 * Keeps the login form's icons and sign-in button in step with what the user types. On every text
 * change it re-reads both fields from the activity. Each field's left icon switches to its active
 * version when that field's check passes. The button is enabled only when both checks pass. The
 * before and after callbacks do nothing.
 */
package app.login.view;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.format.AppUtils;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.login.view.LoginActivity;

public class LoginTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public LoginTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The username counts as filled only if AppUtils.isEmailValid accepts its text.
        final boolean emailFilled = AppUtils.isEmailValid(LoginActivity.getUserNameField(activity).getText().toString());
        // Any character, even a single space, counts as filled.
        final boolean passwordFilled = LoginActivity.getPasswordField(activity).getText().toString().length() > 0;

        // The three zeros clear the top, right and bottom drawables.
        LoginActivity.getUserNameField(activity).setCompoundDrawablesWithIntrinsicBounds(emailFilled ? R.drawable.ic_email_active : R.drawable.ic_email, 0, 0, 0);
        LoginActivity.getPasswordField(activity).setCompoundDrawablesWithIntrinsicBounds(passwordFilled ? R.drawable.ic_password_active : R.drawable.ic_password, 0, 0, 0);

        boolean isEnable = emailFilled && passwordFilled;
        LoginActivity.getSignInButton(activity).setEnabled(isEnable);

    }

    @Override
    public void afterTextChanged(Editable s) {


    }

}
