/*
 * Gson target for the update reply, with the JSON "Result" object mapped to the result model. The
 * presenter casts replies to this type but reads none of its fields.
 */
package app.actioncenter.update;

import app.common.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class ActionStatusUpdateResponse extends BaseResponse {
    @SerializedName("Result")
    public ActionStatusUpdateResultModel actionStatusUpdateResultModel;

    public ActionStatusUpdateResultModel getActionStatusUpdateResultModel() {
        return actionStatusUpdateResultModel;
    }

    public void setActionStatusUpdateResultModel(ActionStatusUpdateResultModel actionStatusUpdateResultModel) {
        this.actionStatusUpdateResultModel = actionStatusUpdateResultModel;
    }
}
