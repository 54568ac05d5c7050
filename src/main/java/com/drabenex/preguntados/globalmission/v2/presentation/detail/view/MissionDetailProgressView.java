/*
 * Renders a mission's two-team progress panel inside this ConstraintLayout. The constructor
 * inflates the panel layout into the view. renderProgressWith then re-pins the two progress
 * columns against the winner and loser guidelines and fills in the team labels, progress counts
 * and reward text. The five child TextViews are found by id on first use and cached. The column
 * moves work by cloning the current constraints, changing only the two top connections, and
 * applying the set back to this view.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.globalmission.v2.presentation.detail.MissionDetailContract;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MissionDetailProgressView extends ConstraintLayout {

    public MissionDetailProgressView(Context context) {
        // Mask 6 sets bits 2 and 4, so the masked constructor passes null attributes and a zero
        // default style.
        this(context, null, 0, 6, null);
    }

    public MissionDetailProgressView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attributes are kept and only the style attribute
        // becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Property descriptors indexed 0 to 4 in the same order as the five getters below. Each getter
     * reads its entry, but the view itself always comes from the matching Lazy.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionDetailProgressView.class), "hectorTeamDescription", "getHectorTeamDescription()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionDetailProgressView.class), "hectorTeamProgressQuantity", "getHectorTeamProgressQuantity()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionDetailProgressView.class), "popTeamDescription", "getPopTeamDescription()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionDetailProgressView.class), "popTeamProgressQuantity", "getPopTeamProgressQuantity()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionDetailProgressView.class), "rewardQuantity", "getRewardQuantity()Landroid/widget/TextView;"))};

    // The leading team's column is aligned to the winner guideline; on a tie both columns are.
    private final void renderWinnerGuidelines(MissionDetailContract.MissionDetail missionDetail) {
        // Hector is tested first, so if both flags were true, Hector's column would take the
        // winner guideline and Pop's the loser one.
        if (missionDetail.isHectorWinning()) {
            connectProgressColumns(R.id.winner_team_guideline, R.id.loser_team_guideline);
        } else if (missionDetail.isPopTeamWinning()) {
            connectProgressColumns(R.id.loser_team_guideline, R.id.winner_team_guideline);
        } else {
            // Reached whenever neither flag is true, not only on an exact tie.
            connectProgressColumns(R.id.winner_team_guideline, R.id.winner_team_guideline);
        }
    }

    /**
     * The argument is checked for null before any view is changed, so a null detail leaves the
     * panel untouched. Each call re-clones the constraints, so calling it again re-pins the
     * columns rather than stacking connections.
     */
    public final void renderProgressWith(MissionDetailContract.MissionDetail missionDetail) {
        Intrinsics.checkParameterIsNotNull(missionDetail, "missionDetail");
        renderWinnerGuidelines(missionDetail);
        renderTeams(missionDetail);
        renderRewardQuantity(missionDetail);
    }

    private final void renderRewardQuantity(MissionDetailContract.MissionDetail missionDetail) {
        getRewardQuantity().setText(missionDetail.getRewardQuantity());
    }

    private final void renderTeams(MissionDetailContract.MissionDetail missionDetail) {
        // Team descriptions arrive as string resource ids and are resolved through this view's
        // resources, while the progress quantities go straight to setText.
        getHectorTeamDescription().setText(getResources().getString(missionDetail.getHectorTeamDescription()));
        getHectorTeamProgressQuantity().setText(missionDetail.getHectorTeamProgressQuantity());
        getPopTeamDescription().setText(getResources().getString(missionDetail.getPopTeamDescription()));
        getPopTeamProgressQuantity().setText(missionDetail.getPopTeamProgressQuantity());
    }

    private final void connectProgressColumns(int hectorGuidelineId, int popGuidelineId) {
        // Cloning from this layout copies every existing constraint, so the only changes applied
        // are the two TOP connections below.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        // The column's top is pinned to the guideline's top with no margin.
        constraintSet.connect(R.id.hector_team_progress_column, ConstraintSet.TOP, hectorGuidelineId, ConstraintSet.TOP, 0);
        constraintSet.connect(R.id.pop_team_progress_column, ConstraintSet.TOP, popGuidelineId, ConstraintSet.TOP, 0);
        // Writes the edited constraints back onto this layout's children, which moves the columns.
        constraintSet.applyTo(this);
    }

    /**
     * The first call runs findViewById through the Lazy and later calls return the cached view;
     * the other four getters follow the same pattern.
     */
    private final TextView getHectorTeamDescription() {
        Lazy lazy = this.hectorTeamDescription$delegate;
        KProperty<Object> kProperty = $$delegatedProperties[0];
        return (TextView) lazy.getValue();
    }

    private final TextView getHectorTeamProgressQuantity() {
        Lazy lazy = this.hectorTeamProgressQuantity$delegate;
        KProperty<Object> kProperty = $$delegatedProperties[1];
        return (TextView) lazy.getValue();
    }

    private final TextView getPopTeamDescription() {
        Lazy lazy = this.popTeamDescription$delegate;
        KProperty<Object> kProperty = $$delegatedProperties[2];
        return (TextView) lazy.getValue();
    }

    private final TextView getPopTeamProgressQuantity() {
        Lazy lazy = this.popTeamProgressQuantity$delegate;
        KProperty<Object> kProperty = $$delegatedProperties[3];
        return (TextView) lazy.getValue();
    }

    private final TextView getRewardQuantity() {
        Lazy lazy = this.rewardQuantity$delegate;
        KProperty<Object> kProperty = $$delegatedProperties[4];
        return (TextView) lazy.getValue();
    }

    /**
     * Each Lazy searches this view's own hierarchy, so these ids must exist in the layout inflated
     * by the constructor.
     */
    private final Lazy hectorTeamDescription$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return (TextView) findViewById(R.id.hector_team_description);
        }
    });
    private final Lazy hectorTeamProgressQuantity$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return (TextView) findViewById(R.id.hector_team_progress_quantity);
        }
    });
    private final Lazy popTeamDescription$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return (TextView) findViewById(R.id.pop_team_description);
        }
    });
    private final Lazy popTeamProgressQuantity$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return (TextView) findViewById(R.id.pop_team_progress_quantity);
        }
    });
    private final Lazy rewardQuantity$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return (TextView) findViewById(R.id.reward_quantity);
        }
    });

    public MissionDetailProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // attachToRoot is true, so the inflated children become direct children of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.view_detail_global_mission_progress, this, true);
        // Width and height are both set to MATCH_PARENT here, whichever constructor was used.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MissionDetailProgressView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 replaces the attributes with null and bit 4 replaces the style with 0. For
        // example, mask 6 from the one-argument constructor yields (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
