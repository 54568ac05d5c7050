/*
 * Process-wide static flags and the display logic for the out-of-lives mini shop. One flag tells
 * the dashboard to show it; the other records whether the request came from a finished turn. That
 * flag is passed to a newly created fragment and cleared on every show call.
 */
package com.drabenex.preguntados.ui.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.ui.shop.minishop2.views.LivesMiniShopDialogFragment;

public class PreguntadosDialogManager {

    private static final String LIVES_MINISHOP = "out_of_lives_dialog";
    private static boolean fromTurnFinished;
    /**
     * Not cleared by showing the dialog; callers reset it through setDashboardToShowLivesMiniShop.
     */
    private static boolean sDashboardNeedsToShowMiniShop;

    public static boolean dashboardNeedToShowLivesMiniShop() {
        return sDashboardNeedsToShowMiniShop;
    }

    public static void setDashboardToShowLivesMiniShop( boolean onDashboard ) {
        sDashboardNeedsToShowMiniShop = onDashboard;
    }

    public static void setNeedsToShowMiniShopFromTurnFinished() {
        sDashboardNeedsToShowMiniShop = true;
        fromTurnFinished = true;
    }

    public static void showDashboardOutOfLivesDialog( FragmentActivity activity ) {
        showDashboardOutOfLivesDialog(activity.getSupportFragmentManager());
    }

    public static void showDashboardOutOfLivesDialog( FragmentManager fragmentManager ) {
        // An existing fragment under the same tag is reused, so two instances are not stacked.
        LivesMiniShopDialogFragment dialogFragment =
                (LivesMiniShopDialogFragment) fragmentManager.findFragmentByTag(LIVES_MINISHOP);
        if ( dialogFragment == null ) {
            dialogFragment = LivesMiniShopDialogFragment.newInstance(fromTurnFinished);
        }
        // Cleared even when an existing fragment is reused, so the flag only reaches the next
        // fragment created.
        fromTurnFinished = false;
        // Guards against showing a fragment that is already in the manager.
        if ( !dialogFragment.isAdded() ) {
            dialogFragment.show(fragmentManager, LIVES_MINISHOP);
        }
    }
}
