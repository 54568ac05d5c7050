/*
 * Shows the VIP gacha machine screen. newInstance puts the machine DTO in the arguments bundle,
 * and onCreate reads it back into the inherited mGachaMachineDTO. onCreate then builds a presenter
 * from the claim action, the inherited gachaManager, analytics and a card DTO factory. A card
 * request goes to the presenter, which answers through showCardPrice, cardReadyToPick or
 * showErrorGettingCard. Those answers are forwarded to the VIP machine view or to the base class's
 * card handling.
 */
package com.drabenex.preguntados.gacha.machines.vip;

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
import com.drabenex.preguntados.gacha.datasource.GachaCardDtoFactory;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.machines.GachaMachineFragment;
import com.drabenex.preguntados.gacha.machines.infrastructure.action.GachaMachinesActionsFactory;

public class GachaVipMachineFragment extends GachaMachineFragment implements GachaVipMachineContract.View {

    /**
     * Bundle key used by newInstance to store the serialized machine and by
     * loadMachineFromArguments to read it back.
     */
    private static final String GACHA_MACHINE_KEY = "GACHA_MACHINE_KEY";
    /**
     * Holds the last dialog shown, so a repeat tap while it is still visible does not stack a
     * second copy.
     */
    private GachaVipMachineInfoDialog infoDialog;
    private GachaVipMachineContract.Presenter presenter;

    public static GachaVipMachineFragment newInstance(GachaMachineDTO gachaMachine) {
        GachaVipMachineFragment fragment = new GachaVipMachineFragment();

        Bundle args = new Bundle();
        args.putSerializable(GACHA_MACHINE_KEY, gachaMachine);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * When there is no arguments bundle, mGachaMachineDTO keeps whatever value it already had.
     */
    private void loadMachineFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mGachaMachineDTO = (GachaMachineDTO) arguments.getSerializable(GACHA_MACHINE_KEY);
        }
    }

    @Override
    public void cardReadyToPick(GachaCardDTO gachaCard) {
        super.onCardReceived(gachaCard);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the presenter is built, because the presenter receives the DTO
        // reference at construction time.
        loadMachineFromArguments();
        presenter = new GachaVipMachinePresenter(GachaMachinesActionsFactory.createClaimVipCard(),
                this, gachaManager, this.mGachaMachineDTO,
                new PreguntadosAnalytics(getActivity()), new GachaCardDtoFactory());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gacha_vip_machine,
                container, false);
    }

    @Override
    public void onInfoButtonPushed() {
        // A new dialog is created only if none has been shown yet or the previous one is no longer
        // visible.
        if(infoDialog == null || !infoDialog.isVisible()) {
            infoDialog = GachaVipMachineInfoDialog.newInstance();
            infoDialog.show(getFragmentManager(), GachaVipMachineInfoDialog.class.getSimpleName());
        }
    }

    @Override
    public void requestCard() {
        presenter.handlePushCard();
    }

    /**
     * Casts the inherited mMachine to GachaVipMachineView, so that field must hold the VIP view
     * when the presenter reports a price.
     */
    @Override
    public void showCardPrice(int price) {
        ((GachaVipMachineView) mMachine).showPrice(price);
    }

    @Override
    public void showErrorGettingCard() {
        super.onCardRequestFailed();
    }
}
