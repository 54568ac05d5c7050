/*
 * Binds the typing indicator component layout. inflate builds it, and bind finds the dots view and
 * then exactly four member views, slots one to four, before building the binding around the
 * ConstraintLayout root. A layout with fewer than four member views makes bind throw a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.messages.TypingIndicatorDotsView;
import com.sendbird.uikit.internal.ui.messages.TypingMemberView;

public final class TypingIndicatorMessageComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypingIndicatorDotsView typingIndicatorDots;

  @NonNull
  public final TypingMemberView typingUser1;

  @NonNull
  public final TypingMemberView typingUser2;

  @NonNull
  public final TypingMemberView typingUser3;

  @NonNull
  public final TypingMemberView typingUser4;

  /**
   * The four TypingMemberView parameters share a type, so argument order at the call is the only
   * thing tying each slot to its view.
   */
  public TypingIndicatorMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypingIndicatorDotsView typingIndicatorDots,
      @NonNull TypingMemberView typingUser1, @NonNull TypingMemberView typingUser2,
      @NonNull TypingMemberView typingUser3, @NonNull TypingMemberView typingUser4) {
    this.rootView = rootView;
    this.typingIndicatorDots = typingIndicatorDots;
    this.typingUser1 = typingUser1;
    this.typingUser2 = typingUser2;
    this.typingUser3 = typingUser3;
    this.typingUser4 = typingUser4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypingIndicatorMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the inflated root as the return value,
    // because with true inflate would return the parent and bind would search under the wrong
    // view.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_typing_indicator_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypingIndicatorMessageComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each lookup sets id before it runs, so a break leaves id at the failing lookup. For example,
    // if typingUserView1 and typingUserView2 exist but typingUserView3 does not, id holds
    // typingUserView3's id and typingUserView4 is never looked up.
    missingId: {
      id = com.sendbird.uikit.R.id.typingIndicatorDotsView;
      TypingIndicatorDotsView typingIndicatorDots = ViewBindings.findChildViewById(rootView, id);
      if (typingIndicatorDots == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.typingUserView1;
      TypingMemberView typingUser1 = ViewBindings.findChildViewById(rootView, id);
      if (typingUser1 == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.typingUserView2;
      TypingMemberView typingUser2 = ViewBindings.findChildViewById(rootView, id);
      if (typingUser2 == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.typingUserView3;
      TypingMemberView typingUser3 = ViewBindings.findChildViewById(rootView, id);
      if (typingUser3 == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.typingUserView4;
      TypingMemberView typingUser4 = ViewBindings.findChildViewById(rootView, id);
      if (typingUser4 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // but has all five children throws ClassCastException.
      return new TypingIndicatorMessageComponentBinding((ConstraintLayout) rootView,
          typingIndicatorDots, typingUser1, typingUser2, typingUser3, typingUser4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
