/*
 * Shows one page of cards in a machine's info pager. getNewFragment stores the list in the
 * arguments bundle, onCreateView reads it back, and onViewCreated hands it to a
 * GachaMachineInfoCardsView.
 */
package com.drabenex.preguntados.ui.gacha.machines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.ui.gacha.machines.view.GachaMachineInfoCardsView;

import java.util.ArrayList;
import java.util.List;

public class GachaMachineInfoCardsFragment extends Fragment {
    protected List<GachaCardDTO> cards;
    private GachaMachineInfoCardsView cardsView;

    private void loadCards() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Unchecked cast of the list written by getNewFragment. Without arguments, cards stays
            // null and that null is what gets bound.
            cards = (List<GachaCardDTO>) arguments.getSerializable("GACHA_CARDS_KEY");
        }
    }

    /**
     * Takes an ArrayList so the list can be stored as a Serializable argument and restored with
     * the fragment.
     */
    public static Fragment getNewFragment(ArrayList<GachaCardDTO> cards1) {
        Fragment fragment = new GachaMachineInfoCardsFragment();
        Bundle args = new Bundle();
        args.putSerializable("GACHA_CARDS_KEY", cards1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gacha_machine_info_cards, container, false);
        // Read here so that cards is set before onViewCreated binds it.
        loadCards();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardsView = view.findViewById(R.id.gacha_machine_info_cards);
        cardsView.bind(cards);
    }
}
