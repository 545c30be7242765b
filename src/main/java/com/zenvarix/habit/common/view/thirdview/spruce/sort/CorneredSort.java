/*
 * Orders a container's views by straight-line distance from the chosen corner and gives each a
 * start delay: views at one distance share a delay, and each new distance adds interObjectDelay.
 * getViewListWithTimeOffsets sorts the list it is given in place before it assigns delays.
 */
package com.zenvarix.habit.common.view.thirdview.spruce.sort;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Views start in order of their distance from one corner of the container; views at the same
 * distance start together.
 */
public class CorneredSort extends SortFunction {

    public enum Corner {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    private final long interObjectDelay;
    private final boolean reversed;
    private final Corner corner;

    public CorneredSort(long interObjectDelay, boolean reversed, Corner corner) {
        this.interObjectDelay = interObjectDelay;
        this.reversed = reversed;
        this.corner = corner;
    }

    /**
     * The children are not read; only the container's size sets the point, and TOP_LEFT falls to
     * the default (0, 0).
     */
    public PointF getDistancePoint(ViewGroup parent, List<View> children) {
        float right = parent.getWidth(), bottom = parent.getHeight();
        switch (corner) {
            case TOP_RIGHT:
                return new PointF(right, 0);
            case BOTTOM_LEFT:
                return new PointF(0, bottom);
            case BOTTOM_RIGHT:
                return new PointF(right, bottom);
            default:
                return new PointF(0, 0);
        }
    }

    @Override
    public List<SpruceTimedView> getViewListWithTimeOffsets(ViewGroup container, List<View> viewList) {
        PointF point = getDistancePoint(container, viewList);
        sortChildren(container, viewList);
        List<SpruceTimedView> timed = new ArrayList<>();
        long delay = 0;
        // -1 marks that there is no previous view, since distances are never negative, so the
        // first view starts at 0.
        float last = -1;
        for (View v : viewList) {
            float distance = Utils.euclideanDistance(point, Utils.viewToPoint(v));
            // Only a change of distance adds delay: distances 0, 50, 50, 100 with a delay of 40
            // give 0, 40, 40, 80. Views share a delay only when their distances are exactly equal.
            if (last >= 0 && distance != last) {
                delay += interObjectDelay;
            }
            last = distance;
            timed.add(new SpruceTimedView(v, delay));
        }
        return timed;
    }

    @Override
    public void sortChildren(ViewGroup container, List<View> viewList) {
        final PointF point = getDistancePoint(container, viewList);
        Collections.sort(viewList, new Comparator<View>() {
            @Override
            public int compare(View a, View b) {
                return Float.compare(Utils.euclideanDistance(point, Utils.viewToPoint(a)),
                        Utils.euclideanDistance(point, Utils.viewToPoint(b)));
            }
        });
        // Reversing after the sort starts from the farthest views; the grouping above still works
        // because it compares each view with its neighbour.
        if (reversed) {
            Collections.reverse(viewList);
        }
    }
}
