/*
 * Response to an action-item request whose "Result" key is read as one string; FilterPresenter
 * passes it to the view.
 */
package app.model.action;

import app.common.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ActionResponse extends BaseResponse {

    @SerializedName(value = "Result")
    public String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
