/*
 * Stores the Facebook link suggestion state in the app-private shared preferences file. Each user
 * gets one key for the flag and one for the date in epoch milliseconds.
 */
package com.drabenex.preguntados.facebooklink.v1.service;

import android.content.Context;
import android.content.SharedPreferences;

import org.joda.time.DateTime;

public final class PrefsFacebookLinkSuggestionRepository implements FacebookLinkSuggestionRepository {

  private final SharedPreferences preferences;

  public PrefsFacebookLinkSuggestionRepository(Context context) {
    preferences = context.getSharedPreferences("com.drabenex.preguntados.facebooklink", Context.MODE_PRIVATE);
  }

  @Override
  public void saveSuggestAgain(long userId, boolean suggestAgain) {
    preferences.edit().putBoolean(suggestAgainKey(userId), suggestAgain).apply();
  }

  @Override
  public boolean findSuggestAgain(long userId) {
    // Defaults to true, so a user with no saved answer is still offered the suggestion.
    return preferences.getBoolean(suggestAgainKey(userId), true);
  }

  @Override
  public void saveSuggestionDate(long userId, DateTime dateTime) {
    preferences.edit().putLong(suggestionDateKey(userId), dateTime.getMillis()).apply();
  }

  @Override
  public DateTime findSuggestionDate(long userId) {
    long savedMillis = preferences.getLong(suggestionDateKey(userId), 0L);
    // A missing date reads as 0 millis, which is the Unix epoch in the default time zone.
    return new DateTime(savedMillis);
  }

  private final String suggestAgainKey(long userId) {
    // User 42 gives the key "suggest_again_42".
    return "suggest_again_" + userId;
  }

  private final String suggestionDateKey(long userId) {
    return "suggestion_date_in_millis_" + userId;
  }
}
