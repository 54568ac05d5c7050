/*
 * Stores the right-answer balance under the "balance" key of FeaturePreferences and pushes each
 * put to a BehaviorSubject that belongs to this instance. get reads the preferences directly.
 * observe sees only the puts made through this same instance.
 */
package com.drabenex.preguntados.economy.rigthanswer.infrastructure;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import com.drabenex.preguntados.economy.rigthanswer.domain.FeaturePreferences;
import com.drabenex.preguntados.economy.rigthanswer.domain.RightAnswer;
import com.drabenex.preguntados.economy.rigthanswer.domain.RightAnswerRepository;

public final class SharedPreferencesRightAnswerRepository implements RightAnswerRepository {

    public static final SharedPreferencesRightAnswerRepository$Companion Companion = new SharedPreferencesRightAnswerRepository$Companion(null);

    private final FeaturePreferences preferences;
    /**
     * The subject starts empty, so a subscriber receives nothing until the first put, and after
     * that it receives the latest value when it subscribes.
     */
    private final BehaviorSubject<RightAnswer> subject;

    public SharedPreferencesRightAnswerRepository(FeaturePreferences preferences) {
        this.preferences = preferences;
        this.subject = BehaviorSubject.create();
    }

    public RightAnswer get() {
        final long balance = preferences.getLong("balance");
        // The hash code in each log line tells repository instances apart.
        Log.d("RightAnswerRepository", this.hashCode() + " get " + balance);
        return new RightAnswer(balance);
    }

    public void put(RightAnswer rightAnswer) {
        Log.d("RightAnswerRepository", this.hashCode() + " put " + rightAnswer.getQuantity());
        preferences.put("balance", rightAnswer.getQuantity());
        subject.onNext(rightAnswer);
    }

    public Observable<RightAnswer> observe() {
        return subject;
    }

}
