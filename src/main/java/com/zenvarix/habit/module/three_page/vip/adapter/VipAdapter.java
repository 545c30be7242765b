/*
 * Renders each VipEntity as a row with features, ordinary and advanced texts, alternating two
 * background colours by position. The list is kept as given, and a null list yields zero rows.
 * Rows are inflated from item_vip, and their child views are looked up once per holder rather than
 * on every bind.
 */
package com.zenvarix.habit.module.three_page.vip.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.MBaseAdapter;
import com.zenvarix.habit.common.entity.VipEntity;

import java.util.List;

public class VipAdapter extends MBaseAdapter<VipAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference. VipAct passes the list after removing its header entry, so positions
     * here start at the first data row.
     */
    private List<VipEntity> list;

    public VipAdapter(Context context, List<VipEntity> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent but not attached (false), which RecyclerView
        // requires because it attaches rows itself.
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.item_vip, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        VipEntity entities = list.get(position);
        holder.advanced_tv.setText(entities.getAdvanced());
        holder.ordinary_tv.setText(entities.getOrdinary());
        holder.features_tv.setText(entities.getFeatures());
        // Alternate row backgrounds
        if (position % 2 == 0) {
            // Even positions (0, 2, 4) get c_fafafa and odd ones get c_f6f8fc. Both branches set a
            // colour, so a recycled holder never keeps the previous row's background.
            holder.item_bg_rl.setBackgroundColor(context.getResources().getColor(R.color.c_fafafa));
        } else {
            holder.item_bg_rl.setBackgroundColor(context.getResources().getColor(R.color.c_f6f8fc));
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder is never called with it.
        return list == null ? 0 : list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout item_bg_rl;
        private TextView features_tv;
        private TextView ordinary_tv;
        private TextView advanced_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            {
                item_bg_rl = itemView.findViewById(R.id.item_bg_rl);
                features_tv = itemView.findViewById(R.id.features_tv);
                ordinary_tv = itemView.findViewById(R.id.ordinary_tv);
                advanced_tv = itemView.findViewById(R.id.advanced_tv);
            }
        }
    }
}
