/*
 * Binds the fragment_room layout: twenty child views, among them two profile views, a close
 * button, door and border decorations and three Guideline helpers, each stored in a public final
 * field. The inflate overloads inflate the layout and delegate to bind, which finds every child by
 * ID in alphabetical order of the field names. If any child is absent, bind throws a
 * NullPointerException naming its resource ID, so a constructed binding always has all twenty
 * fields set. The root itself is kept only in the private rootView and is returned through
 * getRoot.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.common.presentation.profile.ProfileView;
import com.drabenex.preguntados.styleguide.button.CircularButton;

public final class FragmentRoomBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; no public field aliases it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four border fields are plain View instances. Their IDs are snake_case, for example
   * R.id.left_dark_brown_border, while the fields are camelCase.
   */
  @NonNull
  public final View leftDarkBrownBorder;

  @NonNull
  public final View leftLightBrownBorder;

  /**
   * meProfile and opponentProfile share the type ProfileView and differ only by the ID bind uses
   * to find them.
   */
  @NonNull
  public final ProfileView meProfile;

  @NonNull
  public final ProfileView opponentProfile;

  @NonNull
  public final View rightDarkBrownBorder;

  @NonNull
  public final View rightLightBrownBorder;

  /**
   * This field and the other two Guideline fields are found and checked like ordinary children, so
   * removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline roomAvatarsTopGuideline;

  @NonNull
  public final CircularButton roomCloseButton;

  @NonNull
  public final Guideline roomCloseRightGuideline;

  @NonNull
  public final Guideline roomDoorFrameTopGuideline;

  @NonNull
  public final ImageView roomDoorLeftCorner;

  @NonNull
  public final ImageView roomDoorRightCorner;

  /**
   * A nested ConstraintLayout found by ID; it is a different view from the root.
   */
  @NonNull
  public final ConstraintLayout roomEntrance;

  @NonNull
  public final ImageView roomFloor;

  @NonNull
  public final ImageView roomHeader;

  @NonNull
  public final ImageView roomHouses;

  @NonNull
  public final ImageView roomLeftDoor;

  @NonNull
  public final ImageView roomRightDoor;

  @NonNull
  public final View topLightBrownBorder;

  @NonNull
  public final ImageView versus;

  /**
   * Takes the root and then the twenty children in the same alphabetical order bind uses. Several
   * parameters share a type, such as ImageView and Guideline, so the argument order in bind is
   * what keeps each view in its matching field.
   */
  public FragmentRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftDarkBrownBorder, @NonNull View leftLightBrownBorder,
      @NonNull ProfileView meProfile, @NonNull ProfileView opponentProfile,
      @NonNull View rightDarkBrownBorder, @NonNull View rightLightBrownBorder,
      @NonNull Guideline roomAvatarsTopGuideline, @NonNull CircularButton roomCloseButton,
      @NonNull Guideline roomCloseRightGuideline, @NonNull Guideline roomDoorFrameTopGuideline,
      @NonNull ImageView roomDoorLeftCorner, @NonNull ImageView roomDoorRightCorner,
      @NonNull ConstraintLayout roomEntrance, @NonNull ImageView roomFloor,
      @NonNull ImageView roomHeader, @NonNull ImageView roomHouses, @NonNull ImageView roomLeftDoor,
      @NonNull ImageView roomRightDoor, @NonNull View topLightBrownBorder,
      @NonNull ImageView versus) {
    this.rootView = rootView;
    this.leftDarkBrownBorder = leftDarkBrownBorder;
    this.leftLightBrownBorder = leftLightBrownBorder;
    this.meProfile = meProfile;
    this.opponentProfile = opponentProfile;
    this.rightDarkBrownBorder = rightDarkBrownBorder;
    this.rightLightBrownBorder = rightLightBrownBorder;
    this.roomAvatarsTopGuideline = roomAvatarsTopGuideline;
    this.roomCloseButton = roomCloseButton;
    this.roomCloseRightGuideline = roomCloseRightGuideline;
    this.roomDoorFrameTopGuideline = roomDoorFrameTopGuideline;
    this.roomDoorLeftCorner = roomDoorLeftCorner;
    this.roomDoorRightCorner = roomDoorRightCorner;
    this.roomEntrance = roomEntrance;
    this.roomFloor = roomFloor;
    this.roomHeader = roomHeader;
    this.roomHouses = roomHouses;
    this.roomLeftDoor = roomLeftDoor;
    this.roomRightDoor = roomRightDoor;
    this.topLightBrownBorder = topLightBrownBorder;
    this.versus = versus;
  }

  /**
   * Returns the exact root given to bind, not a view looked up by ID.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and only then added to parent when
   * attachToParent is true. A null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static FragmentRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout parameters for the root even though the view is not attached yet.
    View root = inflater.inflate(R.layout.fragment_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's ID.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw at its
    // end.
    missingId: {
      // IDs in snake_case map to camelCase fields, so left_dark_brown_border becomes
      // leftDarkBrownBorder.
      id = R.id.left_dark_brown_border;
      View leftDarkBrownBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftDarkBrownBorder == null) {
        break missingId;
      }

      id = R.id.left_light_brown_border;
      View leftLightBrownBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftLightBrownBorder == null) {
        break missingId;
      }

      id = R.id.meProfile;
      ProfileView meProfile = ViewBindings.findChildViewById(rootView, id);
      if (meProfile == null) {
        break missingId;
      }

      id = R.id.opponentProfile;
      ProfileView opponentProfile = ViewBindings.findChildViewById(rootView, id);
      if (opponentProfile == null) {
        break missingId;
      }

      id = R.id.right_dark_brown_border;
      View rightDarkBrownBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightDarkBrownBorder == null) {
        break missingId;
      }

      id = R.id.right_light_brown_border;
      View rightLightBrownBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightLightBrownBorder == null) {
        break missingId;
      }

      id = R.id.roomAvatarsTopGuideline;
      // findChildViewById is generic, so the result is cast to Guideline at this assignment. A
      // view of another class under this ID throws ClassCastException before the null check.
      Guideline roomAvatarsTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarsTopGuideline == null) {
        break missingId;
      }

      id = R.id.roomCloseButton;
      CircularButton roomCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (roomCloseButton == null) {
        break missingId;
      }

      id = R.id.roomCloseRightGuideline;
      Guideline roomCloseRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (roomCloseRightGuideline == null) {
        break missingId;
      }

      id = R.id.roomDoorFrameTopGuideline;
      Guideline roomDoorFrameTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (roomDoorFrameTopGuideline == null) {
        break missingId;
      }

      id = R.id.room_door_left_corner;
      ImageView roomDoorLeftCorner = ViewBindings.findChildViewById(rootView, id);
      if (roomDoorLeftCorner == null) {
        break missingId;
      }

      id = R.id.room_door_right_corner;
      ImageView roomDoorRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (roomDoorRightCorner == null) {
        break missingId;
      }

      id = R.id.roomEntrance;
      // Found by ID like the others, not taken from the root.
      ConstraintLayout roomEntrance = ViewBindings.findChildViewById(rootView, id);
      if (roomEntrance == null) {
        break missingId;
      }

      id = R.id.roomFloor;
      ImageView roomFloor = ViewBindings.findChildViewById(rootView, id);
      if (roomFloor == null) {
        break missingId;
      }

      id = R.id.roomHeader;
      ImageView roomHeader = ViewBindings.findChildViewById(rootView, id);
      if (roomHeader == null) {
        break missingId;
      }

      id = R.id.roomHouses;
      ImageView roomHouses = ViewBindings.findChildViewById(rootView, id);
      if (roomHouses == null) {
        break missingId;
      }

      id = R.id.roomLeftDoor;
      ImageView roomLeftDoor = ViewBindings.findChildViewById(rootView, id);
      if (roomLeftDoor == null) {
        break missingId;
      }

      id = R.id.roomRightDoor;
      ImageView roomRightDoor = ViewBindings.findChildViewById(rootView, id);
      if (roomRightDoor == null) {
        break missingId;
      }

      id = R.id.top_light_brown_border;
      View topLightBrownBorder = ViewBindings.findChildViewById(rootView, id);
      if (topLightBrownBorder == null) {
        break missingId;
      }

      // The last of twenty checks. Reaching the return below means every lookup returned a
      // non-null view.
      id = R.id.versus;
      ImageView versus = ViewBindings.findChildViewById(rootView, id);
      if (versus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. Since this cast comes
      // after all the lookups, it is only reached once every child has been found.
      return new FragmentRoomBinding((ConstraintLayout) rootView, leftDarkBrownBorder,
          leftLightBrownBorder, meProfile, opponentProfile, rightDarkBrownBorder,
          rightLightBrownBorder, roomAvatarsTopGuideline, roomCloseButton, roomCloseRightGuideline,
          roomDoorFrameTopGuideline, roomDoorLeftCorner, roomDoorRightCorner, roomEntrance,
          roomFloor, roomHeader, roomHouses, roomLeftDoor, roomRightDoor, topLightBrownBorder,
          versus);
    }
    // id holds the ID set just before the failed lookup. For example, if the versus view is
    // absent, the message names R.id.versus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
