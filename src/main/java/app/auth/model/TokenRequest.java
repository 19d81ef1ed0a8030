/*
 * Holds the endpoint URL plus the raw body string for a token request.
 */
package app.auth.model;

import app.common.base.UrlModel;

public class TokenRequest extends UrlModel {
    /**
     * TokenTask sends this string unchanged as the POST body.
     */
    public String detail;
    public TokenRequest(String detail, String url) {
        super(url);
        this.detail = detail;
    }
}
