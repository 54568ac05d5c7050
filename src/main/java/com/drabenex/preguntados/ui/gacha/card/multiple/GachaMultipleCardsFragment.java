/*
 * Shows a list of cards, passed as a serializable argument, in a three-column grid and adds one
 * card every 200 ms so they appear in turn. getNewFragment packs the list, onCreateView reads it
 * back, and onViewCreated then builds the adapter and starts the population, so the argument must
 * be set before the view is created. Tapping a card opens a description dialog on the back stack
 * under a fixed tag, which its close callback pops by that same tag. Pending additions are dropped
 * when the view is destroyed, and the listener hears onClosePopup on detach.
 */
package com.drabenex.preguntados.ui.gacha.card.multiple;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.gacha.card.GachaCardDescriptionDialog;
import com.drabenex.preguntados.ui.gacha.card.multiple.recycler.GachaMultipleCardsAdapter;
import com.drabenex.preguntados.ui.gacha.card.multiple.recycler.GachaMultipleCardsViewFactory;
import com.drabenex.preguntados.ui.gacha.card.multiple.recycler.GachaMultipleCardsViewItem;

import java.util.ArrayList;
import java.util.List;

public class GachaMultipleCardsFragment extends Fragment {

    private List<GachaCardDTO> cards;
    private RecyclerView recyclerView;
    private GachaMultipleCardsAdapter adapter;
    private GachaMultipleCardsListener listener;
    /**
     * Queues the staggered card additions; onDestroyView empties its queue.
     */
    private final Handler handler = new Handler();

    private void afterViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Runs only after the adapter is attached, so each delayed addItem shows up in the grid.
        populateCards();
    }

    private void loadCards() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments cards stays null; getNewFragment always sets them.
            cards = (List<GachaCardDTO>) bundle.getSerializable("gacha_cards");
        }
    }

    private void populateCards() {
        // Clearing first means a repeated call starts from an empty list and does not append a
        // second copy.
        adapter.clearContent();
        for (int i = 0; i < cards.size(); i++) {
            GachaCardDTO card = cards.get(i);
            // card is a new local in each pass, so each click listener opens its own card.
            GachaMultipleCardsViewItem cardViewItem = new GachaMultipleCardsViewItem<>(getContext(), card, view -> showCardDescription(card));
            int delay = 200;

            int position = i;
            // Card i is added after i × 200 ms: the first at once, the fourth at 600 ms.
            handler.postDelayed(() -> {
                if (adapter != null) {
                    adapter.addItem(cardViewItem);
                }
            }, position * delay);
        }
    }

    /**
     * Takes an ArrayList, because the Bundle stores the list as Serializable, which a plain List
     * does not promise.
     */
    public static GachaMultipleCardsFragment getNewFragment(ArrayList<GachaCardDTO> newRepeatedCards) {
        GachaMultipleCardsFragment fragment = new GachaMultipleCardsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gacha_cards", newRepeatedCards);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onCloseButtonClicked() {
        FragmentActivity fragmentActivity = getActivity();
        // A fragment with no activity ignores the click.
        if (fragmentActivity != null) {
            fragmentActivity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gacha_multiple_cards, container, false);
        loadCards();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops every pending card addition so none runs after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Fires on every detach, whether the close button or some other pop removed the fragment.
        if (listener != null) {
            listener.onClosePopup();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.multiple_cards_recycler_view);
        // A new adapter for each view, so a recreated view starts empty and populateCards fills it
        // again.
        adapter = new GachaMultipleCardsAdapter(new GachaMultipleCardsViewFactory());
        afterViews();
        view.findViewById(R.id.multiple_cards_close_button).setOnClickListener(view1 -> onCloseButtonClicked());
    }

    public void setListener(GachaMultipleCardsListener listener) {
        this.listener = listener;
    }

    final void showCardDescription(GachaCardDTO card) {
        GachaCardDescriptionDialog dialog = GachaCardDescriptionDialog.newInstance(card, GachaCardDescriptionDialog.CardInAnimation.SLIDE_IN_FROM_TOP);
        // Only the close callback acts here; refresh, replacement and view-ready events are
        // ignored.
        dialog.setCallbacks(new GachaCardDescriptionDialog.Callbacks() {
            @Override
            public void needRefreshGachaView() {
            }

            @Override
            public void onCardReplacement(int replacementSlotNumber) {
            }

            @Override
            public void onCloseCardDescription() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Pops the dialog's entry, added under the tag below, with everything above it.
                    activity.getSupportFragmentManager().popBackStack("multiple_cards_new_card_dialog_tag", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }

            @Override
            public void onViewReady() {
            }
        });
        // The cast requires the host to be a BaseFragmentActivity; any other host throws
        // ClassCastException.
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        if (activity != null) {
            activity.addFragmentWithAnimation(dialog, "multiple_cards_new_card_dialog_tag", true);
        }
    }

    public interface GachaMultipleCardsListener {
        void onClosePopup();
    }
}
