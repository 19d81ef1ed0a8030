/*
 * Runs the password change screen as a chain of server loads followed by a user submit. onCreate
 * builds the presenter and calls fetchProfile; onUserIdLoaded stores the id and calls
 * fetchPasswordPolicies; onRulesLoaded stores the rules, reveals the form and builds the rule list
 * adapter over satisfiedRules. The new password field's focus listener and text watcher are given
 * this activity and reach its fields through the static accessors at the end. satisfiedRules is
 * shared state that updateSatisfiedRules edits and arePoliciesSatisfied reads. Each request is
 * tagged with its task class, and showErrorDialog uses that tag to decide whether its button
 * retries a load.
 */
package com.dornetec.actioncenter.resetpassword.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;
import app.common.format.AppUtils;
import app.password.adapter.PasswordRulesAdapter;
import app.password.change.contract.ChangePasswordPresenter;
import app.password.change.model.ChangePasswordRequest;
import app.core.module.password.view.PasswordFocusListener;
import app.core.module.password.view.PasswordTextWatcher;
import app.core.module.password.view.ResetPasswordView;
import app.password.rules.model.PasswordRule;
import app.password.rules.model.RulesRequest;
import app.password.task.ChangePasswordTask;
import app.password.task.RulesTask;
import app.password.task.UserIdTask;
import app.password.user.model.UserIdRequest;
import app.password.user.model.UserIdResponse;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.login.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Activity lets the user change the password, checking the new password against the password rules
 * loaded from the server.
 */
public class ResetPasswordActivity extends BaseActivity implements ResetPasswordView,View.OnClickListener
{
    /**
     * Holds only the dialog from the most recent showProgress call; it stays null until the first
     * call.
     */
    public ProgressDialog progressDialog = null;

    public ChangePasswordPresenter presenter;

    public View passwordPolicyView;

    public View resetPasswordView;

    public RecyclerView policyList;

    /**
     * Ids of the rules the current new password meets, edited in place by updateSatisfiedRules;
     * the adapter built in onRulesLoaded receives this same list instance.
     */
    public ArrayList<String> satisfiedRules = new ArrayList<String>();

    /**
     * Null until onRulesLoaded runs; while it is null, updateSatisfiedRules changes nothing and
     * arePoliciesSatisfied counts zero rules.
     */
    public List<PasswordRule> policies = null;

    public PasswordRulesAdapter policyAdapter = null;

    public EditText newPasswordField;

    public EditText oldPasswordField;

    public EditText confirmPasswordField;

    /**
     * Null until onUserIdLoaded runs; onClick refuses to submit while it is null.
     */
    public String userId;

    public Button updateButton;

    /**
     * Both listeners are built with this activity and read or change its state through the static
     * accessors below.
     */
    public View.OnFocusChangeListener onFocusChangeListener = new PasswordFocusListener(this);

    public final TextWatcher textWatcher = new PasswordTextWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        updateButton = (Button)findViewById(R.id.btn_update_password);
        findViewById(R.id.tv_back).setOnClickListener(this);
        updateButton.setOnClickListener(this);
        updateButton.setEnabled(false);


        // Created before fetchProfile runs, because the fetch methods read the presenter's
        // context, view, listener and task fields.
        presenter = new ChangePasswordPresenter(this);

        passwordPolicyView = findViewById(R.id.view_password_policy);
        resetPasswordView = findViewById(R.id.view_reset_password);
        policyList = (RecyclerView) findViewById(R.id.rv_password_policy);
        newPasswordField = (EditText) findViewById(R.id.et_new_password);
        oldPasswordField = (EditText) findViewById(R.id.et_old_password);
        confirmPasswordField = (EditText)findViewById(R.id.et_confirm_password);

        // Only the new password field is watched as it changes; the old and confirm fields are
        // checked only on submit.
        newPasswordField.setOnFocusChangeListener(onFocusChangeListener);
        newPasswordField.addTextChangedListener(textWatcher);

        // Starts the load chain: profile, then onUserIdLoaded, then fetchPasswordPolicies, then
        // onRulesLoaded.
        fetchProfile();
    }

    @Override
    public void onBackPressed() {
        // After default back handling, returns to LoginActivity: CLEAR_TOP closes activities above
        // an existing login instance, and finishAffinity finishes this activity and those below it
        // with the same affinity.
        super.onBackPressed();
        Intent intent = new Intent(ResetPasswordActivity.this,LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishAffinity();

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_update_password)
        {
            hideKeyboard(v, 0);

            // Checks run in order and the first failure shows its dialog: old empty, then confirm
            // empty, then new differs from confirm. An empty new password is not checked on its
            // own; with confirm "abc" it fails as a mismatch, and with both empty the confirm
            // check fires first. The ChangePasswordTask tag keeps the button as OK with no retry.
            if(TextUtils.isEmpty(oldPasswordField.getText().toString()))
            {
                showErrorDialog(getString(R.string.error),getString(R.string.old_password_validation), ChangePasswordTask.class);
            }
            else if(TextUtils.isEmpty(confirmPasswordField.getText().toString()))
            {

               showErrorDialog(getString(R.string.error),getString(R.string.empty_confirm_password_message), ChangePasswordTask.class);
            }
            else if(!newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString()))
            {
                showErrorDialog(getString(R.string.error),getString(R.string.password_not_match_msg), ChangePasswordTask.class);
            }
            else
            {
                String url = AppUtils.concatToString(getString(R.string.ums_base_url),getString(R.string.user_reset_password_url));
                // A null id means the profile load never completed, so no request can be built.
                if(userId != null)
                {
                    ChangePasswordRequest request = new ChangePasswordRequest(url, userId,oldPasswordField.getText().toString(),
                            newPasswordField.getText().toString(),confirmPasswordField.getText().toString());
                    if(AppUtils.isNetworkAvailable(presenter.context))
                    {
                        presenter.view.showProgress();
                        // The task object is created on the first submit and reused on later ones;
                        // the request and the presenter's listener are handed to it.
                        if(presenter.changePasswordTask == null)
                            presenter.changePasswordTask = new ChangePasswordTask();
                        presenter.changePasswordTask.execute(request, presenter.listener);
                    }
                    else
                    {
                        // Offline submits are tagged ChangePasswordTask, so the network dialog
                        // offers no retry and the user must submit again.
                        presenter.view.showNetworkError(ChangePasswordTask.class);
                    }
                }
                else
                {
                    showErrorDialog(getString(R.string.err_loading_title),getString(R.string.user_id_empty_msg),ChangePasswordTask.class);
                }

            }

        }
        else if(v.getId() == R.id.tv_back)
        {
            // Same navigation as onBackPressed, but without the default back handling first.
            Intent intent = new Intent(ResetPasswordActivity.this,LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finishAffinity();
        }
    }


    /**
     * The match operation compares password entered from new Password field and returns the ids of the Rules
     * that are satisfied.
     *
     * @param password new Password
     *
     * @return {@code satisfiedRules}  list containing the satisfied password rule ids.
     */
    public final ArrayList<String> updateSatisfiedRules(String password)
    {
        // For each rule with a client regex, find() looks for a match anywhere in the password.
        // The rule id is then added if missing or removed if present, so the list follows the
        // latest text. Example: rules A "[A-Z]" and B ".{8,}" give [A] for "Abc" and [A, B] for
        // "Abcdefgh"; editing back to "abc" removes A. Rules with no regex or no id are left as
        // they were, and a regex that Pattern cannot compile throws PatternSyntaxException out of
        // this method.
        if(policies != null)
        {
            for(PasswordRule item : policies)
            {
                String regex = item.clientSideRegex;
                if(regex != null)
                {
                    String id = item.ruleId;
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(password);
                    boolean isMatch = matcher.find();
                    if (isMatch) {
                        if (id != null && !satisfiedRules.contains(id)) {
                            satisfiedRules.add(id);
                        }
                    }
                    else {
                        if(id != null && satisfiedRules.contains(id))
                        {
                            satisfiedRules.remove(id);
                        }
                    }

                }

            }
        }

        // Returns the field itself rather than a copy, so callers and the adapter see later
        // changes.
        return satisfiedRules;
    }

    /**
     * Method is used to fetch the latest Password Rules.
     */

    public final void fetchPasswordPolicies()
    {
        //call api to fetch password policies
        String url = AppUtils.concatToString(getString(R.string.ums_base_url),getString(R.string.user_password_complexity_url));
        // When offline, the error is tagged RulesTask so the dialog's Retry calls this method
        // again; when online, the task is created once and reused.
        if(AppUtils.isNetworkAvailable(presenter.context))
        {
            presenter.view.showProgress();
            if(presenter.rulesTask == null)
                presenter.rulesTask = new RulesTask();
            presenter.rulesTask.execute(new RulesRequest(url), presenter.listener);
        }
        else
        {
            presenter.view.showNetworkError(RulesTask.class);
        }
    }

    /**
     * Method is used to make a call to fetch user details from server
     */
    public final void fetchProfile()
    {
        // Unlike the other two calls, this URL is the profile string alone, with no base URL
        // prefix. When offline, the UserIdTask tag makes Retry call fetchProfile again.
        String url = getString(R.string.profile_url);
        if(AppUtils.isNetworkAvailable(presenter.context))
        {
            presenter.view.showProgress();
            if(presenter.userIdTask == null)
                presenter.userIdTask = new UserIdTask();
            presenter.userIdTask.execute(new UserIdRequest(url), presenter.listener);
        }
        else
        {
            presenter.view.showNetworkError(UserIdTask.class);
        }
    }

    /**
     * The method checks if the new password entered matched with all the rules provided.
     *
     * @return true if every rule with an id is satisfied.
     */
    public final boolean arePoliciesSatisfied()
    {
        // Compares only counts: the number of rules with a non-null id against the size of
        // satisfiedRules, not which ids it holds. Example: three rules with ids and satisfiedRules
        // [A, B, C] give true, while [A, B] gives false. A rule with an id but no regex is never
        // added by updateSatisfiedRules, so the two counts can't match while it is present. With
        // no rules loaded, the result is true only while satisfiedRules is empty.
        boolean arePolicyMatched=false;
        ArrayList<String> ruleIds = new ArrayList<>();
        if(policies != null)
        {
            for(PasswordRule policy : policies)
            {
                if(policy.ruleId != null)
                    ruleIds.add(policy.ruleId);
            }

        }
        if(ruleIds.size() == (satisfiedRules != null ? satisfiedRules.size():0))
            arePolicyMatched = true;
        return arePolicyMatched;
    }

    @Override
    public void onRulesLoaded(List<PasswordRule> passwordPolicies) {
        // Replaces any earlier rules; the form stays hidden until this method first runs.
        policies = passwordPolicies;
        //Enable the layout after fetching Rules
        resetPasswordView.setVisibility(View.VISIBLE);
        Snackbar.make(resetPasswordView,getString(R.string.password_expiry_message),Snackbar.LENGTH_LONG).show();
        //Populate Recycler view to display Rules
        policyList.setHasFixedSize(true);
        policyList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Matching the field's current text first means the adapter starts with the ids that text
        // already meets, and it keeps the satisfiedRules instance this call returns.
        policyAdapter = new PasswordRulesAdapter(policies,updateSatisfiedRules(newPasswordField.getText().toString()));
        policyList.setAdapter(policyAdapter);
    }

    @Override
    public void onUserIdLoaded(UserIdResponse userIdResponse) {
        // Rules are requested only after the id arrives, which keeps the profile and rules loads
        // in order.
        userId = userIdResponse.id;
        fetchPasswordPolicies();
    }

    @Override
    public void onPasswordChanged(String result) {
        // The changed password ends this session: the login screen shows the server's message.
        logoutWithMessage(result);
    }

    @Override
    public void showProgress() {
       // Indeterminate and not cancelable. Each call replaces the stored dialog, and hideLoading
       // dismisses only the one stored last.
       progressDialog =  ProgressDialog.show(this,null,getString(R.string.please_wait), true,false);
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that is still showing, so an extra call does nothing.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onTokenError(String message) {
        // A token error ends the session the same way as a successful password change.
        logoutWithMessage(message);
    }

    /**
     * Method is used to display the error received from the server.
     *
     * @param errorResponseText error response received from server
     * @param task class identifying the source of the error
     */
    @Override
    public void onRequestFailed(@NonNull String errorResponseText, Class task) {
        // The task tag is passed through so the dialog can offer Retry for a failed load.
        showErrorDialog(getString(R.string.err_loading_title),errorResponseText, task);
    }

    /**
     * Method is used to display the network error and allow user to retry the operation.
     *
     * @param task class identifying the source of the error
     */
    @Override
    public void showNetworkError(Class task) {
        showErrorDialog(getString(R.string.network_error_title),getString(R.string.network_error), task);

    }

    /**
     * Method shows the error dialog, with a retry button for failed loads
     * @param title Title for the dialog
     * @param message error message to be displayed in dialog
     * @param task class identifying the source of the error
     */

    public final void showErrorDialog(@NonNull String title, @NonNull String message, Class task)
    {
        // Inflated against the content root to get layout parameters but not attached to it,
        // because the dialog hosts the view.
        ViewGroup mRoot = (ViewGroup) findViewById(android.R.id.content);
        View alertLayout =LayoutInflater.from(this).inflate(R.layout.view_custom_dialog, mRoot, false) ;
        ((TextView) alertLayout.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) alertLayout.findViewById(R.id.tv_dialog_message)).setText(message);
        Animation bouncingAnim = AnimationUtils.loadAnimation(this, R.anim.shaking);
        alertLayout.startAnimation(bouncingAnim);
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
        builder.setView(alertLayout);
        // Not cancelable, so only the button closes the dialog and triggers any retry.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        TextView okButton = (TextView) alertLayout.findViewById(R.id.tv_ok);
        // Any tag other than ChangePasswordTask, including null, labels the button Retry.
        if(task != ChangePasswordTask.class)
            okButton.setText(R.string.retry);


        // Dismisses first, then reruns the load named by the tag: RulesTask fetches the rules
        // again, UserIdTask fetches the profile again, and any other tag only closes the dialog.
        okButton.setOnClickListener(view -> {
            dialog.dismiss();
            if(task == RulesTask.class)
                fetchPasswordPolicies();
            else if(task == UserIdTask.class)
                fetchProfile();
        });
        dialog.show();
    }

    /**
     * Accessors used by the new password field's focus listener and text watcher.
     */
    public static String getPolicyDescriptions(ResetPasswordActivity activity) {
        // Appends each rule's message followed by a newline, in rule order; with no rules loaded,
        // the starting text is returned unchanged.
        List<PasswordRule> rules = activity.policies;
        String text = "";
        if (rules != null) {
            for (PasswordRule rule : rules) {
                text = AppUtils.concatToString(text, rule.getMessage(), "\n");
            }
        }
        return text;
    }

    public static EditText getNewPasswordField(ResetPasswordActivity activity) {
        return activity.newPasswordField;
    }

    public static PasswordRulesAdapter getPolicyAdapter(ResetPasswordActivity activity) {
        return activity.policyAdapter;
    }

    public static List<PasswordRule> getPolicies(ResetPasswordActivity activity) {
        return activity.policies;
    }

    public static RecyclerView getPolicyList(ResetPasswordActivity activity) {
        return activity.policyList;
    }

    public static boolean checkPoliciesSatisfied(ResetPasswordActivity activity) {
        return activity.arePoliciesSatisfied();
    }

    public static Button getUpdateButton(ResetPasswordActivity activity) {
        return activity.updateButton;
    }

    public static View getPasswordPolicyView(ResetPasswordActivity activity) {
        return activity.passwordPolicyView;
    }

    /**
     * Replaces the shared list; an adapter built earlier still holds the previous instance.
     */
    public static ArrayList<String> setSatisfiedRules(ResetPasswordActivity activity, ArrayList<String> rules) {
        activity.satisfiedRules = rules;
        return rules;
    }

    public static PasswordRulesAdapter setPolicyAdapter(ResetPasswordActivity activity, PasswordRulesAdapter adapter) {
        activity.policyAdapter = adapter;
        return adapter;
    }

    /**
     * Runs updateSatisfiedRules, so it changes the activity's satisfiedRules as well as returning
     * it.
     */
    public static ArrayList<String> matchPassword(ResetPasswordActivity activity, String password) {
        return activity.updateSatisfiedRules(password);
    }
}
