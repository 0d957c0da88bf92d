package ixvolio;

import androidx.fragment.app.Fragment;

/**
 * Common base of the screens shown in the home screen's fragment container.
 */
public class BaseFragment extends Fragment {
}
