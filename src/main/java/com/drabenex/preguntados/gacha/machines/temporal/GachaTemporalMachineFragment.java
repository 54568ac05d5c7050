/*
 * Runs a temporary gacha machine screen that can be extended by paying coins. The arguments carry
 * the machine DTO and a request time, which onCreateView reads. onViewCreated then creates the
 * analytics and coin actions and binds the GachaTemporalMachineView with a mapper and that time.
 * Accepting the extend confirmation checks the coin balance, then either asks gachaManager for an
 * extension or opens the coin mini-shop. On success, coins are spent and the new DTO is passed to
 * the view. The casts assume mMachine is a GachaTemporalMachineView.
 */
package com.drabenex.preguntados.gacha.machines.temporal;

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
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.machines.GachaMachineFragment;
import com.drabenex.preguntados.gacha.machines.mapper.GachaMachineMapperProvider;
import com.drabenex.preguntados.gacha.machines.view.GachaTemporalMachineEvents;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

public class GachaTemporalMachineFragment extends GachaMachineFragment
        implements GachaManager.GachaMachineExtensionCallbacks, GachaTemporalMachineEvents,
        AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    private static final String REQUEST_TIME_KEY = "request_time_key";

    private static final String GACHA_MACHINE_KEY = "gacha_machine_key";

    private static final String sExtendConfirmationDialogTag = "extend_confirmation";

    private static final String sCoinMiniShopDialogTag = "coin_minishop";

    /**
     * Source label passed to the SpendCoins factory.
     */
    private static final String GACHA_COINS_SOURCE = "gacha";

    private GetCoins getCoins;

    private SpendCoins spendCoins;

    /**
     * Request time from the arguments, handed to the view in bind; Bundle.getLong yields 0 when
     * the key is absent.
     */
    protected long mMachineRequestTime;

    private PreguntadosAnalytics mPreguntadosAnalytics;

    public static GachaMachineFragment getNewFragment(GachaMachineDTO machineDTO, long requestTime) {

        GachaTemporalMachineFragment fragment = new GachaTemporalMachineFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable(GACHA_MACHINE_KEY, machineDTO);
        arguments.putLong(REQUEST_TIME_KEY, requestTime);

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Creates the collaborators; onViewCreated calls it before afterViews.
     */
    public void afterInject() {
        mPreguntadosAnalytics = new PreguntadosAnalytics(getActivity());
        getCoins = CoinsEconomyFactory.createGetCoins();
        spendCoins = CoinsEconomyFactory.createSpendCoins(GACHA_COINS_SOURCE);
    }

    @Override
    public void afterViews() {
        mMachine.setListener(this);
        // The mapper is chosen from the current DTO and given to the view together with the
        // request time.
        mGachaMachineMapper = GachaMachineMapperProvider.getMachineMapper(mGachaMachineDTO);
        ((GachaTemporalMachineView) mMachine).bind(mGachaMachineDTO, mGachaMachineMapper, mMachineRequestTime);
    }

    @Override
    public void onCardReceived(GachaCardDTO receivedCard) {

        // When a discount is ready, the view is told the discount is used before the base class
        // handles the card.
        if (mGachaMachineDTO.isDiscountReady()) {
            ((GachaTemporalMachineView) mMachine).onDiscountConsumed();
        }
        super.onCardReceived(receivedCard);
    }

    public final void loadMachineArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mMachineRequestTime = arguments.getLong(REQUEST_TIME_KEY);
            mGachaMachineDTO = (GachaMachineDTO) arguments.getSerializable(GACHA_MACHINE_KEY);
        }
    }

    @Override
    public void onAccept(Bundle extras) {

        // blockingSingle waits on the calling thread until the coin balance is emitted.
        Coins coins = getCoins.execute().blockingSingle();
        // The extension is requested only if the balance covers the unlock price; otherwise the
        // coin mini-shop opens instead.
        if (coins.hasCoinsToPay(mGachaMachineDTO.getPriceToUnlock())) {
            gachaManager.requestGachaMachineExtension(getActivity(), mGachaMachineDTO.getId(), GachaTemporalMachineFragment.this);
        } else {
            MiniShopFactory.getCoinsMiniShop().show(getChildFragmentManager(), sCoinMiniShopDialogTag);
        }
    }

    @Override
    public void onCancel(Bundle extras) {
        //do nothing
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gacha_temporal_machine, container, false);
        loadMachineArguments();
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the view's timer when the fragment is destroyed.
        super.onDestroy();
        ((GachaTemporalMachineView) mMachine).stopTimer();
    }

    @Override
    public void onExtendButtonClicked() {

        // The tag lookup stops repeated taps from stacking several confirmation dialogs.
        if (getFragmentManager().findFragmentByTag(sExtendConfirmationDialogTag) == null) {

            AcceptCancelDialogFragment dialog
                    = AcceptCancelDialogFragment.newFragment(
                    getString(R.string.are_you_sure_extend, mGachaMachineDTO.getPriceToUnlock()),
                    getString(R.string.accept),
                    getString(R.string.cancel),
                    false);

            // Makes this fragment the dialog's target, with request code 1; the fragment
            // implements the dialog's accept/cancel listener.
            dialog.setTargetFragment(this, 1);
            dialog.show(getFragmentManager(), sExtendConfirmationDialogTag);
        }
    }

    @Override
    public void onInfoButtonPushed() {
        super.onInfoButtonPushed();
        // Uses a fixed label instead of the machine name, unlike the normal machine.
        mPreguntadosAnalytics.trackSamplingViewGachaHelp("machine_temporary");
    }

    @Override
    public void onMachineExtensionError() {
        Toast.makeText(getActivity(), getString(R.string.operation_not_completed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMachineExtensionSuccess(GachaMachineDTO machine) {

        // Coins are spent only after the extension succeeds, using the price from the old DTO
        // before setGachaMachineDTO replaces it.
        spendCoins.execute(mGachaMachineDTO.getPriceToUnlock());
        setGachaMachineDTO(machine);
        ((GachaTemporalMachineView) mMachine).onMachineExtended(machine);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: afterViews binds using the DTO loaded in onCreateView and the
        // collaborators created by afterInject.
        afterInject();
        afterViews();
    }
}
