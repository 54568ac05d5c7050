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

import f.a0.i_2;
import f.e0.c.a_2;
import f.e0.d.m;
import f.e0.d.n;
import f.e0.d.r;
import f.e0.d.x;
import f.f_2;
import f.h_2;
import f.i0.g_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Dialog with seven daily bonus cards, driven by the presenter. Only a card whose model is ready
 * gets a click action, and collecting it dismisses the dialog after a delay.
 */
public final class DailyBonusDialogFragment extends PreguntadosBaseDialogFragment implements DailyBonusContract.View {
    static final /* synthetic */ g_2[] $$delegatedProperties = {x.a(new r(x.a(DailyBonusDialogFragment.class), "dailyBonus", "getDailyBonus()Lcom/drabenex/preguntados/daily/bonus/v1/core/domain/DailyBonus;")), x.a(new r(x.a(DailyBonusDialogFragment.class), "presenter", "getPresenter()Lcom/drabenex/preguntados/daily/bonus/v1/presentation/presenter/DailyBonusPresenter;")), x.a(new r(x.a(DailyBonusDialogFragment.class), "bonusViewList", "getBonusViewList()Ljava/util/List;")), x.a(new r(x.a(DailyBonusDialogFragment.class), "finalBonusView", "getFinalBonusView()Lcom/drabenex/preguntados/daily/bonus/v1/presentation/view/FinalBonusView;")), x.a(new r(x.a(DailyBonusDialogFragment.class), "bonusViewListInterface", "getBonusViewListInterface()Ljava/util/List;"))};
    public static final Companion Companion = new Companion(null);
    private final f_2 bonusViewList$delegate;
    private final f_2 bonusViewListInterface$delegate;
    private DailyBonusView bonusViewToCollect;
    private final f_2 dailyBonus$delegate = UIBindingsKt.argument(this, "DAILY_BONUS_ARG");
    private final f_2 finalBonusView$delegate;
    private final f_2 presenter$delegate;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(f.e0.d.g_2 marker) {
            this();
        }

        /**
         * The bonus goes in as a serializable argument under "DAILY_BONUS_ARG", so it is restored
         * when the fragment is re-created.
         */
        public final DailyBonusDialogFragment newInstance(DailyBonus dailyBonus) {
            m.b(dailyBonus, "dailyBonus");
            DailyBonusDialogFragment dailyBonusDialogFragment = new DailyBonusDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("DAILY_BONUS_ARG", dailyBonus);
            dailyBonusDialogFragment.setArguments(bundle);
            return dailyBonusDialogFragment;
        }
    }

    private final DailyBonus getDailyBonus() {
        f_2 delegate = this.dailyBonus$delegate;
        g_2 property = $$delegatedProperties[0];
        return (DailyBonus) delegate.getValue();
    }

    private final DailyBonusPresenter getPresenter() {
        f_2 delegate = this.presenter$delegate;
        g_2 property = $$delegatedProperties[1];
        return (DailyBonusPresenter) delegate.getValue();
    }

    private final List<BonusView> getBonusViewList() {
        f_2 delegate = this.bonusViewList$delegate;
        g_2 property = $$delegatedProperties[2];
        return (List) delegate.getValue();
    }

    private final FinalBonusView getFinalBonusView() {
        f_2 delegate = this.finalBonusView$delegate;
        g_2 property = $$delegatedProperties[3];
        return (FinalBonusView) delegate.getValue();
    }

    private final List<DailyBonusView> getBonusViewListInterface() {
        f_2 delegate = this.bonusViewListInterface$delegate;
        g_2 property = $$delegatedProperties[4];
        return (List) delegate.getValue();
    }

    public static final DailyBonusDialogFragment newInstance(DailyBonus dailyBonus) {
        return Companion.newInstance(dailyBonus);
    }

    public DailyBonusDialogFragment() {
        final class PresenterProvider extends n<DailyBonusPresenter> implements a_2<DailyBonusPresenter> {
            PresenterProvider() {
                super(0);
            }

            @Override
            public final DailyBonusPresenter invoke() {
                return DailyBonusPresentationFactory.INSTANCE.dailyBonusPresenter(getDailyBonus(), DailyBonusDialogFragment.this);
            }
        }
        // The provider reads the fragment arguments, so it must not run before newInstance has set
        // them.
        this.presenter$delegate = h_2.a(new PresenterProvider());
        // Views 1 to 6 are the regular cards. View 7 is the final card and is bound on its own.
        this.bonusViewList$delegate = UIBindingsKt.bind(this, R.id.daily_bonus_view_1, R.id.daily_bonus_view_2, R.id.daily_bonus_view_3, R.id.daily_bonus_view_4, R.id.daily_bonus_view_5, R.id.daily_bonus_view_6);
        this.finalBonusView$delegate = UIBindingsKt.bind(this, R.id.daily_bonus_view_7);
        // All seven bonus views in display order: the six regular ones followed by the final one
        final class BonusViewListProvider extends n<List<? extends DailyBonusView>> implements a_2<List<? extends DailyBonusView>> {
            BonusViewListProvider() {
                super(0);
            }

            @Override
            public final List<DailyBonusView> invoke() {
                List list = new ArrayList<>();
                list.addAll(getBonusViewList());
                list.add(getFinalBonusView());
                return i_2.h((Iterable) list);
            }
        }
        this.bonusViewListInterface$delegate = h_2.a(new BonusViewListProvider());
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        m.b(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_daily_bonus, viewGroup, false);
    }

    /**
     * Cards are registered as lifecycle observers before the presenter fills them, so their pulse
     * follows the fragment's start and stop.
     */
    public void onViewCreated(View view, Bundle bundle) {
        m.b(view, "view");
        super.onViewCreated(view, bundle);
        addLifecycleObservers();
        getPresenter().onViewReady();
    }

    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onViewDestroyed();
    }

    /**
     * Entries map to cards by position, so the list must not hold more than seven entries. If
     * several entries are ready, the last ready one becomes the card to collect.
     */
    public void showDailyBonus(List<BonusViewModel> list) {
        m.b(list, "bonusViewModels");
        Collection arrayList = new ArrayList(i_2.a(list, 10));
        Iterator it = list.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if (i >= 0) {
                BonusViewModel bonusViewModel = (BonusViewModel) next;
                ((DailyBonusView) getBonusViewListInterface().get(i)).showBonus(bonusViewModel);
                updateBonusToCollect((DailyBonusView) getBonusViewListInterface().get(i), bonusViewModel);
                arrayList.add(f.x.a);
                i = i2;
            } else {
                i_2.c();
                throw null;
            }
        }
    }

    /**
     * Does nothing if no card was ready. The dismiss is scheduled only after the card has switched
     * to collected.
     */
    public void showBonusCollected() {
        DailyBonusView dailyBonusView = this.bonusViewToCollect;
        if (dailyBonusView != null) {
            dailyBonusView.showAsCollected(new DismissAfterCollectAction(this));
        }
    }

    /**
     * Shows a long toast (duration 1), then dismisses after 500 ms. If the view is already gone,
     * the dismiss is skipped.
     */
    public void showUnknownErrorAndClose() {
        Toast.makeText(getContext(), R.string.unknown_error, 1).show();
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
     * Active only while the fragment is added to its host.
     */
    public boolean isActive() {
        return isAdded();
    }

    private final void addLifecycleObservers() {
        for (BonusView bonusView : getBonusViewList()) {
            getLifecycle().addObserver(bonusView);
        }
        getLifecycle().addObserver(getFinalBonusView());
    }

    /**
     * Only a ready model replaces the card to collect; other models leave it unchanged.
     */
    private final void updateBonusToCollect(DailyBonusView dailyBonusView, BonusViewModel bonusViewModel) {
        if (bonusViewModel.isReady()) {
            this.bonusViewToCollect = dailyBonusView;
            DailyBonusView dailyBonusView2 = this.bonusViewToCollect;
            if (dailyBonusView2 != null) {
                configureCollectAction(dailyBonusView2);
            }
        }
    }

    private final void configureCollectAction(final DailyBonusView dailyBonusView) {
        // Collects once: the click action removes itself after notifying the presenter
        final class CollectAction extends n implements a_2 {
            CollectAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                collect();
                return f.x.a;
            }

            public final void collect() {
                getPresenter().onCollectButtonPressed();
                dailyBonusView.clearOnClickAction();
            }
        }
        dailyBonusView.setOnClickAction(new CollectAction());
    }

    /**
     * dismiss() throws once state has been saved, so both delayed paths go through this check. A
     * dismiss that fails the check is dropped, not deferred.
     */
    final void dismissSafely() {
        if (getFragmentManager() != null && !isStateSaved()) {
            dismiss();
        }
    }
}
