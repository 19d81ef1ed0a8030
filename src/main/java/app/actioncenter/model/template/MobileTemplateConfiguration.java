/*
 * Holds one mobile template from an app's metadata: its numeric template ids, a name and its field
 * mappings. AppGroupPresenter caches each configuration under applicationMetadataIdentifier after
 * rewriting its dotted mappings.
 */
package app.actioncenter.model.template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MobileTemplateConfiguration {

    @Expose
    @SerializedName(value = "mobileTemplateId")
    public Integer mobileTemplateId;

    @Expose
    @SerializedName(value = "webTemplateId")
    public Integer webTemplateId;

    /**
     * Key under which AppGroupPresenter puts this object into ObjectCache; if the value is null or
     * empty, the configuration is skipped and never cached.
     */
    @Expose
    @SerializedName(value = "applicationMetadataIdentifier")
    public String applicationMetadataIdentifier;

    @Expose
    @SerializedName(value = "name")
    public String name;

    /**
     * Null when the key is absent; AppGroupPresenter may rewrite each FieldMapping here in place
     * before the configuration is cached.
     */
    @Expose
    @SerializedName(value = "fieldMappings")
    public List<FieldMapping> fieldMappings = null;

    public String getApplicationMetadataIdentifier() {
        return applicationMetadataIdentifier;
    }

    public List<FieldMapping> getFieldMappings() {
        return fieldMappings;
    }

    public Integer getMobileTemplateId() {
        return mobileTemplateId;
    }

    public String getName() {
        return name;
    }

    public Integer getWebTemplateId() {
        return webTemplateId;
    }

    public void setApplicationMetadataIdentifier(String applicationMetadataIdentifier) {
        this.applicationMetadataIdentifier = applicationMetadataIdentifier;
    }

    public void setFieldMappings(List<FieldMapping> fieldMappings) {
        this.fieldMappings = fieldMappings;
    }

    public void setMobileTemplateId(Integer mobileTemplateId) {
        this.mobileTemplateId = mobileTemplateId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWebTemplateId(Integer webTemplateId) {
        this.webTemplateId = webTemplateId;
    }

}
