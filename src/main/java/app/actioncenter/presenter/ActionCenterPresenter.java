/*
 * Drives a status change for the held action item. A transitions reply in onRequestSuccess becomes
 * an array of titles plus the index of the selected action, which are passed to the view.
 * onActionChosen then posts the picked transition through one reused update loader. That loader's
 * request field ties the body that was sent to the later success, which writes the new id and
 * title into the item's Action and the view.
 */
package app.actioncenter.presenter;


import app.action.ui.ActionView;
import app.actioncenter.model.ActionStatusItemListResponse;
import app.actioncenter.model.ActionStatusItemModel;
import app.actioncenter.model.item.Action;
import app.actioncenter.model.item.ActionCenterItem;
import app.actioncenter.network.ActionCenterApi;
import app.actioncenter.network.ActionStatusListLoader;
import app.actioncenter.network.ActionStatusUpdateLoader;
import app.actioncenter.update.ActionStatusUpdateItem;
import app.actioncenter.update.ActionStatusUpdateRequest;
import app.actioncenter.update.ActionStatusUpdateResponse;
import app.common.base.BaseResponse;
import app.common.format.AppUtils;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;

import base.BaseRequestPresenter;

import java.util.List;

public class ActionCenterPresenter extends BaseRequestPresenter implements ActionListView {
    public final ActionView view;
    public ActionCenterItem actionModel;
    public ActionStatusListLoader listLoader;
    public ActionStatusUpdateLoader updateLoader;

    /**
     * Compared with each listed action id to pick the preselected index. While it is null nothing
     * is preselected and the index stays -1.
     */
    public String selectedActionId;

    public ActionCenterPresenter(ActionView actionView, ActionCenterItem actionModel) {
        super(actionView);
        this.view = actionView;
        this.actionModel = actionModel;
    }

    /**
     * which indexes both actions and items, so both are expected in the order given to showItems.
     * Nothing happens when actions is null, which is out of range, or the item at which is null.
     */
    public void onActionChosen(int which, String[] actions, List<ActionStatusItemModel> items) {
        if (actions != null && which >= 0 && which < actions.length) {
            ActionStatusItemModel item = items.get(which);
            if (item != null) {
                if (AppUtils.isNetworkAvailable(context)) {
                    // Created on the first pick and kept, so later picks overwrite its request and
                    // call.
                    if (updateLoader == null) {
                        updateLoader = new ActionStatusUpdateLoader();
                    }
                    view.showProgress();

                    ActionStatusUpdateItem actionItem = new ActionStatusUpdateItem(item.getActionId(), item.getTitle(), item.getDescription());
                    // Checked after showProgress, so a missing id still shows the wait dialog but
                    // sends nothing.
                    if (actionModel != null && actionModel.getId() != null) {
                        ActionStatusUpdateRequest request = new ActionStatusUpdateRequest(actionModel.getId(), actionItem);
                        // onRequestSuccess reads the sent id and title back from here, because it
                        // takes the new status from this body and not from the update response.
                        updateLoader.request = request;
                        updateLoader.call = AppUtils.resolveService(ActionCenterApi.class)
                                .updateActionStatus(request.getActionItemId(), request.getActionStatusUpdateRequestBody());
                        // The request URL text is built but not used.
                        new StringBuilder().append("REQUEST_URL: \n").append(updateLoader.call.request().url()).toString();
                        // The loader itself is passed as the request, which lets onRequestSuccess
                        // pick the update branch with its instanceof check.
                        updateLoader.call.enqueue(new ApiCallback<>(updateLoader, listener));
                    }

                } else {
                    view.showNetworkError();
                }
            }
        }
    }


    /**
     * Dispatches on the loader type and the response type together. A pair that matches neither
     * branch does nothing more.
     */
    @Override
    public void onRequestSuccess(ApiRequest request, BaseResponse baseResponse) {
        // Runs before any type check, so every success hides the wait dialog.
        view.hideProgress();
        if (request instanceof ActionStatusListLoader && baseResponse instanceof ActionStatusItemListResponse) {
            ActionStatusItemListResponse response = (ActionStatusItemListResponse) baseResponse;
            if (response != null && !AppUtils.isCollectionEmpty(response.getActionStatusItemModelList())) {
                List<ActionStatusItemModel> items = response.getActionStatusItemModelList();
                String[] actions = new String[items.size()];
                // -1 means no match. Example: selectedActionId "x" with item ids [a, x, b] gives
                // selectedIndex 1 and the titles in the same three slots.
                int selectedIndex = -1;
                for (int i = 0; i < items.size(); i++) {
                    ActionStatusItemModel item = items.get(i);
                    if (item != null) {
                        if (selectedActionId != null && selectedActionId.equals(item.getActionId())) {
                            selectedIndex = i;
                        }
                        actions[i] = item.getTitle();
                    } else {
                        // A null item keeps its slot with an empty title, so later indexes still
                        // line up with items.
                        actions[i] = "";
                    }
                }
                view.showItems(items, selectedIndex, actions);
            } else {
                // A missing or empty list only shows the no-change message; no items are shown.
                view.showNoStatusChange();
            }
        } else if (request instanceof ActionStatusUpdateLoader && baseResponse instanceof ActionStatusUpdateResponse) {
            ActionStatusUpdateResponse response = (ActionStatusUpdateResponse) baseResponse;
            // Without a stored body, neither the model nor the view is updated.
            if (updateLoader != null && updateLoader.request != null && updateLoader.request.getActionStatusUpdateRequestBody() != null) {
                ActionStatusUpdateItem updateItem = updateLoader.request.getActionStatusUpdateRequestBody();
                // The item's Action is changed in place, so the held model carries the new current
                // id and title.
                if (actionModel != null && actionModel.getAction() != null) {
                    Action action = actionModel.getAction();
                    action.setCurrentActionId(updateItem.getActionId());
                    action.setCurrentTitle(updateItem.getTitle());
                }
                view.showNewStatus(updateItem.getActionId(), updateItem.getTitle());
            }
        }
    }

    @Override
    public void onRequestError(ApiRequest request, int errorCode, String errorMessage) {
        // The wait dialog is hidden for every error, but the toast is shown only for this
        // presenter's two loader types.
        view.hideProgress();
        if (request instanceof ActionStatusListLoader || request instanceof ActionStatusUpdateLoader)
            view.showToast(errorMessage);
    }
}
