package com.drabenex.socialmatch.ui.filter;

import androidx.fragment.app.Fragment;

/**
 * The social match filter screen that FilterActivity hosts.
 */
public class FilterFragment extends Fragment {

    public static FilterFragment newInstance() {
        return new FilterFragment();
    }
}
