/*
 * Drives one gacha machine: it binds a GachaMachineDTO and its mapper to a GachaMachineView,
 * spends gems when the machine's button is pushed, asks GachaManager for one card, and shows the
 * result in a GachaCardDescriptionDialog. The card request and the machine animation run side by
 * side. The flags mCardRequestFinished and mCardAnimationFinished let whichever finishes last show
 * the card or restore the machine, re-enable it, and notify Callbacks: onCardReceived or
 * onCardRequestFailed on one side, onAnimationFinished on the other. The host must call
 * setGachaMachineDTO before the view is created, and setCallbacks before any push.
 */
package com.drabenex.preguntados.gacha.machines;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.economy.core.domain.action.gems.DecreaseGems;
import com.drabenex.preguntados.economy.core.domain.action.gems.GetGemsAmount;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.GachaSound;
import com.drabenex.preguntados.gacha.card.GachaCardDescriptionDialog;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.machines.mapper.GachaMachineMapperProvider;
import com.drabenex.preguntados.gacha.machines.mapper.MachineMapper;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineView;
import com.drabenex.preguntados.gacha.machines.view.IGachaMachineEvents;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.ui.shop.minishop2.views.GemsMiniShopFragment;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the view's event interface, so the machine view can report pushes, animation end,
 * info, blocking and gem shortage here. It also implements DismissListener, so closing the card
 * dialog counts duplicates.
 */
public abstract class GachaMachineFragment extends Fragment
        implements IGachaMachineEvents, GachaCardDescriptionDialog.DismissListener {

    public static final String LOG_TAG = "GachaMachineFragment";
    /**
     * Tags under which dialogs are shown. The new-card tag is also the back-stack name that
     * onCloseCardDescription pops.
     */
    private static final String sGemMinishopDialogTag = "dialog_gems_mini_shop";
    private static final String sMachineInfoDialogTag = "dialog_machine_info";
    private static final String sMachineBlockedDialogTag = "dialog_machine_blocked";
    private static final String sMachineNewCardDialogTag = "dialog_machine_new_card";

    private DecreaseGems decreaseGems;
    private GetGemsAmount getGemsAmount;

    protected PreguntadosDataSource preguntadosDataSource;
    protected AnalyticsLogger analyticsLogger;
    protected GachaManager gachaManager;

    /**
     * Every card request asks for exactly this many cards, and addDuplicateCard reports this
     * count.
     */
    private static final int ONE_CARD = 1;
    private GachaCardDTO mCardReceived;
    /**
     * Both flags start true, so the machine counts as idle and enable() works before the first
     * push.
     */
    protected boolean mCardAnimationFinished = true;
    protected boolean mCardRequestFinished = true;
    protected GachaMachineDTO mGachaMachineDTO;
    protected MachineMapper mGachaMachineMapper;
    protected GachaMachineView mMachine;
    protected OnUpdateListener onUpdateListener;
    protected Callbacks mCallbacks;
    /**
     * Set by a failed request and cleared on each push. It tells onAnimationFinished to restore
     * the machine instead of showing a card.
     */
    protected boolean mError = false;

    /**
     * Runs from onViewCreated, so mGachaMachineDTO must already be set; the mapper is derived from
     * it here.
     */
    public void afterViews() {
        mMachine.setListener(this);
        mGachaMachineMapper = GachaMachineMapperProvider.getMachineMapper(mGachaMachineDTO);
        mMachine.bind(mGachaMachineDTO, mGachaMachineMapper);
    }
    public void disable() {
        if (mMachine != null) {
            mMachine.disable();
        }
    }

    /**
     * Re-enabling is refused while a card animation is running, so toggleMachineState(true) during
     * a draw has no effect.
     */
    public void enable() {
        if (mMachine != null) {
            if (isCardAnimationFinished()) {
                mMachine.enable();
            }
        }
    }

    public GachaMachineDTO getGachaMachineDTO() {
        return mGachaMachineDTO;
    }

    public GachaMachineView getGachaMachineView() {
        return mMachine;
    }

    /**
     * Only the product quantity is forwarded to the host, as the stash size.
     */
    public final void forwardGemPurchase(Product product) {
        mCallbacks.onGemMinishopPurchase(product.getQuantity());
    }

    @Override
    public boolean isCardAnimationFinished() {
        return mCardAnimationFinished;
    }

    /**
     * Success path. If the animation has already ended, this is the last step of the draw: it
     * shows the card dialog, re-enables the machine and reports that work has finished. Otherwise
     * it only stores the card, and onAnimationFinished shows it later.
     */
    public void onCardReceived(GachaCardDTO card) {
        mCardReceived = card;

        if (onUpdateListener != null) {
            onUpdateListener.onUpdate(this);
        }

        // onMachineFinishLoading balances the onMachineLoading that onAnimationFinished sent when
        // the animation ended first.
        if (mCardAnimationFinished) {
            if (mCallbacks != null) {
                mCallbacks.onMachineFinishLoading();
            }
            mMachine.onCardReadyToPick();
            GachaCardDescriptionDialog dialog = GachaCardDescriptionDialog.newInstance(mCardReceived, GachaCardDescriptionDialog.CardInAnimation.SLIDE_IN_FROM_TOP);
            dialog.setDismissListener(this);
            dialog.setCallbacks(new GachaCardDescriptionDialog.Callbacks() {
                @Override
                public void onViewReady() {
                    SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_REWARD, GachaMachineFragment::doNothing);
                }

                @Override
                public void onCloseCardDescription() {
                    if (getActivity() != null) {
                        int numberOfFragment = 1;
                        // The flag value 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the
                        // entry named by the tag is popped together with everything above it.
                        getActivity().getSupportFragmentManager().popBackStack(sMachineNewCardDialogTag, numberOfFragment);
                    }
                }

                @Override
                public void onCardReplacement(int cardId) {
                    // Not used
                }

                @Override
                public void needRefreshGachaView() {
                    // Not used
                }
            });
            // The activity can be gone by the time the request returns. When it is present, it
            // must be a BaseFragmentActivity for the cast to succeed.
            if (getActivity() != null) {
                ((BaseFragmentActivity) getActivity()).addFragment(dialog, sMachineNewCardDialogTag, true);
            }
            mMachine.enable();
            if (mMachine instanceof IGachaMachine) {
                ((IGachaMachine) mMachine).onMachineWorkFinished();
            }
            if (mCallbacks != null)
                mCallbacks.onMachineWorkFinished();
        }
        // Set in every case, so an animation that ends later takes the show-card branch of
        // onAnimationFinished.
        mCardRequestFinished = true;
        // Writes a flag into the ALBUM_REFRESH preferences. The isAdded check is needed because
        // requireActivity throws when the fragment is detached.
        if (isAdded())
            requireActivity().getApplicationContext().getSharedPreferences("ALBUM_REFRESH", Context.MODE_PRIVATE).edit().putBoolean("ALBUM_REFRESH", true).apply();
    }


    /**
     * Failure path. mError is set first so that a later onAnimationFinished restores the machine
     * instead of showing a card. The current gem amount is reported whether or not the animation
     * has ended.
     */
    public void onCardRequestFailed() {
        mError = true;
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate(this);
        }
        if (mCardAnimationFinished) {
            mMachine.hideCardInSlot();
            mMachine.restoreMachineState();
            mMachine.enable();
            if (mMachine instanceof IGachaMachine) {
                ((IGachaMachine) mMachine).onMachineWorkFinished();
            }
            if (mCallbacks != null) {
                mCallbacks.onMachineWorkFinished();
                mCallbacks.onMachineFinishLoading();
            }
        }
        if (mCallbacks != null) {
            mCallbacks.onMachinePurchase(getGemsAmount.execute());
        }
        mCardRequestFinished = true;
    }

    /**
     * Shows a long toast and then follows the same path as a failed request.
     */
    public void showOperationError() {
        Toast.makeText(getActivity(), getString(R.string.operation_not_completed), Toast.LENGTH_LONG).show();
        onCardRequestFailed();
    }

    /**
     * Only cards that are not new count as duplicates. mCallbacks must be set before this runs.
     */
    public void addDuplicateCard(GachaCardDTO card) {
        if (!card.isNew()) {
            mCallbacks.onDuplicateCardsAdded(ONE_CARD);
        }
    }

    /**
     * Example: three cards, two of them not new, reports 2. An empty list reports 0, and the
     * callback still fires.
     */
    public void addDuplicateCards(List<GachaCardDTO> cards) {
        int dupCards = 0;
        for (GachaCardDTO card : cards) {
            if (!card.isNew()) {
                ++dupCards;
            }
        }
        mCallbacks.onDuplicateCardsAdded(dupCards);
    }

    /**
     * Animation-end path. If the request is done, it shows the card or restores the machine
     * depending on mError, then re-enables the machine. If the request is still pending, it only
     * reports onMachineLoading and leaves the rest to the request handlers.
     */
    @Override
    public void onAnimationFinished() {
        if (mCardRequestFinished) {
            if (!mError) {
                GachaCardDescriptionDialog dialog = GachaCardDescriptionDialog.newInstance(mCardReceived, GachaCardDescriptionDialog.CardInAnimation.SLIDE_IN_FROM_TOP);
                dialog.setDismissListener(this);
                dialog.setCallbacks(new GachaCardDescriptionDialog.Callbacks() {
                    @Override
                    public void onViewReady() {
                        SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_REWARD, GachaMachineFragment::doNothing);
                    }

                    @Override
                    public void onCloseCardDescription() {
                        if (getActivity() != null) {
                            int numberOfFragment = 1;
                            getActivity().getSupportFragmentManager().popBackStack(sMachineNewCardDialogTag, numberOfFragment);
                        }
                    }

                    @Override
                    public void onCardReplacement(int cardId) {
                        // Not used
                    }

                    @Override
                    public void needRefreshGachaView() {
                        // Not used
                    }
                });
                ((BaseFragmentActivity) getActivity()).addFragment(dialog, sMachineNewCardDialogTag, true);

                mMachine.onCardReadyToPick();
            } else {
                mMachine.restoreMachineState();
            }
            mMachine.enable();
            if (mCallbacks != null) {
                mCallbacks.onMachineWorkFinished();
            }
        } else if (mCallbacks != null) {
            mCallbacks.onMachineLoading();
        }
        // Set after the branch, so a request that finishes later sees the animation as done and
        // finishes the draw itself.
        mCardAnimationFinished = true;
    }

    /**
     * The sound-finished callback must return Kotlin Unit; this one does nothing.
     */
    private static Unit doNothing() {
        return Unit.INSTANCE;
    }

    @Override
    public void onAssetsLoaded() {
        if (mCallbacks != null) {
            mCallbacks.onAssetsLoaded(this);
        }
    }

    /**
     * The machine is disabled and the flags are reset before any charge, so both the request and
     * the animation must finish again before a result shows. Gems are deducted and the balance
     * reported only inside the callbacks check.
     */
    @Override
    public void onButtonPushed(int price) {
        mMachine.disable();
        mCallbacks.onMachineWorkStarted();

        if (mMachine instanceof IGachaMachine) {
            ((IGachaMachine) mMachine).onMachineWorkStarted();
        }

        mCardRequestFinished = false;
        mCardAnimationFinished = false;
        mError = false;

        if (mCallbacks != null) {
            decreaseGems.execute(price, "gacha_purchase");
            mCallbacks.onMachinePurchase(getGemsAmount.execute());
        }
    }

    /**
     * Dependencies come from providers here, so they exist before onViewCreated and before any
     * button push.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decreaseGems = GemsInstanceProvider.provideDecreaseGems();
        getGemsAmount = GemsInstanceProvider.provideGetGemsAmount();
        preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        analyticsLogger = AnalyticsLogger.getInstance();
        gachaManager = GachaFactory.getGachaManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ORMLite helper reference that OpenHelperManager keeps.
        OpenHelperManager.releaseHelper();
    }

    @Override
    public void onDismissed() {
        addDuplicateCard(mCardReceived);
    }

    @Override
    public void onInfoButtonPushed() {
        // The dialog receives the machine's DTO and the mapper built in afterViews.
        GachaMachineInfoDialog.newInstance(mGachaMachineDTO, mGachaMachineMapper)
                .show(getFragmentManager(), sMachineInfoDialogTag);
    }

    @Override
    public void onMachineBlocked() {
        GachaMachineBlockedDialog.newInstance(mGachaMachineMapper)
                .show(getFragmentManager(), sMachineBlockedDialogTag);
    }

    @Override
    public void onNotEnoughGems() {
        GemsMiniShopFragment minishop = MiniShopFactory.getGemsMiniShop();
        // A purchase in the mini shop is passed to the host through forwardGemPurchase.
        minishop.setOnPurchaseListener((e) -> forwardGemPurchase(e));
        minishop.show(getFragmentManager(), sGemMinishopDialogTag);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mMachine must be found before afterViews binds and listens to it.
        mMachine = (GachaMachineView) view.findViewById(R.id.gacha_machine);
        afterViews();
    }

    /**
     * Requests ONE_CARD cards. An empty result counts as a failure, and only the first card of the
     * list is used.
     */
    @Override
    public void requestCard() {
        gachaManager.getCardsFromMachine(mGachaMachineDTO, getActivity(), new GachaManager.GachaMachineCardsCallback() {
            @Override
            public void onCardsReadyToShow(List<GachaCardDTO> cards) {
                if (cards.isEmpty()) {
                    onCardRequestFailed();
                } else {
                    onCardReceived(cards.get(0));
                }
            }

            @Override
            public void onCardsRequestError(Throwable ex) {
                onCardRequestFailed();
            }
        }, ONE_CARD);
    }

    public void setCallbacks(Callbacks cb) {
        mCallbacks = cb;
    }

    /**
     * Must be called before the view is created, because afterViews reads the DTO.
     */
    public void setGachaMachineDTO(GachaMachineDTO dto) {
        mGachaMachineDTO = dto;
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.onUpdateListener = listener;
    }

    /**
     * Maps the flag onto enable() or disable(), so enabling still waits for the card animation to
     * finish.
     */
    @Override
    public void toggleMachineState(boolean enable) {
        if (enable) {
            enable();
        } else {
            disable();
        }
    }

    /**
     * Host notifications for one draw: WorkStarted on a push, Loading when the animation ends
     * before the card arrives, FinishLoading once the result is in, WorkFinished when the machine
     * is usable again. onMachinePurchase carries the gem balance.
     */
    public interface Callbacks {
        void onAssetsLoaded(GachaMachineFragment machine);

        void onDuplicateCardsAdded(int cards);

        void onGemMinishopPurchase(int stash);

        void onMachineFinishLoading();

        void onMachineLoading();

        void onMachinePurchase(int gems);

        void onMachineWorkFinished();

        void onMachineWorkStarted();
    }

    /**
     * Fired as soon as a request result arrives, whether success or failure, before the machine
     * view is updated.
     */
    public interface OnUpdateListener {
        void onUpdate(GachaMachineFragment fragment);
    }

}
