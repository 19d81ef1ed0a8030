package app.actioncenter.remote.actiongroup;

import app.actioncenter.model.item.ItemResponse;

import g.b_2;

import g.b.e_2;
import g.b.q;

/**
 * filterColumn is fixed to duedate in the path; only filterValue changes per call.
 */
public interface DueDateApi {
    @e_2("actioncenter/V1/ExternalActionItems?filterColumn=duedate")
    b_2<ItemResponse> fetchDueDate(@q("filterValue") String query);
}
