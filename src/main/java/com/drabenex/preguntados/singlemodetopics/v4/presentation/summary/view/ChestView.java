/*
 * Chest progress panel for the topics summary. One bindSummary call switches the chest between its
 * open and closed title, message and image, fills key icons for completed categories and sets the
 * progress bar to the completed count. Most views are looked up by id on every bind; the six key
 * icons are gathered once through the lazy delegate. bindTooltip separately connects a tap on the
 * chest to a caller's callback and hands it the chest image.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChestView extends ConstraintLayout {

    /**
     * Holds the six key ImageViews in layout order. It is created in the constructor after
     * inflation, so the lookups in findKeyIcons find the inflated children.
     */
    private final Lazy categoryIconsDelegate;

    public ChestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_chest_v4, this, true);

        categoryIconsDelegate = LazyKt.lazy(new IconsSupplier());
    }

    // Looks up the key icons lazily, on first access.
    private final class IconsSupplier extends Lambda<List<ImageView>> implements Function0<List<ImageView>> {

        IconsSupplier() {
            super(0);
        }

        @Override
        public final List<ImageView> invoke() {
            return findKeyIcons();
        }
    }

    public ChestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChestView(Context context) {
        this(context, null);
    }

    private void showClosedChestState() {
        TextView title = findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(title, "title");
        title.setText(getContext().getString(R.string.topics_open_the_chest));
        TextView message = findViewById(R.id.message);
        Intrinsics.checkExpressionValueIsNotNull(message, "message");
        message.setText(getContext().getString(R.string.topics_summary_goal_subtitle_2));
        ((ImageView) findViewById(R.id.chest)).setImageResource(R.drawable.single_mode_topics_chest_closed);
    }

    private void bindChestState(Summary summary) {
        // The chest is shown open only when the summary reports six completed categories. Any
        // other count, including zero, shows the closed chest with its goal message.
        if (summary.hasSixCompletedCategories()) {
            showOpenChestState();
        } else {
            showClosedChestState();
        }
    }

    private void showOpenChestState() {
        TextView title = findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(title, "title");
        title.setText(getContext().getString(R.string.congrats));
        TextView message = findViewById(R.id.message);
        Intrinsics.checkExpressionValueIsNotNull(message, "message");
        message.setText(getContext().getString(R.string.topics_all_completed));
        ((ImageView) findViewById(R.id.chest)).setImageResource(R.drawable.single_mode_topics_chest_open);
    }

    private List<ImageView> findKeyIcons() {
        ImageView firstKey = findViewById(R.id.firstKey);
        ImageView secondKey = findViewById(R.id.secondKey);
        ImageView thirdKey = findViewById(R.id.thirdKey);
        ImageView fourthKey = findViewById(R.id.fourthKey);
        ImageView fifthKey = findViewById(R.id.fifthKey);
        ImageView sixthKey = findViewById(R.id.sixthKey);
        // Order matters: position i in this list is paired with the i-th completed category in
        // updateKeyIcons.
        return CollectionsKt.listOf(firstKey, secondKey, thirdKey, fourthKey, fifthKey, sixthKey);
    }

    private void updateKeyIcons(Summary summary) {
        // Only the number of completed categories is used here, not which ones. For example, with
        // four completed, icons 0 to 3 get the full key and icons 4 and 5 are left as they are.
        List<CategorySummary> completedCategories = summary.filterAllCompleted();
        int index = 0;
        Iterator iterator = getCategoryIcons().iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            int i = index++;
            // Overflow guard from the Kotlin indexed-loop pattern; with six icons the counter
            // cannot wrap.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            ImageView icon = (ImageView)item;
            // getOrNull returns null once i reaches the size of the completed list, so icons past
            // that count are not touched rather than reset.
            if (CollectionsKt.getOrNull(completedCategories, i) != null) {
                icon.setImageResource(R.drawable.ic_full_key);
            }
        }
    }

    // Shows the number of completed categories on the progress bar.
    private void updateProgress(Summary summary) {
        ProgressBar progressBar = this.findViewById(R.id.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        List<CategorySummary> categories = summary.getCategorySummaries();
        boolean isCollection = categories instanceof Collection;
        int completedCount = 0;
        // categories is a List, so the first test is always true and this only skips the loop when
        // the list is empty, leaving the count at zero.
        if (!isCollection || !categories.isEmpty()) {
            Iterator<CategorySummary> iterator = categories.iterator();

            while(iterator.hasNext()) {
                if (iterator.next().isCompleted()) {
                    ++completedCount;
                    if (completedCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }

        // The raw count is the progress value: for example, summaries that are completed, open and
        // completed give 2. The bar's maximum comes from the layout.
        progressBar.setProgress(completedCount);
    }

    private List<ImageView> getCategoryIcons() {
        return (List)this.categoryIconsDelegate.getValue();
    }

    public final void bindSummary(final Summary summary) {
        Intrinsics.checkParameterIsNotNull(summary, "summary");
        // The three steps write to separate views, so their order does not change the result.
        bindChestState(summary);
        updateKeyIcons(summary);
        updateProgress(summary);
    }

    public final void bindTooltip(final Function1<? super ImageView, Unit> onChestClick) {
        Intrinsics.checkParameterIsNotNull(onChestClick, "onChestClick");
        // Replaces any earlier listener on the chest, so only the callback from the latest
        // bindTooltip call is invoked.
        this.findViewById(R.id.chest).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function1<? super ImageView, Unit> listener = onChestClick;
                // The chest is looked up again at click time and passed on as an ImageView, rather
                // than the clicked View argument.
                ImageView chest = ChestView.this.findViewById(R.id.chest);
                Intrinsics.checkExpressionValueIsNotNull(chest, "chest");
                listener.invoke(chest);
            }
        });
    }
}
