/*
 * Shows action statuses in a RecyclerView list and lets the user pick one. onCreateViewHolder
 * inflates each row, onBindViewHolder copies a status's name, id and selected flag into it, and
 * the row's click handler clears the flag on every item, marks the tapped one, redraws the list
 * and reports the id to the listener. The items list belongs to the caller and is changed in
 * place.
 */
package actioncenter.adapter;

import actioncenter.callback.ActionStatusListener;
import actioncenter.model.status.ActionStatus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornetec.actioncenter.R;

import java.util.List;

public class ActionStatusAdapter extends RecyclerView.Adapter<ActionStatusAdapter.StatusViewHolder> {

    public final Context context;
    public final List<ActionStatus> items;
    public final ActionStatusListener listener;
    /**
     * Applied to each row's text on every bind, so long status names stay within this width.
     */
    public final int maxWidth;

    public ActionStatusAdapter(Context context, List<ActionStatus> items, ActionStatusListener listener, int maxWidth) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.maxWidth = maxWidth;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {

        ActionStatus ac = items.get(position);

        holder.statusText.setMaxWidth(maxWidth);
        holder.statusText.setText(ac.getName());

        // Position and id are stored on the holder because its click handler is created once per
        // holder and must act on whatever item the holder was last bound to.
        holder.selectedPosition = holder.getAdapterPosition();
        holder.selectedId = ac.getId();

        // Sets the TextView's selected state, which selector resources can use to style the chosen
        // status.
        if(ac.isSelected()) {
            holder.statusText.setSelected(true);
        } else {
            holder.statusText.setSelected(false);
        }
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_status_item, viewGroup, false);
        StatusViewHolder statusViewHolder = new StatusViewHolder(view);
        return statusViewHolder;
    }

    class StatusViewHolder extends RecyclerView.ViewHolder {

        public final TextView statusText;
        public String selectedId;
        public int selectedPosition;

        public StatusViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.tv_action_status);
            itemView.setOnClickListener(view -> {

                // Clearing every flag first leaves at most one status selected, and
                // notifyDataSetChanged rebinds all rows so the previous highlight disappears.
                for(ActionStatus a: items) {
                    a.setSelected(false);
                }
                items.get(selectedPosition).setSelected(true);
                ActionStatusAdapter.this.notifyDataSetChanged();
                listener.onStatusSelected(selectedId);
            });
        }
    }
}
