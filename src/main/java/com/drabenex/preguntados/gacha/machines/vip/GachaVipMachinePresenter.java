/*
 * Claims a VIP card in the background and reports the result to the view. handlePushCard
 * subscribes to the claim stream on the IO scheduler and observes it on the Android main thread,
 * so every view call runs on the UI thread. On success, the card is converted to a DTO and stored
 * with its price in the gacha manager. The push event is then tracked, and only after that are the
 * price and card handed to the view. On failure, the view is just told to show an error.
 */
package com.drabenex.preguntados.gacha.machines.vip;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardDtoFactory;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.model.RetrieveGachaCard;
import com.drabenex.preguntados.gacha.machines.core.action.ClaimVipCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GachaVipMachinePresenter implements GachaVipMachineContract.Presenter {

    /**
     * Action whose build() returns the stream that emits one RetrieveGachaCard per claim.
     */
    private final ClaimVipCard claimVipCards;
    private GachaVipMachineContract.View view;
    private final GachaManager gachaManager;
    private GachaMachineDTO gachaMachineDTO;
    private final PreguntadosAnalytics preguntadosAnalytics;
    private final GachaCardDtoFactory gachaCardDtoFactory;


    public GachaVipMachinePresenter(ClaimVipCard claimVipCards,
                                    GachaVipMachineContract.View view,
                                    GachaManager gachaManager,
                                    GachaMachineDTO gachaMachineDTO,
                                    PreguntadosAnalytics preguntadosAnalytics,
                                    GachaCardDtoFactory gachaCardDtoFactory) {
        this.claimVipCards = claimVipCards;
        this.view = view;
        this.gachaManager = gachaManager;
        this.gachaMachineDTO = gachaMachineDTO;
        this.preguntadosAnalytics = preguntadosAnalytics;
        this.gachaCardDtoFactory = gachaCardDtoFactory;
    }

    @Override
    public void handlePushCard() {
        // Claim the card off the main thread and deliver the result back on it
        claimVipCards.build()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cardData -> onCardRetrieved(cardData),
                        throwable -> handleClaimError(throwable)
                );
    }

    /**
     * The throwable is not inspected, so every failure produces the same error display.
     */
    public final void handleClaimError(Throwable throwable) {
        view.showErrorGettingCard();
    }

    /**
     * The manager is updated before the view is told, so the stored machine already holds the new
     * card and price when cardReadyToPick runs.
     */
    public final void onCardRetrieved(RetrieveGachaCard retrieveGachaCard) {
        GachaCardDTO gachaCardDTO = gachaCardDtoFactory.createFrom(retrieveGachaCard.getCard());
        gachaManager.updateVipMachineWithNewCardAndPrice(gachaMachineDTO, gachaCardDTO, retrieveGachaCard.getPrice());
        trackPushButtonEvent();
        showRetrievedCard(retrieveGachaCard, gachaCardDTO);
    }

    public final void trackPushButtonEvent() {
        // Tracks the event with the machine DTO given to the constructor.
        preguntadosAnalytics.trackGachaMachinePushButtonEvent(gachaMachineDTO);
    }

    /**
     * The price is shown before the card. In the fragment, showCardPrice also writes the price
     * into the machine DTO held by the view.
     */
    public final void showRetrievedCard(RetrieveGachaCard retrieveGachaCard, GachaCardDTO gachaCardDTO) {
        view.showCardPrice(retrieveGachaCard.getPrice());
        view.cardReadyToPick(gachaCardDTO);
    }
}
