/*
 * Pairs an app id with the id of the group chosen within that app; both are given at construction
 * and can be replaced later through setters.
 */
package app.model.groups;

public class SelectedGroupModel {

    public String appId;

    public String selectedGroupId;

    public SelectedGroupModel(String appId, String selectedGroupId) {
        this.appId = appId;
        this.selectedGroupId = selectedGroupId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSelectedGroupId() {
        return selectedGroupId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSelectedGroupId(String selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

}
