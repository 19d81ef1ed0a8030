package app.presenter2;

import app.model.groups.SubGroupItemListResponse;
import app.actioncenter.model.item.ItemResponse;
import app.actioncenter.remote.actionitem.ActionItemLoader;
import app.actioncenter.remote.subgroup.SubGroupLoader;
import app.actioncenter.view.group.GroupView;
import app.common.base.BaseResponse;
import app.network.retrofit.ApiRequest;

/**
 * Adds sub-group loading to BasePresenter. view3 is the same object as the inherited view, typed
 * as GroupView.
 */
public class SubGroupPresenter extends BasePresenter implements GroupLifecycle {

    public final GroupView view3;

    public SubGroupLoader request2;
    /**
     * Never set true in this class. The error branch acts only while it is true; otherwise a
     * SubGroupLoader error is ignored.
     */
    public boolean isLoading;

    public SubGroupPresenter(GroupView view) {
        super(view);
        this.view3 = view;
    }

    @Override
    public void onRequestSuccess(ApiRequest request, BaseResponse back) {
        if (request instanceof SubGroupLoader && back instanceof SubGroupItemListResponse) {
            // Cleared on success as well, so a later error for this loader is ignored.
            isLoading = false;
            final SubGroupItemListResponse response = (SubGroupItemListResponse) back;
            view3.showLoading();
            view3.showSubgroups(response);
        }
        else if (request instanceof ActionItemLoader && back instanceof ItemResponse) {
            view.hideProgress();
            final ItemResponse response = (ItemResponse) back;
            view.showGroup(response);
        }
    }

    @Override
    public void onRequestError(ApiRequest request, int code, String message) {

        if (request instanceof SubGroupLoader && isLoading) {
            isLoading = false;
            view3.showLoading();
            view3.showTitle2(message);
        }
        else if (request instanceof ActionItemLoader) {
            view.hideProgress();
            view.showTitle(message);
        }
    }

    @Override
    public void onActivityDestroy() {

        if (request2 != null) {

            if (request2.call != null) {

                final String tag = SubGroupLoader.TAG;
                // The cancel message is built but not logged
                final String message = new StringBuilder()
                        .append("REQUEST_CANCEL: ").append(request2.call.j().a_5).toString();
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
