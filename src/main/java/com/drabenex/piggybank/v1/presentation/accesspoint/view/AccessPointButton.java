/*
 * A custom layout that inflates an image button with a badge and hands clicks and window attach
 * and detach to a presenter it gets from PiggyBankFactory. The presenter then calls back through
 * the AccessPointView methods to show or hide the whole button or its badge, or to start the
 * mini-shop screens. The constructor's order matters: it inflates the layout, hides the button,
 * creates the presenter and only then looks up the child views.
 */
package com.drabenex.piggybank.v1.presentation.accesspoint.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.drabenex.piggybank.PiggyBankFactory;
import com.drabenex.piggybank.R;
import com.drabenex.piggybank.v1.core.domain.badge.Badge;
import com.drabenex.piggybank.v1.presentation.accesspoint.AccessPointPresenter;
import com.drabenex.piggybank.v1.presentation.minishop.view.PiggyBankMiniShopActivity;

public final class AccessPointButton extends ConstraintLayout implements AccessPointView {

  /**
   * Assigned in setupViews, so it stays null until the constructor finishes.
   */
  private FrameLayout badge;

  private final AccessPointPresenter presenter;

  @Override
  public void hideBadge() {
    // INVISIBLE hides the badge but keeps its layout space, unlike GONE.
    badge.setVisibility(INVISIBLE);
  }

  @Override
  public void showBadge() {
    badge.setVisibility(VISIBLE);
  }

  @Override
  public void showBadgeIndicator() {
    // Has the same effect as showBadge.
    badge.setVisibility(VISIBLE);
  }

  @Override
  public void applyState(AccessPointState initializer) {
    // Hides or shows the whole button rather than the badge, keeping its space when hidden.
    setVisibility(initializer.shouldShow() ? VISIBLE : INVISIBLE);
  }

  @Override
  public void openMiniShop(Badge badge) {
    // Both mini-shop methods start an activity from this view's context, and only the intent built
    // from the badge differs.
    getContext().startActivity(
        PiggyBankMiniShopActivity.intentFactory.newMiniShopIntent(getContext(), badge));
  }

  @Override
  public void openMiniShopPurchase(Badge badge) {
    getContext().startActivity(
        PiggyBankMiniShopActivity.intentFactory.newPurchaseIntent(getContext(), badge));
  }


  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The presenter's work is tied to the window: it starts here and is stopped by onDetach below.
    presenter.onViewAttached();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    presenter.onDetach();
  }

  public AccessPointButton(Context context) {
    this(context, null, 0);
  }

  public AccessPointButton(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public AccessPointButton(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    LayoutInflater.from(context)
        .inflate(R.layout.access_point_button, this, true);
    // The button stays hidden until the presenter calls applyState with a state whose shouldShow
    // is true.
    setVisibility(INVISIBLE);
    // This runs after inflation and before setupViews, so the badge field is still null at this
    // point.
    this.presenter = PiggyBankFactory.INSTANCE.createAccessPointPresenter((AccessPointView) this);
    // Must follow the inflate call, because it looks up children of the inflated layout.
    setupViews();
  }

  private final void setupViews() {
    ((ImageButton) findViewById(R.id.access_point_button))
        .setOnClickListener(new ClickListener(this));
    View findViewById = findViewById(R.id.badge);
    this.badge = (FrameLayout) findViewById;
  }

  /**
   * This static nested listener holds the button explicitly and reaches its private presenter
   * through presenterOf.
   */
  static final class ClickListener implements OnClickListener {

    final AccessPointButton button;

    public void onClick(View view) {
      AccessPointButton.presenterOf(button)
          .onPressed();
    }

    ClickListener(AccessPointButton button) {
      this.button = button;
    }
  }

  /**
   * Accessor that lets the static ClickListener reach the presenter.
   */
  public static final AccessPointPresenter presenterOf(
      AccessPointButton button) {
    return button.presenter;
  }
}
