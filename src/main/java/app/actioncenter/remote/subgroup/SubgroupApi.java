package app.actioncenter.remote.subgroup;

import app.model.groups.SubGroupItemListResponse;

import g.b_2;

import g.b.e_2;
import g.b.p;

/**
 * The appId argument fills the {appId} segment of the path.
 */
public interface SubgroupApi {

    @e_2("actioncenter/v1/externalActionItems/{appId}/subgroups")
    b_2<SubGroupItemListResponse> fetchSubgroups(@p("appId") String appId);
}
