/*
 * Base fragment for a new-game screen: it inflates a shared layout, binds a flags view and two
 * opponent buttons, and keeps the language picked on the flags. Either button first stores that
 * language in private preferences and then passes it to the host's callbacks. Subclasses supply
 * the offered languages and may format the toolbar. afterViews must run only after onViewCreated
 * has bound flagsLayout, since it calls methods on that field.
 */
package com.drabenex.preguntados.ui.newgame;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.view.FlagsLayout;
import com.drabenex.preguntados.R;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.List;

public abstract class BaseNewGameFragment<T extends BaseNewGameFragment.Callbacks> extends NavigationFragment<T>
        implements FlagsLayout.OnLanguageSelectListener {

    public FlagsLayout flagsLayout;
    protected Language selectedLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Asks the host to include this fragment's options menu items before the base setup runs.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_game_fragment_layout, container, false);
    }

    @Override
    public void onSelectedFlag(Language language) {
        // The flags view reports picks here once afterViews has registered this fragment; until
        // then selectedLanguage stays null unless a subclass sets it through
        // updateSelectedLanguage.
        selectedLanguage = language;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        flagsLayout = view.findViewById(R.id.flagsLayout);

        view.findViewById(R.id.random_opponent_button).setOnClickListener(v -> onRandomOpponentClicked());

        view.findViewById(R.id.friend_opponent_button).setOnClickListener(v -> onFriendOpponentClicked());
    }

    public void onRandomOpponentClicked() {
        // Saving comes before the callback and reads the language's name, so a language must have
        // been chosen by the time either button is pressed.
        saveLastPlayedLanguage(selectedLanguage);
        mCallbacks.onChooseRandom(selectedLanguage);
    }

    public void onFriendOpponentClicked() {
        saveLastPlayedLanguage(selectedLanguage);
        mCallbacks.onChooseFriend(selectedLanguage);
    }

    /**
     * Once the views are bound: the flags offer the screen's languages and report the one chosen.
     */
    protected void afterViews() {
        flagsLayout.setAvailableLanguages(getEnabledLanguages());
        flagsLayout.setLanguageSelectListener(this);
    }

    /**
     * The languages that the screen's flags offer.
     */
    protected abstract List<Language> getEnabledLanguages();

    protected void updateSelectedLanguage(Language language) {
        selectedLanguage = language;
    }

    @Override
    public void onToolbarReady(Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        configureToolbar(toolbar);
    }

    /**
     * The screen's own format for its toolbar, once the host has taken it.
     */
    protected void configureToolbar(Toolbar toolbar) {
    }

    @Override
    public T getDummyCallbacks() {
        // Unchecked cast of a NewGameDummyCallback built around this fragment to the subclass's
        // callback type.
        return (T)new NewGameDummyCallback(this);
    }
    protected void saveLastPlayedLanguage(Language language) {
        // Stored under the enum constant's name in the private file last_played_language. commit
        // writes synchronously, so the value is on disk before the host's callback runs.
        SharedPreferences.Editor prefEditor = getActivity().getSharedPreferences("last_played_language", Context.MODE_PRIVATE).edit();
        prefEditor.putString("selected_flag_item_tag", language.name());
        prefEditor.commit();
    }

    /**
     * What the host receives when an opponent kind is chosen, along with the language to play in.
     */
    public interface Callbacks {
        void onChooseRandom(Language language);

        void onChooseFriend(Language language);
    }
}
