/*
 * Body of a logout reply; Gson fills succeeded from the JSON "Result" flag, which defaults to
 * false when absent.
 */
package app.auth.logout;

import app.common.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutResponse extends BaseResponse {

    @SerializedName("Result")
    @Expose
    public boolean succeeded;

}
