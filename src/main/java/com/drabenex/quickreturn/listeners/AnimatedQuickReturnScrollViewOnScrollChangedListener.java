/*
 * Scroll-change listener for a NotifyingScrollView that manages a stack of headers: scrolling down
 * hides them one at a time with slide-up animations, and scrolling up brings back the last hidden
 * one with a slide-down whose end chains the slide-down of the header before it. The field next is
 * the index of the first header not hidden, so headers below it have slid away. A signed counter,
 * cummulate, sums movement in the current direction and is zeroed when direction flips. Headers
 * should be laid out before construction, since their total height is summed once.
 */
package com.drabenex.quickreturn.listeners;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import com.drabenex.quickreturn.R;
import com.drabenex.quickreturn.views.NotifyingScrollView;

import java.util.ArrayList;
import java.util.Arrays;

public class AnimatedQuickReturnScrollViewOnScrollChangedListener implements
    NotifyingScrollView.OnScrollChangedListener {

    private Context mContext;
    private ArrayList<Animation> mSlideHeaderUpAnimations;
    private ArrayList<Animation> mSlideHeaderDownAnimations;
    private ArrayList<View> mHeaders;
    private int cummulate = 0;
    private int next = 0;
    private int totalHeaderHeight = 0;

    @Override
    public void onScrollStopped() {

    }

    public AnimatedQuickReturnScrollViewOnScrollChangedListener(
        Context context, View header, View extraHeader) {
        // Builds the animations for a one-element header list through the list constructor.
        this(context, new ArrayList<View>(Arrays.asList(header)), null);

        // Cache context.
        mContext = context;
        mHeaders = new ArrayList<View>();
        mHeaders.add(header);
        next = 0;
    }

    public AnimatedQuickReturnScrollViewOnScrollChangedListener(
        Context context,
        ArrayList<View> headers,
        ArrayList<View> extras) {

        // Cache context.
        mContext = context;

        // Prepare Animations
        mSlideHeaderUpAnimations = new ArrayList<Animation>();
        mSlideHeaderDownAnimations = new ArrayList<Animation>();

        // One up and one down animation per header, stored at the header's own index so
        // onScrollChanged can look them up by next.
        for (int i = 0; i < headers.size(); i++) {

            final View header = headers.get(i);
            final int index = i;

            Animation slideHeaderUpAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.header_slide_up);
            Animation slideHeaderDownAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.header_slide_down);

            // Cache Headers animations
            mSlideHeaderUpAnimations.add(slideHeaderUpAnimation);

            // Hide the header once the slide up animation ends.
            slideHeaderUpAnimation.setAnimationListener(new Animation.AnimationListener() {

                // GONE is set only when the slide-up ends, so the header stays visible while it
                // animates away.
                public void onAnimationEnd(Animation animation) {
                    // Once finished, hide the header.
                    header.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }

            });

            // Cache Headers animations
            mSlideHeaderDownAnimations.add(slideHeaderDownAnimation);

            // Show the header on slide down and chain the previous header's slide down.
            slideHeaderDownAnimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationEnd(Animation animation) {

                    // Chains the reveal downward: when header 2 finishes, header 1 slides down,
                    // then header 0, and next follows until it reaches 0, bringing back the whole
                    // stack.
                    if (index > 0) {
                        Animation nextHeaderUpAnimation = mSlideHeaderDownAnimations.get(index - 1);
                        mHeaders.get(index - 1).startAnimation(nextHeaderUpAnimation);
                        next = index - 1;
                    } else {
                        next = 0;
                    }
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                    // Made visible at the start so the slide-down can be seen.
                    header.setVisibility(View.VISIBLE);
                }
            });
        }

        // Cache Headers
        this.mHeaders = headers;

        next = 0;

        // Cache total height
        for (View header : mHeaders) {
            totalHeaderHeight += header.getHeight();
        }
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int scrollY, int odlL, int oldScrollY) {
        // If current y is less, that means user scrolled up.
        if (scrollY < oldScrollY) {

            // Keeps the counter negative while scrolling up; e.g. at 150, an upward move of 30
            // resets it and it becomes -30.
            if (cummulate > 0) {
                cummulate = 0;
            }

            cummulate += scrollY - oldScrollY;

            // Reveals after 100 pixels of continuous upward scrolling, or right away within 100
            // pixels of the top.
            if (cummulate <= -100 || scrollY < 100) {

                // next above 0 means at least one header is hidden; only the most recently hidden
                // one, at next - 1, is started here.
                if (next > 0) {
                    if (mHeaders.get(next - 1).getVisibility() != View.VISIBLE) {
                        mHeaders.get(next - 1).setVisibility(View.VISIBLE);
                        mHeaders.get(next - 1).startAnimation(mSlideHeaderDownAnimations.get(next - 1));
                    }
                }
            }

        } else if (scrollY > oldScrollY) {

            if (cummulate < 0) {
                cummulate = 0;
            }

            cummulate += scrollY - oldScrollY;

            if (next < mHeaders.size()) {

                View nextHeader = mHeaders.get(next);

                // The threshold grows with the index and the counter is not reset after a hide, so
                // header 0 goes after 100 pixels of steady downward scrolling and header 1 after
                // 200; nothing hides until the view has scrolled past the total header height.
                if (cummulate >= (next + 1) * 100 && scrollY > totalHeaderHeight && nextHeader.getVisibility() == View.VISIBLE) {

                    // The previous header must already be hidden, so headers leave strictly in
                    // index order.
                    if (next < 1 || mHeaders.get(next - 1).getVisibility() != View.VISIBLE) {
                        nextHeader.startAnimation(mSlideHeaderUpAnimations.get(next));
                        next++;
                        if (next < mHeaders.size()) {
                            // Raised above its siblings so the next header to hide is drawn on
                            // top.
                            mHeaders.get(next).bringToFront();
                        }
                    }
                }
            }
        }
    }
}
