package com.zenvarix.habit.common.view.thirdview.spruce.sort;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * SortFunction with this typing behaviour intends to return a list of {@link SpruceTimedView} objects
 */

public abstract class SortFunction {

    /**
     * Modifies the given viewList and then returns a new List of {@link SpruceTimedView} object, which requires a time-offset to be calculated for the delay before-start for each aniamted item
     *
     * @param container the container view used for animation
     * @param viewList  the view list to be called to be sorted and given time-offsets
     * @return list of timed view list objects
     */
    public abstract List<SpruceTimedView> getViewListWithTimeOffsets(ViewGroup container, List<View> viewList);

    public abstract void sortChildren(ViewGroup container, List<View> viewList);

}
