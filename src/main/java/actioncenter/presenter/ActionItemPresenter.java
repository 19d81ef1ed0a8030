/*
 * Drives the add or edit action item screen. It checks required fields, opens the due-date picker,
 * converts the due date for sending, and turns task results into view updates: status and
 * transition replies fill the status list, while save replies close the screen or show the error.
 * Replies arrive through onRequestSuccess and onRequestError, which choose a branch by the class
 * of the finished task.
 */
package actioncenter.presenter;

import actionitem.addpersonal.AddPersonalActionItemView;
import actioncenter.api.CreateActionItemTask;
import actioncenter.api.UpdateActionItemTask;
import actioncenter.api.status.GetStatusesTask;
import actioncenter.api.status.GetTransitionsTask;
import actioncenter.model.ActionItemRequest;
import actioncenter.model.ActionResult;
import actioncenter.model.status.ActionStatusResponse;

import app.common.base.BaseResponse;
import app.common.format.AppUtils;
import app.network.retrofit.ApiRequest;
import base.BaseRequestPresenter;

import java.util.Calendar;

public class ActionItemPresenter extends BaseRequestPresenter implements ActionItemContract {

    public GetStatusesTask statusesTask;
    public GetTransitionsTask transitionsTask;
    public UpdateActionItemTask updateTask;
    public CreateActionItemTask createTask;
    public final AddPersonalActionItemView view;

    public ActionItemPresenter(AddPersonalActionItemView view) {
        super(view);
        this.view = view;
    }

    @Override
    public boolean isValid(ActionItemRequest actionItemRequest) {

        // Checks stop at the first empty field in the order title, priority, status, so only one
        // error shows at a time; for example, an empty title and an empty priority show only the
        // title error.
        boolean isValid = false;
        if(AppUtils.isNullOrEmpty(actionItemRequest.getTitle())) {
            view.showTitleError();
        } else {
            if(AppUtils.isNullOrEmpty(actionItemRequest.getPriority())) {
                view.showPriorityError();
            } else {
                if(AppUtils.isNullOrEmpty(actionItemRequest.getStatusId())) {
                    view.showStatusError();
                } else {
                    isValid = true;
                }
            }
        }

        return isValid;
    }

    @Override
    public void openDueDatePicker() {

        // The view's due-date text is parsed with the dd MMM yyyy pattern and passed with the current
        // time.
        long dateMillis = Calendar.getInstance().getTimeInMillis();
        view.showDatePicker(dateMillis, AppUtils.parseCalendar(view.getDueDate(), "dd MMM yyyy"));
    }

    @Override
    public void onRequestSuccess(ApiRequest request, BaseResponse response) {

        // Both status tasks share one branch because their replies have the same type; a reply
        // whose type does not match its task falls through both branches and is ignored.
        if((request instanceof GetStatusesTask || request instanceof GetTransitionsTask) && response instanceof ActionStatusResponse) {

            ActionStatusResponse actionStatusResponse = (ActionStatusResponse) response;
            view.hideStatusProgress();

            view.showStatuses(actionStatusResponse);

        } else if((request instanceof CreateActionItemTask || request instanceof UpdateActionItemTask) && response instanceof ActionResult) {
            view.closeAfterSave();
        }
    }

    @Override
    public void onRequestError(ApiRequest request, int responseCode, String errorMessage) {

        // A failed status load only hides the status spinner and shows the message, while a failed
        // save hides the main progress and shows a save error; other request types are ignored.
        if(request instanceof GetStatusesTask || request instanceof GetTransitionsTask) {
            view.hideStatusProgress();
            view.showMessage(errorMessage);
        } else if(request instanceof  CreateActionItemTask || request instanceof UpdateActionItemTask) {
            view.hideProgress();
            view.showSaveError(errorMessage);
        }
    }

    @Override
    public String formatDueDate() {
        // Reads the view's due-date text as dd MMM yyyy and returns it in month-first MM/dd/yyyy
        // form.
        String dueDateString = view.getDueDate();
        return AppUtils.reformatDate(dueDateString, "dd MMM yyyy", "MM/dd/yyyy");
    }
}
