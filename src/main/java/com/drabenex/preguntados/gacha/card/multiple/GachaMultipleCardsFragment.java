/*
 * Shows a list of gacha cards in a three-column grid, adds them one at a time on a delay, and
 * opens a description dialog for a tapped card. getNewFragment stores the list as a serializable
 * argument, and onCreateView reads it back before onViewCreated builds the adapter. afterViews
 * then sets up the grid and schedules the items. The delayed additions go through one Handler,
 * which onDestroyView clears. Taps add a dialog through the host BaseFragmentActivity under a
 * fixed tag, the close button pops the back stack, and detaching notifies the optional listener.
 */
package com.drabenex.preguntados.gacha.card.multiple;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.GachaSound;
import com.drabenex.preguntados.gacha.card.GachaCardDescriptionDialog;
import com.drabenex.preguntados.gacha.card.multiple.recycler.GachaMultipleCardsAdapter;
import com.drabenex.preguntados.gacha.card.multiple.recycler.GachaMultipleCardsViewFactory;
import com.drabenex.preguntados.gacha.card.multiple.recycler.GachaMultipleCardsViewItem;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class GachaMultipleCardsFragment extends Fragment {

    private static final String GACHA_CARDS_KEY = "gacha_cards";
    /**
     * The same tag names the dialog when it is added and the back-stack entry popped when it
     * closes.
     */
    private static final String newCardDialogTag = "multiple_cards_new_card_dialog_tag";

    private RecyclerView recyclerView;
    private List<GachaCardDTO> cards;
    private GachaMultipleCardsAdapter cardsAdapter;

    private GachaMultipleCardsListener listener;
    /**
     * One Handler serves all the delayed additions, so onDestroyView can cancel them all with a
     * single call.
     */
    private final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gacha_multiple_cards, container, false);
        // Runs before onViewCreated, so cards is set before addCardItems reads it.
        loadCardsArgument();
        return view;
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback, so no card is added after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (listener != null) {
            // Called on every detach, whether the popup was closed with its button or by other
            // means.
            listener.onClosePopup();
        }
    }

    private void loadCardsArgument() {
        Bundle arguments = getArguments();

        if (arguments != null) {
            // addCardItems calls cards.size(), so the fragment must be built with arguments, as
            // getNewFragment does.
            cards = (List<GachaCardDTO>) arguments.getSerializable(GACHA_CARDS_KEY);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.multiple_cards_recycler_view);
        cardsAdapter = new GachaMultipleCardsAdapter(new GachaMultipleCardsViewFactory());

        afterViews();

        view.findViewById(R.id.multiple_cards_close_button).setOnClickListener(this::onCloseClicked);
    }

    private void afterViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(cardsAdapter);
        recyclerView.setHasFixedSize(true);

        addCardItems();
    }

    private void onCloseClicked(View view) {
        onCloseButtonClicked();
    }

    public static GachaMultipleCardsFragment getNewFragment(ArrayList<GachaCardDTO> cards) {
        GachaMultipleCardsFragment fragment = new GachaMultipleCardsFragment();

        Bundle bundle = new Bundle();
        // The parameter is an ArrayList rather than a List because ArrayList is Serializable and
        // putSerializable needs a Serializable.
        bundle.putSerializable(GACHA_CARDS_KEY, cards);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void onCloseButtonClicked() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Card i is added i * 200 ms after this call. The first card appears at once and the fourth at
     * 600 ms. The Handler posts to the looper of the thread that created the fragment.
     */
    public final void addCardItems() {
        // Clearing first means a second call shows only this list, with no copies of the earlier
        // items.
        cardsAdapter.clearContent();
        for (int i = 0; i < cards.size(); i++) {
            // A new local on each pass, so each click listener shows its own card.
            GachaCardDTO currentCard = cards.get(i);

            GachaMultipleCardsViewItem item = new GachaMultipleCardsViewItem(getContext(), currentCard, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCardDescription(currentCard);
                }
            });

            // Cards are added one after another, 200 ms apart
            handler.postDelayed(() -> addCardItem(item), i * 200);
        }
    }

    public final void addCardItem(GachaMultipleCardsViewItem item) {
        if (cardsAdapter != null) {
            cardsAdapter.addItem(item);
        }
    }

    public final void showCardDescription(GachaCardDTO cardDTO) {
        // The dialog slides in from the top of the screen.
        GachaCardDescriptionDialog dialog = GachaCardDescriptionDialog.newInstance(cardDTO, GachaCardDescriptionDialog.CardInAnimation.SLIDE_IN_FROM_TOP);
        dialog.setCallbacks(new GachaCardDescriptionDialog.Callbacks() {
            @Override
            public void onViewReady() {
                // The finish callback only returns Unit.INSTANCE, because a Kotlin Function0<Unit>
                // must return a value.
                Function0<Unit> onFinishConsumer = GachaMultipleCardsFragment::onSoundFinished;
                SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_REWARD, onFinishConsumer);
            }

            @Override
            public void needRefreshGachaView() {
            }

            @Override
            public void onCardReplacement(int i) {
            }

            @Override
            public void onCloseCardDescription() {
                FragmentActivity activity = getActivity();

                if (activity != null) {
                    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named by
                    // the tag is popped along with every entry above it.
                    activity.getSupportFragmentManager().popBackStack(newCardDialogTag, 1);
                }
            }
        });

        // The cast needs a BaseFragmentActivity host and throws ClassCastException for any other
        // activity. A null activity, after detach, shows no dialog.
        BaseFragmentActivity activityListener = (BaseFragmentActivity) getActivity();
        if (activityListener != null) {
            activityListener.addFragmentWithAnimation(dialog, newCardDialogTag, true);
        }
    }

    private static Unit onSoundFinished(){
        return Unit.INSTANCE;
    }

    public void setListener(GachaMultipleCardsListener listener) {
        this.listener = listener;
    }

    public interface GachaMultipleCardsListener {
        void onClosePopup();
    }
}
