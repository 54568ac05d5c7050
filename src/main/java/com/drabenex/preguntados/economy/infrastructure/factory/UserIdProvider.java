/*
 * Zero-argument Kotlin function object that returns the id from
 * CredentialManagerFactory.provideUserId, boxed as a Long when invoked. It carries a function
 * reference's name, owner and JVM signature so that it can be passed wherever a Function0 is
 * expected, as EconomyActionFactory does for RetrofitSingleLifeService. The id is read again on
 * every invoke and never cached.
 */
package com.drabenex.preguntados.economy.infrastructure.factory;

import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class UserIdProvider extends FunctionReference implements Function0 {

    public static final UserIdProvider INSTANCE = new UserIdProvider();

    UserIdProvider() {
        // Arity 0: the referenced function takes no parameters.
        super(0);
    }

    public final String getName() {
        return "provideUserId";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CredentialManagerFactory.class);
    }

    public final String getSignature() {
        // JVM method descriptor: no parameters and a primitive long return (J).
        return "provideUserId()J";
    }

    public final long provideUserId() {
        return CredentialManagerFactory.provideUserId();
    }

    public Object invoke() {
        return Long.valueOf(this.provideUserId());
    }
}
