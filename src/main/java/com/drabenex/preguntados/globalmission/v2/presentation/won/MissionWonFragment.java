/*
 * Shows the won-mission screen. When its view is created, it plays an ovation sound, wires the
 * collect button to the presenter and starts the presenter's load, which then fills in the reward
 * quantity. Loading uses the fragment's loading dialog, collect errors appear as a long toast, and
 * close() finishes the host activity. The view counts as active only while the fragment is added.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.won;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.globalmission.v2.presentation.MissionPresentationFactory;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.FragmentUtils;

import kotlin.Lazy;

public final class MissionWonFragment extends Fragment implements MissionWonContract.View {

    /**
     * Resolved on the first getValue, and read only from onViewCreated onward, once the inflated
     * layout exists.
     */
    private final Lazy rewardQuantityTextViewLazy = UIBindingsKt.bind(this, R.id.reward_quantity);

    private final Lazy collectButtonLazy = UIBindingsKt.bind(this, R.id.collect_button);

    private final SoundPlayer soundPlayer;
    private final MissionWonPresenter presenter;

    public MissionWonFragment() {
        soundPlayer = new SoundPlayer(null, 1, null);
        // The presenter is created with this fragment as its view before the fragment is attached;
        // its view calls are gated by isActive.
        presenter = MissionPresentationFactory.INSTANCE.createMissionWonPresenter(this);
    }

    @Override
    public void close() {
        // getActivity() returns null once the fragment is detached, and in that case close does
        // nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public boolean isActive() {
        // Becomes false after the fragment is removed or detached, so the presenter drops late
        // callbacks.
        return isAdded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_won_global_mission, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        soundPlayer.playTradeOvation();
        getCollectButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MissionWonFragment.this.presenter.onCollectButtonPressed();
            }
        });
        // Called last so the button already has its listener; a press before the load finishes
        // reaches collect with no mission stored, so tracking is skipped.
        presenter.onViewReady();
    }

    @Override
    public void show(MissionWonContract.MissionDetail missionDetail) {
        getRewardQuantityTextView().setText(missionDetail.getRewardQuantity());
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void showUnknownError() {
        // The screen stays open after this message, and the collect button keeps its listener.
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    private View getCollectButton() {
        return (View) collectButtonLazy.getValue();
    }

    private TextView getRewardQuantityTextView() {
        return (TextView) rewardQuantityTextViewLazy.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public final MissionWonFragment newFragment() {
            return new MissionWonFragment();
        }

    }

    public static final MissionWonFragment.Companion Companion = new MissionWonFragment.Companion();
}
