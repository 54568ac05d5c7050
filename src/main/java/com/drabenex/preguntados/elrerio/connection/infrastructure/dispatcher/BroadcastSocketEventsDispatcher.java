/*
 * Fans one socket event out to several dispatchers: the constructor keeps the given dispatchers in
 * a list, and dispatch passes the same event string to each of them in list order, on the caller's
 * thread.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class BroadcastSocketEventsDispatcher implements SocketEventsDispatcher {


    private final List<SocketEventsDispatcher> dispatchers;

    public BroadcastSocketEventsDispatcher(SocketEventsDispatcher... dispatchers) {
        Intrinsics.checkParameterIsNotNull(dispatchers, "dispatchers");
        this.dispatchers = ArraysKt.d(dispatchers);
    }

    @Override
    public void dispatch(String socketEvent) {
        Intrinsics.checkParameterIsNotNull(socketEvent, "socketEvent");
        Iterator<SocketEventsDispatcher> iterator = this.dispatchers.iterator();

        while(iterator.hasNext()) {
            SocketEventsDispatcher dispatcher = iterator.next();
            // An exception thrown here ends the loop, so the dispatchers after this one don't get
            // this event.
            dispatcher.dispatch(socketEvent);
        }

        return;
    }
}
