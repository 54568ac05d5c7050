/*
 * Lays out the common settings screen, whose content comes from the subclass through
 * inflateContentView and whose logout confirmation comes from showLogoutDialog. onAttach takes the
 * host activity as Callbacks, and onDetach drops it. onCreate fetches the credentials, preferences
 * and flavor singletons. onCreateView wires an optional toolbar and the account and logout
 * buttons. Each click plays sound id 1 and then reports to the host. On every onResume a
 * preferences DTO is built with the image-questions flag and handed to populatePreferences, which
 * does nothing unless a subclass overrides it.
 */
package com.drabenex.preguntados.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.PreguntadosPreferencesDTO;
import com.drabenex.preguntados.flavorfeatures.Flavor;
import com.drabenex.preguntados.flavorfeatures.FlavorFeature;

/**
 * Base of the settings screen: inflates the subclass's content, sets up its toolbar and the account
 * and logout buttons, and reports to the hosting activity through {@link Callbacks}.
 */
public abstract class BaseSettingsFragment extends Fragment {

    /**
     * What the hosting activity does for the settings screen.
     */
    public interface Callbacks {
        void onAccountClicked();

        void onDoLogout();

        void onViewCreated(View view);

        void onLogoutClicked();

        boolean onPurchaseClicked();

        void onHelpSectionClicked(View view);

        void playSound(int soundId);

        void onPersonalDataUsageClicked();

        void onPersonalDataUsageRender();
    }

    /**
     * The work a toggle does when it is clicked.
     */
    public interface OnClickTask {
        void execute();
    }

    /**
     * Non-null only between onAttach and onDetach; the click handlers call it without a check.
     */
    protected Callbacks mCallbacks;
    protected CredentialsManager mCredentialsManager;
    protected DrabenexGamesPreferences mPreferences;
    protected Flavor appFlavor;

    /**
     * The returned view must contain btn_account and btn_logout, because onCreateView sets
     * listeners on both without a null check; the toolbar is optional.
     */
    public abstract View inflateContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void showLogoutDialog();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement Callbacks.
        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCredentialsManager = CredentialsManager.getInstance();
        mPreferences = DrabenexGamesPreferences.getInstance();
        appFlavor = FlavorFeature.getCurrentFlavor();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateContentView(inflater, container);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Layouts without a toolbar skip the back-navigation wiring.
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        view.findViewById(R.id.btn_account).setOnClickListener(v -> {
            mCallbacks.playSound(1);
            mCallbacks.onAccountClicked();
        });
        view.findViewById(R.id.btn_logout).setOnClickListener(v -> {
            mCallbacks.playSound(1);
            // The host is told first, then the subclass shows its confirmation; the logout itself
            // happens only later, through onDoLogout.
            mCallbacks.onLogoutClicked();
            showLogoutDialog();
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the finished view to the activity after the framework's own onViewCreated work.
        mCallbacks.onViewCreated(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        PreguntadosPreferencesDTO preferences = new PreguntadosPreferencesDTO();
        // Reads the stored flag, defaulting to true when it was never saved, so image questions
        // start out enabled.
        preferences.setImageQuestionsEnabled(mPreferences.getBoolean(com.drabenex.preguntados.setting.Preference.QUESTION_WITH_IMAGE.getPreferenceName(), true));
        populatePreferences(preferences);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding the activity after detach; any
        // callback call after this point throws a NullPointerException.
        mCallbacks = null;
    }

    public void setupToolbar(Toolbar toolbar) {
        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
    }

    /**
     * By default it returns a new empty DTO; setupToggle ignores the returned value, so an
     * override only has an effect through what it does besides returning.
     */
    public PreguntadosPreferencesDTO buildPreferencesDTO() {
        return new PreguntadosPreferencesDTO();
    }

    public void populatePreferences(PreguntadosPreferencesDTO preguntadosPreferencesDTO) {
    }

    /**
     * A click on the toggle plays the click sound, runs its task and rebuilds the preferences.
     */
    public void setupToggle(CheckBox toggle, OnClickTask task) {
        toggle.setOnClickListener(v -> {
            mCallbacks.playSound(1);
            task.execute();
            // The built DTO is discarded here.
            buildPreferencesDTO();
        });
    }

    /**
     * The hosting activity, or null while the fragment is not attached.
     */
    @Nullable
    public Context getAvailableContext() {
        return getActivity();
    }
}
