/*
 * Turns network outcomes for the login screen into view calls. Success and failure both hide the
 * progress indicator first. The concrete task class then picks the handler: token results go to
 * the token callbacks, and logout results go to the logout callbacks. The two task fields are
 * public and are not assigned in this class.
 */
package app.login.contract;

import app.common.base.BaseResponse;
import base.AuthenticatedRequestPresenter;
import app.network2.RequestTarget;
import app.auth.model.TokenResponse;
import app.auth.logout.LogoutResponse;
import app.auth.task.LogoutTask;
import app.auth.task.TokenTask;
import app.login.view.LoginView;

public class LoginPresenter extends AuthenticatedRequestPresenter implements LoginContract {
    public TokenTask tokenTask;
    public LogoutTask logoutTask;
    public LoginView view;


    public LoginPresenter(LoginView view) {
        super(view);
        // Kept typed as LoginView so the login-specific callbacks can be reached; the superclass
        // receives the same object.
        this.view = view;
    }
    /**
     * Accepts any non-empty string, including whitespace only; null or empty shows the language
     * picker and returns false.
     */
    public boolean validateField(String field) {
        if (field != null && field.length() > 0) {
            return true;
        }
        view.showLanguagePicker();
        return false;
    }
    @Override
    public void onRequestSuccess(RequestTarget task, BaseResponse response) {
        view.hideProgress();
        // Task and response types must both match; any other pairing is ignored once progress is
        // hidden.
        if (task instanceof TokenTask && response instanceof TokenResponse) {
            TokenResponse tokenResponse = (TokenResponse) response;
            view.onTokenReceived(tokenResponse);
        } else if(task instanceof LogoutTask && response instanceof LogoutResponse) {
            view.onLogoutResult(((LogoutResponse)response).succeeded);
        }
    }
    /**
     * statusCode is not used, so only the message reaches the view.
     */
    @Override
    public void onRequestError(RequestTarget task, int statusCode, String message) {
        view.hideProgress();
        if(task instanceof TokenTask) {
            view.onTokenError(message);
        } else if(task instanceof LogoutTask) {
            view.onLogoutError(message);
        }
    }
}
