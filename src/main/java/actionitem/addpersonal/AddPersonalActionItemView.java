package actionitem.addpersonal;

import actioncenter.model.status.ActionStatusResponse;

import base.LogoutCallback;

import java.util.Calendar;

/**
 * Contract for the add or edit personal action item screen. It extends LogoutCallback so the
 * presenter can end the session.
 */
public interface AddPersonalActionItemView extends LogoutCallback {
    void showLoading();
    void hideLoading();
    void showMessage(String message);

    String getDueDate();

    void showSuccessMessage(String bodyText);
    /**
     * The date is passed both as a raw long and as a Calendar.
     */
    void setDateTime(long dateTimeValue, Calendar dateTimeCalendar);

    void hideStatusProgress();
    void hideProgress();
    void showSavedMessage();
    void showValidationError();
    void finishScreen();

    void setupListeners();
    void showDatePicker();
    void navigateBack();
    void showActionItem(ActionStatusResponse actionStatusResponse);
}
