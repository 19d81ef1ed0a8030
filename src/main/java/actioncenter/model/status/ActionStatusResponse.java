/*
 * Holds the status list returned by both the status and transition endpoints; Gson fills
 * actionStatusList from the Result key.
 */
package actioncenter.model.status;

import app.common.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pojo class to hold action status response
 *
 */

public class ActionStatusResponse extends BaseResponse {

    @Expose
    @SerializedName("Result")
    public List<ActionStatus> actionStatusList = null;

    public List<ActionStatus> getActionStatusList() {
        return actionStatusList;
    }

    public void setActionStatusList(List<ActionStatus> actionStatusList) {
        this.actionStatusList = actionStatusList;
    }
}
