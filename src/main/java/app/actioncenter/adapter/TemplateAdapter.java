/*
 * Renders action-center items in one of three template layouts chosen per item. The item's
 * application metadata identifier looks up a MobileTemplateConfiguration in the shared
 * ObjectCache, and its mobile template id becomes the view type: 1 or 2, with anything else
 * falling to layout 3. Binding fills the title, icon and task-type section and hides the field
 * views. It then walks the field mappings and shows each field1 to field3 slot whose resolved
 * value is non-empty; only type 1 also loads per-field icons. Clicking a row hands its bound item
 * to the listener.
 */
package app.actioncenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.actioncenter.listener.ItemListener;
import app.actioncenter.model.item.ActionCenterItem;
import app.actioncenter.model.template.FieldMapping;
import app.actioncenter.model.template.MobileTemplateConfiguration;
import app.common.cache.ObjectCache;
import app.common.format.AppUtils;

import com.dornetec.actioncenter.R;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<ActionCenterItem> items;
    /**
     * Values stored under an item's identifier must be MobileTemplateConfiguration instances,
     * since both getItemViewType and onBindViewHolder cast them.
     */
    public final ObjectCache templateCache;
    public final ItemListener listener;

    /**
     * The cache comes from the singleton at construction; the items list is kept as given, so
     * later changes to it show only after a notify call.
     */
    public TemplateAdapter(Context context, List<ActionCenterItem> items, ItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.templateCache = ObjectCache.getInstance();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is what getItemViewType returned: 1 and 2 pick their own layouts, while -1 (no
        // item, identifier, configuration or id) and any other id inflate layout 3.
        switch (viewType) {

            case 1:
                View view1 = inflater.inflate(R.layout.view_template_type_1, parent, false);
                // The null second argument fills the SpacerHolder parameter, which none of the
                // holders read.
                holder = new TemplateType1Holder(view1, null);
                break;
            case 2:
                View view2 = inflater.inflate(R.layout.view_template_type_2, parent, false);
                holder = new TemplateType2Holder(view2, null);
                break;
            default:
                View view = inflater.inflate(R.layout.view_template_type_3, parent, false);
                holder = new TemplateType3Holder(view, null);
                break;
        }
        return holder;
    }

    /**
     * Set resource for template title, icon and TaskType sections
     *
     * @param iconLayout - child padding view, shown only for child items
     * @param icon       - template icon
     * @param title      - title text
     * @param action     - task type text
     * @param item       - Action Center model
     */
    public final void bindTemplateItem(View iconLayout, ImageView icon, TextView title, TextView action,
                                       ActionCenterItem item) {

        // Child items get the padding view visible; top-level items use GONE so it takes no space.
        iconLayout.setVisibility(item.isChild() ? View.VISIBLE : View.GONE);

        // A null icon leaves path null; loadIcon then shows the placeholder.
        String path = null;
        if (item.getIcon() != null) {
            // The icon address is the icon's base URL and name joined by AppUtils.concatToString.
            path = AppUtils.concatToString(item.getIcon().getBaseUrl(), item.getIcon().getName());
        }

        loadIcon(icon, path, R.drawable.ic_task_type);

        title.setText(item.getTitle());
        // Without an action the task-type text is set to null, which a TextView shows as empty.
        action.setText(item.getAction() != null ? item.getAction().getCurrentTitle() : null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding stops at a null item, an empty identifier or an uncached configuration, the same
        // cases for which getItemViewType returns -1; the row's views are then left untouched.
        ActionCenterItem item = items.get(position);

        if (item == null) return;

        String identifier = item.getApplicationMetadataIdentifier();

        if (TextUtils.isEmpty(identifier)) return;

        MobileTemplateConfiguration configuration =
                (MobileTemplateConfiguration) templateCache.get(identifier);

        if (configuration == null) return;


        // Switching on the holder's own view type keeps each cast matching the holder built for
        // that type in onCreateViewHolder.
        switch (holder.getItemViewType()) {

            case 1:

                TemplateType1Holder type1 = (TemplateType1Holder) holder;
                // The item is stored on the holder so the row's click listener reports the item
                // bound last.
                type1.item = item;
                String id1, info1;

                bindTemplateItem(type1.paddingView, type1.icon, type1.title, type1.action, item);

                // All fields and their icons start hidden because holders are recycled: a field
                // absent from this item's mappings would otherwise keep a value from an earlier
                // row.
                type1.field1Icon.setVisibility(View.GONE);
                type1.field1.setVisibility(View.GONE);
                type1.field2Icon.setVisibility(View.GONE);
                type1.field2.setVisibility(View.GONE);
                type1.field3Icon.setVisibility(View.GONE);
                type1.field3.setVisibility(View.GONE);

                // Mappings with an empty mapped field, an empty id or an empty resolved value are
                // skipped, and ids other than field1 to field3 (compared ignoring case) are
                // ignored, so those slots stay hidden. If two mappings share an id, the later one
                // overwrites the earlier.
                for (FieldMapping fieldMapping : configuration.getFieldMappings()) {


                    // A mapping without an icon leaves iconPath null, so loadIcon keeps that
                    // field's icon hidden, with the placeholder set.
                    String iconPath = null;
                    if (fieldMapping.getIcon() != null) {
                        iconPath = AppUtils.concatToString(fieldMapping.getIcon().getBaseUrl(), fieldMapping
                                .getIcon().getName());
                    }
                    if (TextUtils.isEmpty(fieldMapping.getMappedField())) continue;

                    id1 = fieldMapping.getId();
                    info1 = AppUtils.getAdditionalInfoValue(item, fieldMapping);
                    if (TextUtils.isEmpty(id1) || TextUtils.isEmpty(info1)) continue;

                    if (id1.equalsIgnoreCase("field1")) {
                        // Example: a mapping with id FIELD1 and a non-empty value shows field1
                        // with that value. Its icon is loaded from the mapping's icon, or, when
                        // the mapping has none, the icon gets the placeholder and stays hidden.
                        loadIcon(type1.field1Icon, iconPath, R.drawable.ic_template_field);
                        setTextOrHide(type1.field1, info1);
                    } else if (id1.equalsIgnoreCase("field2")) {
                        loadIcon(type1.field2Icon, iconPath, R.drawable.ic_template_field);
                        setTextOrHide(type1.field2, info1);
                    } else if (id1.equalsIgnoreCase("field3")) {
                        loadIcon(type1.field3Icon, iconPath, R.drawable.ic_template_field);
                        setTextOrHide(type1.field3, info1);
                    }
                }

                break;

            case 2:

                TemplateType2Holder type2 = (TemplateType2Holder) holder;
                type2.item = item;
                String id2, info2;

                bindTemplateItem(type2.paddingView, type2.icon, type2.title, type2.action, item);

                // Types 2 and 3 have no per-field icons, so only the text views are reset and
                // filled.
                type2.field1.setVisibility(View.GONE);
                type2.field2.setVisibility(View.GONE);
                type2.field3.setVisibility(View.GONE);

                for (FieldMapping fieldMapping : configuration.getFieldMappings()) {

                    if (TextUtils.isEmpty(fieldMapping.getMappedField())) continue;

                    id2 = fieldMapping.getId();
                    info2 = AppUtils.getAdditionalInfoValue(item, fieldMapping);
                    if (TextUtils.isEmpty(id2) || TextUtils.isEmpty(info2)) continue;

                    if (id2.equalsIgnoreCase("field1")) {
                        setTextOrHide(type2.field1, info2);
                    } else if (id2.equalsIgnoreCase("field2")) {
                        setTextOrHide(type2.field2, info2);
                    } else if (id2.equalsIgnoreCase("field3")) {
                        setTextOrHide(type2.field3, info2);
                    }
                }
                break;
            default:

                // Also reached for any view type other than 1 or 2; the cast holds because
                // onCreateViewHolder builds a TemplateType3Holder for every such type.
                TemplateType3Holder type3 = (TemplateType3Holder) holder;
                type3.item = item;
                String id3, info3;

                bindTemplateItem(type3.paddingView, type3.icon, type3.title, type3.action, item);

                type3.field1.setVisibility(View.GONE);
                type3.field2.setVisibility(View.GONE);
                type3.field3.setVisibility(View.GONE);

                for (FieldMapping fieldMapping : configuration.getFieldMappings()) {

                    if (TextUtils.isEmpty(fieldMapping.getMappedField())) continue;

                    id3 = fieldMapping.getId();
                    info3 = AppUtils.getAdditionalInfoValue(item, fieldMapping);
                    if (TextUtils.isEmpty(id3) || TextUtils.isEmpty(info3)) continue;

                    if (id3.equalsIgnoreCase("field1")) {

                        setTextOrHide(type3.field1, info3);
                    } else if (id3.equalsIgnoreCase("field2")) {

                        setTextOrHide(type3.field2, info3);
                    } else if (id3.equalsIgnoreCase("field3")) {
                        setTextOrHide(type3.field3, info3);
                    }
                }
                break;
        }
    }

    /**
     * Despite its name it never hides: it makes the view visible and sets the value. Hiding comes
     * from the reset before each mapping loop, and callers pass only non-empty values.
     */
    public final void setTextOrHide(TextView textView, String value) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(value);
    }

    /**
     * A null or empty path drops any pending load and sets the placeholder, leaving the visibility
     * as it is. Otherwise the view is shown and the image is loaded from the name built by
     * AppUtils.buildImageFileName, with placeholder passed in the load options.
     */
    public final void loadIcon(ImageView icon, String path, int placeholder) {
        if (!TextUtils.isEmpty(path)) {
            icon.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk, so
            // a recycled row loading the same icon can be served from cache.
            RequestOptions options = new RequestOptions().placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL);
            String imagePath = AppUtils.buildImageFileName(path);
            RequestBuilder<Drawable> builder = Glide.with(context).load(imagePath);
            builder.apply(options);
            builder.into(icon);
        } else {
            // Clearing matters for recycled views: a late result from an earlier row's load cannot
            // then overwrite the placeholder set here.
            Glide.with(context).clear(icon);
            icon.setImageResource(placeholder);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The view type is the configuration's mobile template id; -1 marks rows without an item,
        // identifier, cached configuration or id, which onCreateViewHolder renders with layout 3.
        ActionCenterItem viewModel = items.get(position);

        if (viewModel == null) return -1;

        String identifier = viewModel.getApplicationMetadataIdentifier();

        if (TextUtils.isEmpty(identifier)) return -1;

        MobileTemplateConfiguration configuration =
                (MobileTemplateConfiguration) templateCache.get(identifier);

        if (configuration == null) return -1;

        // The Integer is unboxed on return, so a null id is mapped to -1 first.
        Integer id = configuration.getMobileTemplateId();

        return id != null ? id : -1;
    }

    /**
     * Holder for layout 3 and every unmatched view type: padding, icon, title, task-type text and
     * three text fields, looked up once at creation.
     */
    private class TemplateType3Holder extends RecyclerView.ViewHolder {

        public final View paddingView;
        public final ImageView icon;
        public final TextView title;
        public final TextView action;
        public final TextView field1;
        public final TextView field2;
        public final TextView field3;
        public ActionCenterItem item;

        public TemplateType3Holder(View itemView, SpacerHolder ignore) {
            super(itemView);
            this.paddingView = itemView.findViewById(R.id.view_template_child_padding);
            this.icon = itemView.findViewById(R.id.iv_template_icon);
            this.title = itemView.findViewById(R.id.tv_template_title);
            this.action = itemView.findViewById(R.id.tv_template_action);
            this.field1 = itemView.findViewById(R.id.tv_template_field1);
            this.field2 = itemView.findViewById(R.id.tv_template_field2);
            this.field3 = itemView.findViewById(R.id.tv_template_field3);

            // The lambda reads item at click time, not at creation, so it reports whatever
            // onBindViewHolder stored last; before any successful bind it passes null.
            itemView.setOnClickListener(v -> listener.onItemClicked(item));
        }
    }

    /**
     * Holder for layout 2; its members match those of the type 3 holder.
     */
    private class TemplateType2Holder extends RecyclerView.ViewHolder {

        public final View paddingView;
        public final ImageView icon;
        public final TextView title;
        public final TextView action;
        public final TextView field1;
        public final TextView field2;
        public final TextView field3;
        public ActionCenterItem item;

        public TemplateType2Holder(View itemView, SpacerHolder ignore) {
            super(itemView);
            this.paddingView = itemView.findViewById(R.id.view_template_child_padding);
            this.icon = itemView.findViewById(R.id.iv_template_icon);
            this.title = itemView.findViewById(R.id.tv_template_title);
            this.action = itemView.findViewById(R.id.tv_template_action);
            this.field1 = itemView.findViewById(R.id.tv_template_field1);
            this.field2 = itemView.findViewById(R.id.tv_template_field2);
            this.field3 = itemView.findViewById(R.id.tv_template_field3);

            itemView.setOnClickListener(v -> listener.onItemClicked(item));
        }
    }

    /**
     * Holder for layout 1, which adds an icon view beside each of the three text fields.
     */
    private class TemplateType1Holder extends RecyclerView.ViewHolder {

        public final View paddingView;
        public final ImageView icon;
        public final TextView title;
        public final TextView action;
        public final ImageView field1Icon;
        public final ImageView field2Icon;
        public final ImageView field3Icon;
        public final TextView field1;
        public final TextView field2;
        public final TextView field3;
        public ActionCenterItem item;

        public TemplateType1Holder(View itemView, SpacerHolder ignore) {
            super(itemView);
            this.paddingView = itemView.findViewById(R.id.view_template_child_padding);
            this.icon = itemView.findViewById(R.id.iv_template_icon);
            this.title = itemView.findViewById(R.id.tv_template_title);
            this.action = itemView.findViewById(R.id.tv_template_action);
            this.field1Icon = itemView.findViewById(R.id.iv_template_field1);
            this.field2Icon = itemView.findViewById(R.id.iv_template_field2);
            this.field3Icon = itemView.findViewById(R.id.iv_template_field3);
            this.field1 = itemView.findViewById(R.id.tv_template_field1);
            this.field2 = itemView.findViewById(R.id.tv_template_field2);
            this.field3 = itemView.findViewById(R.id.tv_template_field3);

            itemView.setOnClickListener(v -> listener.onItemClicked(item));
        }
    }
}
