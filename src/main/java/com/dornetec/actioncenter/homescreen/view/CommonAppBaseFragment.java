/*
 * Provides the shared behaviour of app tab fragments. readArguments resolves the app's metadata
 * from the cache by index, loadItems fetches its items through the presenter's loader, and
 * showGroup flattens the response into itemList and notifies the adapter. presenter is not
 * assigned here, and it must be a BasePresenter by the time loadItems runs. The view callbacks
 * toggle the progress, empty-state and error views; the progress layout also carries the
 * empty-state text.
 */
package com.dornetec.actioncenter.homescreen.view;

import android.support.v7.widget.DefaultItemAnimator;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.actioncenter.listener.ItemListener;
import app.actioncenter.model.item.ActionCenterItem;
import app.actioncenter.model.item.ChildItem;
import app.actioncenter.model.item.ItemResponse;
import app.actioncenter.model.item.ParentItem;
import app.actioncenter.model.template.AppMetaData;
import app.actioncenter.model.template.MetaDataResponse;
import app.model.groups.SelectedGroupModel;
import app.presenter2.BasePresenter;
import app.presenter2.DestroyAware;
import app.actioncenter.remote.actionitem.ActionItemsLoader;
import app.actioncenter.view.FragmentClickListener;
import app.actioncenter.view.ActionCenterBaseView;
import app.common.format.AppUtils;
import app.ui.DividerItemDecoration;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.mvp.BaseFragment;

import java.util.ArrayList;

public class CommonAppBaseFragment extends BaseFragment implements ActionCenterBaseView, ItemListener {
    public DestroyAware presenter;
    public AppMetaData appData;
    public String category;
    /**
     * Created in readArguments and refilled in place by showGroup.
     */
    public ArrayList<ActionCenterItem> itemList;
    /**
     * Set by setupRecyclerView; showGroup and notifyDataChanged use it, so setup must come first.
     */
    public RecyclerView.Adapter adapter;
    public View progressLayout;
    public View errorLayout;
    public RelativeLayout contentLayout;
    /**
     * Created per instance around this fragment.
     */
    public final View.OnClickListener retryClickListener = new FragmentClickListener(this);


    public void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {

        // Tells RecyclerView that changes to the items do not change its own size.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        this.adapter = adapter;

        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void hideContent() {
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        progressLayout.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        ((TextView) progressLayout.findViewById(R.id.tv_progress)).setText(R.string.please_wait);
    }

    /**
     * Reuses the progress layout with the spinner hidden and a no-data text, after hiding the
     * content.
     */
    public void showEmptyState() {
        hideContent();

        progressLayout.setVisibility(View.VISIBLE);
        progressLayout.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        ((TextView) progressLayout.findViewById(R.id.tv_progress)).setText(R.string.no_data_available);
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        showErrorMessage(getString(R.string.network_error_title), getString(R.string.network_error));
    }

    @Override
    public void showLoadingError(String message) {
        showErrorMessage(getString(R.string.err_loading_title), message);
    }

    public final void showErrorMessage(String title, String message) {
        errorLayout.setVisibility(View.VISIBLE);
        ((TextView) errorLayout.findViewById(R.id.tv_service_error_title)).setText(title);
        ((TextView) errorLayout.findViewById(R.id.tv_service_error)).setText(message);
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void readArguments() {
        Bundle bundle = getArguments();
        int appIndex = bundle.getInt("APP_INDEX", -1);

        MetaDataResponse metaData = (MetaDataResponse) cache.get("META_DATA");
        // A missing argument (-1), absent metadata or an empty result leaves appData unset, and
        // loadItems dereferences it. An index past the end of the list throws.
        if (appIndex >= 0 && metaData != null && !AppUtils.isCollectionEmpty(metaData.getResult())) {
            appData = metaData.getResult().get(appIndex);
        }
        // itemList is recreated empty on every call, even when no app data was found.
        itemList = new ArrayList<>();
    }

    @Override
    public void showGroup(ItemResponse itemResponse) {
        // A null response or an empty result shows the empty state instead.
        if (itemResponse != null && !AppUtils.isCollectionEmpty(itemResponse.getResult())) {
            contentLayout.setVisibility(View.VISIBLE);
            parseItemResponse(itemResponse);
            // Example: parent A with children a1 and a2, and parent B with none, give the list A,
            // a1, a2, B. Each child is marked with setChild(true).
            ArrayList<ActionCenterItem> localList = new ArrayList<>();
            for (ParentItem parentItem : itemResponse.getResult()) {
                localList.add(parentItem);
                if (!AppUtils.isCollectionEmpty(parentItem.getChildren())) {
                    for (ChildItem childItem : parentItem.getChildren()) {
                        childItem.setChild(true);
                        localList.add(childItem);
                    }
                }
            }
            // The list is filled in place rather than replaced, so the adapter keeps working on
            // the same list object.
            itemList.clear();
            itemList.addAll(localList);
            adapter.notifyDataSetChanged();
        } else {
            showEmptyState();
        }
    }

    public void loadItems() {
        String appId = appData.getAppId();
        BasePresenter commonAppPresenter = (BasePresenter) presenter;
        if (AppUtils.isNetworkAvailable(commonAppPresenter.context)) {
            if (commonAppPresenter.request == null) {
                commonAppPresenter.request = new ActionItemsLoader();
            }
            // Content is hidden and the progress shown before the request goes out; offline, only
            // the network error is shown.
            commonAppPresenter.view.hideContent();
            commonAppPresenter.view.showProgress();
            // The selected group is the app id plus the category field, which this class never
            // sets and which may therefore be null.
            commonAppPresenter.request.load(new SelectedGroupModel(appId, category), commonAppPresenter.listener);
        } else {
            commonAppPresenter.view.showNetworkError();
        }
    }

    @Override
    public void onItemClicked(ActionCenterItem item) {
        // Taps are forwarded unchanged to navigateToItem.
        navigateToItem(item);
    }
}
