/*
 * Runnable that LoadingView posts to its queue; when the task runs, it starts that view's frame
 * animation.
 */
package com.drabenex.preguntados.loading;

final class AnimationStarter implements Runnable {
    final LoadingView loadingView;

    @Override
    public final void run() {
        LoadingView.getAnimation(this.loadingView).start();
    }

    AnimationStarter(LoadingView loadingView) {
        this.loadingView = loadingView;
    }
}
