/*
 * Binds the views of the login password screen, whose root is a RelativeLayout. Callers either
 * inflate through inflate or pass an existing root to bind; both paths end in bind, which checks
 * eight children in order and throws with the resource name of the first one absent. Three fields
 * are typed as plain View, so any view class with a matching id satisfies them, while the other
 * children must be instances of their declared widget classes.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;
import com.drabenex.tools.widget.CustomFontEditText;
import com.drabenex.tools.widget.CustomFontTextView;

public final class LoginPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so the layout may place any kind of view under this id; a caller needing a
   * specific widget API must cast it.
   */
  @NonNull
  public final View facebookButtonContainer;

  @NonNull
  public final View googleButtonContainer;

  @NonNull
  public final View loginPasswordHeader;

  @NonNull
  public final CustomFontTextView loginPasswordTitle;

  /**
   * A RelativeLayout nested below the root, distinct from the root RelativeLayout held in
   * rootView.
   */
  @NonNull
  public final RelativeLayout loginReEnterPasswordContainer;

  @NonNull
  public final CustomFontEditText passwordEditText;

  @NonNull
  public final CustomFontTextView passwordForgotButton;

  @NonNull
  public final CustomFontTextView passwordTitle;

  /**
   * Stores the views unchecked; only bind verifies that each one was found.
   */
  public LoginPasswordFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull View facebookButtonContainer, @NonNull View googleButtonContainer,
      @NonNull View loginPasswordHeader, @NonNull CustomFontTextView loginPasswordTitle,
      @NonNull RelativeLayout loginReEnterPasswordContainer,
      @NonNull CustomFontEditText passwordEditText, @NonNull CustomFontTextView passwordForgotButton,
      @NonNull CustomFontTextView passwordTitle) {
    this.rootView = rootView;
    this.facebookButtonContainer = facebookButtonContainer;
    this.googleButtonContainer = googleButtonContainer;
    this.loginPasswordHeader = loginPasswordHeader;
    this.loginPasswordTitle = loginPasswordTitle;
    this.loginReEnterPasswordContainer = loginReEnterPasswordContainer;
    this.passwordEditText = passwordEditText;
    this.passwordForgotButton = passwordForgotButton;
    this.passwordTitle = passwordTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so root is always the layout's own RelativeLayout
    // and bind receives the right view.
    View root = inflater.inflate(R.layout.login_password_fragment, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPasswordFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Stops at the first missing id: if password_edit_text and password_title are both absent, the
    // message names password_edit_text, and password_forgot_button is never looked up.
    missingId: {
      id = R.id.facebook_button_container;
      View facebookButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookButtonContainer == null) {
        break missingId;
      }

      id = R.id.google_button_container;
      View googleButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleButtonContainer == null) {
        break missingId;
      }

      id = R.id.login_password_header;
      View loginPasswordHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordHeader == null) {
        break missingId;
      }

      id = R.id.login_password_title;
      CustomFontTextView loginPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordTitle == null) {
        break missingId;
      }

      id = R.id.login_re_enter_password_container;
      RelativeLayout loginReEnterPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginReEnterPasswordContainer == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      // The view under this id must be a CustomFontEditText; a view of another class passes the
      // null check and fails the implicit cast with ClassCastException.
      CustomFontEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_forgot_button;
      CustomFontTextView passwordForgotButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordForgotButton == null) {
        break missingId;
      }

      id = R.id.password_title;
      CustomFontTextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      // The root is cast without a lookup, since children are searched but never the root; a
      // non-RelativeLayout root fails here.
      return new LoginPasswordFragmentBinding((RelativeLayout) rootView, facebookButtonContainer,
          googleButtonContainer, loginPasswordHeader, loginPasswordTitle,
          loginReEnterPasswordContainer, passwordEditText, passwordForgotButton, passwordTitle);
    }
    // getResourceName yields the package-qualified name, so the exception text shows exactly which
    // layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
