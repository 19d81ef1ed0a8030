/*
 * Shows password rules in a RecyclerView, one text row per rule. A rule is coloured green when its
 * id appears in the matched list and black otherwise. Both lists are stored as given, not copied,
 * so changes made to them elsewhere show up at the next bind.
 */
package app.password.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.password.rules.model.PasswordRule;

import com.dornetec.actioncenter.R;

import java.util.ArrayList;
import java.util.List;

public class PasswordRulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PasswordRule> rules;
    /**
     * Holds rule ids, tested with String equality through contains; duplicate entries make no
     * difference.
     */
    public ArrayList<String> matchedRules;

    public PasswordRulesAdapter(List<PasswordRule> rules, ArrayList<String> matchedRules) {
        this.rules = rules;
        this.matchedRules = matchedRules;
    }

    @Override
    public int getItemCount() {
        // The row count comes from rules alone, and a null rules list throws here.
        return rules.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.view_password_complexity_message_row, parent, false);
        return new PasswordRulesAdapter.RuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards the cast, since every holder this adapter creates is a RuleViewHolder.
        if (holder instanceof PasswordRulesAdapter.RuleViewHolder) {
            PasswordRulesAdapter.RuleViewHolder ruleHolder = (PasswordRulesAdapter.RuleViewHolder)holder;
            PasswordRule rule = rules.get(position);
            ruleHolder.messageView.setText(rule.getMessage());
            // Example: with matched ["R2"], the rule whose ruleId is "R2" turns green and every
            // other rule stays black.
            if (matchedRules.contains(rule.ruleId)) {
                ruleHolder.messageView.setTextColor(Color.GREEN);
            } else {
                ruleHolder.messageView.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Caches the message TextView so each bind skips findViewById.
     */
    private class RuleViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageView;
        public RuleViewHolder(View v) {
            super(v);
            messageView = v.findViewById(R.id.tv_password_complexity_message);
        }
    }
}
