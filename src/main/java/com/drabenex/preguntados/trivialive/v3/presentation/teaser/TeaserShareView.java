/*
 * Shareable view that renders a teaser for the next game from a GameSchedule: the prize amount, a
 * coin or currency symbol, and the pre-show time, with the share text taken from resources. All
 * values are written once in the constructor. The four child views are found lazily by id, so the
 * layout must be inflated before any getter runs. Money rewards swap the coin image for a currency
 * symbol, and fixed snapshot dimensions are passed to ShareView.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.teaser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.sharing.ShareView;
import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.account.core.domain.Currency;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.format.DateTimeFormat;

public final class TeaserShareView extends ShareView {
    private final Lazy coinImageView$delegate;
    private final Lazy currencyTextView$delegate;
    private final Lazy prizeTextView$delegate;
    private final Lazy timeTextView$delegate;

    public TeaserShareView(Context context, GameSchedule gameSchedule) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(gameSchedule, "gameSchedule");
        final class PrizeTextViewFinder extends Lambda<TextView> implements Function0<TextView> {
            PrizeTextViewFinder() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return TeaserShareView.this.findViewById(R.id.prize_text_view);
            }
        }
        // Each delegate runs findViewById once, on the first call to its getter, and returns the
        // cached view on every later call.
        this.prizeTextView$delegate = LazyKt.lazy(new PrizeTextViewFinder());
        final class TimeTextViewFinder extends Lambda<TextView> implements Function0<TextView> {
            TimeTextViewFinder() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return TeaserShareView.this.findViewById(R.id.time_text_view);
            }
        }
        this.timeTextView$delegate = LazyKt.lazy(new TimeTextViewFinder());
        final class CurrencyTextViewFinder extends Lambda<TextView> implements Function0<TextView> {
            CurrencyTextViewFinder() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return TeaserShareView.this.findViewById(R.id.currency_text_view);
            }
        }
        this.currencyTextView$delegate = LazyKt.lazy(new CurrencyTextViewFinder());
        final class CoinImageViewFinder extends Lambda<ImageView> implements Function0<ImageView> {
            CoinImageViewFinder() {
                super(0);
            }

            @Override
            public final ImageView invoke() {
                return TeaserShareView.this.findViewById(R.id.coin_image_view);
            }
        }
        this.coinImageView$delegate = LazyKt.lazy(new CoinImageViewFinder());

        // This inflate has to come before any getter below, because a lookup made earlier would
        // cache a null view.
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v3_view_share_teaser, this, true);
        setSnapshotWidth(1200);
        setSnapshotHeight(630);

        // Only money rewards change visibility here; otherwise the coin image and currency text
        // keep whatever the layout declares.
        if (gameSchedule.hasMoneyReward()) {
            ImageView imageView = getCoinImageView();
            Intrinsics.checkExpressionValueIsNotNull(imageView, "coinImageView");
            imageView.setVisibility(View.GONE);
            TextView textView = getCurrencyTextView();
            Intrinsics.checkExpressionValueIsNotNull(textView, "currencyTextView");
            Currency currency = gameSchedule.getCurrency();
            // A money reward is expected to carry a currency; when getCurrency returns null, this
            // branch throws a NullPointerException before the prize and time are set.
            if (currency != null) {
                textView.setText(currency.getSymbol());
                TextView currencyView = getCurrencyTextView();
                Intrinsics.checkExpressionValueIsNotNull(currencyView, "currencyTextView");
                currencyView.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }

        TextView valueTextView = getPrizeTextView();
        Intrinsics.checkExpressionValueIsNotNull(valueTextView, "prizeTextView");
        // The amount is rounded to the nearest whole number before display, so 99.6 shows as 100
        // and 12.4 shows as 12.
        valueTextView.setText(String.valueOf(kotlin.math.MathKt.roundToInt(gameSchedule.getReward().getAmount())));

        valueTextView = getTimeTextView();
        // For a pre-show time of 19:05:30 the pattern prints 07:05:30 followed by the locale's
        // afternoon marker, such as PM.
        Intrinsics.checkExpressionValueIsNotNull(valueTextView, "timeTextView");
        // The shown time is the pre-show date, not the start date, printed with the 12-hour
        // pattern followed by the AM/PM marker.
        valueTextView.setText(DateTimeFormat.forPattern(TeaserFragmentKt.NEXT_GAME_TIME_FORMAT + " a").print(gameSchedule.getPreShowDate()));
    }


    private final ImageView getCoinImageView() {
        return (ImageView) this.coinImageView$delegate.getValue();
    }

    private final TextView getCurrencyTextView() {
        return (TextView) this.currencyTextView$delegate.getValue();
    }

    private final TextView getPrizeTextView() {
        return (TextView) this.prizeTextView$delegate.getValue();
    }

    private final TextView getTimeTextView() {
        return (TextView) this.timeTextView$delegate.getValue();
    }

    @Override
    public String getShareText() {
        // The share text is a fixed string resource and does not include the prize or time shown
        // in the view.
        String string = getResources().getString(R.string.trl_social_next_game);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.trl_social_next_game)");
        return string;
    }
}
