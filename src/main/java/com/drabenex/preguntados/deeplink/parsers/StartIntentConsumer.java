/*
 * Rx consumer that ignores the intent it receives and only tells TeamRushModule that its start
 * intent was executed.
 */
package com.drabenex.preguntados.deeplink.parsers;

import android.content.Intent;

import com.drabenex.preguntados.teamrush.v1.TeamRushModule;

import io.reactivex.functions.Consumer;

final class StartIntentConsumer<T> implements Consumer<Intent> {
    /**
     * Shared stateless instance, passed to doOnSuccess by TeamRushDeepLinkParser.
     */
    public static final StartIntentConsumer INSTANCE = new StartIntentConsumer();

    @Override
    public final void accept(Intent intent) {
        TeamRushModule.INSTANCE.onStartIntentExecuted();
    }
}
