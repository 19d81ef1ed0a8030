/*
 * Runs the screen for creating a new personal action item or editing an existing one. onCreate
 * takes the item to edit from the shared cache, then asks the ActionItemPresenter's tasks for
 * either all statuses (new item) or the transitions allowed from the item's current action (edit).
 * The result comes back through the view methods: showStatuses reveals the form, fills the shared
 * status list, refreshes the menu and pre-fills the fields, while the error methods swap the form
 * for an error view. Saving from the menu builds an ActionItemRequest and starts the create or
 * update task. onDestroy cancels any call those tasks still hold.
 */
package com.dornetec.actioncenter.addactionitem.view;

import app.actioncenter.model.item.ActionCenterItem;
import actioncenter.adapter.ActionStatusAdapter;
import actioncenter.api.CreateActionItemTask;
import actioncenter.api.UpdateActionItemTask;
import actioncenter.api.status.GetStatusesTask;
import actioncenter.api.status.GetTransitionsTask;
import actioncenter.callback.ActionStatusListener;
import actioncenter.model.ActionItemRequest;
import actioncenter.model.status.ActionStatus;
import actioncenter.model.status.ActionStatusResponse;
import actioncenter.model.status.StatusTransitionRequest;
import actioncenter.presenter.ActionItemContract;
import actioncenter.presenter.ActionItemPresenter;
import actionitem.addpersonal.AddPersonalActionItemClickListener;
import actionitem.addpersonal.AddPersonalActionItemView;
import base.BaseActivity;
import app.ui.DividerItemDecoration;
import app.common.format.AppUtils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;

import java.util.ArrayList;
import java.util.Calendar;

public class AddPersonalActionItemActivity extends BaseActivity implements AddPersonalActionItemView,
                                                                           ActionStatusListener {

    /**
     * Kept so hideProgress and onDestroy can dismiss the save dialog that showProgress opened.
     */
    public ProgressDialog progressDialog;
    public RecyclerView statusRecyclerView;
    public ActionStatusAdapter statusAdapter;
    public EditText titleField, priorityField, descriptionField, dueDateField;
    /**
     * The same list object is handed to statusAdapter, so showStatuses refills it in place rather
     * than replacing it; a new list would not reach the adapter.
     */
    public ArrayList<ActionStatus> statusList;
    public View loadingProgressView, loadingErrorView;
    public RelativeLayout parentLayout;
    public ActionItemContract presenter;
    public ImageView dueDateTrashView;
    public ActionCenterItem actionItem;
    /**
     * Id sent with every save request; showStatuses gives it a default and onStatusSelected
     * replaces it when the user picks another entry.
     */
    public String selectedStatusId;
    public Menu menu;

    /**
     * Attached to the retry text of the error view in onCreate; the static accessors below give
     * code outside the instance access to this activity's error view, item and loaders.
     */
    public final View.OnClickListener retryClickListener = new AddPersonalActionItemClickListener(this);
    /**
     * DatePickerDialog reports months from zero, so one is added before the text is parsed as
     * MM/dd/yyyy and rendered as dd MMM yyyy; for example month 0 and day 5 give month 1 and a "05
     * Jan" style date.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, day) ->
            setDueDate(AppUtils.reformatDate(AppUtils.concatToString(month + 1, "/", day, "/", year),
                    "MM/dd/yyyy", "dd MMM yyyy"));

    public static View getLoadingErrorView(AddPersonalActionItemActivity activity) {
        return activity.loadingErrorView;
    }

    public static ActionCenterItem getActionItem(AddPersonalActionItemActivity activity) {
        return activity.actionItem;
    }

    public static void loadStatuses(AddPersonalActionItemActivity activity) {
        activity.loadStatuses();
    }

    public static void loadTransitions(AddPersonalActionItemActivity activity) {
        activity.loadTransitions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_action_item);

        // The item is removed from the cache right after reading, so a later opening of this
        // screen without an item starts in create mode instead of reusing this one.
        if (getIntent() != null) {
            actionItem = (ActionCenterItem) cache.get("personalActionModel");
            cache.remove("personalActionModel");
        }
        // Created before the menu can be built, since onCreateOptionsMenu inflates nothing while
        // presenter is still null.
        presenter = new ActionItemPresenter(this);

        parentLayout = findViewById(R.id.view_add_action_parent);
        loadingProgressView = findViewById(R.id.view_action_status_loading_progress);
        loadingErrorView = findViewById(R.id.view_action_status_loading_error);
        loadingErrorView.findViewById(R.id.tv_retry).setOnClickListener(retryClickListener);

        titleField = findViewById(R.id.et_action_title);
        priorityField = findViewById(R.id.tv_priority);
        descriptionField = findViewById(R.id.action_text_description);

        dueDateField = findViewById(R.id.action_item_due_date);

        // Tapping the field or the calendar icon both hide the keyboard and go through the
        // presenter to open the picker.
        dueDateField.setOnClickListener(v -> {
            hideKeyboard(titleField, 0);
            ((ActionItemPresenter) presenter).openDueDatePicker();
        });

        statusRecyclerView = findViewById(R.id.rv_action_status_list);

        dueDateTrashView = findViewById(R.id.due_date_trash);
        // The net effect is an empty due date with the trash icon hidden; setDueDate makes the
        // icon visible again.
        dueDateTrashView.setOnClickListener(v -> {
            dueDateField.setText("");
            dueDateTrashView.setVisibility(View.VISIBLE);
            dueDateTrashView.setVisibility(View.GONE);
        });

        findViewById(R.id.iv_calender).setOnClickListener(v -> {
            v.requestFocus();
            hideKeyboard(titleField, 0);
            ((ActionItemPresenter) presenter).openDueDatePicker();
        });

        statusList = new ArrayList<>();
        statusRecyclerView.setHasFixedSize(true);
        // Statuses scroll horizontally, and the adapter gets this activity as its listener so
        // selection changes reach onStatusSelected.
        statusRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        statusRecyclerView.addItemDecoration(new DividerItemDecoration());
        statusRecyclerView.setItemAnimator(new DefaultItemAnimator());
        statusAdapter = new ActionStatusAdapter(this, statusList, this, AppUtils.getDialogWidth(this));
        statusRecyclerView.setAdapter(statusAdapter);

        // With no cached item all statuses are loaded; an edited item only gets the transitions
        // from its current action, which loadTransitions reads from actionItem.
        if (actionItem == null) {
            loadStatuses();
        } else {
            loadTransitions();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // The save item is inflated only once the form is visible; showStatuses calls this again
        // after loading statuses, and menu.clear keeps that second call from adding a duplicate
        // item.
        if (presenter != null && parentLayout.isShown()) {
            menu.clear();
            getMenuInflater().inflate(R.menu.add_action_item_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a save dialog that is still showing while the screen goes away.
        hideProgress();
        // Every task the presenter holds gets its pending request cancelled
        ActionItemPresenter itemPresenter = (ActionItemPresenter) presenter;
        // Each task is null until its first use, and its call may be null, so both are checked
        // before cancelling.
        GetStatusesTask statusesTask = itemPresenter.statusesTask;
        if (statusesTask != null) {
            if (statusesTask.call != null) {
                // The message is built but not used
                String cancelMessage = "REQUEST_CANCEL: " + statusesTask.call.request().url();
                statusesTask.call.cancel();
            }
        }
        GetTransitionsTask transitionsTask = itemPresenter.transitionsTask;
        if (transitionsTask != null) {
            if (transitionsTask.call != null) {
                String cancelMessage = "REQUEST_CANCEL: " + transitionsTask.call.request().url();
                transitionsTask.call.cancel();
            }
        }
        CreateActionItemTask createTask = itemPresenter.createTask;
        if (createTask != null) {
            if (createTask.call != null) {
                String cancelMessage = "REQUEST_CANCEL: " + createTask.call.request().url();
                createTask.call.cancel();
            }
        }
        UpdateActionItemTask updateTask = itemPresenter.updateTask;
        // Same null checks as above, written as one condition.
        if (updateTask != null && updateTask.call != null) {
            String cancelMessage = "REQUEST_CANCEL: " + updateTask.call.request().url();
            updateTask.call.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.btn_save:
                hideKeyboard(null, 1);
                if (actionItem == null) {
                    BaseApplication.instance.sendEvent(getString(R.string.personal_todo), getString(R.string.save_personal));
                    ActionItemPresenter itemPresenter = (ActionItemPresenter) presenter;
                    // A request without an id goes to the create task; the edit branch below
                    // passes actionItem's id and uses the update task instead.
                    ActionItemRequest request = new ActionItemRequest(getActionTitle(),
                            descriptionField.getText().toString(),
                            itemPresenter.formatDueDate(), selectedStatusId, getPriority());
                    // Without a network, only the network error snackbar is shown and
                    // the screen stays open. With one, the progress dialog is shown before the
                    // request is sent, and only when the request is valid.
                    if (AppUtils.isNetworkAvailable(itemPresenter.context)) {
                        if (itemPresenter.isValid(request)) {
                            itemPresenter.view.showProgress();
                            // The task is created once and stored on the presenter, so repeated
                            // saves reuse it and onDestroy can cancel its call.
                            if (itemPresenter.createTask == null) {
                                itemPresenter.createTask = new CreateActionItemTask();
                            }
                            itemPresenter.createTask.load(request, itemPresenter.listener);
                        }
                    } else {
                        itemPresenter.view.showNetworkErrorSnackbar();
                    }
                } else {
                    BaseApplication.instance.sendEvent(getString(R.string.personal_todo), getString(R.string.update));
                    ActionItemPresenter itemPresenter = (ActionItemPresenter) presenter;
                    ActionItemRequest request = new ActionItemRequest(actionItem.getId(), getActionTitle(),
                            descriptionField.getText().toString(), itemPresenter.formatDueDate(),
                            selectedStatusId, getPriority());
                    if (AppUtils.isNetworkAvailable(itemPresenter.context)) {
                        if (itemPresenter.isValid(request)) {
                            itemPresenter.view.showProgress();
                            if (itemPresenter.updateTask == null) {
                                itemPresenter.updateTask = new UpdateActionItemTask();
                            }
                            itemPresenter.updateTask.load(request, itemPresenter.listener);
                        }
                    } else {
                        itemPresenter.view.showNetworkErrorSnackbar();
                    }
                }
                break;

            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        // The save and back cases also fall through to the superclass here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is picked on each resume from whether an item is being edited.
        if (actionItem == null) {
            setTitleWithBack(R.string.add_action_item_activity_title, true);
        } else {
            setTitleWithBack(R.string.edit_action_item_activity_title, true);
        }
    }

    @Override
    public void showNetworkErrorSnackbar() {
        Snackbar.make(parentLayout, getString(R.string.network_error), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Called when the selected status/transition changes
     */
    @Override
    public void onStatusSelected(String id) {
        // Only the id is kept; which entry shows as selected is left to the adapter.
        selectedStatusId = id;
    }

    public final void setDueDate(String date) {
        dueDateField.setText(date);
        // A set due date always brings back the trash icon that clears it.
        dueDateTrashView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDatePicker(long time, Calendar cal) {
        // The calendar month is passed straight through because the dialog also counts months from
        // zero.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                dateSetListener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE));
        // Dates before time cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(time);
        datePickerDialog.show();
    }

    @Override
    public String getDueDate() {
        // Returns null only when the field was never found.
        return (dueDateField != null) ? dueDateField.getText().toString() : null;
    }

    public String getPriority() {
        // Leading zeros are stripped, but the lookahead keeps the last digit when nothing else
        // remains: "007" gives "7" and "000" gives "0".
        return (priorityField != null) ? priorityField.getText().toString().replaceFirst("^0+(?!$)", "") : null;
    }

    public String getActionTitle() {
        return titleField.getText().toString();
    }

    @Override
    public void closeAfterSave() {
        hideProgress();
        // RESULT_OK tells the calling screen that the save succeeded before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(String errorMessage) {
        // Unlike the snackbar errors, this hides the whole form behind the error view with its
        // retry button.
        showErrorState(getString(R.string.err_loading_title), errorMessage);
    }

    @Override
    public void showNetworkError() {
        showErrorState(getString(R.string.network_error_title), getString(R.string.network_error));
    }

    @Override
    public void showStatusError() {
        Snackbar.make(parentLayout, getString(R.string.empty_action_status_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        // Indeterminate and not cancellable, so the user waits until hideProgress or
        // closeAfterSave dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);
    }

    @Override
    public void showPriorityError() {
        priorityField.requestFocus();
        priorityField.setError(getString(R.string.empty_action_item_priority_error));
    }

    @Override
    public void showTitleError() {
        titleField.requestFocus();
        titleField.setError(getString(R.string.empty_action_item_error));
    }

    @Override
    public void showStatuses(ActionStatusResponse response) {
        // With nothing to choose, the loading view stays up with its spinner hidden and a no-data
        // text, and the form, and with it the save item, stays hidden.
        if (response == null || AppUtils.isCollectionEmpty(response.getActionStatusList())) {
            loadingProgressView.setVisibility(View.VISIBLE);
            loadingProgressView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            TextView progressText = loadingProgressView.findViewById(R.id.tv_progress);
            progressText.setText(R.string.no_data_available);
        } else {
            // The form is made visible before the menu refresh below, because onCreateOptionsMenu
            // only inflates the save item while parentLayout is shown.
            parentLayout.setVisibility(View.VISIBLE);
            titleField.requestFocus();
            showKeyboard(titleField, 1, 0);

            statusList.clear();
            statusList.addAll(response.getActionStatusList());
            statusAdapter.notifyDataSetChanged();

            if (menu != null) {
                onCreateOptionsMenu(menu);
            }

            if (actionItem != null) {
                titleField.setText(actionItem.getTitle());
                // Priority comes from the item's additional information map under "priority" and
                // is cast to CharSequence for the field.
                priorityField.setText((CharSequence) actionItem.getAdditionalInformation().get("priority"));

                descriptionField.setText(actionItem.getDescription());

                if (actionItem.getDueDate() != null) {
                    // The server date text is reformatted to the same dd MMM yyyy form the picker
                    // writes, and setDueDate also shows the trash icon.
                    setDueDate(AppUtils.reformatDate(actionItem.getDueDate(),
                            "yyyy-MM-dd'T'HH:mm:Ss", "dd MMM yyyy"));
                }

                if (actionItem.getAction() != null) {
                    String selectedStatusId = getSelectedStatusId();
                    if (!TextUtils.isEmpty(selectedStatusId)) {
                        // Ids are compared ignoring case; every matching status is marked selected
                        // and its id is stored, so saving without a change keeps the current
                        // status.
                        for (ActionStatus actionStatus : statusList) {
                            if (selectedStatusId.equalsIgnoreCase(actionStatus.getId())) {
                                ActionStatus selectedStatus = actionStatus;
                                selectedStatus.setSelected(true);
                                this.selectedStatusId = selectedStatus.getId();
                            }
                        }
                    }
                }
            } else {
                // The list is known to be non-empty here because of the check above, so the first
                // status is the default for a new item.
                statusList.get(0).setSelected(true);
                selectedStatusId = statusList.get(0).getId();
            }
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showStatusProgress() {
        loadingProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStatusProgress() {
        loadingProgressView.setVisibility(View.GONE);
    }

    @Override
    public void showSaveError(String error) {
        Snackbar.make(parentLayout, error, Snackbar.LENGTH_LONG).show();
    }

    public final void showErrorState(String title, String error) {
        // The retry listener set on this view in onCreate is the way back from this state.
        parentLayout.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.VISIBLE);
        ((TextView) loadingErrorView.findViewById(R.id.tv_service_error_title)).setText(title);
        ((TextView) loadingErrorView.findViewById(R.id.tv_service_error)).setText(error);
    }

    // region Loader Helper

    public final void loadStatuses() {
        ActionItemPresenter itemPresenter = (ActionItemPresenter) presenter;
        if (AppUtils.isNetworkAvailable(itemPresenter.context)) {
            // Created lazily and kept on the presenter, so onDestroy can cancel its pending call.
            if (itemPresenter.statusesTask == null) {
                itemPresenter.statusesTask = new GetStatusesTask();
            }
            // showStatusProgress shows the loading view; hideStatusProgress hides it again.
            itemPresenter.view.showStatusProgress();
            itemPresenter.statusesTask.load(new StatusTransitionRequest(), itemPresenter.listener);
        } else {
            // Without a network no request is made and the full error view replaces the form.
            itemPresenter.view.showNetworkError();
        }
    }

    public final void loadTransitions() {
        // The current action id becomes the request argument, or null when the item has no action;
        // actionItem itself must not be null here.
        String currentActionId = getSelectedStatusId();
        ActionItemPresenter itemPresenter = (ActionItemPresenter) presenter;
        if (AppUtils.isNetworkAvailable(itemPresenter.context)) {
            if (itemPresenter.transitionsTask == null) {
                itemPresenter.transitionsTask = new GetTransitionsTask();
            }
            itemPresenter.view.showStatusProgress();
            itemPresenter.transitionsTask.load(new StatusTransitionRequest(currentActionId), itemPresenter.listener);
        } else {
            itemPresenter.view.showNetworkError();
        }
    }

    public final String getSelectedStatusId() {
        // Also used by showStatuses to decide which loaded status to pre-select.
        return actionItem.getAction() != null ? actionItem.getAction().getCurrentActionId() : null;
    }

    // endregion
}
