/*
 * Wraps the metadata response: the "Result" array becomes a list of AppMetaData, null when the key
 * is missing, next to whatever BaseResponse holds.
 */
package app.actioncenter.model.template;

import app.common.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MetaDataResponse extends BaseResponse {

    @Expose
    @SerializedName(value = "Result")
    public List<AppMetaData> result = null;

    public List<AppMetaData> getResult() {
        return result;
    }

    public void setResult(List<AppMetaData> result) {
        this.result = result;
    }

}
