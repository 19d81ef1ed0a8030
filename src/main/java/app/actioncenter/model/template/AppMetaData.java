/*
 * Holds one application's metadata as Gson reads it from JSON, with each exposed field bound to
 * the key in its @SerializedName. MetaDataResponse carries a list of these objects.
 * AppGroupPresenter walks that list and caches each mobile template configuration under its
 * identifier. When the groups response arrives, it attaches the matching AppItemModel. The object
 * can be changed through plain getters and setters and does no checking of its own.
 */
package app.actioncenter.model.template;

import app.actioncenter.model2.Icon;
import app.model.items.AppItemModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AppMetaData {

    @Expose
    @SerializedName(value = "appId")
    public String appId;

    @Expose
    @SerializedName(value = "applicationName")
    public String applicationName;

    @Expose
    @SerializedName(value = "applicationShortName")
    public String applicationShortName;

    @Expose
    @SerializedName(value = "icon")
    public Icon appIcon;

    @Expose
    @SerializedName(value = "actionGetEndPoint")
    public String actionGetEndPoint;

    @Expose
    @SerializedName(value = "actionPostEndPoint")
    public String actionPostEndPoint;

    @Expose
    @SerializedName(value = "groupInformationEndPoint")
    public String groupInformationEndPoint;

    /**
     * Boxed Boolean, so a missing key leaves it null rather than false; unboxing the result of
     * getIsSubGroupingEnabled into a boolean would then throw.
     */
    @Expose
    @SerializedName(value = "isSubGroupingEnabled")
    public Boolean isSubGroupingEnabled;

    /**
     * Null when the key is absent; the element type is Object, so Gson fills the list with its
     * generic maps, lists and primitives rather than a typed model.
     */
    @Expose
    @SerializedName(value = "filters")
    public List<Object> filters = null;

    /**
     * Null when the key is absent; AppGroupPresenter treats null and empty alike and then skips
     * this app's configurations.
     */
    @Expose
    @SerializedName(value = "mobileTemplateConfigurations")
    public List<MobileTemplateConfiguration> mobileTemplateConfigurations = null;

    /**
     * Bound to no JSON key; AppGroupPresenter sets it from the groups response to the item whose
     * value equals appId, and leaves it untouched when no such item exists.
     */
    public AppItemModel appItemModel;

    public Boolean getIsSubGroupingEnabled() {
        return isSubGroupingEnabled;
    }

    public String getActionGetEndPoint() {
        return actionGetEndPoint;
    }

    public String getActionPostEndPoint() {
        return actionPostEndPoint;
    }

    public Icon getAppIcon() {
        return appIcon;
    }

    public String getAppId() {
        return appId;
    }

    public AppItemModel getAppItemModel() {
        return appItemModel;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationShortName() {
        return applicationShortName;
    }

    public List<Object> getFilters() {
        return filters;
    }

    public String getGroupInformationEndPoint() {
        return groupInformationEndPoint;
    }

    public List<MobileTemplateConfiguration> getMobileTemplateConfigurations() {
        return mobileTemplateConfigurations;
    }

    public void setActionGetEndPoint(String actionGetEndPoint) {
        this.actionGetEndPoint = actionGetEndPoint;
    }

    public void setActionPostEndPoint(String actionPostEndPoint) {
        this.actionPostEndPoint = actionPostEndPoint;
    }

    public void setAppIcon(Icon appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppItemModel(AppItemModel appItemModel) {
        this.appItemModel = appItemModel;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setApplicationShortName(String applicationShortName) {
        this.applicationShortName = applicationShortName;
    }

    public void setFilters(List<Object> filters) {
        this.filters = filters;
    }

    public void setGroupInformationEndPoint(String groupInformationEndPoint) {
        this.groupInformationEndPoint = groupInformationEndPoint;
    }

    public void setMobileTemplateConfigurations(List<MobileTemplateConfiguration> mobileTemplateConfigurations) {
        this.mobileTemplateConfigurations = mobileTemplateConfigurations;
    }

    public void setSubGroupingEnabled(Boolean subGroupingEnabled) {
        isSubGroupingEnabled = subGroupingEnabled;
    }

}
