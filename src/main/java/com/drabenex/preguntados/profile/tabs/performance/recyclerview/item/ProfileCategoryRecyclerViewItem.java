/*
 * List item for the category performance section: it reports the category performance view type so
 * the factory builds a CategoriesPerformanceView. On bind it passes its whole list of
 * CategoryPerformance entries to that view.
 */
package com.drabenex.preguntados.profile.tabs.performance.recyclerview.item;

import static com.drabenex.preguntados.profile.tabs.performance.recyclerview.ProfilePerformanceViewFactory.PROFILE_CATEGORY_PERFORMANCE_VIEW_TYPE;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.profile.tabs.performance.model.CategoryPerformance;
import com.drabenex.preguntados.profile.tabs.performance.view.category.CategoriesPerformanceView;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

import java.util.List;

public class ProfileCategoryRecyclerViewItem implements RecyclerViewItem<ProfileCategoryRecyclerViewItem.ViewHolder> {

    /**
     * Only the caller's list reference is stored, so changes the caller makes to that list appear
     * on the next bind.
     */
    private final List<CategoryPerformance> mCategoryList;

    public ProfileCategoryRecyclerViewItem(@NonNull List<CategoryPerformance> categoryList) {
        mCategoryList = categoryList;
    }

    @Override
    public int getItemViewType() {
        return PROFILE_CATEGORY_PERFORMANCE_VIEW_TYPE;
    }

    @Override
    public void bind(ViewHolder viewHolder) {
        viewHolder.mProfileCategoryView.bind(mCategoryList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CategoriesPerformanceView mProfileCategoryView;

        public ViewHolder(View view) {
            super(view);
            // The cast succeeds only because the factory builds a CategoriesPerformanceView for
            // this view type; any other view throws ClassCastException.
            mProfileCategoryView = (CategoriesPerformanceView) view;
        }
    }
}
