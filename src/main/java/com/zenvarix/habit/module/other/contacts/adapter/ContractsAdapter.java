/*
 * Joins two lists into one row list and remembers, by position in that list, which contacts have
 * been invited. setInvited records a position and rebinds only that row, and onBindViewHolder
 * reads the set to pick the button text and enabled state.
 */
package com.zenvarix.habit.module.other.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.MBaseAdapter;
import com.zenvarix.habit.common.entity.ContractEntity;
import com.zenvarix.habit.common.entity.RankListRow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows: the contacts who use the app (RankListRow), then those to invite (ContractEntity). A click
 * on an invite button reports the row's position and contact.
 */
public class ContractsAdapter extends MBaseAdapter<ContractsAdapter.ViewHolder> {
    private Context context;
    /**
     * Users come first, then contacts: with 2 users and 3 contacts, positions 0 and 1 are joined
     * rows and 2 to 4 are invite rows. The list never changes after construction, so positions
     * stay valid.
     */
    private List<Object> rows = new ArrayList<>();
    /**
     * Holds positions in rows, not indexes into the contact list; adding the same position twice
     * has no effect.
     */
    private Set<Integer> invited = new HashSet<>();

    public ContractsAdapter(Context context, List<RankListRow> users, List<ContractEntity> contacts) {
        this.context = context;
        // A null list adds no rows.
        if (users != null) {
            rows.addAll(users);
        }
        if (contacts != null) {
            rows.addAll(contacts);
        }
    }

    public void setInvited(int position) {
        invited.add(position);
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contacts, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Object row = rows.get(position);
        if (row instanceof RankListRow) {
            holder.name_tv.setText(((RankListRow) row).getTrue_name());
            holder.mobile_tv.setText(((RankListRow) row).getMobile());
            holder.invite_tv.setText(R.string.contacts_joined);
            holder.invite_tv.setEnabled(false);
        } else {
            holder.name_tv.setText(((ContractEntity) row).getName());
            holder.mobile_tv.setText(((ContractEntity) row).getMobile());
            // Both the text and the enabled state are set on every bind, because a recycled holder
            // may still show an earlier row's invited state.
            boolean done = invited.contains(position);
            holder.invite_tv.setText(done ? R.string.contacts_invited : R.string.contacts_invite);
            holder.invite_tv.setEnabled(!done);
        }
        // The listener is set on both kinds of row and reports the bound position with the row
        // object; the buttons of joined rows are disabled above.
        holder.invite_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, row);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView mobile_tv;
        TextView invite_tv;

        ViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            mobile_tv = itemView.findViewById(R.id.mobile_tv);
            invite_tv = itemView.findViewById(R.id.invite_tv);
        }
    }
}
