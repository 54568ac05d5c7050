/*
 * Chooses a random list position for a dashboard native ad and fills in the matching analytics
 * event. Section sizes and header flags are indexed by section type, and an offset is built from
 * the leading rows. The first qualifying section then gets the ad through computePosition. When no
 * section qualifies, the result carries event id fail_native and position -1, which equals
 * NOT_SHOW.
 */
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
    /**
     * Shared by every call, so events get a null format until setAdUnitType has been called.
     */
    private static String adUnitType = null;
    private static final Random random = new Random();

    public NativeAdsHelper()
    {
    }

    // Picks a random row inside a section, skipping its header when it is shown.
    private static int computePosition(int start, int count, boolean headerShown)
    {
        start += (headerShown ? 1 : 0);
        // nextInt(count) needs count above 0, which the callers check, and the added offset ranges
        // from 1 to count. With start 6, a shown header and count 4, the result is 7 plus 1..4,
        // that is 8 to 11.
        return start + (random.nextInt(count) + 1);
    }

    /**
     * Places the ad in the first non-empty section among types 0, 2 and 3. suggestedOpponents must
     * not be null.
     */
    public static <T extends IGamePopulable & IGameSectionConvertable> NativeAdObject getNativeAdPosition(List<ListSection<T>> list,
            List<ListSuggestedOpponent> suggestedOpponents, boolean flag)
    {
        NativeAdObject nativeAdObject = new NativeAdObject();
        NativeAdEvent nativeAdEvent = new NativeAdEvent();
        nativeAdObject.setEvent(nativeAdEvent);
        if (list == null || list.size() == 0)
        {
            nativeAdEvent.setEventId("fail_native");
            nativeAdObject.setPositionToShow(-1);
            return nativeAdObject;
        }
        nativeAdEvent.setFrom("dashboard");
        nativeAdEvent.setEventId("show_native");
        nativeAdEvent.setFormat(adUnitType);
        SparseIntArray sectionItemCounts = new SparseIntArray(list.size());
        SparseBooleanArray sectionHeaderShown = new SparseBooleanArray(list.size());
        // If two sections share a type, the later one wins. Absent types read back as 0 items and
        // no header.
        for (ListSection<T> section : list)
        {
            sectionItemCounts.put(section.getSectionType(), section.getSectionItems().size());
            sectionHeaderShown.put(section.getSectionType(), section.isShowSectionView());
        }

        int j;
        int i = 0;
        // Offset of the leading rows: flag adds one, one more row is always counted, and a
        // non-empty opponent list adds its size plus two. With flag false and three opponents, i
        // becomes 1 + 5 = 6.
        if (flag)
        {
            i = 0 + 1;
        }
        j = i + 1;
        i = j;
        if (suggestedOpponents.size() > 0)
        {
            i = j + (suggestedOpponents.size() + 2);
        }
        if (sectionItemCounts.get(0) > 0)
        {
            nativeAdEvent.setTable("your_turn");
            nativeAdObject.setPositionToShow(computePosition(i, sectionItemCounts.get(0), sectionHeaderShown.get(0)));
            return nativeAdObject;
        }
        // From here the offset also counts one extra row plus section 1 and its header. For
        // example, i of 2 and three type-1 items with a header give j of 6.
        i++;
        j = i;
        if (sectionItemCounts.get(1) > 0)
        {
            j = i + (sectionItemCounts.get(1) + (sectionHeaderShown.get(1) ? 1 : 0));
        }
        if (sectionItemCounts.get(2) > 0)
        {
            nativeAdEvent.setTable("their_turn");
            nativeAdObject.setPositionToShow(computePosition(j, sectionItemCounts.get(2), sectionHeaderShown.get(2)));
            return nativeAdObject;
        }
        if (sectionItemCounts.get(3) > 0)
        {
            nativeAdEvent.setTable("finished_games");
            nativeAdObject.setPositionToShow(computePosition(j, sectionItemCounts.get(3), sectionHeaderShown.get(3)));
            return nativeAdObject;
        } else
        {
            nativeAdEvent.setEventId("fail_native");
            nativeAdObject.setPositionToShow(-1);
            return nativeAdObject;
        }
    }

    public static void setAdUnitType(String type)
    {
        adUnitType = type;
    }

}
