/*
 * Edit step that marks the subjects tutorial as seen by putting false under the shared must-showed
 * key. It only stages the value, and whoever owns the editor commits it.
 */
package com.drabenex.preguntados.subjects.infrastructure.repository;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MustntShowedWriter extends Lambda<Unit> implements Function1<SharedPreferences.Editor, Unit> {

   public static final MustntShowedWriter INSTANCE = new MustntShowedWriter();

   MustntShowedWriter() {
      super(1);
   }

   @Override
   public final Unit invoke(SharedPreferences.Editor receiver) {
      receiver.putBoolean(SubjectsTutorialSharedPreferencesRepository.MUST_SHOWED_KEY, false);
      return Unit.INSTANCE;
   }
}
