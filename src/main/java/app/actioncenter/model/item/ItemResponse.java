package app.actioncenter.model.item;

import app.common.base.BaseResponse;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

import java.util.List;

/**
 * Model for Item response
 */
public class ItemResponse extends BaseResponse {
    //region Public Properties
    @a_2
    @c_2("Result")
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
