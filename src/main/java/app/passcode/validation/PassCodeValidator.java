/*
 * Checks pass codes held as strings, and a null code fails every check. The checks are: shorter
 * than a length, exactly a length, or equal to a second code. For example, "123" with length 4 is
 * shorter but does not have the length. Both request callbacks are empty, so replies cause no
 * action here.
 */
package app.passcode.validation;

import app.common.base.BaseResponse;
import app.network2.RequestTarget;
import app.passcode.view.PassCodeView;

import base.AuthenticatedCallback;
import base.AuthenticatedRequestPresenter;

public class PassCodeValidator extends AuthenticatedRequestPresenter implements AuthenticatedCallback {

    public PassCodeValidator(PassCodeView passCodeView) {
        super(passCodeView);
    }

    public boolean isShorterThan(String passCode, int length) {
        return passCode != null && passCode.length() < length;
    }

    public boolean hasLength(String passCode, int length) {
        return passCode != null && passCode.length() == length;
    }

    public boolean matches(String passCode, String validatePassCode) {
        return passCode != null && passCode.equals(validatePassCode);
    }

    @Override
    public void onRequestSuccess(RequestTarget request, BaseResponse baseResponse) {

    }

    @Override
    public void onRequestError(RequestTarget request, int errorCodes, String errorMessage) {
    }
}
