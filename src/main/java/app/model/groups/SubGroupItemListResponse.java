/*
 * Wraps the sub-group response: the "Result" array becomes a list of SubGroupItemModel, null if
 * the key is absent. SubGroupPresenter hands this response to SubgroupView.
 */
package app.model.groups;

import app.common.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SubGroupItemListResponse extends BaseResponse {

    @Expose
    @SerializedName(value = "Result")
    public List<SubGroupItemModel> subGroupItemList = null;

    public List<SubGroupItemModel> getSubGroupItemList() {
        return subGroupItemList;
    }

    public void setSubGroupItemList(List<SubGroupItemModel> subGroupItemList) {
        this.subGroupItemList = subGroupItemList;
    }

}
