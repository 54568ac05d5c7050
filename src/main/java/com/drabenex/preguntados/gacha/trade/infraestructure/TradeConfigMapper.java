/*
 * Adapts TradeConfigFactory to an RxJava Function so it can be passed straight to map. A typed
 * apply does the work, and an untyped bridge casts each emitted item to TradeConfigDTO.
 */
package com.drabenex.preguntados.gacha.trade.infraestructure;

import com.drabenex.preguntados.datasource.dto.TradeConfigDTO;
import com.drabenex.preguntados.model.trade.InvalidTradeConfigException;
import com.drabenex.preguntados.model.trade.TradeConfig;
import com.drabenex.preguntados.model.trade.TradeConfigFactory;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// Maps the trade config response to the domain model
final class TradeConfigMapper<T, R> implements Function {

    /**
     * One shared instance serves all callers, which works because the mapper keeps no fields.
     */
    public static final TradeConfigMapper INSTANCE = new TradeConfigMapper<>();

    TradeConfigMapper() {
    }

    public final TradeConfig apply(TradeConfigDTO it) throws InvalidTradeConfigException {
        Intrinsics.checkParameterIsNotNull(it, "it");

        // A new factory is created per item, so no factory state is carried from one response to
        // the next; factory validation errors propagate as InvalidTradeConfigException.
        return new TradeConfigFactory().createTradeConfig(it);
    }

    @Override
    public Object apply(Object o) throws InvalidTradeConfigException {
        return apply((TradeConfigDTO) o);
    }
}
