package app.core.module.password.view;

import android.view.View;

import com.dornetec.actioncenter.resetpassword.view.ResetPasswordActivity;

/**
 * Shows the rule list while the new password field has the focus; on leaving it with rules
 * unmet, the field shows the rules as its error.
 */
public class PasswordFocusListener implements View.OnFocusChangeListener {

    public final ResetPasswordActivity activity;

    public PasswordFocusListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ResetPasswordActivity.getPasswordPolicyView(activity).setVisibility(View.VISIBLE);
        } else {
            ResetPasswordActivity.getPasswordPolicyView(activity).setVisibility(View.GONE);
            if (!ResetPasswordActivity.checkPoliciesSatisfied(activity)) {
                ResetPasswordActivity.getNewPasswordField(activity)
                        .setError(ResetPasswordActivity.getPolicyDescriptions(activity).trim());
            }
        }
    }
}
