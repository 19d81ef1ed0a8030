/*
 * Runs on each text change of the new password. It reads the activity's new-password field and
 * asks matchPassword which rules the text meets. It stores that result, rebuilds the rule list
 * adapter from it, and sets whether the update button is enabled from checkPoliciesSatisfied.
 * beforeTextChanged and afterTextChanged do nothing.
 */
package app.core.module.password.view;

import android.text.Editable;
import android.text.TextWatcher;

import app.password.adapter.PasswordRulesAdapter;

import com.dornetec.actioncenter.resetpassword.view.ResetPasswordActivity;

/**
 * Matches the new password against the rules on every change, recolours the rule list and
 * enables the update button only while every rule is met.
 */
public class PasswordTextWatcher implements TextWatcher {

    public final ResetPasswordActivity activity;

    public PasswordTextWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Until the rules have loaded, nothing is checked and the button keeps its state.
        if (ResetPasswordActivity.getPolicies(activity) == null) {
            return;
        }
        String password = ResetPasswordActivity.getNewPasswordField(activity).getText().toString();
        ResetPasswordActivity.setSatisfiedRules(activity, ResetPasswordActivity.matchPassword(activity, password));
        // This builds a new adapter on each change from activity.satisfiedRules, so the
        // setSatisfiedRules call above must run first or the list would show the previous result.
        ResetPasswordActivity.getPolicyList(activity).setAdapter(ResetPasswordActivity.setPolicyAdapter(activity,
                new PasswordRulesAdapter(ResetPasswordActivity.getPolicies(activity), activity.satisfiedRules)));
        ResetPasswordActivity.getUpdateButton(activity).setEnabled(ResetPasswordActivity.checkPoliciesSatisfied(activity));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
