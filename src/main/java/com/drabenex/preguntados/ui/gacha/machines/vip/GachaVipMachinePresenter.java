/*
 * Turns a push on the VIP machine into a card claim. handlePushCard runs the claim action through
 * the shared Single scheduler transformer. On success, the returned card is converted to a DTO,
 * the manager stores the DTO and its price on the machine, the push is tracked in analytics, and
 * then the view gets the price followed by the card. On error, the view is only told to show the
 * error, and nothing is stored or tracked.
 */
package com.drabenex.preguntados.ui.gacha.machines.vip;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.model.RetrieveGachaCard;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardDtoFactory;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.machines.core.action.ClaimVipCard;
import com.drabenex.preguntados.utils.RXUtils;

public class GachaVipMachinePresenter implements GachaVipMachineContract.Presenter {

    private final ClaimVipCard claimVipCard;
    private final GachaManager gachaManager;
    private final PreguntadosAnalytics analytics;
    private final GachaCardDtoFactory cardDtoFactory;

    private GachaMachineDTO machine;

    private GachaVipMachineContract.View view;

    public GachaVipMachinePresenter(ClaimVipCard claimVipCard,
                                    GachaVipMachineContract.View gachaVipMachineView,
                                    GachaManager gachaManager,
                                    GachaMachineDTO machine,
                                    PreguntadosAnalytics preguntadosAnalytics,
                                    GachaCardDtoFactory gachaCardDtoFactory) {
        this.claimVipCard = claimVipCard;
        this.view = gachaVipMachineView;
        this.gachaManager = gachaManager;
        this.machine = machine;
        this.analytics = preguntadosAnalytics;
        this.cardDtoFactory = gachaCardDtoFactory;
    }

    @Override
    public void handlePushCard() {
        // Each call starts a new subscription, so two quick pushes start two claims. The
        // throwable's details are not passed on.
        claimVipCard.build().compose(RXUtils.applySingleSchedulers())
                .subscribe(this::onCardRetrieved, throwable -> view.showErrorGettingCard());
    }

    private void onCardRetrieved(RetrieveGachaCard card) {
        GachaCardDTO cardDTO = cardDtoFactory.createFrom(card.getCard());
        // The manager is updated before the view hears anything, so the machine already holds the
        // new card and price when the view reacts.
        gachaManager.updateVipMachineWithNewCardAndPrice(machine, cardDTO, card.getPrice());
        trackPushEvent();
        showCardResult(card, cardDTO);
    }

    /**
     * The price is shown before cardReadyToPick hands the card over.
     */
    private void showCardResult(RetrieveGachaCard card, GachaCardDTO cardDTO) {
        view.showCardPrice(card.getPrice());
        view.cardReadyToPick(cardDTO);
    }

    private void trackPushEvent() {
        analytics.trackGachaMachinePushButtonEvent(machine);
    }

}
