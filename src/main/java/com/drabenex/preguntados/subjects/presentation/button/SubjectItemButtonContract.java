/*
 * Pairs a view that shows a subject's text and its followed, unfollowed or disliked state with an
 * empty presenter contract.
 */
package com.drabenex.preguntados.subjects.presentation.button;

public interface SubjectItemButtonContract {

    public interface View {
        void setSubjectText(String subject);

        void followed();

        void unfollowed();

        void disliked();
    }

    public interface Presenter {
    }
}
