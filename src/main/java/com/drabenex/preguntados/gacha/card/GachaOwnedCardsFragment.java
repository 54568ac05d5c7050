/*
 * Shows, in a three-column grid, the gacha cards the user has obtained but not equipped in a slot,
 * and reports the tapped card to the host's callbacks. onViewCreated binds the views, reads the
 * optional slot number, creates the adapter and calls afterViews, which sets up the grid and
 * toolbar and requests the card series. Both cached and fresh series results go through
 * displayCards. displayCards filters cards through buildOwnedCardItems and isCardEquipped, hides
 * the spinner and shows the empty-state layout when no card is left. The empty-state button opens
 * the machine room and finishes the current activity.
 */
package com.drabenex.preguntados.gacha.card;

import android.app.Activity;
import android.content.Intent;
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
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.preguntados.widgets.PreguntadosToolbar;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.utils.Logger;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GachaOwnedCardsFragment extends NavigationFragment<GachaOwnedCardsFragment.Callbacks> {

    private static final String LOG_TAG = "GachaOwnedCardsFragment";

    /**
     * Stays null unless the fragment's arguments hold the slot key; set only in onViewCreated.
     */
    protected Integer cardSlotNumber;
    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onCardChosen(GachaCardDTO card){
            }
        };
    }
    private RecyclerView mRecyclerView;
    private GachaOwnedCardsAdapter mAdapter;
    private PreguntadosToolbar mPreguntadosToolbar;
    private LinearLayout mNoCardsLayout;
    private FrameLayout mCardsProgressBar;

    /**
     * getInstance writes this key and onViewCreated reads it, so both must use the same name.
     */
    private static String CARD_SLOT_NUMBER_KEY = "card_slot_number";

    private GachaManager gachaManager;

    /**
     * Must run after onViewCreated has assigned mAdapter and gachaManager: setAdapter needs the
     * adapter, and loadGachaSeries uses the manager.
     */
    private void afterViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);

        mPreguntadosToolbar.setTitleSizeInDP(20);
        mPreguntadosToolbar.setTitleGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mPreguntadosToolbar.setBackgroundImage(R.drawable.banner_album);
        loadGachaSeries();
    }

    /**
     * putInt takes an int, so a null slotNumber is auto-unboxed and throws NullPointerException
     * here.
     */
    public static Fragment getInstance(Integer slotNumber) {
        Fragment fragment = new GachaOwnedCardsFragment();
        Bundle args = new Bundle();
        args.putInt(CARD_SLOT_NUMBER_KEY, slotNumber);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onToolbarReady(Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        toolbar.setTitle(getResources().getString(R.string.choose_character));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_gacha_owned_cards_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ORMLite open-helper reference when the fragment is destroyed, not when its
        // view is.
        OpenHelperManager.releaseHelper();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.gacha_owned_cards_recycler_view);
        mPreguntadosToolbar = view.findViewById(R.id.toolbar);
        mNoCardsLayout = view.findViewById(R.id.no_cards_layout);
        mCardsProgressBar = view.findViewById(R.id.gacha_owned_cards_loading);

        // Assigned before afterViews, which calls loadGachaSeries and so needs the manager.
        gachaManager = GachaFactory.getGachaManager();

        Bundle arguments = getArguments();
        // The containsKey check keeps cardSlotNumber null when no slot was passed, instead of
        // getInt's default of 0.
        if(arguments != null && arguments.containsKey(CARD_SLOT_NUMBER_KEY)) {
            cardSlotNumber = arguments.getInt(CARD_SLOT_NUMBER_KEY);
        }
        view.findViewById(R.id.gacha_owned_cards_go_to_machines_button).setOnClickListener(this::onGoToMachinesClicked);
        mAdapter = new GachaOwnedCardsAdapter(new GachaOwnedCardsViewFactory());
        afterViews();
    }

    private void onGoToMachinesClicked(View v) {
        openMachineRoom();
    }

    /**
     * The cached and the ready results both call displayCards, so the grid may be rebuilt twice;
     * each call replaces the adapter's items. On error only the spinner is hidden, and the
     * empty-state layout keeps its current visibility.
     */
    public final void loadGachaSeries() {
        gachaManager.getGachaSeries(getActivity(), new GachaManager.GachaRequestCallbacks<GachaSerieDTO>() {

            @Override
            public void onGachaRequestCached(List<GachaSerieDTO> gachaSerieList) {
                displayCards(gachaSerieList);
            }

            @Override
            public void onGachaRequestReady(List<GachaSerieDTO> gachaSerieList) {
                displayCards(gachaSerieList);
            }

            @Override
            public void onGachaRequestError() {
                mCardsProgressBar.setVisibility(View.GONE);
                Logger.e(LOG_TAG, "Ocurrio un error obteniendo las cartas del usuario");
            }
        });
    }

    /**
     * Does nothing when the fragment is detached and getActivity returns null. Finishing the
     * activity after starting the machine room means pressing back does not return here.
     */
    public final void openMachineRoom() {
        Activity activity = getActivity();

        if (activity != null) {
            Intent intent = GachaMachineRoomActivity.getIntent(activity, "CHOOSE_YOUR_CARD");
            startActivity(intent);

            activity.finish();
        }
    }

    /**
     * Walks the series in order and keeps a card only if its status is OBTAINED and no equipped
     * slot holds it. Example: one series with three cards, two of them obtained and one of those
     * equipped, gives one item. isCardEquipped fetches the slot list again for each obtained card.
     */
    public final List<RecyclerViewItem> buildOwnedCardItems(List<GachaSerieDTO> gachaSeries) {

        List<RecyclerViewItem> items = new ArrayList<>();
        for (GachaSerieDTO gachaSerie : gachaSeries) {
            List<GachaCardDTO> cardsList = gachaSerie.getCardCollection();
            for (final GachaCardDTO card : cardsList) {
                if (GachaCardStatus.OBTAINED.equals(card.getStatus()) && !isCardEquipped(card)) {
                    // The lambda captures this card, so a tap always reports the card the item was
                    // built from.
                    View.OnClickListener onClickListener = v -> onCardClicked(card, v);
                    GachaOwnedCardsViewItem viewItem = new GachaOwnedCardsViewItem(card, onClickListener);
                    items.add(viewItem);
                }
            }
        }
        return items;
    }

    // True if the card is currently equipped in one of the user's card slots
    public final boolean isCardEquipped(GachaCardDTO card) {
        // Stops at the first match through the !exist condition. A slot holding the card counts
        // only when its status is EQUIPPED. An empty slot list returns false.
        boolean exist = false;
        List<GachaCardSlotDTO> equippedCardSlots = gachaManager.getMyCards();
        Iterator<GachaCardSlotDTO> it = equippedCardSlots.iterator();
        while (it.hasNext() && !exist) {
            GachaCardSlotDTO slot = it.next();
            if (GachaCardSlotStatus.EQUIPPED.equals(slot.getStatus()) && card.equals(slot.getCard())) {
                exist = true;
            }
        }
        return exist;
    }

    public final void onCardClicked(GachaCardDTO card, View v) {
        // Forwards the card to the callbacks inherited from NavigationFragment; the tapped view is
        // not used.
        mCallbacks.onCardChosen(card);
    }

    /**
     * The spinner is hidden in both branches. The adapter always receives the built list; the
     * message is shown only when that list is empty.
     */
    public final void displayCards(List<GachaSerieDTO> gachaSeries) {

        List<RecyclerViewItem> items = buildOwnedCardItems(gachaSeries);
        mCardsProgressBar.setVisibility(View.GONE);

        mAdapter.setItems(items);
        if (!items.isEmpty()) {
            mNoCardsLayout.setVisibility(View.GONE);
        } else {
            showNoCardsMessage();
        }
    }

    public final void showNoCardsMessage() {
        mNoCardsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the host to receive the card the user picked.
     */
    public interface Callbacks {
        void onCardChosen(GachaCardDTO card);
    }
}
