/*
 * Stores, per user, whether the subjects tutorial must still be shown. The preferences instance
 * flows through a lazily created BehaviorSubject that a change listener re-feeds on every write.
 * mustShowed maps each emission to the flag, which defaults to true. saveMustntShowed takes the
 * current instance once and writes false, and that write fires the listener, so an open mustShowed
 * stream then emits false.
 */
package com.drabenex.preguntados.subjects.infrastructure.repository;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubjectsTutorialSharedPreferencesRepository implements SubjectsTutorialRepository {

   private final SharedPreferences preferences;
   /**
    * Created on first use by either public method or the listener. It is seeded with the
    * preferences, so each new subscriber gets the current state immediately.
    */
   private final Lazy observablePreferencesDelegate;
   /**
    * Kept in a field because SharedPreferences holds registered listeners only weakly. Without
    * this reference the listener could be collected and updates would stop.
    */
   private final SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener;

   public static final String MUST_SHOWED_KEY = "MUST_SHOWED";
   public static final Companion Companion;

   public SubjectsTutorialSharedPreferencesRepository(SharedPreferences preferences) {
      this.preferences = preferences;
      observablePreferencesDelegate = LazyKt.lazy(new Function0<BehaviorSubject<SharedPreferences>>() {
         @Override
         public final BehaviorSubject<SharedPreferences> invoke() {
            return BehaviorSubject.createDefault(SubjectsTutorialSharedPreferencesRepository.this.preferences);
         }
      });

      // Re-emits the preferences whenever any value in them changes
      prefChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
         @Override
         public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            SubjectsTutorialSharedPreferencesRepository.this.getObservablePreferences()
                  .onNext(SubjectsTutorialSharedPreferencesRepository.this.preferences);
         }
      };

      preferences.registerOnSharedPreferenceChangeListener(prefChangeListener);
   }

   public static final SubjectsTutorialRepository create(Context context, long userId) {
      return Companion.create(context, userId);
   }

   @Override
   public Completable saveMustntShowed() {
      // firstOrError takes the subject's current value and finishes, so the write runs once per
      // subscription rather than on every later change.
      return editPreferences(getObservablePreferences().firstOrError(), MustntShowedWriter.INSTANCE);
   }

   @Override
   public Observable<Boolean> mustShowed() {
      Observable<Boolean> observable = getObservablePreferences().map(
            MustShowedMapper.INSTANCE);
      return observable;
   }

   private Completable editPreferences(Single<SharedPreferences> preferencesSingle, Function1<? super SharedPreferences.Editor, Unit> batch) {
      return preferencesSingle.flatMapCompletable(new PreferencesBatchEditor<>(batch));
   }

   private BehaviorSubject<SharedPreferences> getObservablePreferences() {
      return (BehaviorSubject) observablePreferencesDelegate.getValue();
   }

   public static final class Companion {
      public final SubjectsTutorialRepository create(Context context, long userId) {
         // For user 42 the file is SUBJECTS_PREFERENCE_TUTORIAL_42, so each user's flag is kept
         // apart.
         SharedPreferences preferences =
               context.getSharedPreferences("SUBJECTS_PREFERENCE_TUTORIAL_" + userId, Context.MODE_PRIVATE);
         return new SubjectsTutorialSharedPreferencesRepository(preferences);
      }

      private Companion() { }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   static {
      Companion = new Companion(null);
   }
}
