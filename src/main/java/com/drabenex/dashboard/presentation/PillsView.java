/*
 * Shows a list of pills in two columns of an inflated layout, building one PillView per pill
 * through PillViewMapper. setPills stores the list, empties both columns and rebuilds them. Each
 * new view gets the click listener held at that moment, so the listener must be set before
 * setPills to reach those pills.
 */
package com.drabenex.dashboard.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.dashboard.R;
import com.drabenex.dashboard.domain.Pill;
import com.drabenex.dashboard.presentation.pills.PillView;
import com.drabenex.dashboard.presentation.viewmodel.PillViewMapper;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PillsView extends ConstraintLayout {

    private List<? extends Pill> pills;

    private PillView.OnPillClickListener pillClickListener;

    public PillsView(Context context) {
        this(context, null, 0);
    }

    public PillsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PillsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Starts empty so getPills returns a list before setPills is first called.
        this.pills = CollectionsKt.emptyList();
        // Attaches the layout to this view, which supplies the leftColumn and rightColumn that the
        // other methods look up.
        View.inflate(context, R.layout.view_pills, this);
    }

    private final void addPillViews() {
        // With three pills, indexes 0 and 2 go to the right column and index 1 to the left.
        int index = 0;
        for (Pill item : this.pills) {
            int nextIndex = index + 1;
            Pill pill = item;
            // Pills alternate between the right and the left column
            LinearLayout column = (LinearLayout) findViewById(index % 2 == 0 ? R.id.rightColumn : R.id.leftColumn);
            PillViewMapper pillViewMapper = PillViewMapper.INSTANCE;
            Context context = getContext();
            PillView buildPillView = pillViewMapper.get(context, pill);
            // Copied now, so a later setPillClickListener call does not change views that already
            // exist.
            buildPillView.setOnPillClickListener(this.pillClickListener);
            buildPillView.setPill(pill);
            // -2 is WRAP_CONTENT width; zero height with weight 1 makes pills in a column share
            // its space equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, 0, 1.0f);
            layoutParams.bottomMargin = buildPillView.getResources().getDimensionPixelOffset(R.dimen.distance_8dp);
            buildPillView.setLayoutParams(layoutParams);
            column.addView(buildPillView);
            index = nextIndex;
        }
    }

    public final PillView.OnPillClickListener getPillClickListener() {
        return this.pillClickListener;
    }

    public final List<Pill> getPills() {
        return (List<Pill>) this.pills;
    }

    public final void setPillClickListener(PillView.OnPillClickListener onPillClickListener) {
        this.pillClickListener = onPillClickListener;
    }

    public final void setPills(List<? extends Pill> value) {
        this.pills = value;
        ((LinearLayout) findViewById(R.id.leftColumn)).removeAllViews();
        ((LinearLayout) findViewById(R.id.rightColumn)).removeAllViews();
        addPillViews();
    }
}
