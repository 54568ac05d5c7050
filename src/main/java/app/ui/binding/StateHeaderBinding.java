/*
 * Binds a header layout rooted in a LinearLayout with an elevation view, a left image button, a
 * right text view and a title. inflate builds it detached and optionally adds it to the parent.
 * bind then looks up four children by id and throws a NullPointerException naming the first one
 * missing. The panel field is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class StateHeaderBinding implements ViewBinding {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View elevationView;

  @NonNull
  public final ImageButton leftButton;

  /**
   * Declared as a TextView despite its name; the view under rightButton must be a TextView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView rightButton;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView title;

  public StateHeaderBinding(
      @NonNull LinearLayout root,
      @NonNull View elevationView,
      @NonNull ImageButton leftButton,
      @NonNull TextView rightButton,
      @NonNull LinearLayout panel,
      @NonNull TextView title
  ) {
    this.root = root;
    this.elevationView = elevationView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.panel = panel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StateHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // panel is set by casting rootView, not by a lookup, so it is the same object as root; a
      // root that is not a LinearLayout fails here after three lookups.
      LinearLayout panel = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StateHeaderBinding((LinearLayout) rootView, elevationView, leftButton, rightButton,
          panel, title);
    }
    // id holds the last id tried, so the error names the missing view; for example, it names the
    // title id when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StateHeaderBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.sb_view_state_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return StateHeaderBinding.bind(root);
  }
}
