/*
 * Server reply to a create or update request, adding to BaseResponse the Result text that Gson
 * reads from the Result key.
 */
package actioncenter.model;

import app.common.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionResult extends BaseResponse {

    @Expose
    @SerializedName("Result")
    public String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
