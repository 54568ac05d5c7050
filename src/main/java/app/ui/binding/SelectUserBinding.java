/*
 * Binds the sb_view_select_user layout, whose root is itself a SelectUserPreview. No child lookups
 * are made, so bind only checks for null and casts. The root and preview fields hold the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.SelectUserPreview;

public final class SelectUserBinding implements ViewBinding {
  @NonNull
  public final SelectUserPreview root;

  @NonNull
  public final SelectUserPreview preview;

  public SelectUserBinding(@NonNull SelectUserPreview rootView, @NonNull SelectUserPreview preview) {
    this.root = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public SelectUserPreview getRoot() {
    return root;
  }

  @NonNull
  public static SelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and then added to parent only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectUserBinding bind(@NonNull View rootView) {
    // There is no ID lookup that could fail here. A null rootView is rejected directly with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException at this cast.
    SelectUserPreview preview = (SelectUserPreview) rootView;

    return new SelectUserBinding((SelectUserPreview) rootView, preview);
  }
}
