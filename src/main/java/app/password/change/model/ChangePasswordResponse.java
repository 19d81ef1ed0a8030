/*
 * Reply to a password change; Gson puts the "Result" value into result, which stays null if the
 * key is missing.
 */
package app.password.change.model;

import app.common.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse extends BaseResponse {
    @SerializedName("Result")
    @Expose
    public String result = null;
}
