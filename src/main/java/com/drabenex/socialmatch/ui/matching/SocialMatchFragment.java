package com.drabenex.socialmatch.ui.matching;

import androidx.fragment.app.Fragment;

/**
 * The social match screen that SocialMatchActivity hosts.
 */
public class SocialMatchFragment extends Fragment {

    public static SocialMatchFragment newInstance() {
        return new SocialMatchFragment();
    }
}
