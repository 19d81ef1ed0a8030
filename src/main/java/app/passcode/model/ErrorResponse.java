/*
 * Carries only a URL, passed to UrlModel, which ActionCallback reads to send.
 */
package app.passcode.model;

import app.common.base.UrlModel;

public class ErrorResponse extends UrlModel {
    public ErrorResponse(String url) {
        super(url);
    }
}
