/*
 * A dashboard game-mode button that shows or hides itself for the global mission and opens the
 * mission screen when clicked. The constructor builds its presenter through
 * MissionPresentationFactory, sends clicks to that presenter, then asks straight away whether to
 * show. The presenter calls back into the View methods here to set visibility and the badge.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.button;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.globalmission.v2.infrastructure.MissionInfrastructureFactory;
import com.drabenex.preguntados.globalmission.v2.presentation.MissionPresentationFactory;
import com.drabenex.preguntados.globalmission.v2.presentation.main.view.MissionActivity;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

public final class GlobalMissionButton extends GameModeButton implements MissionButtonContract.View {

    private final MissionButtonContract.Presenter presenter;
    private final SoundPlayer soundPlayer;

    public GlobalMissionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The presenter only stores this reference at this point. Its callbacks begin with
        // showButtonIfNeeded at the end of the constructor, after every field is set.
        this.presenter = MissionPresentationFactory.INSTANCE.createMissionButtonPresenter(this);
        this.soundPlayer = new SoundPlayer(null, 1, null);
        setButtonTitle(context.getString(R.string.global_mission));
        // The simple name View refers to MissionButtonContract.View inside this class
        setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View view) {
                presenter.onButtonClicked();
            }
        });
        // Running the first show request here means the button is visible or gone, according to
        // the toggle and the mission, as soon as it is constructed.
        showButtonIfNeeded();
    }

    public final void showButtonIfNeeded() {
        // The cached mission repository is flushed before each show request. Because the method is
        // public, it can be called again to refresh the button.
        MissionInfrastructureFactory.INSTANCE.getCachedMissionRepository().flush();
        presenter.onShowButtonRequested();
    }

    @Override
    public void goToNextView() {
        // Plays the click feedback sound, then starts MissionActivity with an intent built from
        // this view's context.
        this.soundPlayer.playButtonFeedback();
        Context context = getContext();
        MissionActivity.Companion companion = MissionActivity.Companion;
        Context intentContext = getContext();
        context.startActivity(companion.newIntent(intentContext));
    }

    @Override
    public void showMissionButtonAnimation() {
    }

    @Override
    public void hideMissionButtonAnimation() {
    }

    @Override
    public void hide() {
        // Uses GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        setVisibility(GONE);
    }

    @Override
    public void hideMissionNotification() {
        hideBadge();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void showMissionNotification() {
        showBadge();
    }
}
