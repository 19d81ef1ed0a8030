/*
 * Carries only the endpoint URL for a logout call, handing it to UrlModel.
 */
package app.auth.logout;

import app.common.base.UrlModel;

public class LogoutRequest extends UrlModel {
    public LogoutRequest(String url) {
        super(url);
    }
}
