/*
 * Callbacks the forgot-password screen implements: progress, network errors, the parsed result, a
 * plain message and inherited logout handling.
 */
package app.forgot.view;

import base.LogoutCallback;
import app.forgot.data.ForgotResult;

public interface ForgotPasswordView extends LogoutCallback {
    void showProgress();
    void hideProgress();
    void showNetworkError();
    void showForgotResult(ForgotResult response);
    void showMessage(String message);
}
