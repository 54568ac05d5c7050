/*
 * Hosts the new-game screen: it shows NewGameFragment as the main content and turns that
 * fragment's callbacks into actions. Those actions are creating a game against a random or chosen
 * friend through CreateGameTask, opening the friend search fragment, inviting opponents, opening
 * profiles and layering tutorial overlay fragments. onCreate reads the user's coin and extra-shot
 * counts and obtains the data source, managers and logger that later callbacks use, so every
 * callback depends on onCreate having run. The selected language is saved to and restored from the
 * instance-state bundle under one key. In the tutorial, scrolling the main fragment leads to
 * tutorialScrollFinish, which swaps the random-button overlay for the play-now overlay, and
 * tutorialPlayNow removes that overlay and presses play on the main fragment.
 */
package com.drabenex.preguntados.ui.newgame;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;
import android.view.Window;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.IUserAvatarInfo;
import com.drabenex.gamescommon.analyticsevent.GameCreatedEvent;
import com.drabenex.gamescommon.analyticsevent.ProfileEvent;
import com.drabenex.gamescommon.apprater.AppRaterManager;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameRequestDTO;
import com.drabenex.preguntados.factory.AnalyticsLoggerInstanceProvider;
import com.drabenex.preguntados.factory.AppRaterManagerFactory;
import com.drabenex.preguntados.factory.CommonDataSourceFactory;
import com.drabenex.preguntados.factory.FriendsManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;
import com.drabenex.preguntados.profile.ProfileActivity;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.newgame.findfriend.NewGameSearchOpponentFragment;
import com.drabenex.preguntados.ui.newgame.opponent.GameOpponentSelectorView;
import com.drabenex.preguntados.ui.tutorial.TutorialPlayNowButtonFragment;
import com.drabenex.preguntados.ui.tutorial.TutorialRandomButtonFragment;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

public class NewGameActivity extends BaseFragmentActivity implements NewGameFragment.NewGameCallbacks, TutorialRandomButtonFragment.Callbacks, TutorialPlayNowButtonFragment
        .Callbacks, AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, NewGameSearchOpponentFragment.Callbacks {

    /**
     * Tag of the random-button tutorial overlay; tutorialButtonFragment adds it under this tag and
     * tutorialScrollFinish finds and removes it by the same tag.
     */
    public static final String TUTORIAL_BUTTON_FRAGMENT = "TUTORIAL_BUTTON_FRAGMENT";
    PreguntadosDataSource dataSource;
    private FacebookManager facebookManager;
    private AnalyticsLogger analyticsLogger;
    private SoundManager soundManager;
    AppRaterManager appRaterManager;
    CommonDataSource commonDataSource;
    private FriendsManager friendsManager;
    private Language language;
    /**
     * Coin and extra-shot counts are read once in onCreate and are not refreshed anywhere in this
     * class.
     */
    long coinsQuantity;
    int extraShotsQuantity;

    /**
     * The opponent is marked INVITED and the adapter refreshed before the task starts, so the list
     * shows the new state at once; InviteOpponentTask receives the same opponent and adapter.
     */
    private void inviteOpponent(long opponentId, BaseAdapter adapter, IUserAvatarInfo opponent) {

        opponent.setInvitationStatus(UserDTO.InvitationStatus.INVITED);

        adapter.notifyDataSetChanged();

        new InviteOpponentTask(this, opponentId, opponent, adapter).execute(this);
    }

    /**
     * On a first launch the bundle is null and language stays null; the key must match the one
     * written in onSaveInstanceState.
     */
    private void restoreLanguage(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            language = (Language) savedInstanceState.getSerializable("mSocialGameLanguageSelected");
        }
    }

    /**
     * Builds one GameCreatedEvent per call; in this class only the random path logs it, with
     * opponent type "random".
     */
    private void trackGameCreated(final Language language, final String opponentType) {
        GameCreatedEvent gameCreatedEvent = new GameCreatedEvent();
        gameCreatedEvent.setLang(language);
        gameCreatedEvent.setOpponent(opponentType);

        analyticsLogger.tagEvent(gameCreatedEvent);
    }

    /**
     * The activity is passed both to the task's constructor and to execute, and opponentType is
     * forwarded unchanged.
     */
    private void createGame(final GameRequestDTO request, String opponentType) {
        new CreateGameTask(this, request, opponentType).execute(this);
    }

    @Override
    public Fragment createMainFragment() {
        // When the launching intent carries an "opponentType" extra, it is persisted so the
        // opponent selector starts on that option; without the extra the stored option is left as
        // it was.
        String opponentType = getIntent().getStringExtra("opponentType");
        if (opponentType != null) {
            GameOpponentSelectorView.persistOption(opponentType, getApplicationContext());
        }
        return NewGameFragment.getNewFragment();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onAccept(Bundle extras) {
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Results are forwarded after super so that Facebook requests started from this screen
        // reach FacebookManager.
        facebookManager.onActivityResult(requestCode, responseCode, data);
    }

    @Override
    public void onCancel(Bundle extras) {
    }

    @Override
    public void onChooseFriend(Language language) {
        replaceContent(NewGameSearchOpponentFragment.getNewFragment(language), true);
    }

    @Override
    public void onChooseRandom(Language language) {
        // The random path plays a sound, logs the event and then asks for a game from source
        // "dashboard" with type "random"; no opponent is set in the request.
        soundManager.play(R.raw.sfx_oponentealeatorio);
        trackGameCreated(language, "random");
        createGame(new GameRequestDTO(language, "dashboard", "random"), "random");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Blocks until the inventory is available, then keeps only the two counts.
        UserInventory userInventory = UserInventoryProviderFactory.provide().inventory(true).blockingGet();
        coinsQuantity = userInventory.getCoinsQuantity();
        extraShotsQuantity = userInventory.getExtraShotsQuantity();

        dataSource = PreguntadosDataSourceFactory.provideDataSource();
        facebookManager = FacebookManager.getInstance();
        analyticsLogger = AnalyticsLoggerInstanceProvider.provide();
        soundManager = SoundManagerFactory.create();
        appRaterManager = AppRaterManagerFactory.create();
        commonDataSource = CommonDataSourceFactory.provide();
        friendsManager = FriendsManagerFactory.create();

        // Runs last, after every dependency is obtained, so the language field is the only thing
        // restored from the bundle.
        restoreLanguage(savedInstanceState);
    }

    @Override
    public void onHideToolbar() {
        Window window = getWindow();
        // getWindow may return null, so the status-bar color is only set when a window exists; the
        // fragment triggers this on small screens after hiding its own toolbar.
        if (window != null) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.petroleum_dark));
        }
    }

    @Override
    public void onOpponentInvite(BaseAdapter adapter, IUserAvatarInfo opponent) {
        // The manual invite is logged before the invitation state changes.
        PreguntadosAnalytics.trackSocialInviteManual(this);
        inviteOpponent(opponent.getId(), adapter, opponent);
    }

    @Override
    public void onOpponentSelected(FriendsPanelSection section, Language language, IUserAvatarInfo opponent) {
        // A friend game carries the chosen opponent and type "friend"; unlike the random path, no
        // GameCreatedEvent is logged here and the section is not used.
        createGame(new GameRequestDTO(language, opponent, "dashboard", "friend"), "friend");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home button enabled in configureActionBar behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProfileFriend(UserDTO user) {

        // A user with a server id opens the profile directly; a user with only a Facebook id is
        // first looked up through FriendsManager, and FacebookUserCallback receives the result.
        if (user.getId() != null) {
            startActivity(ProfileActivity.getIntent(getApplicationContext(), user, ProfileEvent.ProfileEventFrom.FRIENDS_LIST.toString()));
        } else {
            friendsManager.getUserFromFacebook(this, user.getFacebook_id(), new FacebookUserCallback(this));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mSocialGameLanguageSelected", language);
    }

    @Override
    public void tutorialButtonFragment(int[] posTutorialButton, int[] posPlay, int widthTutorialButton, int buttonMode) {
        Fragment fragment = TutorialRandomButtonFragment.getNewFragment();

        // Screen positions and button width are packed under fixed keys for the overlay to read;
        // the fragment is only null-checked before its arguments are set.
        Bundle bundle = new Bundle();
        bundle.putIntArray("posTutorialButton", posTutorialButton);
        bundle.putIntArray("posPlay", posPlay);
        bundle.putInt("widthTutorialButton", widthTutorialButton);
        bundle.putInt("buttonMode", buttonMode);

        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        addFragment(fragment, TUTORIAL_BUTTON_FRAGMENT, true);
    }

    @Override
    public void tutorialChangeToRandom(int[] positionTutorialPlay) {
        // The main fragment is found by "main_tag"; if it is not attached, nothing scrolls and no
        // tutorialScrollFinish follows.
        NewGameFragment newGameFragment = (NewGameFragment) getSupportFragmentManager().findFragmentByTag("main_tag");
        if (newGameFragment != null) {
            newGameFragment.scrollToBottom();
        }
    }

    @Override
    public void tutorialPlayNow() {
        // The play-now overlay is removed before play is pressed, so the routing in
        // playNowButtonClicked runs without the overlay on top.
        removeFragment(getSupportFragmentManager().findFragmentByTag("TUTORIAL_PLAY_NOW_BUTTON_FRAGMENT"));
        NewGameFragment newGameFragment = (NewGameFragment) getSupportFragmentManager().findFragmentByTag("main_tag");
        if (newGameFragment != null) {
            newGameFragment.playNowButtonClicked();
        }
    }

    @Override
    public void tutorialScrollFinish(int[] position) {
        Fragment fragment = TutorialPlayNowButtonFragment.getNewFragment();

        Bundle bundle = new Bundle();
        bundle.putIntArray("position", position);

        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        // The back stack is popped before the play-now overlay is added, and the random-button
        // overlay is then removed by its tag, so only the new overlay remains.
        getSupportFragmentManager().popBackStack();

        addFragment(fragment, "TUTORIAL_PLAY_NOW_BUTTON_FRAGMENT", true);
        removeFragment(getSupportFragmentManager().findFragmentByTag(TUTORIAL_BUTTON_FRAGMENT));
    }
}
