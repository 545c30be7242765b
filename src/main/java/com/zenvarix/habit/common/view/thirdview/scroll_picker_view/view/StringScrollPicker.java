/*
 * Draws each picker item as a centred StaticLayout whose size and opacity depend on how far the
 * item's centre is from the middle of the scroll axis; ScrollPickerView passes the position and
 * centre of each item to drawItem.
 */
package com.zenvarix.habit.common.view.thirdview.scroll_picker_view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import java.util.List;

/**
 * Picker of texts, which may hold several lines and colour spans. The middle item is drawn
 * largest; items fade and shrink towards the edges.
 */
public class StringScrollPicker extends ScrollPickerView<CharSequence> {
    private final TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float mMaxTextSize, mMinTextSize;

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity follows the user's font scale, so the two sizes act as 22 sp and 14 sp.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        mMaxTextSize = 22 * density;
        mMinTextSize = 14 * density;
        mPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void drawItem(Canvas canvas, List<CharSequence> data, int position, int relative, float centre, int itemSize) {
        float mid = (isHorizontal() ? getWidth() : getHeight()) / 2f;
        // 0 in the middle, 1 one cell or more away
        float away = Math.min(1f, Math.abs(centre - mid) / itemSize);
        // Size falls linearly from max to min: with away 0.5 it is 22 - 8 × 0.5 = 18 sp, and the
        // alpha below is 255 × 0.7 = 178.
        mPaint.setTextSize(mMaxTextSize - (mMaxTextSize - mMinTextSize) * away);
        mPaint.setAlpha((int) (255 * (1f - 0.6f * away)));
        // A horizontal picker wraps text to one cell; a vertical one uses the full view width.
        int width = isHorizontal() ? itemSize : getWidth();
        StaticLayout layout = new StaticLayout(data.get(position), mPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        // Save and restore keep this translation from shifting the items drawn after this one.
        canvas.save();
        if (isHorizontal()) {
            canvas.translate(centre - width / 2f, (getHeight() - layout.getHeight()) / 2f);
        } else {
            canvas.translate(0, centre - layout.getHeight() / 2f);
        }
        layout.draw(canvas);
        canvas.restore();
    }
}
