/*
 * Orders a container's child views along a snake path and gives each view a start delay. Rows are
 * the distinct vertical distances of the views from the point returned by getDistancePoint, sorted
 * nearest first. Views are ordered by row, then by horizontal distance within a row: ascending on
 * even rows and descending on odd rows. The caller's list is sorted in place and optionally
 * reversed as a whole. Each view is then wrapped in a SpruceTimedView whose delay grows by
 * interObjectDelay per view.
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
 * SortFunction implementation whose animation proceeds row-by-row in a snake pattern
 */
public class SnakeSort extends CorneredSort {

    /**
     * Kept here as well as passed to the superclass, because the override below reads both values
     * directly.
     */
    private final long interObjectDelay;
    private final boolean reversed;

    /**
     * Instantiates a new Snake sort.
     *
     * @param interObjectDelay the time delay between objects
     * @param reversed         whether the resulting order is reversed
     * @param corner           the corner of the container from which the snake sort should start.
     */
    public SnakeSort(long interObjectDelay, boolean reversed, Corner corner) {
        super(interObjectDelay, reversed, corner);
        this.interObjectDelay = interObjectDelay;
        this.reversed = reversed;
    }

    @Override
    public List<SpruceTimedView> getViewListWithTimeOffsets(ViewGroup container, List<View> viewList) {
        final PointF comparisonPoint = getDistancePoint(container, viewList);

        List<SpruceTimedView> sortedViewList = new ArrayList<>();
        final List<Float> rowLocations = new ArrayList<>();

        for (final View v : viewList) {
            // Iterate to find all possible y values
            final float y = Utils.verticalDistance(comparisonPoint, Utils.viewToPoint(v));
            // Duplicates are skipped because a row is one distinct distance. viewToPoint rounds to
            // whole pixels, so views with the same rounded y share a row.
            if (!rowLocations.contains(y))
                rowLocations.add(y);
        }

        Collections.sort(rowLocations);
        Collections.sort(viewList, new Comparator<View>() {

            @Override
            public int compare(View view1, View view2) {
                double x1 = Utils.horizontalDistance(comparisonPoint, Utils.viewToPoint(view1));
                double y1 = Utils.verticalDistance(comparisonPoint, Utils.viewToPoint(view1));
                double x2 = Utils.horizontalDistance(comparisonPoint, Utils.viewToPoint(view2));
                double y2 = Utils.verticalDistance(comparisonPoint, Utils.viewToPoint(view2));

                if (y1 < y2)
                    return -1;
                else if (y1 > y2)
                    return 1;
                else {
                    // The value is cast back to float so the boxed Float equals the stored row
                    // value. Example: with rows at 0 and 100, row 0 orders x distances 0 and 50 as
                    // 0 then 50, and row 1 orders them as 50 then 0.
                    int row = rowLocations.indexOf((float) y1);
                    if (x1 < x2) {
                        return row % 2 == 0 ? -1 : 1;
                    } else if (x1 > x2) {
                        return row % 2 == 0 ? 1 : -1;
                    }
                    return 0;
                }
            }

        });
        if (reversed) Collections.reverse(viewList);

        // With interObjectDelay 50 and four views, the delays are 0, 50, 100 and 150.
        long startDelay = 0;
        for (View v : viewList) {
            sortedViewList.add(new SpruceTimedView(v, startDelay));
            startDelay += interObjectDelay;
        }

        return sortedViewList;
    }
}
