/*
 * Renders one event card. The constructors inflate the view_event layout and look up the name,
 * image, rewards and countdown children. bind fills them either from a placement event (title and
 * image URL) or from a local event (resource ids and a background). startCountdown and
 * startCountDown pass the event's creation time, remaining seconds and a tick stream to
 * scheduleCountdown. That method keeps the resulting subscription in timerDisposable until
 * cancelCountdown disposes it, while TimeFormatter turns each remaining count into the label text.
 */
package com.drabenex.preguntados.events.presentation.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drabenex.preguntados.events.R;
import com.drabenex.preguntados.events.presentation.model.UiEvent;
import com.drabenex.preguntados.events.presentation.model.UiPlacementEvent;
import com.drabenex.preguntados.events.presentation.service.TimeFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class DefaultEventView extends EventView {

    private final TextView name;
    private final ImageView image;
    private final TextView countdownText;
    private final RewardsView rewardsView;

    /**
     * Holds the running countdown's subscription; it is null until a countdown is first scheduled,
     * which is why cancelCountdown checks for null.
     */
    private Disposable timerDisposable;
    /**
     * Created with the view's context and kept for the view's life; the formatter holds that
     * context only weakly.
     */
    private final TimeFormatter timeFormatter;

    public DefaultEventView(Context context) {
        this(context, null, 0, 6, null);
    }

    public DefaultEventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public DefaultEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.timeFormatter = new TimeFormatter(context);
        // Inflating with this as root attaches the layout's children to this view, and the
        // findViewById calls below depend on that.
        View.inflate(context, R.layout.view_event, this);

        View foundName = findViewById(R.id.name);
        this.name = (TextView) foundName;
        View foundImage = findViewById(R.id.image);
        this.image = (ImageView) foundImage;
        View foundRewardsView = findViewById(R.id.rewardsView);
        this.rewardsView = (RewardsView) foundRewardsView;
        View foundCountdownText = findViewById(R.id.countdownText);
        this.countdownText = (TextView) foundCountdownText;
    }

    /**
     * Fills defaults by bit mask: bit 2 replaces attributeSet with null and bit 4 replaces
     * defStyleAttr with 0. So mask 6, from the one-argument constructor, yields (context, null,
     * 0), and mask 4 keeps the given attributes.
     */
    public DefaultEventView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void loadImage(String url) {
        // Glide fetches and decodes the URL asynchronously and puts the result into the image view
        // once it is ready.
        Glide.with(this).load(url).into(this.image);
    }

    private final void scheduleCountdown(DateTime createdTime, long remainingSeconds, Observable<Long> ticks) {
        // The event ends remainingSeconds after createdTime; if that moment has already passed, no
        // subscription is made and the label is cleared below.
        DateTime expirationInstant = createdTime.plus(Duration.standardSeconds(remainingSeconds));
        if (expirationInstant.isAfterNow()) {
            // Each tick is read as elapsed seconds and becomes remainingSeconds minus it, then
            // formatted text; for example, remainingSeconds 90 and a tick of 30 give 60, shown as
            // one minute. Text updates must run on the main thread, hence observeOn before
            // subscribe.
            this.timerDisposable = ticks.map(new RemainingSecondsMapper(remainingSeconds)).map(new FormatFunction(new TimeFormatterReference(this.timeFormatter))).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {

                @Override
                public final void accept(String text) {
                    // An empty text means the countdown has finished
                    DefaultEventView.this.countdownText.setVisibility(text.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                    DefaultEventView.this.countdownText.setText(text);
                }
            });
            // Returning skips the clearing below, which only applies to an event that has already
            // ended.
            return;
        }
        // INVISIBLE hides the text but keeps its space, so the card layout does not shift.
        this.countdownText.setVisibility(View.INVISIBLE);
        this.countdownText.setText("");
    }

    @Override
    public void bind(UiPlacementEvent uiPlacementEvent) {
        this.name.setText(uiPlacementEvent.getTitle());
        loadImage(uiPlacementEvent.getImageURL());
        // Empty rewards hide the rewards view but keep its space; otherwise it is bound and shown
        // again, so a reused card that had no rewards becomes visible.
        if (uiPlacementEvent.getRewards().isEmpty()) {
            this.rewardsView.setVisibility(View.INVISIBLE);
            return;
        }
        this.rewardsView.bindTo(uiPlacementEvent.getRewards());
        this.rewardsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(UiEvent uiEvent) {
        // Local events carry resource ids, so background, name and image come from resources with
        // no network load.
        setBackgroundResource(uiEvent.getBackgroundResourceId());
        this.name.setText(uiEvent.getNameResourceId());
        this.image.setImageResource(uiEvent.getImageResourceId());
        if (uiEvent.getRewards().isEmpty()) {
            this.rewardsView.setVisibility(View.INVISIBLE);
            return;
        }
        this.rewardsView.bindTo(uiEvent.getRewards());
        this.rewardsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void startCountDown(UiEvent uiEvent, Observable<Long> observable) {
        scheduleCountdown(uiEvent.getCreatedTime(), uiEvent.getRemainingSeconds(), observable);
    }

    @Override
    public void cancelCountdown() {
        // Copied to a local before the null check; disposing stops further ticks from updating the
        // label, which keeps its last text.
        Disposable disposable = this.timerDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void startCountdown(UiPlacementEvent uiPlacementEvent, Observable<Long> observable) {
        scheduleCountdown(uiPlacementEvent.getCreatedTime(), uiPlacementEvent.getRemainingSeconds(), observable);
    }
}
