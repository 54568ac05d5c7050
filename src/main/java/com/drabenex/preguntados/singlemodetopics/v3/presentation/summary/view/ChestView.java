/*
 * Shows the chest progress panel for a topics summary. bindSummary first sets the chest image,
 * title and message according to whether six categories are completed. It then marks key icons as
 * full, one for each completed category, and sets the progress bar to the number of completed
 * categories. The six key icons are looked up lazily, after the constructor has inflated the
 * layout.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.Summary;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ChestView extends ConstraintLayout {
    /**
     * Holds the single property reference for categoryIcons, read by getCategoryIcons.
     */
    static final KProperty[] $$delegatedProperties;
    /**
     * The list of the six key ImageViews is built on first access and kept for the life of the
     * view.
     */
    private final Lazy categoryIcons$delegate;

    // Property reference backing the lazily initialized key icons
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl categoryIconsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChestView.class), "categoryIcons", "getCategoryIcons()Ljava/util/List;");
        Reflection.property1(categoryIconsProperty);
        properties[0] = categoryIconsProperty;
        $$delegatedProperties = properties;
    }

    public ChestView(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet defaults to null and defStyleAttr defaults to
        // 0.
        this(context, null, 0, 6, null);
    }

    public ChestView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so only defStyleAttr defaults to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public ChestView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Lazy iconsDelegate;
        Intrinsics.checkParameterIsNotNull(context, "context");
        final class KeyIconsLookup extends Lambda<List<? extends ImageView>> implements Function0<List<? extends ImageView>> {
            @Override
            public final List<ImageView> invoke() {
                return ChestView.this.findKeyIcons();
            }

            KeyIconsLookup() {
                super(0);
            }
        }
        // The key lookup is deferred because the layout is only inflated on the next lines; the
        // first real access comes from bindSummary.
        iconsDelegate = LazyKt.lazy(new KeyIconsLookup());
        this.categoryIcons$delegate = iconsDelegate;
        // attachToRoot true adds the chest layout's views as direct children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_chest_v3, this, true);
    }

    /**
     * Completed state: the open chest, with congratulations as the title and the all-completed
     * text as the message.
     */
    private final void showAllCompleted() {
        ((ImageView) findViewById(R.id.chest)).setImageResource(R.drawable.single_mode_topics_chest_open);
        TextView textView = findViewById(R.id.message);
        Intrinsics.checkExpressionValueIsNotNull(textView, "message");
        textView.setText(getContext().getString(R.string.topics_all_completed));
        TextView textView2 = findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "title");
        textView2.setText(getContext().getString(R.string.congrats));
    }

    private final void showGoalMessage(Summary summary) {
        TextView textView = findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "title");
        textView.setText(getContext().getString(R.string.topics_open_the_chest));
        TextView textView2 = findViewById(R.id.message);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "message");
        // The summary's goal streak is passed as the single format argument of the subtitle
        // string.
        textView2.setText(getContext().getString(R.string.topics_summary_goal_subtitle, Integer.valueOf(summary.getGoalStreak())));
        ((ImageView) findViewById(R.id.chest)).setImageResource(R.drawable.single_mode_topics_chest_closed);
    }

    private final List<ImageView> getCategoryIcons() {
        Lazy delegate = this.categoryIcons$delegate;
        KProperty property = $$delegatedProperties[0];
        return (List) delegate.getValue();
    }

    private final void updateChestState(Summary summary) {
        // Six completed categories show the open chest; any other count shows the closed chest and
        // the goal message.
        if (summary.hasSixCompletedCategories()) {
            showAllCompleted();
        } else {
            showGoalMessage(summary);
        }
    }

    /**
     * The icon at position i becomes a full key when the completed list has an entry at i. For
     * example, two completed categories fill the first and second keys and leave the other four
     * unchanged.
     */
    private final void updateKeyIcons(Summary summary) {
        List<CategorySummary> completedCategories = summary.filterAllCompleted();
        Iterator<ImageView> iterator = getCategoryIcons().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            ImageView icon = iterator.next();
            int nextIndex = index + 1;
            // The index can only go negative after int overflow, which throws instead of
            // continuing.
            if (index >= 0) {
                // getOrNull returns null past the end of the completed list, so the extra icons
                // are skipped without an index error.
                if (kotlin.collections.CollectionsKt.getOrNull(completedCategories, index) != null) {
                    icon.setImageResource(R.drawable.ic_full_key);
                }
                index = nextIndex;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    /**
     * Counts the summaries whose isCompleted is true; for example, three of six completed sets the
     * progress to 3.
     */
    private final void updateProgress(Summary summary) {
        int completedCount;
        ProgressBar progressBar = findViewById(R.id.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        List<CategorySummary> categorySummaries = summary.getCategorySummaries();
        boolean isCollection = categorySummaries instanceof Collection;
        // An empty list skips the loop and gives a count of 0.
        if (!isCollection || !categorySummaries.isEmpty()) {
            completedCount = 0;
            for (CategorySummary categorySummary : categorySummaries) {
                // The count is only incremented for completed categories, and it throws if it
                // overflows past the int range.
                if (categorySummary.isCompleted() && (completedCount = completedCount + 1) < 0) {
                    kotlin.collections.CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        } else {
            completedCount = 0;
        }
        progressBar.setProgress(completedCount);
    }

    /**
     * The three steps read the summary independently, and calling bindSummary again refreshes the
     * panel.
     */
    public final void bindSummary(Summary summary) {
        Intrinsics.checkParameterIsNotNull(summary, "summary");
        updateChestState(summary);
        updateKeyIcons(summary);
        updateProgress(summary);
    }

    private final List<ImageView> findKeyIcons() {
        List<ImageView> icons;
        // The id order firstKey to sixthKey decides which icon goes with each completed-category
        // index in updateKeyIcons.
        icons = kotlin.collections.CollectionsKt.listOf(new ImageView[]{(ImageView) findViewById(R.id.firstKey), (ImageView) findViewById(R.id.secondKey), (ImageView) findViewById(R.id.thirdKey), (ImageView) findViewById(R.id.fourthKey), (ImageView) findViewById(R.id.fifthKey), (ImageView) findViewById(R.id.sixthKey)});
        return icons;
    }

    // Applies defaults to the arguments whose bits are set in mask
    public ChestView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; the marker
        // argument is not read.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
