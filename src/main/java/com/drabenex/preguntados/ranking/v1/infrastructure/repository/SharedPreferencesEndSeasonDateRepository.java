/*
 * Persists the season end date in SharedPreferences as epoch milliseconds under a single key and
 * reads it back as a DateTime. put writes with apply. find returns null when the key is missing or
 * holds zero. clean wipes the whole preferences instance.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.preguntados.ranking.v1.core.repository.EndSeasonDateRepository;

import org.joda.time.DateTime;

public final class SharedPreferencesEndSeasonDateRepository
   implements EndSeasonDateRepository {

   public static final String END_SEASON_DATE_KEY
      = "end_season_date";
   public static final Companion Companion = new Companion();

   private final SharedPreferences sharedPreferences;

   public SharedPreferencesEndSeasonDateRepository(SharedPreferences sharedPreferences) {
      this.sharedPreferences = sharedPreferences;
   }

   @Override
   public void put(DateTime endDate) {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putLong(END_SEASON_DATE_KEY,
                     endDate.getMillis());
      editor.apply();
   }

   @Override
   public DateTime find() {
      // Checking contains first separates a missing key from a stored value. The 0L default is
      // never returned as a date, because zero is also mapped to null.
      boolean containsEndDate = sharedPreferences.contains(END_SEASON_DATE_KEY);
      if(containsEndDate) {
         long milliseconds = sharedPreferences.getLong(END_SEASON_DATE_KEY,
                                                       0L);
         return isZero(milliseconds) ? null : new DateTime(milliseconds);
      }
      return null;
   }

   private boolean isZero(long milliseconds) {
      return milliseconds == 0;
   }

   @Override
   public void clean() {
      // clear removes every key in this SharedPreferences instance, not only END_SEASON_DATE_KEY.
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.clear();
      editor.apply();
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
