/*
 * Runs the normal gacha machine screen, which requests several cards at once and shows them in a
 * GachaMultipleCardsFragment. Two things must finish before the cards appear: the drop animation,
 * reported to onMultiAnimationFinish, and the card request, delivered to setCardsReceived. Each of
 * these methods sets its own flag at the end and checks the other's flag. Whichever runs second
 * opens the cards fragment, plays the reward sound, re-enables the machine and reports
 * onMachineWorkFinished. The machine DTO travels in the Bundle built by getNewFragment and is read
 * back in onCreateView.
 */
package com.drabenex.preguntados.gacha.machines.normal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.GachaSound;
import com.drabenex.preguntados.gacha.card.multiple.GachaMultipleCardsFragment;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.machines.GachaMachineFragment;
import com.drabenex.preguntados.gacha.machines.IGachaMachine;
import com.drabenex.preguntados.gacha.machines.view.GachaNormalMachineEvents;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class GachaNormalMachineFragment extends GachaMachineFragment implements GachaNormalMachineEvents {

    /**
     * Argument key for the serialized machine DTO; readMachineFromArguments reads it back with the
     * same key.
     */
    private static final String GACHA_MACHINE_KEY = "gacha_machine";
    /**
     * Both display paths add the cards fragment under this one tag.
     */
    private final static String multipleCardsFragmentTag = "fragment_multiple_cards";

    private PreguntadosAnalytics mPreguntadosAnalytics;

    /**
     * Starts as an empty list so it is not null before the first delivery; setCardsReceived
     * replaces it with each successful result.
     */
    private List<GachaCardDTO> mCardsReceived = new ArrayList<>();

    public static GachaNormalMachineFragment getNewFragment(GachaMachineDTO machineDTO) {
        GachaNormalMachineFragment fragment = new GachaNormalMachineFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable(GACHA_MACHINE_KEY, machineDTO);

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Static bridge used by the request callback to hand the cards to this instance's
     * setCardsReceived.
     */
    public static void applyReceivedCards(GachaNormalMachineFragment fragment, List<GachaCardDTO> receivedCards) {
        fragment.setCardsReceived(receivedCards);
    }

    public static void onCardsRequestFailed(GachaNormalMachineFragment fragment) {
        fragment.showOperationError();
    }

    /**
     * If there are no arguments, mGachaMachineDTO keeps whatever value it already had.
     */
    private void readMachineFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mGachaMachineDTO = (GachaMachineDTO) arguments.getSerializable(GACHA_MACHINE_KEY);
        }
    }

    /**
     * Completion callbacks for the reward sound only return Unit.INSTANCE, which the Kotlin
     * function type needs; they do nothing else.
     */
    public static Unit onRewardSoundFinished() {
        return Unit.INSTANCE;
    }

    public static Unit onRewardSoundDone() {
        return Unit.INSTANCE;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_normal_gacha_machine, container, false);
        // Runs during onCreateView, so mGachaMachineDTO is set before onViewCreated and before any
        // button handler reads it.
        readMachineFromArguments();

        return view;
    }

    @Override
    public void onInfoButtonPushed() {
        super.onInfoButtonPushed();
        // mPreguntadosAnalytics is created in onViewCreated, so this handler depends on the view
        // having been created.
        mPreguntadosAnalytics.trackSamplingViewGachaHelp(mGachaMachineDTO.getName());
    }

    @Override
    public void onMultiAnimationFinish() {

        // If the request has not completed yet, this only reports loading, and setCardsReceived
        // finishes the work when the cards arrive.
        if (mCardRequestFinished) {
            if (!mError) {

                // The fragment receives a copy of the list, so a later replacement of
                // mCardsReceived does not change what it shows.
                final GachaMultipleCardsFragment multipleCardsFragment = GachaMultipleCardsFragment.getNewFragment(new ArrayList<>(mCardsReceived));
                // When the cards fragment signals, showReceivedCards reads mCardsReceived as it is
                // at that moment.
                multipleCardsFragment.setListener(this::showReceivedCards);
                ((BaseFragmentActivity) getActivity()).addFragment(multipleCardsFragment, multipleCardsFragmentTag, true);
                SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_REWARD, GachaNormalMachineFragment::onRewardSoundFinished);
                mMachine.enable();
                mMachine.onCardReadyToPick();
            } else
                mMachine.restoreMachineState();

            // Runs after both the success path and the error path, so the machine is always usable
            // again once the request is done.
            mMachine.enable();
            if (mCallbacks != null)
                mCallbacks.onMachineWorkFinished();
        } else {
            if (mCallbacks != null)
                mCallbacks.onMachineLoading();
        }

        // Set after the branch, so a delivery that arrives later sees the animation as finished
        // and opens the cards itself.
        mCardAnimationFinished = true;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPreguntadosAnalytics = new PreguntadosAnalytics(getActivity());
    }

    @Override
    public void requestMultipleCards(int numberOfCards) {
        Logger.d(LOG_TAG, "se van a cargar " + numberOfCards + " cartas");
        // The outcome arrives through the anonymous callback: success goes through
        // applyReceivedCards, failure through showOperationError.
        gachaManager.getCardsFromMachine(mGachaMachineDTO, getActivity(), new GachaManager.GachaMachineCardsCallback() {
            @Override
            public void onCardsReadyToShow(List<GachaCardDTO> receivedCards) {

                Logger.d(LOG_TAG, "se obtuvieron todas las " + receivedCards.size() + " cartas de API satisfactoriamente");
                applyReceivedCards(GachaNormalMachineFragment.this, receivedCards);
            }

            @Override
            public void onCardsRequestError(Throwable e) {
                onCardsRequestFailed(GachaNormalMachineFragment.this);
                Logger.e(LOG_TAG, "error cargando las cartas: " + e.getMessage());
            }
        }, numberOfCards);
    }

    public final void showReceivedCards() {
        addDuplicateCards(mCardsReceived);
    }

    public final void showCards(List<GachaCardDTO> cards) {
        addDuplicateCards(cards);
    }

    /**
     * The delivery half of the handshake: it displays the cards only if the drop animation has
     * already ended.
     */
    public final void setCardsReceived(List<GachaCardDTO> cardsReceived) {

        mCardsReceived = cardsReceived;
        if (onUpdateListener != null)
            onUpdateListener.onUpdate(this);

        // If the animation is still running, nothing is shown here; onMultiAnimationFinish will
        // show the cards when it sees mCardRequestFinished.
        if (mCardAnimationFinished) {

            if (mCallbacks != null) {
                mCallbacks.onMachineFinishLoading();
            }
            mMachine.hideCardInSlot();
            mMachine.onCardReadyToPick();
            final GachaMultipleCardsFragment multipleCardsFragment = GachaMultipleCardsFragment.getNewFragment(new ArrayList<>(cardsReceived));
            // This lambda captures the delivered list itself, unlike showReceivedCards, which
            // reads the field.
            multipleCardsFragment.setListener(() -> showCards(cardsReceived));
            // Skips adding the fragment if the fragment is no longer attached, but the sound and
            // state updates still run.
            if (getActivity() != null) {
                ((BaseFragmentActivity) getActivity()).addFragment(multipleCardsFragment, multipleCardsFragmentTag, true);
            }
            SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_REWARD, GachaNormalMachineFragment::onRewardSoundDone);
            mMachine.enable();

            if (mMachine instanceof IGachaMachine)
                ((IGachaMachine) mMachine).onMachineWorkFinished();

            if (mCallbacks != null)
                mCallbacks.onMachineWorkFinished();
        }

        // Set last, so an animation that ends after this point takes the display branch in
        // onMultiAnimationFinish.
        mCardRequestFinished = true;
        // Sets the album refresh flag after every delivery. Skipped if the fragment is no longer
        // attached.
        Context context = getContext();
        if (context != null)
            context.getApplicationContext().getSharedPreferences("ALBUM_REFRESH", Context.MODE_PRIVATE).edit().putBoolean("ALBUM_REFRESH", true).apply();
    }
}
