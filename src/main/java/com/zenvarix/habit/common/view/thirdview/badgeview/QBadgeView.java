/*
 * Draws a red circle badge over another view. bindTarget replaces the target with a new
 * FrameLayout in the same slot of its parent, then stacks the target and this badge inside it at
 * full size. The setters store text, gravity or padding and invalidate, and onDraw places and
 * sizes the circle from them. hide takes the badge out of the frame, but the target stays wrapped.
 */
package com.zenvarix.habit.common.view.thirdview.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Red badge over a view: bindTarget puts the target and the badge into one frame that takes the
 * target's place. An empty text draws a dot; hide removes the badge.
 */
public class QBadgeView extends View {
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mBadgeText = "";
    private int mGravity = Gravity.TOP | Gravity.END;
    private float mPadding;

    public QBadgeView(Context context) {
        super(context);
        // Sizes are given in dp and scaled here; at density 2 the text is 20 px and the padding 8
        // px.
        float density = context.getResources().getDisplayMetrics().density;
        mBadgePaint.setColor(0xFFE84E40);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mPadding = 4 * density;
    }

    public QBadgeView bindTarget(View targetView) {
        // The target must already sit in a ViewGroup; its index and params are read before removal
        // so that the frame takes exactly its slot.
        ViewGroup parent = (ViewGroup) targetView.getParent();
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        parent.removeView(targetView);
        FrameLayout container = new FrameLayout(getContext());
        if (parent instanceof RelativeLayout) {
            // rules of the siblings name the target's id
            container.setId(targetView.getId());
        }
        parent.addView(container, index, params);
        container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public QBadgeView setBadgeText(String text) {
        mBadgeText = text == null ? "" : text;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? padding * getResources().getDisplayMetrics().density : padding;
        invalidate();
        return this;
    }

    public void hide(boolean animate) {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A dot has radius mPadding. With text the radius is half the text size plus padding, e.g.
        // 20 / 2 + 8 = 18 px at density 2, whatever the text length.
        float radius = TextUtils.isEmpty(mBadgeText) ? mPadding : mTextPaint.getTextSize() / 2 + mPadding;
        // START and END are resolved against the layout direction, so the default TOP|END puts the
        // badge on the right in left-to-right layouts and on the left in right-to-left ones. Any
        // other horizontal value centres it.
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x = horizontal == Gravity.LEFT ? radius : horizontal == Gravity.RIGHT ? getWidth() - radius : getWidth() / 2f;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float y = vertical == Gravity.TOP ? radius : vertical == Gravity.BOTTOM ? getHeight() - radius : getHeight() / 2f;
        canvas.drawCircle(x, y, radius, mBadgePaint);
        if (!TextUtils.isEmpty(mBadgeText)) {
            // ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down until the glyphs are centred on y.
            canvas.drawText(mBadgeText, x, y - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }
}
