/*
 * Shows ranking rows from fourth place onward in a RecyclerView. The first three rows of any list
 * handed in are removed, so adapter position 0 shows rank 4. Each row is highlighted when its
 * shown rank equals the hosting RankAct's getIndex(). A friend marker appears only when the
 * presenter's type is "0" and the row's is_friend is "true". The context must be a RankAct,
 * because binding casts it.
 */
package com.zenvarix.habit.module.other.rank.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.MBaseAdapter;
import com.zenvarix.habit.common.entity.RankListRow;
import com.zenvarix.habit.common.util.GlideUtils;
import com.zenvarix.habit.module.other.rank.RankAct;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends MBaseAdapter<RankAdapter.RankHolder> {
    private Context mContext;
    /**
     * Holds only the rows after the top three. setmList and cleanData swap in a new list instead
     * of changing this one.
     */
    private List<RankListRow> mList = new ArrayList<>();
    private LayoutInflater mInflater;

    /**
     * The caller's list is copied, so later changes to it do not reach the adapter. It needs at
     * least three rows, or dropTopThree throws IndexOutOfBoundsException.
     */
    public RankAdapter(Context mContext, List<RankListRow> list) {
        this.mContext = mContext;
        this.mList.addAll(list);
        dropTopThree();
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Leaves the list empty until setmList fills it.
     */
    public RankAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies into a fresh list, so the caller's list is not kept. Like the list constructor, it
     * needs at least three rows.
     */
    public void setmList(List<RankListRow> mList) {
        this.mList = new ArrayList<>();
        this.mList.addAll(mList);
        dropTopThree();
    }

    /**
     * Removes from the highest index down so each removal leaves the remaining indexes unshifted.
     * Removing index 0 first would make index 1 point at the original third row.
     */
    private void dropTopThree() {
        this.mList.remove(2);
        this.mList.remove(1);
        this.mList.remove(0);
    }

    @NonNull
    @Override
    public RankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = mInflater.inflate(R.layout.item_rank, parent, false);
        return new RankHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RankHolder holder, int position) {
        RankListRow rankListRow = mList.get(position);
        // The three dropped rows make position 0 show "4".
        holder.position_tv.setText(String.valueOf(position + 4));
        holder.name_tv.setText(rankListRow.getTrue_name());
        holder.num_tv.setText(rankListRow.getB0());
        // position + 3 == getIndex() - 1 is the same as position + 4 == getIndex(). The
        // highlighted row is the one whose shown rank equals getIndex(): getIndex() 5 gives
        // position 1, shown as "5".
        if (position + 3 == ((RankAct) mContext).getIndex() - 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#e2f0ff"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        GlideUtils.loadImageSetDefalut(mContext, rankListRow.getLogo(), holder.logo_iv, R.mipmap.ic_normal_portrait);
        // equals is called on type and on getIs_friend(), so a null in either throws
        // NullPointerException.
        if (((RankAct) mContext).getPresenter().type.equals("0")) {
            if (rankListRow.getIs_friend().equals("true")) {
                holder.friend_iv.setVisibility(View.VISIBLE);
            } else {
                holder.friend_iv.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.friend_iv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's child views. Its itemView field hides the one inherited from
     * RecyclerView.ViewHolder, and both hold the same view.
     */
    class RankHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView position_tv;
        TextView name_tv;
        TextView num_tv;
        CircleImageView logo_iv;
        View friend_iv;

        RankHolder(View itemView) {
            super(itemView);
            this.position_tv = itemView.findViewById(R.id.position_tv);
            this.name_tv = itemView.findViewById(R.id.name_tv);
            this.num_tv = itemView.findViewById(R.id.num_tv);
            this.logo_iv = itemView.findViewById(R.id.logo_iv);
            this.friend_iv = itemView.findViewById(R.id.friend_iv);
            this.itemView = itemView;
        }
    }

    /**
     * Swaps in an empty list, so getItemCount returns 0 from then on.
     */
    public void cleanData() {
        this.mList = new ArrayList<>();
    }
}
