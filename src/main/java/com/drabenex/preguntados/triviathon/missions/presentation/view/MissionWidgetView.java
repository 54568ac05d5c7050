/*
 * Hosts one mission card at a time inside missionContainer and serves as the view side of the
 * missions presenter contract. The presenter is built when the view is created and is told the
 * view is ready once the layout exists. Each show method clears the container, builds the card for
 * one mission state, and wires that card's callbacks back to the presenter where it has them. It
 * then makes the container visible. Button enabling and badge visibility go through nullable
 * callbacks that are bound only for the card currently shown, so calls meant for another state do
 * nothing.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.TriviathonAnalytics;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics.AnalyticsProvider;
import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;
import com.drabenex.preguntados.triviathon.missions.infrastructure.factory.MissionsFactory;
import com.drabenex.preguntados.triviathon.missions.infrastructure.services.client.MissionRetrofitClient;
import com.drabenex.preguntados.triviathon.missions.presentation.MissionContract;
import com.drabenex.preguntados.triviathon.missions.presentation.view.content.AvailableMissionView;
import com.drabenex.preguntados.triviathon.missions.presentation.view.content.ComingSoonMissionView;
import com.drabenex.preguntados.triviathon.missions.presentation.view.content.InProgressMissionView;
import com.drabenex.preguntados.triviathon.missions.presentation.view.content.PendingCollectMissionView;
import com.drabenex.preguntados.triviathon.utils.networking.ClientProvider;
import com.drabenex.preguntados.triviathon.utils.sound.SoundPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MissionWidgetView extends FrameLayout implements MissionContract.View {

    /**
     * Built during field initialization, which runs after the FrameLayout constructor, so
     * getContext already returns the context used for the network client, analytics and sound
     * player.
     */
    private final MissionContract.Presenter presenter = createPresenter();

    /**
     * Non-null only while a new-mission card is shown; set in showNewMission and cleared by
     * resetMissionContainer.
     */
    private Function1<? super Boolean, Unit> onStartButtonSetEnabled;

    /**
     * Non-null only while a pending-to-collect card is shown, set in showPendingToCollect.
     */
    private Function1<? super Boolean, Unit> onCollectButtonSetEnabled;

    /**
     * Points at the badge of the new-mission or pending-to-collect card; null for the other
     * states.
     */
    private Function1<? super Boolean, Unit> onChangeBadgeVisibility;

    public MissionWidgetView(Context context) {
        this(context, null,0);
    }

    public MissionWidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionWidgetView(Context context,
                             AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation comes before onViewReady so any show method the presenter calls finds
        // missionContainer.
        inflateLayout(context);

        presenter.onViewReady();
    }

    @Override
    public boolean isActive() {
        // Reports true only while attached to a window.
        return ViewCompat.isAttachedToWindow(this);
    }

    @Override
    public void disableCollectButton() {
        // Does nothing unless the current card is a pending-to-collect one.
        if (onCollectButtonSetEnabled != null) {
            onCollectButtonSetEnabled.invoke(false);
        }
    }

    @Override
    public void disableStartMissionButton() {
        // No-op unless a new-mission card is shown.
        if (onStartButtonSetEnabled != null) {
            onStartButtonSetEnabled.invoke(false);
        }
    }

    @Override
    public void enableCollectButton() {
        if (onCollectButtonSetEnabled != null) {
            onCollectButtonSetEnabled.invoke(true);
        }
    }

    @Override
    public void enableStartMissionButton() {
        if (onStartButtonSetEnabled != null) {
            onStartButtonSetEnabled.invoke(true);
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showComingSoonMission() {
        // Clearing first keeps the container to one card and unbinds callbacks aimed at the
        // removed card.
        resetMissionContainer();
        ConstraintLayout missionContainer = findViewById(R.id.missionContainer);
        Context context = getContext();
        missionContainer.addView(new ComingSoonMissionView(context, null, 0, 6, null));
        ConstraintLayout missionContainer1 = (ConstraintLayout) findViewById(R.id.missionContainer);
        missionContainer1.setVisibility(View.VISIBLE);
        hideBadge();
    }

    @Override
    public void showInProgressMission(Mission mission) {
        resetMissionContainer();
        Context context = getContext();
        InProgressMissionView missionView = new InProgressMissionView(context, null, 0, 6, null);
        missionView.setupView(mission);
        // When the card's countdown ends, the presenter's onMissionCountdownFinished is called.
        missionView.bindCountdownTimerFinished(new Function0<Unit>() {
            public final void onCountdownFinished() {
                presenter.onMissionCountdownFinished();
            }
            @Override
            public Unit invoke() {
                onCountdownFinished();
                return Unit.INSTANCE;
            }
        });
        ((ConstraintLayout) findViewById(R.id.missionContainer)).addView(missionView);
        ConstraintLayout missionContainer = (ConstraintLayout) findViewById(R.id.missionContainer);
        missionContainer.setVisibility(View.VISIBLE);
        hideBadge();
    }

    @Override
    public void showNewMission(Mission mission) {
        resetMissionContainer();
        Context context = getContext();
        AvailableMissionView missionView = new AvailableMissionView(context, null, 0, 6, null);
        // The start listener forwards taps to the presenter's onStartButtonClicked.
        missionView.bindStartButtonListener(new Function0<Unit>() {
            public final void onStartClicked() {
                presenter.onStartButtonClicked();
            }
            @Override
            public Unit invoke() {
                onStartClicked();
                return Unit.INSTANCE;
            }
        });
        missionView.setupView(mission);
        // Both setters are bound before showBadge runs, so this card's badge is made visible;
        // until here they were null from the reset.
        onStartButtonSetEnabled = new StartButtonEnabledSetter(missionView);
        onChangeBadgeVisibility = new BadgeVisibleSetter(missionView);
        ((ConstraintLayout) findViewById(R.id.missionContainer)).addView(missionView);
        ConstraintLayout missionContainer = (ConstraintLayout) findViewById(R.id.missionContainer);
        missionContainer.setVisibility(View.VISIBLE);
        showBadge();
    }

    @Override
    public void showPendingToCollect(Mission mission) {
        resetMissionContainer();
        Context context = getContext();
        PendingCollectMissionView pendingCollectMissionView = new PendingCollectMissionView(context, null, 0, 6, null);
        // Collect taps reach the presenter's onCollectButtonClicked.
        pendingCollectMissionView.bindCollectButtonListener(new Function0<Unit>() {
            public final void onCollectClicked() {
                presenter.onCollectButtonClicked();
            }
            @Override
            public Unit invoke() {
                onCollectClicked();
                return Unit.INSTANCE;
            }
        });
        pendingCollectMissionView.setupView(mission);
        onCollectButtonSetEnabled = new CollectButtonEnabledSetter(pendingCollectMissionView);
        onChangeBadgeVisibility = new PendingBadgeVisibleSetter(pendingCollectMissionView);
        ((ConstraintLayout) findViewById(R.id.missionContainer)).addView(pendingCollectMissionView);
        ConstraintLayout missionContainer = (ConstraintLayout) findViewById(R.id.missionContainer);
        missionContainer.setVisibility(View.VISIBLE);
        // Hides the pending card's badge through the PendingBadgeVisibleSetter bound just above.
        hideBadge();
    }

    @Override
    public void showUnknownError() {
        // Shows the unknown_error string as a short toast.
        Toast.makeText(getContext(), getContext().getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
    }

    private MissionContract.Presenter createPresenter() {
        MissionsFactory.Companion companion = MissionsFactory.Companion;
        ClientProvider clientProvider = ClientProvider.INSTANCE;
        Context context = getContext();
        // Requests a MissionRetrofitClient from ClientProvider. MissionsFactory then builds the
        // presenter from this client, the analytics instance, a new SoundPlayer and this view.
        MissionRetrofitClient missionRetrofitClient = clientProvider.provideClientOfType(context, MissionRetrofitClient.class);
        AnalyticsProvider analyticsProvider = AnalyticsProvider.INSTANCE;
        TriviathonAnalytics triviathonAnalytics = analyticsProvider.provide(getContext());
        return companion.createPresenter(this, missionRetrofitClient, triviathonAnalytics, new SoundPlayer(getContext()));
    }

    private void inflateLayout(Context context) {
        // Inflates the widget layout with this FrameLayout as parent, attaching its children
        // directly.
        FrameLayout.inflate(context, R.layout.sin_view_single_mode_mission_widget, this);
        configureClipping();
    }

    // Clears the current mission view and drops the callbacks bound to it.
    private void resetMissionContainer() {
        ConstraintLayout missionContainer = findViewById(R.id.missionContainer);
        // Dropping the setters along with the views keeps enable and badge calls from reaching a
        // card that is no longer displayed.
        missionContainer.removeAllViews();
        onStartButtonSetEnabled = null;
        onCollectButtonSetEnabled = null;
        onChangeBadgeVisibility = null;
    }

    private void configureClipping() {
        // Lets child views draw outside this view's bounds and padding instead of being cut off.
        setClipToPadding(false);
        setClipChildren(false);
    }

    private void hideBadge() {
        // Only reaches a card whose badge setter is bound; after a reset without a new binding the
        // call has no effect.
        if (onChangeBadgeVisibility != null) {
            onChangeBadgeVisibility.invoke(false);
        }
    }
    private void showBadge() {
        if (onChangeBadgeVisibility != null) {
            onChangeBadgeVisibility.invoke(true);
        }
    }
}
