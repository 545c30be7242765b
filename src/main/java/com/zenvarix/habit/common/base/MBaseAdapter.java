package com.zenvarix.habit.common.base;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter base with one item click listener that subclasses call.
 */
public abstract class MBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface MOnItemClickListener {
        void onItemClick(int position, Object object);
    }

    protected MOnItemClickListener onItemClick;

    public void setOnItemClick(MOnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }
}
