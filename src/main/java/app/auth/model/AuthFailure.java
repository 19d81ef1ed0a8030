package app.auth.model;

import app.common.base.UrlModel;

/**
 * TokenTask builds its request from this URL and passes detail along with it.
 */
public class AuthFailure extends UrlModel {
    public String detail;
    public AuthFailure(String detail, String url) {
        super(url);
        this.detail = detail;
    }
}
