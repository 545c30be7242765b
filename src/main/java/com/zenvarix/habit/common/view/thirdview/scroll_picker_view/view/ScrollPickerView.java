/*
 * Abstract wheel that handles layout, touch and animation and leaves the drawing of each item to
 * drawItem. Its state is mSelected plus the pixel offset mMoveLength, which together give the
 * fractional position mSelected - mMoveLength / mItemSize. Drags change this state through moveBy.
 * On release, scrollTo animates the position to a whole index and only then calls notifySelected.
 * setSelectedPosition jumps there at once and notifies, while setData only clamps.
 */
package com.zenvarix.habit.common.view.thirdview.scroll_picker_view.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.zenvarix.habit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the selected item sits in the middle, its neighbours beside it (horizontal) or
 * above and below (vertical). Drag, fling or tap moves the wheel; it always settles on an item.
 * The listener is told a selection whenever it differs from the last one it was told.
 */
public abstract class ScrollPickerView<T> extends View {
    private final int mVisibleItemCount;
    private final boolean mIsHorizontal;
    private final int mTouchSlop;
    private List<T> mData = new ArrayList<>();
    private int mSelected;
    // offset of the selected item from the centre, in pixels
    private float mMoveLength;
    private int mItemSize;
    private float mDownPos, mLastPos;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;
    private OnSelectedListener mListener;
    private int mNotified = -1;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollPickerView);
        // Defaults are five visible items and orientation 1, which is vertical; only 0 means
        // horizontal. At least one item stays visible, so onSizeChanged never divides by zero.
        mVisibleItemCount = Math.max(1, a.getInt(R.styleable.ScrollPickerView_spv_visible_item_count, 5));
        mIsHorizontal = a.getInt(R.styleable.ScrollPickerView_spv_orientation, 1) == 0;
        a.recycle();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Draws data[position]; relative is its place from the centre (0 = selected), centre the
     * pixel centre of its cell along the wheel, itemSize the cell's length.
     */
    public abstract void drawItem(Canvas canvas, List<T> data, int position, int relative, float centre, int itemSize);

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // Keeps the selection inside the new list, or at 0 when the list is empty; no listener
        // call is made.
        mSelected = Math.min(mSelected, Math.max(0, mData.size() - 1));
        invalidate();
    }

    public List<T> getData() {
        return mData;
    }

    public void setSelectedPosition(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mSelected = position;
        mMoveLength = 0;
        invalidate();
        notifySelected();
    }

    public int getSelectedPosition() {
        return mSelected;
    }

    public boolean isHorizontal() {
        return mIsHorizontal;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
        // Forgets the last notified index so that the new listener hears the next selection even
        // if it equals the old one.
        mNotified = -1;
    }

    private void notifySelected() {
        if (mListener != null && mNotified != mSelected) {
            mNotified = mSelected;
            mListener.onSelected(this, mSelected);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each cell is an equal share of the length along the wheel: 500 px high with 5 visible
        // gives 100 px, and integer division drops any remainder.
        mItemSize = (mIsHorizontal ? w : h) / mVisibleItemCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItemSize <= 0) {
            return;
        }
        float centre = (mIsHorizontal ? getWidth() : getHeight()) / 2f;
        // One extra item past each visible edge is drawn so that items slide in while the wheel
        // moves; with 5 visible, the relative positions run from -3 to 3.
        int half = mVisibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = mSelected + i;
            if (position >= 0 && position < mData.size()) {
                drawItem(canvas, mData, position, i, centre + i * mItemSize + mMoveLength, mItemSize);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty() || mItemSize <= 0) {
            return false;
        }
        float pos = mIsHorizontal ? event.getX() : event.getY();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownPos = mLastPos = pos;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop still counts as a tap; once past it, the rest of
                // the touch is a drag.
                if (!mDragging && Math.abs(pos - mDownPos) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    moveBy(pos - mLastPos);
                }
                mLastPos = pos;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mIsHorizontal ? mVelocityTracker.getXVelocity() : mVelocityTracker.getYVelocity();
                    // Projects 0.2 s of fling travel and rounds to the nearest index. With
                    // selected 10, offset 30 px, velocity 1000 px/s and 100 px items, this gives
                    // 10 - (30 + 200) / 100 = 7.7, so 8.
                    target = Math.round(mSelected - (mMoveLength + velocity * 0.2f) / mItemSize);
                } else {
                    // a tap moves the tapped item to the centre
                    float centre = (mIsHorizontal ? getWidth() : getHeight()) / 2f;
                    // Counts cells from the centre to the touch point. With centre 250, a tap at
                    // 460, no offset and 100 px items, this gives 2.1, so the item two places on.
                    target = mSelected + Math.round((pos - centre - mMoveLength) / mItemSize);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                scrollTo((int) Math.max(0, Math.min(mData.size() - 1, target)));
                break;
        }
        return true;
    }

    private void moveBy(float delta) {
        mMoveLength += delta;
        // An offset of half an item or more hands the centre to the neighbour. With 100 px items,
        // an offset of 60 selects the previous item and leaves an offset of -40.
        while (mMoveLength >= mItemSize / 2f && mSelected > 0) {
            mSelected--;
            mMoveLength -= mItemSize;
        }
        while (mMoveLength <= -mItemSize / 2f && mSelected < mData.size() - 1) {
            mSelected++;
            mMoveLength += mItemSize;
        }
        // no scrolling past the first or last item
        if (mSelected == 0 && mMoveLength > 0 || mSelected == mData.size() - 1 && mMoveLength < 0) {
            mMoveLength = 0;
        }
        invalidate();
    }

    private void scrollTo(final int target) {
        // Starts from the current fractional position, so the animation picks up wherever the drag
        // or an interrupted scroll left the wheel.
        float from = mSelected - mMoveLength / mItemSize;
        mAnimator = ValueAnimator.ofFloat(from, target);
        // The duration is 120 ms plus 80 ms per item, capped at 600 ms: three items take 360 ms,
        // six or more take 600 ms.
        mAnimator.setDuration((long) Math.min(600, 120 + 80 * Math.abs(target - from)));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = (float) animation.getAnimatedValue();
                mSelected = Math.round(p);
                // Splits the animated value back into state. At 7.7 the selection is 8 and the
                // offset is 0.3 * 100 = 30 px, which matches the drawing convention.
                mMoveLength = (mSelected - p) * mItemSize;
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // onAnimationEnd also runs after a cancel, so this flag keeps a scroll interrupted
                // by a new touch or by setSelectedPosition from snapping to its target and
                // notifying.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    mSelected = target;
                    mMoveLength = 0;
                    invalidate();
                    notifySelected();
                }
            }
        });
        mAnimator.start();
    }

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }
}
