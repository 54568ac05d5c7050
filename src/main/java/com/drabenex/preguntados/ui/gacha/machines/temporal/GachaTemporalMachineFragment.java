/*
 * Fragment for a time-limited gacha machine that can be extended by paying coins once it times
 * out. The arguments carry the machine DTO and a request time. onViewCreated first builds
 * analytics and the coin get/spend actions, then binds the view with a mapper and that request
 * time. Extending runs in this order: the view's extend button calls onExtendButtonClicked, which
 * opens a confirmation dialog. Accepting checks the coin balance and either asks the manager for
 * the extension or opens the coin mini shop. On success the price is spent, the DTO is replaced
 * and the view is updated; an error shows a toast.
 */
package com.drabenex.preguntados.ui.gacha.machines.temporal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.ui.gacha.machines.GachaMachineFragment;
import com.drabenex.preguntados.ui.gacha.machines.mapper.GachaMachineMapperProvider;
import com.drabenex.preguntados.ui.gacha.machines.view.GachaTemporalMachineEvents;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

public class GachaTemporalMachineFragment extends GachaMachineFragment
        implements GachaManager.GachaMachineExtensionCallbacks, GachaTemporalMachineEvents, AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {
    /**
     * Passed through to the view, where it is subtracted from server time to age the machine's
     * countdown values.
     */
    protected long requestTime;
    private PreguntadosAnalytics analytics;
    private GetCoins getCoins;
    private SpendCoins spendCoins;

    public static GachaMachineFragment getNewFragment(final GachaMachineDTO gachaMachineDTO, final long requestTime) {
        GachaTemporalMachineFragment gachaMachineFragment = new GachaTemporalMachineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gacha_machine_key", gachaMachineDTO);
        bundle.putLong("request_time_key", requestTime);
        gachaMachineFragment.setArguments(bundle);
        return gachaMachineFragment;
    }

    /**
     * Clears a pending discount on the view before the base class handles the card, so the
     * discount period starts counting again.
     */
    @Override
    protected void onCardLoaded(GachaCardDTO card) {
        if (gachaMachineDTO.isDiscountReady()) {
            ((GachaTemporalMachineView) machineView).onDiscountConsumed();
        }

        super.onCardLoaded(card);
    }

    /**
     * Must run before afterViews and before any extension callback, since these use the coin
     * actions and analytics.
     */
    protected void afterInject() {
        analytics = new PreguntadosAnalytics(getActivity());
        getCoins = CoinsEconomyFactory.createGetCoins();
        spendCoins = CoinsEconomyFactory.createSpendCoins("gacha");
    }

    @Override
    public void afterViews() {
        machineView.setListener(this);

        // The mapper is chosen from the current DTO and handed to the view together with
        // requestTime.
        machineMapper = GachaMachineMapperProvider.getMachineMapper(gachaMachineDTO);

        ((GachaTemporalMachineView) machineView).bind(gachaMachineDTO, machineMapper, requestTime);
    }

    @Override
    public void onAccept(Bundle bundle) {
        // blockingSingle waits on the calling thread until the coin balance is emitted.
        Coins coins = getCoins.execute().blockingSingle();
        // Compares against the full unlock price; an extension is requested only if the balance
        // covers it.
        if (coins.hasCoinsToPay(gachaMachineDTO.getPriceToUnlock())) {
            gachaManager.requestGachaMachineExtension(getActivity(), gachaMachineDTO.getId(), this);
        } else {
            // Not enough coins: the coin mini shop opens instead, and no extension is requested.
            MiniShopFactory.getCoinsMiniShop().show(getChildFragmentManager(), "coin_minishop");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_gacha_temporal_machine, container, false);
        readArguments();
        return result;
    }

    @Override
    public void onDestroy() {
        // Stops the view's countdown timer when the fragment is destroyed.
        super.onDestroy();
        ((GachaTemporalMachineView) machineView).stopTimer();
    }

    @Override
    public void onExtendButtonClicked() {
        // The tag check keeps repeated taps from stacking a second confirmation dialog.
        if (getFragmentManager().findFragmentByTag("extend_confirmation") == null) {
            String message = getString(R.string.are_you_sure_extend, gachaMachineDTO.getPriceToUnlock());
            String accept = getString(R.string.accept);
            String cancel = getString(R.string.cancel);

            AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(message, accept, cancel, false);
            // Targeting this fragment routes the dialog's result to onAccept or onCancel.
            dialog.setTargetFragment(this, 1);
            dialog.show(getFragmentManager(), "extend_confirmation");
        }
    }

    @Override
    public void onInfoButtonPushed() {
        super.onInfoButtonPushed();

        // Uses a fixed label instead of the machine name.
        analytics.trackSamplingViewGachaHelp("machine_temporary");
    }

    @Override
    public void onMachineExtensionError() {
        final String errorText = getString(R.string.operation_not_completed);
        Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMachineExtensionSuccess(GachaMachineDTO extendedMachine) {
        // Spends the price from the current DTO before it is replaced by the extended one.
        spendCoins.execute(gachaMachineDTO.getPriceToUnlock());
        setGachaMachineDTO(extendedMachine);
        ((GachaTemporalMachineView) machineView).onMachineExtended(extendedMachine);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: afterViews binds the view using state that afterInject and readArguments
        // have already set up.
        afterInject();
        afterViews();
    }

    /**
     * Cancelling the extension dialog does nothing.
     */
    @Override
    public void onCancel(Bundle bundle) {
    }

    private void readArguments() {
        final Bundle arguments = getArguments();

        if (arguments != null) {
            // Keys match getNewFragment; without arguments, requestTime stays 0.
            requestTime = arguments.getLong("request_time_key");
            gachaMachineDTO = (GachaMachineDTO) arguments.getSerializable("gacha_machine_key");
        }
    }
}
