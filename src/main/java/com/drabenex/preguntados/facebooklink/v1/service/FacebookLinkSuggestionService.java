/*
 * Decides when to suggest linking Facebook, and records the user's answer and the time of each
 * suggestion. All of this goes through the repository, keyed by the current user id.
 */
package com.drabenex.preguntados.facebooklink.v1.service;

import org.joda.time.DateTime;
import org.joda.time.Days;

public final class FacebookLinkSuggestionService {

  private final UserAccount userAccount;
  private final FacebookLinkSuggestionRepository suggestionRepository;

  public FacebookLinkSuggestionService(UserAccount userAccount, FacebookLinkSuggestionRepository facebookLinkSuggestionRepository) {
    this.userAccount = userAccount;
    this.suggestionRepository = facebookLinkSuggestionRepository;
  }

  public final boolean isAvailable() {
    boolean isSuggestAgain = suggestionRepository.findSuggestAgain(userAccount.getUserId());
    DateTime lastSuggestionTime = suggestionRepository.findSuggestionDate(userAccount.getUserId());
    boolean available;
    // Available only when no Facebook id is linked, a full day has passed since the last
    // suggestion, and suggest-again is still true.
    if(!userAccount.hasFacebook()) {
      if (hasOneDayPassed(lastSuggestionTime) && isSuggestAgain) {
        available = true;
        return available;
      }
    }

    available = false;
    return available;
  }

  public final void updateSuggestionDate() {
    suggestionRepository.saveSuggestionDate(userAccount.getUserId(), DateTime.now());
  }

  public final void updateSuggestAgain(boolean suggestAgain) {
    suggestionRepository.saveSuggestAgain(userAccount.getUserId(), suggestAgain);
  }

  private final boolean hasOneDayPassed(DateTime lastSuggestionTime) {
    // daysBetween counts whole days: a suggestion 23 hours back gives 0 and fails, while 25 hours
    // back gives 1 and passes. With the preferences repository an unset date reads as the epoch,
    // so the first check passes.
    Days days = Days.daysBetween(lastSuggestionTime, DateTime.now());
    return days.getDays() >= 1;
  }
}
