package app.actioncenter.model2;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

/**
 * Model for Icon
 */
public class Icon {
    @a_2
    @c_2("toolTip")
    public String toolTip;
    @a_2
    @c_2("name")
    public String name;
    @a_2
    @c_2("baseUrl")
    public String baseUrl;

    /**
     * The adapter joins baseUrl and name to form the icon address. Either may be null.
     */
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
