/*
 * Mutable holder for a single app id, given at construction.
 */
package app.model.groups;

public class AppIdModel {

    public String appId;

    public AppIdModel(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
