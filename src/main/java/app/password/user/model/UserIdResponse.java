/*
 * Reply of the user id lookup; Gson reads the JSON "id" key into id, leaving null when it is
 * absent.
 */
package app.password.user.model;

import app.common.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserIdResponse extends BaseResponse {
    @SerializedName("id")
    @Expose
    public String id;
}
