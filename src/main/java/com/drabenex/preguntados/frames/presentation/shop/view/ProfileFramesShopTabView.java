/*
 * A FrameLayout acts as the view half of the frames-shop presenter contract. The presenter drives
 * it through show and hide calls, and user actions on list items go back to the presenter through
 * consumers. Each attach to a window builds a new presenter from the factory and calls
 * onViewReady; detach clears the active flag and calls onViewRelease. showFrameProducts turns the
 * frames into adapter items, and later equip, unequip and purchase updates change that adapter and
 * redraw it. Dialogs are shown through the fragment manager passed in at construction and found
 * again by tag.
 */
package com.drabenex.preguntados.frames.presentation.shop.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.view.decorator.DividerItemDecoration;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.avatar.domain.AppUser;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.presentation.shop.FramesShopTabContract;
import com.drabenex.preguntados.frames.presentation.shop.factory.FramesShopTabPresenterFactory;
import com.drabenex.preguntados.frames.presentation.shop.presenter.FramesShopTabPresenter;
import com.drabenex.preguntados.frames.presentation.shop.utils.ProfileFrameResourceProvider;
import com.drabenex.preguntados.frames.presentation.shop.view.confirmation.view.ProfileFrameConfirmationDialog;
import com.drabenex.preguntados.frames.presentation.shop.view.recycler.FramesShopProductAdapter;
import com.drabenex.preguntados.frames.presentation.shop.view.recycler.FramesShopProductViewFactory;
import com.drabenex.preguntados.frames.presentation.shop.view.recycler.ProfileFrameShopProductItem;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import com.annimon.stream.function.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ProfileFramesShopTabView extends FrameLayout implements FramesShopTabContract.View {
    public static final Companion Companion = new Companion();
    /**
     * Tag used to find a no-connection dialog that is already added, so repeated errors do not
     * stack copies.
     */
    public static final String NoConnectionDialogTag = "no_connection_dialog";
    /**
     * Tag under which the buy confirmation is shown; onProfileFramePurchased later looks it up to
     * dismiss the dialog.
     */
    private static final String ProfileFrameConfirmationTag = "profile_frame_confirmation";
    private static final String ErrorDialogTag = "ErrorDialogTag";
    private final ProfileFrameResourceProvider profileFrameResourceProvider;
    private final AppUser userProvider;
    private final View loadingView;
    private final FragmentManager fragmentManager;
    private final RecyclerView recyclerView;
    /**
     * Null until the first attach, and replaced by a fresh presenter on each later attach.
     */
    private FramesShopTabContract.Presenter presenter;
    /**
     * Created only in showFrameProducts. The equip, unequip and purchase methods use it, so they
     * depend on the list having been shown first.
     */
    private FramesShopProductAdapter adapter;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; reported through isActive.
     */
    private boolean active;

    public ProfileFramesShopTabView(Context context, FragmentManager fragmentManager) {
        super(context);
        this.userProvider = new AppUser();
        this.profileFrameResourceProvider = new ProfileFrameResourceProvider();
        this.fragmentManager = fragmentManager;
        // Inflating with this view as root attaches the layout's children to the FrameLayout and
        // returns this layout, so the lookups below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_frames_shop_tab, this);
        View recyclerViewView = view.findViewById(R.id.recycler_view);
        this.recyclerView = (RecyclerView) recyclerViewView;
        // Must run after recyclerView is assigned, because setup uses that field.
        setupRecyclerView();
        View loadingViewView = view.findViewById(R.id.loading);
        this.loadingView = loadingViewView;
    }

    private final void setupRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), null, false, true));
        // Declares that item changes do not alter the RecyclerView's own size, so adapter updates
        // need not remeasure it.
        this.recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.active = true;
        // Created here instead of in the constructor, so each attach gets a presenter bound to
        // this view. onViewReady is called only after the presenter field is set and active is
        // true.
        FramesShopTabPresenter shopTabPresenter = FramesShopTabPresenterFactory.provide(this);
        this.presenter = shopTabPresenter;
        this.presenter.onViewReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.active = false;
        this.presenter.onViewRelease();
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public void showFrameProducts(List<ProfileFrame> list) {
        // Each frame becomes one item, in list order. A new adapter replaces any previous one.
        List<RecyclerViewItem> arrayList = new ArrayList<>(list.size());
        for (ProfileFrame profileFrame : list) {
            arrayList.add(createProductItem(profileFrame));
        }
        this.adapter = new FramesShopProductAdapter(arrayList, new FramesShopProductViewFactory());
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void showConnectivityError() {
        showNoConnectionDialog();
    }

    private final void showNoConnectionDialog() {
        // Reuses a dialog already registered under the tag and adds it only if it is not yet
        // added, so at most one copy is attached. commitAllowingStateLoss lets the add go through
        // even after the host state has been saved.
        AcceptDialogFragment acceptDialogFragment = (AcceptDialogFragment) this.fragmentManager.findFragmentByTag(NoConnectionDialogTag);
        if (acceptDialogFragment == null) {
            acceptDialogFragment = createNoConnectionDialog();
        }
        if (!acceptDialogFragment.isAdded()) {
            this.fragmentManager.beginTransaction().add(acceptDialogFragment, NoConnectionDialogTag).commitAllowingStateLoss();
        }
    }

    private final AcceptDialogFragment createNoConnectionDialog() {
        return AcceptDialogFragment.newFragment(getContext().getString(R.string.no_internet_connection), getContext().getString(R.string.ok));
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        // Shows the blocking loading dialog managed by FragmentUtils, as opposed to the inline
        // list spinner toggled by showListLoading and hideListLoading.
        FragmentUtils.showLoadingDialog(this.fragmentManager, true);
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this.fragmentManager, false);
    }

    @Override
    public void showListLoading() {
        this.loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void hideListLoading() {
        this.loadingView.setVisibility(GONE);
    }

    @Override
    public void showBuyError() {
        String title = getContext().getString(R.string.frame_purchase_error_title);
        String message = getContext().getString(R.string.frame_purchase_error);
        String buttonText = getContext().getString(R.string.frame_purchase_error_button);
        showErrorDialog(title, message, buttonText);
    }

    @Override
    public void showNotEnoughCoinsError() {
        String title = getContext().getString(R.string.frame_coins_error_title);
        String message = getContext().getString(R.string.frame_coins_error);
        String buttonText = getContext().getString(R.string.ok);
        showErrorDialog(title, message, buttonText);
    }

    @Override
    public void showProfileFrameAlreadyPurchasedError() {
        String title = getContext().getString(R.string.frame_repurchased_error_title);
        String message = getContext().getString(R.string.frame_repurchased_error);
        String buttonText = getContext().getString(R.string.ok);
        showErrorDialog(title, message, buttonText);
    }

    @Override
    public void showProfileFrameNotPurchasedError() {
        // Uses the same title and message as showBuyError, but with an OK button label.
        String title = getContext().getString(R.string.frame_purchase_error_title);
        String message = getContext().getString(R.string.frame_purchase_error);
        String buttonText = getContext().getString(R.string.ok);
        showErrorDialog(title, message, buttonText);
    }

    @Override
    public void showBuyConfirmation(ProfileFrame profileFrame) {
        // The dialog is built from the frame id only. The frame it passes back on confirm goes to
        // presenter.onBuyConfirmed, reading the presenter field at the time of the tap.
        ProfileFrameConfirmationDialog profileFrameConfirmationDialog = ProfileFrameConfirmationDialog.getInstance(profileFrame.getId());
        profileFrameConfirmationDialog.setProfileFrameBuyConsumer(new Consumer<ProfileFrame>() {
            @Override
            public final void accept(ProfileFrame frame) {
                presenter.onBuyConfirmed(frame);
            }
        });
        profileFrameConfirmationDialog.show(this.fragmentManager, ProfileFrameConfirmationTag);
    }

    @Override
    public void equipProfileFrame(ProfileFrame profileFrame) {
        this.adapter.equipProfileFrame(profileFrame);
        // notifyDataSetChanged redraws every row, because the adapter change is not reported per
        // item.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void unequipProfileFrame() {
        this.adapter.unequipProfileFrame();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onProfileFramePurchased(ProfileFrame profileFrame) {
        // Dismisses the confirmation dialog if it is still registered under its tag. It then
        // clears the equipped mark before recording the purchase, and one notifyDataSetChanged
        // redraws both changes.
        Fragment confirmationFragment = this.fragmentManager.findFragmentByTag(ProfileFrameConfirmationTag);
        if (confirmationFragment != null) {
            ((DialogFragment) confirmationFragment).dismiss();
        }
        this.adapter.unequipProfileFrame();
        this.adapter.purchaseProfileFrame(profileFrame);
        this.adapter.notifyDataSetChanged();
    }

    private final ProfileFrameShopProductItem createProductItem(ProfileFrame profileFrame) {
        // Each item gets three consumers, for equip, unequip and buy, and each forwards the tapped
        // frame to the matching presenter method. They read the presenter field when invoked, so
        // they reach the presenter of the current attach.
        return new ProfileFrameShopProductItem(profileFrame, this.userProvider, this.profileFrameResourceProvider, new Consumer<ProfileFrame>() {
            @Override
            public final void accept(ProfileFrame frame) {
                presenter.onEquipFrame(frame);
            }
        }, new Consumer<ProfileFrame>() {
            @Override
            public final void accept(ProfileFrame frame) {
                presenter.onUnequipFrame(frame);
            }
        }, new Consumer<ProfileFrame>() {
            @Override
            public final void accept(ProfileFrame frame) {
                presenter.onBuyFrame(frame);
            }
        });
    }

    private final void showErrorDialog(String title, String message, String accept) {
        // Each call shows a new AcceptDialogFragment under the shared ErrorDialogTag, without
        // first looking up an existing dialog.
        AcceptDialogFragment.newFragment(title, message, accept, null).show(this.fragmentManager, ErrorDialogTag);
    }

    /**
     * The private constructor leaves the static Companion field as the only instance, and the
     * class has no members.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
