/*
 * Runs the settings screen: it binds the sound, music, vibration, notification-vibration and
 * image-question checkboxes, shows username, email and version, and hides rows that do not apply
 * to the user or device. Toggle states are read from mPreferences in onResume, defaulting to on,
 * and written back in onPause. onCreate must create the vibrator player before onCreateView calls
 * initViews, and initViews must bind every checkbox before onResume reads them. Once
 * buildPreferencesDTO has run, onPause also broadcasts the change to SettingsObserver listeners
 * and on the event bus. Logout and personal-data-usage actions go through mCallbacks.
 */
package com.drabenex.preguntados.ui.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserPropertiesKeys;
import com.drabenex.preguntados.datasource.dto.PreguntadosPreferencesDTO;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.flavorfeatures.Feature;
import com.drabenex.preguntados.privacy.rules.AgePrivacyRule;
import com.drabenex.preguntados.privacy.rules.UserActionsFactory;
import com.drabenex.preguntados.privacy.rules.actions.birthdate.GetUserBirthDate;
import com.drabenex.preguntados.setting.Preference;
import com.drabenex.preguntados.styleguide.extension.ThrottleOnClickListener;
import com.drabenex.preguntados.utils.VibratorPlayer;
import com.drabenex.preguntados.utils.VibratorPlayerFactory;
import com.drabenex.preguntados.utils.toggle.FlagProvider;
import com.drabenex.preguntados.widgets.PreguntadosToolbar;
import com.drabenex.tools.edgetoedge.EdgeToEdgeTools;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Utils;

import kotlin.Unit;

public class SettingsFragment extends BaseSettingsFragment {

    /**
     * Bundle key under which mArePreferencesUpdated survives recreation of the fragment.
     */
    private static final String ARE_PREFERENCES_UPDATED = "mArePreferencesUpdated";
    private CheckBox mToggleSound;
    private CheckBox mToggleMusic;
    private CheckBox mToggleVibration;
    private CheckBox mToggleNotificationsVibration;
    private CheckBox mToggleImageQuestions;
    /**
     * Set whenever buildPreferencesDTO runs and never cleared here; it decides whether onPause
     * notifies listeners.
     */
    private boolean mArePreferencesUpdated;
    private VibratorPlayer mVibratorPlayer;

    public SettingsFragment() {}

    /**
     * Returns a new Settings fragment.
     *
     * @return New fragment.
     */
    public static Fragment getNewFragment() {
        Fragment newFragment = new SettingsFragment();

        Bundle arguments = new Bundle();
        // This factory always creates the fragment with show_purchase set to false.
        arguments.putBoolean("show_purchase", false);
        newFragment.setArguments(arguments);

        return newFragment;
    }

    @Override
    public PreguntadosPreferencesDTO buildPreferencesDTO() {
        PreguntadosPreferencesDTO preguntadosPreferencesDTO = super.buildPreferencesDTO();
        // Adds the image-questions flag to the DTO the base class builds and marks the preferences
        // as changed for onPause.
        preguntadosPreferencesDTO.setImageQuestionsEnabled(mToggleImageQuestions.isChecked());
        mArePreferencesUpdated = true;
        return preguntadosPreferencesDTO;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The cast throws ClassCastException if the toolbar passed in is not a PreguntadosToolbar.
        PreguntadosToolbar preguntadosToolbar = (PreguntadosToolbar)toolbar;
        preguntadosToolbar.applyUpNavigation(getString(R.string.settings));
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.settings_fragment, container, false /*attachToRoot*/);
    }


    @Override
    public void populatePreferences(PreguntadosPreferencesDTO preguntadosPreferencesDTO) {
        super.populatePreferences(preguntadosPreferencesDTO);
        // Runs after super so the image checkbox mirrors the DTO alongside the base class fields.
        mToggleImageQuestions.setChecked(preguntadosPreferencesDTO.areImageQuestionsEnabled());
    }

    @Override
    public void showLogoutDialog() {
        // The logout dialog gets mCallbacks and is shown through the parent fragment manager.
        LogoutDialog.newFragment(requireActivity(), mCallbacks, true).show(getParentFragmentManager());
    }

    public final void populateUserInfo(View view) {
        TextView textUsername = view.findViewById(R.id.username);
        // Username is prefixed with @, so player1 appears as @player1.
        textUsername.setText("@" + mCredentialsManager.getUsername());

        TextView textEmail = view.findViewById(R.id.email);
        // Email is hidden entirely when the ACCOUNT feature is disabled for this app flavor.
        if (!appFlavor.isEnabled(Feature.ACCOUNT)) {
            textEmail.setVisibility(View.GONE);
        } else {
            textEmail.setText(mCredentialsManager.getEmail());
        }
    }

    public final void setupPersonalDataUsageButton(View view) {
        // Throttled to 500 ms so quick repeated taps do not trigger the action twice.
        view.findViewById(R.id.btn_personal_data_usage).setOnClickListener(new ThrottleOnClickListener(500L, this::onPersonalDataUsageButtonClicked));
    }

    public final void initViews(View view) {
        mToggleSound = view.findViewById(R.id.toggle_sound);
        mToggleMusic = view.findViewById(R.id.toggle_music);
        // Age-restricted users get no logout button.
        if (isUserAgeRestricted()) {
            view.findViewById(R.id.btn_logout).setVisibility(View.GONE);
        }
        setupPersonalDataUsageButton(view);
        populateUserInfo(view);
        mToggleVibration = view.findViewById(R.id.toggle_vibrate);
        mToggleNotificationsVibration = view.findViewById(R.id.toggle_notifications_vibrate);

        // Facebook divider is hidden for users with no Facebook id.
        if(mCredentialsManager.getFacebookId() == null){
            view.findViewById(R.id.facebook_section_divider).setVisibility(View.GONE);
        }

        Context context = getAvailableContext();
        // Vibration rows are hidden only when a context exists and the device reports no
        // vibration; with a null context they stay visible. mVibratorPlayer is created in
        // onCreate.
        if (context != null && !mVibratorPlayer.hasVibration(context)) {
            view.findViewById(R.id.settings_notifications_vibration_container).setVisibility(View.GONE);
            view.findViewById(R.id.settings_notifications_vibration_divider).setVisibility(View.GONE);
            view.findViewById(R.id.settings_vibration_container).setVisibility(View.GONE);
            view.findViewById(R.id.settings_vibration_divider).setVisibility(View.GONE);
        }
        setupVersionText(view);
        setupImageQuestionsToggle(view);
    }

    public final void setupImageQuestionsToggle(View view) {
        mToggleImageQuestions = view.findViewById(R.id.toggle_question_image);
        // Binds the checkbox and hands setupToggle the task that saves the image-question
        // preference.
        setupToggle(mToggleImageQuestions, createSaveImageQuestionsTask());
    }

    public final int getAppVersionCode() {
        try {
            return requireActivity().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is rethrown as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public final boolean isUserAgeRestricted(){
        GetUserBirthDate getUserBirthDate = UserActionsFactory.buildGetUserBirthDateAction(mCredentialsManager);

        // Combines the current feature flags with the user's birth date to decide whether age
        // privacy rules apply.
        return AgePrivacyRule.appliesForUser(FlagProvider.get(),getUserBirthDate.execute());
    }

    /**
     * Returns Unit because the throttled listener takes a Kotlin function returning Unit.
     */
    public final Unit onPersonalDataUsageButtonClicked(View view) {
        // Plays sound 1 before forwarding the click to the callbacks.
        mCallbacks.playSound(1);
        mCallbacks.onPersonalDataUsageClicked();

        // Returns Unit.INSTANCE to satisfy the Kotlin function type expected by
        // ThrottleOnClickListener.
        return Unit.INSTANCE;
    }

    public final EventBusPayload createAudioPreferencesPayload(Boolean music, Boolean sound) {
        EventBusPayload payload = new EventBusPayload();
        // Unboxes both values, so a null argument throws NullPointerException.
        payload.put("music_enabled", music.booleanValue());
        payload.put("sounds_enabled", sound.booleanValue());
        return payload;
    }

    public final void saveImageQuestionsPreference() {
        // Saves the image-question choice at once and records it as a custom user attribute for
        // analytics.
        mPreferences.putBoolean(Preference.QUESTION_WITH_IMAGE.getPreferenceName(), mToggleImageQuestions.isChecked());
        UserInfoAnalytics.trackCustomUserAttribute(AndroidComponentsFactory.provideContext(), PreguntadosUserPropertiesKeys.USER_PROPERTY_SETTINGS_QUESTIONS_IMG_ENABLED, mToggleImageQuestions.isChecked());
    }

    public final void notifyAudioPreferencesUpdated(Boolean music, Boolean sound){
        // Publishes an audio_preferences_updated event carrying the music and sound flags.
        EventBusModule.getEventBus().notify(new EventBusEvent("audio_preferences_updated", createAudioPreferencesPayload(music, sound)));
    }

    public final void setupVersionText(View view) {
        TextView txtVersion = view.findViewById(R.id.txt_version);
        // Version 2.5 with version code 40 yields the text release v2.5(40).
        txtVersion.setText("release v" + Utils.getAppVersion(getActivity()) + "(" + getAppVersionCode() + ")");
    }

    public void showPersonalDataUsageButton() {
        View view = getView();
        // Nothing happens if the fragment's view has not been created yet.
        if (view != null) {
            view.findViewById(R.id.btn_personal_data_usage).setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    public final OnClickTask createSaveImageQuestionsTask() {
        // The method reference adapts saveImageQuestionsPreference to OnClickTask.
        return this::saveImageQuestionsPreference;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVibratorPlayer = VibratorPlayerFactory.create();
        if(savedInstanceState != null){
            // Restores the changed flag so a recreated screen still notifies on pause; defaults to
            // false.
            mArePreferencesUpdated = savedInstanceState.getBoolean(ARE_PREFERENCES_UPDATED, false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);

        if (layout != null) {
            // initViews runs only when the base class produced a layout.
            initViews(layout);
        }

        return layout;
    }

    @Override
    public void onPause() {
        // Writes every toggle before super.onPause; the image-question value is written again even
        // though its click already saved it.
        mPreferences.putBoolean(DrabenexGamesPreferences.Preference.SOUND, mToggleSound.isChecked());
        mPreferences.putBoolean(DrabenexGamesPreferences.Preference.MUSIC, mToggleMusic.isChecked());
        mPreferences.putBoolean(DrabenexGamesPreferences.Preference.VIBRATION, mToggleVibration.isChecked());
        mPreferences.putBoolean(DrabenexGamesPreferences.Preference.NOTIFICATIONS_VIBRATE, mToggleNotificationsVibration.isChecked());
        mPreferences.putBoolean(Preference.QUESTION_WITH_IMAGE.getPreferenceName(), mToggleImageQuestions.isChecked());

        // Listeners and the event bus are notified only if buildPreferencesDTO ran during this
        // fragment's life.
        if(mArePreferencesUpdated) {
            SettingsObserver.notifySettingsUpdate();
            notifyAudioPreferencesUpdated(mToggleMusic.isChecked(), mToggleSound.isChecked());
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // Each toggle defaults to checked when no stored value exists.
        mToggleSound.setChecked(mPreferences.getBoolean(DrabenexGamesPreferences.Preference.SOUND, true));
        mToggleMusic.setChecked(mPreferences.getBoolean(DrabenexGamesPreferences.Preference.MUSIC, true));
        mToggleVibration.setChecked(mPreferences.getBoolean(DrabenexGamesPreferences.Preference.VIBRATION, true));
        mToggleNotificationsVibration.setChecked(mPreferences.getBoolean(DrabenexGamesPreferences.Preference.NOTIFICATIONS_VIBRATE, true));
        mToggleImageQuestions.setChecked(mPreferences.getBoolean(Preference.QUESTION_WITH_IMAGE.getPreferenceName(), true));

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the changed flag for onCreate to restore.
        outState.putBoolean(ARE_PREFERENCES_UPDATED, mArePreferencesUpdated);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists so that a resulting call to showPersonalDataUsageButton can
        // find the button.
        mCallbacks.onPersonalDataUsageRender();
        // Applies the top cutout inset to the settings container.
        EdgeToEdgeTools.applyTopCutOut(view.findViewById(R.id.settings_container));
    }
}
