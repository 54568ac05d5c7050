/*
 * View for a time-limited machine, adding a countdown timer, alarm lights, a bright frame marking
 * a ready discount, and a timed-out layout with an extend offer. Besides the base assets it loads
 * a back and a front block bitmap, and loading counts as finished only once both are in.
 * updateViews ages the machine's second-based times by the milliseconds elapsed since requestTime
 * on the server clock and starts the countdown. The timer calls back for critical time, a ready
 * discount and a timeout. A timeout that arrives while the machine is working is queued and
 * replayed by onMachineWorkFinished.
 */
package com.drabenex.preguntados.ui.gacha.machines.temporal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.assets.dynamic.loader.BitmapLoader;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineStatus;
import com.drabenex.preguntados.gacha.assets.GachaBitmapLoaderFactory;
import com.drabenex.preguntados.gacha.model.machine.MachineMapper;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.gacha.machines.IGachaMachine;
import com.drabenex.preguntados.ui.gacha.machines.view.GachaMachineView;
import com.drabenex.preguntados.ui.gacha.machines.view.GachaTemporalMachineEvents;
import com.drabenex.preguntados.ui.gacha.machines.view.MachineCountdownTimerListener;
import com.drabenex.preguntados.ui.gacha.machines.view.TemporalMachineBrightFrameAnimatedView;
import com.drabenex.preguntados.ui.gacha.machines.view.TemporalMachineCountdownTimer;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;
import com.drabenex.preguntados.utils.TimeUtils;
import com.drabenex.tools.utils.ServerUtils;
import com.drabenex.tools.widget.CustomFontTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GachaTemporalMachineView extends GachaMachineView<GachaTemporalMachineEvents> implements MachineCountdownTimerListener, IGachaMachine {

    /**
     * Shared by every instance and configured once with the SRC_OUT transfer mode. accept hands it
     * to the hole visitor together with the bright frame.
     */
    private static final Paint holePaint = new Paint();

    static {
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    protected View extendButton;
    protected TextView extendPosterPrice;
    protected View extendPoster;
    protected ImageView leftAlarm;
    protected ImageView rightAlarm;
    protected CustomFontTextView extendMessage;
    protected TemporalMachineBrightFrameAnimatedView brightFrame;
    protected TemporalMachineCountdownTimer countdownTimer;
    /**
     * Block images from the two loaders, shown by showTimedOut.
     */
    BitmapDrawable backDrawable;
    BitmapDrawable frontDrawable;
    /**
     * Both flags must be true before isLoadingFinished can report true.
     */
    boolean backLoaded2 = false;
    boolean frontLoaded2 = false;
    /**
     * Milliseconds on the server clock, because updateViews subtracts it from ServerUtils time in
     * milliseconds.
     */
    private long requestTime;
    /**
     * Set and cleared through the IGachaMachine work callbacks; while set, onTimeOut only queues
     * its event.
     */
    private boolean workInProgress = false;
    // Callbacks deferred while the machine is working, replayed when it finishes
    private List<String> pendingEvents = new ArrayList<>();

    public GachaTemporalMachineView(Context context) {
        super(context);
        initViews(context);
    }

    public GachaTemporalMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    public void accept(final HoleableVisitor registry) {
        registry.visit(brightFrame, holePaint);
    }

    /**
     * requestTime is stored before the base binding, because updateViews reads it.
     */
    public void bind(final GachaMachineDTO machine, final MachineMapper mapper, final long requestTime) {
        this.requestTime = requestTime;
        super.bind(machine, mapper);
    }

    /**
     * On success the bitmap is kept and tryFinishLoading is called, which lets loading complete
     * once the front block has also arrived.
     */
    final void loadBackBlock() {
        GachaBitmapLoaderFactory loaderFactory = new GachaBitmapLoaderFactory(getContext());
        loaderFactory.createTemporalMachineBackBlockImageViewLoader(gachaMachine).load(new BitmapLoader.LoadBitmapListener() {
            @Override
            public void onLoadStarted(Drawable placeHolderDrawable) {
            }

            @Override
            public void onLoadSuccessful(Bitmap bitmap) {
                backDrawable = new BitmapDrawable(getResources(), bitmap);
                backLoaded2 = true;
                tryFinishLoading();
            }

            @Override
            public void onError(Drawable errorDrawable) {
                // Asked again a while later, while the machine is still shown.
                if (isAttachedToWindow()) {
                    postDelayed(() -> loadBackBlock(), ASSETS_RETRY_DELAY);
                }
            }
        });
    }

    final void loadFrontBlock() {
        GachaBitmapLoaderFactory loaderFactory = new GachaBitmapLoaderFactory(getContext());
        loaderFactory.createTemporalMachineFrontBlockImageViewLoader(gachaMachine).load(new BitmapLoader.LoadBitmapListener() {
            @Override
            public void onLoadStarted(Drawable placeHolderDrawable) {
            }

            @Override
            public void onLoadSuccessful(Bitmap bitmap) {
                frontDrawable = new BitmapDrawable(getResources(), bitmap);
                frontLoaded2 = true;
                tryFinishLoading();
            }

            @Override
            public void onError(Drawable errorDrawable) {
                // Same retry rule as the back block; once the view is detached, no further attempt
                // is made.
                if (isAttachedToWindow()) {
                    postDelayed(() -> loadFrontBlock(), ASSETS_RETRY_DELAY);
                }
            }
        });
    }

    public View getBrightIndicatorView() {
        return brightFrame;
    }

    public TemporalMachineCountdownTimer getTimer() {
        return countdownTimer;
    }

    @Override
    protected boolean isLoadingFinished() {
        // Both extra block flags must be set as well as the base assets.
        return super.isLoadingFinished() && backLoaded2 && frontLoaded2;
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        // Resets the discount frame and alarms; a ready discount turns the frame back on below.
        brightFrame.setVisibility(GONE);
        stopAlarms();

        long serverTime = ServerUtils.getServerTimeNow(getContext()).getTime();
        // Example: if 30,000 ms have passed since requestTime and timeToNextDiscount is 120 s, the
        // discount countdown gets 120,000 − 30,000 = 90,000 ms. The end date is shifted back by
        // the same 30,000 ms.
        long elapsedTime = serverTime - requestTime;

        // An inactive machine gets no countdown from updateViews.
        if (gachaMachine.isActive()) {

            if (gachaMachine.isDiscountReady()) {
                showDiscount();
            }

            countdownTimer.initializeCountdown(
                    this,
                    gachaMachine.getTimeToNextDiscount() * 1000L - elapsedTime,
                    gachaMachine.getTimeToAlarm() * 1000L - elapsedTime,
                    new Date(serverTime + gachaMachine.getTimeRemaining() * 1000L - elapsedTime)
            );

        }
    }

    @Override
    protected void showMachine() {
        // A machine that has already timed out shows the extend offer instead of the normal
        // machine.
        if (gachaMachine.getStatus().equals(GachaMachineStatus.LOCKED_TIME_OUT)) {
            showTimedOut();
        } else {
            super.showMachine();
        }
    }

    @Override
    public void onCriticalTime() {
        startAlarms();
    }

    /**
     * Changes only the DTO state: discountReady becomes false and the next discount is a full
     * discount period away.
     */
    public void onDiscountConsumed() {
        gachaMachine.setDiscountReady(false);
        gachaMachine.setTimeToNextDiscount(gachaMachine.getDiscountPeriod());
    }

    @Override
    public void onDiscountReady() {
        gachaMachine.setDiscountReady(true);
        showDiscount();
    }

    @Override
    public void onGemMinishopPurchase(int gems) {
    }

    /**
     * Hides the extend offer, stops background clicks, darkens cards, hides the timer and marks
     * the DTO BLOCKED.
     */
    public void onMachineDisabled() {
        extendButton.setVisibility(GONE);
        extendPoster.setVisibility(GONE);

        applyBlockedState();

        backgroundImageView.setOnClickListener(null);
        gachaMachineCardsContainer.darkenCards();
        brightFrame.setVisibility(GONE);
        countdownTimer.setVisibility(View.INVISIBLE);

        gachaMachine.setStatus(GachaMachineStatus.BLOCKED);
    }

    public void onMachineExtended(final GachaMachineDTO extendedMachine) {
        // Calls the base showMachine directly, skipping this class's timed-out check.
        super.showMachine();

        // An extension result can still come back blocked, in which case the machine is disabled
        // instead of reopened.
        if (GachaMachineStatus.BLOCKED.equals(extendedMachine.getStatus())) {
            onMachineDisabled();
        } else {
            backgroundImageView.setColorFilter(null);
            frontImageView.setColorFilter(null);

            brightFrame.turnOn();
            extendButton.setVisibility(GONE);
            extendPoster.setVisibility(GONE);
            gachaMachineChain.setVisibility(GONE);
            soldOutLayout.setVisibility(GONE);
            pushButton.setVisibility(VISIBLE);
            gemsIndicator.setVisibility(VISIBLE);
            cardSlotContainer.setVisibility(VISIBLE);
            remainingCardsIndicator.setVisibility(VISIBLE);

            if (extendedMachine.isDiscountReady()) {
                showDiscount();
            }

            // Unlike updateViews, no elapsed time is subtracted: the new times count from the
            // current server time.
            countdownTimer.initializeCountdown(
                    this,
                    extendedMachine.getTimeToNextDiscount() * 1000L,
                    extendedMachine.getTimeToAlarm() * 1000L,
                    new Date(ServerUtils.getServerTimeNow(getContext()).getTime() + extendedMachine.getTimeRemaining() * 1000L)
            );
        }
    }

    @Override
    public void onMachineWorkFinished() {
        // Cleared before the replay so that onTimeOut runs immediately instead of being queued
        // again.
        workInProgress = false;
        if (!pendingEvents.isEmpty()) {
            flushPendingEvents(pendingEvents);
        }
    }

    @Override
    public void onMachineWorkStarted() {
        workInProgress = true;
    }

    @Override
    public void onTimeOut() {
        // Work in progress, such as a pull being animated, defers the timeout rather than changing
        // the layout mid-pull.
        if (!workInProgress) {
            stopAlarms();
            // An ACTIVE machine switches to the timed-out layout with the extend offer; any other
            // status disables the machine.
            if (GachaMachineStatus.ACTIVE.equals(gachaMachine.getStatus())) {
                showTimedOut();
            } else {
                onMachineDisabled();
            }
        } else {
            // Each deferred timeout adds an entry, and flushPendingEvents replays every one.
            pendingEvents.add(PendingMachineCallbacks.TIME_OUT);
        }
    }

    /**
     * Bound to the extend button; it forwards to the listener only while the machine is enabled.
     */
    protected void loadBackImage() {
        if (enabled) {
            listener.onExtendButtonClicked();
        }
    }

    @Override
    public void onMachinePurchase(int gems) {
    }

    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor registerVisitor) {
        super.registerForHoleUpdate(registerVisitor);
    }

    public void stopTimer() {
        countdownTimer.stopCountDown();
    }

    @Override
    protected void applyBlockedState() {
        super.applyBlockedState();

        makeImageViewDark(leftAlarm);
        makeImageViewDark(rightAlarm);
    }

    @Override
    protected void onInfoButtonClicked() {
        if (enabled) {
            super.onInfoButtonClicked();
            // The base handling runs whenever the view is enabled, but the listener hears about
            // the push only for a timed-out machine.
            if (gachaMachine.getStatus() == GachaMachineStatus.LOCKED_TIME_OUT) {
                listener.onInfoButtonPushed();
            }
        }
    }

    /**
     * Replays entries in order and then empties the list. onTimeOut runs with workInProgress
     * already false, so the replay adds nothing to the list being iterated.
     */
    private void flushPendingEvents(List<String> pendingEvents) {
        for (String pendingEvent : pendingEvents) {
            if (PendingMachineCallbacks.TIME_OUT.equals(pendingEvent)) {
                onTimeOut();
            }
        }
        pendingEvents.clear();
    }

    /**
     * Starts both block image loads after the base setup.
     */
    @Override
    protected void setupMachine() {
        super.setupMachine();

        loadBackBlock();

        loadFrontBlock();
    }

    private void showTimedOut() {
        stopAlarms();

        backgroundImageView.setColorFilter(null);
        frontImageView.setColorFilter(null);

        extendButton.setVisibility(VISIBLE);
        extendPoster.setVisibility(VISIBLE);
        brightFrame.setVisibility(GONE);
        gachaMachineChain.setVisibility(GONE);
        soldOutLayout.setVisibility(GONE);
        pushButton.setVisibility(GONE);
        gemsIndicator.setVisibility(GONE);
        cardSlotContainer.setVisibility(GONE);
        remainingCardsIndicator.setVisibility(GONE);

        // The block images replace the machine images while it is timed out.
        backgroundImageView.setImageDrawable(backDrawable);
        frontImageView.setImageDrawable(frontDrawable);

        countdownTimer.initializeAsTimedOut();

        extendPosterPrice.setText(String.valueOf(gachaMachine.getPriceToUnlock()));

        // extensionTime is in seconds and is converted to milliseconds; the whole-day count then
        // picks the plural form of the days text.
        int days = TimeUtils.getDays(gachaMachine.getExtensionTime() * 1000, true);
        String daysString = getResources().getQuantityString(R.plurals.days, days, days);

        extendMessage.setText(getResources().getString(R.string.extend_machine_time, daysString));
    }

    /**
     * Lights the frame and shows the discount price in the gem indicator.
     */
    private void showDiscount() {
        brightFrame.turnOn();
        gemsIndicator.setText(String.valueOf(gachaMachine.getDiscountPrice()));
    }

    private void stopAlarms() {
        PreguntadosAnimations.stopAlarmsAnimation(leftAlarm);
        PreguntadosAnimations.stopAlarmsAnimation(rightAlarm);
    }

    private void startAlarms() {
        PreguntadosAnimations.startAlarmsAnimation(leftAlarm);
        PreguntadosAnimations.startAlarmsAnimation(rightAlarm);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_gacha_temporal_machine, this);
        super.bindViews();
        brightFrame = findViewById(R.id.gacha_machine_bright_indicator);
        countdownTimer = findViewById(R.id.gacha_machine_timer);

        extendButton = findViewById(R.id.gacha_machine_extend_button);
        extendPosterPrice = findViewById(R.id.gacha_machine_extend_poster_price);
        extendPoster = findViewById(R.id.gacha_machine_extend_poster);
        leftAlarm = findViewById(R.id.gacha_machine_left_alarm);
        rightAlarm = findViewById(R.id.gacha_machine_right_alarm);

        extendMessage = findViewById(R.id.gacha_machine_extend_message);
        extendButton.setOnClickListener(view -> loadBackImage());
    }

    /**
     * String keys for deferred events; TIME_OUT is the only key, and it is the only one
     * flushPendingEvents acts on.
     */
    public static class PendingMachineCallbacks {
        public static final String TIME_OUT = "TIME_OUT";

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }
    }
}
