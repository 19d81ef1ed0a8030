/*
 * Adds action-item detail loading to BasePresenter for a PersonalView. onRequestSuccess and
 * onRequestError replace the inherited versions instead of calling them, so they repeat the
 * ActionItemsLoader handling next to the ActionItemDetailLoader branch. On destroy the detail call
 * is cancelled first, then the inherited request through super.
 */
package app.presenter2;

import app.model.action.ActionResponse;
import app.actioncenter.model.item.ItemResponse;
import app.actioncenter.remote.actionitem.ActionItemsLoader;
import app.actioncenter.remote.detail.ActionItemDetailLoader;
import app.actioncenter.view.personal.PersonalView;
import app.common.base.BaseResponse;
import app.network.retrofit.ApiRequest;

public class FilterPresenter extends BasePresenter implements ActionLifecycle {

    /**
     * The same object as the inherited view, with the type PersonalView for the detail callbacks.
     */
    public final PersonalView view4;

    public ActionItemDetailLoader request3;
    /**
     * Never set true in this class. The error branch acts only while it is true; otherwise a
     * ActionItemDetailLoader error is ignored.
     */
    public boolean isLoading;

    public FilterPresenter(PersonalView view) {
        super(view);
        this.view4 = view;
    }

    @Override
    public void onRequestSuccess(ApiRequest request, BaseResponse back) {
        if (request instanceof ActionItemDetailLoader && back instanceof ActionResponse) {
            // Cleared on every detail success, whatever its earlier value.
            isLoading = false;
            final ActionResponse response = (ActionResponse) back;
            view4.hideLoading();
            view4.showActionItem(response);
        }
        else if (request instanceof ActionItemsLoader && back instanceof ItemResponse) {
            // Copy of BasePresenter's handling; changing one without the other makes the two
            // presenters behave differently.
            view.hideProgress();
            final ItemResponse response = (ItemResponse)back;
            view.showGroup(response);
        }
    }

    @Override
    public void onRequestError(ApiRequest request, int code, String message) {
        if (request instanceof ActionItemDetailLoader && isLoading) {
            isLoading = false;
            view4.hideLoading();
            view4.showError(message);
        }
        else if (request instanceof ActionItemsLoader) {
            view.hideProgress();
            view.showLoadingError(message);
        }
    }

    @Override
    public void onActivityDestroy() {

        if (request3 != null) {

            if (request3.call != null) {

                // The cancel message is built but not logged
                final String message = new StringBuilder()
                        .append("REQUEST_CANCEL: ").append(request3.call.request().url()).toString();
            }
            if (request3.call != null) {

                request3.call.cancel();
            }
        }

        // Called last so that the inherited ActionItemsLoader call is cancelled too; without it
        // that call would stay uncancelled.
        super.onActivityDestroy();
    }

}
