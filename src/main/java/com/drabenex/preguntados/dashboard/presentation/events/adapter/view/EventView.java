/*
 * Renders one dashboard event as a card inflated from a layout into this ConstraintLayout, then
 * fills it from an Event through bind: the name, button background and image first, then a
 * countdown subscription, then the badge and the rewards strip. Child views are found through a
 * lazily created id-to-view map, so repeated binds skip the view-tree search. The caller owns the
 * Disposable that bind returns and must dispose it when the card is reused or removed; it is null
 * when the event had already expired at bind time.
 */
package com.drabenex.preguntados.dashboard.presentation.events.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.dashboard.presentation.events.model.Event;
import com.drabenex.preguntados.events.presentation.service.TimeFormatter;
import com.drabenex.preguntados.widgets.Button3D;

import io.reactivex.Observable;

import kotlin.Unit;

import java.util.Collection;
import java.util.HashMap;

import org.joda.time.Duration;
import org.joda.time.base.AbstractInstant;

public final class EventView extends ConstraintLayout {

    private final TimeFormatter timeFormatter;
    /**
     * Created on first lookup, not in the constructor; a null result from findViewById is stored
     * too, so a missing id is searched for again on every call.
     */
    private HashMap<Integer, View> viewCache;

    public EventView(Context context) {
        this(context, null);
    }

    public EventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        timeFormatter = new TimeFormatter(context);

        // Inflation has to happen here, before any bind call, or every cached lookup would find
        // nothing.
        inflate(context, R.layout.view_dashboard_event, this);
    }

    private void updateBadge(Event event) {
        Group badgeGroup = (Group) _$_findCachedViewById(R.id.badgeGroup);

        // A zero count hides the whole badge group with GONE; a count of 3 shows the group with
        // the text "3". The text is written even while the group is hidden.
        boolean notVisible = event.getBadgeNumber() == 0;
        badgeGroup.setVisibility(notVisible ? View.GONE : View.VISIBLE);

        TextView notificationCountText = (TextView) _$_findCachedViewById(R.id.notificationCountText);

        notificationCountText.setText(String.valueOf(event.getBadgeNumber()));
    }

    private void updateRewards(Event event) {
        Collection<?> rewards = event.getRewards();

        // Null and empty lists are treated alike; INVISIBLE rather than GONE keeps the rewards
        // area's space in the layout.
        boolean noRewards = rewards == null || rewards.isEmpty();

        if (!noRewards) {
            ((RewardsView) _$_findCachedViewById(R.id.rewardsView)).bindTo(event.getRewards());

            RewardsView rewardsView = (RewardsView) _$_findCachedViewById(R.id.rewardsView);
            rewardsView.setVisibility(View.VISIBLE);
        } else {
            RewardsView rewardsView = (RewardsView) _$_findCachedViewById(R.id.rewardsView);
            rewardsView.setVisibility(View.INVISIBLE);
        }
    }

    public final io.reactivex.disposables.Disposable bind(Event event, Observable<Long> timer) {
        TextView name = (TextView) _$_findCachedViewById(R.id.name);
        name.setText(getContext().getString(event.getName()));

        ((Button3D) _$_findCachedViewById(R.id.button)).setBackgroundResource(event.getBackgroundResource());

        ((ImageView) _$_findCachedViewById(R.id.image)).setImageResource(event.getImageResource());

        // Started before the badge and rewards are filled; the subscription is handed back to the
        // caller as is.
        io.reactivex.disposables.Disposable subscription = startCountdown(event, timer);

        updateBadge(event);

        updateRewards(event);

        return subscription;
    }

    public final void setOnEventClickListener(Event event, kotlin.jvm.functions.Function1<? super Event, Unit> listener) {
        ((Button3D) _$_findCachedViewById(R.id.button)).setOnClickListener(new EventClickListener(listener, event));
    }

    private io.reactivex.disposables.Disposable startCountdown(Event event, Observable<Long> timer) {
        // Expiry is the creation time plus the remaining time read as seconds, so an event created
        // at instant T with 90 remaining expires at T plus 90 seconds.
        AbstractInstant expirationInstant = event.getCreatedTime().plus(Duration.standardSeconds(event.getRemainingTime()));

        // The countdown only starts if expiry is still in the future when binding. Results are
        // delivered on the io.reactivex.android.schedulers.AndroidSchedulers.mainThread() scheduler before touching views.
        if (expirationInstant.isAfterNow()) {
            // Each tick of the caller's timer is mapped to a remaining time for this event and
            // then to text, and the result reaches CountdownConsumer, which holds this view.
            return timer.map(new RemainingTimeMapper<>(event))
                    .map(new CountdownTextMapper(new CountdownFormatter(timeFormatter)))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new CountdownConsumer(this));

        } else {
            // An expired event gets a blank, hidden countdown, and the method then falls through
            // to return null.
            TextView countdownText = (TextView) _$_findCachedViewById(R.id.countdownText);
            countdownText.setVisibility(View.INVISIBLE);
            countdownText.setText("");
        }
        return null;
    }

    /**
     * Empties the lookup map so the next lookups search the view tree again.
     */
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Caches view lookups by id.
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
