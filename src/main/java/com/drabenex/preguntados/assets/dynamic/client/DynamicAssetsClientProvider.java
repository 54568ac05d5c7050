/*
 * Supplies a DynamicAssetsClient through a parameterless Function0. Each invoke builds a new
 * Retrofit client using the application from AndroidComponentsFactory and the default exception
 * mapper.
 */
package com.drabenex.preguntados.assets.dynamic.client;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DynamicAssetsClientProvider extends Lambda<DynamicAssetsClient> implements Function0<DynamicAssetsClient> {

    public static final DynamicAssetsClientProvider INSTANCE = new DynamicAssetsClientProvider();

    DynamicAssetsClientProvider(){
        // Zero is the arity passed to Lambda, matching Function0's invoke, which takes no
        // arguments.
        super(0);
    }

    @Override
    public final DynamicAssetsClient invoke() {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideApplication(), DynamicAssetsClient.class);
    }
}
