/*
 * A Drawable that paints one rounded rectangle twice: first with a paint that carries a shadow
 * layer, then with the fill paint on top, so only the blurred shadow shows around the fill.
 * onBoundsChange works out the rectangle and the fill before draw uses them.
 */
package com.zenvarix.habit.common.view.thirdview.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Gives a view a rounded background that casts a soft shadow, as its ShadowConfig describes.
 */
public class ShadowHelper extends Drawable {
    private final ShadowConfig.Builder config;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private ShadowHelper(ShadowConfig.Builder config) {
        this.config = config;
        shadowPaint.setColor(config.color);
        shadowPaint.setShadowLayer(config.shadowRadius, config.offsetX, config.offsetY, config.shadowColor);
    }

    public static void setShadowBgForView(View view, ShadowConfig.Builder config) {
        // Shadow layers on shapes other than text are drawn by the software renderer, so the view
        // gets a software layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowHelper(config));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int inset = config.shadowRadius;
        // The rectangle is inset by the blur radius and moved against the offset, so the offset
        // shadow lands inside the bounds: with bounds 0..100, shadowRadius 5 and offsetX 3, rect
        // spans 2..92 and its shadow spans 5..95 plus the blur.
        rect.set(bounds.left + inset - config.offsetX, bounds.top + inset - config.offsetY,
                bounds.right - inset - config.offsetX, bounds.bottom - inset - config.offsetY);
        int[] colors = config.gradientColorArray;
        if (colors != null && colors.length > 1) {
            bgPaint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.top, colors, null, Shader.TileMode.CLAMP));
        } else {
            bgPaint.setColor(colors != null && colors.length == 1 ? colors[0] : config.color);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, config.radius, config.radius, shadowPaint);
        canvas.drawRoundRect(rect, config.radius, config.radius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Rounded corners and the shadow leave see-through pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
