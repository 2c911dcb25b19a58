package com.next.orange.utils;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments. Each fragment inflates its own view and binds it with ButterKnife.
 */
public class BaseFragment extends Fragment {
}
