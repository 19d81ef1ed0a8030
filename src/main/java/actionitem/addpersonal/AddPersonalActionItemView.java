/*
 * Screen contract for adding a personal action item: a presenter drives it through progress,
 * status, error and save-result callbacks, and reads the chosen due date back from it. Because it
 * extends LogoutCallback, the same view can also end the session.
 */
package actionitem.addpersonal;

import actioncenter.model.status.ActionStatusResponse;

import base.LogoutCallback;

import java.util.Calendar;

public interface AddPersonalActionItemView extends LogoutCallback {
    void showPriorityError();
    void showNetworkError();
    void showMessage(String message);

    String getDueDate();

    void showSaveError(String message);
    /**
     * Opens the picker on the given date; days before minDate cannot be picked.
     */
    void showDatePicker(long minDate, Calendar date);

    void hideStatusProgress();
    void hideProgress();
    void closeAfterSave();
    void showStatusProgress();
    void showTitleError();

    void showProgress();
    void showStatusError();
    void showNetworkErrorSnackbar();
    void showStatuses(ActionStatusResponse actionStatusResponse);
}
