/*
 * Icon reference split into a base URL and a file name. TemplateAdapter2 joins the two with
 * AppUtils.concatToString to build the URL it loads. toolTip is read from JSON but not used by the
 * adapter.
 */
package app.actioncenter.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model for Icon
 */
public class Icon {
    @Expose
    @SerializedName("toolTip")
    public String toolTip;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("baseUrl")
    public String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getName() {
        return name;
    }

    public String getToolTip() {
        return toolTip;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }
}
