package app.login.view;

import base.LogoutCallback;
import app.auth.model.TokenResponse;

/**
 * LoginPresenter always calls hideProgress before any result or error callback.
 */
public interface LoginView extends LogoutCallback {
    void showProgress2();
    void showEmailError();
    void showPasswordError();
    void hideProgress();
    void showAppUpdate(TokenResponse tokenResponse);
    void showEmptyFieldError();
    void onLogoutResult(boolean logoutSucceeded);
    void onTokenError(String message);
    void onLogoutError(String message);
}
