/*
 * Two-step scroll callback: when the delayed Completable finishes, the action posts a runnable to
 * the friends RecyclerView, and that runnable smooth-scrolls to the stored position.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress.friends;

import io.reactivex.functions.Action;

final class ScrollToPositionAction implements Action {
    final FriendsFragment fragment;
    final int position;

    ScrollToPositionAction(FriendsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        // Posting to the view queues the scroll on the UI thread, whichever scheduler completed
        // the Completable.
        this.fragment.getFriendsRecyclerView().post(new PostScrollRunnable(this));
    }

    static final class PostScrollRunnable implements Runnable {
        final ScrollToPositionAction action;

        PostScrollRunnable(ScrollToPositionAction action) {
            this.action = action;
        }

        @Override
        public final void run() {
            this.action.fragment.getFriendsRecyclerView().smoothScrollToPosition(this.action.position);
        }
    }
}
