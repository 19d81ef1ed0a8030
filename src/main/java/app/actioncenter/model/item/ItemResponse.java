package app.actioncenter.model.item;

import app.common.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model for Item response
 */
public class ItemResponse extends BaseResponse {
    //region Public Properties
    @Expose
    @SerializedName("Result")
    public List<ParentItem> results = null;
    //endregion

    //region Public Methods
    public List<ParentItem> getResult() {
        // Top-level results are parent items only. Null until filled or set.
        return results;
    }

    public void setResult(List<ParentItem> result) {
        this.results = result;
    }
    //endregion

}
