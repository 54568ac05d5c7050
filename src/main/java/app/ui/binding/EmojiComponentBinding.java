/*
 * Binds a ConstraintLayout-rooted emoji layout: inflate builds the layout detached, optionally
 * adds it to the parent, then bind casts the root and looks up the icon child by id. If that child
 * is absent, bind throws. The root and layout fields are the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class EmojiComponentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView emojiIcon;

  public EmojiComponentBinding(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layout,
      @NonNull ImageView emojiIcon
  ) {
    this.root = root;
    this.layout = layout;
    this.emojiIcon = emojiIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmojiComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type fails with ClassCastException
      // before any missing-id check.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.ivEmoji;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      return new EmojiComponentBinding((ConstraintLayout) rootView, layout, emojiIcon);
    }
    // Reached only through the break, when id still holds the id that failed, so the message names
    // that view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmojiComponentBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.sb_view_emoji_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return EmojiComponentBinding.bind(root);
  }
}
