/*
 * Callbacks the login presenter drives: progress and error display, token and logout results, and
 * the language picker, on top of the inherited logout callback.
 */
package app.login.view;

import base.LogoutCallback;
import app.auth.model.TokenResponse;

public interface LoginView extends LogoutCallback {
    void showLoginProgress();
    void showSignInNetworkError();
    void showPasswordError();
    void hideProgress();
    void onTokenReceived(TokenResponse tokenResponse);
    void showLanguagePicker();
    void onLogoutResult(boolean logoutSucceeded);
    void onTokenError(String message);
    void onLogoutError(String message);
}
