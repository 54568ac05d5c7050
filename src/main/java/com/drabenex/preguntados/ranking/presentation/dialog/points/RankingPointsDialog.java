/*
 * Shows a short ranking-points dialog in which a layout slides in from above, a Lottie animation
 * plays with two image slots filled at runtime, and the dialog closes itself after a fixed delay.
 * The three views are looked up lazily after the constructor sets the content view, and onCreate
 * installs an image delegate that fills one slot with the points text and the other with a medal
 * drawable. show(points) opens the dialog, starts the slide and the delayed Lottie playback,
 * schedules dismissal after 3000 ms and then writes the points text. Detaching from the window
 * clears the view animations on both animated views.
 */
package com.drabenex.preguntados.ranking.presentation.dialog.points;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.ImageAssetDelegate;
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.presentation.animation.LottieBitmapKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.LazyThreadSafetyMode;

import java.util.Timer;
import java.util.TimerTask;

public final class RankingPointsDialog extends ImmersiveAlertDialog {
    /**
     * Lazy lookups built with LazyThreadSafetyMode.NONE, so they must be read only from the UI
     * thread; each resolves on its first getter call.
     */
    private final Lazy pointsTextView$delegate;
    private final Lazy animationLayout$delegate;
    private final Lazy lottieAnimation$delegate;

    public RankingPointsDialog(Context context, int themeResId) {
        super(context, themeResId);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.pointsTextView$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PointsTextViewLoader());
        this.animationLayout$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AnimationLayoutLoader());
        this.lottieAnimation$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LottieAnimationLoader());
        // Set before any lazy view is read, because the loaders call findViewById on this layout
        // and throw if the view is missing.
        setContentView(R.layout.dialog_ranking_points);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // The window animation style is applied only when the dialog has a window with
                // attributes.
                attributes.windowAnimations = R.style.RankingDialogAnim;
            }
        }
    }

    /**
     * Lottie asset ids recognised by getImageBitmap; any other id gets a null bitmap.
     */
    public static final String POINTS_IMAGE_ID = "image_0";
    public static final String MEDAL_IMAGE_ID = "image_1";
    /**
     * Point counts at or below this count as no points and leave the text untouched.
     */
    public static final int NO_POINTS = 0;
    /**
     * Serves both as the slide's start offset and as the delay before Lottie playback, so both
     * begin about 500 ms after show.
     */
    public static final long OFFSET_TIME_IN_MILLIS = 500;
    /**
     * Measured from show, so the dialog stays up about 3000 ms regardless of animation lengths.
     */
    public static final long AUTO_DISMISS_TIME_IN_MILLIS = 3000;

    /**
     * Property metadata indexed by the getters as 0 pointsTextView, 1 animationLayout, 2
     * lottieAnimation; the getters read the entry but take their value from the Lazy.
     */
    static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingPointsDialog.class), "pointsTextView", "getPointsTextView()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingPointsDialog.class), "animationLayout", "getAnimationLayout()Landroidx/constraintlayout/widget/ConstraintLayout;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingPointsDialog.class), "lottieAnimation", "getLottieAnimation()Lcom/airbnb/lottie/LottieAnimationView;")),
    };

    /**
     * Uses whatever the points TextView shows at that moment, so the text must already be set when
     * Lottie requests image_0, or the slot shows the layout's initial text.
     */
    private final Bitmap createPointsBitmap(com.airbnb.lottie.LottieImageAsset lottieImage) {
        TextView pointsTextView = getPointsTextView();
        Intrinsics.checkExpressionValueIsNotNull(pointsTextView, "pointsTextView");
        return LottieBitmapKt.scaleKeepingAspectRatioFor(LottieBitmapKt.getDrawnBitmap(pointsTextView), lottieImage);
    }

    /**
     * Called through the image delegate; a null id or any id other than the two constants returns
     * null.
     */
    private final Bitmap getImageBitmap(com.airbnb.lottie.LottieImageAsset imageAsset) {
        String imageId = imageAsset.getId();
        if (imageId == null) {
            return null;
        }
        switch (imageId) {
            case POINTS_IMAGE_ID:
                return createPointsBitmap(imageAsset);
            case MEDAL_IMAGE_ID:
                return createMedalBitmap(imageAsset);
            default:
                return null;
        }
    }

    /**
     * Decodes the medal drawable afresh on each call, then passes it to scaleFor with the asset.
     */
    private final Bitmap createMedalBitmap(com.airbnb.lottie.LottieImageAsset imageAsset) {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Resources resources = context.getResources();
        Bitmap medalBitmap = BitmapFactory.decodeResource(resources, R.drawable.new_ranking_medal_default);
        Intrinsics.checkExpressionValueIsNotNull((Object) medalBitmap, "BitmapFactory.decodeReso…ew_ranking_medal_default)");
        return LottieBitmapKt.scaleFor(medalBitmap, imageAsset);
    }

    /**
     * The slide is started at once but carries its own 500 ms start offset; Lottie playback is
     * posted to the view's queue with the same delay.
     */
    private final void startAnimations() {
        Animation medalAnimation = createEntryAnimation();
        getAnimationLayout().startAnimation(medalAnimation);
        getLottieAnimation().postDelayed(new Runnable() {
            @Override
            public final void run() {
                getLottieAnimation().playAnimation();
            }
        }, OFFSET_TIME_IN_MILLIS);
    }

    /**
     * java.util.Timer runs the task on its own background thread, and Dialog.dismiss posts to the
     * dialog's handler when called from another thread; cancelling afterwards ends the timer
     * thread, since only this one task was scheduled.
     */
    private final void scheduleDismiss(long time) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();
                timer.cancel();
            }
        }, time);
    }

    /**
     * Example: 25 points shows "+ 25", while 0 or a negative count keeps the text the layout
     * defines.
     */
    private final void showPointsText(int points) {
        if (hasPoints(points)) {
            TextView pointsTextView = getPointsTextView();
            Intrinsics.checkExpressionValueIsNotNull(pointsTextView, "pointsTextView");
            pointsTextView.setText("+ " + points);
        }
    }

    private final boolean hasPoints(int points) {
        return points > NO_POINTS;
    }

    private final LottieAnimationView getLottieAnimation() {
        Lazy delegate = this.lottieAnimation$delegate;
        KProperty property = $$delegatedProperties[2];
        return (LottieAnimationView) delegate.getValue();
    }

    /**
     * Clears the view animations on both animated views when the dialog leaves the window,
     * including after the timer's dismiss.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getLottieAnimation().clearAnimation();
        getAnimationLayout().clearAnimation();
    }

    /**
     * The slide lasts 300 ms after the 500 ms start offset, and fillAfter keeps the layout at its
     * final place instead of snapping back.
     */
    private final Animation createEntryAnimation() {
        // The layout slides down from one of its own heights
        // above (-1.0) to its place (0.0).
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, -1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new ReducedBounceInterpolator());
        translateAnimation.setFillAfter(true);
        translateAnimation.setStartOffset(OFFSET_TIME_IN_MILLIS);
        return translateAnimation;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered once the dialog is created, so Lottie obtains its image_0 and image_1 bitmaps
        // through getImageBitmap.
        getLottieAnimation().setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public final Bitmap fetchBitmap(com.airbnb.lottie.LottieImageAsset imageAsset) {
                Intrinsics.checkExpressionValueIsNotNull(imageAsset, "it");
                return getImageBitmap(imageAsset);
            }
        });
    }

    @Override
    public void show() {
        show(NO_POINTS);
    }

    /**
     * showPointsText runs last, after the animations and the dismiss timer are scheduled; Lottie
     * playback itself begins only after the posted 500 ms delay.
     */
    public final void show(int points) {
        super.show();
        startAnimations();
        scheduleDismiss(AUTO_DISMISS_TIME_IN_MILLIS);
        showPointsText(points);
    }

    /**
     * Resolves the sliding layout; a missing id throws a NullPointerException instead of returning
     * null.
     */
    private final class AnimationLayoutLoader extends Lambda<ConstraintLayout> implements kotlin.jvm.functions.Function0<ConstraintLayout> {
        @Override
        public final ConstraintLayout invoke() {
            View findViewById = findViewById(R.id.ranking_animated_layout);
            if (findViewById == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return (ConstraintLayout) findViewById;
        }

        AnimationLayoutLoader() {
            super(0);
        }
    }

    private final TextView getPointsTextView() {
        Lazy delegate = this.pointsTextView$delegate;
        KProperty property = $$delegatedProperties[0];
        return (TextView) delegate.getValue();
    }

    /**
     * Resolves the Lottie view, and throws the same way when the id is absent.
     */
    private final class LottieAnimationLoader extends Lambda<LottieAnimationView> implements kotlin.jvm.functions.Function0<LottieAnimationView> {
        @Override
        public final LottieAnimationView invoke() {
            View findViewById = findViewById(R.id.ranking_animation);
            if (findViewById == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return (LottieAnimationView) findViewById;
        }

        LottieAnimationLoader() {
            super(0);
        }
    }

    /**
     * Resolves the points TextView, and throws the same way when the id is absent.
     */
    private final class PointsTextViewLoader extends Lambda<TextView> implements kotlin.jvm.functions.Function0<TextView> {
        @Override
        public final TextView invoke() {
            View findViewById = findViewById(R.id.ranking_dialog_points);
            if (findViewById == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return (TextView) findViewById;
        }

        PointsTextViewLoader() {
            super(0);
        }
    }

    @Deprecated
    public static final Companion Companion = new Companion(null);

    private final ConstraintLayout getAnimationLayout() {
        Lazy delegate = this.animationLayout$delegate;
        KProperty property = $$delegatedProperties[1];
        return (ConstraintLayout) delegate.getValue();
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
