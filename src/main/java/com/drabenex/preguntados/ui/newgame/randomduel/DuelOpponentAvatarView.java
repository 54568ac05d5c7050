/*
 * Displays one duel participant as a framed avatar above a name, in a vertical layout of fixed
 * width. Every constructor runs the same setup, which inflates the content into this view and
 * looks up the avatar and name widgets. Either bind overload then fills them, from a game user or
 * from the local AppUser.
 */
package com.drabenex.preguntados.ui.newgame.randomduel;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactory;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactoryProvider;
import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.widget.CustomFontTextView;

public class DuelOpponentAvatarView extends LinearLayout {
   private ProfileFrameView avatarView;
   private CustomFontTextView nameView;

   public DuelOpponentAvatarView(Context context) {
      super(context);
      this.initView();
   }

   public DuelOpponentAvatarView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView();
   }

   public DuelOpponentAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView();
   }

   @TargetApi(21)
   public DuelOpponentAvatarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      this.initView();
   }

   private void initView() {
      inflate(getContext(), R.layout.view_duel_avatar_opponent, this);
      // Width comes from the duel_opponent_container_size dimension; -2 is WRAP_CONTENT for the
      // height.
      android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.duel_opponent_container_size), -2);
      setOrientation(LinearLayout.VERTICAL);
      setLayoutParams(params);
      avatarView = findViewById(R.id.user_avatar);
      nameView = findViewById(R.id.user_name);
   }

   public void bind(IUserPopulable user) {
      PlayerViewModelFactory factory = PlayerViewModelFactoryProvider.provide();
      // Requires the user to be a UserDTO, since the view-model factory is called with that type.
      avatarView.display(factory.create((UserDTO) user));
      nameView.setText(user.getName());
   }

   public void bind(AppUser user) {
      PlayerViewModelFactory factory = PlayerViewModelFactoryProvider.provide();
      // Same display path as the other overload, but the view model is built from AppUser and the
      // name comes from name() rather than getName().
      avatarView.display(factory.create(user));
      nameView.setText(user.name());
   }
}
