package com.drabenex.gamescommon.dashboard.nativeads;

import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.drabenex.gamescommon.analyticsevent.NativeAdEvent;
import com.drabenex.gamescommon.dashboard.impl.ListSuggestedOpponent;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.List;
import java.util.Random;

public class NativeAdsHelper
{

    public static final int NOT_SHOW = -1;
    private static String adUnitType = null;
    private static final Random random = new Random();

    public NativeAdsHelper()
    {
    }

    // Picks a random row inside a section, skipping its header when it is shown.
    private static int computePosition(int i, int j, boolean flag)
    {
        // Example: start 3, 4 items, header shown gives 4 + (1..4), so rows 5 to 8. nextInt needs
        // a count above zero; callers check that first.
        i += (flag ? 1 : 0);
        return i + (random.nextInt(j) + 1);
    }

    /**
     * Places the ad in the first non-empty section among types 0, 2 and 3. list1 must not be null.
     */
    public static <T extends IGamePopulable & IGameSectionConvertable> NativeAdObject getNativeAdPosition(List<ListSection<T>> list,
            List<ListSuggestedOpponent> list1, boolean flag)
    {
        NativeAdObject nativeadobject = new NativeAdObject();
        NativeAdEvent nativeadevent = new NativeAdEvent();
        nativeadobject.setEvent(nativeadevent);
        if (list == null || list.size() == 0)
        {
            nativeadevent.setEventId("fail_native");
            nativeadobject.setPositionToShow(-1);
            return nativeadobject;
        }
        nativeadevent.setFrom("dashboard");
        nativeadevent.setEventId("show_native");
        // Null until setAdUnitType is called; the value is static and shared by all calls.
        nativeadevent.setFormat(adUnitType);
        SparseIntArray sparseintarray = new SparseIntArray(list.size());
        SparseBooleanArray sparsebooleanarray = new SparseBooleanArray(list.size());
        for (ListSection<T> listsection : list)
        {
            // A repeated section type overwrites the earlier one. Types never put read back as 0
            // items and no header.
            sparseintarray.put(listsection.getSectionType(), listsection.getSectionItems().size());
            sparsebooleanarray.put(listsection.getSectionType(), listsection.isShowSectionView());
        }

        int j;
        int i = 0;
        // Counts the rows above the sections. For example, flag true and 3 suggested opponents
        // gives 1, then 2, then 2 + 3 + 2 = 7.
        if (flag)
        {
            i = 0 + 1;
        }
        j = i + 1;
        i = j;
        if (list1.size() > 0)
        {
            i = j + (list1.size() + 2);
        }
        if (sparseintarray.get(0) > 0)
        {
            nativeadevent.setTable("your_turn");
            nativeadobject.setPositionToShow(computePosition(i, sparseintarray.get(0), sparsebooleanarray.get(0)));
            return nativeadobject;
        }
        // Section 0 is empty here, yet one more row is still counted. Section 1's items, plus its
        // header when shown, are then skipped.
        i++;
        j = i;
        if (sparseintarray.get(1) > 0)
        {
            j = i + (sparseintarray.get(1) + (sparsebooleanarray.get(1) ? 1 : 0));
        }
        if (sparseintarray.get(2) > 0)
        {
            nativeadevent.setTable("their_turn");
            nativeadobject.setPositionToShow(computePosition(j, sparseintarray.get(2), sparsebooleanarray.get(2)));
            return nativeadobject;
        }
        // Reached only when section 2 is empty, so section 3 starts at the same row.
        if (sparseintarray.get(3) > 0)
        {
            nativeadevent.setTable("finished_games");
            nativeadobject.setPositionToShow(computePosition(j, sparseintarray.get(3), sparsebooleanarray.get(3)));
            return nativeadobject;
        } else
        {
            nativeadevent.setEventId("fail_native");
            nativeadobject.setPositionToShow(-1);
            return nativeadobject;
        }
    }

    public static void setAdUnitType(String s)
    {
        adUnitType = s;
    }

}
