/*
 * Routes the results of due-date requests to a DueDateView. BaseRequestPresenter hands each
 * outcome to onRequestSuccess or onRequestError, and the presenter chooses a branch by the
 * request's class. A DueDateGroupsLoader drives the date list and its progress indicator. A
 * DueDateLoader drives the item group and the sort control. Requests of any other class are
 * ignored.
 */
package app.presenter2;

import app.actioncenter.model.data.DateResponse;
import app.actioncenter.model.item.ItemResponse;
import app.actioncenter.remote.actiongroup.DueDateLoader;
import app.actioncenter.remote.duedate.DueDateGroupsLoader;
import app.actioncenter.view.duedate.DueDateView;
import app.common.base.BaseResponse;
import app.network.retrofit.ApiRequest;
import base.BaseRequestPresenter;

public class ActionPresenter extends BaseRequestPresenter implements ActionContract {

    /**
     * The same object passed to the BaseRequestPresenter constructor, kept here with the type
     * DueDateView.
     */
    public final DueDateView view;

    public DueDateGroupsLoader actionRequest;
    public DueDateLoader subRequest;

    public ActionPresenter(DueDateView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onRequestSuccess(ApiRequest request, BaseResponse back) {

        // Both the request type and the response type must match. A DueDateGroupsLoader success carrying
        // another response type does nothing.
        if (request instanceof DueDateGroupsLoader && back instanceof DateResponse) {

            view.hideDateProgress();
            final DateResponse response = (DateResponse)back;
            view.showDueDate(response);
        }
        else if (request instanceof DueDateLoader && back instanceof ItemResponse) {

            view.hideSort();
            final ItemResponse response = (ItemResponse)back;
            view.showGroup(response);
        }
    }

    @Override
    public void onRequestError(ApiRequest request, int code, String message) {

        if (request instanceof DueDateGroupsLoader) {

            // hideDateProgress runs on error as well as success, before the message is shown.
            view.hideDateProgress();
            // In this branch the error text goes to showTitle, while the DueDateLoader branch uses
            // showMessage.
            view.showTitle(message);
        }
        else if (request instanceof DueDateLoader) {

            view.hideSort();
            view.showMessage(message);
        }
    }
}
