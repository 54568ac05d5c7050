/*
 * Renders a chest summary card for single mode topics. bindSummary picks the open or closed chest
 * state, tints one icon per category, and sets the progress bar to the number of completed
 * category summaries. Views are looked up through a per-instance cache of ids to views. The maps
 * from category to icon and from category to completed color are built lazily on first access, by
 * which time the constructor has inflated the layout into this view.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Goal;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Summary;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class ChestView extends ConstraintLayout {

    public static final Companion Companion = new Companion();

    /**
     * Maps each of six categories to its icon view; building it lazily keeps findViewById from
     * running before inflation.
     */
    private final Lazy<Map<Category, ImageView>> categoryIconsLazy;
    /**
     * Colors used for a category whose goal is not in progress; it has the same six keys as the
     * icon map.
     */
    private final Lazy<Map<Category, Integer>> completedCategoryColorsLazy;
    /**
     * Cache from view id to View, created on the first lookup and filled by _$_findCachedViewById.
     */
    private HashMap viewCache;
    private Map<Category, ImageView> getCategoryIcons() {
        return this.categoryIconsLazy.getValue();
    }

    private Map<Category, Integer> getCompletedCategoryColors() {
        return this.completedCategoryColorsLazy.getValue();
    }

    public ChestView(Context context) {
        this(context, null, 0);
    }

    public ChestView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ChestView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Views and colors are resolved on first use, after the layout is inflated
        this.categoryIconsLazy = LazyKt.lazy(this::createCategoryIcons);
        this.completedCategoryColorsLazy = LazyKt.lazy(this::createCompletedCategoryColors);
        // Passing attachToRoot true makes the layout's children children of this view, which is
        // what every cached lookup searches.
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_chest, this, true);
    }


    /**
     * Each step only sets view state from the given summary. Icons of categories missing from the
     * summary keep their previous tint after a rebind.
     */
    public final void bindSummary(Summary summary) {
        showSummaryState(summary);
        tintCategoryIcons(summary);
        updateProgress(summary);
    }

    /**
     * Shows the time left until the chest's goals end.
     */
    public final void setCountdownText(String text) {
        ((TextView) _$_findCachedViewById(R.id.countdown)).setText(text);
    }

    private final void showSummaryState(Summary summary) {
        // The chest shows open only when no category is in progress; otherwise it stays closed and
        // shows the goal streak.
        if (summary.hasNoCategoriesInProgress()) {
            showChestOpen();
        } else {
            showInProgress(summary);
        }
    }

    private final void tintCategoryIcons(Summary summary) {
        Iterator iterator = summary.getCategorySummaries().iterator();
        while (iterator.hasNext()) {
            CategorySummary categorySummary = (CategorySummary) iterator.next();
            ImageView imageView = getCategoryIcons().get(categorySummary.getCategory());
            // Skips any category with no icon in the map.
            if (imageView != null) {
                ImageViewCompat.setImageTintList(imageView, getCategoryColor(categorySummary.getCategory(), categorySummary.getGoal().getStatus()));
            }
        }
    }

    private final void updateProgress(Summary summary) {
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.progressBar);
        int i = 0;
        Iterable categorySummaries = summary.getCategorySummaries();
        // An empty collection short-circuits to zero without iterating. Otherwise completed
        // summaries are counted: six summaries with four completed set the progress to 4.
        if ((categorySummaries instanceof Collection) && ((Collection) categorySummaries).isEmpty()) {
            i = 0;
        } else {
            Iterator it = categorySummaries.iterator();
            i = 0;
            while (it.hasNext()) {
                // The increment runs only for completed entries. A negative result means the int
                // count wrapped past its maximum, which raises the count-overflow error.
                if (((CategorySummary) it.next()).isCompleted() && (i = i + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        progressBar.setProgress(i);
    }

    private final void showInProgress(Summary summary) {
        TextView titleView = (TextView) _$_findCachedViewById(R.id.title);
        titleView.setText(getContext().getString(R.string.topics_open_the_chest));
        TextView messageView = (TextView) _$_findCachedViewById(R.id.message);
        // The goal streak fills the format argument of the subtitle string.
        messageView.setText(getContext().getString(R.string.topics_summary_goal_subtitle, new Object[]{Integer.valueOf(summary.getGoalStreak())}));
        ((ImageView) _$_findCachedViewById(R.id.chest)).setImageResource(R.drawable.single_mode_topics_chest_closed);
    }

    private final void showChestOpen() {
        ((ImageView) _$_findCachedViewById(R.id.chest)).setImageResource(R.drawable.single_mode_topics_chest_open);
        TextView messageView = (TextView) _$_findCachedViewById(R.id.message);
        messageView.setText(getContext().getString(R.string.topics_all_completed));
        TextView titleView = (TextView) _$_findCachedViewById(R.id.title);
        titleView.setText(getContext().getString(R.string.congrats));
    }

    /**
     * A goal in progress gets the neutral tint. Any other status gets the category's completed
     * color, falling back to the neutral tint when the category has no entry.
     */
    private final ColorStateList getCategoryColor(Category category, Goal.Status status) {
        if (status == Goal.Status.IN_PROGRESS) {
            return inProgressColorStateList();
        }
        Integer color = getCompletedCategoryColors().get(category);
        return color != null ? ColorStateList.valueOf(color.intValue()) : inProgressColorStateList();
    }

    private ColorStateList inProgressColorStateList() {
        // Parses the hex string and builds a new ColorStateList on every call.
        return ColorStateList.valueOf(Color.parseColor("#818395"));
    }


    final Map<Category, ImageView> createCategoryIcons() {
        // Ids do not follow category order: HISTORY uses fourthKey, GEOGRAPHY fifthKey and SCIENCE
        // sixthKey. The lazy field calls this once.
        return MapsKt.mapOf(TuplesKt.to(Category.ARTS, (ImageView) _$_findCachedViewById(R.id.firstKey)), TuplesKt.to(Category.ENTERTAINMENT, (ImageView) _$_findCachedViewById(R.id.secondKey)), TuplesKt.to(Category.SPORTS, (ImageView) _$_findCachedViewById(R.id.thirdKey)), TuplesKt.to(Category.SCIENCE, (ImageView) _$_findCachedViewById(R.id.sixthKey)), TuplesKt.to(Category.HISTORY, (ImageView) _$_findCachedViewById(R.id.fourthKey)), TuplesKt.to(Category.GEOGRAPHY, (ImageView) _$_findCachedViewById(R.id.fifthKey)));
    }

    final Map<Category, Integer> createCompletedCategoryColors() {
        return MapsKt.mapOf(TuplesKt.to(Category.ARTS, Integer.valueOf(Color.parseColor("#ff575d"))), TuplesKt.to(Category.ENTERTAINMENT, Integer.valueOf(Color.parseColor("#ff609d"))), TuplesKt.to(Category.SPORTS, Integer.valueOf(Color.parseColor("#ff9f58"))), TuplesKt.to(Category.SCIENCE, Integer.valueOf(Color.parseColor("#28d566"))), TuplesKt.to(Category.HISTORY, Integer.valueOf(Color.parseColor("#ffde6c"))), TuplesKt.to(Category.GEOGRAPHY, Integer.valueOf(Color.parseColor("#2679e6"))));
    }

    /**
     * Empties the cache so the next lookups call findViewById again; the map object itself is
     * kept.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * A cache hit is returned directly; a miss calls findViewById and stores the result. A stored
     * null still reads as a miss, so a missing id is searched again on each call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * The private constructor leaves the static Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
