/*
 * Base for presenters of ApiRequest calls: it takes the application instance as context and
 * registers itself as the response callback.
 */
package base;

import android.content.Context;

import app.network.retrofit.ApiRequest;

import com.dornetec.actioncenter.common.application.BaseApplication;

public abstract class BaseRequestPresenter implements RequestCallback, ApiRequest.ResponseCallback {

    public Context context;
    public ApiRequest.ResponseCallback listener;

    public BaseRequestPresenter(LogoutCallback callback) {
        context = BaseApplication.instance;
        this.listener = this;
    }
}
