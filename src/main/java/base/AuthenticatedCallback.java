/*
 * Result callbacks for RequestTarget calls: a parsed response on success, or an error code and
 * message.
 */
package base;

import app.common.base.BaseResponse;
import app.network2.RequestTarget;

public interface AuthenticatedCallback {
    void onRequestSuccess(RequestTarget requestTarget, BaseResponse baseResponse);
    void onRequestError(RequestTarget requestTarget, int errorCode, String errorMessage);
}
