/*
 * Adapts TradeTransactionFactory to an RxJava Function used by map on the trade response stream.
 * The typed apply builds the domain TradeTransaction, and the untyped bridge casts each emitted
 * item to TradeTransactionDTO before delegating.
 */
package com.drabenex.preguntados.gacha.trade.infraestructure;

import com.drabenex.preguntados.datasource.dto.TradeTransactionDTO;
import com.drabenex.preguntados.model.trade.InvalidTradeTransactionException;
import com.drabenex.preguntados.model.trade.TradeTransaction;
import com.drabenex.preguntados.model.trade.TradeTransactionFactory;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// Maps the trade response to the domain model
final class TradeTransactionMapper<T, R> implements Function {

    /**
     * Shared singleton; safe to reuse because no state is kept between calls.
     */
    public static final TradeTransactionMapper INSTANCE = new TradeTransactionMapper<>();

    TradeTransactionMapper() {
    }

    public final TradeTransaction apply(TradeTransactionDTO it) throws InvalidTradeTransactionException {
        Intrinsics.checkParameterIsNotNull(it, "it");

        // A factory is built for every response, and any InvalidTradeTransactionException it
        // throws becomes an error on the caller's Single.
        return new TradeTransactionFactory().createAfterTradeResponse(it);
    }

    @Override
    public Object apply(Object o) throws InvalidTradeTransactionException {
        return apply((TradeTransactionDTO) o);
    }
}
