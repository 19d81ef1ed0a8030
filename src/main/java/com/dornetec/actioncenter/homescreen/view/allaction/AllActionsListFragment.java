/*
 * Drives a two-level screen: a horizontal strip of due-date options and, beneath it, the action
 * items for the chosen option. onCreateView wires both lists to their backing lists and starts
 * loadDates; the dates response arrives in showDueDate, which picks an option, records it in
 * selectedValue and selectedTitle and calls loadActions, whose response arrives in showGroup. Both
 * requests go through loaders held on the ActionPresenter, which the fragment casts from its
 * presenter field and reuses across calls, and onDestroy cancels whatever call either loader
 * holds. Each panel has its own progress and error views, and the retry buttons and resetContent
 * re-enter the same load methods.
 */
package com.dornetec.actioncenter.homescreen.view.allaction;

import android.support.v7.widget.DefaultItemAnimator;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.actioncenter.adapter.DateAdapter;
import app.actioncenter.adapter.TemplateAdapter;
import app.actioncenter.listener.ActionUrlListener;
import app.actioncenter.listener.ItemListener;
import app.actioncenter.model.data.DateResponse;
import app.actioncenter.model.data.EmptyResponse;
import app.actioncenter.model.data.Option;
import app.actioncenter.model.item.ActionCenterItem;
import app.actioncenter.model.item.ChildItem;
import app.actioncenter.model.item.DateValue;
import app.actioncenter.model.item.ItemResponse;
import app.actioncenter.model.item.ParentItem;
import app.presenter2.ActionContract;
import app.presenter2.ActionPresenter;
import app.actioncenter.remote.actiongroup.DueDateLoader;
import app.actioncenter.remote.duedate.DueDateGroupsLoader;
import app.actioncenter.view.duedate.DueDateView;
import app.common.format.AppUtils;
import app.ui.DividerItemDecoration;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the due-date options in a horizontal list and, below it, the action items for the selected
 * option. loadDates requests the dates and loadActions requests the actions.
 */
public class AllActionsListFragment extends BaseFragment
    implements DueDateView, ActionUrlListener, ItemListener {

  public RelativeLayout allActionParent;

  public RecyclerView dateList;

  public List<Option> dates;

  public DateAdapter dateAdapter;

  public View dateLoadingProgress;

  public View dateLoadingError;

  public RelativeLayout actionList;

  public FrameLayout actionListParent;

  public TemplateAdapter actionAdapter;

  public View actionLoadingProgress;

  public View actionLoadingError;

  public List<ActionCenterItem> actions;

  public ActionContract presenter;

  public String selectedValue;

  public String selectedTitle;

  /**
   * Each loader stays null until its first load, so both it and its call are checked before
   * cancelling; the cast relies on onCreateView having assigned an ActionPresenter.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    ActionPresenter actionPresenter = (ActionPresenter) presenter;
    if (actionPresenter.actionRequest != null && actionPresenter.actionRequest.call != null) {
      actionPresenter.actionRequest.call.cancel();
    }
    if (actionPresenter.subRequest != null && actionPresenter.subRequest.call != null) {
      actionPresenter.subRequest.call.cancel();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_all_action_list, container, false);

    swipeRefreshLayout = view.findViewById(R.id.pull_to_refresh);

    dates = new ArrayList<>();

    allActionParent = view.findViewById(R.id.view_all_action_parent);

    dateLoadingProgress = view.findViewById(R.id.view_date_loading_progress);
    dateLoadingError = view.findViewById(R.id.view_date_loading_error);
    // The retry listeners are instance fields, initialised when the fragment is constructed, so
    // they are already set when attached here.
    dateLoadingError.findViewById(R.id.tv_retry).setOnClickListener(retryDateListener);
    dateList = view.findViewById(R.id.rv_dates);

    actionListParent = view.findViewById(R.id.view_all_action_list_parent);
    actionList = view.findViewById(R.id.view_all_action_list);
    actionLoadingProgress = view.findViewById(R.id.view_all_action_loading_progress);
    actionLoadingError = view.findViewById(R.id.view_all_action_loading_error);
    actionLoadingError.findViewById(R.id.tv_retry).setOnClickListener(retryActionListener);
    RecyclerView actionsList = view.findViewById(R.id.rv_actions_list);

    dateList.setHasFixedSize(true);
    dateList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    dateList.addItemDecoration(new DividerItemDecoration());
    dateList.setItemAnimator(new DefaultItemAnimator());
    // The adapter holds the same dates list that showDueDate clears and refills, so
    // notifyDataSetChanged there is enough to redraw; assigning a new list object to dates would
    // leave the adapter on the old one.
    dateAdapter = new DateAdapter(getActivity(), dates, this);
    dateList.setAdapter(dateAdapter);

    actions = new ArrayList<>();
    actionsList.setHasFixedSize(true);
    actionsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    actionsList.addItemDecoration(new DividerItemDecoration());
    actionsList.setItemAnimator(new DefaultItemAnimator());
    // Same pattern as the dates: showGroup refills this actions list in place rather than
    // replacing it.
    actionAdapter = new TemplateAdapter(getActivity(), actions, this);
    actionsList.setAdapter(actionAdapter);

    setupSwipeRefresh();

    // Must come before loadDates, which casts and uses the presenter.
    presenter = new ActionPresenter(this);

    loadDates();

    return view;
  }

  /**
   * Reloads only when the url differs from selectedTitle, so choosing the current option again
   * sends no request. The title goes into selectedValue, which loadActions sends, and the url into
   * selectedTitle, which this comparison and the matching in showDueDate use.
   */
  @Override public void onActionSelected(String title, String url) {
    if (!url.equals(selectedTitle)) {
      selectedValue = title;
      selectedTitle = url;
      loadActions();
    }
  }

  @Override public void onItemClicked(ActionCenterItem item) {
    navigateToItem(item);
  }

  /**
   * showGroup reuses this panel with the spinner hidden for its no-data message, so the spinner
   * and text are set back here on every load.
   */
  @Override public void showSort() {
    actionLoadingProgress.setVisibility(View.VISIBLE);
    actionLoadingProgress.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    ((TextView) actionLoadingProgress.findViewById(R.id.tv_progress)).setText(
        R.string.please_wait);
  }

  @Override public void hideSort() {
    actionLoadingProgress.setVisibility(View.GONE);
  }

  @Override public void hideDateProgress() {
    dateLoadingProgress.setVisibility(View.GONE);
  }

  @Override public void showRefresh() {
    dateLoadingProgress.setVisibility(View.VISIBLE);
  }

  /**
   * A null response or an empty date list leaves the strip hidden and turns the dates progress
   * panel into a no-data message.
   */
  @Override public void showDueDate(DateResponse response) {
    if (response == null || AppUtils.isCollectionEmpty(response.getDateResult())) {
      dateLoadingProgress.setVisibility(View.VISIBLE);
      dateLoadingProgress.findViewById(R.id.progress_bar).setVisibility(View.GONE);
      ((TextView) dateLoadingProgress.findViewById(R.id.tv_progress)).setText(
          R.string.no_data_available);
    } else {
      allActionParent.setVisibility(View.VISIBLE);
      allActionParent.bringToFront();

      dates.clear();
      dates.addAll(response.getDateResult());
      dateAdapter.notifyDataSetChanged();

      // Re-selects the option whose title matches selectedTitle, ignoring case, so a reload keeps
      // the previous choice; with no previous title or no match it falls back to index 0. With
      // selectedTitle "week" and titles [Today, Week, Month], the loop stops at i = 1.
      int optionToSelect = 0;
      if (!TextUtils.isEmpty(selectedTitle)) {
        for (int i = 0; i < dates.size(); i++) {
          Option option = dates.get(i);
          if (option != null && selectedTitle.equalsIgnoreCase(option.getTitle())) {
            optionToSelect = i;
            break;
          }
        }
      }
      final int position = optionToSelect;
      Option option = dates.get(position);
      option.setSelected(true);

      dateList.postDelayed(() -> {
        if (position == 0) {
          dateList.smoothScrollToPosition(position);
        }
      }, getResources().getInteger(R.integer.subgroup_scroll_time_delay));
      actionListParent.setVisibility(View.VISIBLE);

      // Updated before loadActions so the request is sent for the chosen option.
      selectedValue = option.getValue();
      selectedTitle = option.getTitle();

      loadActions();
    }
  }

  /**
   * A null or empty result replaces the spinner with a no-data message instead of showing the
   * list.
   */
  @Override public void showGroup(ItemResponse subGroupItemListResponse) {
    if (subGroupItemListResponse == null || AppUtils.isCollectionEmpty(
        subGroupItemListResponse.getResult())) {
      actionLoadingProgress.setVisibility(View.VISIBLE);
      actionLoadingProgress.findViewById(R.id.progress_bar).setVisibility(View.GONE);
      ((TextView) actionLoadingProgress.findViewById(R.id.tv_progress)).setText(
          R.string.no_data_available);
    } else {
      actionList.setVisibility(View.VISIBLE);
      parseItemResponse(subGroupItemListResponse);

      // Flattens the tree into one list in display order: each parent is followed by its children,
      // each flagged as a child. Parents A (children a1, a2) and B (none) give [A, a1, a2, B].
      List<ActionCenterItem> newItems = new ArrayList<>();
      for (ParentItem parent : subGroupItemListResponse.getResult()) {
        newItems.add(parent);
        if (!AppUtils.isCollectionEmpty(parent.getChildren())) {
          for (ChildItem child : parent.getChildren()) {
            child.setChild(true);
            newItems.add(child);
          }
        }
      }

      // The new list is built first, then swapped into the adapter's backing list in one step.
      actions.clear();
      actions.addAll(newItems);
      actionAdapter.notifyDataSetChanged();
    }
  }

  @Override public void showFilter() {
    showActionError(getString(R.string.network_error_title), getString(R.string.network_error));
  }

  @Override public void showDateNetworkError() {
    showDateError(getString(R.string.network_error_title), getString(R.string.network_error));
  }

  @Override public void hideFilter() {
    actionList.setVisibility(View.GONE);
  }

  /**
   * Redraws the current rows from the existing list; no request is sent.
   */
  public void refreshActions() {
    actionAdapter.notifyDataSetChanged();
  }

  @Override public void showMessage(String message) {
    showActionError(getString(R.string.err_loading_title), message);
  }

  @Override public void showTitle(String title) {
    showDateError(getString(R.string.err_loading_title), title);
  }

  public void reload() {
    resetContent();
  }

  /**
   * Hides the content area, both error panels and both progress panels, then starts over from the
   * dates request; selectedTitle is kept, so showDueDate reselects the same option.
   */
  @Override public void resetContent() {
    allActionParent.setVisibility(View.GONE);

    hideActionError();
    hideDateError();

    hideSort();
    hideDateProgress();

    loadDates();
  }

  public void hideDateError() {
    dateLoadingError.setVisibility(View.GONE);
  }

  public void hideActionError() {
    actionLoadingError.setVisibility(View.GONE);
  }

  /**
   * Both error panels use the same two text views, so dates and actions errors differ only in
   * which panel is shown.
   */
  public final void showActionError(String title, String message) {
    actionLoadingError.setVisibility(View.VISIBLE);
    ((TextView) actionLoadingError.findViewById(R.id.tv_service_error_title)).setText(title);
    ((TextView) actionLoadingError.findViewById(R.id.tv_service_error)).setText(message);
  }

  public final void showDateError(String title, String message) {
    dateLoadingError.setVisibility(View.VISIBLE);
    ((TextView) dateLoadingError.findViewById(R.id.tv_service_error_title)).setText(title);
    ((TextView) dateLoadingError.findViewById(R.id.tv_service_error)).setText(message);
  }

  /**
   * Retrying the dates panel calls loadDates, which is the dates request.
   */
  public final View.OnClickListener retryDateListener = view -> {
    hideDateError();
    loadDates();
  };

  // Requests the due dates, or shows the network error when offline.
  public final void loadDates() {
    ActionPresenter actionPresenter = (ActionPresenter) presenter;
    if (AppUtils.isNetworkAvailable(actionPresenter.context)) {
      // Created once and reused, so onDestroy can cancel its call.
      if (actionPresenter.actionRequest == null) {
        actionPresenter.actionRequest = new DueDateGroupsLoader();
      }
      actionPresenter.view.showRefresh();
      // The request body is empty; the result is delivered to the presenter's listener, not
      // returned here.
      actionPresenter.actionRequest.load(new EmptyResponse(), actionPresenter.listener);
    } else {
      actionPresenter.view.showDateNetworkError();
    }
  }

  // Requests the actions for the selected date, or shows the network error when offline.
  public final void loadActions() {
    ActionPresenter actionPresenter = (ActionPresenter) presenter;
    if (AppUtils.isNetworkAvailable(actionPresenter.context)) {
      if (actionPresenter.subRequest == null) {
        actionPresenter.subRequest = new DueDateLoader();
      }
      // The list is hidden and progress shown through the presenter's view before the request is
      // sent.
      actionPresenter.view.hideFilter();
      actionPresenter.view.showSort();
      // A null selectedValue is sent as an empty string, so DateValue is never built with null.
      actionPresenter.subRequest.load(
          new DateValue(selectedValue != null ? selectedValue : ""), actionPresenter.listener);
    } else {
      actionPresenter.view.showFilter();
    }
  }

  /**
   * Retrying resends the actions request for the current selectedValue; the dates are not
   * reloaded.
   */
  public final View.OnClickListener retryActionListener = view -> {
    hideActionError();
    loadActions();
  };

}
