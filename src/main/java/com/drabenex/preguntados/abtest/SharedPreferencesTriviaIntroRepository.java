/*
 * Remembers in a private SharedPreferences file whether the trivia intro was seen, under one
 * boolean key. A missing key reads as not seen. setHasSeen writes true and clear writes false,
 * both saved with apply, so reads on this preferences object see the change at once while the disk
 * write happens later.
 */
package com.drabenex.preguntados.abtest;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesTriviaIntroRepository implements TriviaIntroRepository {

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesTriviaIntroRepository(Context context) {
        sharedPreferences = context.getSharedPreferences("com.drabenex.preguntados.abtest.triviaintro", Context.MODE_PRIVATE);
    }

    @Override
    public boolean hasSeenBefore() {
        return sharedPreferences.getBoolean("completed", false);
    }

    @Override
    public void setHasSeen() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("completed", true);
        editor.apply();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("completed", false);
        editor.apply();
    }

}
