/*
 * Sets per-item spacing for a RecyclerView laid out by a GridLayoutManager, with separate rules
 * for vertical and horizontal grids. The two spacing sizes are read once from dimension resources
 * in the constructor.
 */
package com.zenvarix.habit.module.two_page.base.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvarix.habit.R;

public class MarginDecoration  extends RecyclerView.ItemDecoration {
    /**
     *         列间距
     */
    private int  leftRight;
    /**
     *         行间距
     */
    private  int  topBottom;
    public MarginDecoration(Context context){
        leftRight=     context.getResources().getDimensionPixelSize(R.dimen.dp_12);
        topBottom=     context.getResources().getDimensionPixelSize(R.dimen.dp_10);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both casts assume a GridLayoutManager and its layout params; any other manager throws
        // ClassCastException here.
        GridLayoutManager gridLayoutManager= (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams= (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position= parent.getChildAdapterPosition(view);
        int spanCount = gridLayoutManager.getSpanCount();
        // In a vertical grid only left and right are set: full-width items get no inset, and all
        // other items are shifted right by topBottom.
        if ((gridLayoutManager.getOrientation())==LinearLayoutManager.VERTICAL){
        //当前item占满一整行
            if (layoutParams.getSpanSize() == spanCount){
                //左右都不偏移
                outRect.left = 0;
                outRect.right = 0;
            }else {
            //  只往右边偏移
                outRect.left = 0;
                outRect.right =   topBottom ;
            }
        }else {
//            水平方向显示
//getSpanIndex 是item在所在组内的位置，getSpanGroupIndex 是item所在组的序号
            int groupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position,spanCount);
            //第一组的左间隙偏移
            if (groupIndex == 0){
                // Only the first column gets a leading left inset, and every item gets a right
                // inset, so each gap between columns is leftRight wide.
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            if (layoutParams.getSpanSize() == spanCount){
                //表示占满一行
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            }else {
                //按spanIndex把间距分配到上下两边
                outRect.top = (int) (((float) (spanCount - layoutParams.getSpanIndex()) / (float) spanCount) * topBottom);
                outRect.bottom = (int) (((float) topBottom * (float) (spanCount + 1) / (float) spanCount )-outRect.top);
            }
        }
    }
}
