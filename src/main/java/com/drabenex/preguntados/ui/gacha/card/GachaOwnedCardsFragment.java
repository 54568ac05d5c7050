/*
 * Lists every obtained card that is not already equipped in a three-column grid, and reports the
 * one the user taps to Callbacks.onCardChosen. onViewCreated binds the views, reads the optional
 * slot number argument, creates the adapter and calls afterViews. afterViews sets up the grid and
 * toolbar and then requests the series from the GachaManager. Cached and fresh results both pass
 * through showCards, which filters the cards through buildItems and then either fills the adapter
 * or shows the no-cards layout. A button sends the user to the machine room and finishes the host
 * activity, and onDestroy releases the OrmLite helper.
 */
package com.drabenex.preguntados.ui.gacha.card;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;
import com.drabenex.preguntados.ui.gacha.machines.GachaMachineRoomActivity;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.tools.navigation.NavigationFragment;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GachaOwnedCardsFragment extends NavigationFragment<GachaOwnedCardsFragment.Callbacks> {

    static final String TAG;
    private static String CARD_SLOT_NUMBER_KEY;

    static {
        TAG = "GachaOwnedCardsFragment";
        CARD_SLOT_NUMBER_KEY = "card_slot_number";
    }

    private RecyclerView recyclerView;
    private PreguntadosToolbar toolbar;
    private LinearLayout noCardsLayout;
    FrameLayout loadingLayout;
    private GachaManager gachaManager;
    private GachaOwnedCardsAdapter adapter;

    protected Integer cardSlotNumber;

    private void afterViews() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        toolbar.setTitleSizeInDP(20);
        toolbar.setTitleGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        toolbar.setBackgroundImage(R.drawable.banner_album);
        // Loading starts only after the adapter is attached, so results from either callback land
        // in a list that is already wired up.
        loadSeries();
    }

    private List<RecyclerViewItem> buildItems(final List<GachaSerieDTO> series) {
        List<RecyclerViewItem> result = new ArrayList<>();
        for (GachaSerieDTO serie : series) {
            for (final GachaCardDTO card : serie.getCardCollection()) {
                // Only OBTAINED cards that no slot holds as EQUIPPED become items, and each item's
                // click reports its own card through the fragment's callbacks.
                if (GachaCardStatus.OBTAINED.equals(card.getStatus())
                        && !isCardEquipped(card)) {
                    View.OnClickListener listener = view -> {
                        mCallbacks.onCardChosen(card);
                    };
                    result.add(new GachaOwnedCardsViewItem(card, listener));
                }
            }
        }

        return result;
    }

    private void loadSeries() {
        gachaManager.getGachaSeries(getActivity(), new GachaManager.GachaRequestCallbacks<GachaSerieDTO>() {
            @Override
            public void onGachaRequestCached(List<GachaSerieDTO> series) {
                showCards(series);
            }

            @Override
            public void onGachaRequestReady(List<GachaSerieDTO> series) {
                showCards(series);
            }

            @Override
            public void onGachaRequestError() {
                // Only the loading layout goes; neither the cards nor the no-cards layout shows.
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    private void openMachineRoom() {
        Activity activity = getActivity();
        if (activity != null) {
            // The null check skips navigation when the fragment has no activity. Finishing the
            // activity afterwards closes this screen so the machine room takes its place.
            startActivity(GachaMachineRoomActivity.getIntent(activity, "CHOOSE_YOUR_CARD"));
            activity.finish();
        }
    }

    private void showNoCards() {
        noCardsLayout.setVisibility(View.VISIBLE);
    }

    public static Fragment getInstance(Integer cardSlotNumber) {
        Fragment fragment = new GachaOwnedCardsFragment();

        final Bundle bundle = new Bundle();
        bundle.putInt(CARD_SLOT_NUMBER_KEY, cardSlotNumber);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_gacha_owned_cards_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OpenHelperManager.releaseHelper();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.gacha_owned_cards_recycler_view);
        toolbar = view.findViewById(com.drabenex.ads.R.id.toolbar);
        noCardsLayout = view.findViewById(R.id.no_cards_layout);
        loadingLayout = view.findViewById(R.id.gacha_owned_cards_loading);
        gachaManager = GachaFactory.getGachaManager();
        Bundle bundle = getArguments();
        // cardSlotNumber is left null when the arguments are missing or lack the key.
        if (bundle != null && bundle.containsKey(CARD_SLOT_NUMBER_KEY))
            cardSlotNumber = bundle.getInt(CARD_SLOT_NUMBER_KEY);
        view.findViewById(R.id.gacha_owned_cards_go_to_machines_button).setOnClickListener(view1 -> {
            openMachineRoom();
        });
        // The adapter must exist before afterViews attaches it to the recycler view.
        adapter = new GachaOwnedCardsAdapter(new GachaOwnedCardsViewFactory());
        afterViews();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // A do-nothing Callbacks used in place of real ones, so onCardChosen calls have no effect.
        return dto -> {};
    }

    private void showCards(final List<GachaSerieDTO> series) {
        // Each call builds a new item list from scratch, so a cached result followed by a fresh
        // one is replaced as a whole. The loading layout is hidden in either case.
        List<RecyclerViewItem> items = buildItems(series);
        loadingLayout.setVisibility(View.GONE);
        if (!items.isEmpty()) {
            adapter.setItems(items);
        } else {
            showNoCards();
        }

    }

    private boolean isCardEquipped(final GachaCardDTO card) {
        boolean found = false;
        // Scans the user's slots in order and stops at the first EQUIPPED slot holding an equal
        // card. Example: with slots EMPTY, EQUIPPED with card A and EQUIPPED with card B, card A
        // gives true after two steps, and card C gives false after all three.
        List<GachaCardSlotDTO> myCards = gachaManager.getMyCards();
        Iterator<GachaCardSlotDTO> iterator = myCards.iterator();
        while (iterator.hasNext() && !found) {
            GachaCardSlotDTO slotCard = iterator.next();
            if (GachaCardSlotStatus.EQUIPPED.equals(slotCard.getStatus()) && card.equals(slotCard.getCard())) {
                found = true;
            }
        }
        return found;
    }


    @Override
    public void onToolbarReady(Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        toolbar.setTitle(getResources().getString(R.string.choose_character));
    }

    public interface Callbacks {
        void onCardChosen(GachaCardDTO card);
    }
}
