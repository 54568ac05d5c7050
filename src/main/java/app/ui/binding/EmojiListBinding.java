/*
 * Wraps a layout whose root is the ThemeableRecyclerView itself, so root and recyclerView are one
 * object; bind checks for null and casts, and inflate creates the view detached before optionally
 * adding it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.ThemeableRecyclerView;

public final class EmojiListBinding implements ViewBinding {

  @NonNull
  public final ThemeableRecyclerView root;

  @NonNull
  public final ThemeableRecyclerView recyclerView;

  public EmojiListBinding(
      @NonNull ThemeableRecyclerView root,
      @NonNull ThemeableRecyclerView recyclerView
  ) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ThemeableRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static EmojiListBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and leave both non-null fields null, so null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ThemeableRecyclerView view = (ThemeableRecyclerView) rootView;
    return new EmojiListBinding(view, view);
  }

  @NonNull
  public static EmojiListBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.sb_view_emoji_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }

    return EmojiListBinding.bind(root);
  }
}
