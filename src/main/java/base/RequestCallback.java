/*
 * Result callbacks for ApiRequest calls: a parsed response, or an error code and message.
 */
package base;

import app.common.base.BaseResponse;
import app.network.retrofit.ApiRequest;

public interface RequestCallback {
    void onRequestSuccess(ApiRequest apiRequest, BaseResponse baseResponse);
    void onRequestError(ApiRequest apiRequest, int errorCode, String errorMessage);
}
