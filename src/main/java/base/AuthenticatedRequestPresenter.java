/*
 * Stores the logout callback, takes the application instance as its context, and registers itself
 * as its own RequestTarget listener.
 */
package base;

import android.content.Context;

import app.network2.RequestTarget;

import com.dornetec.actioncenter.common.application.BaseApplication;

/**
 * Classe base para Presenters de chamadas usando a classe {@link RequestTarget}
 */
public abstract class AuthenticatedRequestPresenter implements AuthenticatedCallback, RequestTarget.Listener {

    public Context context;
    public RequestTarget.Listener listener;
    public LogoutCallback logoutCallback;

    public AuthenticatedRequestPresenter(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
        // Read at construction, so BaseApplication.instance must already be set.
        context = BaseApplication.instance;
        this.listener = this;
    }
}
