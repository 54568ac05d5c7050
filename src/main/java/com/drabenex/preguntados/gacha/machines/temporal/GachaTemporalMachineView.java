/*
 * Shows a time-limited gacha machine. On top of the base machine view it adds a countdown timer, a
 * discount glow, alarm animations, an extend button, and two extra locked-state images. bind
 * records the request time before the base bind, and refreshUi turns the DTO's second-based deltas
 * into millisecond deadlines, shortened by the time elapsed since that request. Timer callbacks
 * move the view between the active, timed-out and blocked states. A timeout that arrives while
 * machine work is running is queued in mPendingWork and replayed by onMachineWorkFinished. Loading
 * counts as finished only once both locked images have arrived, and failed loads retry every 5
 * seconds while the view stays attached.
 */
package com.drabenex.preguntados.gacha.machines.temporal;

import android.content.Context;
import android.content.res.Resources;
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
import com.drabenex.preguntados.gacha.assets.GachaBitmapLoaderFactory;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineStatus;
import com.drabenex.preguntados.gacha.machines.IGachaMachine;
import com.drabenex.preguntados.gacha.machines.mapper.MachineMapper;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineView;
import com.drabenex.preguntados.gacha.machines.view.GachaTemporalMachineEvents;
import com.drabenex.preguntados.gacha.machines.view.MachineCountdownTimerListener;
import com.drabenex.preguntados.gacha.machines.view.TemporalMachineBrightFrameAnimatedView;
import com.drabenex.preguntados.gacha.machines.view.TemporalMachineCountdownTimer;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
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
     * Shared paint handed with the bright indicator to hole visitors in accept. Its SRC_OUT
     * transfer mode keeps source pixels only where the destination is transparent.
     */
    private static final Paint sPaintToHole = new Paint();

    static {
        sPaintToHole.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    protected TemporalMachineBrightFrameAnimatedView mBrightIndicatorView;
    protected TemporalMachineCountdownTimer mTimer;

    protected View mExtendButton;
    protected TextView mExtendPosterPriceText;
    protected View mExtendPoster;
    protected ImageView mLeftAlarm;
    protected ImageView mRightAlarm;
    protected CustomFontTextView mExtendMessage;

    /**
     * Locked-state images shown by showTimedOutState. They stay null until their loads succeed, so
     * an early timeout clears the image views instead.
     */
    private BitmapDrawable mBackgroundBlockedBitmapDrawable;
    private BitmapDrawable mFrontBlockedBitmapDrawable;
    /**
     * Millisecond timestamp passed to bind. refreshUi subtracts it from the current server time to
     * learn how stale the DTO's deltas are.
     */
    private long mRequestTime;

    /**
     * Set between onMachineWorkStarted and onMachineWorkFinished. While it is true, onTimeOut
     * queues a tag in mPendingWork instead of changing the UI.
     */
    private boolean mIsWorking = false;
    private List<String> mPendingWork = new ArrayList<>();
    /**
     * Both flags must be true before isLoadingFinished can report true. Each is set only by a
     * successful load while the view is attached.
     */
    private boolean mIsBackgroundLockedLoaded = false;
    private boolean mIsFrontBlockedLoaded = false;

    public GachaTemporalMachineView(Context context) {
        super(context);
        initViews(context);
    }

    public GachaTemporalMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The layout must be inflated and the base views found before the lookups below, otherwise
     * findViewById returns null and the casts and listener setup fail.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.view_gacha_temporal_machine, this);
        super.findViews();

        mBrightIndicatorView = (TemporalMachineBrightFrameAnimatedView) findViewById(R.id.gacha_machine_bright_indicator);
        mTimer = (TemporalMachineCountdownTimer) findViewById(R.id.gacha_machine_timer);
        mExtendButton = findViewById(R.id.gacha_machine_extend_button);
        mExtendPosterPriceText = (TextView) findViewById(R.id.gacha_machine_extend_poster_price);
        mExtendPoster = findViewById(R.id.gacha_machine_extend_poster);
        mLeftAlarm = (ImageView) findViewById(R.id.gacha_machine_left_alarm);
        mRightAlarm = (ImageView) findViewById(R.id.gacha_machine_right_alarm);
        mExtendMessage = (CustomFontTextView) findViewById(R.id.gacha_machine_extend_message);

        mExtendButton.setOnClickListener(this::onButtonClicked);
    }

    /**
     * Swaps in the locked images, hides every purchase control and shows the extend poster with
     * the unlock price and the extension length. Alarms are stopped first so a machine that hit
     * critical time does not keep ringing after expiry.
     */
    private void showTimedOutState() {
        stopAlarmAnimations();
        mBackImage.setColorFilter(null);
        mFrontImage.setColorFilter(null);

        mExtendButton.setVisibility(VISIBLE);
        mExtendPoster.setVisibility(VISIBLE);
        mBrightIndicatorView.setVisibility(GONE);
        mChainImage.setVisibility(GONE);
        mSoldOutBanner.setVisibility(GONE);
        mButton.setVisibility(GONE);
        mGemIndicator.setVisibility(GONE);
        mCardSlot.setVisibility(GONE);
        mRemainingCardsIndicator.setVisibility(GONE);

        mBackImage.setImageDrawable(mBackgroundBlockedBitmapDrawable);
        mFrontImage.setImageDrawable(mFrontBlockedBitmapDrawable);
        mTimer.initializeAsTimedOut();
        mExtendPosterPriceText.setText(String.valueOf(mGachaMachineDTO.getPriceToUnlock()));
        // The extension time is in seconds and is converted to milliseconds, with a long
        // multiplier so large values do not overflow int arithmetic.
        int days = TimeUtils.getDays(mGachaMachineDTO.getExtensionTime() * 1000L, true);
        mExtendMessage.setText(getResources().getString(R.string.extend_machine_time, getResources().getQuantityString(R.plurals.days, days, days)));

    }

    private void onButtonClicked(View view) {
        requestExtend();
    }

    /**
     * Starts the base asset loads plus both locked-image loads. Each success calls
     * checkLoadingFinished, which only passes once isLoadingFinished sees every flag set.
     */
    @Override
    public void loadAssets() {
        super.loadAssets();
        loadBackBlockImage();
        loadFrontBlockImage();
    }

    @Override
    public void refreshUi() {
        super.refreshUi();

        // The glow and alarms are reset before the state is re-evaluated, so leftovers from a
        // previous DTO or timer run never carry over.
        mBrightIndicatorView.setVisibility(GONE);

        stopAlarmAnimations();

        // Example: request at 1,000,000 ms, server now 1,003,000 ms, so elapsed is 3,000. A 60 s
        // time to next discount becomes a 57,000 ms countdown, and the end date is now + 3,600,000
        // − 3,000 for a 3,600 s remaining time.
        long currentTimeInMilliseconds = ServerUtils.getServerTimeNow(getContext()).getTime();
        long elapsedTimeInMilliseconds = currentTimeInMilliseconds - mRequestTime;

        // Only active machines get a countdown. Inactive ones keep whatever the base refresh and
        // applyImageDrawables set up.
        if(mGachaMachineDTO.isActive()) {

            if (mGachaMachineDTO.isDiscountReady()) {
                showDiscountReady();
            }

            mTimer.initializeCountdown(this,

                    mGachaMachineDTO.getTimeToNextDiscount() * 1000L - elapsedTimeInMilliseconds,
                    mGachaMachineDTO.getTimeToAlarm() * 1000L - elapsedTimeInMilliseconds,

                    new Date(
                            //We take the server reference current time in order to start the timers.
                            currentTimeInMilliseconds

                            // and add the remaining time obtained from the server (that is a delta measured from the request time).
                            + mGachaMachineDTO.getTimeRemaining() * 1000L
                            // But then we subtract from this delta the time elapsed since the request, to avoid a "time skip".
                            - elapsedTimeInMilliseconds
                    )
            );
        }
    }



    @Override
    public void applyImageDrawables() {
        // Timed-out machines replace the base drawables with the locked images and the extend
        // offer. Every other status uses the base behaviour.
        if(mGachaMachineDTO.getStatus().equals(GachaMachineStatus.LOCKED_TIME_OUT)) {
            showTimedOutState();
        } else {
            super.applyImageDrawables();
        }
    }

    @Override
    public void accept(HoleableVisitor updater) {
        updater.visit(mBrightIndicatorView, sPaintToHole);
    }

    /**
     * mRequestTime is stored before the base bind, so any later refreshUi corrects this DTO's
     * deltas against the right request time.
     */
    public void bind(final GachaMachineDTO gachaMachineDTO, final MachineMapper mapper, long requestTime) {
        mRequestTime = requestTime;
        super.bind(gachaMachineDTO, mapper);
    }

    /**
     * The parameter shadows the field. Each TIME_OUT entry calls onTimeOut once, so duplicates run
     * it repeatedly, and unknown tags are ignored but still cleared. Called after mIsWorking is
     * reset, so onTimeOut acts directly instead of re-queuing.
     */
    public final void processPendingWork(List<String> mPendingWork) {
        for (String item : mPendingWork) {
            if (PendingMachineCallbacks.TIME_OUT.equals(item)) {
                onTimeOut();
            }
        }

        // Cleared after the loop rather than during it, which avoids a
        // ConcurrentModificationException on the list being iterated.
        mPendingWork.clear();
    }

    /**
     * Builds a loader for this DTO's locked back image. On error it retries after 5000 ms, but
     * only if the view is attached both when the failure arrives and when the retry runs. Because
     * the retry calls this method again, a persistent failure keeps retrying for as long as the
     * view stays attached.
     */
    public final void loadBackBlockImage() {
        GachaBitmapLoaderFactory bitmapLoaderFactory = new GachaBitmapLoaderFactory(getContext());
        BitmapLoader backgroundLockedBitmapLoader = bitmapLoaderFactory.createTemporalMachineBackBlockImageViewLoader(mGachaMachineDTO);

        backgroundLockedBitmapLoader.load(new BitmapLoader.LoadBitmapListener() {
            @Override
            public void onLoadStarted(Drawable drawable) {

            }

            @Override
            public void onLoadSuccessful(Bitmap bitmap) {
                // A result arriving after detach is dropped, leaving the flag false and the
                // drawable unchanged.
                if(canApplyBackgroundLoad(GachaTemporalMachineView.this)) {
                    mBackgroundBlockedBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    mIsBackgroundLockedLoaded = true;

                    refreshAfterBackgroundLoaded(GachaTemporalMachineView.this);
                }
            }

            @Override
            public void onError(Drawable drawable) {
                if(canRetryBackgroundLoad(GachaTemporalMachineView.this)) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(canRetryBackgroundLoadDelayed(GachaTemporalMachineView.this)) {
                                retryBackgroundLoad(GachaTemporalMachineView.this);
                            }
                        }
                    }, 5000);
                }
            }
        });

    }

    /**
     * Same load-and-retry flow as loadBackBlockImage, applied to the locked front image and its
     * flag.
     */
    public final void loadFrontBlockImage() {
        GachaBitmapLoaderFactory bitmapLoaderFactory = new GachaBitmapLoaderFactory(getContext());
        BitmapLoader frontBlockedBitmapLoader = bitmapLoaderFactory.createTemporalMachineFrontBlockImageViewLoader(mGachaMachineDTO);

        frontBlockedBitmapLoader.load(new BitmapLoader.LoadBitmapListener() {
            @Override
            public void onLoadStarted(Drawable drawable) {

            }

            @Override
            public void onLoadSuccessful(Bitmap bitmap) {
                if(canApplyFrontLoad(GachaTemporalMachineView.this)) {
                    mFrontBlockedBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    mIsFrontBlockedLoaded = true;

                    refreshAfterFrontLoaded(GachaTemporalMachineView.this);
                }
            }

            @Override
            public void onError(Drawable drawable) {
                if(canRetryFrontLoad(GachaTemporalMachineView.this)) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (canRetryFrontLoadDelayed(GachaTemporalMachineView.this)) {
                                retryFrontLoad(GachaTemporalMachineView.this);
                            }
                        }
                    }, 5000);
                }
            }
        });

    }


    /**
     * Clicks are forwarded to the listener only while the machine is enabled. Otherwise they are
     * silently ignored.
     */
    public void requestExtend() {
        if(mIsEnabled) {
            mListener.onExtendButtonClicked();
        }
    }

    public View getBrightIndicatorView() {
        return mBrightIndicatorView;
    }

    public TemporalMachineCountdownTimer getTimer() {
        return mTimer;
    }

    /**
     * Lights the glow and replaces the gem indicator's text with the discount price.
     */
    public final void showDiscountReady() {
        mBrightIndicatorView.turnOn();
        mGemIndicator.setText(String.valueOf(mGachaMachineDTO.getDiscountPrice()));
    }

    /**
     * Requires the base assets and both locked images, so a machine can be revealed without its
     * timed-out artwork only if this check is bypassed.
     */
    @Override
    public boolean isLoadingFinished() {
        return super.isLoadingFinished() && mIsBackgroundLockedLoaded && mIsFrontBlockedLoaded;
    }

    public final void stopAlarmAnimations() {
        PreguntadosAnimations.stopAlarmsAnimation(mLeftAlarm);
        PreguntadosAnimations.stopAlarmsAnimation(mRightAlarm);
    }

    public final void startAlarmAnimations() {
        PreguntadosAnimations.startAlarmsAnimation(mLeftAlarm);
        PreguntadosAnimations.startAlarmsAnimation(mRightAlarm);
    }

    /**
     * Timer callback for the alarm threshold, which was passed to initializeCountdown as the time
     * to alarm.
     */
    @Override
    public void onCriticalTime() {
        startAlarmAnimations();
    }

    /**
     * Clears the ready flag and resets the delta to a full discount period in the DTO only. The
     * running timer is not restarted here.
     */
    public void onDiscountConsumed() {
        mGachaMachineDTO.setDiscountReady(false);
        mGachaMachineDTO.setTimeToNextDiscount(mGachaMachineDTO.getDiscountPeriod());
    }

    @Override
    public void onDiscountReady() {
        mGachaMachineDTO.setDiscountReady(true);
        showDiscountReady();
    }

    @Override
    public void onGemMinishopPurchase(int packIndex) {
    }

    /**
     * Hides the extend controls, darkens the machine and cards, and removes the back image's click
     * listener. INVISIBLE keeps the timer's layout space. The status becomes BLOCKED, so a later
     * onTimeOut takes this branch again.
     */
    public void onMachineDisabled() {
        mExtendButton.setVisibility(GONE);
        mExtendPoster.setVisibility(GONE);
        showBlockedState();
        mBackImage.setOnClickListener(null);
        mCardContainer.darkenCards();
        mBrightIndicatorView.setVisibility(GONE);
        mTimer.setVisibility(INVISIBLE);

        mGachaMachineDTO.setStatus(GachaMachineStatus.BLOCKED);
    }

    /**
     * Calls the base applyImageDrawables directly to skip the timed-out override. A non-blocked
     * result restores the active controls and restarts the countdown from the new DTO's deltas,
     * measured from the current server time with no elapsed-time correction.
     */
    public void onMachineExtended(GachaMachineDTO changedGachaMachineDTO) {
        super.applyImageDrawables();

        if(GachaMachineStatus.BLOCKED.equals(changedGachaMachineDTO.getStatus())) {
            onMachineDisabled();
        } else {
            mBackImage.setColorFilter(null);
            mFrontImage.setColorFilter(null);

            mBrightIndicatorView.turnOn();
            mExtendButton.setVisibility(GONE);
            mExtendPoster.setVisibility(GONE);
            mChainImage.setVisibility(GONE);
            mSoldOutBanner.setVisibility(GONE);
            mButton.setVisibility(VISIBLE);
            mGemIndicator.setVisibility(VISIBLE);
            mCardSlot.setVisibility(VISIBLE);
            mRemainingCardsIndicator.setVisibility(VISIBLE);

            if (changedGachaMachineDTO.isDiscountReady()) {
                showDiscountReady();
            }

            mTimer.initializeCountdown(this, changedGachaMachineDTO.getTimeToNextDiscount() * 1000L, changedGachaMachineDTO.getTimeToAlarm() * 1000L,
                    new Date(ServerUtils.getServerTimeNow(getContext()).getTime() + changedGachaMachineDTO.getTimeRemaining() * 1000L));
        }
    }

    @Override
    public void onMachinePurchase(int purchaseResultPrize) {

    }

    /**
     * mIsWorking is cleared before replaying the queue, so a queued timeout is applied instead of
     * being queued again.
     */
    @Override
    public void onMachineWorkFinished() {
        mIsWorking = false;

        if(!mPendingWork.isEmpty()) {
            processPendingWork(mPendingWork);
        }
    }

    @Override
    public void onMachineWorkStarted() {
        mIsWorking = true;
    }

    /**
     * An active machine shows the extend offer on timeout, and any other status is disabled.
     * During machine work the timeout is deferred.
     */
    @Override
    public void onTimeOut() {
        if(!mIsWorking) {
            stopAlarmAnimations();

            if (GachaMachineStatus.ACTIVE.equals(mGachaMachineDTO.getStatus())) {
                showTimedOutState();
            } else {
                onMachineDisabled();
            }
        } else {
            mPendingWork.add(PendingMachineCallbacks.TIME_OUT);
        }
    }

    /**
     * The alarm images are darkened too, since the base blocked state does not know about them.
     */
    @Override
    public void showBlockedState() {
        super.showBlockedState();
        makeImageViewDark(mLeftAlarm);
        makeImageViewDark(mRightAlarm);
    }

    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor registerForUpdates) {
        super.registerForHoleUpdate(registerForUpdates);
    }

    public void stopTimer() {
        mTimer.stopCountDown();
    }

    /**
     * Ignored while disabled. For a LOCKED_TIME_OUT machine the listener is also notified, after
     * the base info handling.
     */
    @Override
    public void handleInfoClick() {
        if(mIsEnabled) {
            super.handleInfoClick();

            if(mGachaMachineDTO.getStatus() == GachaMachineStatus.LOCKED_TIME_OUT) {
                mListener.onInfoButtonPushed();
            }
        }
    }

    /**
     * Tags stored in mPendingWork. Type is kept only in source and has no effect at runtime.
     */
    public static class PendingMachineCallbacks {
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}

        public static final String TIME_OUT = "TIME_OUT";
    }

    /**
     * Attachment gates for the async image loads. A callback that arrives after detach neither
     * stores a bitmap nor schedules a retry.
     */
    private static boolean canApplyBackgroundLoad(GachaTemporalMachineView view) {
        return view.isAttached();
    }

    /**
     * Lets the base re-check whether every asset is ready now that this flag has been set.
     */
    private static void refreshAfterBackgroundLoaded(GachaTemporalMachineView view) {
        view.checkLoadingFinished();
    }

    private static boolean canRetryBackgroundLoad(GachaTemporalMachineView view) {
        return view.isAttached();
    }

    private static boolean canRetryBackgroundLoadDelayed(GachaTemporalMachineView view) {
        return view.isAttached();
    }
    private static void retryBackgroundLoad(GachaTemporalMachineView view) {
        view.loadBackBlockImage();
    }

    private static boolean canApplyFrontLoad(GachaTemporalMachineView view) {
        return view.isAttached();
    }

    private static void refreshAfterFrontLoaded(GachaTemporalMachineView view) {
        view.checkLoadingFinished();
    }

    private static boolean canRetryFrontLoad(GachaTemporalMachineView view) {
        return view.isAttached();
    }

    private static boolean canRetryFrontLoadDelayed(GachaTemporalMachineView view) {
        return view.isAttached();
    }

    private static void retryFrontLoad(GachaTemporalMachineView view) {
        view.loadFrontBlockImage();
    }
}
