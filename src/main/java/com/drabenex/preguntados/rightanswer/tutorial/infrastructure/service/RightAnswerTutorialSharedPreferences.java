/*
 * Stores the tutorial-seen flag as a boolean in FeaturePreferences under one fixed key.
 */
package com.drabenex.preguntados.rightanswer.tutorial.infrastructure.service;

import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;

public class RightAnswerTutorialSharedPreferences implements RightAnswerTutorialEvents {

    private final FeaturePreferences preferences;
    /**
     * Both the reader and the writer use this key, so renaming it changes which stored value is
     * read.
     */
    private final String TUTORIAL_SEEN = "tutorial_seen";

    public RightAnswerTutorialSharedPreferences(FeaturePreferences preferences) {
        this.preferences = preferences;
    }

    public final FeaturePreferences getPreferences() {
        return preferences;
    }

    @Override
    public boolean wasTutorialSeen() {
        // Whatever getBoolean returns for a key never written is what callers see before the first
        // save.
        return preferences.getBoolean(TUTORIAL_SEEN);
    }

    @Override
    public void saveUserSawTutorial() {
        // Only ever writes true, so nothing here clears the flag again.
        preferences.put(TUTORIAL_SEEN, true);
    }
}
