/*
 * Binds one subject to a tappable button in a list and routes its interactions. The adapter
 * creates each holder with a callback that writes a new state back into the list. bind passes the
 * subject to a presenter, draws its state and wires a click that publishes a tutorial reaction,
 * notifies the presenter and opens a tooltip. The tooltip calls back follow or dislike, which the
 * presenter turns into a new look, a toast and a changeSubjectState call that reaches the adapter
 * callback. bind must run before any tooltip callback, since the tooltip is created there.
 */
package com.drabenex.preguntados.subjects.presentation.recycler;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.subjects.R;
import com.drabenex.preguntados.subjects.domain.model.Question;
import com.drabenex.preguntados.subjects.domain.model.Subject;
import com.drabenex.preguntados.subjects.presentation.animation.BounceInterpolator;
import com.drabenex.preguntados.subjects.presentation.button.SubjectItemButton;
import com.drabenex.preguntados.subjects.presentation.button.widget.DefaultSubjectButtonTutorialReactionPublisher;
import com.drabenex.preguntados.subjects.presentation.tooltip.SubjectToolTipDialog;
import com.drabenex.preguntados.subjects.presentation.tooltip.TooltipSubjectOptions;
import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.FlexboxLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubjectButtonViewHolder extends RecyclerView.ViewHolder implements TooltipSubjectOptions, SubjectButtonViewHolderContract {

    private final Function2<Integer, String, Unit> updateState;
    private final SubjectItemButton view;
    private final SubjectButtonViewHolderPresenter presenter;
    private final BounceInterpolator interpolator;
    private final Animation animation;
    private SubjectToolTipDialog tooltip;

    public SubjectButtonViewHolder(SubjectItemButton itemView,
                                   Function2<? super Integer, ? super String, Unit> updateState) {
        super(itemView);
        // Narrows the wildcard type so invoke can take an Integer and a String directly; the
        // adapter passes a callback that accepts exactly these.
        this.updateState = (Function2<Integer, String, Unit>) updateState;
        this.view = itemView;
        SubjectButtonViewHolderFactory factory = SubjectButtonViewHolderFactory.INSTANCE;
        Context context = itemView.getContext();
        // Each holder gets its own presenter, which keeps this holder as its view contract and has
        // its own delay counter.
        this.presenter = factory.createPresenter(context, this);

        animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
        interpolator = new BounceInterpolator(0.1, 120.0);

        setupLayoutParams();
        // The bounce curve is attached once here and reused by every animateButton call on this
        // holder.
        animation.setInterpolator(interpolator);

    }

    /**
     * Applies only when the button already carries FlexboxLayoutManager params at construction;
     * any other params, or none, are left untouched.
     */
    private void setupLayoutParams() {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) lp;
            flexboxLp.setFlexGrow(1.0F);
            flexboxLp.setAlignSelf(AlignSelf.FLEX_END);
        }
    }

    /**
     * Any state other than the three names leaves the button's current look as it is, and a null
     * state throws NullPointerException from the string switch.
     */
    private void updateViewForState(String state) {
        switch (state) {
            case "DISLIKED":
                view.disliked();
                break;
            case "FOLLOWED":
                view.followed();
                break;
            case "UNFOLLOWED":
                view.unfollowed();
                break;
        }

    }

    /**
     * Builds a fresh tooltip on each bind with the subject's id and state at that moment,
     * replacing the previous one; this holder is passed in as the target that receives follow and
     * dislike.
     */
    private void createTooltip(Subject subject) {
        long subjectId = subject.getId();
        String state = subject.getState();
        Context context = view.getContext();
        tooltip = new SubjectToolTipDialog(subjectId, state, context, this);
    }

    private void showTooltip() {
        tooltip.show(view);
    }

    private void showToast(String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void animateButton(long delay) {
        // The handler uses the calling thread's looper; the call comes from bind through the
        // presenter, so the animation starts on the UI thread after delay milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.startAnimation(animation);
            }
        }, delay);
    }

    /**
     * Order matters: the presenter needs the subject before any click, and getAdapterPosition here
     * supplies the order used for the animation delay and for metrics. The click listener is
     * replaced on every bind, so a recycled button reacts only for the subject now bound.
     */
    public final void bind(Subject subject, Question common) {
        createTooltip(subject);
        presenter.initSubject(subject, common, this.getAdapterPosition());
        updateViewForState(subject.getState());
        view.setSubjectText(subject.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DefaultSubjectButtonTutorialReactionPublisher reactionPublisher =
                        DefaultSubjectButtonTutorialReactionPublisher.INSTANCE;
                reactionPublisher.publish();
                SubjectButtonViewHolder.this.presenter.onPressSubject();
                SubjectButtonViewHolder.this.showTooltip();
            }
        });
    }

    @Override
    public void changeSubjectState(String newState) {
        // Hands the current adapter position to the adapter's callback, which stores newState in
        // the list and rebinds that item, so bind runs again with the updated state.
        updateState.invoke(this.getAdapterPosition(), newState);
    }

    /**
     * The presenter reads the subject's state before the tooltip closes; dismiss acts on the
     * tooltip from the latest bind.
     */
    @Override
    public void dislike(long subjectId) {
        presenter.evaluateChangeDislikeState(subjectId);
        this.tooltip.dismiss();
    }

    @Override
    public void follow(long subjectId) {
        presenter.evaluateChangeFollowedState(subjectId);
        this.tooltip.dismiss();
    }

    @Override
    public void showDisabledFeedbackForSubjectDisiked(String subject) {
        // The subject name fills the format argument of the string resource.
        showToast(this.view.getContext().getString(R.string.disable_subject_disliked_feedback_toast, subject));
    }

    @Override
    public void showDisabledFeedbackForSubjectLiked(String subject) {
        showToast(this.view.getContext().getString(R.string.disable_subject_liked_feedback_toast, subject));
    }

    @Override
    public void showEnabledFeedbackForSubjectDisiked(String subject) {
        showToast(this.view.getContext().getString(R.string.enable_subject_disliked_feedback_toast, subject));
    }

    @Override
    public void showEnabledFeedbackForSubjectLiked(String subject) {
        showToast(this.view.getContext().getString(R.string.enable_subject_liked_feedback_toast, subject));
    }

    @Override
    public void updateToDisliked() {
        view.disliked();
    }

    @Override
    public void updateToFollowed() {
        view.followed();
    }

    @Override
    public void updateToUnFollowed() {
        view.unfollowed();
    }

    public final Function2<Integer, String, Unit> getUpdateState() {
        return updateState;
    }

    public final SubjectItemButton getView() {
        return view;
    }
}
