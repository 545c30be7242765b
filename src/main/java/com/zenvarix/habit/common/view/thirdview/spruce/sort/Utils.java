package com.zenvarix.habit.common.view.thirdview.spruce.sort;

import android.graphics.PointF;
import android.view.View;

/**
 * A class to help determine the positon of a view and compare it to another
 */
class Utils {
    /**
     * Returns the Euclidean distance between two points
     *
     * @param a The first PointF
     * @param b The second PointF
     * @return the straight-line distance between the two points
     */
    public static float euclideanDistance(PointF a, PointF b) {
        return PointF.length(b.x - a.x, b.y - a.y);
    }

    /**
     * Returns the absolute distance between two points along the x-axis
     *
     * @param a The first PointF
     * @param b The second PointF
     * @return the distance between the two x values
     */
    public static float horizontalDistance(PointF a, PointF b) {
        return Math.abs(b.x - a.x);
    }

    /**
     * Returns the absolute distance between two points along the y-axis
     *
     * @param a The first PointF
     * @param b The second PointF
     * @return the distance between the two y values
     */
    public static float verticalDistance(PointF a, PointF b) {
        return Math.abs(b.y - a.y);
    }

    /**
     * Converts the position of a view to a PointF with rounded coordinates for comparison of lengths
     *
     * @param view {@link View} The view used to convert to point
     * @return {@link PointF} A point at the view's rounded x and y position
     */
    public static PointF viewToPoint(View view) {
        return new PointF(Math.round(view.getX()), Math.round(view.getY()));
    }
}
