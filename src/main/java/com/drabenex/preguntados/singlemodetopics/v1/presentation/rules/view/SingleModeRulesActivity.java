/*
 * Shows the single-mode rules layout with a close button that finishes the activity; callers start
 * it with the intent from newIntent.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.rules.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;

public final class SingleModeRulesActivity extends BaseActivity {

  public static final Companion Companion = new Companion();

  /**
   * Lookup is deferred until the first getValue, which happens in onCreate after super.onCreate.
   */
  private final Lazy closeButton = UIBindingsKt.bind(this, R.id.single_mode_rules_close_button);

  public static final class Companion {

    private Companion() {
    }

    public final Intent newIntent(Context context) {
      Intent intent = new Intent(context, SingleModeRulesActivity.class);
      // SINGLE_TOP makes Android reuse the instance already at the top of the task instead of
      // stacking a second copy.
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      return intent;
    }
  }

  public static final Intent newIntent(Context context) {
    return Companion.newIntent(context);
  }

  @Override
  protected void setBaseLayout() {
    setContentView(R.layout.activity_single_mode_rules);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getCloseButton().setOnClickListener(view -> finish());
  }

  private FrameLayout getCloseButton() {
    // The view with this id must be a FrameLayout, or the cast throws ClassCastException.
    return (FrameLayout) closeButton.getValue();
  }
}
