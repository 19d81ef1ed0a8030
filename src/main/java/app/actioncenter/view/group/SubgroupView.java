/*
 * Extends the base action-center view with subgroup list display, empty and refresh states, and a
 * subgroup-specific loading error.
 */
package app.actioncenter.view.group;

import app.actioncenter.view.ActionCenterBaseView;
import app.model.groups.SubGroupItemListResponse;

public interface SubgroupView extends ActionCenterBaseView{
    void showSubgroups(SubGroupItemListResponse body);
    void hideRefresh();
    void showEmpty();
    void showRefresh();
    void showSubgroupLoadingError(String message);

}
