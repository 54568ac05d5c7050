/*
 * Lists what the presenter may ask of a subject button's view: redraw as disliked, followed or
 * unfollowed, animate after a delay, show toast feedback, and report a new state.
 */
package com.drabenex.preguntados.subjects.presentation.recycler;

public interface SubjectButtonViewHolderContract {

    void updateToDisliked();

    void updateToFollowed();

    void updateToUnFollowed();

    void animateButton(long delay);

    void showEnabledFeedbackForSubjectDisiked(String subject);

    void showEnabledFeedbackForSubjectLiked(String subject);

    void showDisabledFeedbackForSubjectDisiked(String subject);

    void showDisabledFeedbackForSubjectLiked(String subject);

    void changeSubjectState(String newState);
}
