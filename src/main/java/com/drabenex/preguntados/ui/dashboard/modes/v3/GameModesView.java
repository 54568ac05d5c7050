/*
 * Hosts the vertical column of dashboard game-mode buttons and keeps them in step with dashboard
 * updates. While attached to a window it holds a subscription to the dashboard update source,
 * registered with one DashboardEventListener; an UPDATED event calls refreshButtons, which runs
 * showButtonIfNeeded on each of the five bound buttons. Detaching disposes the subscription, so
 * updates only reach the view between attach and detach, and each attach registers afresh.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabenex.preguntados.globalmission.v2.presentation.button.GlobalMissionButton;
import com.drabenex.preguntados.missions.v4.presentation.button.MissionsButton;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.v3.presentation.button.SingleModeButtonView;
import com.drabenex.preguntados.stackchallenge.v2.presentation.button.StackChallengeButtonView;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardEvent;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardUpdatesFactory;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation.TriviaLiveV3Button;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.reflect.KProperty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public final class GameModesView extends LinearLayout {

    /**
     * Property references for the five bound buttons, in the same order as the Lazy fields that
     * follow.
     */
    static final KProperty[] delegates = {
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModesView.class), "stackChallengeButton", "getStackChallengeButton()Lcom/drabenex/preguntados/stackchallenge/v2/presentation/button/StackChallengeButtonView;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModesView.class), "missionsButton", "getMissionsButton()Lcom/drabenex/preguntados/missions/v4/presentation/button/MissionsButton;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModesView.class), "globalMissionButton", "getGlobalMissionButton()Lcom/drabenex/preguntados/globalmission/v2/presentation/button/GlobalMissionButton;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModesView.class), "triviaLiveV3Button", "getTriviaLiveV3Button()Lcom/drabenex/preguntados/ui/dashboard/modes/buttons/trivialive/v3/presentation/TriviaLiveV3Button;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModesView.class), "singleModeButton", "getSingleModeButton()Lcom/drabenex/preguntados/singlemode/v3/presentation/button/SingleModeButtonView;"))
    };
    /**
     * Bound lazily, so each button is looked up on first use, after the constructor has inflated
     * the layout that contains it.
     */
    private final Lazy stackChallengeButtonDelegate = UIBindingsKt.bind(this, R.id.stack_challenge_button);
    private final Lazy missionsButtonDelegate = UIBindingsKt.bind(this, R.id.missions_button);
    private final Lazy globalMissionButtonDelegate = UIBindingsKt.bind(this, R.id.global_mission_button);
    private final Lazy triviaLiveButtonDelegate = UIBindingsKt.bind(this, R.id.trivia_live_v3_button);
    private final Lazy singleModeButtonDelegate = UIBindingsKt.bind(this, R.id.single_mode_button);
    /**
     * Created once per view and reused on every registration; it holds this view and calls
     * refreshButtons.
     */
    private final Function1<DashboardEvent, Unit> dashboardListener = (Function1) new DashboardEventListener(this);

    private HashMap _$_findViewCache;

    /**
     * Set on each attach and disposed on detach; it stays null until the first attach.
     */
    private Disposable dashboardSubscription;

    private final StackChallengeButtonView getStackChallengeButton()
    {
        return (StackChallengeButtonView) this.stackChallengeButtonDelegate.getValue();
    }

    private final MissionsButton getMissionsButton()
    {
        return (MissionsButton) this.missionsButtonDelegate.getValue();
    }

    private final GlobalMissionButton getGlobalMissionButton()
    {
        return (GlobalMissionButton) this.globalMissionButtonDelegate.getValue();
    }

    private final TriviaLiveV3Button getTriviaLiveV3Button()
    {
        return (TriviaLiveV3Button) this.triviaLiveButtonDelegate.getValue();
    }

    private final SingleModeButtonView getSingleModeButton()
    {
        return (SingleModeButtonView) this.singleModeButtonDelegate.getValue();
    }

    public GameModesView(Context context)
    {
        // Mask 6 sets bits 2 and 4, so the delegating constructor passes null attributes and a
        // zero default style.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public GameModesView(Context context, AttributeSet attrs)
    {
        // Mask 4 sets only bit 4: the given attributes are kept and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public GameModesView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Inflated first, so the bound buttons exist before any of them is read.
        inflateLayout();
        // Full width and content height are set as the default; a parent that adds this view with
        // its own parameters replaces them.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        // With clipping off for both children and padding, child buttons can draw past this view's
        // edges and into its padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    // Bits set in defaultsMask replace the matching argument with its default value
    public GameModesView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker)
    {
        // For example, mask 2 with a non-null attrs still passes null, while defStyleAttr passes
        // through unless bit 4 is set; the marker argument is not read.
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet) null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void inflateLayout()
    {
        inflate(getContext(), R.layout.view_game_modes_v3, this);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Subscribing on attach ties the subscription to the window lifetime, paired with the
        // dispose in onDetachedFromWindow.
        subscribeDashboard();
    }

    final void refreshButtons()
    {
        // Runs showButtonIfNeeded on all five buttons in a fixed order; what each one shows is
        // left to that button.
        getStackChallengeButton().showButtonIfNeeded();
        getMissionsButton().showButtonIfNeeded();
        getGlobalMissionButton().showButtonIfNeeded();
        getTriviaLiveV3Button().showButtonIfNeeded();
        getSingleModeButton().showButtonIfNeeded();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        unsubscribeDashboard();
    }

    private final void subscribeDashboard()
    {
        this.dashboardSubscription = DashboardUpdatesFactory.create().register(this.dashboardListener);
    }

    private final void unsubscribeDashboard()
    {
        Disposable subscription = this.dashboardSubscription;
        // Null before any attach, in which case there is nothing to dispose; the field is not
        // cleared, and the next attach overwrites it.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public View _$_findCachedViewById(int i)
    {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Caches lookups by id; a null result is stored but reads back as absent, so missing ids
        // are searched again.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache()
    {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
