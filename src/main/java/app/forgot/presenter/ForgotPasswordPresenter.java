/*
 * Turns forgot-password request outcomes into view updates: both callbacks hide progress first,
 * then act only when the target is a ForgotPasswordModel.
 */
package app.forgot.presenter;

import base.AuthenticatedRequestPresenter;
import app.common.base.BaseResponse;
import app.forgot.data.ForgotResult;
import app.forgot.network.ForgotPasswordModel;
import app.forgot.view.ForgotPasswordView;
import app.network2.RequestTarget;

public class ForgotPasswordPresenter extends AuthenticatedRequestPresenter implements ForgotPasswordContract {

    public ForgotPasswordView view;
    public ForgotPasswordModel model;

    public ForgotPasswordPresenter(ForgotPasswordView v) {
        super(v);
        this.view = v;
    }

    @Override
    public void onRequestSuccess(RequestTarget target, BaseResponse response) {

        view.hideProgress();

        // A success whose response is not a ForgotResult only hides progress.
        if (target instanceof ForgotPasswordModel && response instanceof ForgotResult) {
            view.showForgotResult((ForgotResult) response);
        }

    }

    @Override
    public void onRequestError(RequestTarget target, int errorCode, String errorMessage) {

        view.hideProgress();

        if (target instanceof ForgotPasswordModel) {
            // The error message is shown as received; errorCode is not used.
            view.showMessage(errorMessage);
        }

    }
}
