/*
 * Shows a scrolling list that explains shop items and power-ups, and serves as the view for a shop
 * info presenter. onCreate builds the adapter and presenter once per fragment instance.
 * onViewCreated runs each time a view is made: it binds the recycler and toolbar, fills the list
 * with two headed groups, and then notifies the presenter. The presenter can answer through
 * showRightAnswer or showSkip, each of which hands the adapter one more entry after the fixed list
 * has been set.
 */
package com.drabenex.preguntados.ui.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.view.decorator.DividerItemDecoration;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.presentation.common.presenter.ShopInfoContract;
import com.drabenex.preguntados.shop.presentation.common.presenter.ShopInfoFactory;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.preguntados.ui.shop.recycler.ShopInfoAdapter;
import com.drabenex.preguntados.ui.shop.recycler.ShopInfoHeaderItem;
import com.drabenex.preguntados.ui.shop.recycler.ShopInfoViewItem;
import com.drabenex.preguntados.ui.shop.recycler.ShopInfoViewfactory;
import com.drabenex.preguntados.widgets.PreguntadosToolbar;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoFragment extends Fragment implements ShopInfoContract.View {

    private ShopInfoContract.Presenter presenter;
    private ShopInfoAdapter adapter;
    private RecyclerView recyclerView;
    private PreguntadosToolbar preguntadosToolbar;

    public static Fragment newInstance() {
        return new ShopInfoFragment();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across view recreation, because onCreate runs once per fragment while onViewCreated
        // can run several times.
        adapter = new ShopInfoAdapter(new ShopInfoViewfactory());
        presenter = ShopInfoFactory.createPresenter(this);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shop_info_fragment_layout, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to run first, since setupToolbar and setupRecyclerView use the recyclerView and
        // preguntadosToolbar fields it assigns.
        bindViews(view);
        setupToolbar();
        setupRecyclerView();
        // The fixed items are set before the presenter is notified, so entries the presenter adds
        // come after them.
        loadItems();
        presenter.onViewCreated();
    }
    private void setupToolbar(){
        // requireActivity throws if the fragment is not attached, and the cast requires the host
        // to be an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(preguntadosToolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar can return null, in which case up navigation and the toolbar title
        // are skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setHomeButtonEnabled(true);
            preguntadosToolbar.applyUpNavigation(getResources().getString(R.string.shop));
        }
    }
    private void bindViews(final View view) {
        recyclerView = view.findViewById(R.id.shop_info_recycler_view);
        preguntadosToolbar = view.findViewById(R.id.toolbar);
    }
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Marks the RecyclerView's own size as independent of its content, so item changes don't
        // trigger a relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null, false, true));
    }

    /**
     * Builds six entries in order: an items header, endless lives, coins, a power-ups header, then
     * two power-ups. Each call replaces the adapter's list through setItems.
     */
    public final void loadItems() {
        List<RecyclerViewItem> items = new ArrayList<>();
        items.add(new ShopInfoHeaderItem(getContext(), "ITEMS_HEADER"));
        items.add(createInfoItem(R.string.endless_lives, R.string.endless_lives_help, R.drawable.info_shop_live_inf));
        items.add(createInfoItem(R.string.coin_plural, R.string.coins_help, R.drawable.info_shop_coin));
        items.add(new ShopInfoHeaderItem(getContext(), "POWER_UPS_HEADER"));
        items.add(createInfoItem(R.string.trivia_powerup_01,R.string.trivia_powerup_01_txt, R.drawable.bomba_power_up));
        items.add(createInfoItem(R.string.trivia_powerup_03,R.string.trivia_powerup_03_txt, R.drawable.doble_chance_power_up));
        adapter.setItems(items);
    }

    @Override
    public void showRightAnswer() {
        adapter.addItem(createInfoItem(R.string.right_answer,R.string.right_answer_help, R.drawable.rightanswer_icon));
    }

    @Override
    public void showSkip() {
        adapter.addItem(createInfoItem(R.string.trivia_powerup_04,R.string.trivia_powerup_04_txt, R.drawable.pass_power_up));
    }

    /**
     * Wraps a name string, a help string and a drawable resource id in a ShopInfoItem, then in a
     * row item bound to the host activity.
     */
    public final ShopInfoViewItem createInfoItem(final int nameResId, final int helpResId, final int infoResId) {
        return new ShopInfoViewItem(getActivity(), new ShopInfoItem(nameResId, helpResId, infoResId));
    }

}
