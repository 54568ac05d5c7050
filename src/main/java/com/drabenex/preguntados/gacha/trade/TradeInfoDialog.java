/*
 * Small dialog that explains the trade stand by showing two numbers: the price in repeated cards
 * and the reward amount. newInstance puts both values in the arguments. onViewCreated reads them
 * back and writes them as plain decimal text. The close button plays a click sound and dismisses
 * the dialog.
 */
package com.drabenex.preguntados.gacha.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class TradeInfoDialog extends PreguntadosBaseDialogFragment {

    private static final String KEY_REPEATED_CARDS_PRICE = "repeated_cards_price";
    private static final String KEY_REWARD_AMOUNT = "reward_amount";

    private int repeatedCardsPrice;
    private int rewardAmount;

    public static TradeInfoDialog newInstance(int cardPrice, int gemsAmount) {
        final Bundle args = new Bundle();
        args.putInt(KEY_REPEATED_CARDS_PRICE, cardPrice);
        args.putInt(KEY_REWARD_AMOUNT, gemsAmount);

        final TradeInfoDialog dialog = new TradeInfoDialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_trade_info, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments both fields stay 0, so both labels read "0".
        readArguments(getArguments());

        TextView cardsPriceTextView = view.findViewById(R.id.trade_room_repeated_cards_price);
        TextView rewardAmountTextView = view.findViewById(R.id.trade_room_reward_amount);
        cardsPriceTextView.setText(String.valueOf(repeatedCardsPrice));
        rewardAmountTextView.setText(String.valueOf(rewardAmount));
        View closeButton = view.findViewById(R.id.trade_room_info_close_button);
        // The only way out defined here besides the host dismissing the dialog.
        closeButton.setOnClickListener(view1 -> onCloseClicked(view1));
    }

    /**
     * Completion callback for the Kotlin sound API; it only returns Unit.
     */
    public static Unit onClickSoundPlayed() {
        return Unit.INSTANCE;
    }

    private void onCloseClicked(View view) {
        // The sound starts before dismiss, so it is not tied to the dialog staying on screen.
        SoundsModule.Sounds.play(R.raw.sfx_click_2, () -> onClickSoundPlayed());
        dismiss();
    }

    private void readArguments(Bundle arguments) {
        if (arguments == null) return;

        // A missing key gives 0 for that value.
        repeatedCardsPrice = arguments.getInt(KEY_REPEATED_CARDS_PRICE);
        rewardAmount = arguments.getInt(KEY_REWARD_AMOUNT);
    }
}
