/*
 * Shows an app's actions, optionally filtered by a horizontal strip of subgroups. loadSubgroups
 * reads the app data's subgrouping flag: without it the inherited item list loads at once for the
 * current category, and with it a new subgroup adapter is bound and loadCommonActions requests the
 * subgroups through the loader held on the SubGroupPresenter. showSubgroups fills the strip,
 * selects the first subgroup, takes its value as the category and loads the items; onTextSelected
 * reloads for another chosen category. The action list, its progress and error layouts, category,
 * appData and loadItems come from the base class.
 */
package com.dornetec.actioncenter.homescreen.view.commonapp;

import android.support.v7.widget.DefaultItemAnimator;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.actioncenter.adapter.SubgroupAdapter;
import app.actioncenter.adapter.TemplateAdapter;
import app.actioncenter.listener.ActionIdListener;
import app.model.groups.AppIdModel;
import app.model.groups.SubGroupItemListResponse;
import app.model.groups.SubGroupItemModel;
import app.presenter2.DestroyAware;
import app.presenter2.GroupLifecycle;
import app.presenter2.SubGroupPresenter;
import app.actioncenter.remote.subgroup.SubgroupLoader;
import app.actioncenter.view.group.SubgroupView;
import app.common.format.AppUtils;
import app.ui.DividerItemDecoration;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.homescreen.view.CommonAppBaseFragment;

import java.util.ArrayList;

/**
 * Fragment to display the list of Common App
 */
public class CommonAppFragment extends CommonAppBaseFragment
    implements SubgroupView, ActionIdListener {

  public ArrayList<SubGroupItemModel> subGroups;

  public SubgroupAdapter subGroupAdapter;

  public RelativeLayout commonActionParent;

  public RecyclerView subGroupList;

  public View subgroupLoadingProgress;

  public View subgroupLoadingError;

  public FrameLayout actionListParent;

  /**
   * Destruction is forwarded to the presenter after the base class's own handling.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    presenter.onActivityDestroy();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_common_app, container, false);

    swipeRefreshLayout = view.findViewById(R.id.pull_to_refresh);

    commonActionParent = view.findViewById(R.id.view_common_action_parent);

    subgroupLoadingProgress = view.findViewById(R.id.view_subgroup_loading_progress);
    subgroupLoadingError = view.findViewById(R.id.view_subgroup_loading_error);
    subgroupLoadingError.findViewById(R.id.tv_retry).setOnClickListener(retrySubGroupListener);
    // The strip is looked up inside commonActionParent, which showSubgroups and resetContent show
    // or hide as a whole.
    subGroupList = commonActionParent.findViewById(R.id.rv_subgroups);

    actionListParent = view.findViewById(R.id.view_common_action_list_parent);
    contentLayout = view.findViewById(R.id.view_common_action_list);
    progressLayout = view.findViewById(R.id.view_common_action_loading_progress);
    errorLayout = view.findViewById(R.id.view_common_action_loading_error);
    errorLayout.findViewById(R.id.tv_retry).setOnClickListener(retryClickListener);
    RecyclerView commonActions = view.findViewById(R.id.rv_common_actions_list);

    // The adapter is bound to the inherited item list.
    setupRecyclerView(commonActions, new TemplateAdapter(getActivity(), itemList, this));

    // Created before loadSubgroups, because loadCommonActions reads its context, loader and view.
    presenter = new SubGroupPresenter(this);
    setupSwipeRefresh();
    loadSubgroups();

    return view;
  }

  /**
   * A null or empty subgroup list leaves the strip hidden and turns its progress panel into a
   * no-data message.
   */
  @Override public void showSubgroups(SubGroupItemListResponse subGroupItemListResponse) {
    if (subGroupItemListResponse == null || AppUtils.isCollectionEmpty(
        subGroupItemListResponse.getSubGroupItemList())) {
      subgroupLoadingProgress.setVisibility(View.VISIBLE);
      subgroupLoadingProgress.findViewById(R.id.progress_bar).setVisibility(View.GONE);
      ((TextView) subgroupLoadingProgress.findViewById(R.id.tv_progress)).setText(
          R.string.no_data_available);
    } else {
      commonActionParent.setVisibility(View.VISIBLE);
      commonActionParent.findViewById(R.id.rv_subgroups).setVisibility(View.VISIBLE);
      commonActionParent.findViewById(R.id.view_group_separator).setVisibility(View.VISIBLE);
      subGroups.clear();
      subGroups.addAll(subGroupItemListResponse.getSubGroupItemList());
      subGroupAdapter.notifyDataSetChanged();
      // The first subgroup is selected and its value becomes the category, so the first item load
      // is for index 0; with subgroups [X, Y], category becomes X's value.
      subGroups.get(0).setSelected(true);
      category = subGroups.get(0).getValue();
      commonActionParent.setVisibility(View.VISIBLE);
      actionListParent.setVisibility(View.VISIBLE);
      loadItems();
    }
  }

  @Override public void showRefresh() {
    subgroupLoadingProgress.setVisibility(View.VISIBLE);
  }

  @Override public void hideRefresh() {
    subgroupLoadingProgress.setVisibility(View.GONE);
  }

  @Override public void showEmpty() {
    showSubgroupError(getString(R.string.network_error_title), getString(R.string.network_error));
  }

  /**
   * Retrying resends only the subgroup request and keeps the adapter that loadSubgroups bound.
   */
  public final View.OnClickListener retrySubGroupListener = view -> {
    hideSubgroupError();
    loadCommonActions();
  };

  /**
   * Clears every panel, including the action error layout, then runs the subgrouping check again
   * from the start.
   */
  @Override public void resetContent() {
    commonActionParent.setVisibility(View.GONE);
    hideSubgroupError();
    hideRefresh();
    hideProgress();
    errorLayout.setVisibility(View.GONE);
    loadSubgroups();
  }

  public void hideSubgroupError() {
    subgroupLoadingError.setVisibility(View.GONE);
  }

  public final void showSubgroupError(String title, String description) {
    subgroupLoadingError.setVisibility(View.VISIBLE);
    ((TextView) subgroupLoadingError.findViewById(R.id.tv_service_error_title)).setText(title);
    ((TextView) subgroupLoadingError.findViewById(R.id.tv_service_error)).setText(description);
  }

  // Requests the subgroups of the app, or shows the network error when offline.
  public final void loadCommonActions() {
    // Does nothing unless the presenter is a GroupLifecycle; then it is cast further to
    // SubGroupPresenter for its context, loader and view.
    DestroyAware presenter = this.presenter;
    if (presenter instanceof GroupLifecycle) {
      String appId = appData.getAppId();
      SubGroupPresenter subGroupPresenter = (SubGroupPresenter) presenter;
      if (AppUtils.isNetworkAvailable(subGroupPresenter.context)) {
        // The loader is created on the first request and reused afterwards.
        if (subGroupPresenter.request2 == null) {
          subGroupPresenter.request2 = new SubgroupLoader();
        }
        // isLoading is set before the request, and the subgroup progress is shown through the
        // presenter's view3.
        subGroupPresenter.isLoading = true;
        subGroupPresenter.view3.showRefresh();
        // The app id from appData is the only request parameter; the result goes to the
        // presenter's listener.
        subGroupPresenter.request2.load(new AppIdModel(appId), subGroupPresenter.listener);
      } else {
        subGroupPresenter.view3.showEmpty();
      }
    }
  }

  public final void loadSubgroups() {
    // A null hasSubGroups counts as no subgroups. Without subgroups the action list loads at once
    // with the current category. With them it waits for showSubgroups.
    if (appData.getIsSubGroupingEnabled() != null && appData.getIsSubGroupingEnabled()) {
      // Each call makes a new list and binds a new adapter to it; the divider is added once.
      subGroups = new ArrayList<>();
      subGroupList.setHasFixedSize(true);
      subGroupList.setLayoutManager(
          new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
      if (subGroupList.getItemDecorationCount() == 0) {
        subGroupList.addItemDecoration(new DividerItemDecoration());
      }
      subGroupList.setItemAnimator(new DefaultItemAnimator());
      subGroupAdapter = new SubgroupAdapter(getActivity(), subGroups, this, AppUtils.getDialogWidth(getActivity()));
      subGroupList.setAdapter(subGroupAdapter);

      loadCommonActions();
    } else {
      commonActionParent.setVisibility(View.VISIBLE);
      actionListParent.setVisibility(View.VISIBLE);
      loadItems();
    }
  }

  /**
   * Choosing the current category again does nothing; any other title becomes the category and
   * reloads the items.
   */
  @Override public void onTextSelected(String title) {
    if (!title.equals(category)) {
      category = title;
      loadItems();
    }
  }

  /**
   * Service errors use the loading-error title with the given message, while showEmpty puts the
   * network-error texts in the same panel.
   */
  @Override public void showSubgroupLoadingError(String message) {
    showSubgroupError(getString(R.string.err_loading_title), message);
  }
}
