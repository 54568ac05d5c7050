/*
 * Shows a list of gacha cards inside a GachaMachineInfoCardsView. getNewFragment stores the list
 * in the fragment arguments, onCreateView reads it back, and onViewCreated binds it to the view.
 * Keeping the list in the arguments lets the framework restore it when the fragment is recreated.
 */
package com.drabenex.preguntados.gacha.machines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineInfoCardsView;

import java.util.ArrayList;
import java.util.List;

public class GachaMachineInfoCardsFragment extends Fragment {

    private static final String GACHA_CARDS_KEY = "GACHA_CARDS_KEY";

    protected List<GachaCardDTO> mCardList;
    private GachaMachineInfoCardsView cards;

    /**
     * Takes an ArrayList because putSerializable needs a Serializable object, which the List
     * interface does not guarantee but ArrayList is.
     */
    public static Fragment getNewFragment(ArrayList<GachaCardDTO> cardsForCategory) {
        GachaMachineInfoCardsFragment fragment = new GachaMachineInfoCardsFragment();
        Bundle args = new Bundle();
        args.putSerializable(GACHA_CARDS_KEY, cardsForCategory);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast is unchecked. Without arguments, mCardList stays null and that null is what gets
     * bound.
     */
    private void loadCardList() {
        Bundle args = getArguments();
        if (args != null) {
            mCardList = (List<GachaCardDTO>) args.getSerializable(GACHA_CARDS_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gacha_machine_info_cards, container, false);
        // Read here because onViewCreated, which runs next, binds the list.
        loadCardList();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cards = (GachaMachineInfoCardsView) view.findViewById(R.id.gacha_machine_info_cards);
        // Binds whatever loadCardList left in mCardList, including null when no arguments were
        // given.
        cards.bind(mCardList);
    }

}
