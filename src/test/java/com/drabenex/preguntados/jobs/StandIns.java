package com.drabenex.preguntados.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.appsflyer.AppsFlyerLib;
import com.drabenex.preguntados.assets.dynamic.repository.AssetsRepositoryDirectory;
import com.drabenex.preguntados.pet.infrastructure.connection.PetConnectionProperties;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import gameserver.GameServer;
import onelink.OneLinkServer;
import playstore.PlayStore;

/**
 * The stand-ins that both starts (the README's DeviceStartedApplication and the job tests' ProApplicationStart) set up
 * on the device before the application's onCreate: the game server (the base-URL and pet server settings point at it),
 * the link service (the AppsFlyer SDK's host setting) and the Play Store, installed as the host's part. The image
 * server of the app's default assets repository is the game server's image converter: the device's proxy setting
 * sends that host's requests to the game server's port.
 */
public final class StandIns {

    public final GameServer server = GameServer.start();
    public final OneLinkServer oneLink = OneLinkServer.start();
    public final Store store;

    public StandIns(Application application) {
        application.getSharedPreferences("url_manager", Context.MODE_PRIVATE).edit()
                .putString("base_url", server.baseUrl()).commit();
        PetConnectionProperties.setServerUrl(application, server.baseUrl() + "/pet");
        AppsFlyerLib.getInstance().setHost("", oneLink.host());
        store = new Store(application);
        proxyImages();
    }

    /** Sends the default assets repository's host to the game server, every other address as before. */
    private void proxyImages() {
        String images = URI.create(new AssetsRepositoryDirectory().find(AssetsRepositoryDirectory.GACHA).getBaseUrl()).getHost();
        List<Proxy> toServer = List.of(new Proxy(Proxy.Type.HTTP,
                new InetSocketAddress("localhost", URI.create(server.baseUrl()).getPort())));
        ProxySelector device = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return images.equalsIgnoreCase(uri.getHost()) ? toServer : device.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException failure) {
                device.connectFailed(uri, address, failure);
            }
        });
    }

    /**
     * The Play Store (stubs/playstore) on Robolectric's device: its package manager resolves the billing client's bind
     * intent, bindService hands over the store's binder, and the purchase sheet's answer goes back to the client's
     * proxy activity.
     */
    public static final class Store extends PlayStore {

        Store(Application application) {
            super(application);
            ComponentName service = new ComponentName(PACKAGE, PACKAGE + ".billing.InAppBillingService");
            ResolveInfo resolved = new ResolveInfo();
            resolved.serviceInfo = new ServiceInfo();
            resolved.serviceInfo.packageName = PACKAGE;
            resolved.serviceInfo.name = service.getClassName();
            shadowOf(application.getPackageManager())
                    .addResolveInfoForIntent(new Intent(BIND).setPackage(PACKAGE), resolved);
            shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(BIND).setPackage(PACKAGE).setComponent(service), service, this);
        }

        /** The player answers the purchase sheet that the client's proxy activity opened. */
        public void answer(Activity proxy) {
            Instrumentation.ActivityResult result = answer(shadowOf(proxy.getApplication()).getNextStartedActivity());
            shadowOf(proxy).callOnActivityResult(shadowOf(proxy).getLastIntentSenderRequest().requestCode,
                    result.getResultCode(), result.getResultData());
        }
    }
}
