/*
 * Presenter for passcode entry: compares the typed passcode with the expected one and reports
 * success or error to the view.
 */
package app.enterpass.presenter;

import base.AuthenticatedCallback;
import base.AuthenticatedRequestPresenter;
import app.common.base.BaseResponse;
import app.enterpass.view.EnterPassView;
import app.network2.RequestTarget;

public class EnterPassPresenter extends AuthenticatedRequestPresenter implements AuthenticatedCallback {

    public EnterPassView view;

    public EnterPassPresenter(EnterPassView v) {
        super(v);
        this.view = v;
    }

    @Override
    public void onRequestSuccess(RequestTarget target, BaseResponse response) {

    }

    @Override
    public void onRequestError(RequestTarget target, int errorCode, String errorMessage) {

    }

    /**
     * Nothing is reported until both strings have the same length. With a 4-character code, 3
     * typed characters give no result; the 4th gives onSuccess or showError. The comparison is
     * case-sensitive.
     */
    public void checkMatch(String toEvaluate, String expectedEquals) {

        if (toEvaluate.length() != expectedEquals.length()) return;

        if (toEvaluate.equals(expectedEquals)) view.onSuccess();
        else view.showError();
    }
}
