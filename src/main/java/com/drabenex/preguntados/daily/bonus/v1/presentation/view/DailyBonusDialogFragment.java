/*
 * Hosts the daily-bonus dialog. It takes a DailyBonus argument, builds a presenter from it lazily,
 * and fills the bound bonus views in order from a list of BonusViewModels. Once the view is
 * created, each bonus view is registered on the fragment's lifecycle so its pulse follows ON_START
 * and ON_STOP, and only then is the presenter told the view is ready. A READY model makes its view
 * the one to collect and gives it a single-use click action that notifies the presenter. Showing
 * the bonus as collected dismisses the dialog 1500 ms later; an unknown error shows a toast and
 * dismisses after 500 ms.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.daily.bonus.v1.core.domain.DailyBonus;
import com.drabenex.preguntados.daily.bonus.v1.presentation.BonusViewModel;
import com.drabenex.preguntados.daily.bonus.v1.presentation.DailyBonusContract;
import com.drabenex.preguntados.daily.bonus.v1.presentation.DailyBonusPresentationFactory;
import com.drabenex.preguntados.daily.bonus.v1.presentation.presenter.DailyBonusPresenter;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DailyBonusDialogFragment extends PreguntadosBaseDialogFragment implements DailyBonusContract.View {
    static final /* synthetic */ KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DailyBonusDialogFragment.class), "dailyBonus", "getDailyBonus()Lcom/drabenex/preguntados/daily/bonus/v1/core/domain/DailyBonus;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DailyBonusDialogFragment.class), "presenter", "getPresenter()Lcom/drabenex/preguntados/daily/bonus/v1/presentation/presenter/DailyBonusPresenter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DailyBonusDialogFragment.class), "bonusViewList", "getBonusViewList()Ljava/util/List;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DailyBonusDialogFragment.class), "finalBonusView", "getFinalBonusView()Lcom/drabenex/preguntados/daily/bonus/v1/presentation/view/FinalBonusView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DailyBonusDialogFragment.class), "bonusViewListInterface", "getBonusViewListInterface()Ljava/util/List;"))};
    public static final Companion Companion = new Companion(null);
    private final Lazy bonusViewList$delegate;
    private final Lazy bonusViewListInterface$delegate;
    /**
     * The view whose bonus is ready. It stays null when no model is ready and holds the last ready
     * one when several are.
     */
    private DailyBonusView bonusViewToCollect;
    /**
     * Reads the DailyBonus stored under "DAILY_BONUS_ARG"; this key must match the one
     * Companion.newInstance writes.
     */
    private final Lazy dailyBonus$delegate = UIBindingsKt.argument(this, "DAILY_BONUS_ARG");
    private final Lazy finalBonusView$delegate;
    private final Lazy presenter$delegate;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final DailyBonusDialogFragment newInstance(DailyBonus dailyBonus) {
            Intrinsics.checkParameterIsNotNull(dailyBonus, "dailyBonus");
            DailyBonusDialogFragment dailyBonusDialogFragment = new DailyBonusDialogFragment();
            Bundle bundle = new Bundle();
            // Stored in the arguments Bundle, which survives fragment recreation, unlike
            // constructor parameters.
            bundle.putSerializable("DAILY_BONUS_ARG", dailyBonus);
            dailyBonusDialogFragment.setArguments(bundle);
            return dailyBonusDialogFragment;
        }
    }

    private final DailyBonus getDailyBonus() {
        Lazy delegate = this.dailyBonus$delegate;
        KProperty property = $$delegatedProperties[0];
        return (DailyBonus) delegate.getValue();
    }

    private final DailyBonusPresenter getPresenter() {
        Lazy delegate = this.presenter$delegate;
        KProperty property = $$delegatedProperties[1];
        return (DailyBonusPresenter) delegate.getValue();
    }

    private final List<BonusView> getBonusViewList() {
        Lazy delegate = this.bonusViewList$delegate;
        KProperty property = $$delegatedProperties[2];
        return (List) delegate.getValue();
    }

    private final FinalBonusView getFinalBonusView() {
        Lazy delegate = this.finalBonusView$delegate;
        KProperty property = $$delegatedProperties[3];
        return (FinalBonusView) delegate.getValue();
    }

    private final List<DailyBonusView> getBonusViewListInterface() {
        Lazy delegate = this.bonusViewListInterface$delegate;
        KProperty property = $$delegatedProperties[4];
        return (List) delegate.getValue();
    }

    public static final DailyBonusDialogFragment newInstance(DailyBonus dailyBonus) {
        return Companion.newInstance(dailyBonus);
    }

    public DailyBonusDialogFragment() {
        final class PresenterProvider extends Lambda<DailyBonusPresenter> implements Function0<DailyBonusPresenter> {
            PresenterProvider() {
                super(0);
            }

            @Override
            public final DailyBonusPresenter invoke() {
                return DailyBonusPresentationFactory.INSTANCE.dailyBonusPresenter(getDailyBonus(), DailyBonusDialogFragment.this);
            }
        }
        // Lazy, so getDailyBonus is first read on the first getPresenter call, after newInstance
        // has set the arguments; in the constructor no arguments exist yet.
        this.presenter$delegate = LazyKt.lazy(new PresenterProvider());
        // Binds the regular bonus views by six ids in display order; the position in this list
        // decides which model each view shows.
        this.bonusViewList$delegate = UIBindingsKt.bind(this, R.id.daily_bonus_view_1, R.id.daily_bonus_view_2, R.id.daily_bonus_view_3, R.id.daily_bonus_view_4, R.id.daily_bonus_view_5, R.id.daily_bonus_view_6);
        this.finalBonusView$delegate = UIBindingsKt.bind(this, R.id.daily_bonus_view_7);
        // All seven bonus views in display order: the six regular ones followed by the final one
        final class BonusViewListProvider extends Lambda<List<? extends DailyBonusView>> implements Function0<List<? extends DailyBonusView>> {
            BonusViewListProvider() {
                super(0);
            }

            @Override
            public final List<DailyBonusView> invoke() {
                List list = new ArrayList<>();
                list.addAll(getBonusViewList());
                list.add(getFinalBonusView());
                return CollectionsKt.toList((Iterable) list);
            }
        }
        this.bonusViewListInterface$delegate = LazyKt.lazy(new BonusViewListProvider());
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_daily_bonus, viewGroup, false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Observers are added before onViewReady, so the views already follow lifecycle events
        // when bonuses start to be shown.
        addLifecycleObservers();
        getPresenter().onViewReady();
    }

    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onViewDestroyed();
    }

    /**
     * Pairs models with views by position: model 0 goes to the first regular view and model 6 to
     * the final view. Each view renders its model before updateBonusToCollect may pick it. A list
     * longer than the views makes get(index) throw IndexOutOfBoundsException.
     */
    public void showDailyBonus(List<BonusViewModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "bonusViewModels");
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // The index goes negative only after int overflow, in which case throwIndexOverflow
            // throws.
            if (index >= 0) {
                BonusViewModel bonusViewModel = (BonusViewModel) next;
                (getBonusViewListInterface().get(index)).showBonus(bonusViewModel);
                updateBonusToCollect(getBonusViewListInterface().get(index), bonusViewModel);
                arrayList.add(kotlin.Unit.INSTANCE);
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    public void showBonusCollected() {
        // Does nothing when no ready bonus was shown. Otherwise the view runs
        // DismissAfterCollectAction, which closes the dialog 1500 ms later.
        DailyBonusView dailyBonusView = this.bonusViewToCollect;
        if (dailyBonusView != null) {
            dailyBonusView.showAsCollected(new DismissAfterCollectAction(this));
        }
    }

    public void showUnknownErrorAndClose() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
        // Dismissal is posted on the view 500 ms later. Without a view it is never scheduled, and
        // the dialog stays open after the toast.
        View view = getView();
        if (view != null) {
            view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    dismissSafely();
                }
            }, 500);
        }
    }

    /**
     * True only while the fragment is added to its host.
     */
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Registers each bonus view with the fragment's lifecycle, so ON_START and ON_STOP start and
     * cancel their pulse animations.
     */
    private final void addLifecycleObservers() {
        for (BonusView bonusView : getBonusViewList()) {
            getLifecycle().addObserver(bonusView);
        }
        getLifecycle().addObserver(getFinalBonusView());
    }

    /**
     * A non-ready model leaves bonusViewToCollect unchanged; a ready one replaces it and gets the
     * collect click action.
     */
    private final void updateBonusToCollect(DailyBonusView dailyBonusView, BonusViewModel bonusViewModel) {
        if (bonusViewModel.isReady()) {
            this.bonusViewToCollect = dailyBonusView;
            DailyBonusView bonusView = this.bonusViewToCollect;
            if (bonusView != null) {
                configureCollectAction(bonusView);
            }
        }
    }

    private final void configureCollectAction(final DailyBonusView dailyBonusView) {
        // Collects once: the click action removes itself after notifying the presenter
        final class CollectAction extends Lambda implements Function0 {
            CollectAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                collect();
                return kotlin.Unit.INSTANCE;
            }

            public final void collect() {
                // By the time this runs, the view has already played the button sound.
                getPresenter().onCollectButtonPressed();
                dailyBonusView.clearOnClickAction();
            }
        }
        dailyBonusView.setOnClickAction(new CollectAction());
    }

    /**
     * Skips dismissal when the fragment has no fragment manager or its state is already saved,
     * since dismissing after onSaveInstanceState throws IllegalStateException. In that case the
     * dialog stays open. Other classes here and the error runnable reach it through package
     * access.
     */
    final void dismissSafely() {
        if (getFragmentManager() != null && !isStateSaved()) {
            dismiss();
        }
    }
}
