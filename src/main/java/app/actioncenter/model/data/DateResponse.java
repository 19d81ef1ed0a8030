package app.actioncenter.model.data;

import app.common.base.BaseResponse;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

import java.util.List;

/**
 * Model for Date response
 */
public class DateResponse extends BaseResponse {
    @a_2
    @c_2("Result")
    public List<Option> dateResults = null;

    public List<Option> getDateResult() {
        return dateResults;
    }

    public void setDateResult(List<Option> dateResult) {
        this.dateResults = dateResult;
    }
}
