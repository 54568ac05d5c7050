/*
 * Once created, the screen combines a server clock sync and a socket connect into one Completable,
 * adds the room fragment when that completes, and closes itself on error. The clock repository and
 * socket service sit behind Lazy fields, so each is fetched from ElreRioModule on the first getter
 * call and reused after that. onDestroy disconnects the socket and disposes the subscription, and
 * Companion.start launches the screen.
 */
package com.drabenex.preguntados.elrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.elrerio.common.infrastructure.clock.ServerClockRepository;
import com.drabenex.preguntados.elrerio.connection.infrastructure.service.SocketConnectionService;
import com.drabenex.preguntados.elrerio.room.presentation.RoomFragment;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Hosts the duel screen: connects first, then shows the room. Both services are created lazily
 * through ElreRioModule.
 */
public final class ElreRioActivity extends AppCompatActivity {

    /**
     * Property references for the two lazy fields: the socket service is at index 0 and the clock
     * repository at index 1, and the getters index into this array by that order.
     */
    static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * Stays null until connectAndShowRoom subscribes, which is why disconnect checks it before
     * disposing.
     */
    private Disposable connectionDisposable;
    /**
     * Kotlin lazy in its default synchronized mode, so the factory runs at most once, on the first
     * getValue.
     */
    private final Lazy socketConnectionService$delegate = LazyKt.lazy(SocketConnectionServiceFactory.INSTANCE);
    private final Lazy clockRepository$delegate = LazyKt.lazy(ClockRepositoryFactory.INSTANCE);

    static {
        PropertyReference1Impl socketConnectionServiceProperty = new PropertyReference1Impl(Reflection.a(ElreRioActivity.class), "socketConnectionService",
                "getSocketConnectionService()Lcom/drabenex/preguntados/elrerio/connection/infrastructure/service/SocketConnectionService;");
        Reflection.property1(socketConnectionServiceProperty);
        PropertyReference1Impl clockRepositoryProperty = new PropertyReference1Impl(Reflection.a(ElreRioActivity.class), "clockRepository",
                "getClockRepository()Lcom/drabenex/preguntados/elrerio/common/infrastructure/clock/ServerClockRepository;");
        Reflection.property1(clockRepositoryProperty);
        $$delegatedProperties = new KProperty[]{socketConnectionServiceProperty, clockRepositoryProperty};
        Companion = new Companion(null);
    }

    private ServerClockRepository getClockRepository() {
        Lazy lazy = this.clockRepository$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ServerClockRepository) lazy.getValue();
    }

    private SocketConnectionService getSocketConnectionService() {
        Lazy lazy = this.socketConnectionService$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (SocketConnectionService) lazy.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before connecting, because showRoomFragment adds into the
        // elrerioContainer view that this layout defines.
        setContentView(R.layout.activity_elrerio);
        connectAndShowRoom();
    }

    /**
     * The Disposable is kept so that onDestroy can cancel the pending work. Without that,
     * showRoomFragment could run on a destroyed activity. A failed clock sync or connection
     * closes the screen, as there is no room to show.
     */
    private final void connectAndShowRoom() {
        this.connectionDisposable = prepareConnection().subscribe(new Action() {
            @Override
            public final void run() {
                showRoomFragment();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                finish();
            }
        });
    }

    private final Completable prepareConnection() {
        // Both getters run here, during assembly, so the services exist and the clock lookup is
        // built before subscribe is called.
        return Completable.a(g.b0.i_2.c(new Completable[]{syncClock(), connectSocket()}));
    }

    /**
     * The fetched clock goes through ClockConsumer into ElreRioModule before this completes.
     */
    private final Completable syncClock() {
        return getClockRepository().find().d(ClockConsumer.INSTANCE).f();
    }

    private final Completable connectSocket() {
        return SchedulerExtensionsKt.onDefaultSchedulers(getSocketConnectionService().connect());
    }

    private final void showRoomFragment() {
        // commitAllowingStateLoss lets the add go through even if the callback arrives after the
        // activity has saved its state, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().add(R.id.elrerioContainer, RoomFragment.Companion.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    private final void disconnect() {
        // The socket is disconnected even if the pending work never finished, and then the
        // subscription is disposed so neither callback runs afterwards.
        getSocketConnectionService().disconnect();
        Disposable disposable = this.connectionDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            // FLAG_ACTIVITY_NEW_TASK allows a context that is not an Activity, such as the
            // application, to start this screen.
            context.startActivity(new Intent(context, ElreRioActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /**
         * Used only by the static initializer; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
