/*
 * Singleton subclass of AnimationsLoader that supplies its animation and resource managers and
 * moves work onto the right threads. getInstance_ builds the one instance from the application
 * context and wires its dependencies in init before returning it. Both playAnimation overloads
 * post the parent's logic to the UI thread, while loadAnimations runs the parent's loading on a
 * background executor, so callers return at once in each case.
 */
package com.drabenex.preguntados.animations;

import android.content.Context;
import android.view.ViewGroup;

import com.drabenex.animation.AnimationView;
import com.drabenex.gamescommon.animations.AnimationsManager_;
import com.drabenex.gamescommon.animations.IAnimatedView;
import com.drabenex.gamescommon.resources.ResourceManager_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnimationsLoader_ extends AnimationsLoader {

    private static AnimationsLoader_ instance;
    private Context appContext;

    private AnimationsLoader_(Context context) {
        this.appContext = context;
    }

    public static AnimationsLoader_ getInstance_(Context context) {
        // Created lazily on the first call; later calls return the same instance and ignore their
        // context argument.
        if ((instance == null)) {
            // The current notifier is swapped for null while the instance is built and then
            // restored, keeping this singleton's setup apart from the caller's view notifications.
            OnViewChangedNotifier contextSavedSync = OnViewChangedNotifier.replaceNotifier(null);
            instance = new AnimationsLoader_(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(contextSavedSync);
        }
        return instance;
    }

    private void init() {
        this.animationsManager = AnimationsManager_.getInstance_(appContext);
        this.resourceManager = ResourceManager_.getInstance_(appContext);
        context = appContext;
    }

    @Override
    protected void playAnimation(final IAnimatedView animatedView, final ViewGroup adapterView) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                AnimationsLoader_.super.playAnimation(animatedView, adapterView);
            }

        }
                , 0);
    }

    @Override
    protected void playAnimation(final AnimationView animationView, final ViewGroup adapterView) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                AnimationsLoader_.super.playAnimation(animationView, adapterView);
            }

        }
                , 0);
    }

    @Override
    public void loadAnimations() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    AnimationsLoader_.super.loadAnimations();
                } catch (Throwable e) {
                    // Failures in the background load go to the default uncaught exception handler
                    // rather than being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
