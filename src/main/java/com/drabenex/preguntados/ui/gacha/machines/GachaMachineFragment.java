/*
 * Drives one gacha machine screen: it binds a GachaMachineView, reacts to its events and reports
 * progress to a host through Callbacks. A button push disables the machine, deducts gems and
 * clears three flags. The card request through GachaManager and the view's card animation then
 * finish in either order, and whichever of onCardLoaded and onAnimationFinished comes second opens
 * the card description dialog. An empty result or a request error goes through finishMachineWork
 * instead, which restores the machine. Dependencies are obtained in onCreate, and
 * setGachaMachineDTO must be called before the view is created because afterViews binds it.
 */
package com.drabenex.preguntados.ui.gacha.machines;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.gacha.GachaPlayMachineEvent;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.economy.core.domain.action.gems.DecreaseGems;
import com.drabenex.preguntados.economy.core.domain.action.gems.GetGemsAmount;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.machines.IGachaMachine;
import com.drabenex.preguntados.gacha.model.machine.MachineMapper;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.gacha.card.GachaCardDescriptionDialog;
import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;
import com.drabenex.preguntados.ui.gacha.machines.mapper.GachaMachineMapperProvider;
import com.drabenex.preguntados.ui.gacha.machines.view.GachaMachineView;
import com.drabenex.preguntados.ui.gacha.machines.view.IGachaMachineEvents;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.ui.shop.minishop2.views.GemsMiniShopFragment;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.List;

public abstract class GachaMachineFragment extends Fragment implements IGachaMachineEvents, GachaCardDescriptionDialog.DismissListener {

    public static final String LOG_TAG = "GachaMachineFragment";

    protected AnalyticsLogger analyticsLogger;
    protected Callbacks callbacks;
    protected GachaMachineDTO gachaMachineDTO;
    protected MachineMapper machineMapper;
    protected GachaManager gachaManager;
    protected PreguntadosDataSource dataSource;
    protected GachaMachineView machineView;
    /**
     * Set false by a button push and true when the view reports that its card animation ended;
     * enable() does nothing while it is false.
     */
    protected boolean cardAnimationFinished = true;
    /**
     * False from a button push until the card arrives or the request fails.
     */
    protected boolean machineLoaded = true;
    /**
     * Set true only after a failed request, so the later end of the animation restores the machine
     * instead of showing a card.
     */
    protected boolean workFinished = false;
    protected OnUpdateListener updateListener;
    protected SoundManager soundManager;
    /**
     * The card from the latest request; the description dialog shows it, and it is checked for
     * duplicates when that dialog is dismissed.
     */
    private GachaCardDTO gachaCard;
    private DecreaseGems decreaseGems;
    private GetGemsAmount getGemsAmount;
    /**
     * Tag passed along with each gem deduction.
     */
    private final String purchaseTag = "gacha_purchase";

    /**
     * Requires gachaMachineDTO to be set already. The mapper chosen from it is used later for
     * analytics and for the info and blocked dialogs.
     */
    public void afterViews() {
        machineView.setListener(this);
        machineMapper = GachaMachineMapperProvider.getMachineMapper(gachaMachineDTO);
        machineView.bind(gachaMachineDTO, machineMapper);
    }

    /**
     * Ends a round that produced no card. If the animation has already ended, the machine returns
     * to its idle state here; otherwise onAnimationFinished does it when it sees workFinished.
     * When callbacks is set, the host receives the current gem balance. machineLoaded is set so
     * that a pending animation end does not report loading.
     */
    protected void finishMachineWork() {
        workFinished = true;
        if (updateListener != null) {
            updateListener.onUpdate(this);
        }

        if (cardAnimationFinished) {
            machineView.hideCardInSlot();
            machineView.restoreMachineState();
            machineView.enable();
            if (machineView instanceof IGachaMachine) {
                ((IGachaMachine) machineView).onMachineWorkFinished();
            }
            if (callbacks != null) {
                callbacks.onMachineWorkFinished();
                callbacks.onMachineFinishLoading();
            }
        }
        if (callbacks != null) {
            callbacks.onMachinePurchase(getGemsAmount.execute());
        }
        machineLoaded = true;
    }

    /**
     * Reached on an empty result or a failed card request.
     */
    public void showOperationError() {
        Toast.makeText(getActivity(), getString(R.string.operation_not_completed), Toast.LENGTH_LONG).show();
        finishMachineWork();
    }

    public void disable() {
        if (machineView != null) {
            machineView.disable();
        }
    }

    /**
     * Does nothing while a card animation runs, so the machine cannot be used mid-round.
     */
    public void enable() {
        if (machineView != null && isCardAnimationFinished())
            machineView.enable();
    }

    public GachaMachineDTO getGachaMachineDTO() {
        return gachaMachineDTO;
    }

    public GachaMachineView getGachaMachineView() {
        return machineView;
    }

    @Override
    public boolean isCardAnimationFinished() {
        return cardAnimationFinished;
    }

    /**
     * Called when the view's card animation ends. If the request has already finished, the card is
     * shown now or, after a failure, the machine is restored. If the card is still on its way, the
     * host is told it is loading and onCardLoaded will show the card later. Example: the card
     * arrives first, onCardLoaded only sets machineLoaded, and this call opens the dialog.
     */
    @Override
    public void onAnimationFinished() {
        if (machineLoaded) {
            if (!workFinished) {
                GachaCardDescriptionDialog dialog = GachaCardDescriptionDialog.newInstance(gachaCard, GachaCardDescriptionDialog.CardInAnimation.SLIDE_IN_FROM_TOP);
                dialog.setDismissListener(this);
                dialog.setCallbacks(new GachaCardDescriptionDialog.Callbacks() {
                    @Override
                    public void needRefreshGachaView() {
                    }

                    @Override
                    public void onCardReplacement(int replacementSlotNumber) {
                    }

                    @Override
                    public void onCloseCardDescription() {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // Pops the new card dialog, added under this tag, with everything above it.
                            activity.getSupportFragmentManager().popBackStack("dialog_machine_new_card", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    }

                    @Override
                    public void onViewReady() {
                        soundManager.play(R.raw.sfx_gatcha_reward);
                    }
                });
                ((BaseFragmentActivity) getActivity()).addFragment(dialog, "dialog_machine_new_card", true);
                machineView.onCardReadyToPick();
            } else
                machineView.restoreMachineState();
            machineView.enable();
            if (callbacks != null)
                callbacks.onMachineWorkFinished();
        } else {
            if (callbacks != null) {
                callbacks.onMachineLoading();
            }
        }
        // Set last so that onCardLoaded, arriving later, sees the animation as done and shows the
        // card.
        cardAnimationFinished = true;
    }

    @Override
    public void onAssetsLoaded() {
        if (callbacks != null) {
            callbacks.onAssetsLoaded(this);
        }
    }

    /**
     * Starts a round. callbacks must be set, since onMachineWorkStarted is called on it directly.
     * The gem deduction and the balance report run only inside the null check. Clearing the three
     * flags makes the card request and the end of the animation wait for each other.
     */
    @Override
    public void onButtonPushed(int gemsSpent) {
        machineView.disable();
        callbacks.onMachineWorkStarted();
        if (machineView instanceof IGachaMachine) {
            ((IGachaMachine) machineView).onMachineWorkStarted();
        }
        machineLoaded = false;
        cardAnimationFinished = false;
        workFinished = false;
        if (callbacks != null) {
            decreaseGems.execute(gemsSpent, purchaseTag);
            callbacks.onMachinePurchase(getGemsAmount.execute());
        }
        // The event name comes from the machineMapper chosen in afterViews.
        analyticsLogger.tagEvent(new GachaPlayMachineEvent(machineMapper.getAnalyticsName()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decreaseGems = GemsInstanceProvider.provideDecreaseGems();
        getGemsAmount = GemsInstanceProvider.provideGetGemsAmount();
        dataSource = PreguntadosDataSourceFactory.provideDataSource();
        analyticsLogger = AnalyticsLogger.getInstance();
        gachaManager = GachaFactory.getGachaManager();
        soundManager = SoundManagerFactory.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases one counted use of the shared ORMLite helper kept by OpenHelperManager.
        OpenHelperManager.releaseHelper();
    }

    @Override
    public void onDismissed() {
        notifyIfDuplicate(gachaCard);
    }

    @Override
    public void onInfoButtonPushed() {
        GachaMachineInfoDialog.newInstance(gachaMachineDTO, machineMapper).show(getFragmentManager(), "dialog_machine_info");
    }

    @Override
    public void onMachineBlocked() {
        GachaMachineBlockedDialog.newInstance(machineMapper).show(getFragmentManager(), "dialog_machine_blocked");
    }

    @Override
    public void onNotEnoughGems() {
        GemsMiniShopFragment gemShop = MiniShopFactory.getGemsMiniShop();
        // A purchase in the mini shop passes its gem quantity on to the host.
        gemShop.setOnPurchaseListener(product -> callbacks.onGemMinishopPurchase(product.getQuantity()));
        gemShop.show(getFragmentManager(), "dialog_gems_mini_shop");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        machineView = view.findViewById(R.id.gacha_machine);
        afterViews();
    }

    @Override
    public void requestCard() {
        // Only the first card in the result is used; an empty list or an error ends the round
        // through showOperationError.
        gachaManager.getCardsFromMachine(gachaMachineDTO, getActivity(), new GachaManager.GachaMachineCardsCallback() {
            @Override
            public void onCardsReadyToShow(List<GachaCardDTO> cards) {
                if (cards.isEmpty()) {
                    showOperationError();
                } else {
                    onCardLoaded(cards.get(0));
                }
            }

            @Override
            public void onCardsRequestError(Throwable throwable) {
                showOperationError();
            }
        }, 1);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setGachaMachineDTO(GachaMachineDTO gachaMachineDTO) {
        this.gachaMachineDTO = gachaMachineDTO;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        updateListener = onUpdateListener;
    }

    @Override
    public void toggleMachineState(boolean isReadyToPick) {
        if (isReadyToPick)
            enable();
        else
            disable();
    }

    /**
     * Called with the first card of a request. If the animation has already ended, this shows the
     * card and re-enables the machine right away. Otherwise it only marks the machine as loaded,
     * and onAnimationFinished shows the card. Example: the animation ends first, then this call
     * opens the dialog.
     */
    protected void onCardLoaded(GachaCardDTO card) {
        gachaCard = card;
        if (updateListener != null) {
            updateListener.onUpdate(this);
        }

        if (cardAnimationFinished) {
            if (callbacks != null)
                callbacks.onMachineFinishLoading();
            machineView.onCardReadyToPick();
            GachaCardDescriptionDialog dialog = GachaCardDescriptionDialog.newInstance(gachaCard, GachaCardDescriptionDialog.CardInAnimation.SLIDE_IN_FROM_TOP);
            dialog.setDismissListener(this);
            dialog.setCallbacks(new GachaCardDescriptionDialog.Callbacks() {
                @Override
                public void needRefreshGachaView() {
                }

                @Override
                public void onCardReplacement(int replacementSlotNumber) {
                }

                @Override
                public void onCloseCardDescription() {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // Pops the new card dialog, added under this tag, with everything above it.
                        activity.getSupportFragmentManager().popBackStack("dialog_machine_new_card", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }

                @Override
                public void onViewReady() {
                    soundManager.play(R.raw.sfx_gatcha_reward);
                }
            });
            ((BaseFragmentActivity) getActivity()).addFragment(dialog, "dialog_machine_new_card", true);

            machineView.enable();
            if (machineView instanceof IGachaMachine) {
                ((IGachaMachine) machineView).onMachineWorkFinished();
            }
            if (callbacks != null) {
                callbacks.onMachineWorkFinished();
            }
        }
        machineLoaded = true;
        // The flag goes into a private preferences file of the same name. It is written only while
        // the fragment is attached, because getActivity is needed.
        if (isAdded())
            getActivity().getSharedPreferences("ALBUM_REFRESH", Context.MODE_PRIVATE).edit().
                    putBoolean("ALBUM_REFRESH", true).apply();
    }

    protected void notifyIfDuplicate(GachaCardDTO card) {
        // Needs a non-null card; a card that is not new counts as one duplicate.
        if (!card.isNew()) callbacks.onDuplicateCardsAdded(1);
    }

    /**
     * Counts the cards not marked new and reports the total once, even when it is 0. For three
     * cards with two not new, it reports 2.
     */
    protected void countDuplicateCards(List<GachaCardDTO> cards) {
        int duplicateCards = 0;
        for (GachaCardDTO card : cards) if (!card.isNew()) duplicateCards++;
        callbacks.onDuplicateCardsAdded(duplicateCards);
    }

    /**
     * Lets the host follow a round: loading, start and end of work, gem balance changes and
     * duplicate counts.
     */
    public interface Callbacks {
        void onAssetsLoaded(GachaMachineFragment gachaMachineFragment);

        void onGemMinishopPurchase(int gems);

        void onMachineFinishLoading();

        void onMachineLoading();

        void onMachinePurchase(int newAmount);

        void onMachineWorkFinished();

        void onMachineWorkStarted();

        void onDuplicateCardsAdded(int qty);
    }

    /**
     * Notified when a card arrives or a request fails, before any change to the machine view.
     */
    public interface OnUpdateListener {
        void onUpdate(GachaMachineFragment fragment);
    }
}
