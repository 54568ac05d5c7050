/*
 * Builds the image a player shares after winning a game, at a fixed 1200 by 630 snapshot size set
 * through the base class. The constructor inflates the layout into itself and then fills it with
 * the winner count, the reward amount and the avatar bitmap. For money rewards it also replaces
 * the coin icon with the currency symbol. Child views are found lazily by id, and `getShareText`
 * supplies a fixed caption that does not depend on the game result.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.end.won;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.sharing.ShareView;
import com.drabenex.preguntados.trivialive.v3.account.core.domain.Currency;
import com.drabenex.preguntados.trivialive.v3.core.domain.GameResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class WonShareView extends ShareView {

    /**
     * Each delegate runs its `findViewById` on the first `getValue` and then returns that same
     * result, whatever it was, on every later call.
     */
    private final Lazy winnersTextView$delegate;
    private final Lazy rewardTextView$delegate;
    private final Lazy avatarImageView$delegate;
    private final Lazy currencyTextView$delegate;
    private final Lazy coinImageView$delegate;

    public WonShareView(Context context, GameResult gameResult, Bitmap avatarBitmap) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gameResult, "gameResult");
        Intrinsics.checkNotNullParameter(avatarBitmap, "avatarBitmap");
        // Creating the lazy delegate does not run the lookup; it only stores the lookup until a
        // getter first asks for the view.
        winnersTextView$delegate = LazyKt.lazy(new Function0() {
            public final TextView invoke() {
                return findViewById(com.drabenex.preguntados.trivialive.R.id.winners_text_view);
            }
        });
        rewardTextView$delegate = LazyKt.lazy(new Function0() {
            public final TextView invoke() {
                return findViewById(com.drabenex.preguntados.trivialive.R.id.reward_text_view);
            }
        });
        avatarImageView$delegate = LazyKt.lazy(new Function0() {
            public final ImageView invoke() {
                return findViewById(com.drabenex.preguntados.trivialive.R.id.circle_image_view);
            }
        });
        currencyTextView$delegate = LazyKt.lazy(new Function0() {
            public final TextView invoke() {
                return findViewById(com.drabenex.preguntados.trivialive.R.id.currency_text_view);
            }
        });
        coinImageView$delegate = LazyKt.lazy(new Function0() {
            public final ImageView invoke() {
                return findViewById(com.drabenex.preguntados.trivialive.R.id.coin_image_view);
            }
        });
        // Attaching to this view puts the layout's children under it, so this must come before any
        // getter runs; a getter called earlier would cache a null lookup and fail the not-null
        // checks below.
        LayoutInflater.from(context).inflate(com.drabenex.preguntados.trivialive.R.layout.trivia_live_v3_view_share_won, this, true);
        setSnapshotWidth(1200);
        setSnapshotHeight(630);
        TextView winnersTextView = getWinnersTextView();
        Intrinsics.checkNotNullExpressionValue(winnersTextView, "winnersTextView");
        // The plural form is chosen by the winner count, which is also passed as the format
        // argument: 1 selects the singular form, and 250 selects the plural form filled with
        // "250".
        winnersTextView.setText(getResources().getQuantityString(com.drabenex.preguntados.trivialive.R.plurals.x_winners, gameResult.getTotalWinners(), Integer.valueOf(gameResult.getTotalWinners())));
        TextView rewardTextView = getRewardTextView();
        Intrinsics.checkNotNullExpressionValue(rewardTextView, "rewardTextView");
        // The amount is shown as its plain string value, with no grouping or currency added.
        rewardTextView.setText(String.valueOf(gameResult.getReward().getAmount()));
        getAvatarImageView().setImageBitmap(avatarBitmap);
        // Coin and currency views are changed only for a money reward; for any other reward both
        // keep the visibility set in the layout.
        if (gameResult.hasMoneyReward()) {
            ImageView coinImageView = getCoinImageView();
            Intrinsics.checkNotNullExpressionValue(coinImageView, "coinImageView");
            coinImageView.setVisibility(View.GONE);
            TextView currencyTextView = getCurrencyTextView();
            Intrinsics.checkNotNullExpressionValue(currencyTextView, "currencyTextView");
            Currency currency = gameResult.getCurrency();
            // The currency is nullable in type, so a money reward without a currency throws a
            // `NullPointerException` here instead of showing an empty symbol.
            if (currency == null) {
                Intrinsics.throwNpe();
            }
            currencyTextView.setText(currency.getSymbol());
            TextView currencyTextView2 = getCurrencyTextView();
            Intrinsics.checkNotNullExpressionValue(currencyTextView2, "currencyTextView");
            currencyTextView2.setVisibility(View.VISIBLE);
        }
    }

    private final TextView getWinnersTextView() {
        return (TextView) winnersTextView$delegate.getValue();
    }

    private final TextView getRewardTextView() {
        return (TextView) rewardTextView$delegate.getValue();
    }

    private final ImageView getAvatarImageView() {
        return (ImageView) avatarImageView$delegate.getValue();
    }

    private final TextView getCurrencyTextView() {
        return (TextView) currencyTextView$delegate.getValue();
    }

    private final ImageView getCoinImageView() {
        return (ImageView) coinImageView$delegate.getValue();
    }

    @Override
    public String getShareText() {
        // The caption comes only from a resource string, so every won game shares the same text.
        String string = getResources().getString(com.drabenex.preguntados.trivialive.R.string.trl_social_winner);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.trl_social_winner)");
        return string;
    }
}
