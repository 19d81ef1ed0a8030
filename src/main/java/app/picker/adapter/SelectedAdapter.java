/*
 * Feeds a RecyclerView of selected images from a Uri list that may be null, which counts as empty
 * both for the item count and when binding. Each bind starts a Glide load into the item and tags
 * the close button with that item's Uri. The click listener is attached once per holder and reads
 * the tag back at click time.
 */
package app.picker.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.picker.DrawableIds;
import app.picker.LayoutRes;
import app.picker.ViewIds;
import app.image.picker.PickerCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the selected images; tapping an item's close button passes its uri back through
 * listener.removeImage.
 */
public class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.SelectedHolder> {

    /**
     * The caller's list itself is kept, so changes the caller makes to it appear here only after
     * the adapter is notified of them.
     */
    public final List<Uri> uris;
    public final PickerCallback listener;
    public final Context context;

    public SelectedAdapter(Context context, PickerCallback listener, ArrayList<Uri> uris) {
        this.context = context;
        this.listener = listener;
        this.uris = uris;
    }

    @Override
    public SelectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.picker_list_item_selected_thumbnail, parent, false);

        return new SelectedHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedHolder holder, int position) {
        Uri uri = uris == null ? null : uris.get(position);

        if (uri != null) {

            RequestOptions options = new RequestOptions();
            // Unlike the gallery grid there is no placeholder, and dontAnimate stops Glide from
            // fading the image in when a recycled item is rebound.
            options.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop()
                    .error(DrawableIds.no_image);

            // The load is tied to the context given to the constructor, not to the parent view's
            // context.
            RequestBuilder<Drawable> request = Glide.with(context).load(uri.toString());
            request.apply(options);
            request.into(holder.photoView);
        }

        // Stores the uri on the button so the click handler reads the item's current uri. A null
        // uri is passed through to removeImage unchanged.
        holder.closeButton.setTag(uri);
    }

    @Override
    public int getItemCount() {
        return uris == null ? 0 : uris.size();
    }

    class SelectedHolder extends RecyclerView.ViewHolder {
        public final ImageView photoView;
        public final ImageView closeButton;

        public SelectedHolder(View view) {
            super(view);
            photoView = view.findViewById(ViewIds.iv_selected_photo);

            closeButton = view.findViewById(ViewIds.iv_close);
            // Reading the tag at click time means the listener sees the Uri of the holder's latest
            // binding, even after the holder has been recycled for another position.
            closeButton.setOnClickListener(v -> {
                Uri uri = (Uri) v.getTag();
                listener.removeImage(uri);
            });
        }
    }
}
