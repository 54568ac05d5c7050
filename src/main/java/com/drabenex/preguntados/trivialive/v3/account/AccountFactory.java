/*
 * Wires the account feature together. Each getter asks InstanceCache for an object keyed by its
 * class and passes a builder that assembles that object from the layers below. The use cases sit
 * on top: CashOut runs over AccountService, and GetAccount runs over AccountRepository. Both of
 * those build on one AccountClient created through the shared Retrofit factory. The user id is
 * read from TriviaLiveModule's configuration when a builder runs and is copied into the repository
 * or service.
 */
package com.drabenex.preguntados.trivialive.v3.account;

import android.content.Context;
import android.util.Log;

import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.trivialive.v3.account.core.action.CashOut;
import com.drabenex.preguntados.trivialive.v3.account.core.action.GetAccount;
import com.drabenex.preguntados.trivialive.v3.account.core.repository.AccountRepository;
import com.drabenex.preguntados.trivialive.v3.account.core.service.AccountService;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.ApiAccountRepository;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.ApiAccountService;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.AccountClient;
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveConnectionProperties;
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveModule;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import kotlin.jvm.internal.Intrinsics;

public final class AccountFactory {
    /**
     * Single instance; the anonymous builders call back into the other getters through it.
     */
    public static final AccountFactory INSTANCE = new AccountFactory();

    private AccountFactory() {
    }

    /**
     * Read from the live module's configuration on every call; nothing is stored here.
     */
    final long currentUserId() {
        return TriviaLiveModule.INSTANCE.getConfiguration().getUserId();
    }

    /**
     * Returned as the interface type; the builder makes an ApiAccountRepository over the shared
     * client and the current user id.
     */
    final AccountRepository accountRepository(final Context context) {
        return InstanceCache.instance(AccountRepository.class, new InstanceCache.CreateInstance<AccountRepository>() {
            public final ApiAccountRepository run() {
                return new ApiAccountRepository(INSTANCE.accountClient(context), INSTANCE.currentUserId());
            }
        });
    }

    /**
     * Same wiring as the repository, but it yields the service used for cash-out.
     */
    final AccountService accountService(final Context context) {
        return InstanceCache.instance(AccountService.class, new InstanceCache.CreateInstance<AccountService>() {
            public final ApiAccountService run() {
                return new ApiAccountService(INSTANCE.accountClient(context), INSTANCE.currentUserId());
            }
        });
    }

    final AccountClient accountClient(final Context context) {
        Object instance = InstanceCache.instance(AccountClient.class,
                new InstanceCache.CreateInstance<AccountClient>() {
                    @Override
                    public AccountClient run() {
                        // The URL is resolved for the release build from the context and logged at
                        // debug level before the client is made.
                        String httpUrl = TriviaLiveConnectionProperties.INSTANCE.getHttpUrl$trivialive_release("release", context);
                        Log.d("TriviaLive Account", "Connecting to " + httpUrl);
                        return PreguntadosRetrofitFactory
                                .withDefaultExceptionMapper()
                                .createClient(context, AccountClient.class, httpUrl);
                    }
                });
        // Throws IllegalStateException if the cache hands back null, so the cast below never sees
        // null.
        Intrinsics.checkExpressionValueIsNotNull(instance, "InstanceCache.instance(A\u2026.java, httpUrl)\n        }");
        return (AccountClient) instance;
    }

    /**
     * Public entry used by the view model factory; a null context throws before any building
     * starts.
     */
    public final CashOut cashOut$trivialive_release(final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return InstanceCache.instance(CashOut.class, new InstanceCache.CreateInstance<CashOut>() {
            public final CashOut run() {
                AccountService accountService = INSTANCE.accountService(context);
                Intrinsics.checkExpressionValueIsNotNull(accountService, "accountService(context)");
                return new CashOut(accountService);
            }
        });
    }

    /**
     * Returns the GetAccount use case, which loads the full Account: balance, currency, minimum
     * cash-out and gateway.
     */
    public final GetAccount getBalance$trivialive_release(final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return InstanceCache.instance(GetAccount.class, new InstanceCache.CreateInstance<GetAccount>() {
            public final GetAccount run() {
                AccountRepository accountRepository = INSTANCE.accountRepository(context);
                Intrinsics.checkExpressionValueIsNotNull(accountRepository, "accountRepository(context)");
                return new GetAccount(accountRepository);
            }
        });
    }
}
