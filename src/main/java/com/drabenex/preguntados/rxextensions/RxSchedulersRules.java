/*
 * Supplies a JUnit rule whose statement resets the RxJava and RxAndroid plugin hooks, sends the
 * io, new-thread, computation and main-thread schedulers to the trampoline scheduler through four
 * handler singletons, runs the test, then resets the hooks.
 */
package com.drabenex.preguntados.rxextensions;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

// Replaces the Rx schedulers with trampoline schedulers while a test runs.
public final class RxSchedulersRules implements TestRule {

    @Override
    public Statement apply(final Statement base, Description description) {
        return new Statement() {

            @Override
            public void evaluate() throws Throwable {
                // Resetting before installing clears hooks left by earlier code.
                RxJavaPlugins.reset();
                RxJavaPlugins.setIoSchedulerHandler(TrampolineSchedulerFirst.INSTANCE);
                RxJavaPlugins.setNewThreadSchedulerHandler(TrampolineSchedulerSecond.INSTANCE);
                RxJavaPlugins.setComputationSchedulerHandler(TrampolineSchedulerThird.INSTANCE);
                RxAndroidPlugins.reset();
                RxAndroidPlugins.setMainThreadSchedulerHandler(TrampolineSchedulerFourth.INSTANCE);
                base.evaluate();
                // These resets follow base.evaluate() directly, so they run only when the test
                // returns without throwing.
                RxJavaPlugins.reset();
                RxAndroidPlugins.reset();
            }
        };
    }
}
