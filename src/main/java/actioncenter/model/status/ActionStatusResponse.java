package actioncenter.model.status;

import app.common.base.BaseResponse;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

import java.util.List;

/**
 * Pojo class to hold action status response
 *
 */

public class ActionStatusResponse extends BaseResponse {

    /**
     * Defaults to null, so callers must handle a null list when none was set.
     */
    @a_2
    @c_2("Result")
    public List<ActionStatus> actionStatusList = null;

    public List<ActionStatus> getActionStatusList() {
        return actionStatusList;
    }

    public void setActionStatusList(List<ActionStatus> actionStatusList) {
        this.actionStatusList = actionStatusList;
    }
}
