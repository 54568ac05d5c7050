/*
 * Android fragment that plays the view role of the lost-mission screen and forwards lifecycle
 * events to its presenter. The constructor binds the close button and title lazily, creates a
 * sound player and gets the presenter from the factory. onViewCreated plays the incorrect sound,
 * wires the close button and hands the saved bundle to the presenter, and onSaveInstanceState lets
 * the presenter write the dismissed flag. Closing finishes the hosting activity, and loading is
 * shown as a dialog in the child fragment manager.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.lost.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.globalmission.v2.presentation.MissionPresentationFactory;
import com.drabenex.preguntados.globalmission.v2.presentation.lost.MissionDetail;
import com.drabenex.preguntados.globalmission.v2.presentation.lost.MissionLostContract;
import com.drabenex.preguntados.globalmission.v2.presentation.lost.presenter.MissionLostPresenter;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.FragmentUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LostMissionFragment extends Fragment implements MissionLostContract.View {

    /**
     * Kotlin property references for the two lazy views, with index 0 for the close button and 1
     * for the title; they are filled in the static block.
     */
    static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    private final Lazy closeButtonDelegate;
    private final Lazy titleTextViewDelegate;
    private final SoundPlayer soundPlayer;
    private final MissionLostPresenter presenter;

    public void close() {
        // getActivity returns null when the fragment is detached, so closing then does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void hideLoading() {
        FragmentUtils.showLoadingDialog(getChildFragmentManager(), false);
    }

    public boolean isActive() {
        // isAdded turns false once the fragment is removed, which makes the presenter skip late
        // view updates.
        return isAdded();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dismiss_global_mission, container, false);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wraps outState, so the flag the presenter writes ends up in the bundle the system saves.
        this.presenter.onInstanceState(new LostMissionInstanceState(outState));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Plays on every view creation, including each recreation.
        this.soundPlayer.playIncorrect();
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onCloseButtonClicked();
            }
        });
        // Called after the click listener is set; savedInstanceState is null on first creation,
        // and the state wrapper reads that as not dismissed.
        this.presenter.onViewReady(new LostMissionInstanceState(savedInstanceState));
    }

    public void showLoading() {
        FragmentUtils.showLoadingDialog(getChildFragmentManager(), true);
    }

    public void showTeamWithName(MissionDetail missionDetail) {
        // The team name fills the placeholder in the challenge_lost_title string.
        getTitleTextView().setText(getString(R.string.challenge_lost_title, missionDetail.getTeamName()));
    }

    private final View getCloseButton() {
        Lazy lazy = this.closeButtonDelegate;
        KProperty property = delegatedProperties[0];
        return (View) lazy.getValue();
    }

    private final TextView getTitleTextView() {
        Lazy lazy = this.titleTextViewDelegate;
        KProperty property = delegatedProperties[1];
        return (TextView) lazy.getValue();
    }

    // Property references backing the lazily bound views
    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl closeButtonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LostMissionFragment.class), "closeButton", "getCloseButton()Landroid/view/View;");
        Reflection.property1(closeButtonProperty);
        properties[0] = closeButtonProperty;
        PropertyReference1Impl titleTextViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LostMissionFragment.class), "titleTextView", "getTitleTextView()Landroid/widget/TextView;");
        Reflection.property1(titleTextViewProperty);
        properties[1] = titleTextViewProperty;
        delegatedProperties = properties;
        Companion = new Companion();
    }

    public LostMissionFragment() {
        // Bound lazily because the view hierarchy does not exist yet when the constructor runs.
        this.closeButtonDelegate = UIBindingsKt.bind(this, R.id.button_close_container);
        // The title id comes from another library's R class, not the app's own R.
        this.titleTextViewDelegate = UIBindingsKt.bind(this, com.facebook.R.id.title);
        this.soundPlayer = new SoundPlayer(null, 1, null);
        // The presenter is created with this fragment as its view and lives as long as the
        // fragment.
        this.presenter = MissionPresentationFactory.INSTANCE.createMissionLostPresenter(this);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes no arguments, because the presenter loads the mission itself.
         */
        public final LostMissionFragment newFragment() {
            return new LostMissionFragment();
        }
    }
}
