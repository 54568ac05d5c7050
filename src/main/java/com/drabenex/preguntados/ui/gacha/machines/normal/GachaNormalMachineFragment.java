/*
 * Shows a gacha machine that hands out a batch of cards in one pull, using a machine description
 * passed in through the fragment arguments. The view asks for a batch through
 * requestMultipleCards, and the gacha manager's callback delivers the cards to onCardsLoaded. The
 * cards arriving and the multi-card animation ending are two separate events tracked by the
 * inherited flags machineLoaded and cardAnimationFinished. Whichever event comes second opens the
 * multiple-cards fragment, plays the reward sound and re-enables the machine. Loading cards also
 * sets a shared-preferences flag telling the album to refresh.
 */
package com.drabenex.preguntados.ui.gacha.machines.normal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.gacha.card.multiple.GachaMultipleCardsFragment;
import com.drabenex.preguntados.ui.gacha.machines.GachaMachineFragment;
import com.drabenex.preguntados.gacha.machines.IGachaMachine;
import com.drabenex.preguntados.ui.gacha.machines.view.GachaNormalMachineEvents;
import com.drabenex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class GachaNormalMachineFragment extends GachaMachineFragment implements GachaNormalMachineEvents {

    /**
     * Last batch received; onMultiAnimationFinish reads it when the animation ends after the cards
     * have already arrived.
     */
    private List<GachaCardDTO> cards = new ArrayList<>();
    /**
     * Created in onViewCreated, so onInfoButtonPushed depends on the view having been created
     * first.
     */
    private PreguntadosAnalytics analytics;

    /**
     * Stores the DTO under the same "gacha_machine" key that readArguments reads back.
     */
    public static GachaNormalMachineFragment getNewFragment(GachaMachineDTO machineDTO) {
        GachaNormalMachineFragment gachaNormalMachineFragment = new GachaNormalMachineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gacha_machine", machineDTO);
        gachaNormalMachineFragment.setArguments(bundle);
        return gachaNormalMachineFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_normal_gacha_machine, container, false);

        // Runs during view creation, so gachaMachineDTO is set before the view can request cards
        // or push the info button.
        readArguments();
        return result;
    }

    private void readArguments() {
        final Bundle arguments = getArguments();

        // With no arguments, gachaMachineDTO keeps whatever value the base class holds.
        if (arguments != null) {
            gachaMachineDTO = (GachaMachineDTO) arguments.getSerializable("gacha_machine");
        }
    }

    @Override
    public void onInfoButtonPushed() {
        super.onInfoButtonPushed();

        analytics.trackSamplingViewGachaHelp(gachaMachineDTO.getName());
    }

    /**
     * Stores the batch, then shows it right away only if the animation has already finished;
     * otherwise showing is left to onMultiAnimationFinish.
     */
    final void onCardsLoaded(List<GachaCardDTO> cardDTOList) {
        cards = cardDTOList;

        if (updateListener != null) {
            updateListener.onUpdate(this);
        }

        // If the animation is still running, only the cards and machineLoaded are recorded here.
        if(cardAnimationFinished){
            if (callbacks != null) {
                callbacks.onMachineFinishLoading();
            }

            machineView.hideCardInSlot();
            machineView.onCardReadyToPick();

            // The list is copied into a new ArrayList before being handed to the cards fragment.
            GachaMultipleCardsFragment cardsFragment = GachaMultipleCardsFragment.getNewFragment(new ArrayList<>(cardDTOList));
            // Duplicates are counted on the same list once the cards fragment calls its listener.
            cardsFragment.setListener(() -> countDuplicateCards(cardDTOList));

            BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
            activity.addFragment(cardsFragment, "fragment_multiple_cards", true);
            soundManager.play(R.raw.sfx_gatcha_reward);

            machineView.enable();

            // Only views that implement IGachaMachine hear about the end of work, which for the
            // temporal view replays any deferred timeout.
            if (machineView instanceof IGachaMachine) {
                ((IGachaMachine) machineView).onMachineWorkFinished();
            }

            if (callbacks != null) {
                callbacks.onMachineWorkFinished();
            }

        }
        // Set whether or not the cards were shown, so a later animation end knows the cards are
        // present.
        machineLoaded = true;
        Context context = getActivity();
        if (context != null) {
            // The write happens only while attached to an activity, and apply() stores the flag
            // asynchronously.
            context.getSharedPreferences("ALBUM_REFRESH", Context.MODE_PRIVATE).edit().putBoolean("ALBUM_REFRESH", true).apply();
        }
    }

    @Override
    public void onMultiAnimationFinish() {
        // Cards not yet loaded: the fragment only reports that it is loading, and onCardsLoaded
        // will show them once they arrive.
        if (machineLoaded){

            // workFinished is inherited; when set, the machine state is restored instead of
            // opening a second cards screen.
            if (!workFinished){
                GachaMultipleCardsFragment cardsFragment = GachaMultipleCardsFragment.getNewFragment(new ArrayList<>(cards));
                cardsFragment.setListener(() -> countDuplicateCards(cards));

                BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
                activity.addFragment(cardsFragment, "fragment_multiple_cards", true);
                soundManager.play(R.raw.sfx_gatcha_reward);
                machineView.enable();

                machineView.onCardReadyToPick();
            } else {
                machineView.restoreMachineState();
            }

            machineView.enable();

            if (callbacks != null) {
                callbacks.onMachineWorkFinished();
            }
        }else{
            if (callbacks != null) {
                callbacks.onMachineLoading();
            }
        }
        // Recorded last, so cards that arrive afterwards are shown at once in onCardsLoaded.
        cardAnimationFinished = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics = new PreguntadosAnalytics(getActivity());
    }

    @Override
    public void requestMultipleCards(int numberOfCards) {
        Logger.d(LOG_TAG, "se van a cargar " + numberOfCards + " cartas");
        // Success goes to onCardsLoaded and failure to showOperationError, with numberOfCards
        // passed through unchanged.
        gachaManager.getCardsFromMachine(gachaMachineDTO, getActivity(), new GachaManager.GachaMachineCardsCallback() {
            @Override
            public void onCardsReadyToShow(List<GachaCardDTO> cards) {
                onCardsLoaded(cards);
            }

            @Override
            public void onCardsRequestError(Throwable throwable) {
                showOperationError();
            }
        }, numberOfCards);
    }

}
