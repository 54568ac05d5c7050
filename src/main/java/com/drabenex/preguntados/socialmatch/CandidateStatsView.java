/*
 * Lays out the six category stat views in a horizontal strip and fills them from a candidate. Each
 * child is found by view id through a fixed map from category name to id. showStats walks the
 * candidate's stats and updates the child for each category it recognises, then makes the strip
 * visible.
 */
package com.drabenex.preguntados.socialmatch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.preguntados.pro.R;
import com.drabenex.socialmatch.model.Candidate;
import com.drabenex.socialmatch.model.CandidateStat;
import com.drabenex.socialmatch.ui.candidate.CandidateStats;

import java.util.HashMap;
import java.util.Map;

public class CandidateStatsView extends LinearLayout implements CandidateStats {

    /**
     * Keys must equal the strings returned by CandidateStat.getCategory. Values are ids that must
     * belong to CandidateCategoryStatView children of this view.
     */
    private Map<String, Integer> categoryViewIds = new HashMap<String, Integer>();

    public CandidateStatsView(Context context) {
        super(context);
        init();
    }

    public CandidateStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mapCategoryIds();
        // The weight sum is the map's size, six, and it is read only after the map has been
        // filled.
        setWeightSum(categoryViewIds.size());
        setOrientation(LinearLayout.HORIZONTAL);
    }

    private void mapCategoryIds() {
        categoryViewIds.put("HISTORY", R.id.candidate_stat_view_history);
        categoryViewIds.put("GEOGRAPHY", R.id.candidate_stat_view_geo);
        categoryViewIds.put("ARTS", R.id.candidate_stat_view_art);
        categoryViewIds.put("SPORTS", R.id.candidate_stat_view_sports);
        categoryViewIds.put("ENTERTAINMENT", R.id.candidate_stat_view_entertainment);
        categoryViewIds.put("SCIENCE", R.id.candidate_stat_view_science);
    }

    @Override
    public void showStats(Candidate candidate) {
        for (CandidateStat stat : candidate.getStats()) {
            String categoryId = stat.getCategory();
            // The match is exact and case-sensitive, so a category such as "History" is skipped
            // silently, as is any name not in the map.
            if (categoryViewIds.containsKey(categoryId)) {
                int viewId = categoryViewIds.get(categoryId);
                // The cast requires the view found for a mapped id to be a
                // CandidateCategoryStatView.
                CandidateCategoryStatView view = (CandidateCategoryStatView) findViewById(viewId);
                view.setPercentage(stat.getPercentage());
            }
        }
        // The strip becomes visible even when no stat matched a category.
        setVisibility(VISIBLE);
    }
}
