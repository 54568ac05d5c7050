package com.drabenex.preguntados.subjects.infrastructure.repository;

import android.content.SharedPreferences;

import io.reactivex.functions.Function;

/**
 * Reads the tutorial flag from a preferences snapshot. The single shared instance holds no state.
 */
final class MustShowedMapper<T,R> implements Function<SharedPreferences, Boolean> {

   public static final MustShowedMapper INSTANCE = new MustShowedMapper<>();

   // The tutorial is shown until it has been explicitly marked as seen
   @Override
   public final Boolean apply(SharedPreferences it) {
      return it.getBoolean(SubjectsTutorialSharedPreferencesRepository.MUST_SHOWED_KEY, true);
   }
}
