package app.actioncenter.remote.duedate;

import app.actioncenter.model.data.DateResponse;

import g.b_2;

import g.b.e_2;

/**
 * Endpoint for due-date groups; no arguments, so the request never varies.
 */
public interface DueDateGroupsApi {
    @e_2("actioncenter/v1/externalActionItems/groups/duedate")
    b_2<DateResponse> fetchDueDateGroups();
}
