/*
 * Bundles the URL and the four values that ChangePasswordTask writes into its JSON body.
 */
package app.password.change.model;

import app.common.base.UrlModel;

public class ChangePasswordRequest extends UrlModel {
    public String userId;
    public String oldPassword;
    public String confirmPassword;
    public String newPassword;

    /**
     * The new password comes before the confirmation, matching neither the field order nor the
     * JSON key order, so callers must pass them in this order.
     */
    public ChangePasswordRequest(
            String url,
            String id,
            String oldPassword,
            String newPassword,
            String confirmPassword) {
        super(url);
        this.userId = id;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

}
