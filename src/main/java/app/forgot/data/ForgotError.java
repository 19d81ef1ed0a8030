package app.forgot.data;

import app.common.base.UrlModel;

/**
 * Carries the URL that ForgotPasswordModel.execute sends its request to.
 */
public class ForgotError extends UrlModel {

    public ForgotError(String url) {
        super(url);
    }
}
