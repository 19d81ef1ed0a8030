/*
 * Gson model whose "Result" array becomes a list of Option; the list stays null when the key is
 * absent, unless setDateResult fills it.
 */
package app.actioncenter.model.data;

import app.common.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model for Date response
 */
public class DateResponse extends BaseResponse {
    @Expose
    @SerializedName("Result")
    public List<Option> dateResults = null;

    public List<Option> getDateResult() {
        return dateResults;
    }

    public void setDateResult(List<Option> dateResult) {
        this.dateResults = dateResult;
    }
}
