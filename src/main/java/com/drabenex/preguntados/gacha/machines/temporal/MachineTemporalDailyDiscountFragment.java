/*
 * Shows the temporal machine's daily discount layout and reports a tap on its close button to the
 * host through Callbacks.onCloseDiscount. The close-button listener and the persistence manager
 * are set up in onViewCreated, once the inflated view exists.
 */
package com.drabenex.preguntados.gacha.machines.temporal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.ui.widget.holeview.HolesFragment;

public class MachineTemporalDailyDiscountFragment extends HolesFragment<MachineTemporalDailyDiscountFragment.Callbacks> {

    public interface Callbacks {
        void onCloseDiscount();
    }

    protected DtoPersistenceManager mDtoPersistenceManager;

    @Override
    public Callbacks getDummyCallbacks() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_temporal_machine_daily_discount, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDtoPersistenceManager = DtoPersistenceManagerInstanceProvider.provide();
        view.findViewById(R.id.daily_discount_close_button).setOnClickListener(this::onCloseButtonTapped);
    }

    /**
     * The method reference's target. It delegates to the public onCloseButtonClicked, so the close
     * path can also run without a view argument.
     */
    private void onCloseButtonTapped(View v) {
        onCloseButtonClicked();
    }

    public void onCloseButtonClicked() {
        mCallbacks.onCloseDiscount();
    }
}
