/*
 * Defines callbacks for the due-date screen. They cover showing or hiding filter and sort
 * controls, showing due-date groups and their items, messages, titles, refresh state and a date
 * network error.
 */
package app.actioncenter.view.duedate;

import base.LogoutCallback;

import app.actioncenter.model.data.DateResponse;
import app.actioncenter.model.item.ItemResponse;

public interface DueDateView extends LogoutCallback {
    void showFilter();
    void hideFilter();
    void showSort();
    void hideSort();
    void hideDateProgress();
    void showDueDate(DateResponse response);

    void showGroup(ItemResponse body);

    void showMessage(String message);
    void showTitle(String title);

    void showRefresh();

    void showDateNetworkError();
}
