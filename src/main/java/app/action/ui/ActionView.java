package app.action.ui;

import base.LogoutCallback;
import app.actioncenter.model.ActionStatusItemModel;

import java.util.List;

/**
 * Screen contract for the action list; implementers must also handle LogoutCallback.
 */
public interface ActionView extends LogoutCallback {

    void hideProgress();
    void showProgress();
    void showMessage(String message, String nextBatchId);
    void showItems(List<ActionStatusItemModel> itemList, int totalCount, String[] groups);
    void showToast(String msg);
    void refresh();
    void finish2();
}
