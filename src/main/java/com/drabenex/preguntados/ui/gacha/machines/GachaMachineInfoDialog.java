/*
 * Shows a machine's price, name, remaining card counts by rarity and an auto-scrolling pager of
 * its most valuable cards. newInstance packs the machine and its mapper into the arguments, and
 * onCreateView unpacks them. onViewCreated then finds the views, wires the close button and fills
 * everything in through afterViews. Each pager page is a GachaMachineInfoCardsFragment built from
 * a slice of pageCount cards of the list.
 */
package com.drabenex.preguntados.ui.gacha.machines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardRarity;
import com.drabenex.preguntados.gacha.datasource.GachaMachineCardRarityDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.model.machine.MachineMapper;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.widgets.legacy.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class GachaMachineInfoDialog extends PreguntadosBaseDialogFragment {

    /**
     * Cards per pager page, and also the divisor for the page count.
     */
    static int pageCount = 3;
    /**
     * The same value is passed to both startAutoScroll and setInterval.
     */
    private static int autoScrollInterval = 2500;
    protected PreguntadosDataSource dataSource;
    protected GachaMachineDTO gachaMachine;
    protected MachineMapper machineMapper;
    private TextView gemText;
    private TextView titleText;
    private TextView goldAmountText;
    private TextView aquaAmountText;
    private TextView commonAmountText;
    private AutoScrollViewPager viewPager;
    private RelativeLayout gemCounter;
    private RelativeLayout goldCounter;
    private RelativeLayout aquaCounter;
    private RelativeLayout commonCounter;

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.gachaMachine = (GachaMachineDTO) arguments.getSerializable("gacha_machine_key");
            this.machineMapper = (MachineMapper) arguments.getSerializable("gacha_machine_mapper");
        }
    }

    private PagerAdapter createPagerAdapter() {
        // Uses the child fragment manager, so the page fragments belong to this dialog.
        return new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // pageCount cards a page, the last page holding the rest: 7 cards give 3 pages.
                int cards = gachaMachine.getMostValuableCards().size();
                return (cards + pageCount - 1) / pageCount;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                List<GachaCardDTO> cards = gachaMachine.getMostValuableCards();
                // Example: with 7 cards, page 2 starts at 6 and ends at min(9, 7) = 7, so it holds
                // one card.
                int from = position * pageCount;
                // The slice is copied into a new ArrayList because getNewFragment takes that type
                // and stores it as a Serializable.
                return GachaMachineInfoCardsFragment.getNewFragment(new ArrayList<>(cards.subList(from, Math.min(from + pageCount, cards.size()))));
            }
        };
    }

    /**
     * Sums the remaining amounts for each rarity, with BLACK folded into the common count; any
     * other rarity is left out. Example: GOLD 2, COMMON 5 and BLACK 1 show gold 2, aqua 0 and
     * common 6.
     */
    private void updateRarityCounts() {
        int gold = 0;
        int aqua = 0;
        int common = 0;
        for (GachaMachineCardRarityDTO rarity : gachaMachine.getRemainingCardsByRarity()) {
            if (rarity.getRarity() == GachaCardRarity.GOLD) gold += rarity.getAmount();
            else if (rarity.getRarity() == GachaCardRarity.AQUA) aqua += rarity.getAmount();
            else if (rarity.getRarity() == GachaCardRarity.COMMON || rarity.getRarity() == GachaCardRarity.BLACK) common += rarity.getAmount();
        }
        goldAmountText.setText(String.valueOf(gold));
        aquaAmountText.setText(String.valueOf(aqua));
        commonAmountText.setText(String.valueOf(common));
        // Content descriptions give screen readers the rarity name together with its count.
        goldCounter.setContentDescription(getResources().getString(R.string.rarity_gold) + " " + String.valueOf(gold));
        aquaCounter.setContentDescription(getResources().getString(R.string.rarity_aqua) + " " + String.valueOf(aqua));
        commonCounter.setContentDescription(getResources().getString(R.string.rarity_common) + " " + String.valueOf(common));
    }

    public static GachaMachineInfoDialog newInstance(GachaMachineDTO gachaMachine, MachineMapper machineMapper) {
        GachaMachineInfoDialog fragment = new GachaMachineInfoDialog();
        Bundle args = new Bundle();
        args.putSerializable("gacha_machine_key", gachaMachine);
        args.putSerializable("gacha_machine_mapper", machineMapper);
        fragment.setArguments(args);
        return fragment;
    }

    protected void afterViews() {
        // Requires loadArguments to have set gachaMachine and machineMapper.
        gemText.setText(String.valueOf(gachaMachine.getPrice()));
        titleText.setText(getContext().getString(machineMapper.getNameResource()));
        // The plural form is chosen by the price and formatted with it.
        gemCounter.setContentDescription(this.getResources().getQuantityString(R.plurals.x_gem, gachaMachine.getPrice(), gachaMachine.getPrice()));
        updateRarityCounts();
        viewPager.setAdapter(createPagerAdapter());
        viewPager.startAutoScroll(autoScrollInterval);
        viewPager.setInterval(autoScrollInterval);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gacha_machine_info, container, false);
        // Arguments are read here so they are in place before onViewCreated calls afterViews.
        loadArguments();
        dataSource = PreguntadosDataSourceFactory.provideDataSource();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gemText = view.findViewById(R.id.machine_info_gem_text);
        titleText = view.findViewById(R.id.gacha_machine_info_title);
        goldAmountText = view.findViewById(R.id.gacha_machine_info_cards_gold_amount);
        aquaAmountText = view.findViewById(R.id.gacha_machine_info_cards_aqua_amount);
        commonAmountText = view.findViewById(R.id.gacha_machine_info_cards_common_amount);
        viewPager = view.findViewById(R.id.gacha_machine_info_viewpager);
        gemCounter = view.findViewById(R.id.gacha_machine_info_gem_counter);
        goldCounter = view.findViewById(R.id.gacha_machine_info_cards_gold);
        aquaCounter = view.findViewById(R.id.gacha_machine_info_cards_aqua);
        commonCounter = view.findViewById(R.id.gacha_machine_info_cards_common);
        // The close button only dismisses the dialog.
        view.findViewById(R.id.gacha_machine_info_close_button).setOnClickListener(v -> dismiss());
        afterViews();
    }
}
