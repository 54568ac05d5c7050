/*
 * Builds one fragment for each machine DTO and keeps them in list order as the pager's pages.
 * Fragments report changes through onUpdate; the next data-set change detaches and re-attaches
 * each marked fragment. setMachinesDto replaces the whole list, and setPrimaryItem runs on page
 * changes and enables only the fragment at the shown position.
 */
package com.drabenex.preguntados.ui.gacha.machines;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.ui.gacha.machines.normal.GachaNormalMachineFragment;
import com.drabenex.preguntados.ui.gacha.machines.temporal.GachaTemporalMachineFragment;
import com.drabenex.preguntados.ui.gacha.machines.vip.GachaVipMachineFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The machine room's pages (the older gacha build's machines): one machine fragment a machine, by its type (a
 * temporary machine, the VIP machine, else a normal one), each reporting to the room. A machine whose work changed it
 * is redrawn at the next data change; only the page shown is enabled.
 */
public class GachaMachineRoomPagerAdapter extends FragmentStatePagerAdapter implements GachaMachineFragment.OnUpdateListener {

    private final FragmentManager fragmentManager;
    private final GachaMachineFragment.Callbacks machineCallbacks;
    private final long requestTime;
    /**
     * Page order follows the order of the machines list; position i is the fragment for
     * machines[i].
     */
    private final List<GachaMachineFragment> fragments = new ArrayList<>();
    /**
     * A set, so repeated updates from one fragment before a redraw cause a single redraw.
     */
    private final Set<GachaMachineFragment> toRedraw = new HashSet<>();
    /**
     * Swapped by setMachinesDto and read again only by createFragments.
     */
    private List<GachaMachineDTO> machines;

    public GachaMachineRoomPagerAdapter(List<GachaMachineDTO> machines, FragmentManager fragmentManager,
                                        GachaMachineFragment.Callbacks machineCallbacks, long requestTime) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.machines = machines;
        this.machineCallbacks = machineCallbacks;
        this.requestTime = requestTime;
        // Fragments must exist before the pager first asks for getCount or getItem.
        createFragments();
    }

    public void setMachinesDto(List<GachaMachineDTO> machines) {
        this.machines = machines;
        // Every machine gets a new fragment, even one that is unchanged.
        createFragments();
        // The old fragments are no longer in the list, so getItemPosition returns POSITION_NONE
        // for them and the pager drops them all.
        notifyDataSetChanged();
    }

    private void createFragments() {
        fragments.clear();
        // Clears pending redraws so marks on fragments from the old list are dropped.
        toRedraw.clear();
        for (GachaMachineDTO machine : machines) {
            GachaMachineFragment fragment;
            // The type check comes first. A TEMPORARY machine named machine_vip therefore gets the
            // temporal fragment, not the VIP one.
            if ("TEMPORARY".equals(machine.getType())) {
                // requestTime was fixed in the constructor, so temporal fragments built later by
                // setMachinesDto still get that same time.
                fragment = GachaTemporalMachineFragment.getNewFragment(machine, requestTime);
            } else if ("machine_vip".equals(machine.getName())) {
                fragment = GachaVipMachineFragment.newInstance(machine);
            } else {
                fragment = GachaNormalMachineFragment.getNewFragment(machine);
            }
            fragment.setCallbacks(machineCallbacks);
            fragment.setOnUpdateListener(this);
            fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Uses contains, so it checks identity unless the fragments override equals.
        if (!fragments.contains(object)) {
            return POSITION_NONE;
        }
        // remove both tests and clears the mark, so one onUpdate gives exactly one detach and
        // re-attach. Re-attaching the same fragment rebuilds its view in place while its page
        // keeps its position.
        if (toRedraw.remove(object)) {
            GachaMachineFragment fragment = (GachaMachineFragment) object;
            fragmentManager.beginTransaction().detach(fragment).attach(fragment).commit();
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public void onUpdate(GachaMachineFragment fragment) {
        // Only marks the fragment; nothing redraws until notifyDataSetChanged makes the pager call
        // getItemPosition.
        toRedraw.add(fragment);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        for (int i = 0; i < fragments.size(); i++) {
            GachaMachineFragment fragment = fragments.get(i);
            // Fragments whose view is not yet created are skipped. They are not enabled or
            // disabled until a later call finds their view.
            if (fragment.getView() != null) {
                if (i == position) {
                    fragment.enable();
                    ViewCompat.setImportantForAccessibility(fragment.getView(), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                } else {
                    fragment.disable();
                    // Hides off-screen pages and their children from accessibility services so
                    // only the shown machine is announced.
                    ViewCompat.setImportantForAccessibility(fragment.getView(), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                }
            }
        }
    }
}
