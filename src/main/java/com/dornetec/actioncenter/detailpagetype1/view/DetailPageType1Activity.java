/*
 * Shows one action-center item in detail: its title, description, current status and up to three
 * template-driven fields. onCreate reads the item and its template from the shared cache, fills
 * the views and decides whether the status can be tapped. A status tap asks the
 * ActionCenterPresenter for the list of possible statuses. The presenter calls back through the
 * ActionView methods (progress, errors, showItems, showNewStatus). currentActionId tracks the live
 * status, and back or up navigation compares it with initialActionId to report a change with
 * RESULT_OK; onDestroy cancels any request still pending.
 */
package com.dornetec.actioncenter.detailpagetype1.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;

import app.action.ui.ActionView;
import app.common.format.AppUtils;
import app.actioncenter.model.ActionItemRequest;
import app.actioncenter.model.ActionStatusItemModel;
import app.actioncenter.model.ActionStatusItemListResponse;
import app.actioncenter.update.ActionStatusUpdateResponse;
import app.actioncenter.model.item.ActionCenterItem;
import app.actioncenter.model.item.ParentItem;
import app.actioncenter.model.template.FieldMapping;
import app.actioncenter.model.template.MobileTemplateConfiguration;
import app.actioncenter.network.ActionStatusListLoader;
import app.actioncenter.network.ActionStatusUpdateLoader;
import app.actioncenter.presenter.ActionCenterPresenter;
import app.actioncenter.presenter.ActionListView;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;

import java.util.List;

public class DetailPageType1Activity extends BaseActivity implements ActionView
{
	public ActionListView presenter;
	public ProgressDialog progressDialog;
	public TextView actionStateView;
	/**
	 * Status id at open time, kept unchanged so back navigation can tell whether the status was
	 * changed here.
	 */
	public String initialActionId;
	/**
	 * Status id now shown; showNewStatus replaces it and the next status tap loads choices for it.
	 */
	public String currentActionId;
	public ActionCenterItem baseActionModel;
	public View parentView;
	/**
	 * Stays true unless the item is a ParentItem with at least one child.
	 */
	public boolean canChangeStatus = true;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_page_type1);
		setBackButtonVisible(true);
		// Both the model and the template are taken from the shared cache by key rather than from
		// the intent, so nothing is shown if the key is absent.
		baseActionModel = (ActionCenterItem) cache.get("BASE_ACTION_MODEL");

		if (baseActionModel != null && baseActionModel.getAction() != null)
		{
			initialActionId = baseActionModel.getAction().getCurrentActionId();
			currentActionId = initialActionId;

			// A parent that has children cannot have its status changed from here; a childless
			// parent or a plain item keeps canChangeStatus true.
			if (baseActionModel instanceof ParentItem)
			{
				if (!AppUtils.isCollectionEmpty(((ParentItem) baseActionModel).getChildren()))
				{
					canChangeStatus = false;
				}
			}
		}

		// Built even when the model is null, because the listener and onDestroy cast and use
		// presenter regardless.
		presenter = new ActionCenterPresenter(this, baseActionModel);

		if (baseActionModel != null)
		{
			parentView = findViewById(R.id.view_detail_parent);
			MobileTemplateConfiguration template = null;
			String templateId = baseActionModel.getApplicationMetadataIdentifier();

			// The template is looked up under the item's metadata identifier; without one the
			// title stays as set by the base activity and no fields are bound.
			if (!TextUtils.isEmpty(templateId))
			{
				template = (MobileTemplateConfiguration) cache.get(templateId);

				if (template != null && !TextUtils.isEmpty(template.getName()))
				{
					setTitleTextWithBack(template.getName(), true);
				}
			}

			final View detailStateView = findViewById(R.id.view_detail_state);
			final View leftFieldView = findViewById(R.id.view_field1);
			final View midFieldView = findViewById(R.id.view_field2);
			final View rightFieldView = findViewById(R.id.view_field3);

			// Deferred with post so it runs after layout, when getMeasuredWidth returns the real
			// width instead of 0.
			detailStateView.post(new Runnable()
			{
				@Override
				public void run()
				{
					int parentWidth = detailStateView.getMeasuredWidth();
					// Splits the row into three equal cells after a fixed margin: a width of 1000
					// with a margin of 75 gives (1000 - 75) * 0.33333334 = 308.33, truncated to
					// 308.
					int cellWidth = (int) ((parentWidth - AppUtils.dpToPx(25)) * 0.33333334F);
					leftFieldView.setMinimumWidth(cellWidth);
					midFieldView.setMinimumWidth(cellWidth);
					rightFieldView.setMinimumWidth(cellWidth);
				}
			});

			TextView titleView = (TextView) findViewById(R.id.tv_detail_title);
			titleView.setText(baseActionModel.getTitle());
			actionStateView = (TextView) findViewById(R.id.tv_action_state);

			// The status label is only made visible and wired when the action has a non-empty
			// current title.
			if (baseActionModel.getAction() != null && !TextUtils.isEmpty(baseActionModel.getAction().getCurrentTitle()))
			{
				actionStateView.setVisibility(View.VISIBLE);
				setActionStateText(baseActionModel.getAction().getCurrentTitle());

				if (canChangeStatus)
				{
					actionStateView.setOnClickListener(statusClickListener);
				} else
				{
					// Removes the label's drawables, so a locked status carries no tap hint.
					actionStateView.setCompoundDrawables(null, null, null, null);
				}
			}

			TextView descriptionView = (TextView) findViewById(R.id.tv_detail_description);
			descriptionView.setText(baseActionModel.getDescription());

			if (template != null)
			{
				List<FieldMapping> fieldMappings = template.getFieldMappings();

				// Each mapping's id is matched case-insensitively to field1, field2 or field3, and
				// other ids are skipped. A cell no mapping names keeps its layout visibility, and
				// a repeated id rebinds the same cell with the later mapping.
				for (FieldMapping fieldMapping : fieldMappings)
				{
					String imageFileName = null;

					if (fieldMapping.getIcon() != null)
					{
						// The icon path is the icon's base URL joined with its name, then passed
						// through buildImageFileName in bindField.
						imageFileName = AppUtils.concatToString(new Object[]{fieldMapping.getIcon().getBaseUrl(), fieldMapping.getIcon().getName()});
					}

					String itemValue = AppUtils.getAdditionalInfoValue(baseActionModel, fieldMapping);
					String itemKey = fieldMapping.getId();

					if (!TextUtils.isEmpty(itemKey))
					{
						if (itemKey.equalsIgnoreCase("field1"))
						{
							bindField(leftFieldView, R.id.iv_detail_field1, R.id.tv_name_field1, R.id.tv_value_field1, imageFileName, fieldMapping.getName(), itemValue);
						} else if (itemKey.equalsIgnoreCase("field2"))
						{
							bindField(midFieldView, R.id.iv_detail_field2, R.id.tv_name_field2, R.id.tv_value_field2, imageFileName, fieldMapping.getName(), itemValue);
						} else if (itemKey.equalsIgnoreCase("field3"))
						{
							bindField(rightFieldView, R.id.iv_detail_field3, R.id.tv_name_field3, R.id.tv_value_field3, imageFileName, fieldMapping.getName(), itemValue);
						}
					}
				}
			}
		}
	}

	public final void setActionStateText(String text)
	{
		actionStateView.setText(text);
	}

	/**
	 * Makes the cell visible and sets its name and value texts. An icon is requested through
	 * Glide, with a placeholder and full disk caching, only when the URL is non-empty; otherwise
	 * the icon view keeps its layout visibility.
	 */
	public final void bindField(View leftFieldView, int field1, int field2, int field3, String url, String name, String value)
	{
		leftFieldView.setVisibility(View.VISIBLE);
		ImageView actionIcon = (ImageView) leftFieldView.findViewById(field1);

		if (!AppUtils.isNullOrEmpty(url))
		{
			actionIcon.setVisibility(View.VISIBLE);
			RequestOptions options = new RequestOptions();
			options.placeholder(R.drawable.ic_template_field).diskCacheStrategy(DiskCacheStrategy.ALL);
			String urlString = AppUtils.buildImageFileName(url);
			RequestBuilder<Drawable> requestBuilder = Glide.with(BaseApplication.instance).load(urlString);
			requestBuilder.apply(options);
			requestBuilder.into(actionIcon);
		}

		TextView fieldName = (TextView) leftFieldView.findViewById(field2);
		fieldName.setText(name);
		TextView fieldValue = (TextView) leftFieldView.findViewById(field3);
		fieldValue.setText(value);
	}

	@Override
	public void showNetworkError()
	{
		Snackbar.make(parentView, getString(R.string.network_error), Snackbar.LENGTH_SHORT).show();
	}

	@Override
	public void showNoStatusChange()
	{
		Snackbar.make(parentView, getString(R.string.no_status_change), Snackbar.LENGTH_SHORT).show();
	}

	@Override
	public void showProgress()
	{
		// Indeterminate and non-cancelable, so it stays until hideProgress() dismisses it.
		progressDialog = ProgressDialog.show(DetailPageType1Activity.this, null, getString(R.string.please_wait), true, false);
	}

	@Override
	public void hideProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	@Override
	public void showToast(String message)
	{
		Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT).show();
	}

	/**
	 * Does nothing when there is no current status id. Otherwise it records the id on the
	 * presenter and shows no-network if offline; online, it reuses or creates the list loader,
	 * shows progress and asks for the status choices of this item.
	 */
	public final View.OnClickListener statusClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			BaseApplication.instance.sendEvent(getString(R.string.action_status), getString(R.string.update));
			if (!TextUtils.isEmpty(currentActionId))
			{
				ActionCenterPresenter actionPresenter = (ActionCenterPresenter) presenter;
				actionPresenter.selectedActionId = currentActionId;

				if (AppUtils.isNetworkAvailable(actionPresenter.context))
				{
					if (actionPresenter.listLoader == null)
					{
						actionPresenter.listLoader = new ActionStatusListLoader();
					}

					actionPresenter.view.showProgress();
					ActionCenterItem actionItem = actionPresenter.actionModel;

					if (actionItem != null && actionItem.getId() != null)
					{
						// The request pairs the item id with the current status id; the result
						// goes to the presenter's listener.
						actionPresenter.listLoader.load(new ActionItemRequest(actionPresenter.actionModel.getId(), currentActionId), actionPresenter.listener);
					}
				} else
				{
					actionPresenter.view.showNetworkError();
				}
			}
		}
	};

	/**
	 * Single-choice dialog of status titles with the current one checked.
	 */
	@Override
	public void showItems(final List<ActionStatusItemModel> actions, final int checkedItem, final String[] items)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setCustomTitle(AppUtils.createDialogTitle(this, R.string.change_status))
				.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Tapping the already-checked entry is ignored and leaves the dialog open;
						// any other entry is handed to the presenter and the dialog is closed.
						if (which != checkedItem)
						{
							((ActionCenterPresenter) presenter).onActionChosen(which, items, actions);
							dialog.cancel();
						}
					}
				});
		builder.create().show();
	}

	@Override
	public void onBackPressed()
	{
		// RESULT_OK is set only when the status differs from the one at open; a null current id
		// sets no result.
		if (currentActionId != null && !currentActionId.equals(initialActionId))
		{
			setResult(Activity.RESULT_OK);
		}

		super.onBackPressed();
	}

	@Override
	public void showNewStatus(String actionId, String actionTitle)
	{
		// Keeping the new id here makes later taps and the back result use the updated status.
		this.currentActionId = actionId;
		actionStateView.setText(actionTitle);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Up navigation applies the same result rule as back, finishes, and still passes the item
		// to the base handler.
		if (item.getItemId() == android.R.id.home)
		{
			if (currentActionId != null && !currentActionId.equals(initialActionId))
			{
				setResult(Activity.RESULT_OK);
			}

			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Cancels any list or update request still held by the presenter's loaders once the screen is
	 * destroyed.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (presenter != null)
		{
			ActionCenterPresenter actionPresenter = (ActionCenterPresenter) presenter;

			ActionStatusListLoader listLoader = actionPresenter.listLoader;
			if (listLoader != null)
			{
				if (listLoader.call != null)
				{
					// Cancel message for the pending request; the result is not used
					new StringBuilder().append("REQUEST_CANCEL: ").append(listLoader.call.request().url()).toString();
				}

				Call<ActionStatusItemListResponse> listCall = listLoader.call;
				if (listCall != null)
				{
					listCall.cancel();
				}
			}

			ActionStatusUpdateLoader updateLoader = actionPresenter.updateLoader;
			if (updateLoader != null)
			{
				if (updateLoader.call != null)
				{
					// Cancel message for the pending request; the result is not used
					new StringBuilder().append("REQUEST_CANCEL: ").append(updateLoader.call.request().url()).toString();
				}

				Call<ActionStatusUpdateResponse> updateCall = updateLoader.call;
				if (updateCall != null)
				{
					updateCall.cancel();
				}
			}
		}
	}
}
