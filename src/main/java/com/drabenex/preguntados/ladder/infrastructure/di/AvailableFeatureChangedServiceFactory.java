/*
 * Creates an AvailableFeatureChangedService backed by a new AvailableFeatureChangedRepository on
 * each call; the repository gets the application context rather than the caller's, so a
 * short-lived Activity passed in is not held by it.
 */
package com.drabenex.preguntados.ladder.infrastructure.di;

import android.content.Context;

import com.drabenex.preguntados.ladder.presentation.notification.AvailableFeatureChangedRepository;
import com.drabenex.preguntados.ladder.presentation.notification.AvailableFeatureChangedService;

public final class AvailableFeatureChangedServiceFactory {

    public static final AvailableFeatureChangedServiceFactory INSTANCE = new AvailableFeatureChangedServiceFactory();

    private AvailableFeatureChangedServiceFactory() {
    }

    public final AvailableFeatureChangedService create(Context context) {
        Context applicationContext = context.getApplicationContext();
        return new AvailableFeatureChangedService(new AvailableFeatureChangedRepository(applicationContext));
    }
}
