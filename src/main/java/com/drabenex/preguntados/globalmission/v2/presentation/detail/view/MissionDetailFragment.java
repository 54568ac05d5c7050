/*
 * Hosts the mission detail screen and implements the View side of the contract. Once its layout
 * exists, it wires the close button to the presenter and registers the countdown as a lifecycle
 * observer. It then sets the countdown's finish listener to open the mission screen, and only
 * after that asks the presenter to load. The presenter answers through showLoading, hideLoading,
 * showMissionDetail and close. showMissionDetail starts the countdown to the expiration date and
 * fills the task text and progress view, and closing finishes the host activity.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.detail.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.globalmission.v2.presentation.MissionPresentationFactory;
import com.drabenex.preguntados.globalmission.v2.presentation.detail.MissionDetailContract;
import com.drabenex.preguntados.globalmission.v2.presentation.detail.presenter.MissionDetailPresenter;
import com.drabenex.preguntados.globalmission.v2.presentation.main.view.MissionActivity;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.FragmentUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.Unit;

public final class MissionDetailFragment extends Fragment implements MissionDetailContract.View {

    /**
     * Property metadata for the four lazily bound views, in the order close button, countdown,
     * task description, progress.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionDetailFragment.class), "closeButton", "getCloseButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionDetailFragment.class), "countdownView", "getCountdownView()Lcom/drabenex/preguntados/globalmission/v2/presentation/detail/view/CountDownView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionDetailFragment.class), "taskDescription", "getTaskDescription()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionDetailFragment.class), "progressView", "getProgressView()Lcom/drabenex/preguntados/globalmission/v2/presentation/detail/view/MissionDetailProgressView;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Lazy bindings resolve on first use, which must come after onCreateView has inflated the
     * layout.
     */
    private final Lazy closeButtonDelegate = UIBindingsKt.bind(this, R.id.button_close_container);
    private final Lazy countdownViewDelegate = UIBindingsKt.bind(this, R.id.countdown_view);
    /**
     * Built at construction with this fragment as its view, before any layout exists; the
     * presenter shown here calls the view only after onViewReady.
     */
    private final MissionDetailPresenter presenter = MissionPresentationFactory.INSTANCE.createMissionDetailPresenter(this);
    private final Lazy progressViewDelegate = UIBindingsKt.bind(this, R.id.progress_view);
    private final Lazy taskDescriptionDelegate = UIBindingsKt.bind(this, R.id.task_description);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates a fragment with no arguments; all data comes from the presenter's query.
         */
        public final MissionDetailFragment newFragment() {
            return new MissionDetailFragment();
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    private final View getCloseButton() {
        return (View) this.closeButtonDelegate.getValue();
    }

    private final CountDownView getCountdownView() {
        return (CountDownView) this.countdownViewDelegate.getValue();
    }

    private final MissionDetailProgressView getProgressView() {
        return (MissionDetailProgressView) this.progressViewDelegate.getValue();
    }

    private final TextView getTaskDescriptionView() {
        return (TextView) this.taskDescriptionDelegate.getValue();
    }

    private final void openMissionActivity() {
        MissionActivity.Companion companion = MissionActivity.Companion;
        Context context = getContext();
        // Without a context the fragment is detached, and the method throws NullPointerException
        // instead of starting the activity.
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            startActivity(companion.newIntent(context));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        // No-op when the fragment is no longer attached to an activity.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void hideLoading() {
        // Loading is toggled through the child fragment manager: false hides it here, and true in
        // showLoading shows it.
        FragmentUtils.showLoadingDialog(getChildFragmentManager(), false);
    }

    @Override
    public boolean isActive() {
        // True while the fragment is added to its activity; the presenter drops late updates
        // otherwise.
        return isAdded();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_detail_global_mission, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the countdown when the view goes away, so lifecycle events stop reaching a
        // discarded view.
        getLifecycle().removeObserver(getCountdownView());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {

        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MissionDetailFragment.this.presenter.onCloseButtonClicked();
            }
        });
        // From here, pause and resume stop and restart the countdown; a resume before any mission
        // arrives does nothing because no finish date is set yet.
        getLifecycle().addObserver(getCountdownView());
        // Opens the mission screen once the countdown finishes.
        final class OpenMissionOnFinish extends Lambda implements Function0 {
            OpenMissionOnFinish() {
                super(0);
            }

            @Override
            public Object invoke() {
                MissionDetailFragment.this.openMissionActivity();
                return Unit.INSTANCE;
            }
        }
        getCountdownView().setListener(new OpenMissionOnFinish());
        // Called last, so the close button, observer and finish listener are in place before the
        // presenter can show or close anything.
        this.presenter.onViewReady();
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(getChildFragmentManager(), true);
    }

    @Override
    public void showMissionDetail(MissionDetailContract.MissionDetail missionDetail) {

        Intrinsics.checkParameterIsNotNull(missionDetail, "missionDetail");
        // The finish listener set in onViewCreated opens the mission screen when this date is
        // reached.
        getCountdownView().startCountDown(missionDetail.getExpirationDate());
        // The detail carries a string resource id, which is resolved to text here.
        getTaskDescriptionView().setText(getString(missionDetail.getTaskDescription()));
        getProgressView().renderProgressWith(missionDetail);
    }
}
