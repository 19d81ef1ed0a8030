/*
 * Holds only the URL for the user id lookup.
 */
package app.password.user.model;

import app.common.base.UrlModel;

public class UserIdRequest extends UrlModel {
    public UserIdRequest(String url) {
        super(url);
    }
}
