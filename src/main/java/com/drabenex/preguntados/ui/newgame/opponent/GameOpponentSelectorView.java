/*
 * Builds a horizontal radio group of two options, friends and random, and keeps the chosen one in
 * a private preferences file. The constructor reads the stored option to check a button, and only
 * then installs the listener that writes each new choice back. As a result the stored value
 * follows the user's last pick. The static persistOption lets other code set the option the next
 * view will open with.
 */
package com.drabenex.preguntados.ui.newgame.opponent;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drabenex.preguntados.R;

/**
 * The new game's choice of opponent: a friend or a random one. The option is kept in the
 * preferences, so the screen opens with the last one chosen (or the one a caller persisted).
 */
public class GameOpponentSelectorView extends RadioGroup {

    /**
     * These two strings are the values written to and read from the preferences, and
     * getSelectedOption returns one of them.
     */
    public static final String OPTION_FRIENDS = "friends";
    public static final String OPTION_RANDOM = "random";
    private static final String PREFERENCES = "new_game_opponent_selector";
    private static final String KEY_OPTION = "selected_option";

    private final RadioButton friendsButton;
    private final RadioButton randomButton;

    public GameOpponentSelectorView(Context context) {
        this(context, null);
    }

    public GameOpponentSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        friendsButton = addOption(context, R.string.new_game_friend_opponent);
        randomButton = addOption(context, R.string.button_random_opponent);
        (OPTION_FRIENDS.equals(readOption(context)) ? friendsButton : randomButton).setChecked(true);
        // The listener is set after the initial check, so opening the view writes nothing.
        // checkedId is ignored, and the option comes from the friends button's state.
        setOnCheckedChangeListener((group, checkedId) -> persistOption(getSelectedOption(), getContext()));
    }

    private RadioButton addOption(Context context, int text) {
        RadioButton button = new RadioButton(context);
        // Each button needs its own id for the group to track which one is checked.
        button.setId(generateViewId());
        button.setText(text);
        addView(button);
        return button;
    }

    /**
     * "friends" or "random".
     */
    public String getSelectedOption() {
        return friendsButton.isChecked() ? OPTION_FRIENDS : OPTION_RANDOM;
    }

    public static void persistOption(String option, Context context) {
        preferences(context).edit().putString(KEY_OPTION, option).apply();
    }

    private static String readOption(Context context) {
        return preferences(context).getString(KEY_OPTION, OPTION_RANDOM);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
