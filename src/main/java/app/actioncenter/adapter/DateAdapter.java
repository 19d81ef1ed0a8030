/*
 * Lists date options as single-select rows. Each bind shows the option's title reformatted for
 * display, along with its selected flag. A row click clears every option's flag, marks the tapped
 * one, redraws the list and passes that option's value and title to the listener. Selection lives
 * in the Option objects themselves, so the list handed in is changed in place.
 */
package app.actioncenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.actioncenter.listener.ActionUrlListener;
import app.actioncenter.model.data.Option;
import app.common.format.AppUtils;

import com.dornetec.actioncenter.R;

import java.util.List;

public class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<Option> items;
    public final ActionUrlListener listener;

    public DateAdapter(Context context, List<Option> items, ActionUrlListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DateHolder view = (DateHolder) holder;

        Option option = items.get(position);

        // The title is converted from a pattern with the full month name, day, comma and year to
        // day, short month and year for display; the listener still receives the raw title.
        String date = AppUtils.reformatDate(option.getTitle(), "MMMMM dd, yyyy", "dd MMM yyyy");
        view.dateView.setText(date);
        // The holder keeps the bound position, value and title so its click handler needs nothing
        // beyond items.get(position).
        view.position = position;
        view.value = option.getValue();
        view.title = option.getTitle();

        if (option.isSelected()) {
            view.dateView.setSelected(true);

        } else {
            view.dateView.setSelected(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_all_action_date_item, parent, false);
        return new DateHolder(view);
    }

    class DateHolder extends RecyclerView.ViewHolder {

        public final TextView dateView;
        public int position;
        public String value;
        public String title;

        DateHolder(View itemView) {
            super(itemView);

            this.dateView = itemView.findViewById(R.id.tv_date);

            itemView.setOnClickListener(v -> {

                // Clearing every option first keeps at most one option selected after a click.
                for (Option option1 : items) {
                    option1.setSelected(false);
                }
                Option current = items.get(position);
                current.setSelected(true);

                // refresh the whole list so the selection is redrawn
                DateAdapter.this.notifyDataSetChanged();

                listener.onActionSelected(value, title);
            });
        }
    }
}
