/*
 * Turns a preferences instance into a Completable. On subscription it opens an editor, runs the
 * given edit function on it and applies all staged changes as one batch.
 */
package com.drabenex.preguntados.subjects.infrastructure.repository;

import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class PreferencesBatchEditor<T,R> implements Function<SharedPreferences, CompletableSource> {

   final Function1 batch;

   PreferencesBatchEditor(Function1 batch) {
      this.batch = batch;
   }

   @Override
   public final Completable apply(final SharedPreferences preferences) {
      return Completable.fromAction(new Action() {
         @Override
         public final void run() {
            SharedPreferences.Editor editor = preferences.edit();
            PreferencesBatchEditor.this.batch.invoke(editor);
            // apply updates the in-memory values at once, writes to disk in the background and
            // notifies registered change listeners.
            editor.apply();
         }
      });
   }
}
