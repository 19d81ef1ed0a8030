/*
 * Callbacks that the reset-password screen takes from its presenter. They show and hide progress,
 * report network and request failures tagged with the task class that failed, and deliver the
 * loaded user id, the password rules and the result of the change. Token errors and LogoutCallback
 * let the screen end the session.
 */
package app.core.module.password.view;

import app.password.rules.model.PasswordRule;
import app.password.user.model.UserIdResponse;

import base.LogoutCallback;

import java.util.List;

/**
 * The reset-password screen as ChangePasswordPresenter and the screen itself drive it.
 */
public interface ResetPasswordView extends LogoutCallback {
    void showProgress();

    void hideLoading();

    void showNetworkError(Class task);

    void onRequestFailed(String errorResponseText, Class task);

    void onUserIdLoaded(UserIdResponse userIdResponse);

    void onRulesLoaded(List<PasswordRule> passwordPolicies);

    void onPasswordChanged(String result);

    void onTokenError(String message);
}
