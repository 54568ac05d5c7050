/*
 * Pages through round views that are all built in advance; each page's key object is the view
 * itself.
 */
package com.drabenex.preguntados.battlegrounds.battle.summary.view.widget;

import androidx.viewpager.widget.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BattleSummaryPagerAdapter extends PagerAdapter {

    private final List<RoundSummaryView> summaries;

    public BattleSummaryPagerAdapter(List<RoundSummaryView> summaries) {
        this.summaries = summaries;
    }

    @Override
    public int getCount() {
        return summaries.size();
    }

    /**
     * Identity check works because instantiateItem returns the view as its key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RoundSummaryView summaryView = summaries.get(position);

        // Set on every instantiation; the same instance can be added again after destroyItem
        // removed it, since the list keeps it.
        summaryView.setGravity(Gravity.CENTER_VERTICAL);

        container.addView(summaryView);
        return summaryView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
