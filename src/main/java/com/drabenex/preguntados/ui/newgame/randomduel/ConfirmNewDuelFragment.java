/*
 * Shows the confirmation screen for a new duel and forwards acceptance to the hosting callbacks.
 * The game travels in the arguments bundle: the factory stores it, onCreate reads it into a
 * ConfirmDuelPresenter together with the current AppUser, and onViewCreated binds the widgets
 * before asking the presenter to fill them. The presenter answers through the show methods, with
 * either two avatars or a grid of players, and the play button leads back through the presenter to
 * onAcceptedDuel.
 */
package com.drabenex.preguntados.ui.newgame.randomduel;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.datasource.dto.DuelPlayerDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.List;

public class ConfirmNewDuelFragment extends NavigationFragment<ConfirmNewDuelFragment.Callbacks> implements ConfirmDuelContract.View {

   private DuelOpponentAvatarView opponentAvatarView;
   private GridView usersGridView;
   private CustomFontTextView challengersCountView;
   private ViewSwitcher viewSwitcher;
   private DuelOpponentAvatarView myAvatarView;
   private CustomFontTextView rewardView;
   private ConfirmDuelContract.Presenter presenter;

   public static ConfirmNewDuelFragment getNewDuelConfirmationFragment(GameDTO game) {
      ConfirmNewDuelFragment confirmNewDuelFragment = new ConfirmNewDuelFragment();
      Bundle arguments = new Bundle();
      // The key must match the one read in initPresenter.
      arguments.putSerializable("GAME_DTO", game);
      confirmNewDuelFragment.setArguments(arguments);
      return confirmNewDuelFragment;
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initPresenter();
   }

   private void initPresenter() {
      // Requires the arguments set by getNewDuelConfirmationFragment.
      GameDTO game = (GameDTO) getArguments().getSerializable("GAME_DTO");
      AppUser user = new AppUser(getContext());
      presenter = new ConfirmDuelPresenter(this, game, user);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.confirm_new_duel_fragment, container, false);
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      bindViews(view);
      // Must follow bindViews, because the presenter writes into the bound views right away
      // through the show methods.
      notifyViewAvailable();
   }

   private void bindViews(View view) {
      usersGridView = view.findViewById(R.id.users_grid_view);
      challengersCountView = view.findViewById(R.id.player_challengers_count);
      viewSwitcher = view.findViewById(R.id.view_switcher);
      myAvatarView = view.findViewById(R.id.my_avatar);
      opponentAvatarView = view.findViewById(R.id.opponent_avatar);
      rewardView = view.findViewById(R.id.confirm_duel_reward);
      View playButton = view.findViewById(R.id.play_button);
      playButton.setOnClickListener(this::onPlayButtonClicked);
   }

   private void notifyViewAvailable() {
      presenter.onViewAvailable();
   }

   @Override
   public void showDuelInfo(int reward, int challengers) {
      rewardView.setText(String.valueOf(reward));
      // Example: a reward of 50 and 3 challengers set the reward text to "50" and pass 3 into the
      // x_challengers format string.
      challengersCountView.setText(this.getString(R.string.x_challengers, challengers));
   }

   @Override
   public void showDualPlayers(AppUser user, IUserPopulable opponent) {
      // The switcher is left on its first child here; only showPlayers advances it.
      myAvatarView.bind(user);
      opponentAvatarView.bind(opponent);
   }

   @Override
   public void showPlayers(List<DuelPlayerDTO> players) {
      // Moves the switcher off its first child, the one left showing for dual duels, before
      // filling the grid.
      viewSwitcher.showNext();
      DuelPlayerGridAdapter duelPlayerGridAdapter = new DuelPlayerGridAdapter(getActivity(), players);
      usersGridView.setAdapter(duelPlayerGridAdapter);
      usersGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
   }

   private void onPlayButtonClicked(View view) {
      presenter.onPlayPressed();
   }

   @Override
   public void showDuelAccepted(GameDTO game) {
      mCallbacks.onAcceptedDuel(game);
   }

   @Override
   public ConfirmNewDuelFragment.Callbacks getDummyCallbacks() {
      // Supplies a callback that accepts the game and does nothing.
      return ConfirmNewDuelFragment::ignoreAcceptedDuel;
   }

   private static void ignoreAcceptedDuel(GameDTO game) {
   }

   public interface Callbacks {
      void onAcceptedDuel(GameDTO game);
   }
}
