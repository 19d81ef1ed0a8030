/*
 * Routes the results of three password-screen requests to a ResetPasswordView: the user id lookup,
 * the rule list fetch and the password change. Each outcome first hides the loading indicator, and
 * then the concrete task class picks the view callback. Failures from all three share one
 * callback, tagged with the task's class so the view can tell them apart.
 */
package app.password.change.contract;

import app.common.base.BaseResponse;
import base.AuthenticatedRequestPresenter;
import app.network2.RequestTarget;
import app.password.change.model.ChangePasswordResponse;
import app.password.rules.model.RulesResponse;
import app.password.user.model.UserIdResponse;
import app.password.task.ChangePasswordTask;
import app.password.task.RulesTask;
import app.password.task.UserIdTask;
import app.core.module.password.view.ResetPasswordView;

public class ChangePasswordPresenter extends AuthenticatedRequestPresenter implements ChangePasswordContract {
    public ResetPasswordView view;
    public UserIdTask userIdTask;
    public RulesTask rulesTask;
    public ChangePasswordTask changePasswordTask;


    public ChangePasswordPresenter(ResetPasswordView view) {
        super(view);
        // Kept with its concrete type for the screen-specific callbacks; the superclass receives
        // the same object.
        this.view = view;
    }

    @Override
    public void onRequestSuccess(RequestTarget task, BaseResponse response) {
        view.hideLoading();

        // Task and response types must agree; any other pairing is dropped once loading is hidden.
        if (task instanceof UserIdTask && response instanceof UserIdResponse) {
            UserIdResponse userIdResponse = (UserIdResponse) response;
            view.onUserIdLoaded(userIdResponse);
        } else if (task instanceof RulesTask && response instanceof RulesResponse) {
            RulesResponse rulesResponse = (RulesResponse) response;
            // Only the rule list is passed on, and it is null if the reply lacked "Result".
            view.onRulesLoaded(rulesResponse.rules);
        } else if (task instanceof ChangePasswordTask && response instanceof ChangePasswordResponse) {
            ChangePasswordResponse changePasswordResponse = (ChangePasswordResponse) response;
            // The result goes to the view as its raw string, without parsing.
            view.onPasswordChanged(changePasswordResponse.result);
        }

    }
    /**
     * statusCode is ignored, and a task of any other type only hides loading.
     */
    @Override
    public void onRequestError(RequestTarget task, int statusCode, String message) {
        view.hideLoading();
        if(task instanceof UserIdTask) {
            view.onRequestFailed(message, UserIdTask.class);
        } else if(task instanceof RulesTask) {
            view.onRequestFailed(message, RulesTask.class);
        } else if(task instanceof ChangePasswordTask) {
            view.onRequestFailed(message, ChangePasswordTask.class);
        }
    }
}
