/*
 * Gives a ViewPager one fragment per machine DTO, choosing a temporary, VIP or normal machine
 * fragment, and keeps a dirty flag per position so pages are refreshed only when needed. Fragments
 * report changes through onUpdate, which marks their slot REDRAW; setMachinesDto swaps the list,
 * marks every slot DTO_CHANGED, rebuilds the fragments and notifies the pager. The pager then
 * calls getItemPosition for each live fragment, which pushes the new DTO into it if flagged,
 * redraws it and clears the flag. setPrimaryItem enables only the current page and hides the
 * others from accessibility.
 */
package com.drabenex.preguntados.gacha.machines;

import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.machines.normal.GachaNormalMachineFragment;
import com.drabenex.preguntados.gacha.machines.temporal.GachaTemporalMachineFragment;
import com.drabenex.preguntados.gacha.machines.vip.GachaVipMachineFragment;

import java.util.ArrayList;
import java.util.List;

public class GachaMachineRoomPagerAdapter extends FragmentStatePagerAdapter implements GachaMachineFragment.OnUpdateListener {

    /**
     * REDRAW means the view needs refreshing; DTO_CHANGED also means the fragment needs the new
     * DTO; NONE means it is up to date.
     */
    public enum DirtyFlag{
        REDRAW,
        DTO_CHANGED,
        NONE;

        public static DirtyFlag[] allFlags(){
            return new DirtyFlag[]{ REDRAW, DTO_CHANGED, NONE};
        }
    }

    private List<GachaMachineDTO> mMachinesDto;
    private List<GachaMachineFragment> mMachineFragments = new ArrayList<GachaMachineFragment>();
    private FragmentManager mFragmentManager;
    private GachaMachineFragment.Callbacks mFragmentCallbacks;
    /**
     * Indexed like mMachinesDto but may be shorter; a slot past its end counts as NONE.
     */
    private List<DirtyFlag> mDirtyFlags;
    /**
     * Handed only to temporary machine fragments when they are built.
     */
    private long                mRequestTime;

    public GachaMachineRoomPagerAdapter(List<GachaMachineDTO> machinesDto,
                                        FragmentManager fragmentManager,GachaMachineFragment.Callbacks fragmentCallbacks, long requestTime) {
        super(fragmentManager);
        this.mFragmentManager = fragmentManager;
        this.mMachinesDto = machinesDto;
        this.mFragmentCallbacks = fragmentCallbacks;

        mDirtyFlags = new ArrayList<>();

        mRequestTime = requestTime;

        rebuildFragments();
    }

    /**
     * Matches on machine id rather than fragment identity, so a fragment the state adapter
     * restored still finds its slot; returns -1 once its machine is no longer in the list.
     */
    public final int indexOfFragment(GachaMachineFragment gachaMachineFragment){
        GachaMachineDTO dto = gachaMachineFragment.getGachaMachineDTO();
        for(int i = 0; i < mMachinesDto.size(); ++i){
            if (mMachinesDto.get(i).getId() == dto.getId()){
                return i;
            }
        }
        return -1;
    }

    /**
     * Drops all existing fragments and builds new ones in list order; the "TEMPORARY" type wins
     * over the "machine_vip" name.
     */
    public final void rebuildFragments() {
        mMachineFragments.clear();
        for (GachaMachineDTO machineDto : mMachinesDto) {
            GachaMachineFragment machineFragment = null;
            if ("TEMPORARY".equals(machineDto.getType())){
                machineFragment = GachaTemporalMachineFragment.getNewFragment(machineDto, mRequestTime);
            }else if(machineDto.getName().equals("machine_vip")) {
                machineFragment = GachaVipMachineFragment.newInstance(machineDto);
            }else {
                machineFragment = GachaNormalMachineFragment.getNewFragment(machineDto);
            }

            machineFragment.setCallbacks(mFragmentCallbacks);
            machineFragment.setOnUpdateListener(this);
            mMachineFragments.add(machineFragment);
        }
    }

    @Override
    public int getCount() {
        return getRealCount();
    }

    @Override
    public Fragment getItem(int position) {
        return mMachineFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Stores the live fragment back into its slot, so later calls act on the instance the
        // pager shows rather than the one rebuildFragments created.
        GachaMachineFragment f = (GachaMachineFragment)object;
        int index = indexOfFragment(f);
        if (index >= 0) {
            mMachineFragments.set(index, f);
        }
        if (index >= 0 && index < mDirtyFlags.size()){
            if (mDirtyFlags.get(index) == DirtyFlag.DTO_CHANGED){
               f.setGachaMachineDTO(mMachinesDto.get(index));
            }
            if (needUpdate(f)) {
                // Detaching and attaching in one transaction tears down and rebuilds the
                // fragment's view, so it redraws with its current DTO.
                mFragmentManager.beginTransaction().detach(f).attach(f).commit();
                mDirtyFlags.set(index, DirtyFlag.NONE);
            }
            return super.getItemPosition(f);
        }
        // POSITION_NONE only for fragments whose machine is gone, which makes the pager drop that
        // page; the others keep their place.
        return index >= 0 ? super.getItemPosition(f) : POSITION_NONE;
    }

    public int getRealCount() {
        return mMachinesDto.size();
    }

    public boolean needUpdate(Fragment object) {
        int index = indexOfFragment((GachaMachineFragment)object);
        return (index >= 0 && index < mDirtyFlags.size() && mDirtyFlags.get(index) != DirtyFlag.NONE );
    }

    @Override
    public void onUpdate(GachaMachineFragment who) {
        int index = indexOfFragment(who);
        if (index >= 0) {
            // Pads the list with NONE so the index is valid; with 1 flag and index 3, three
            // entries are added before slot 3 is set.
            while (index >= mDirtyFlags.size()){
                mDirtyFlags.add(DirtyFlag.NONE);
            }
            mDirtyFlags.set(index, DirtyFlag.REDRAW );
        }
    }

    public void setMachinesDto(List<GachaMachineDTO> machinesDto) {
        mMachinesDto = machinesDto;

        // The flags are rebuilt before notifyDataSetChanged so that getItemPosition sees
        // DTO_CHANGED for every slot.
        mDirtyFlags.clear();
        for (int i = 0; i < mMachinesDto.size(); ++i){
            mDirtyFlags.add(DirtyFlag.DTO_CHANGED );
        }

        rebuildFragments();
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Relies on mMachineFragments having one entry per DTO, which rebuildFragments keeps true.
        for (int i=0; i<mMachinesDto.size(); ++i){
            Fragment f = mMachineFragments.get(i);

            if (i==position){
                if (f != null && f.getView() != null) {
                    ((GachaMachineFragment)f).enable();
                    ViewCompat.setImportantForAccessibility(((GachaMachineFragment)f).getView(), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            }else{
                if (f != null && f.getView() != null) {
                    ((GachaMachineFragment)f).disable();
                    ViewCompat.setImportantForAccessibility(((GachaMachineFragment)f).getView(), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                }
            }
        }
    }
}
