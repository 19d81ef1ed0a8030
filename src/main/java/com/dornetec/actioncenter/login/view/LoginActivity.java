/*
 * Runs the sign-in screen. The trimmed user name and password are sent as a password-grant token
 * request, and a received token is saved before a second request fetches password expiry.
 * onLogoutResult then picks the next screen (password reset, passcode creation or passcode entry)
 * and finishes this activity. Network work uses the LoginPresenter's context, tasks, listener and
 * view fields, while results arrive through the LoginView methods. Choosing a language stores it
 * and restarts this activity, and onDestroy cancels any token or expiry request still pending.
 */
package com.dornetec.actioncenter.login.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.update.gate.GateActivity;
import app.common.format.AppUtils;
import app.common.format.SessionPrefs;
import app.auth.model.TokenRequest;
import app.auth.model.TokenResponse;
import app.auth.logout.LogoutRequest;
import app.login.contract.LoginPresenter;
import app.auth.task.LogoutTask;
import app.auth.task.TokenTask;
import app.login.view.LoginTextWatcher;
import app.login.view.LoginView;

import com.android.volley.Request;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;
import com.dornetec.actioncenter.createpass.view.CreatePassCodeActivity;
import com.dornetec.actioncenter.enterpass.view.EnterPasswordActivity;
import com.dornetec.actioncenter.forgotpassword.view.ForgotPasswordActivity;
import com.dornetec.actioncenter.resetpassword.view.ResetPasswordActivity;
import com.dornetec.actioncenter.signup.view.DemoActivity;

public class LoginActivity extends GateActivity implements LoginView, View.OnClickListener {

    public LoginPresenter loginPresenter;
    public ProgressDialog loginProgressDialog;
    public EditText userNameField;
    public EditText passwordField;
    public Button signInButton;
    public ImageView passwordVisibilityButton;
    public LinearLayout loginLayout;
    /**
     * Index of the language tapped in the picker. It is -1 while no row has been tapped since the
     * last save.
     */
    public int selectedLanguage = -1;
    /**
     * While this is true the password is masked, and the next tap on the eye button reveals it.
     */
    public boolean passwordVisible = true;
    /**
     * One watcher instance is shared by both input fields.
     */
    public TextWatcher textWatcher = new LoginTextWatcher(this);

    public static EditText getUserNameField(LoginActivity activity) {
        return activity.userNameField;
    }

    public static EditText getPasswordField(LoginActivity activity) {
        return activity.passwordField;
    }

    public static Button getSignInButton(LoginActivity activity) {
        return activity.signInButton;
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_in:
                {
                    BaseApplication.instance.sendEvent(getString(R.string.login_process),
                            getString(R.string.clicked));
                    // The keyboard is hidden before the request starts, so the progress dialog and
                    // any snackbar are not covered.
                    hideKeyboard(view, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    LoginPresenter presenter = loginPresenter;
                    String userName = userNameField.getText().toString().trim();
                    // Both fields are trimmed, so leading or trailing spaces in the password are
                    // never sent.
                    String password = passwordField.getText().toString().trim();
                    String loginUrl = getString(R.string.login_url);
                    if (AppUtils.isNetworkAvailable(presenter.context)) {
                        presenter.view.showLoginProgress();
                        if (presenter.tokenTask == null) {
                            presenter.tokenTask = new TokenTask();
                        }
                        // form-encoded token request body; credentials are URL-encoded
                        String body = "grant_type=password&username=" + Uri.encode(userName)
                                + "&password=" + Uri.encode(password)
                                + "&scope=userinfo openid profile offline_access";
                        // For a password of a&b=c the body carries a%26b%3Dc, so those characters
                        // cannot split into extra form fields. The token task is created on the
                        // first sign-in and reused after that.
                        TokenRequest request = new TokenRequest(body, loginUrl);
                        presenter.tokenTask.execute(request, presenter.listener);
                    } else {
                        presenter.view.showSignInNetworkError();
                    }
                    // The password is cleared whether the request was sent or the device was
                    // offline, so every attempt needs it typed again.
                    passwordField.setText("");
                    break;
                }
            case R.id.iv_password_visibility:
                {
                    BaseApplication.instance.sendEvent(getString(R.string.password_show_hide_process),
                            getString(R.string.clicked));
                    // A null transformation shows plain text, and the icon switches to match the
                    // new state.
                    if (passwordVisible) {
                        passwordField.setTransformationMethod(null);
                        passwordVisibilityButton.setImageResource(R.drawable.ic_eye_hide);
                        passwordVisible = false;
                    } else {
                        passwordField.setTransformationMethod(new PasswordTransformationMethod());
                        passwordVisibilityButton.setImageResource(R.drawable.ic_eye);
                        passwordVisible = true;
                    }
                    // move cursor to last character, when showing or hiding selected text
                    passwordField.setSelection(passwordField.length());
                    break;
                }
            case R.id.tv_forgot_password:
                // Forgot-password and sign-up taps only log an event and open their screen,
                // leaving this activity running.
                BaseApplication.instance.sendEvent(getString(R.string.forgot_password_process),
                        getString(R.string.clicked));
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
            case R.id.tv_sign_up:
                BaseApplication.instance.sendEvent(getString(R.string.signup_process),
                        getString(R.string.clicked));
                startActivity(new Intent(this, DemoActivity.class));
                break;
            default:
                break;
        }
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow();
        // The stored session is cleared first, every time this screen is created.
        SessionPrefs.getInstance().clearSession();
        setContentView(R.layout.activity_login);
        loginPresenter = new LoginPresenter(this);
        loginLayout = (LinearLayout) findViewById(R.id.view_login);
        // contentView belongs to the base class and is the anchor for the password-expiry and
        // logout-error snackbars.
        contentView = loginLayout;
        userNameField = (EditText) findViewById(R.id.et_user_name);
        userNameField.addTextChangedListener(textWatcher);
        passwordField = (EditText) findViewById(R.id.et_password);
        passwordField.addTextChangedListener(textWatcher);
        findViewById(R.id.tv_forgot_password).setOnClickListener(this);
        signInButton = (Button) findViewById(R.id.btn_sign_in);
        signInButton.setOnClickListener(this);
        findViewById(R.id.tv_sign_up).setOnClickListener(this);
        passwordVisibilityButton = (ImageView) findViewById(R.id.iv_password_visibility);
        passwordVisibilityButton.setOnClickListener(this);
        // The login layout is made visible, and a message shown, only when validateField accepts
        // the stored language.
        if (loginPresenter.validateField(SessionPrefs.getInstance().getCurrentLanguage())) {
            loginLayout.setVisibility(View.VISIBLE);
            //Code to get extra's intent for logout message and Show confirmation message
            Intent intent = getIntent();
            if (intent != null) {
                // A logout message in the intent takes priority. Only when it is null or empty
                // does the confirmation flag show the token-expiry message.
                String logoutMessage = intent.getStringExtra("LOGOUT_MESSAGE");
                if (!AppUtils.isNullOrEmpty(logoutMessage)) {
                    Snackbar.make(loginLayout, logoutMessage, Snackbar.LENGTH_LONG).show();
                } else if (intent.getBooleanExtra("IS_SHOW_CONFIRMATION_MESSAGE",
                        false)) {
                    Snackbar.make(loginLayout, R.string.err_token_expire, Snackbar.LENGTH_LONG).show();
                }
            }

        }

    }

    @Override public void showLoginProgress() {
        // Each call opens a new indeterminate dialog that cannot be cancelled and keeps only the
        // latest one in the field, so hideProgress closes only that one.
        loginProgressDialog = ProgressDialog
                .show(this, null, getString(R.string.please_wait), true, false);
    }

    @Override public void hideProgress() {
        if (loginProgressDialog != null && loginProgressDialog.isShowing()) {
            loginProgressDialog.dismiss();
        }
    }

    @Override public void showPasswordError() {
        Snackbar snackbar =
                Snackbar.make(contentView, getString(R.string.network_error), Snackbar.LENGTH_LONG);
        // Retry repeats only the expiry fetch, because the token was already saved.
        snackbar.setAction(R.string.retry, v -> fetchPasswordExpiry());
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        snackbar.show();
    }

    @Override public void showSignInNetworkError() {
        Snackbar.make(loginLayout, getString(R.string.network_error), Snackbar.LENGTH_LONG).show();
    }

    @Override public void showLanguagePicker() {
        String[] supportedLanguages = getResources().getStringArray(R.array.supported_languages);
        String[] languagesCode =
                getResources().getStringArray(R.array.supported_languages_codes);
        // Initialize an AlertDialog builder instance
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.language);
        builder.setCancelable(false);
        // Index 0 is only shown as checked; selectedLanguage stays -1 until a row is tapped.
        builder.setSingleChoiceItems(supportedLanguages, 0, (dialog, selected) -> {
            selectedLanguage = selected;
        });
        builder.setPositiveButton(R.string.save, (dialog, which) -> {
            // Relaunch the login with selected language.
            String language;
            // The code comes from the codes array at the same index, so both arrays must list the
            // languages in the same order. Saving without tapping stores the default language
            // rather than the checked first entry.
            if (selectedLanguage >= 0) {
                language = languagesCode[selectedLanguage];
                SessionPrefs.getInstance().setCurrentLanguage(language);
                selectedLanguage = -1;
            } else {
                language = AppUtils.getDefaultLanguage();
                SessionPrefs.getInstance().setCurrentLanguage(language);
            }
            // The activity finishes and starts again with CLEAR_TOP, so onCreate runs with the new
            // language already stored.
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override public void onLogoutResult(boolean requestPasswordChange) {
        Intent intent;
        // A required password change opens reset. Otherwise a missing stored passcode opens
        // passcode creation, and an existing one opens passcode entry. This activity finishes in
        // every case.
        if (requestPasswordChange) {
            intent = new Intent(this, ResetPasswordActivity.class);
            startActivity(intent);
        } else {
            if (SessionPrefs.getInstance().getPasscode() == null) {
                intent = new Intent(this, CreatePassCodeActivity.class);
            } else {
                intent = new Intent(this, EnterPasswordActivity.class);
            }
            startActivity(intent);
        }
        finish();
    }

    @Override public void onTokenError(String errorCode) {
        // The block code is compared ignoring case and gets a dialog that cannot be cancelled,
        // whose OK only closes it. Any other code is shown as the snackbar text itself.
        if (errorCode.equalsIgnoreCase(getString(R.string.user_block_error_code))) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            String message = getString(R.string.user_block_message);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, null);

            builder.create().show();
        } else {
            Snackbar.make(loginLayout, errorCode, Snackbar.LENGTH_LONG).show();
        }

    }

    @Override public void onTokenReceived(TokenResponse response) {
        // The token is saved before the expiry fetch, so a retry from the snackbars repeats only
        // the expiry call and not the sign-in.
        AppUtils.saveToken(response);
        fetchPasswordExpiry();
    }

    @Override public void onLogoutError(String errorMessage) {
        Snackbar snackbar = Snackbar.make(contentView, errorMessage, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.retry, v -> fetchPasswordExpiry());
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        snackbar.show();
    }

    @Override public void fetchPasswordExpiry() {
        LoginPresenter presenter = loginPresenter;
        // The expiry URL is the base URL followed by the expiry path.
        String url = AppUtils.concat(new Object[]{getString(R.string.ums_base_url),
                getString(R.string.user_password_expiry_url)});
        if (AppUtils.isNetworkAvailable(presenter.context)) {
            presenter.view.showLoginProgress();
            // The expiry task is created on first use and reused; when offline no request is made
            // and showPasswordError offers a retry.
            if (presenter.logoutTask == null) {
                presenter.logoutTask = new LogoutTask();
            }
            presenter.logoutTask.execute(new LogoutRequest(url), presenter.listener);
        } else {
            presenter.view.showPasswordError();
        }
    }

    @Override public void onDestroy() {
        // cancel pending requests
        LoginPresenter presenter = loginPresenter;
        // The token task's Volley request is cancelled so its response is not delivered. The
        // expiry task is cancelled through its own method, and both happen before super.onDestroy.
        TokenTask tokenTask = presenter.tokenTask;
        if (tokenTask != null) {
            Request request = tokenTask.task;
            if (request != null) {
                request.cancel();
            }
        }
        LogoutTask expiryTask = presenter.logoutTask;
        if (expiryTask != null) {
            expiryTask.cancel();
        }
        super.onDestroy();
    }

}
