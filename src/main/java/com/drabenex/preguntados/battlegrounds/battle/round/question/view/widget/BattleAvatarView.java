/*
 * Shows a profile frame avatar over a background circle that can be revealed with a short scale-up
 * animation or hidden again. The layout is inflated and both child views are looked up once at
 * construction. Callers fill in the avatar through getProfileFrameView.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.pro.R;

public class BattleAvatarView extends FrameLayout {

    private ProfileFrameView avatarView;
    private ImageView backgroundCircle;

    public BattleAvatarView(final Context context) {
        super(context);
        initViews();
    }

    public BattleAvatarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflation must come first, because both lookups below search the children it attaches to
        // this view.
        inflateLayout();
        avatarView = findViewById(R.id.battle_avatar);
        backgroundCircle = findViewById(R.id.battle_avatar_background);
    }

    private void inflateLayout() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_battle_avatar, this, true);
    }

    public ProfileFrameView getProfileFrameView() {
        return avatarView;
    }

    public void setBackgroundCircleVisible(final boolean visible) {
        if (visible) {
            backgroundCircle.setVisibility(VISIBLE);

            // Scales from 0 to 0.85 on both axes around the circle's centre (pivots at half its
            // width and height), so the circle grows outward to 85% of its size instead of from a
            // corner.
            final ScaleAnimation backgroundCircleRevealAnimation =
                    new ScaleAnimation(0f, 0.85f, 0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            backgroundCircleRevealAnimation.setDuration(200);
            backgroundCircleRevealAnimation.setInterpolator(new AccelerateInterpolator());
            // fillAfter keeps the final 0.85 scale after the 200 ms run ends; without it the
            // circle would jump back to full size.
            backgroundCircleRevealAnimation.setFillAfter(true);
            backgroundCircle.startAnimation(backgroundCircleRevealAnimation);
        } else {
            // INVISIBLE, not GONE, so the circle still takes up its space in the layout while
            // hidden.
            backgroundCircle.setVisibility(INVISIBLE);
        }
    }
}
