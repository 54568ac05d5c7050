/*
 * Binds a fragment layout whose root is a PagerRecyclerView, with no child views to find. Both
 * inflate overloads end in bind, which casts the root and stores it in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;

public final class UserListBinding implements ViewBinding {
  @NonNull
  public final PagerRecyclerView rootView;

  @NonNull
  public final PagerRecyclerView root;

  public UserListBinding(@NonNull PagerRecyclerView rootView, @NonNull PagerRecyclerView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public PagerRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has none to build layout params from, and attachToParent must
    // stay false since there is nothing to add the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_fragment_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    PagerRecyclerView root = (PagerRecyclerView) rootView;

    return new UserListBinding((PagerRecyclerView) rootView, root);
  }
}
