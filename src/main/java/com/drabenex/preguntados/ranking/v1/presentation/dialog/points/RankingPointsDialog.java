/*
 * Shows a dialog whose Lottie animation has two image assets filled in at runtime: one with a
 * bitmap drawn from the points TextView and one with a medal drawable, each scaled for its asset.
 * show(points) opens the dialog and slides the layout in from above after a 500 ms offset. It
 * starts the Lottie animation 500 ms later, schedules a dismiss for 3000 ms later and sets the
 * points text. The views are found lazily by id on first access, so they must exist in the content
 * view set in the constructor.
 */
package com.drabenex.preguntados.ranking.v1.presentation.dialog.points;

import android.content.Context;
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
import com.airbnb.lottie.LottieImageAsset;
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.presentation.animation.LottieBitmapKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.Timer;
import java.util.TimerTask;

public final class RankingPointsDialog extends ImmersiveAlertDialog {
    /**
     * Delay from show until the automatic dismiss.
     */
    public static final long AUTO_DISMISS_TIME_IN_MILLIS = 3000;
    @Deprecated
    public static final Companion Companion = new Companion();
    /**
     * The two asset ids that resolveImageAsset recognises; it returns a null bitmap for any other
     * id.
     */
    public static final String MEDAL_IMAGE_ID = "image_1";
    public static final int NO_POINTS = 0;
    public static final long OFFSET_TIME_IN_MILLIS = 500;
    public static final String POINTS_IMAGE_ID = "image_0";
    /**
     * Each view is found once on first access through a Lazy in LazyThreadSafetyMode.NONE, which
     * does no synchronisation.
     */
    private final Lazy animationLayout$delegate;
    private final Lazy lottieAnimation$delegate;
    private final Lazy pointsTextView$delegate;

    public RankingPointsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.pointsTextView$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PointsTextViewProvider());
        this.animationLayout$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AnimationLayoutProvider());
        this.lottieAnimation$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LottieAnimationProvider());
        // The content view is set here, so the lazy view lookups can work from this point on.
        setContentView(R.layout.dialog_ranking_points_v1);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Sets the window's enter and exit animation style; this is skipped if the window
                // or its attributes are null.
                attributes.windowAnimations = R.style.RankingDialogAnim;
            }
        }
    }

    private final Bitmap loadMedalBitmap(LottieImageAsset asset) {
        Context context = getContext();
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_ranking_medal_default);
        // Decodes the medal drawable again each time the asset is requested, then scales it for
        // the asset.
        return LottieBitmapKt.scaleFor(decodeResource, asset);
    }

    private final Bitmap renderPointsBitmap(LottieImageAsset asset) {
        TextView pointsTextView = getPointsTextView();
        // Draws the TextView into a bitmap, so the result shows whatever text the view holds when
        // Lottie asks for it; show sets the text before the delayed playAnimation.
        return LottieBitmapKt.scaleKeepingAspectRatioFor(LottieBitmapKt.getDrawnBitmap(pointsTextView), asset);
    }

    // Supplies the bitmaps for the Lottie image assets, by asset id.
    private final Bitmap resolveImageAsset(LottieImageAsset asset) {
        String id = asset.getId();
        if (id != null) {
            // Example: id image_0 gives a bitmap of the points text and image_1 gives the medal; a
            // null id or any other id returns null.
            switch (id) {
                case POINTS_IMAGE_ID:
                    return renderPointsBitmap(asset);
                case MEDAL_IMAGE_ID:
                    return loadMedalBitmap(asset);
                default:
                    break;
            }
        }
        return null;
    }

    private final void startEntryAnimation() {
        Animation createEntryAnimation = createEntryAnimation();
        getAnimationLayout().startAnimation(createEntryAnimation);
        // Lottie playback is posted 500 ms later, the same as the slide-in's start offset, so both
        // begin together.
        getLottieAnimation().postDelayed(new Runnable() {
            @Override
            public void run() {
                getLottieAnimation().playAnimation();
            }
        }, 500);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered in onCreate, so the delegate is in place before show starts the animation.
        getLottieAnimation().setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public final Bitmap fetchBitmap(LottieImageAsset asset) {
                return resolveImageAsset(asset);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both view animations once the dialog's window goes away, including after the
        // auto-dismiss.
        getLottieAnimation().clearAnimation();
        getAnimationLayout().clearAnimation();
    }

    @Override
    public void show() {
        // The plain show passes 0, which leaves the points text unchanged because showPoints
        // ignores values that are not positive.
        show(0);
    }

    private final void scheduleAutoDismiss(long delayMillis) {
        // A new Timer, with its own background thread, is created on every show; the task cancels
        // the timer after dismissing, so that thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                RankingPointsDialog.this.dismiss();
                timer.cancel();
            }
        }, delayMillis);
    }

    private final void showPoints(int points) {
        if (isPositive(points)) {
            TextView pointsTextView = getPointsTextView();
            StringBuilder sb = new StringBuilder();
            // Example: 25 points displays "+ 25"; zero or negative points skip this and keep the
            // layout's default text.
            sb.append("+ ");
            sb.append(points);
            pointsTextView.setText(sb.toString());
        }
    }

    public final void show(int points) {
        // The 3000 ms countdown starts here, together with the 500 ms offsets of both animations.
        super.show();
        startEntryAnimation();
        scheduleAutoDismiss(3000);
        showPoints(points);
    }

    private final Animation createEntryAnimation() {
        // Moves the layout vertically from one of its own heights above (-1.0) to its resting
        // position (0), with no horizontal movement.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new ReducedBounceInterpolator());
        // fillAfter keeps the layout at its end position after the 300 ms slide, which starts 500
        // ms after the animation is started.
        translateAnimation.setFillAfter(true);
        translateAnimation.setStartOffset(500);
        return translateAnimation;
    }

    private final boolean isPositive(int value) {
        return value > 0;
    }

    private final ConstraintLayout getAnimationLayout() {
        Lazy lazy = this.animationLayout$delegate;
        return (ConstraintLayout) lazy.getValue();
    }

    private final LottieAnimationView getLottieAnimation() {
        Lazy lazy = this.lottieAnimation$delegate;
        return (LottieAnimationView) lazy.getValue();
    }

    private final TextView getPointsTextView() {
        Lazy lazy = this.pointsTextView$delegate;
        return (TextView) lazy.getValue();
    }

    private static final class Companion {
        private Companion() {
        }
    }

    /**
     * Each provider finds its view by id on first use and throws a NullPointerException through
     * Intrinsics.throwNpe if the layout lacks that id; the throw null after it is never reached.
     */
    private final class PointsTextViewProvider extends Lambda<TextView> implements kotlin.jvm.functions.Function0<TextView> {

        PointsTextViewProvider() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            View findViewById = RankingPointsDialog.this.findViewById(R.id.ranking_dialog_points);
            if (findViewById != null) {
                return (TextView) findViewById;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private final class AnimationLayoutProvider extends Lambda<ConstraintLayout> implements kotlin.jvm.functions.Function0<ConstraintLayout> {

        AnimationLayoutProvider() {
            super(0);
        }

        @Override
        public final ConstraintLayout invoke() {
            View findViewById = RankingPointsDialog.this.findViewById(R.id.ranking_animated_layout);
            if (findViewById != null) {
                return (ConstraintLayout) findViewById;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private final class LottieAnimationProvider extends Lambda<LottieAnimationView> implements kotlin.jvm.functions.Function0<LottieAnimationView> {

        LottieAnimationProvider() {
            super(0);
        }

        @Override
        public final LottieAnimationView invoke() {
            View findViewById = RankingPointsDialog.this.findViewById(R.id.ranking_animation);
            if (findViewById != null) {
                return (LottieAnimationView) findViewById;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
