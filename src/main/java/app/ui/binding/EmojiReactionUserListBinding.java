/*
 * Binds a LinearLayout-rooted layout containing a TabLayout, a FrameLayout panel and a ViewPager2.
 * inflate creates the root from the layout resource and passes it to bind. bind finds the three
 * children by id in order and throws, naming the first one missing, if any lookup returns null.
 * The fields only hold references; nothing here links the tabs to the pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sendbird.uikit.R;

public final class EmojiReactionUserListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutPanel;

  @NonNull
  public final ViewPager2 vpEmojiReactionUserList;

  public EmojiReactionUserListBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout tabLayoutPanel,
      @NonNull ViewPager2 vpEmojiReactionUserList) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabLayoutPanel = tabLayoutPanel;
    this.vpEmojiReactionUserList = vpEmojiReactionUserList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiReactionUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.sb_view_emoji_reaction_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiReactionUserListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookup order decides which id gets reported. If tabLayoutPanel and vpEmojiReactionUserList
    // are both absent, id still holds R.id.tabLayoutPanel when the break fires, so only that name
    // appears.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutPanel;
      FrameLayout tabLayoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPanel == null) {
        break missingId;
      }

      id = R.id.vpEmojiReactionUserList;
      ViewPager2 vpEmojiReactionUserList = ViewBindings.findChildViewById(rootView, id);
      if (vpEmojiReactionUserList == null) {
        break missingId;
      }

      // The root itself is cast, not found by id, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new EmojiReactionUserListBinding((LinearLayout) rootView, tabLayout, tabLayoutPanel,
          vpEmojiReactionUserList);
    }
    // Reached only via a break, so id is always an id that was actually searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
