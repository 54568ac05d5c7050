/*
 * Base names of the preference keys, which the repository suffixes with an underscore and the user
 * id.
 */
package com.drabenex.preguntados.facebooklink.v1.service;

public final class PrefsFacebookLinkSuggestionRepositoryKt {

  public static final String KEY_SUGGESTION_DATE_MILLIS = "suggestion_date_in_millis";
  public static final String KEY_SUGGEST_AGAIN = "suggest_again";
}
