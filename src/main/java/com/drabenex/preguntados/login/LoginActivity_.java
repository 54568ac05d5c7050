/*
 * Extends LoginActivity and wraps onCreate with the same notifier swap, then notifies the
 * view-change helper after each setContentView overload. No fields are injected here.
 */
package com.drabenex.preguntados.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews {

  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
    // This call does nothing here, so any restoring of saved state is left to LoginActivity.
    restoreState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    annotationHelper.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    // The cast to HasViews changes nothing, because this class already implements that interface.
    annotationHelper.notifyViewChanged((HasViews) this);
  }

  public void setContentView(View view) {
    super.setContentView(view);
    annotationHelper.notifyViewChanged((HasViews) this);
  }

  private void restoreState(Bundle savedInstanceState) {
  }
}
