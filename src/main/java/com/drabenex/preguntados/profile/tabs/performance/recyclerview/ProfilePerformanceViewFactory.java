/*
 * Creates the view holders for the profile performance list, one per view type constant declared
 * here. Each item class returns one of these constants from getItemViewType and casts the holder's
 * view in its ViewHolder constructor, so each case must build the matching view class. Every
 * branch gives the view full width and wrapped height, marks it important for accessibility and
 * clickable. Every branch except achievement rows also adds a top padding that separates sections.
 */
package com.drabenex.preguntados.profile.tabs.performance.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.profile.ui.ProfilePerformanceView;
import com.drabenex.gamescommon.profile.ui.ProfileVersusView;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.ProfileCategoryRecyclerViewItem;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.ProfileDuelPerformanceRecyclerViewItem;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.ProfileLevelRecyclerViewItem;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.ProfileMatchPerformanceRecyclerViewItem;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.achievement.AchievementsProfileListItemView;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.achievement.ProfileAchievementsRecycleViewHeader;
import com.drabenex.preguntados.profile.tabs.performance.recyclerview.item.achievement.ProfileAchievementsRecycleViewRow;
import com.drabenex.preguntados.profile.tabs.performance.view.category.CategoriesPerformanceView;
import com.drabenex.preguntados.profile.tabs.performance.view.level.ProfileLevelView;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

public class ProfilePerformanceViewFactory implements RecyclerViewFactory {

    /**
     * Only the values a switch case handles below are accepted; no case handles 1, so an item
     * returning it would throw.
     */
    public static final int PROFILE_LEVEL_VIEW_TYPE = 0;
    public static final int PROFILE_CATEGORY_PERFORMANCE_VIEW_TYPE = 2;
    public static final int PROFILE_MATCH_PERFORMANCE_VIEW_TYPE = 3;
    public static final int PROFILE_DUEL_PERFORMANCE_VIEW_TYPE = 4;
    public static final int PROFILE_ACHIEVEMENTS_VIEW_HEADER_TYPE = 5;
    public static final int PROFILE_ACHIEVEMENTS_VIEW_ROW_TYPE = 6;

    @NonNull
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Built fresh on each call, so no two views share one LayoutParams instance.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View view;
        switch (viewType) {
            case PROFILE_LEVEL_VIEW_TYPE: {
                // Each custom view is built in code from the parent's context rather than
                // inflated, and the holder created below casts it back to this same class.
                view = new ProfileLevelView(parent.getContext());
                view.setLayoutParams(layoutParams);
                // setPadding sets all four sides, so any left, right or bottom padding the view
                // gave itself is reset to 0 and only the separator dimension remains on top.
                int topPadding = parent.getContext().getResources().getDimensionPixelSize(com.drabenex.preguntados.R.dimen.profile_section_separator);
                view.setPadding(0, topPadding, 0, 0);
                ViewCompat.setImportantForAccessibility(view, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                view.setClickable(true);
                viewHolder = new ProfileLevelRecyclerViewItem.ViewHolder(view);
                break;
            }
            case PROFILE_CATEGORY_PERFORMANCE_VIEW_TYPE: {
                view = new CategoriesPerformanceView(parent.getContext());
                view.setLayoutParams(layoutParams);
                int topPadding = parent.getContext().getResources().getDimensionPixelSize(com.drabenex.preguntados.R.dimen.profile_section_separator);
                view.setPadding(0, topPadding, 0, 0);
                ViewCompat.setImportantForAccessibility(view, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                view.setClickable(true);
                viewHolder = new ProfileCategoryRecyclerViewItem.ViewHolder(view);
                break;
            }
            case PROFILE_MATCH_PERFORMANCE_VIEW_TYPE: {
                view = new ProfilePerformanceView(parent.getContext());
                view.setLayoutParams(layoutParams);
                int topPadding = parent.getContext().getResources().getDimensionPixelSize(com.drabenex.preguntados.R.dimen.profile_section_separator);
                view.setPadding(0, topPadding, 0, 0);
                ViewCompat.setImportantForAccessibility(view, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                view.setClickable(true);
                viewHolder = new ProfileMatchPerformanceRecyclerViewItem.ViewHolder(view);
                break;
            }
            case PROFILE_DUEL_PERFORMANCE_VIEW_TYPE: {
                view = new ProfileVersusView(parent.getContext());
                view.setLayoutParams(layoutParams);
                int topPadding = parent.getContext().getResources().getDimensionPixelSize(com.drabenex.preguntados.R.dimen.profile_section_separator);
                view.setPadding(0, topPadding, 0, 0);
                ViewCompat.setImportantForAccessibility(view, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                view.setClickable(true);
                viewHolder = new ProfileDuelPerformanceRecyclerViewItem.ViewHolder(view);
                break;
            }
            case PROFILE_ACHIEVEMENTS_VIEW_HEADER_TYPE: {
                // The layout comes from the gamescommon R, unlike the dimension, which is named
                // through the preguntados R. Inflating with the parent but attachToRoot false
                // leaves attaching to the RecyclerView, and the params set next replace those
                // taken from the layout.
                View viewHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_achievements_header, parent, false);
                viewHeader.setLayoutParams(layoutParams);
                int topPadding = parent.getContext().getResources().getDimensionPixelSize(com.drabenex.preguntados.R.dimen.profile_section_separator);
                viewHeader.setPadding(0, topPadding, 0, 0);
                ViewCompat.setImportantForAccessibility(viewHeader, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                viewHeader.setClickable(true);
                viewHolder = new ProfileAchievementsRecycleViewHeader.ViewHolder(viewHeader);
                break;
            }
            // Achievement rows get no top separator padding, so consecutive rows sit directly
            // under the header and under one another.
            case PROFILE_ACHIEVEMENTS_VIEW_ROW_TYPE: {
                AchievementsProfileListItemView achievementsProfileListItemView = new AchievementsProfileListItemView(
                        parent.getContext());
                achievementsProfileListItemView.setLayoutParams(layoutParams);
                ViewCompat.setImportantForAccessibility(achievementsProfileListItemView,
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                achievementsProfileListItemView.setClickable(true);
                viewHolder = new ProfileAchievementsRecycleViewRow.ViewHolder(
                        achievementsProfileListItemView);
                break;
            }
            default: {
                // Reached for any view type without a case, so a new item type needs both a
                // constant and a branch here.
                throw new RuntimeException("ViewType " + viewType + "not handled");
            }
        }
        return viewHolder;
    }
}
