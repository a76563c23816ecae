package com.welledor.lineup11.fragment;

import androidx.fragment.app.Fragment;

/**
 * The substitution page as a fragment. MainActivity keeps one but shows SubView instead.
 */
public class SubstitutionFragment extends Fragment {
    public SubstitutionFragment() {
    }
}
