package app.presenter2;

import app.model.groups.SubGroupItemListResponse;
import app.actioncenter.model.item.ItemResponse;
import app.actioncenter.remote.actionitem.ActionItemsLoader;
import app.actioncenter.remote.subgroup.SubgroupLoader;
import app.actioncenter.view.group.SubgroupView;
import app.common.base.BaseResponse;
import app.network.retrofit.ApiRequest;

/**
 * Adds sub-group loading to BasePresenter. view3 is the same object as the inherited view, typed
 * as SubgroupView.
 */
public class SubGroupPresenter extends BasePresenter implements GroupLifecycle {

    public final SubgroupView view3;

    public SubgroupLoader request2;
    /**
     * Never set true in this class. The error branch acts only while it is true; otherwise a
     * SubgroupLoader error is ignored.
     */
    public boolean isLoading;

    public SubGroupPresenter(SubgroupView view) {
        super(view);
        this.view3 = view;
    }

    @Override
    public void onRequestSuccess(ApiRequest request, BaseResponse back) {
        if (request instanceof SubgroupLoader && back instanceof SubGroupItemListResponse) {
            // Cleared on success as well, so a later error for this loader is ignored.
            isLoading = false;
            final SubGroupItemListResponse response = (SubGroupItemListResponse) back;
            view3.hideRefresh();
            view3.showSubgroups(response);
        }
        else if (request instanceof ActionItemsLoader && back instanceof ItemResponse) {
            view.hideProgress();
            final ItemResponse response = (ItemResponse) back;
            view.showGroup(response);
        }
    }

    @Override
    public void onRequestError(ApiRequest request, int code, String message) {

        if (request instanceof SubgroupLoader && isLoading) {
            isLoading = false;
            view3.hideRefresh();
            view3.showSubgroupLoadingError(message);
        }
        else if (request instanceof ActionItemsLoader) {
            view.hideProgress();
            view.showLoadingError(message);
        }
    }

    @Override
    public void onActivityDestroy() {

        if (request2 != null) {

            if (request2.call != null) {

                // The cancel message is built but not logged
                final String message = new StringBuilder()
                        .append("REQUEST_CANCEL: ").append(request2.call.request().url()).toString();
            }
            if (request2.call != null) {

                request2.call.cancel();
            }
        }

        // Runs after the sub-group call is cancelled, so the inherited action-item call is
        // cancelled too.
        super.onActivityDestroy();
    }

}
