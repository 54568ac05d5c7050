package com.drabenex.preguntados.ui.newgame;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.view.FlagsLayout;
import com.drabenex.preguntados.R;
import com.drabenex.tools.navigation.NavigationFragment;

/**
 * Shared new-game screen: the user picks a language flag, then a random or friend opponent; the
 * language is saved and passed on.
 */
public abstract class BaseNewGameFragment<T extends BaseNewGameFragment.Callbacks> extends NavigationFragment<T>
        implements FlagsLayout.OnLanguageSelectListener {

    public FlagsLayout flagsLayout;
    protected Language selectedLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_game_fragment_layout, container, false);
    }

    @Override
    public void onSelectedFlag(Language language) {
        // Stays null until a flag is selected; both buttons read it.
        selectedLanguage = language;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        flagsLayout = (FlagsLayout) view.findViewById(R.id.flagsLayout);

        view.findViewById(R.id.random_opponent_button).setOnClickListener(v -> {
            saveLastPlayedLanguage(selectedLanguage);
            mCallbacks.onChooseRandom(selectedLanguage);
        });

        view.findViewById(R.id.friend_opponent_button).setOnClickListener(v -> {
            saveLastPlayedLanguage(selectedLanguage);
            mCallbacks.onChooseFriend(selectedLanguage);
        });
    }

    @Override
    public T getDummyCallbacks() {
        // Unchecked cast: NewGameDummyCallback must suit whatever T a subclass uses.
        return (T)new NewGameDummyCallback(this);
    }
    /**
     * Precondition: language is non-null, because its name() is what gets stored.
     */
    protected void saveLastPlayedLanguage(Language language) {
        SharedPreferences.Editor prefEditor = getActivity().getSharedPreferences("last_played_language", Context.MODE_PRIVATE).edit();
        prefEditor.putString("selected_flag_item_tag", language.name());
        // commit writes synchronously, so the language is saved before the callback runs.
        prefEditor.commit();
    }

    public interface Callbacks {
        void onChooseRandom(Language language);

        void onChooseFriend(Language language);
    }
}
