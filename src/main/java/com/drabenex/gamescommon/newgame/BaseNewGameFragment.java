/*
 * Base fragment for starting a new game. It keeps the language picked in a FlagsLayout and gives
 * subclasses a typed callbacks object. onViewCreated finds the flags view, and onSelectedFlag, the
 * FlagsLayout listener method, records each pick in language for subclasses to read.
 */
package com.drabenex.gamescommon.newgame;

import android.os.Bundle;
import android.view.View;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.view.FlagsLayout;
import com.drabenex.gamescommon.view.FlagsLayout;
import com.drabenex.tools.navigation.NavigationFragment;

public abstract class BaseNewGameFragment<T extends BaseNewGameFragment$Callbacks> extends NavigationFragment<T> implements FlagsLayout.OnLanguageSelectListener {

    /**
     * Starts null and holds the last language chosen; each new selection replaces it.
     */
    protected Language language;
    public FlagsLayout flagsLayout;

    @Override
    public T getDummyCallbacks() {
        // Both methods are empty, so calls made through this object do nothing.
        return (T) new BaseNewGameFragment$Callbacks() {

            @Override
            public void onChooseFriend(Language language) {
            }

            @Override
            public void onChooseRandom(Language language) {
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Marks the fragment as contributing options-menu items.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null until the view exists, or if the layout has no view with this id.
        flagsLayout = (FlagsLayout) view.findViewById(R.id.flagsLayout);
    }

    @Override
    public void onSelectedFlag(Language lang){
        language = lang;
    }

}
