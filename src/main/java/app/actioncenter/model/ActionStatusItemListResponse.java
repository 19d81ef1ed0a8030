/*
 * Gson target for the transitions reply: the JSON "Result" array maps into the list. The list
 * stays null when that key is absent, so readers check it for null or empty first.
 */
package app.actioncenter.model;

import app.common.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionStatusItemListResponse extends BaseResponse {
    @Expose
    @SerializedName("Result")
    public List<ActionStatusItemModel> actionStatusItemModelList = null;

    public List<ActionStatusItemModel> getActionStatusItemModelList() {
        return actionStatusItemModelList;
    }

    public void setActionStatusItemModelList(List<ActionStatusItemModel> actionStatusItemModel) {
        this.actionStatusItemModelList = actionStatusItemModel;
    }
}
