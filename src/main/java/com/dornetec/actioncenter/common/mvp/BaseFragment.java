/*
 * Provides a base fragment for list screens whose items arrive as typed objects together with the
 * raw JSON they were built from. parseItemResponse walks the typed parents and their children side
 * by side with the JSON "Result" and "children" arrays, and parseOtherAdditionalInformation copies
 * template-mapped fields from each JSON object into the item. Templates come from the shared
 * ObjectCache, keyed by an item's metadata identifier, and the same lookup picks the template id
 * that navigateToItem passes to the host activity. Refresh, swipe and action-result events all
 * funnel into resetContent, which subclasses override.
 */
package com.dornetec.actioncenter.common.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import app.actioncenter.model.item.ActionCenterItem;
import app.actioncenter.model.item.ChildItem;
import app.actioncenter.model.item.ItemResponse;
import app.actioncenter.model.item.ParentItem;
import app.actioncenter.model.template.FieldMapping;
import app.actioncenter.model.template.MobileTemplateConfiguration;
import app.actioncenter.view.ActionCenterView;
import base.BaseActivity;
import base.LogoutCallback;
import app.common.cache.ObjectCache;
import app.common.format.AppUtils;

import com.dornetec.actioncenter.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragment extends Fragment implements LogoutCallback {

    public SwipeRefreshLayout swipeRefreshLayout;

    public static final String TAG = "BaseFragment";

    public BaseActivity baseActivity;

    public ObjectCache cache = ObjectCache.getInstance();

    public BaseFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the host is not a BaseActivity; logout later relies on this field
        // being set.
        baseActivity = (BaseActivity) getActivity();
    }

    public void refreshList() {
        resetContent();
    }

    public void onActionResult() {
        resetContent();
    }

    /**
     * Intentionally empty hook; refreshList, onActionResult and the swipe listener all end here.
     */
    public void resetContent() {
    }

    /**
     * swipeRefreshLayout must be assigned by the subclass before this is called.
     */
    public void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is stopped right away, so any loading indicator is left to resetContent.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            resetContent();
        });
    }

    public void parseItemResponse(ItemResponse response) {
        JSONArray resultJSONArray = null;
        // getResult must be non-null; its size is the count the JSON array is checked against.
        int parentListCount = response.getResult().size();
        String jsonString = response.getJsonResponse();

        if (jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                resultJSONArray = jsonObject.getJSONArray("Result");
            } catch (JSONException e) {
                // An unparseable response leaves the result array unset
            }
        }

        // We check the size to know we have parsed everything correctly and we match the results with JSON object
        boolean isRootResultParsed = resultJSONArray != null && resultJSONArray.length() == parentListCount;

        // Pairing is by index, so it only runs when the counts agree: 3 typed parents and a
        // 3-element "Result" pair parent i with object i, while a 2-element array parses no parent
        // at all.
        if (isRootResultParsed) {
            for (int i = 0; i < parentListCount; i++) {
                ParentItem parent = (ParentItem) response.getResult().get(i);
                JSONObject parentJSONObj = null;

                // Null parents are skipped, and their index still advances, so the alignment with
                // the JSON array is kept.
                if (parent != null) {
                    try {
                        parentJSONObj = resultJSONArray.getJSONObject(i);
                        parseOtherAdditionalInformation(parentJSONObj, parent);
                    } catch (JSONException e) {
                        // The parent is skipped when its object cannot be read
                    }

                    // CHILDREN - Group parsing
                    if (!AppUtils.isCollectionEmpty(parent.getChildren())) {
                        int childrenCount = parent.getChildren().size();

                        // If the parent's own object failed to read, its children are left as they
                        // are.
                        if (parentJSONObj != null) {
                            JSONArray childrenJSONArray = null;

                            try {
                                childrenJSONArray = parentJSONObj.getJSONArray("children");
                            } catch (JSONException e) {
                                // Missing children array leaves the children unparsed
                            }

                            // We check the size to know we have parsed everything correctly and we match the results with JSON object
                            boolean isChildrenParsed = childrenJSONArray != null && childrenJSONArray.length() == childrenCount;

                            // The same length match guards the children: 4 typed children need a
                            // 4-element "children" array, or none are parsed.
                            if (isChildrenParsed) {
                                for (int k = 0; k < childrenCount; k++) {
                                    ChildItem child = (ChildItem) parent.getChildren().get(k);
                                    JSONObject childJSONObj;

                                    if (child != null) {
                                        try {
                                            childJSONObj = childrenJSONArray.getJSONObject(k);
                                            parseOtherAdditionalInformation(childJSONObj, child);
                                        } catch (JSONException e) {
                                            // The child is skipped when its object cannot be read
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void navigateToItem(ActionCenterItem item) {
        if (item != null) {
            // The cast requires the host to be an ActionCenterView.
            ActionCenterView activity = (ActionCenterView) getActivity();
            String appId = item.getActionCenterAppId();

            // Items of this one application id go to personal-action editing instead of the
            // template-driven detail screen.
            if (!TextUtils.isEmpty(appId) && appId.equals("8cb2ef2c-cdd3-4fc5-a99e-54619733c456")) {
                activity.editPersonalAction(this, item);
            } else {
                String metadataId = item.getApplicationMetadataIdentifier();

                // An item with no metadata identifier takes no action at all.
                if (!TextUtils.isEmpty(metadataId)) {
                    MobileTemplateConfiguration template = (MobileTemplateConfiguration) cache.get(metadataId);

                    // -1 is what openActionDetail receives when the template is not cached or has
                    // no id.
                    int templateId = -1;

                    if (template != null && template.getMobileTemplateId() != null) {
                        templateId = template.getMobileTemplateId();
                    }

                    activity.openActionDetail(this, templateId, item);
                }
            }
        }
    }

    /**
     * Parsing of other additional information
     *
     * @param jsonObj  The json object
     * @param baseItem Either of type Parent or Child
     */
    public final void parseOtherAdditionalInformation(JSONObject jsonObj, ActionCenterItem baseItem) {
        String applicationMetadataId = baseItem.getApplicationMetadataIdentifier();
        Map<String, String> otherMap = new HashMap<>();

        // With no identifier or no cached template the item's existing map is left untouched.
        if (!TextUtils.isEmpty(applicationMetadataId)) {
            MobileTemplateConfiguration template = (MobileTemplateConfiguration) cache.get(applicationMetadataId);

            if (template != null) {
                for (FieldMapping mapping : template.getFieldMappings()) {
                    String fieldMapped = mapping.getMappedField();

                    if (!TextUtils.isEmpty(fieldMapped)) {
                        // A null flag counts as false, so such fields are copied.
                        boolean isInAddInf = mapping.getIsInAdditionalInformation() != null && mapping.getIsInAdditionalInformation();

                        // Only fields outside additional information are read; for mappings
                        // "Title" (flag false) and "Due" (flag true) the map gets just Title with
                        // its JSON string value.
                        if (!isInAddInf) {
                            String json = null;
                            try {
                                json = jsonObj.getString(fieldMapped);
                            } catch (JSONException e) {
                                // A missing field is stored as null
                            }

                            otherMap.put(fieldMapped, json);
                        }
                    }
                }

                // The new map replaces the item's map wholesale, including null values for missing
                // fields.
                baseItem.setOtherAdditionalInformation(otherMap);
            }
        }
    }

    @Override
    public void logout(boolean showMsg) {
        // Delegates to the host activity captured in onCreate; before onCreate this field is still
        // null.
        baseActivity.logout(showMsg);
    }
}
