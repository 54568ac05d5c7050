/*
 * Persistence contract for the per-user suggest-again flag and the last suggestion date, each
 * keyed by user id.
 */
package com.drabenex.preguntados.facebooklink.v1.service;

import org.joda.time.DateTime;

public interface FacebookLinkSuggestionRepository {

  void saveSuggestAgain(long userId, boolean suggestAgain);

  boolean findSuggestAgain(long userId);

  void saveSuggestionDate(long userId, DateTime dateTime);

  DateTime findSuggestionDate(long userId);
}
