/*
 * Full-screen dialog that celebrates a diamond reward with a chained animation sequence and then
 * closes itself. onResume vibrates and starts two animations: an endless spin of the rays image
 * and a zoom-in of the reward container. When the zoom ends, a redeem animation runs on the
 * quantity text and the explosion image. When that ends, the text is swapped for a frame-by-frame
 * explosion, and the dialog is dismissed 600 ms later. Each stage plays its own gacha sound. On
 * detach it tells a DismissListener, found on the target fragment or else on the host context.
 */
package com.drabenex.preguntados.gacha.trade;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.GachaSound;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.dialog.DialogFragmentUtils;
import com.drabenex.preguntados.utils.VibratorPlayer;
import com.drabenex.preguntados.utils.VibratorPlayerFactory;

import java.util.Locale;

import kotlin.Unit;

public class DiamondRewardDialog extends ImmersiveDialogFragment {

    private static final String KEY_REWARD_QUANTITY = "reward";
    /**
     * Delay between starting the explosion frames and closing the dialog.
     */
    private static final int DISMISS_INTERVAL_MILLIS_FROM_LAST_ANIM = 600;
    private static final int DURATION_ANIM_ZOOM_IN_MILLIS = 1000;
    private static final int ROTATE_DURATION_MILLIS = 6000;
    private static final int VIBRATION_REWARD_TIME_MILLIS = 1000;

    private TextView tvRewardQuantity;
    private View rewardContainer;
    private ImageView ivRewardIcon;
    private ImageView ivRewardExplosion;

    /**
     * Shown when no arguments bundle exists; a bundle without the key gives 0 instead.
     */
    private int rewardQuantity = 1;
    private DismissListener dismissListener;
    /**
     * Set only by dismissDialog, so onPause can tell an automatic close from an interruption.
     */
    private boolean dismissed;
    private VibratorPlayer vibratorPlayer;

    /**
     * Keeps the reward in the arguments so it can be restored. Registers the caller as target
     * fragment so onAttach can find its DismissListener.
     */
    public static DiamondRewardDialog newInstance(int reward, Fragment targetFragment) {
        final Bundle args = new Bundle();
        args.putInt(KEY_REWARD_QUANTITY, reward);

        final DiamondRewardDialog diamondRewardDialog = new DiamondRewardDialog();
        diamondRewardDialog.setTargetFragment(targetFragment, 0);
        diamondRewardDialog.setArguments(args);

        return diamondRewardDialog;
    }

    private void bindViews(View view) {
        rewardContainer = view.findViewById(R.id.constraint_layout_reward_quantity);
        ivRewardIcon = view.findViewById(R.id.image_view_reward_rays);
        tvRewardQuantity = view.findViewById(R.id.textview_reward_quantity);
        ivRewardExplosion = view.findViewById(R.id.image_view_reward_explosion);
    }

    /**
     * The rotation repeats forever, while the zoom-in drives the rest of the sequence through its
     * listener.
     */
    private void startRewardAnimations() {
        Animation rotateAnimation = createRotateAnimation();
        Animation zoomInAnimation = createZoomInAnimation();

        attachAnimationListener(zoomInAnimation);

        ivRewardIcon.startAnimation(rotateAnimation);
        rewardContainer.startAnimation(zoomInAnimation);
    }

    private void initVibrator() {
        vibratorPlayer = VibratorPlayerFactory.create();
    }

    /**
     * The ovation sound starts with the zoom-in, and the end of the zoom-in moves the sequence on
     * to the redeem stage.
     */
    public final void attachAnimationListener(Animation zoomInAnimation) {
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The sound API takes a Kotlin function, so each completion callback returns
                // Unit.INSTANCE and does nothing else.
                SoundsModule.Sounds.play(GachaSound.GACHA_TRADE_OVATION, () -> onOvationSoundPlayed());
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startRedeem();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // no-op
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment targetFragment = getTargetFragment();
        // A target fragment that implements DismissListener takes priority; otherwise the host
        // context must implement it.
        if (targetFragment != null && targetFragment instanceof DismissListener) {
            dismissListener = (DismissListener) targetFragment;
        } else {
            try {
                dismissListener = (DismissListener) context;
            } catch (ClassCastException e) {
                // Rethrown with a message naming the context that lacks the interface.
                throw new ClassCastException(context.toString() + " must implement DismissListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_reward, container, false);
        // The vibrator is made here because onResume uses it. The arguments are read before
        // updateRewardText formats the quantity.
        initVibrator();
        readArguments(getArguments());
        bindViews(view);
        updateRewardText();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Fires on every detach, whether the sequence finished or the dialog was closed by
        // onPause.
        dismissListener.onDismissed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the app pauses before the sequence finishes, the dialog closes at once instead of
        // resuming the animation later.
        boolean isDialogShowing = !dismissed;
        if (isDialogShowing) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing, vibration and animations all restart on each resume.
        DialogFragmentUtils.adjustSizeToWindow(this);
        vibrate();
        startRewardAnimations();
    }

    public final void vibrate() {
        vibratorPlayer.vibrate(getContext(), VIBRATION_REWARD_TIME_MILLIS);
    }

    public final void readArguments(Bundle arguments) {
        if (arguments == null) return;

        rewardQuantity = arguments.getInt(KEY_REWARD_QUANTITY);
    }

    public final void updateRewardText() {
        // A reward of 25 shows as "+25", using the device locale for the digits.
        tvRewardQuantity.setText(String.format(Locale.getDefault(), "+%d", rewardQuantity));
    }

    public final Animation createZoomInAnimation() {
        Animation zoomInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.trade_reward_object_zoomin);
        zoomInAnimation.setDuration(DURATION_ANIM_ZOOM_IN_MILLIS);
        return zoomInAnimation;
    }

    public final Animation createRotateAnimation() {
        // Pivot at 0.5 of the view's own size spins the rays around their centre, a full turn
        // every 6 seconds at constant speed.
        Animation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(ROTATE_DURATION_MILLIS);
        return rotateAnimation;
    }

    public final void startRedeem() {
        Animation animation = createRedeemAnimation();
        SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_REDEEM, () -> onRedeemSoundPlayed());
        // One animation instance runs on both views, so the text and the explosion image move
        // together.
        tvRewardQuantity.startAnimation(animation);
        ivRewardExplosion.startAnimation(animation);
    }

    private static Unit onOvationSoundPlayed() {
        return Unit.INSTANCE;
    }

    public static Unit onRedeemSoundPlayed() {
        return Unit.INSTANCE;
    }

    /**
     * Wraps the shared redeem animation, keeps its final state on screen and moves on to the
     * explosion when it ends.
     */
    public final Animation createRedeemAnimation() {
        float toX = 1f;
        Animation gachaRedeemAnimation = PreguntadosAnimations.getGachaRedeemAnimation(toX);
        gachaRedeemAnimation.setFillAfter(true);
        gachaRedeemAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DiamondRewardDialog.this.showRewardExplosion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return gachaRedeemAnimation;
    }

    public final void showRewardExplosion() {
        // The quantity text is hidden and the explosion image is faded in from transparent.
        tvRewardQuantity.setVisibility(View.INVISIBLE);
        ivRewardExplosion.setVisibility(View.VISIBLE);

        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setFillAfter(true);
        ivRewardExplosion.startAnimation(alphaAnimation);

        ivRewardExplosion.setImageResource(R.drawable.gem_redeem_animation_drawable);
        ((AnimationDrawable) ivRewardExplosion.getDrawable()).start();
        SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_REDEEM_SUCCESS, () -> onSuccessSoundPlayed());

        // The Handler binds to the calling thread's looper, here the UI thread that delivered the
        // animation end.
        new Handler().postDelayed(() -> {
            dismissDialog();
        }, DISMISS_INTERVAL_MILLIS_FROM_LAST_ANIM);
    }

    public static Unit onSuccessSoundPlayed() {
        return Unit.INSTANCE;
    }

    public final void dismissDialog() {
        // The flag is set before dismissing so the onPause that follows does not dismiss a second
        // time.
        dismissed = true;
        dismiss();
    }

    public interface DismissListener {
        void onDismissed();
    }
}
