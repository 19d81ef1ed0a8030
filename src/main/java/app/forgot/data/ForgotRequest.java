/*
 * Request model for forgot-password calls, carrying only the URL passed to UrlModel.
 */
package app.forgot.data;

import app.common.base.UrlModel;

public class ForgotRequest extends UrlModel {

    public ForgotRequest(String url) {
        super(url);
    }
}
