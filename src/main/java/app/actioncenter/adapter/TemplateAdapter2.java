/*
 * Shows ActionCenterItem rows in a RecyclerView, each with an icon, a title, an action title and
 * up to three template fields. For each row it reads the item's metadata id, fetches the matching
 * template configuration from the shared ObjectCache, and fills field1 to field3 from its field
 * mappings. Items in selectedItems show an undo bar. Pressing undo cancels any runnable queued for
 * that item in pendingRemovals, drops the item from the selection, reports the new selection state
 * and rebinds the row. Clicks, selection changes and removal requests all go out through the
 * AdapterCallback, and the adapter never edits the items list itself.
 */
package app.actioncenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actioncenter.listener.AdapterCallback;
import app.actioncenter.model.item.ActionCenterItem;
import app.actioncenter.model.template.FieldMapping;
import app.actioncenter.model.template.MobileTemplateConfiguration;
import app.common.cache.ObjectCache;
import app.common.format.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.dornetec.actioncenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for templates with up to 3 fields
 */
public class TemplateAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //region Properties
    public final Context context;
    /**
     * Receives row clicks, whether the selection is empty after each change, and removal requests
     * by item id.
     */
    public final AdapterCallback listener;
    /**
     * Held by reference as given, so the owner's changes show up here but still need a notify call
     * to redraw; positions index into it and getItemCount returns its size.
     */
    public final List<ActionCenterItem> items;
    /**
     * Rows awaiting removal. ActionCenterItem defines no equals, so contains and remove here match
     * by object identity, not by id.
     */
    public final List<ActionCenterItem> selectedItems;

    /**
     * Values are cast to MobileTemplateConfiguration during binding, so any entry stored under an
     * item's metadata id must be of that type or binding throws ClassCastException.
     */
    public final ObjectCache metadataCache;
    //endregion

    //region Class Constructor
    public TemplateAdapter2(Context context, List<ActionCenterItem> items, AdapterCallback listener) {
        this.context = context;
        this.listener = listener;

        this.metadataCache = ObjectCache.getInstance();

        this.items = items;
        this.selectedItems = new ArrayList<>();
    }
    //endregion

    //region Public Methods
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same layout; attachToRoot is false because RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_template_type_1, parent, false);
        return new TemplateViewHolder(view);
    }

    /**
     * The bounds check makes RecyclerView.NO_POSITION (-1) or a stale position past the end return
     * false instead of throwing; a null slot also counts as not selected.
     */
    public boolean isSelected(int position) {
        if ((position >= 0 && position < items.size())) {
            ActionCenterItem pos = items.get(position);
            if (pos != null) {
                return selectedItems.contains(pos);
            }
        }
        return false;
    }

    /**
     * p is shown only for child items. The icon URL is base URL joined with name, or null when the
     * item has no icon, which gives the placeholder. A missing action leaves the action text
     * empty.
     */
    public final void bindItem(View p, ImageView i, TextView t, TextView a, ActionCenterItem item) {
        p.setVisibility(item.isChild() ? View.VISIBLE : View.GONE);
        loadIcon(i, item.getIcon() != null ? AppUtils.concatToString(item.getIcon().getBaseUrl(),
                item.getIcon().getName()) : null, R.drawable.ic_task_type);
        t.setText(item.getTitle());
        a.setText(item.getAction() != null ? item.getAction().getCurrentTitle() : null);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ActionCenterItem item = items.get(position); //get the collection of item given position
        // Every item binds its own title, icon and action. Its fields and undo bar are bound only
        // when its metadata id and cached template exist.
        if (item != null) {
            // The cast holds because onCreateViewHolder builds only TemplateViewHolder.
            final TemplateViewHolder viewHolder = (TemplateViewHolder) holder;

            // Stored so the click listener set in the holder's constructor reports the item bound
            // now, not the one bound when the holder was created.
            viewHolder.item = item;

            bindItem(viewHolder.childPadding, viewHolder.icon, viewHolder.title, viewHolder.action, item);

            // Holders are reused, so all six field views start hidden; otherwise a row with fewer
            // fields would keep the previous row's values.
            viewHolder.field1Icon.setVisibility(View.GONE);
            viewHolder.field1Text.setVisibility(View.GONE);

            viewHolder.field2Icon.setVisibility(View.GONE);
            viewHolder.field2Text.setVisibility(View.GONE);

            viewHolder.field3Icon.setVisibility(View.GONE);
            viewHolder.field3Text.setVisibility(View.GONE);

            String metaDataId = item.getApplicationMetadataIdentifier();
            if (!TextUtils.isEmpty(metaDataId)) {
                // A null result, meaning nothing is cached under this id, skips both the fields
                // and the undo bar.
                final MobileTemplateConfiguration metaData = (MobileTemplateConfiguration) metadataCache.get(metaDataId);
                if (metaData != null) {
                    List<FieldMapping> fieldMappings = metaData.getFieldMappings();
                    // Ids are matched to slots without regard to case, so "Field2" fills the
                    // second slot. Ids other than field1 to field3 are ignored, and if two
                    // mappings share an id the later one wins because it overwrites the same
                    // views.
                    for (FieldMapping field : fieldMappings) {
                        String iconUrl = null;
                        if (field.getIcon() != null) {
                            iconUrl = AppUtils.concatToString(field.getIcon().getBaseUrl(), field.getIcon().getName());
                        }
                        String mappedField = field.getMappedField();
                        if (!TextUtils.isEmpty(mappedField)) {
                            String fieldId = field.getId();
                            String fieldValue = AppUtils.getAdditionalInfoValue(item, field);
                            // A slot is filled only when the mapping has an id and the item yields
                            // a non-empty value. For example, id field1 with an empty value leaves
                            // field1's icon and text hidden.
                            if (!TextUtils.isEmpty(fieldId) && !TextUtils.isEmpty(fieldValue)) {
                                if (fieldId.equalsIgnoreCase("field1")) {
                                    loadIcon(viewHolder.field1Icon, iconUrl, R.drawable.ic_template_field);
                                    setTextOrHide(viewHolder.field1Text, fieldValue);
                                } else if (fieldId.equalsIgnoreCase("field2")) {
                                    loadIcon(viewHolder.field2Icon, iconUrl, R.drawable.ic_template_field);
                                    setTextOrHide(viewHolder.field2Text, fieldValue);
                                } else if (fieldId.equalsIgnoreCase("field3")) {
                                    loadIcon(viewHolder.field3Icon, iconUrl, R.drawable.ic_template_field);
                                    setTextOrHide(viewHolder.field3Text, fieldValue);
                                }
                            }
                        }
                    }

                    //if this row is selected, show undo swipe layout
                    if (selectedItems.contains(item)) {
                        // Selected rows show the undo bar; the touch listener set on it in the
                        // holder keeps taps on the bar from reaching the row.
                        viewHolder.swipeLayout.setVisibility(LinearLayout.VISIBLE);

                        //click on UNDO
                        viewHolder.undoButton.setOnClickListener(v -> {
                            // The entry is taken out of the map before the cancel so no stale
                            // runnable stays keyed to this item; removeCallbacks has effect only
                            // if the runnable has not run yet.
                            Runnable pendingRemovalRunnable = pendingRemovals.get(item);
                            pendingRemovals.remove(item);
                            if (pendingRemovalRunnable != null) {
                                handler.removeCallbacks(pendingRemovalRunnable);
                            }
                            // The item leaves the selection before saveSelection so the listener
                            // sees the updated state, and before the rebind so the row redraws
                            // without the undo bar.
                            selectedItems.remove(item);
                            saveSelection();
                            notifyItemChanged(items.indexOf(item));
                        });
                    } else {
                        //not selected, hide the swipe layout
                        viewHolder.swipeLayout.setVisibility(LinearLayout.GONE);
                    }
                }
            }
        }
    }
    //endregion

    //region Helper Methods
    public final void loadIcon(ImageView imageView, String imageUrl, int placeholderImage) {
        // A null or empty URL drops any pending load and sets the placeholder, keeping the
        // visibility the view already had.
        if (!TextUtils.isEmpty(imageUrl)) { //if item can load image
            // Made visible first because onBindViewHolder hid the field icons before calling this.
            imageView.setVisibility(View.VISIBLE);

            // The placeholder shows until the load completes; DiskCacheStrategy.ALL keeps both the
            // original and the transformed image on disk.
            RequestOptions options = new RequestOptions();
            options.placeholder(placeholderImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            String filename = AppUtils.buildImageFileName(imageUrl);
            RequestBuilder<Drawable> glide = Glide.with(context).load(filename);

            glide.apply(options);
            glide.into(imageView);
        } else {
            // Clearing cancels any earlier request on this recycled view, so a late image from a
            // previous row cannot replace the placeholder.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(placeholderImage);
        }
    }

    /**
     * Hiding is done by the reset at the start of onBindViewHolder, which calls this only with
     * non-empty values.
     */
    public final void setTextOrHide(TextView tv, String value) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(value);
    }
    //endregion

    //region ViewHolder for Template Type 1
    class TemplateViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once when the holder is built. The row click listener reads the item
         * field at click time, so it reports the item from the latest bind.
         */
        public final View childPadding;
        public final ImageView icon;
        public final TextView title;
        public final TextView action;
        public final ImageView field1Icon;
        public final ImageView field2Icon;
        public final ImageView field3Icon;
        public final TextView field1Text;
        public final TextView field2Text;
        public final TextView field3Text;
        public final LinearLayout swipeLayout;
        public final TextView undoButton;
        public ActionCenterItem item;

        public TemplateViewHolder(final View itemView) {
            super(itemView);

            this.childPadding = itemView.findViewById(R.id.view_template_child_padding);
            this.icon = itemView.findViewById(R.id.iv_template_icon);
            this.title = itemView.findViewById(R.id.tv_template_title);
            this.action = itemView.findViewById(R.id.tv_template_action);
            this.field1Icon = itemView.findViewById(R.id.iv_template_field1);
            this.field2Icon = itemView.findViewById(R.id.iv_template_field2);
            this.field3Icon = itemView.findViewById(R.id.iv_template_field3);
            this.field1Text = itemView.findViewById(R.id.tv_template_field1);
            this.field2Text = itemView.findViewById(R.id.tv_template_field2);
            this.field3Text = itemView.findViewById(R.id.tv_template_field3);

            //set an empty listener to avoid pass to adapter
            this.swipeLayout = itemView.findViewById((R.id.swipeLayout));
            // Returning true consumes touches that reach the bar itself, so a tap on the bar
            // outside the undo button does not fire the row's click.
            swipeLayout.setOnTouchListener((v, event) -> true);

            this.undoButton = itemView.findViewById((R.id.undo));

            //item click listener
            itemView.setOnClickListener(v -> listener.onItemClicked(item));
        }
    }
    //endregion

    //region Public Methods
    public void removeItem(ActionCenterItem deleteItem) {
        // Drops the item from the selection and reports it if it was selected, then asks the
        // listener to delete it by id, leaving the list and the row for the listener to update.
        int delete = items.indexOf(deleteItem);
        final ActionCenterItem item = items.get(delete);
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
            saveSelection();
        }
        if (items.contains(item)) {
            listener.removeItemById(item.getId());
        }
    }

    /**
     * The listener learns whether any row is still awaiting removal.
     */
    public final void saveSelection() {
        listener.onSelectionSaved(AppUtils.isCollectionEmpty(selectedItems));
    }
    //endregion

    //region TEST UNDO
    public final Handler handler = new Handler();
    /**
     * Runnables queued per item on handler, which uses the Looper of the thread that builds the
     * adapter; undo looks up and cancels the one for its item. Keys match by identity because
     * ActionCenterItem defines no equals or hashCode.
     */
    public final HashMap<ActionCenterItem, Runnable> pendingRemovals = new HashMap<>();
    //endregion
}
