/*
 * Shows a dialog about one gacha machine: its gem price, its name, how many cards of each rarity
 * remain, and a pager that auto-scrolls through its most valuable cards, up to three per page.
 * newInstance packs the machine DTO and mapper into the argument bundle, onCreateView inflates the
 * layout and reads them back, and onViewCreated binds every view and then calls afterViews to fill
 * them. afterViews and updateRarityAmounts use both the bound views and the DTO, so they can only
 * run after both steps.
 */
package com.drabenex.preguntados.gacha.machines;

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
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardRarity;
import com.drabenex.preguntados.gacha.datasource.GachaMachineCardRarityDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.machines.mapper.MachineMapper;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.widgets.legacy.viewpager.AutoScrollViewPager;

import java.util.ArrayList;

public class GachaMachineInfoDialog extends PreguntadosBaseDialogFragment {

    /**
     * Bundle keys shared by newInstance and loadArguments; both sides must use the same key for a
     * value to come back out.
     */
    private static final String GACHA_MACHINE_KEY = "gacha_machine_key";
    private static final String GACHA_MACHINE_MAPPER_KEY = "gacha_machine_mapper";

    protected PreguntadosDataSource mPreguntadosDataSource;
    protected GachaMachineDTO mGachaMachineDTO;
    protected MachineMapper mMachineMapper;
    /**
     * Page size read by both pager methods; with 7 cards it gives pages of 3, 3 and 1.
     */
    private static int MAX_CARDS_PER_PAGE = 3;
    /**
     * Milliseconds between automatic page flips, passed to both startAutoScroll and setInterval.
     */
    private static int VIEW_PAGER_INTERVAL_DURATION = 2500;
    private AutoScrollViewPager viewPager;
    private TextView gemText;
    private RelativeLayout infoGemLayout;
    private RelativeLayout infoCardsGoldLayout;
    private RelativeLayout infoCardsAquaLayout;
    private RelativeLayout infoCardsCommonLayout;

    public static int getMaxCardsPerPage() {
        return MAX_CARDS_PER_PAGE;
    }

    private TextView infoTitle;
    private TextView goldAmount;
    private TextView aquaAmount;
    private TextView commonAmount;

    /**
     * Both fields stay null when the fragment has no arguments; afterViews dereferences them, so
     * the dialog relies on being built through newInstance.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mGachaMachineDTO = (GachaMachineDTO) arguments.getSerializable(GACHA_MACHINE_KEY);
            mMachineMapper = (MachineMapper) arguments.getSerializable(GACHA_MACHINE_MAPPER_KEY);
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * The inputs go into the argument bundle rather than fields, so loadArguments can read them
     * again when Android recreates the fragment.
     */
    public static GachaMachineInfoDialog newInstance(GachaMachineDTO machine, MachineMapper machineMapper) {
        GachaMachineInfoDialog dialog = new GachaMachineInfoDialog();
        Bundle arg = new Bundle();
        arg.putSerializable(GACHA_MACHINE_KEY, machine);
        arg.putSerializable(GACHA_MACHINE_MAPPER_KEY, machineMapper);
        dialog.setArguments(arg);
        return dialog;
    }

    public void afterViews() {
        gemText.setText(String.valueOf(mGachaMachineDTO.getPrice()));
        infoTitle.setText(getContext().getString(mMachineMapper.getNameResource()));
        // The price is passed twice: once to pick the plural form (1 picks the singular) and once
        // as the number formatted into the text.
        infoGemLayout.setContentDescription(getResources().getQuantityString(R.plurals.x_gem, mGachaMachineDTO.getPrice(), mGachaMachineDTO.getPrice()));

        updateRarityAmounts();

        viewPager.setAdapter(createPagerAdapter());
        viewPager.startAutoScroll(VIEW_PAGER_INTERVAL_DURATION);
        viewPager.setInterval(VIEW_PAGER_INTERVAL_DURATION);
    }

    /**
     * Each page is a new child fragment holding a slice of the machine's most valuable cards. The
     * card count is read once when the adapter is built, so the page count does not follow later
     * changes to that list.
     */
    @NonNull
    public final PagerAdapter createPagerAdapter() {
        return new FragmentPagerAdapter(getChildFragmentManager()) {


            // Reset at the start of every getItem call, so it only serves as the cursor inside one
            // call.
            int index = 0;
            int cardsAmount;


            {
                cardsAmount = mGachaMachineDTO.getMostValuableCards().size();
            }


            @Override
            public int getCount() {
                // Ceiling division: 7 cards give 7 / 3 = 2 with a remainder, so 3 pages; 6 cards
                // give exactly 2; 0 cards give no pages.
                return cardsAmount % getMaxCardsPerPage() == 0 ? cardsAmount / getMaxCardsPerPage() : (cardsAmount / getMaxCardsPerPage()) + 1;
            }

            @Override
            public Fragment getItem(int position) {
                ArrayList<GachaCardDTO> cards = new ArrayList<>();
                // Page p starts at card p * 3; the loop stops at the page size or at the end of
                // the list, so for 7 cards page 2 holds only card 6.
                index = position * getMaxCardsPerPage();

                for (int i = 0; index < cardsAmount && i < getMaxCardsPerPage(); ++i) {
                    cards.add(mGachaMachineDTO.getMostValuableCards().get(index));
                    index++;
                }

                return GachaMachineInfoCardsFragment.getNewFragment(cards);
            }

        };
    }

    /**
     * Adds up the remaining amounts per rarity, with any rarity other than gold, aqua, common or
     * black left out. It then writes each total into its text view and into a content description
     * made of the rarity label, a space and the number.
     */
    public final void updateRarityAmounts() {
        int aquaAmount = 0;
        int goldAmount = 0;
        int commonAmount = 0;
        for (GachaMachineCardRarityDTO cardRarity : mGachaMachineDTO.getRemainingCardsByRarity()) {

            if (cardRarity.getRarity()== GachaCardRarity.GOLD) {
                goldAmount += cardRarity.getAmount();
            } else if (cardRarity.getRarity() == GachaCardRarity.AQUA) {
                aquaAmount += cardRarity.getAmount();
            } else if ((cardRarity.getRarity() == GachaCardRarity.COMMON) || (cardRarity.getRarity() == GachaCardRarity.BLACK)) {
                commonAmount += cardRarity.getAmount();
            }

        }
        // The this. prefix is needed because the local counters hide the TextView fields of the
        // same name.
        this.goldAmount.setText(String.valueOf(goldAmount));
        this.aquaAmount.setText(String.valueOf(aquaAmount));
        this.commonAmount.setText(String.valueOf(commonAmount));

        infoCardsGoldLayout.setContentDescription(getResources().getString(R.string.rarity_gold) + " " + goldAmount);
        infoCardsAquaLayout.setContentDescription(getResources().getString(R.string.rarity_aqua) + " " + aquaAmount);
        infoCardsCommonLayout.setContentDescription(getResources().getString(R.string.rarity_common) + " " + commonAmount);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gacha_machine_info, container, false);
        // Runs here, before onViewCreated calls afterViews, so the DTO and mapper are set by the
        // time the views are filled.
        loadArguments();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gemText = (TextView) view.findViewById(R.id.machine_info_gem_text);
        infoTitle = (TextView) view.findViewById(R.id.gacha_machine_info_title);
        goldAmount = (TextView) view.findViewById(R.id.gacha_machine_info_cards_gold_amount);
        aquaAmount = (TextView) view.findViewById(R.id.gacha_machine_info_cards_aqua_amount);
        commonAmount = (TextView) view.findViewById(R.id.gacha_machine_info_cards_common_amount);
        viewPager = (AutoScrollViewPager) view.findViewById(R.id.gacha_machine_info_viewpager);
        infoGemLayout =  (RelativeLayout) view.findViewById(R.id.gacha_machine_info_gem_counter);
        infoCardsGoldLayout = view.findViewById(R.id.gacha_machine_info_cards_gold);
        infoCardsAquaLayout = view.findViewById(R.id.gacha_machine_info_cards_aqua);
        infoCardsCommonLayout = view.findViewById(R.id.gacha_machine_info_cards_common);
        view.findViewById(R.id.gacha_machine_info_close_button).setOnClickListener(this::onCloseClicked);
        // Called only after every view reference above is bound, since it writes into all of them.
        afterViews();
    }
}
