/*
 * Lists subgroup titles as single-select text rows, each capped at a fixed maximum width. A click
 * clears the selected flag on every item, sets it on the tapped one, redraws all rows and passes
 * that item's value to the listener. The selection state is stored in the SubGroupItemModel
 * objects of the list handed in, which are changed in place.
 */
package app.actioncenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.actioncenter.listener.ActionIdListener;
import app.model.groups.SubGroupItemModel;

import com.dornetec.actioncenter.R;

import java.util.List;

public class SubgroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<SubGroupItemModel> items;
    public final ActionIdListener listener;
    /**
     * Maximum width in pixels, applied to every row's TextView on each bind.
     */
    public final int maxWidth;

    public SubgroupAdapter(Context context, List<SubGroupItemModel> subgroups, ActionIdListener listener, int maxWidth) {
        this.context = context;
        this.items = subgroups;
        this.listener = listener;
        this.maxWidth = maxWidth;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubgroupHolder view = (SubgroupHolder) holder;

        SubGroupItemModel option = items.get(position);
        view.subgroupView.setMaxWidth(maxWidth);

        view.subgroupView.setText(option.getTitle());
        // Position and value are cached on the holder so the click handler can find its item and
        // report its value.
        view.position = position;

        view.value = option.getValue();

        if (option.isSelected()) {
            view.subgroupView.setSelected(true);
        } else {
            view.subgroupView.setSelected(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_subgroup_item, parent, false);
        return new SubgroupHolder(view);

    }

    class SubgroupHolder extends RecyclerView.ViewHolder {

        public final TextView subgroupView;
        public int position;
        public String value;

        SubgroupHolder(View itemView) {
            super(itemView);

            this.subgroupView = itemView.findViewById(R.id.tv_subgroup);

            itemView.setOnClickListener(v -> {
                // Resetting all items before marking the tapped one keeps at most one selected.
                for (SubGroupItemModel item : items) {
                    item.setSelected(false);
                }
                SubGroupItemModel current = items.get(position);
                current.setSelected(true);

                // refresh the whole list so the selection is redrawn
                SubgroupAdapter.this.notifyDataSetChanged();
                // The listener fires after the redraw is requested and receives the value cached
                // by the last bind of this holder.
                listener.onTextSelected(value);
            });
        }
    }


}
