/*
 * Wraps the application-groups response: the "Result" array becomes a list of AppItemModel, which
 * AppGroupPresenter indexes by value to attach each item to its AppMetaData.
 */
package app.model.items;

import app.common.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AppItemListResponse extends BaseResponse {

    @Expose
    @SerializedName(value = "Result")
    public List<AppItemModel> appItemList = null;

    public List<AppItemModel> getAppItemList() {
        return appItemList;
    }

    public void setAppItemList(List<AppItemModel> appItemList) {
        this.appItemList = appItemList;
    }

}
