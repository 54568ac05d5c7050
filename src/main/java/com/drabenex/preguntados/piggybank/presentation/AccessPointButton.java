/*
 * Custom layout that shows the piggy bank access point button and serves as the passive view for
 * an AccessPointPresenter. Callers pass badges in through show and hide, which go straight to the
 * presenter. The presenter calls back through the AccessPointView methods to toggle the badge
 * overlay or to start PiggyBankActivity. The view starts out gone, and the presenter is told to
 * detach when the view leaves the window.
 */
package com.drabenex.preguntados.piggybank.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.piggybank.v1.core.AccessPointBadge;
import com.drabenex.piggybank.v1.core.domain.tracker.BadgeType;
import com.drabenex.piggybank.v1.presentation.accesspoint.AccessPointPresenter;
import com.drabenex.piggybank.v1.presentation.accesspoint.AccessPointViewFactory;
import com.drabenex.piggybank.v1.presentation.accesspoint.view.AccessPointView;
import com.drabenex.piggybank.v1.presentation.minishop.view.PiggyBankActivity;
import com.drabenex.preguntados.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccessPointButton extends ConstraintLayout implements AccessPointView {

    /**
     * Created once per view by AccessPointViewFactory with this view as its target; clicks, show
     * and hide are all delegated to it.
     */
    private final AccessPointPresenter presenter;
    /**
     * Overlay looked up by bindViews; its visibility is the only thing the badge callbacks change.
     */
    private FrameLayout badge;

    public AccessPointButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come first, because bindViews finds the badge and the ImageButton by id
        // inside this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.access_point_button, this, true);
        // GONE takes no layout space until the view is shown.
        setVisibility(GONE);
        this.presenter = AccessPointViewFactory.INSTANCE.createPresenter(this);
        bindViews();
    }

    public AccessPointButton(Context context) {
        // Mask 6 tells the defaulting constructor to replace both attrs and defStyleAttr.
        this(context, null, 0, 6, null);
    }

    public AccessPointButton(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr.
        this(context, attrs, 0, 4, null);
    }

    private void bindViews() {
        // The whole layout and the inner ImageButton each get a listener, because a clickable
        // ImageButton consumes its own taps, which would then never reach the parent's listener.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onPressed();
            }
        });
        ((ImageButton) findViewById(R.id.access_point_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onPressed();
            }
        });
        this.badge = (FrameLayout) findViewById(R.id.badge);
    }

    public final void hide() {
        this.presenter.hide();
    }

    @Override // com.drabenex.piggybank.v1.presentation.accesspoint.view.AccessPointView
    public void hideBadge() {
        // INVISIBLE rather than GONE keeps the badge's space, so hiding it does not shift the rest
        // of the layout.
        this.badge.setVisibility(INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.presenter.onDetach();
    }

    @Override // com.drabenex.piggybank.v1.presentation.accesspoint.view.AccessPointView
    public void openMiniShop(BadgeType badge) {
        Context context = getContext();
        PiggyBankActivity.Companion companion = PiggyBankActivity.Companion;
        // Starts the mini shop from this view's context and passes the badge type along in the
        // intent.
        context.startActivity(companion.newIntent(getContext(), badge));
    }

    @Override // com.drabenex.piggybank.v1.presentation.accesspoint.view.AccessPointView
    public void openMiniShopWithTutorial(BadgeType badge) {
        Context context = getContext();
        PiggyBankActivity.Companion companion = PiggyBankActivity.Companion;
        // Same as openMiniShop, but builds the intent that also opens the tutorial.
        context.startActivity(companion.newIntentWithTutorial(getContext(), badge));
    }

    public final void show(AccessPointBadge accessPointBadge) {
        this.presenter.show(accessPointBadge);
    }

    @Override // com.drabenex.piggybank.v1.presentation.accesspoint.view.AccessPointView
    public void showFullBadge() {
        this.badge.setVisibility(VISIBLE);
    }

    @Override // com.drabenex.piggybank.v1.presentation.accesspoint.view.AccessPointView
    public void showPartialBadge() {
        // Sets the same visible state as showFullBadge, so full and partial badges look the same
        // on screen.
        this.badge.setVisibility(VISIBLE);
    }

    // The mask bits select which arguments fall back to their defaults.
    public AccessPointButton(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker marker) {
        // Worked example: mask 6 gives 6 & 2 = 2 and 6 & 4 = 4, so attrs becomes null and
        // defStyleAttr becomes 0; mask 4 gives 4 & 2 = 0, so attrs is kept.
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }
}
