/*
 * Shows a full-screen celebration of a gem reward of a given amount, then closes itself after a
 * fixed chain of animations. On resume it vibrates, spins the rays image forever and zooms the
 * quantity block in. When the zoom ends, the redeem animation runs on the quantity text and the
 * explosion image; when that ends, the explosion frame animation and sound play and the dialog
 * dismisses 600 ms later. However the dialog ends, detaching notifies a DismissListener, taken
 * from the target fragment first and otherwise from the host context.
 */
package com.drabenex.preguntados.ui.gacha.trade;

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
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.dialog.DialogFragmentUtils;
import com.drabenex.preguntados.utils.VibratorPlayer;
import com.drabenex.preguntados.utils.VibratorPlayerFactory;

import java.util.Locale;

public class DiamondRewardDialog extends ImmersiveDialogFragment {

    private static final String REWARD = "reward";
    private ImageView explosionImageView;
    private ImageView raysImageView;
    /**
     * Default used only when the dialog has no arguments bundle; a bundle that lacks the key
     * yields 0 from getInt instead.
     */
    private int rewardAmount = 1;
    private View quantityLayout;
    private TextView rewardQuantityText;
    /**
     * Package-visible and created in initPlayers during onCreateView, so it is null until the view
     * has been built.
     */
    SoundManager soundManager;
    private DismissListener dismissListener;
    /**
     * Set only by the delayed dismissal at the end of the chain; while it is false, onPause
     * dismisses the dialog.
     */
    private boolean redeemed;
    private VibratorPlayer vibratorPlayer;

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * The amount travels in the arguments so it is still there if the fragment is recreated. The
     * target fragment is what onAttach checks first for a DismissListener, so passing one that
     * implements it (as TradeRoomFragment does) routes the dismissal back to it.
     */
    public static DiamondRewardDialog newInstance(int rewardAmount, Fragment targetFragment) {
        Bundle args = new Bundle();
        args.putInt(REWARD, rewardAmount);
        DiamondRewardDialog diamondRewardDialog = new DiamondRewardDialog();
        diamondRewardDialog.setTargetFragment(targetFragment, 0);
        diamondRewardDialog.setArguments(args);
        return diamondRewardDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment targetFragment = getTargetFragment();
        // The target fragment wins over the host; only when it is null or not a listener is the
        // context cast, and a failed cast is rethrown with a message naming the context, so the
        // attach fails.
        if (targetFragment != null && targetFragment instanceof DismissListener) {
            dismissListener = (DismissListener) targetFragment;
        } else {
            try {
                dismissListener = (DismissListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString()
                        + " must implement DismissListener");
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog itself is created, which is why the full-screen
        // theme is applied in onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_fragment_reward, container, false);
        // Order matters: arguments are read and views bound before updateRewardText, which needs
        // both rewardAmount and rewardQuantityText.
        initPlayers(view.getContext());
        readArguments(getArguments());
        bindViews(view);
        updateRewardText();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs on every detach, so the listener is notified whether the dialog ended after the
        // explosion or was dismissed early from onPause.
        dismissListener.onDismissed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen before the chain finishes closes the dialog instead of resuming the
        // animations later; once redeemed, the timed dismissal is already under way.
        if (!redeemed) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the intro: vibration, spinning rays and the zoom-in that begins the
        // redeem chain.
        DialogFragmentUtils.adjustSizeToWindow(this);
        vibrate();
        startIntroAnimations();
    }

    private void readArguments(final Bundle arguments) {
        if (arguments == null) {
            return;
        }
        rewardAmount = arguments.getInt(REWARD);
    }

    /**
     * Last step of the chain, called when the redeem animation ends. The number is hidden, and the
     * explosion fades in from alpha 0 to 1 and stays there (fill after). Its image is then
     * switched to a frame animation that starts at once; the cast requires that drawable resource
     * to be an animation list.
     */
    void showExplosionAndDismiss() {
        rewardQuantityText.setVisibility(View.INVISIBLE);
        explosionImageView.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setFillAfter(true);
        explosionImageView.startAnimation(alphaAnimation);
        explosionImageView.setImageResource(R.drawable.gem_redeem_animation_drawable);
        AnimationDrawable gemexp = (AnimationDrawable) explosionImageView.getDrawable();
        gemexp.start();
        soundManager.play(R.raw.sfx_ruleta_comodin);
        // After 600 ms, redeemed is set before dismiss, so the onPause that dismissing triggers
        // does not call dismiss a second time.
        new Handler().postDelayed(() -> {
            redeemed = true;
            dismiss();
        }, 600);
    }

    private void bindViews(final View dialogView) {
        quantityLayout = dialogView.findViewById(R.id.constraint_layout_reward_quantity);
        raysImageView = dialogView.findViewById(R.id.image_view_reward_rays);
        rewardQuantityText = dialogView.findViewById(R.id.textview_reward_quantity);
        explosionImageView = dialogView.findViewById(R.id.image_view_reward_explosion);
    }

    private void vibrate() {
        final Context context = getContext();
        vibratorPlayer.vibrate(context, 1000);
    }

    /**
     * The rays turn on their own with no listener; only the zoom-in carries the listener that
     * moves the chain on.
     */
    private void startIntroAnimations() {
        Animation rotateAnimation = createRotateAnimation();
        Animation zoomInAnimation = createZoomInAnimation();
        attachAnimationListener(zoomInAnimation);
        raysImageView.startAnimation(rotateAnimation);
        quantityLayout.startAnimation(zoomInAnimation);
    }

    private void attachAnimationListener(final Animation zoomInAnimation) {
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // The 1000 ms zoom-in has finished, so the redeem step takes over.
                playRedeemAnimation();
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });
    }

    /**
     * The same Animation instance is started on both the text and the explosion view, so they move
     * in step, and its end listener drives showExplosionAndDismiss.
     */
    final void playRedeemAnimation() {
        Animation redeemAnimation = createRedeemAnimation();
        soundManager.play(R.raw.sfx_redeem);
        rewardQuantityText.startAnimation(redeemAnimation);
        explosionImageView.startAnimation(redeemAnimation);
    }

    private Animation createZoomInAnimation() {
        Animation zoomInAnimation =
                AnimationUtils.loadAnimation(getActivity(), R.anim.trade_reward_object_zoomin);
        // Overrides whatever duration the XML resource declares, so the zoom always lasts 1000 ms.
        zoomInAnimation.setDuration(1000);
        return zoomInAnimation;
    }

    private Animation createRedeemAnimation() {
        // Fill after keeps both views at the animation's end state until the explosion replaces
        // them.
        Animation redeemAnimation = PreguntadosAnimations.getGachaRedeemAnimation(1f);
        redeemAnimation.setFillAfter(true);
        redeemAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                showExplosionAndDismiss();
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });
        return redeemAnimation;
    }

    private void updateRewardText() {
        // Prefixes a plus sign and formats with the device locale, so for example 25 becomes
        // "+25".
        rewardQuantityText.setText(String.format(Locale.getDefault(), "+%d", rewardAmount));
    }

    private Animation createRotateAnimation() {
        // One full turn around the view's centre (0.5f of its own width and height) every 6000 ms,
        // linear so the speed stays constant, repeating without end.
        Animation rotateAnimation =
                new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(6000);
        return rotateAnimation;
    }

    private void initPlayers(Context context) {
        soundManager = SoundManagerFactory.create();
        vibratorPlayer = VibratorPlayerFactory.create();
    }
}
