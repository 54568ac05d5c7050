/*
 * Private constants for the trivia intro preferences file name and its completed-flag key,
 * matching the literals the repository uses.
 */
package com.drabenex.preguntados.abtest;

public final class SharedPreferencesTriviaIntroRepositoryKt {

    private static final String PrefsName = "com.drabenex.preguntados.abtest.triviaintro";
    private static final String KeyCompleted = "completed";
}
