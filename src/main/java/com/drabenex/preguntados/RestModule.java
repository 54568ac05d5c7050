/*
 * Holds process-wide REST settings in static fields: a supplier of the base URL and a list of
 * OkHttp interceptors. The static init and addInterceptor methods forward to the Companion, whose
 * methods read and write those same static fields, so every caller shares one configuration. init
 * must run before getUrlResolver is called, or that getter throws.
 */
package com.drabenex.preguntados;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;

public final class RestModule {

    public static Function0<String> urlResolver;
    public static final RestModule.Companion Companion = new RestModule.Companion(null);
    private static final List<Interceptor> interceptors = new ArrayList<Interceptor>();

    private RestModule() {
    }

    public static final void init(Function0<String> urlResolver) {
        Companion.init(urlResolver);
    }

    public static final void addInterceptor(Interceptor interceptor) {
        Companion.addInterceptor(interceptor);
    }

    public static final List<Interceptor> getInterceptors() {
        // Returns the live list, not a copy, so changes made through it are seen by every later
        // reader.
        return interceptors;
    }


    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        public static void interceptors$annotations() {
        }

        public final void init(Function0<String> urlResolver) {
            setUrlResolver(urlResolver);
        }

        public final void addInterceptor(Interceptor interceptor) {
            // ArrayList keeps duplicates, so adding the same interceptor twice makes it appear
            // twice in the list.
            Companion.getInterceptors().add(interceptor);
        }

        public final List<Interceptor> getInterceptors() {
            return RestModule.interceptors;
        }

        public final Function0<String> getUrlResolver() {
            Function0 resolver = RestModule.urlResolver;
            // A null resolver means init or setUrlResolver has not run. Kotlin's helper throws
            // UninitializedPropertyAccessException naming the property, so the throw null below is
            // never reached.
            if (resolver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("urlResolver");
                throw null;
            } else {
                return resolver;
            }
        }

        public final void setUrlResolver(Function0<String> resolver) {
            RestModule.urlResolver = resolver;
        }
    }
}
