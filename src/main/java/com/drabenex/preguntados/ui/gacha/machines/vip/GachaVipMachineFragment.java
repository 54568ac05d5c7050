/*
 * Hosts the VIP machine and acts as its presenter's view. newInstance stores the machine in the
 * arguments. onCreate reads it back into the inherited machine field and then builds the presenter
 * with the claim action, this fragment, the inherited manager, analytics and a card factory. A
 * card request from the base fragment goes to the presenter. The presenter's answers come back
 * here: the card goes to the base fragment's onCardLoaded, the price goes to the VIP machine view,
 * and an error ends the machine's work.
 */
package com.drabenex.preguntados.ui.gacha.machines.vip;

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
import com.drabenex.preguntados.gacha.machines.infrastructure.action.GachaMachinesActionsFactory;
import com.drabenex.preguntados.gacha.machines.vip.GachaVipMachineInfoDialog;
import com.drabenex.preguntados.ui.gacha.machines.GachaMachineFragment;

public class GachaVipMachineFragment extends GachaMachineFragment implements GachaVipMachineContract.View {

    private GachaVipMachineContract.Presenter presenter;
    private GachaVipMachineInfoDialog infoDialog;

    private void loadMachineFromArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The key must match the one newInstance writes. Without arguments, the inherited
            // field is left as it was.
            gachaMachineDTO = (GachaMachineDTO)args.getSerializable("GACHA_MACHINE_KEY");
        }
    }

    public static GachaVipMachineFragment newInstance(GachaMachineDTO machine) {
        GachaVipMachineFragment fragment = new GachaVipMachineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("GACHA_MACHINE_KEY", machine);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void cardReadyToPick(GachaCardDTO card) {
        super.onCardLoaded(card);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the presenter is built, because the presenter keeps the machine
        // reference it is given.
        loadMachineFromArguments();
        presenter = new GachaVipMachinePresenter(
                GachaMachinesActionsFactory.createClaimVipCard(),
                this,
                gachaManager,
                gachaMachineDTO,
                new PreguntadosAnalytics(getActivity()),
                new GachaCardDtoFactory());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gacha_vip_machine, container, false);
    }

    @Override
    public void onInfoButtonPushed() {
        // A new dialog is shown only when none exists or the last one is not visible, so repeated
        // taps while it is open don't stack copies.
        if (infoDialog == null || !infoDialog.isVisible()) {
            infoDialog = GachaVipMachineInfoDialog.newInstance();
            infoDialog.show(getFragmentManager(), GachaVipMachineInfoDialog.class.getSimpleName());
        }
    }

    @Override
    public void requestCard() {
        presenter.handlePushCard();
    }

    /**
     * This relies on the inherited machineView being a GachaVipMachineView; any other type throws
     * ClassCastException.
     */
    @Override
    public void showCardPrice(int price) {
        ((GachaVipMachineView)machineView).showPrice(price);
    }

    @Override
    public void showErrorGettingCard() {
        // A failed claim goes to finishMachineWork, and no card reaches onCardLoaded.
        finishMachineWork();
    }

}
