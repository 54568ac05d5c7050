/*
 * Wraps an sb_view_user_preview layout whose root is itself a UserPreview, exposed as both
 * rootView and userPreview. bind performs no child lookup; it only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.widgets.UserPreview;

public final class UserPreviewBinding implements ViewBinding {
  @NonNull
  public final UserPreview rootView;

  @NonNull
  public final UserPreview userPreview;

  public UserPreviewBinding(@NonNull UserPreview rootView, @NonNull UserPreview userPreview) {
    this.rootView = rootView;
    this.userPreview = userPreview;
  }

  @Override
  @NonNull
  public UserPreview getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_user_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a UserPreview, the cast throws ClassCastException.
    UserPreview userPreview = (UserPreview) rootView;

    return new UserPreviewBinding((UserPreview) rootView, userPreview);
  }
}
