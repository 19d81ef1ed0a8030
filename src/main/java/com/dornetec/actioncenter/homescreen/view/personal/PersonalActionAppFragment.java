package com.dornetec.actioncenter.homescreen.view.personal;

import a.b.g.h.a.h;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import app.client.core.actions.model.deletion.DeleteActionRequest;
import app.actioncenter.model.item.ActionCenterItem;
import app.actioncenter.model.item.ChildItem;
import app.actioncenter.model.item.ItemResponse;
import app.actioncenter.model.item.ParentItem;
import app.presenter2.FilterPresenter;
import app.client.core.actions.remote.deletion.DeleteActionRemote;
import app.client.core.actions.view.HomeNavigator;
import app.client.core.actions.view.personal.PersonalSwipeCallback;
import app.client.core.actions.view.personal.PersonalView;
import app.ui.SwipeToDeleteCallback;
import app.common.format.AppUtils;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;
import com.dornetec.actioncenter.homescreen.view.CommonAppBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for personal actions. Each parent item is shown followed by its children in one flat
 * list, and deletions go through FilterPresenter.
 */
public class PersonalActionAppFragment extends CommonAppBaseFragment implements PersonalView, AdapterCallback {

    public RecyclerView recyclerView;
    public TemplateAdapter2 adapter;
    public FloatingActionButton addActionButton;

    /**
     * Every view field set here is later used without null checks (showLoading, resetView,
     * hideAddButton, showItems), so those callbacks assume this method has already run.
     */
    @Override public View a(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_app, container, false);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pull_to_refresh);
        listLayout = (RelativeLayout) view.findViewById(R.id.view_personal_action_list);
        loadingView = view.findViewById(R.id.view_personal_action_loading_progress);
        errorView = view.findViewById(R.id.view_personal_action_loading_error);
        errorView.findViewById(R.id.tv_retry).setOnClickListener(retryClickListener);

        addActionButton = (FloatingActionButton) view.findViewById(R.id.add_personal_action);
        addActionButton.setOnClickListener(v -> {
            BaseApplication.tracker.trackEvent(a(R.string.personal_todo),
                    a(R.string.create));
            ((HomeNavigator) da()).openCreateAction();
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_personal_actions_list);
        // The first adapter wraps whatever `items` holds now. showItems replaces both the list and
        // the adapter once data arrives.
        adapter = new TemplateAdapter2(da(), items, this);
        setupRecyclerView(recyclerView, adapter);
        initLayout();
        presenter = new FilterPresenter(this);
        updateLoadingState();
        return view;
    }

    public static RecyclerView getRecyclerView(PersonalActionAppFragment fragment) {
        return fragment.recyclerView;

    }

    /**
     * Uses the presenter created when the view was built, so it must not run before that.
     */
    @Override public void La() {
        super.La();
        presenter.onActivityDestroy();
    }

    /**
     * Needs recyclerView to be assigned already, because the swipe helper is bound to that list.
     */
    @Override public void Qa() {
        I = true;
        // swipe direction: left
        SwipeToDeleteCallback callback =
                new PersonalSwipeCallback(this, 0, 4, da());

        h helper = new h(callback);
        // attach the swipe helper to the list, detaching it from any previous list first
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView attachedView = helper.r_2;
        if (attachedView != recyclerView) {
            if (attachedView != null) {
                attachedView.b((RecyclerView.h) helper);
                helper.r_2.b(helper.B);
                helper.r_2.b((RecyclerView.j) helper);
                for (int i = helper.p.size() - 1; i >= 0; i--) {
                    h.c_2 recoverAnimation = helper.p.get(0);
                    helper.m.a(helper.r_2, recoverAnimation.e);
                }
                helper.p.clear();
                helper.x = null;
                helper.y = -1;
                VelocityTracker velocityTracker = helper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    helper.t = null;
                }
                h.b_2 gestureListener = helper.A;
                if (gestureListener != null) {
                    gestureListener.a_5 = false;
                    helper.A = null;
                }
                if (helper.z != null) {
                    helper.z = null;
                }
            }
            // The helper field is assigned before the lookups below because the touch-slop context
            // and the listener registrations read the list through it.
            helper.r_2 = recyclerView;
            if (recyclerView != null) {
                Resources resources = recyclerView.getResources();
                helper.f = resources.getDimension(a.b.g.f.a_2.item_touch_helper_swipe_escape_velocity);
                helper.g = resources.getDimension(a.b.g.f.a_2.item_touch_helper_swipe_escape_max_velocity);
                // Touch slop comes from ViewConfiguration and is already scaled for the device
                // density.
                helper.q = ViewConfiguration.get(helper.r_2.getContext()).getScaledTouchSlop();
                helper.r_2.a((RecyclerView.h) helper);
                helper.r_2.a(helper.B);
                helper.r_2.a((RecyclerView.j) helper);
                helper.A = helper.new b_2();
                helper.z = new a.b.f.j.d_2(helper.r_2.getContext(), helper.A);
            }
        }
        // Label and colour are set on the same callback instance the helper holds, so they apply
        // to swipes on this list.
        callback.labelText = a(R.string.delete_label);
        callback.labelBackgroundColor = a.b.f.b.a_2.a(da(), R.color.swipebg);
    }

    /**
     * Pull-to-refresh follows the flag; while it is false the list cannot be refreshed by pulling.
     */
    @Override public void onSelectionSaved(boolean isEnabled) {
        swipeRefresh.setEnabled(isEnabled);
    }

    @Override public void showNetworkError() {
        // notify the adapter that its data changed
        adapter.a.a();
        showDialog(a(R.string.network_error_title), a(R.string.network_error));
    }

    @Override public void showError(String message) {
        adapter.a.a();
        showDialog(a(R.string.err_loading_title), message);
    }

    /**
     * The only button just dismisses the dialog. No retry or other action is attached.
     */
    public final void showDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(da());
        builder.setCustomTitle(AppUtils.createDialogTitle(da(), title)).setMessage(message).setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * A null response or an empty result goes to the empty state. Otherwise parents and children
     * are flattened in order, for example P1(C1, C2), P2 gives [P1, C1, C2, P2].
     */
    @Override public void showItems(ItemResponse itemResponse) {
        if (itemResponse != null && !AppUtils.isCollectionEmpty(itemResponse.getResult())) {
            listLayout.setVisibility(View.VISIBLE);
            bindResponse(itemResponse);
            List<ActionCenterItem> flattenItems = new ArrayList<>();
            ActionCenterItem step;
            for (ParentItem item : itemResponse.getResult()) {
                flattenItems.add(item);
                step = item;
                step.getTitle();
                if (!AppUtils.isCollectionEmpty(item.getChildren())) {
                    for (ChildItem child : item.getChildren()) {
                        // This marks the child objects inside the response itself, not copies.
                        child.setChild(true);
                        flattenItems.add(child);
                        step = child;
                        step.getTitle();
                    }

                }

            }

            // `items` is replaced rather than cleared, so the list held by the previous adapter is
            // left as it was.
            items = new ArrayList<>();
            items.addAll(flattenItems);
            adapter = new TemplateAdapter2(da(), items, this);
            setupRecyclerView(recyclerView, adapter);

        } else {
            showEmptyState();
        }
        // The add button becomes visible on both paths, including the empty state.
        addActionButton.setVisibility(View.VISIBLE);

    }

    @Override public void onItemEdited(ActionCenterItem item) {
        updateItem(item);
        BaseApplication.tracker.trackEvent(a(R.string.personal_todo),
                a(R.string.edit));
    }

    /**
     * The response result is the id of the deleted item. The loop does not stop at the first
     * match, so with duplicate ids only the last match is removed.
     */
    @Override public void showActionItem(ActionResponse actionResponse) {
        TemplateAdapter2 adapter = this.adapter;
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
            adapter.a.a();
        }
        // Checked even when nothing was removed, so an already empty list also shows the empty
        // state.
        if (this.adapter.items.size() == 0) {
            showEmptyState();
        }
    }

    /**
     * Does nothing unless the presenter is a FilterPresenter. The delete event is tracked before
     * the network check, so it is recorded even when offline.
     */
    @Override public void removeItemById(String nodeId) {
        if (this.presenter instanceof FilterPresenter) {
            BaseApplication.tracker.trackEvent(a(R.string.personal_todo),
                    a(R.string.delete));
            FilterPresenter presenter = (FilterPresenter) this.presenter;
            if (AppUtils.isNetworkAvailable(presenter.context)) {
                // The remote is created once and reused for later deletions.
                if (presenter.remote == null) {
                    presenter.remote = new DeleteActionRemote();
                }
                // The in-progress flag and the loading view are set before the request starts, so
                // a fast callback sees them already set.
                presenter.requestInProgress = true;
                presenter.view.showLoading();
                presenter.remote.execute(new DeleteActionRequest(nodeId), presenter.listener);
            } else {
                presenter.view.showNetworkError();
            }
        }
    }

    /**
     * Both load-failure paths hide the add button along with showing the message.
     */
    @Override public void onNetworkError() {
        showErrorMessage(a(R.string.network_error_title), a(R.string.network_error));
        hideAddButton();
    }

    @Override public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override public void onLoadError(String message) {
        showErrorMessage(a(R.string.err_loading_title), message);
        hideAddButton();
    }

    /**
     * Order matters: hide the button, close any dialog and hide the list and error views, and only
     * then recompute the loading state.
     */
    @Override public void resetView() {
        hideAddButton();
        dismissDialog();
        listLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        updateLoadingState();
    }

    public final void hideAddButton() {
        addActionButton.setVisibility(View.GONE);
    }

    /**
     * Only resets the view; nothing here starts a new fetch.
     */
    public void reload() {
        resetView();
    }

}
