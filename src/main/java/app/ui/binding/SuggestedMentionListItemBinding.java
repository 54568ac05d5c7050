/*
 * Binds a suggested mention list item layout, a ConstraintLayout with a profile image, nickname
 * and description, to typed fields. Both inflate overloads lead to bind. bind finds the three
 * children by id, throws naming the first one missing, and otherwise exposes the root twice, as
 * rootView and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SuggestedMentionListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView nickname;

  /**
   * The same object as rootView. bind casts the root and passes it for both.
   */
  @NonNull
  public final ConstraintLayout container;

  public SuggestedMentionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profile, @NonNull TextView description, @NonNull TextView nickname,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.profile = profile;
    this.description = description;
    this.nickname = nickname;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedMentionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item with no parent, so no layout params come from a parent. A caller
    // using this overload adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedMentionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching by hand below means attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.sb_view_suggested_mention_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedMentionListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Each break carries id out of the block to the error path. Falling through to the return
    // means ivProfile, tvDescription and tvNickname were all found.
    missingId: {
      id = R.id.ivProfile;
      // The inferred target type works as a cast, so a child with this id but another class throws
      // ClassCastException.
      ImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since the lookups only search below it. A
      // non-ConstraintLayout root throws ClassCastException here, after all three children were
      // found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SuggestedMentionListItemBinding((ConstraintLayout) rootView, profile, description,
          nickname, container);
    }
    // For example, a missing tvDescription, checked second, yields a message ending in
    // id/tvDescription, and tvNickname is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
