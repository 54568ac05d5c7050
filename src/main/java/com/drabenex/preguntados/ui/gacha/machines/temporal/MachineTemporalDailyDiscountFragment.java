/*
 * Shows the temporal machine's daily discount panel, whose close button reports to the host
 * through Callbacks.onCloseDiscount. A persistence manager is fetched from its provider once the
 * view exists.
 */
package com.drabenex.preguntados.ui.gacha.machines.temporal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.ui.widget.holeview.HolesFragment;

public class MachineTemporalDailyDiscountFragment extends HolesFragment<MachineTemporalDailyDiscountFragment.Callbacks> {

    protected DtoPersistanceManager persistenceManager;

    @Override
    public Callbacks getDummyCallbacks() {
        return null;
    }

    /**
     * Calls mCallbacks, inherited from HolesFragment, with no null check.
     */
    protected void onCloseButtonClicked() {
        mCallbacks.onCloseDiscount();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_temporal_machine_daily_discount, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fetched in onViewCreated, so it is unset before the view exists.
        persistenceManager = DtoPersistenceManagerInstanceProvider.provide();

        // Taps on the close button go through onCloseButtonClicked to the host's onCloseDiscount.
        view.findViewById(R.id.daily_discount_close_button).setOnClickListener(view1 -> onCloseButtonClicked());
    }

    public interface Callbacks {
        void onCloseDiscount();
    }
}
