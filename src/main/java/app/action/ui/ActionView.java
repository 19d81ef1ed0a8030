/*
 * Callbacks a view implements for the action screen: status outcomes, errors, the selectable item
 * list, toasts and progress, plus inherited logout handling.
 */
package app.action.ui;

import base.LogoutCallback;
import app.actioncenter.model.ActionStatusItemModel;

import java.util.List;

public interface ActionView extends LogoutCallback {

    void showNoStatusChange();
    void showNetworkError();
    void showNewStatus(String actionId, String actionTitle);
    void showItems(List<ActionStatusItemModel> itemList, int checkedItem, String[] titles);
    void showToast(String msg);
    void hideProgress();
    void showProgress();
}
