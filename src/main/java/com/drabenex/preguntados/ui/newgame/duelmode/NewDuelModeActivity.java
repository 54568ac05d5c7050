/*
 * Hosts the flow for creating a duel with friends: a name screen, then a player list with an
 * optional search screen, then a confirmation screen. The name and language come from the
 * launching intent, and the chosen players go to NewDuelModeActivity$1, which writes the created
 * game back into startingDuel. Once startingDuel is set, back presses and the next button ask
 * before leaving, and accepting that dialog runs a reject task. Accepting the duel opens the duel
 * screen and closes this one.
 */
package com.drabenex.preguntados.ui.newgame.duelmode;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.analytics.DuelCreatedEvent;
import com.drabenex.preguntados.classic.single.infrastructure.ApiClassicGameService;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameRequestDTO;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.toggles.ToggleProvider;
import com.drabenex.preguntados.ui.game.duelmode.DuelModeActivity;
import com.drabenex.preguntados.ui.newgame.duelmode.adapter.RejectRandomDuelAsyncTask;
import com.drabenex.preguntados.ui.newgame.randomduel.ConfirmNewDuelFragment;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class NewDuelModeActivity extends BaseFragmentActivity implements NewDuelModeNameFragment$Callbacks, NewDuelModePlayersFragment.Callbacks, NewDuelModeSearchFragment.Callbacks,
        ConfirmNewDuelFragment.Callbacks, AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    /**
     * These keys name the launch extras, and the name and language keys also serve as saved-state
     * keys.
     */
    public static final String M_FROM_EXTRA = "mFrom";
    public static final String M_PRESELECTED_FRIENDS_EXTRA = "mPreselectedFriends";
    public static final String M_DUEL_NAME_EXTRA = "mDuelName";
    public static final String M_SELECTED_LANGUAGE_EXTRA = "mSelectedLanguage";

    private String duelName;
    private Language selectedLanguage;
    private ArrayList<UserDTO> preselectedFriends;
    /**
     * Null until a duel is created; it is package-private so the creation task can set it and back
     * handling can check it.
     */
    GameDTO startingDuel;
    /**
     * Read by the creation task through a cast of its context.
     */
    String from;
    private AnalyticsLogger analyticsLogger;
    /**
     * dataSource and credentialsManager are package-private because the creation task reads them.
     */
    PreguntadosDataSource dataSource;
    CredentialsManager credentialsManager;
    /**
     * startingDuel, the duel name and the language are saved across recreation. Friends and from
     * are read from the intent in createMainFragment, which runs on a fresh start only.
     */
    private static String startingDuelKey= "mStartingDuelDTO";

    /**
     * Short form with no preset name or friends, so the name screen starts empty.
     */
    public static Intent getIntent(Context context, Language language, String from){
        return getIntent(context, null, language, null, from);
    }

    public static Intent getIntent(Context context, String duelName, Language language, ArrayList<UserDTO> preselectedFriends, String from){
        Intent intent = new Intent(context, NewDuelModeActivity.class);
        intent.putExtra(M_DUEL_NAME_EXTRA, duelName);
        intent.putExtra(M_SELECTED_LANGUAGE_EXTRA, language);
        intent.putExtra(M_PRESELECTED_FRIENDS_EXTRA, preselectedFriends);
        intent.putExtra(M_FROM_EXTRA, from);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dependencies are set before super.onCreate, so they already exist during the base
        // class's creation work.
        injectDependencies();
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(startingDuelKey, startingDuel);
        outState.putString(M_DUEL_NAME_EXTRA, duelName);
        outState.putSerializable(M_SELECTED_LANGUAGE_EXTRA, selectedLanguage);
    }

    private void restoreState(Bundle savedInstanceState) {
        // Returns at once on a fresh start, where savedInstanceState is null.
        if(savedInstanceState == null){
            return;
        }
        startingDuel = (GameDTO)savedInstanceState.getSerializable(startingDuelKey);
        duelName = savedInstanceState.getString(M_DUEL_NAME_EXTRA);
        selectedLanguage = (Language) savedInstanceState.getSerializable(M_SELECTED_LANGUAGE_EXTRA);
    }

    private void injectDependencies() {
        dataSource = PreguntadosDataSourceFactory.provideDataSource();
        credentialsManager = CredentialsManager_.getInstance_(this);
        analyticsLogger = AnalyticsLogger_.getInstance_(this);
    }

    @Override
    public Fragment createMainFragment() {
        duelName = getIntent().getStringExtra(M_DUEL_NAME_EXTRA);
        selectedLanguage = (Language) getIntent().getSerializableExtra(M_SELECTED_LANGUAGE_EXTRA);
        preselectedFriends = (ArrayList)getIntent().getSerializableExtra(M_PRESELECTED_FRIENDS_EXTRA);
        from = getIntent().getStringExtra(M_FROM_EXTRA);

        return NewDuelModeNameFragment.getNewFragment(duelName);
    }

    @Override
    public void onDuelNameSelected(String duelName) {
        // The name is stored first because onCreateDuel builds the request from this field, not
        // from the fragment.
        this.duelName = duelName;
        replaceContent(NewDuelModePlayersFragment.getNewFragment(this.duelName, preselectedFriends), true, "fragment_duel_players");
    }

    @Override
    public void onCreateDuel(List<UserDTO> players) {
        // duelName must already be set by onDuelNameSelected or by restored state, or the request
        // goes out with a null name.
        createDuel(new GameRequestDTO(GameType.DUEL_GAME, duelName, selectedLanguage, players, "FRIENDS"));
    }

    @Override
    public void onNextButtonClicked() {
        // Routes through onBackPressed, so once a duel exists this shows the leave dialog instead
        // of going back.
        onBackPressed();
    }

    @Override
    public void onErrorGettingFriends() {
        // A failed friend load ends the whole flow rather than just the players screen.
        finish();
    }

    @Override
    public void onSearchPlayers(ArrayList<UserDTO> friends, ArrayList<UserDTO> players) {
        replaceContent(NewDuelModeSearchFragment.getNewFragment(duelName, friends, players), true);
    }

    @Override
    public void onAcceptedDuel(GameDTO duel) {
        startActivity(DuelModeActivity.getIntent(getApplicationContext(), duel));
        // finish removes this screen, so backing out of the duel screen does not return to duel
        // creation.
        finish();
    }

    private void createDuel(GameRequestDTO gameSpecification) {
        // The task holds this activity so its success handler can write startingDuel and call
        // trackDuelCreated.
        new NewDuelModeActivity$1(this, gameSpecification).execute(this);
    }

    final void trackDuelCreated(int invited, Nationality country){
        DuelCreatedEvent event = new DuelCreatedEvent();
        event.setType("normal");
        event.setInvited(invited);
        // country must be non-null, since its enum name is logged as the country.
        event.setCountry(country.name());
        analyticsLogger.tagEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Once a duel has been created, back asks before leaving instead of popping the screen.
        if(startingDuel != null){
            showRejectDuelDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showRejectDuelDialog() {
        AcceptCancelDialogFragment.newFragment(getString(R.string.attention), getString(R.string.leave_duel),
            getString(R.string.accept), getString(R.string.cancel), null).show(getSupportFragmentManager(), "reject_duel_dialog");
    }

    @Override
    public void onAccept(Bundle bundle) {
        if (startingDuel != null) {
            // Rejecting the created duel needs the data source, a toggle value, a classic-game
            // service client and the credentials, and all of them are gathered here on each call.
            new RejectRandomDuelAsyncTask(getString(R.string.loading), startingDuel, dataSource,
                    ToggleProvider.INSTANCE.isToggleEnabled(),
                    PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                            .createClient(this, ApiClassicGameService.class), credentialsManager).execute(this);
        } else {
            // isDestroyed exists only from API 17, so older devices skip that log line.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Crashlytics.log(String.valueOf(isDestroyed()));
            }
            // Accepting with no duel is logged as an error and simply closes the screen.
            Crashlytics.logException(new DuelModeException("DuelDTO is null"));
            finish();
        }
    }

    /**
     * Cancel does nothing here, so the user stays on the current screen.
     */
    @Override
    public void onCancel(Bundle bundle) {

    }
}
