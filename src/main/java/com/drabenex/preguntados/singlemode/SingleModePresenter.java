package com.drabenex.preguntados.singlemode;

/**
 * The older dashboards' single mode button presenter (written from the GameModesView containers
 * that drive it): the button shows when the dashboard attaches or comes back, and a press opens
 * the mode. The first three members are ui/dashboard/modes' form, the other three its v2's.
 */
public final class SingleModePresenter {

    private final SingleModeView view;

    public SingleModePresenter(SingleModeView view) {
        this.view = view;
    }

    public void onViewAttached() {
        view.showSingleModeButton();
    }

    public void onViewResumed() {
        if (!view.isSingleModeVisible()) {
            view.showSingleModeButton();
        }
    }

    public void onButtonPressed() {
        view.loadSingleMode();
    }

    public void init() {
        view.showSingleMode();
    }

    /**
     * The dashboard came back from the mode: the button shows again if it is not on screen.
     */
    public void clean() {
        if (!view.isSingleModeButtonOnScreen()) {
            view.showSingleMode();
        }
        view.onSingleModeResumed();
    }

    /**
     * The button was pressed: the dashboard leaves for the mode.
     */
    public void pause() {
        view.onSingleModePaused();
        view.loadSingleMode();
    }
}
