package actioncenter.presenter;

import actioncenter.model.ActionItemRequest;

import base.RequestCallback;

/**
 * Presenter of the add or edit personal action item screen: it checks the form, opens the
 * due-date picker and gives the due date in the form the server takes.
 */
public interface ActionItemContract extends RequestCallback {
    boolean isValid(ActionItemRequest actionItemRequest);

    void openDueDatePicker();

    String formatDueDate();
}
