/*
 * Shows the personal action list as a flat list in which each parent row is followed by its child
 * rows, with pull-to-refresh, swipe-left delete and a button that opens the add screen.
 * onCreateView wires the views, creates the FilterPresenter and starts the first load. The
 * PersonalView methods below receive loading states, loaded data, errors and delete results.
 * removeItemById drives the presenter's loader directly, and showActionItem drops the returned id
 * from the adapter's list. The add button is hidden whenever content is reset or an error is
 * shown, and it becomes visible again once showGroup runs.
 */
package com.dornetec.actioncenter.homescreen.view.personal;

import android.support.v7.widget.helper.ItemTouchHelper;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.actioncenter.adapter.TemplateAdapter2;
import app.actioncenter.listener.AdapterCallback;
import app.model.action.ActionResponse;
import app.model.action.ActionModel;
import app.actioncenter.model.item.ActionCenterItem;
import app.actioncenter.model.item.ChildItem;
import app.actioncenter.model.item.ItemResponse;
import app.actioncenter.model.item.ParentItem;
import app.presenter2.FilterPresenter;
import app.actioncenter.remote.detail.ActionItemDetailLoader;
import app.actioncenter.view.ActionCenterView;
import app.actioncenter.view.personal.PersonalSwipeCallback;
import app.actioncenter.view.personal.PersonalView;
import app.ui.SwipeToDeleteCallback;
import app.common.format.AppUtils;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;
import com.dornetec.actioncenter.homescreen.view.CommonAppBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalActionAppFragment extends CommonAppBaseFragment implements PersonalView, AdapterCallback {

    public RecyclerView recyclerView;
    public TemplateAdapter2 adapter;
    public FloatingActionButton addActionButton;

    /**
     * Every view field set here is later used without null checks (showLoading, resetContent,
     * hideAddButton, showGroup), so those callbacks assume this method has already run.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_app, container, false);
        // The swipe layout and the content, progress and error views are stored in fields of the
        // base class. The retry link inside the error view uses the base class's
        // retryClickListener.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_to_refresh);
        contentLayout = (RelativeLayout) view.findViewById(R.id.view_personal_action_list);
        progressLayout = view.findViewById(R.id.view_personal_action_loading_progress);
        errorLayout = view.findViewById(R.id.view_personal_action_loading_error);
        errorLayout.findViewById(R.id.tv_retry).setOnClickListener(retryClickListener);

        addActionButton = (FloatingActionButton) view.findViewById(R.id.add_personal_action);
        // Each tap logs a create event for the personal list and asks the hosting activity to open
        // the add screen. The cast requires the activity to implement ActionCenterView.
        addActionButton.setOnClickListener(v -> {
            BaseApplication.instance.sendEvent(getString(R.string.personal_todo),
                    getString(R.string.create));
            ((ActionCenterView) getActivity()).openAddPersonalAction();
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_personal_actions_list);
        // The first adapter wraps whatever `itemList` holds now. showGroup replaces both the list and
        // the adapter once data arrives.
        adapter = new TemplateAdapter2(getActivity(), itemList, this);
        setupRecyclerView(recyclerView, adapter);
        setupSwipeRefresh();
        // The presenter is assigned before loadItems is called, so anything loadItems does through
        // the presenter finds it already set.
        presenter = new FilterPresenter(this);
        loadItems();
        return view;
    }

    /**
     * Static accessor for the fragment's current RecyclerView. It returns null if onCreateView has
     * not run yet.
     */
    public static RecyclerView getRecyclerView(PersonalActionAppFragment fragment) {
        return fragment.recyclerView;

    }

    @Override public void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in onCreateView, so this call relies on the view having been
        // created.
        presenter.onActivityDestroy();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // swipe direction: left
        SwipeToDeleteCallback callback =
                new PersonalSwipeCallback(this, 0, ItemTouchHelper.LEFT, getActivity());

        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
        callback.label = getString(R.string.delete_label);
        callback.backgroundColor = ContextCompat.getColor(getActivity(), R.color.swipebg);
    }

    @Override public void onSelectionSaved(boolean isEnabled) {
        // Pull-to-refresh is turned on or off to match the flag passed in.
        swipeRefreshLayout.setEnabled(isEnabled);
    }

    @Override public void showDeleteNetworkError() {
        // notify the adapter that its data changed
        adapter.notifyDataSetChanged();
        showDialog(getString(R.string.network_error_title), getString(R.string.network_error));
    }

    @Override public void showError(String message) {
        adapter.notifyDataSetChanged();
        showDialog(getString(R.string.err_loading_title), message);
    }

    /**
     * Builds a one-button alert whose title view comes from AppUtils. Its OK button only dismisses
     * the dialog.
     */
    public final void showDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCustomTitle(AppUtils.createDialogTitle(getActivity(), title)).setMessage(message).setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    @Override public void showGroup(ItemResponse itemResponse) {
        // A null response or an empty result goes to the empty state instead.
        if (itemResponse != null && !AppUtils.isCollectionEmpty(itemResponse.getResult())) {
            contentLayout.setVisibility(View.VISIBLE);
            parseItemResponse(itemResponse);
            // Children are placed right after their parent and flagged as children. Parent P1 with
            // children C1 and C2, followed by P2 with none, becomes [P1, C1, C2, P2].
            List<ActionCenterItem> flattenItems = new ArrayList<>();
            for (ParentItem item : itemResponse.getResult()) {
                flattenItems.add(item);
                if (!AppUtils.isCollectionEmpty(item.getChildren())) {
                    for (ChildItem child : item.getChildren()) {
                        child.setChild(true);
                        flattenItems.add(child);
                    }

                }

            }

            // `itemList` is replaced rather than cleared, so the list held by the previous adapter is
            // left as it was.
            itemList = new ArrayList<>();
            itemList.addAll(flattenItems);
            adapter = new TemplateAdapter2(getActivity(), itemList, this);
            recyclerView.setAdapter(adapter);

        } else {
            showEmptyState();
        }
        // This runs in both branches, so the add button returns after any showGroup call, even
        // when the list is empty.
        addActionButton.setVisibility(View.VISIBLE);

    }

    @Override public void onItemClicked(ActionCenterItem item) {
        // Navigation happens first, and the edit event is logged after it.
        navigateToItem(item);
        BaseApplication.instance.sendEvent(getString(R.string.personal_todo),
                getString(R.string.edit));
    }

    @Override public void showActionItem(ActionResponse actionResponse) {
        // The result string is taken as the id of the deleted item, and the scan keeps the last
        // matching index. For items [A, B, C] and id B, index is 1, B is removed and two rows
        // remain.
        String deletedId = actionResponse.getResult();
        int index = -1;
        for (int i = 0; i < adapter.items.size(); i++) {
            ActionCenterItem item = adapter.items.get(i);
            if (item != null && item.getId().equals(deletedId)) {
                index = i;
            }
        }
        if (index != -1) {
            adapter.items.remove(index);
            adapter.notifyDataSetChanged();
        }
        // This is checked even when nothing was removed, so an already empty list also gets the
        // empty state.
        if (this.adapter.items.size() == 0) {
            showEmptyState();
        }
    }

    @Override public void removeItemById(String nodeId) {
        // Nothing happens unless the presenter is a FilterPresenter. The delete request is built
        // here from the presenter's own fields.
        if (this.presenter instanceof FilterPresenter) {
            BaseApplication.instance.sendEvent(getString(R.string.personal_todo),
                    getString(R.string.delete));
            FilterPresenter presenter = (FilterPresenter) this.presenter;
            if (AppUtils.isNetworkAvailable(presenter.context)) {
                // The detail loader is created on the first delete and reused after that.
                // isLoading is set and loading is shown before the request starts.
                if (presenter.request3 == null) {
                    presenter.request3 = new ActionItemDetailLoader();
                }
                presenter.isLoading = true;
                presenter.view4.showLoading();
                presenter.request3.load(new ActionModel(nodeId), presenter.listener);
            } else {
                // When offline, nothing is sent and the error goes to showDeleteNetworkError
                // through the presenter's view.
                presenter.view4.showDeleteNetworkError();
            }
        }
    }

    @Override public void showNetworkError() {
        // Network and loading errors both hide the add button after showing the message, and
        // showGroup brings it back.
        showErrorMessage(getString(R.string.network_error_title), getString(R.string.network_error));
        hideAddButton();
    }

    @Override public void showLoading() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override public void hideLoading() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override public void showLoadingError(String message) {
        showErrorMessage(getString(R.string.err_loading_title), message);
        hideAddButton();
    }

    /**
     * Order matters: hide the button, the progress, the list and error views, and only then load
     * the list again.
     */
    @Override public void resetContent() {
        hideAddButton();
        hideProgress();
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // The list is loaded again only after every view has been hidden.
        loadItems();
    }

    public final void hideAddButton() {
        addActionButton.setVisibility(View.GONE);
    }

    /**
     * Resets the view and loads the list again.
     */
    public void reload() {
        resetContent();
    }

}
