/*
 * Contract for reading a user's VIP gacha machine as an RxJava 3 Observable.
 */
package com.drabenex.preguntados.data.actions.signature;

import com.drabenex.preguntados.model.GachaMachine;

import io.reactivex.rxjava3.core.Observable;

public interface RequestVipMachineStatusAction {

    Observable<GachaMachine> build(long userId);

}
