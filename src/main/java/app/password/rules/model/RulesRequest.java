/*
 * Holds only the URL for fetching the password rules.
 */
package app.password.rules.model;

import app.common.base.UrlModel;

public class RulesRequest extends UrlModel {
    public RulesRequest(String url) {
        super(url);
    }
}
