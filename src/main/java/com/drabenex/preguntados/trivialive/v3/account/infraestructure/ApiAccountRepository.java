/*
 * Loads the account through the HTTP client and maps the wire response into the domain Account.
 * find calls getAccount with the fixed API version and the user id given at construction. It then
 * maps each response through toAccount, which builds the Currency via toCurrency. Request errors
 * pass through the returned Single unchanged.
 */
package com.drabenex.preguntados.trivialive.v3.account.infraestructure;

import com.drabenex.preguntados.trivialive.v3.account.core.domain.Account;
import com.drabenex.preguntados.trivialive.v3.account.core.domain.Currency;
import com.drabenex.preguntados.trivialive.v3.account.core.repository.AccountRepository;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.AccountClient;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.AccountClientKt;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.AccountResponse;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ApiAccountRepository implements AccountRepository {
    private final AccountClient apiClient;
    private final long userId;

    public ApiAccountRepository(AccountClient apiClient, long userId) {
        Intrinsics.checkParameterIsNotNull(apiClient, "apiClient");
        this.apiClient = apiClient;
        this.userId = userId;
    }

    /**
     * Reads the nested currency block twice; if that block were null, this would throw and the
     * Single would fail.
     */
    private final Currency toCurrency(AccountResponse response) {
        return new Currency(response.getCurrencyResponse().getSymbol(), response.getCurrencyResponse().getIsoCode());
    }

    private final Account toAccount(AccountResponse response) {
        // Balance, minimum cash-out and gateway are copied straight across; only the currency is
        // rebuilt into a domain object.
        return new Account(response.getBalance(), toCurrency(response), response.getMinCashout(), response.getPaymentGateway());
    }

    @Override
    public Single<Account> find() {
        Single map = apiClient.getAccount(AccountClientKt.apiVersion, userId).map(new Function<AccountResponse, Account>() {
            @Override
            public final Account apply(AccountResponse it) {
                // The mapper rejects a null response before converting it.
                Intrinsics.checkParameterIsNotNull(it, "it");
                return ApiAccountRepository.this.toAccount(it);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(map, "apiClient.getAccount(api…map { parseResponse(it) }");
        return map;
    }

    public final long getUserId() {
        return this.userId;
    }
}
