/*
 * Stores the last shown time of the mini shop in Android SharedPreferences, one preferences file
 * per user id. get reads the long under "last_shown" on each subscription through
 * LastShownMaybeSource, which turns the 0 default into an empty result. put writes the track's
 * date when its Completable is subscribed. The preferences file is chosen once, in the
 * constructor.
 */
package com.drabenex.preguntados.minishop.infrastructure.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.minishop.core.repository.VisibilityRepository;
import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.Callable;

public final class DiskVisibilityRepository implements VisibilityRepository {
    private static final long DefaultShownDate = 0;
    private static final String Key = "last_shown";
    public static final Companion Companion = new Companion();
    private final SharedPreferences preferences;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * userProvider is invoked only here; for example user 42 gives the file
     * minishop_preferences_42, so a later user change does not switch files for this instance.
     */
    public DiskVisibilityRepository(Context context, Function0<Long> userProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("minishop_preferences_");
        stringBuilder.append(((Number) userProvider.invoke()).longValue());
        this.preferences = context.getSharedPreferences(stringBuilder.toString(), Context.MODE_PRIVATE);
    }

    private final Maybe<VisibilityTrack> lastShownMaybe(Function0<Long> lastShownReader) {
        Maybe<VisibilityTrack> lastShown = Maybe.create(new LastShownMaybeSource(lastShownReader));
        Intrinsics.checkExpressionValueIsNotNull(lastShown, "Maybe.create {\n         …)\n            }\n        }");
        return lastShown;
    }

    @Override
    public Maybe<VisibilityTrack> get() {
        // Reads the preference each time it is invoked, so every subscription sees the latest
        // stored value.
        final class LastShownReader extends Lambda implements Function0 {
            LastShownReader() {
                super(0);
            }

            @Override
            public Object invoke() {
                return readLastShown();
            }

            public final long readLastShown() {
                // A missing key yields 0, which LastShownMaybeSource reports as never shown.
                return preferences.getLong("last_shown", 0L);
            }
        }
        Function0 lastShownReader = new LastShownReader();
        return lastShownMaybe(lastShownReader);
    }

    @Override
    public Completable put(VisibilityTrack track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                putLastShown();
                return Unit.INSTANCE;
            }

            public final void putLastShown() {
                // SharedPreferences.apply updates memory at once and writes to disk in the
                // background, so completion does not mean the file is written.
                preferences.edit().putLong("last_shown", track.getDate()).apply();
            }
        };
        // fromCallable defers the write to subscription; a Completable that is never subscribed
        // stores nothing.
        Completable result = Completable.fromCallable(callable);
        Intrinsics.checkExpressionValueIsNotNull(result, "Completable.fromCallable…ey, track.date).apply() }");
        return result;
    }
}
