/*
 * Backs a grid of image thumbnails from a list of Uris. getView reuses each recycled cell through
 * a holder kept in the view's tag. It asks the UriFilter whether the item counts as selected, to
 * show or clear an overlay, and starts a Glide load only when the cell now shows a different Uri.
 * Taps on the thumbnail and on the expand icon hand the cell's current Uri to the
 * OnThumbnailClickListener.
 */
package app.picker.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import android.support.graphics.drawable.VectorDrawableCompat;
import app.picker.DrawableIds;
import app.picker.LayoutRes;
import app.picker.ViewIds;
import app.image.picker.UriFilter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import com.bralezo.imagepickerlibrary.common.CustomSquareFrameLayout;

import java.util.List;

public class GalleryAdapter extends ArrayAdapter<Uri> {

    public final UriFilter selectionChecker;
    public final OnThumbnailClickListener listener;

    public GalleryAdapter(Context context, UriFilter selectionChecker, List<Uri> images,
                          OnThumbnailClickListener listener) {
        // The layout resource passed up is 0 because getView inflates its own cell layout and
        // never uses ArrayAdapter's default view creation.
        super(context, 0, images);
        this.selectionChecker = selectionChecker;
        this.listener = listener;
    }

    public interface OnThumbnailClickListener {
        void onSelect(final Uri uri);

        void onExpand(final Uri uri);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailHolder holder;
        // A new cell gets its holder stored in the tag, and a recycled cell reads it back, so
        // every convertView reaching this method must have been created here.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(LayoutRes.picker_grid_item_gallery_thumbnail, null);
            holder = new ThumbnailHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ThumbnailHolder) convertView.getTag();
        }

        Uri uri = getItem(position);

        if (uri != null) {
            boolean isSelected = selectionChecker.accept(uri);

            // The overlay is set or cleared on every call, because a recycled cell may still carry
            // the previous item's selection state.
            if (holder.frame != null) {
                holder.frame.setForeground(isSelected ? VectorDrawableCompat.create(parent.getContext().getResources(),
                        DrawableIds.gallery_photo_selected,
                        null) : null);
            }

            // Skipping the load when the cell already shows this Uri avoids restarting the image
            // request, for example on a redraw after a selection change.
            if (holder.uri == null || !holder.uri.equals(uri)) {

                RequestOptions options = new RequestOptions();
                options.placeholder(DrawableIds.place_holder_gallery)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                        .error(DrawableIds.no_image);

                RequestBuilder<Drawable> request = Glide.with(parent.getContext()).load(uri.toString());
                request.thumbnail(0.1f);
                request.apply(options);
                request.into(holder.thumbnail);

                holder.uri = uri;
            }
        }

        return convertView;
    }


    /**
     * The click lambdas read the uri field when tapped, not when created, so they report whatever
     * Uri the cell was last bound to.
     */
    class ThumbnailHolder {
        public final ImageView thumbnail;
        public final ImageView expandIcon;
        public final CustomSquareFrameLayout frame;
        public Uri uri;

        public ThumbnailHolder(View view) {
            frame = (CustomSquareFrameLayout) view.findViewById(ViewIds.view_thumbnail_parent);

            thumbnail = (ImageView) view.findViewById(ViewIds.iv_thumbnail);
            thumbnail.setOnClickListener(v -> GalleryAdapter.this.listener
                    .onSelect(uri));

            expandIcon = (ImageView) view.findViewById(ViewIds.iv_image_expand);
            expandIcon.setOnClickListener(v -> GalleryAdapter.this.listener
                    .onExpand(uri));
        }
    }
}
