/*
 * Product operations for premium: price lookup and purchase by product id, plus register and
 * unregister hooks that take an Android Activity.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain.service;

import android.app.Activity;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.PremiumPrice;

import io.reactivex.Completable;
import io.reactivex.Single;
public interface DailyQuestionPremiumProductService {
    Single<PremiumPrice> getPrice(String productId);

    Completable purchase(String productId);

    void registerActivity(Activity activity);

    void unregisterActivity(Activity activity);
}
