/*
 * Response of an app update query: the shared BaseResponse fields plus the update data under
 * Result, which stays null when that key is absent.
 */
package model.appupdate;

import app.common.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUpdateResponse extends BaseResponse {
    @SerializedName("Result")
    @Expose
    public AppUpdateInfo appUpdateModel;

    public AppUpdateInfo getAppUpdateModel() {
        return appUpdateModel;
    }

    public void setAppUpdateModel(AppUpdateInfo appUpdateModel) {
        this.appUpdateModel = appUpdateModel;
    }
}
