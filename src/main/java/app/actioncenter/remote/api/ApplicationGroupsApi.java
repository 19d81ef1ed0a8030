package app.actioncenter.remote.api;

import app.model.items.AppItemListResponse;

import g.b_2;

import g.b.e_2;

/**
 * Endpoint for the application group list; takes no arguments.
 */
public interface ApplicationGroupsApi {

    @e_2("actioncenter/v1/externalActionItems/groups/application")
    b_2<AppItemListResponse> fetchApplicationGroups();
}
