/*
 * Custom horizontal dashboard header that inflates its own layout and renders a HeaderModel. It
 * shows ticket and coin counters, a lives icon and count, an optional lives countdown and a
 * notification badge. Data arrives through the Observer from getHeaderInfoObserver, and taps are
 * wired through four setters, each wrapping an Action in a small View.OnClickListener. Every
 * constructor ends in the three-argument one, which does the inflation that all findViewById
 * lookups depend on.
 */
package com.drabenex.preguntados.dashboard.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import com.drabenex.preguntados.dashboard.R;
import com.drabenex.preguntados.dashboard.domain.model.HeaderModel;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HeaderView extends LinearLayout {
    /**
     * Formats milliseconds as mm:ss and drops whole hours. For example, 3725000 ms is 3725 s, so
     * second = 3725 % 60 = 5 and minute = 62 % 60 = 2, giving "02:05". Locale.US keeps the digits
     * ASCII.
     */
    private final String formatLivesTimer(long time) {
        String livesTimerFormatted;
        int second = (int) (time / 1000) % 60;
        int minute = (int) ((time / 60000) % 60);
        String format = "%02d:%02d";
        livesTimerFormatted = String.format(Locale.US, format, new Object[]{Integer.valueOf(minute), Integer.valueOf(second)});
        Intrinsics.checkNotNullExpressionValue(livesTimerFormatted, "java.lang.String.format(locale, format, *args)");
        return livesTimerFormatted;
    }


    public HeaderView(@NotNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates view_header with this view as parent, so the layout's children become direct
        // descendants and every findViewById below resolves.
        View.inflate(context, R.layout.view_header, this);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

    // Default-arguments constructor: bit 2 drops attrs, bit 4 drops defStyleAttr
    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HeaderView(@NotNull Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so attrs is kept and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public HeaderView(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    @NotNull
    public final Observer<HeaderModel> getHeaderInfoObserver() {
        // Each call builds a new Observer. Every update rewrites all header fields, and a null
        // model is ignored so the previous values stay on screen.
        return new Observer<HeaderModel>() {
            @Override
            public final void onChanged(@Nullable HeaderModel headerModel) {
                if (headerModel != null) {
                    TextView textView = (TextView) findViewById(R.id.ticketsCounter);
                    Intrinsics.checkNotNullExpressionValue(textView, "ticketsCounter");
                    textView.setText(String.valueOf(headerModel.getCreditsAmount()));
                    textView = (TextView) findViewById(R.id.coinsCounter);
                    Intrinsics.checkNotNullExpressionValue(textView, "coinsCounter");
                    textView.setText(String.valueOf(headerModel.getCoinsAmount()));
                    long amount = headerModel.getLivesInfo().getAmount();

                    String livesText;
                    // An amount of exactly -1 switches to the infinity-heart icon and the full
                    // string instead of a number; any other value takes the numeric branch.
                    if (amount == -1L) {
                        ((ImageView) findViewById(R.id.livesIcon)).setImageResource(R.drawable.ic_infinity_heart);
                        ((TextView) findViewById(R.id.livesCounter)).setText(R.string.full);
                    } else {
                        ((ImageView) findViewById(R.id.livesIcon)).setImageResource(R.drawable.ic_live);
                        TextView livesCounter = (TextView) findViewById(R.id.livesCounter);
                        Intrinsics.checkNotNullExpressionValue(livesCounter, "livesCounter");
                        long livesAmount = headerModel.getLivesInfo().getAmount();
                        String format;
                        // Counts above 99 are capped: 150 shows "99+" and 99 shows "99". Negative
                        // values other than -1 are printed as they are.
                        if (livesAmount > 99L) {
                            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                            format = "%d+";
                            Object[] formatArgs = new Object[]{99};
                            // This format call uses the default locale, unlike formatLivesTimer.
                            livesText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
                            Intrinsics.checkNotNullExpressionValue(livesText, "java.lang.String.format(format, *args)");
                        } else {
                            livesText = String.valueOf(headerModel.getLivesInfo().getAmount());
                        }

                        livesCounter.setText(livesText);
                    }

                    // The chronometer appears only for a positive timer. Zero or less sets it
                    // GONE, so it also takes no layout space.
                    if (headerModel.getLivesInfo().getTimer() > 0L) {
                        textView = (TextView) findViewById(R.id.livesChronometer);
                        Intrinsics.checkNotNullExpressionValue(textView, "livesChronometer");
                        textView.setVisibility(View.VISIBLE);
                        textView = (TextView) findViewById(R.id.livesChronometer);
                        Intrinsics.checkNotNullExpressionValue(textView, "livesChronometer");
                        textView.setText((CharSequence)formatLivesTimer(headerModel.getLivesInfo().getTimer()));
                    } else {
                        textView = (TextView) findViewById(R.id.livesChronometer);
                        Intrinsics.checkNotNullExpressionValue(textView, "livesChronometer");
                        textView.setVisibility(View.GONE);
                    }

                    Group badgeGroup = (Group) findViewById(R.id.badgeGroup);
                    Intrinsics.checkNotNullExpressionValue(badgeGroup, "badgeGroup");
                    // The badge group is visible only for a positive badge number, but the text
                    // below is set either way.
                    badgeGroup.setVisibility(headerModel.getBadgeNumber() > 0 ? View.VISIBLE : View.GONE);
                    TextView notificationCountText = (TextView) findViewById(R.id.notificationCountText);
                    Intrinsics.checkNotNullExpressionValue(notificationCountText, "notificationCountText");
                    // Counts above 9 collapse to "9+": 12 shows "9+" and 9 shows "9".
                    notificationCountText.setText((CharSequence)(headerModel.getBadgeNumber() > 9 ? "9+" : String.valueOf(headerModel.getBadgeNumber())));
                }

            }
        };
    }

    /**
     * Setting a new listener replaces any earlier one on the same view; the Action runs on every
     * click.
     */
    public final void setCoinsClickListener(@NotNull Action action) {
        Intrinsics.checkNotNullParameter(action, "action");
        ((ConstraintLayout) findViewById(R.id.coinsContainer)).setOnClickListener(new CoinsClickListener(action));
    }

    public final void setLivesClickListener(@NotNull Action action) {
        Intrinsics.checkNotNullParameter(action, "action");
        ((ConstraintLayout) findViewById(R.id.livesContainer)).setOnClickListener(new LivesClickListener(action));
    }

    public final void setMenuClickListener(@NotNull Action action) {
        Intrinsics.checkNotNullParameter(action, "action");
        ((ImageView) findViewById(R.id.menuIcon)).setOnClickListener(new MenuClickListener(action));
    }

    public final void setTicketsClickListener(@NotNull Action action) {
        Intrinsics.checkNotNullParameter(action, "action");
        ((ConstraintLayout) findViewById(R.id.ticketsContainer)).setOnClickListener(new TicketsClickListener(action));
    }
}
