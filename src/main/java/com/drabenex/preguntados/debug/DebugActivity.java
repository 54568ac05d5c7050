/*
 * Debug screen that lets a tester point the REST API and each game mode's server at preset or
 * typed hosts, and change the ads host. It can also toggle an answers cheat flag, grant currency
 * to the signed-in user and log out. onCreate creates the disposable set, inflates the layout and
 * resolves its collaborators in initPreferences, then wires every section through setupViews. Each
 * URL init method fills a field from its stored value before the matching setup method binds
 * preset buttons that write into that field. Cheat mode, ad refresh, reward claims and logout act
 * at once; host edits are stored only when the save menu item runs saveSettings. Rx work started
 * here goes into one CompositeDisposable, which is cleared on destroy.
 */
package com.drabenex.preguntados.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import com.drabenex.ads.AdsModule;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.debug.action.AccreditReward;
import com.drabenex.preguntados.debug.sharedprefs.DebugSharedPreferencesActivity;
import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.ladder.infrastructure.config.LadderConnectionConfiguration;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.pet.infrastructure.connection.PetConnectionProperties;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.elrerio.connection.infrastructure.config.ElreRioConnectionConfiguration;
import com.drabenex.preguntados.ranking.v2.infrastructure.connection.RankingConnectionProperties;
import com.drabenex.preguntados.survival.v2.infrastructure.connection.SurvivalConnectionProperties;
import com.drabenex.preguntados.tugofwar.v1.infrastructure.connection.TugOfWarConnectionProperties;
import com.drabenex.preguntados.ui.settings.LogoutInstanceProvider;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;
import com.drabenex.tools.api.datasource.URLKey;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.providers.URLManagerProvider;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.utils.Utils;

import com.annimon.stream.Optional;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class DebugActivity extends AppCompatActivity {
    /**
     * Proxy preset shared by the API, ladder, pet, ElreRio, ranking, survival and tug-of-war proxy
     * buttons. It is written into the field as is.
     */
    private final static String PROXY_KEY = "proxy.example:4000/api/test";

    /**
     * Separate preferences store for debug settings. In this class it is used only for the
     * ANSWERS_CHEAT flag.
     */
    private LocalPreferences localPreferences;
    private SoundManager soundManager;
    private URLManager urlManager;
    private CredentialsManager credentialsManager;
    private EditText apiUrlEditText;
    private EditText survivalWebSocketEditText;
    private EditText rankingEditText;
    private EditText ladderServerUrlEditText;
    private EditText elreRioServerUrlEditText;
    private EditText tugOfWarWebSocketEditText;
    private EditText petEditText;
    private EditText advertisingUrlEditText;
    private EditText productsQuantityEditText;
    private AppCompatSpinner productsSpinner;
    private SwitchCompat cheatModeSwitch;
    /**
     * Collects reward accrual and ads refresh subscriptions. It is created in onCreate before any
     * handler can add to it, and cleared in onDestroy.
     */
    private CompositeDisposable subscriptions;
    /**
     * Tracks whether the ads host field was edited, so saveSettings stores the host and refreshes
     * ads only after a real edit.
     */
    private TextChangeTracker advertisingUrlEditTextState;

    /**
     * Must run before setupViews, because the API, cheat mode, logout, rewards and ads sections
     * read urlManager, localPreferences and credentialsManager while binding.
     */
    private void initPreferences() {
        localPreferences = new LocalPreferencesImpl(this, "trivia_crack_debug_settings");
        urlManager = URLManagerProvider.getInstance();
        credentialsManager = CredentialManagerFactory.provide();
        soundManager = SoundManager.getInstance();
    }

    /**
     * Counts as on only when StaticConfiguration reports debug. In that case a missing
     * ANSWERS_CHEAT entry defaults to true, so the switch starts checked when nothing has been
     * saved yet.
     */
    private boolean isCheatModeEnabled() {
        return StaticConfiguration.isDebug() && localPreferences.getBooleanPreference("ANSWERS_CHEAT", true);
    }

    /**
     * Treats any API field text that lacks the substring api.preguntados as a custom server; for
     * example, the proxy preset counts as custom. It reads the field, not the stored base URL, so
     * initApiUrl must have run first.
     */
    private boolean isCustomApiUrl() {
        return !apiUrlEditText.getText().toString().contains("api.preguntados");
    }

    /**
     * Runs the logout use case, opens login and finishes this screen so it leaves the back stack.
     */
    private void logout() {
        LogoutInstanceProvider.provide(this).execute();
        startActivity(LoginActivity.getIntent(this));
        finish();
    }

    /**
     * Same as logout, but stores the new base URL before LoginActivity is started, so login opens
     * against the chosen server.
     */
    private void logoutWithBaseUrl(String baseUrl) {
        LogoutInstanceProvider.provide(this).execute();
        urlManager.setBaseURL(baseUrl);
        startActivity(LoginActivity.getIntent(this));
        finish();
    }

    /**
     * Failure feedback for a reward accrual: a short toast and the loss sound. The throwable is
     * not inspected.
     */
    private void onAccreditError(Throwable throwable) {
        Toast.makeText(this, "Falló el acreditado", Toast.LENGTH_SHORT).show();
        soundManager.play(R.raw.sfx_partida_perdio);
    }

    /**
     * Success feedback for a reward accrual: a toast and the reward sound.
     */
    private void onAccreditSuccess() {
        Toast.makeText(this, "Recompensa acreditada", Toast.LENGTH_SHORT).show();
        soundManager.play(R.raw.sfx_gatcha_reward2);
    }

    /**
     * Shows a toast when the forced ads refresh fails; the error itself is not inspected.
     */
    private void onAdsRequestError(Throwable throwable) {
        Toast.makeText(this, "El pedido de ads falló", Toast.LENGTH_SHORT).show();
    }

    private void onAdsUpdated() {
        Toast.makeText(this, "Ads actualizados", Toast.LENGTH_SHORT).show();
    }

    /**
     * Order matters here. The ads host and every game server URL are written first, then the
     * keyboard is hidden, and only then is the API text compared with the stored base URL. For
     * example, editing only the ranking field stores it and returns through back without logging
     * out.
     */
    private void saveSettings() {
        saveAdvertisingUrl();

        // Every game server field is written on each save, whether or not it was edited.
        SurvivalConnectionProperties.setServerUrl(this, survivalWebSocketEditText.getText().toString());
        RankingConnectionProperties.setServerUrl(DebugActivity.this, rankingEditText.getText().toString());
        LadderConnectionConfiguration.setServerUrl(DebugActivity.this, ladderServerUrlEditText.getText().toString());
        ElreRioConnectionConfiguration.setServerUrl(DebugActivity.this, elreRioServerUrlEditText.getText().toString());
        TugOfWarConnectionProperties.setServerUrl(DebugActivity.this, tugOfWarWebSocketEditText.getText().toString());
        PetConnectionProperties.setServerUrl(this, petEditText.getText().toString());
        // The keyboard is hidden before any navigation, so it is not left open over the next
        // screen.
        Utils.hideKeyboardFromWindow(this, apiUrlEditText.getWindowToken());

        String newApiUrl = apiUrlEditText.getText().toString();
        // The comparison is an exact equals, so a trailing slash or a case difference counts as a
        // change and forces logout. logoutWithBaseUrl finishes this activity.
        if (!urlManager.getBaseURL().equals(newApiUrl)) {
            logoutWithBaseUrl(newApiUrl);
        } else {
            // API unchanged: leave through back and keep the current session.
            onBackPressed();
        }

    }

    /**
     * Only an edited ads field is saved. Ads are then refreshed against the new host and the
     * tracker is reset, so a second save with no edits does nothing here.
     */
    private void saveAdvertisingUrl() {
        if (advertisingUrlEditTextState.isChanged()) {
            AdsModule.saveUrl(advertisingUrlEditText.getText().toString());
            refreshAds();
            advertisingUrlEditTextState.reset();
        }
    }

    /**
     * Plain explicit intent; the screen reads no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, DebugActivity.class);
    }

    /**
     * Persists the flag at once, without waiting for save. Setting the switch to the value it
     * already has does not fire the change listener again, so this does not loop.
     */
    private void setCheatMode(boolean isEnabled) {
        localPreferences.savePreference("ANSWERS_CHEAT", isEnabled);
        cheatModeSwitch.setChecked(isEnabled);
    }

    /**
     * Forces the ads module to refetch without its cache. Only completion matters, so the emitted
     * element is ignored. The RxJava 3 dispose call is wrapped so the shared set can cancel the
     * refresh.
     */
    private void refreshAds() {
        // The ads module's refresh is RxJava 3; its subscription is held as an RxJava 2 one.
        subscriptions.add(Disposables.fromAction(SchedulerExtensionsKt.onDefaultSchedulers(AdsModule.refreshInvalidatingCache()
                .ignoreElement())
                .subscribe(this::onAdsUpdated, this::onAdsRequestError)::dispose));
    }

    /**
     * Binds a button that only fills the field; nothing is stored until saveSettings. The URL is
     * captured once, when the button is bound.
     */
    private void bindUrlPresetButton(EditText urlEditText, @IdRes int button, String url) {
        findViewById(button).setOnClickListener((view) -> urlEditText.setText(url));
    }

    /**
     * Binds a preset button for a game server or ads field. The field reference and the URL are
     * captured at bind time, so the field must already be assigned.
     */
    private void bindPresetButton(EditText urlEditText, @IdRes int button, String url) {
        findViewById(button).setOnClickListener((view) -> urlEditText.setText(url));
    }

    /**
     * Records the amount through Economy.increaseCurrency, using "debug" as the source label.
     */
    private void grantCurrency(String currencyType, int currencyQuantity) {
        Economy.increaseCurrency(new Economy.CurrencyData(currencyType, currencyQuantity), "debug");
    }

    /**
     * The reward type is the spinner text in upper case, so "coins" becomes "COINS". An empty
     * quantity field is read as 0. Zero or a negative amount shows the invalid toast and stops.
     * Otherwise the server accrual is subscribed, and grantCurrency runs right away, before that
     * accrual completes.
     */
    private void claimProducts() {
        final String rewardType = productsSpinner.getSelectedItem().toString().toUpperCase();
        final String rewardQuantityString = this.productsQuantityEditText.getText().toString();
        // Integer.valueOf throws NumberFormatException for text such as "12a", or for a number
        // above Integer.MAX_VALUE. Nothing here catches it.
        final int rewardQuantity = rewardQuantityString.isEmpty() ? 0 : Integer.valueOf(rewardQuantityString);
        validateQuantity(rewardQuantity);
        if (rewardQuantity <= 0) {
            return;
        }

        subscriptions.add(buildAccreditReward(rewardType, rewardQuantity));
        grantCurrency(rewardType, rewardQuantity);
    }

    /**
     * The environment URL is looked up once, when the button is bound, not on each click.
     */
    private void bindApiButton(@IdRes int button, URLKey envId) {
        bindUrlPresetButton(apiUrlEditText, button, urlManager.getBaseURLByKey(envId));
    }

    /**
     * Builds the accrual Completable for the signed-in user's id and applies the RXUtils
     * schedulers. It subscribes immediately and returns the Disposable that claimProducts adds to
     * the shared set.
     */
    @NonNull
    private Disposable buildAccreditReward(String rewardType, int rewardQuantity) {
        return new AccreditReward()
                .build(rewardType, rewardQuantity, credentialsManager.getUserId())
                .compose(RXUtils.applyCompletableSchedulers())
                .subscribe(this::onAccreditSuccess, this::onAccreditError);
    }

    /**
     * Opens the screen for browsing shared preferences, leaving this one on the back stack.
     */
    private void openSharedPreferences() {
        startActivity(DebugSharedPreferencesActivity.newIntent(this));
    }

    /**
     * Rewards are offered only when a user is signed in and the API field, at setup time, lacks
     * api.preguntados. The check runs once, so later edits to the field do not show or hide the
     * section. In the hidden case productsSpinner and productsQuantityEditText stay null, and
     * claimProducts is reachable only through the button bound in the first branch.
     */
    private void setupRewardsSection() {
        if (credentialsManager.isUserSignedIn() && isCustomApiUrl()) {
            productsSpinner = findViewById(R.id.products_type_spinner);
            productsQuantityEditText = findViewById(R.id.reward_quantity);
            findViewById(R.id.claim_products_button).setOnClickListener(v -> claimProducts());
        } else {
            findViewById(R.id.rewards_container).setVisibility(View.GONE);
        }
    }

    /**
     * Only shows the toast; claimProducts repeats the same check in order to stop.
     */
    private void validateQuantity(final int rewardQuantity) {
        if (rewardQuantity <= 0) {
            Toast.makeText(this, "Cantidad inválida", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * initAdvertisingUrl must come first, because the preset buttons and the tracker need
     * advertisingUrlEditText.
     */
    private void setupAdsSection() {
        initAdvertisingUrl();
        setupAdsRefresh();
        setupAdvertisingButtons();
    }

    /**
     * Like every preset, these only change the text. The tracker counts that as an edit, so the
     * next save stores the host.
     */
    private void setupAdvertisingButtons() {
        bindPresetButton(advertisingUrlEditText, R.id.ad_prod_button, "");
        bindPresetButton(advertisingUrlEditText, R.id.ad_stg_button, "");
        bindPresetButton(advertisingUrlEditText, R.id.ad_proxy_button, "");
    }

    /**
     * The refresh container is shown, and its button bound to refreshAds, only for a signed-in
     * user. Otherwise it keeps its layout visibility.
     */
    private void setupAdsRefresh() {
        if (credentialsManager.isUserSignedIn()) {
            findViewById(R.id.ads_refresh_container).setVisibility(View.VISIBLE);
            findViewById(R.id.renew_ads_button).setOnClickListener(view -> refreshAds());
        }
    }

    /**
     * The current hostname is set before the tracker is attached, so the prefill does not count as
     * an edit.
     */
    private void initAdvertisingUrl() {
        advertisingUrlEditText = findViewById(R.id.ad_url_edit_text);
        advertisingUrlEditText.setText(AdsModule.getHostname());
        advertisingUrlEditTextState = new TextChangeTracker(advertisingUrlEditText);

    }

    /**
     * Dev, test and prod presets come from URLManager keys; the proxy preset uses PROXY_KEY
     * directly.
     */
    private void setupApiButtons() {
        bindApiButton(R.id.dev_button, URLKey.DEV);
        bindApiButton(R.id.test_button, URLKey.TEST);
        bindApiButton(R.id.prod_button, URLKey.PROD);

        findViewById(R.id.proxy_button).setOnClickListener((view) -> apiUrlEditText.setText(PROXY_KEY));
    }

    /**
     * Prefills the field with the current base URL. saveSettings later compares the field against
     * that URL to decide whether to log out.
     */
    private void initApiUrl() {
        apiUrlEditText = findViewById(R.id.api_url_edit_text);
        apiUrlEditText.setText(urlManager.getBaseURL());
    }

    /**
     * The switch state is set before the listener is attached, so the initial setChecked does not
     * write the preference.
     */
    private void initCheatMode() {
        cheatModeSwitch = findViewById(R.id.cheat_mode_switch);
        cheatModeSwitch.setChecked(isCheatModeEnabled());
        cheatModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setCheatMode(isChecked));
    }

    /**
     * Dev, test, prod and proxy presets for the ladder field.
     * LadderConnectionConfiguration.setServerUrl stores the value when saving.
     */
    private void setupLadderButtons() {
        bindPresetButton(ladderServerUrlEditText, R.id.dev_ladder_button, "treasure-mine.dev.example");
        bindPresetButton(ladderServerUrlEditText, R.id.test_ladder_button, "treasure-mine.stg.example");
        bindPresetButton(ladderServerUrlEditText, R.id.prod_ladder_button, "treasure-mine.prod.example");
        bindPresetButton(ladderServerUrlEditText, R.id.proxy_ladder_button, PROXY_KEY);
    }

    /**
     * Read through getServerUrl, the counterpart of the setServerUrl used by saveSettings.
     */
    private void initLadderUrl() {
        ladderServerUrlEditText = findViewById(R.id.ladder_socket_url_edit_text);
        ladderServerUrlEditText.setText(LadderConnectionConfiguration.getServerUrl(DebugActivity.this));
    }

    /**
     * The logout button is made visible and bound only when a user is signed in.
     */
    private void setupLogout() {
        if (credentialsManager.isUserSignedIn()) {
            findViewById(R.id.logout_button).setVisibility(View.VISIBLE);
            findViewById(R.id.logout_button).setOnClickListener(view -> logout());
        }
    }

    /**
     * Pet presets; the field is stored through PetConnectionProperties.setServerUrl on save.
     */
    private void setupPetButtons() {
        bindPresetButton(petEditText, R.id.dev_pet_button, "pet-dev.example");
        bindPresetButton(petEditText, R.id.test_pet_button, "pet-test.example");
        bindPresetButton(petEditText, R.id.prod_pet_button, "pet.example");
        bindPresetButton(petEditText, R.id.proxy_pet_button, PROXY_KEY);
    }

    /**
     * Prefilled from getRestUrl on the INSTANCE, while saving goes through the static
     * setServerUrl.
     */
    private void initPetUrl() {
        petEditText = findViewById(R.id.pet_url_edit_text);
        petEditText.setText(PetConnectionProperties.INSTANCE.getRestUrl(this));
    }

    /**
     * ElreRio presets, bound to the field whose ids use the pic_duel prefix.
     */
    private void setupElreRioButtons() {
        bindPresetButton(elreRioServerUrlEditText, R.id.dev_pic_duel_button, "elrerio-dev.example");
        bindPresetButton(elreRioServerUrlEditText, R.id.test_pic_duel_button, "elrerio-test.example");
        bindPresetButton(elreRioServerUrlEditText, R.id.prod_pic_duel_button, "elrerio.example");
        bindPresetButton(elreRioServerUrlEditText, R.id.proxy_pic_duel_button, PROXY_KEY);
    }

    private void initElreRioUrl() {
        elreRioServerUrlEditText = findViewById(R.id.pic_duel_socket_url_edit_text);
        elreRioServerUrlEditText.setText(ElreRioConnectionConfiguration.INSTANCE.getRestUrl(DebugActivity.this));
    }

    private void setupRankingButtons() {
        bindPresetButton(rankingEditText, R.id.dev_ranking_button, "ranking.dev.example");
        bindPresetButton(rankingEditText, R.id.test_ranking_button, "ranking.stg.example");
        bindPresetButton(rankingEditText, R.id.prod_ranking_button, "ranking.prod.example");
        bindPresetButton(rankingEditText, R.id.proxy_ranking_button, PROXY_KEY);
    }

    /**
     * Read through getServerUrl, the counterpart of the setServerUrl used by saveSettings.
     */
    private void initRankingUrl() {
        rankingEditText = findViewById(R.id.ranking_url_edit_text);
        rankingEditText.setText(RankingConnectionProperties.getServerUrl(this));
    }

    private void setupSurvivalButtons() {
        bindPresetButton(survivalWebSocketEditText, R.id.dev_survival_button, "survival-dev.example");
        bindPresetButton(survivalWebSocketEditText, R.id.test_survival_button, "survival-test.example");
        bindPresetButton(survivalWebSocketEditText, R.id.prod_survival_button, "survival.example");
        bindPresetButton(survivalWebSocketEditText, R.id.proxy_survival_button, PROXY_KEY);
    }

    private void initSurvivalUrl() {
        survivalWebSocketEditText = findViewById(R.id.survival_socket_url_edit_text);
        survivalWebSocketEditText.setText(SurvivalConnectionProperties.INSTANCE.getRestUrl(this));
    }

    /**
     * The toolbar id comes from the dashboard module's R. getSupportActionBar may return null,
     * hence the Optional. The up arrow is handled as home in onOptionsItemSelected.
     */
    private void setupToolbar() {
        PreguntadosToolbar toolbar = findViewById(com.drabenex.dashboard.R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        Optional.ofNullable(getSupportActionBar()).ifPresent(actionBar -> {
            actionBar.setTitle("Debug");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        });
    }

    private void setupTugOfWarButtons() {
        bindPresetButton(tugOfWarWebSocketEditText, R.id.dev_tug_of_war_button, "tugofwar-dev.example");
        bindPresetButton(tugOfWarWebSocketEditText, R.id.test_tug_of_war_button, "tugofwar-test.example");
        bindPresetButton(tugOfWarWebSocketEditText, R.id.prod_tug_of_war_button, "tugofwar.example");
        bindPresetButton(tugOfWarWebSocketEditText, R.id.proxy_tug_of_war_button, PROXY_KEY);
    }

    private void initTugOfWarUrl() {
        tugOfWarWebSocketEditText = findViewById(R.id.tug_of_war_socket_url_edit_text);
        tugOfWarWebSocketEditText.setText(TugOfWarConnectionProperties.INSTANCE.getRestUrl(this));
    }

    /**
     * initApiUrl comes first, because setupApiButtons binds into apiUrlEditText and
     * setupRewardsSection reads it through isCustomApiUrl. Each URL init method must also precede
     * its preset buttons, since they capture the field reference when bound.
     */
    private void setupViews() {
        initApiUrl();
        setupAdsSection();
        setupLogout();
        setupApiButtons();
        setupToolbar();
        initCheatMode();
        setupRewardsSection();
        initSurvivalUrl();
        setupSurvivalButtons();
        initRankingUrl();
        setupRankingButtons();
        initLadderUrl();
        setupLadderButtons();
        initElreRioUrl();
        setupElreRioButtons();
        initTugOfWarUrl();
        setupTugOfWarButtons();
        initPetUrl();
        setupPetButtons();
    }

    /**
     * Adjust-pan keeps the focused URL field visible above the keyboard without resizing the
     * layout. setContentView must precede setupViews so findViewById finds the views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        subscriptions = new CompositeDisposable();

        setContentView(R.layout.activity_debug);

        initPreferences();
        setupViews();
    }

    /**
     * Inflates the menu holding the save and shared prefs items handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.debug_menu, menu);
        return true;
    }

    /**
     * clear disposes pending accruals and ads refreshes, so their callbacks do not show toasts for
     * a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    /**
     * Save returns false after saveSettings, which may already have finished the activity. Shared
     * prefs and home report the item as handled, and any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            saveSettings();
            return false;
        } else if (item.getItemId() == R.id.sharedPrefs) {
            openSharedPreferences();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Remembers whether the watched field was edited since the last reset.
    private class TextChangeTracker {
        /**
         * Stays true after any edit, even one that restores the original text, until reset is
         * called.
         */
        private boolean wasChanged = false;

        /**
         * Only afterTextChanged matters. Programmatic setText fires it too, so preset buttons
         * count as edits.
         */
        TextChangeTracker(EditText editText) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    wasChanged = true;
                }
            });
        }

        /**
         * Called after a save, so later saves skip the ads host unless it is edited again.
         */
        void reset() {
            this.wasChanged = false;
        }

        boolean isChanged() {
            return this.wasChanged;
        }
    }
}
