/*
 * RxJava function that turns a MiniShop into view info through MiniShopPresentationFactory,
 * passing along the trigger fixed at construction; CreateMiniShopView builds one per request
 * because each request carries its own trigger.
 */
package com.drabenex.preguntados.minishop.v1.presentation.action;

import com.drabenex.preguntados.minishop.v1.core.domain.MiniShop;
import com.drabenex.preguntados.minishop.v1.presentation.MiniShopPresentationFactory;
import com.drabenex.preguntados.minishop.v1.presentation.model.MiniShopViewInfo;

import io.reactivex.functions.Function;

final class ViewInfoMapper implements Function<MiniShop, MiniShopViewInfo> {

    final String trigger;

    ViewInfoMapper(String trigger) {
        this.trigger = trigger;
    }

    @Override // io.reactivex.functions.Function
    public final MiniShopViewInfo apply(MiniShop miniShop) {
        return MiniShopPresentationFactory.INSTANCE.createMiniShopViewInfo(miniShop, this.trigger);
    }
}
