/*
 * Shows a profile's gacha album as a six-column grid. onCreate fetches the credentials manager and
 * reads the profile from the arguments written by newFragment. onViewCreated then finds the
 * recycler and runs afterViews, which filters the album's series through GachaDataFilter and turns
 * each card into one grid item. Each item's class is chosen by comparing the signed-in user's id
 * with the profile id, so the owner and visitors get different items. The profile argument must be
 * present before the view is created, because afterViews dereferences it without a check.
 */
package com.drabenex.preguntados.profile.tabs.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.ProfileDTO;
import com.drabenex.preguntados.gacha.GachaDataFilter;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.tools.navigation.NavigationFragment;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.List;

public class ProfileAlbumFragment extends NavigationFragment<ProfileAlbumFragment.Callbacks> {

    private static final String PROFILE_ARG = "PROFILE_ARG";
    /**
     * Number of grid columns handed to the GridLayoutManager.
     */
    private static final int sItemsPerRow = 6;

    private RecyclerView mRecyclerView;
    private ProfileDTO mProfile;
    private CredentialsManager mCredentialsManager;

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
        };
    }

    private void afterViews() {
        BaseRecyclerViewAdapter adapter = new AlbumGridAdapter(new AlbumViewFactory());
        adapter.setItems(buildCardItems(mProfile.getAlbum().getSeries()));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), sItemsPerRow));
        mRecyclerView.setAdapter(adapter);
    }

    private void loadProfileArgument() {
        Bundle arguments = getArguments();
        // Without arguments mProfile stays null, so the fragment must come from newFragment for
        // afterViews to work.
        if (arguments == null) {
            return;
        }

        if (arguments.containsKey(PROFILE_ARG)) {
            mProfile = (ProfileDTO) arguments.getSerializable(PROFILE_ARG);
        }
    }

    public static Fragment newFragment(ProfileDTO profile) {
        ProfileAlbumFragment fragment = new ProfileAlbumFragment();
        Bundle args = new Bundle();
        args.putSerializable(PROFILE_ARG, profile);
        fragment.setArguments(args);

        return fragment;
    }

    private void bindRecyclerView(View contentView) {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
    }

    /**
     * Cards are added series by series, in the order the filter returns them, and each series
     * walks its own cards through forEachCard; if the filter returns no series, the grid is empty.
     */
    public final List<RecyclerViewItem> buildCardItems(List<GachaSerieDTO> series) {
        List<RecyclerViewItem> gachaCardItems = new ArrayList<>();
        List<GachaSerieDTO> filteredSeries = GachaDataFilter.filterGachaSeries(getContext(), series);

        for (GachaSerieDTO gachaSerie : filteredSeries) {
            gachaSerie.forEachCard(card -> addCardItem(gachaCardItems, card));
        }

        return gachaCardItems;
    }

    public final void addCardItem(List<RecyclerViewItem> gachaCardItems, @NonNull GachaCardDTO gachaCard) {
        gachaCardItems.add(createAlbumItem(gachaCard));
    }

    // The profile owner sees card images; other users only see envelopes for super cards
    public final ProfileUserAlbumItem createAlbumItem(GachaCardDTO card) {
        if (mCredentialsManager.getUserId() == mProfile.getId()) {
            return new ProfileUserAlbumItem(getContext(), card);
        } else {
            return new OtherUserAlbumItem(getContext(), card);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCredentialsManager = CredentialsManager.getInstance();
        loadProfileArgument();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_album, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ORMLite helper through OpenHelperManager when the fragment itself is
        // destroyed, not when only its view is.
        OpenHelperManager.releaseHelper();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindRecyclerView(view);
        // Items are built here, after the profile was loaded in onCreate and the recycler was
        // bound just above.
        afterViews();
    }

    public interface Callbacks {
    }
}
