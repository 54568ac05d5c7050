/*
 * Supplies the tug-of-war module with the current player's session data by reading shared app
 * sources. Identity fields and the cookie come from the CredentialsManager that
 * CredentialManagerFactory provides, looked up again by every getter. The user tag differs: it is
 * read from the on-disk app config once, on first use, and then kept for this instance. Pro status
 * comes from the AppVersion held in InstanceCache.
 */
package com.drabenex.preguntados.tugofwar;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.brags.BragModule;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.utils.network.EterAgent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class TugOfWarSessionConfiguration implements SessionConfiguration {
    private final Context context;
    /**
     * Kotlin lazy around DiskTagSupplier. The disk read runs only at the first getUserTag call, on
     * the calling thread, and its result is kept even when it is null.
     */
    private final Lazy tagDelegate;

    public TugOfWarSessionConfiguration(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.tagDelegate = LazyKt.lazy(DiskTagSupplier.INSTANCE);
    }

    /**
     * Not cached: each getter asks the factory again and fails if it returns null.
     */
    private final CredentialsManager getCredentialsManager() {
        CredentialsManager provide = CredentialManagerFactory.provide();
        Intrinsics.checkNotNullExpressionValue(provide, "CredentialManagerFactory.provide()");
        return provide;
    }

    private final String getTag() {
        return (String) this.tagDelegate.getValue();
    }

    @Override // com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
    public String getBragId() {
        return BragModule.bragId(this.context);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override // com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
    public String getCookie() {
        // Fails when the credentials manager returns a null cookie, instead of passing null on.
        String cookie = getCredentialsManager().getCookie();
        Intrinsics.checkNotNullExpressionValue(cookie, "credentialsManager.cookie");
        return cookie;
    }

    @Override // com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
    public String getEterAgent() {
        // Built from the context that AndroidComponentsFactory provides, not from the context held
        // here.
        String s = new EterAgent.Builder(AndroidComponentsFactory.provideContext()).buildDefault();
        Intrinsics.checkNotNullExpressionValue(s, "EterAgent.Builder(Androi\u2026ext()).default.toString()");
        return s;
    }

    @Override // com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
    public String getFacebookId() {
        // Passed through without the null check that the name and cookie get.
        return getCredentialsManager().getFacebookId();
    }

    @Override // com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
    public String getName() {
        String username = getCredentialsManager().getUsername();
        Intrinsics.checkNotNullExpressionValue(username, "credentialsManager.username");
        return username;
    }

    @Override // com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
    public long getPlayerId() {
        return getCredentialsManager().getUserId();
    }

    @Override // com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
    public String getUserTag() {
        return getTag();
    }

    @Override // com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
    public boolean isPro() {
        // Fails if InstanceCache returns null for AppVersion.
        Object obj = InstanceCache.get(AppVersion.class);
        Intrinsics.checkNotNullExpressionValue(obj, "InstanceCache.get(AppVersion::class.java)");
        return ((AppVersion) obj).isPro();
    }
}
