/*
 * Shows a dialog that tells the player how many duplicate cards one trade costs and how many gems
 * it gives, both taken from its arguments, with a close button that dismisses it.
 */
package com.drabenex.preguntados.ui.gacha.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

public class TradeInfoDialog extends PreguntadosBaseDialogFragment {

    private static final String REPEATED_CARDS_PRICE = "repeated_cards_price";
    private static final String REWARD_AMOUNT = "reward_amount";
    private int repeatedCardsPrice;
    private int rewardAmount;

    private void readArguments(final Bundle arguments) {
        // With a null bundle both fields stay at 0, and the dialog shows "0" for each.
        if (arguments == null) {
            return;
        }
        repeatedCardsPrice = arguments.getInt(REPEATED_CARDS_PRICE);
        rewardAmount = arguments.getInt(REWARD_AMOUNT);
    }

    /**
     * The two numbers are stored in the arguments rather than in fields, so they are still
     * available if the fragment is recreated.
     */
    public static TradeInfoDialog newInstance(int repeatedCardsPrice, int rewardAmount) {
        Bundle args = new Bundle();
        args.putInt(REPEATED_CARDS_PRICE, repeatedCardsPrice);
        args.putInt(REWARD_AMOUNT, rewardAmount);
        TradeInfoDialog tradeInfoDialog = new TradeInfoDialog();
        tradeInfoDialog.setArguments(args);
        return tradeInfoDialog;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_trade_info, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read just before the texts are filled in; each number is shown as plain
        // decimal text, for example 10 as "10".
        readArguments(getArguments());

        TextView repeatedCardsPriceTextView =
                view.findViewById(R.id.trade_room_repeated_cards_price);
        TextView rewardAmountTextView = view.findViewById(R.id.trade_room_reward_amount);

        repeatedCardsPriceTextView.setText(String.valueOf(repeatedCardsPrice));
        rewardAmountTextView.setText(String.valueOf(rewardAmount));

        view.findViewById(R.id.trade_room_info_close_button).setOnClickListener(v -> dismiss());
    }
}
