/*
 * UrlModel subtype that adds nothing but its own type and is built from a URL string.
 */
package model.appupdate;

import app.common.base.UrlModel;

public class AppUpdateUrlModel extends UrlModel {

    public AppUpdateUrlModel(String url) {
        super(url);
    }
}
