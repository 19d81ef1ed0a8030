/*
 * Connects action-item loads to ActionCenterBaseView. On a successful ItemResponse it hides the
 * progress indicator and shows the group; on an error it hides the indicator and shows the
 * message. The request field holds the loader whose underlying call is cancelled when the activity
 * is destroyed.
 */
package app.presenter2;

import app.actioncenter.model.item.ItemResponse;
import app.actioncenter.remote.actionitem.ActionItemsLoader;
import app.actioncenter.view.ActionCenterBaseView;
import app.common.base.BaseResponse;
import app.network.retrofit.ApiRequest;
import base.BaseRequestPresenter;

/**
 * Handles action-item loads and cancels the pending call on destroy. Subclasses repeat its
 * ActionItemsLoader handling and call its onActivityDestroy last.
 */
public class BasePresenter extends BaseRequestPresenter implements DestroyAware {

    public final ActionCenterBaseView view;
    /**
     * Null until it is assigned elsewhere; teardown skips it while it is null, and also while its
     * call is null.
     */
    public ActionItemsLoader request;

    public BasePresenter(ActionCenterBaseView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onRequestSuccess(ApiRequest request, BaseResponse back) {

        // A success is handled only when the loader is an ActionItemsLoader and the body is an
        // ItemResponse; any other pair is dropped.
        if (request instanceof ActionItemsLoader && back instanceof ItemResponse) {

            view.hideProgress();
            final ItemResponse response = (ItemResponse)back;
            view.showGroup(response);
        }
    }

    @Override
    public void onRequestError(ApiRequest request, int code, String message) {

        if (request instanceof ActionItemsLoader) {

            view.hideProgress();
            view.showLoadingError(message);
        }
    }

    @Override
    public void onActivityDestroy() {
        if (request != null) {

            if (request.call != null) {

                // The cancel message is built but not logged
                final String message = new StringBuilder()
                        .append("REQUEST_CANCEL: ").append(request.call.request().url()).toString();
            }
            if (request.call != null) {

                request.call.cancel();
            }
        }
    }

}
