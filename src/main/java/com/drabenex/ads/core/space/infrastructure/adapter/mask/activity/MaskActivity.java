/*
 * Full-screen activity that shows the mask and hands its behaviour to a MaskActivityPresenter
 * created in onCreate. The presenter uses the display-mask subject to decide whether to build the
 * layout or close at once, and it drives the close button through the view callbacks below.
 * Gaining window focus starts the presenter's timer, whose length comes from the start intent's
 * extra, or 2000 ms if that extra is absent. Losing focus cancels the timer and hides the button,
 * and while the button is hidden, taps and back presses are ignored. Once the button shows, a tap
 * or a back press reports a user dismissal through the presenter.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.ads.core.R;
import com.drabenex.ads.core.space.infrastructure.DefaultDelayedTaskHandler;
import com.drabenex.ads.core.space.infrastructure.adapter.mask.activity.events.DismissMaskEventKt;
import com.drabenex.ads.core.space.infrastructure.adapter.mask.activity.events.DisplayMaskSubjectKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MaskActivity extends AppCompatActivity implements MaskActivityContract.View {

    public static final Companion Companion = new Companion(null);
    /**
     * Intent extra key that carries the minimum show time in milliseconds, which onCreate reads
     * back.
     */
    private static final String EXTRA_USER_DISMISS_TIMER = "com.drabenex.ads.core.space.infrastructure.adapter.mask.activity.EXTRA_USER_DISMISS_TIMER";
    private View closeButton;
    private View maskRoot;
    private MaskActivityPresenter presenter;
    /**
     * True only while the close button is visible, and it gates onBackPressed.
     */
    private boolean shouldAllowBack;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the intent that MaskActivityFacade starts. minShowTimeInMillis becomes the delay
         * before the close button appears once the window has focus.
         */
        public final Intent getStartIntent(Context context, long minShowTimeInMillis) {
            Intrinsics.checkParameterIsNotNull((Object) context, "context");
            Intent intent = new Intent(context, MaskActivity.class);
            intent.putExtra(MaskActivity.EXTRA_USER_DISMISS_TIMER, minShowTimeInMillis);
            return intent;
        }
    }

    @Override
    public void closeMask() {
        finish();
        // Passing zero for both animations removes the exit transition, so the mask vanishes
        // without animating.
        overridePendingTransition(0, 0);
    }

    @Override
    public void hideCloseButton() {
        View closeButton = this.closeButton;
        if (closeButton != null) {
            // The mask also stops accepting taps and back presses until the close button shows
            // again.
            closeButton.setVisibility(View.GONE);
            View maskRoot = this.maskRoot;
            if (maskRoot != null) {
                maskRoot.setOnClickListener(null);
                this.shouldAllowBack = false;
                return;
            }
            // Throws UninitializedPropertyAccessException when initializeView has not yet assigned
            // the views.
            Intrinsics.throwUninitializedPropertyAccessException("maskRoot");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("closeButton");
        throw null;
    }

    @Override
    public void initializeView() {
        // The presenter calls this only when the display subject is true at creation. Until then
        // both view fields stay null.
        setContentView(R.layout.layout_mask);
        View findViewById = findViewById(R.id.mask_root);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.mask_root)");
        this.maskRoot = findViewById;
        View findViewById2 = findViewById(R.id.mask_close_button);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.mask_close_button)");
        this.closeButton = findViewById2;
    }

    @Override
    public void onBackPressed() {
        // While the close button is hidden, back is swallowed. Otherwise it is treated like a tap
        // on the mask. super is never called, so back never finishes the activity directly.
        if (this.shouldAllowBack) {
            MaskActivityPresenter maskActivityPresenter = this.presenter;
            if (maskActivityPresenter != null) {
                maskActivityPresenter.onUserTap();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Wires the presenter to this view, the display subject, the dismiss event and a delayed
        // task handler. If the extra is missing, the timer falls back to 2000 ms.
        MaskActivityPresenter maskActivityPresenter = new MaskActivityPresenter(this, DisplayMaskSubjectKt.getDisplayMaskSubject(), new DefaultDelayedTaskHandler(), getIntent().getLongExtra(EXTRA_USER_DISMISS_TIMER, 2000), DismissMaskEventKt.getDismissMaskEvent());
        this.presenter = maskActivityPresenter;
        if (maskActivityPresenter != null) {
            maskActivityPresenter.onActivityCreated();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MaskActivityPresenter maskActivityPresenter = this.presenter;
        if (maskActivityPresenter != null) {
            // Removes the presenter's subject observer and cancels any pending timer.
            maskActivityPresenter.destroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Example: with the default 2000 ms, the close button appears 2 s after the window gains
        // focus. If focus is lost after 1.5 s, the timer is cancelled, and the full 2 s restarts
        // on the next focus gain.
        if (hasFocus) {
            MaskActivityPresenter maskActivityPresenter = this.presenter;
            if (maskActivityPresenter != null) {
                maskActivityPresenter.resume();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        } else {
            MaskActivityPresenter maskActivityPresenter2 = this.presenter;
            if (maskActivityPresenter2 != null) {
                maskActivityPresenter2.pause();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        }
    }

    @Override
    public void showCloseButton() {
        View closeButton = this.closeButton;
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
            View maskRoot = this.maskRoot;
            if (maskRoot != null) {
                // Tapping anywhere on the mask counts as a user dismissal
                maskRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        MaskActivityPresenter maskActivityPresenter = presenter;
                        if (maskActivityPresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("presenter");
                            throw null;
                        }
                        maskActivityPresenter.onUserTap();
                    }
                });
                // Back presses now also route to onUserTap.
                this.shouldAllowBack = true;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("maskRoot");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("closeButton");
        throw null;
    }
}
