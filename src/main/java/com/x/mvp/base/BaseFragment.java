package com.x.mvp.base;

import android.support.v4.app.Fragment;

/**
 * Fragment base of the library; the pages of the app's pagers are kept under this type.
 */
public abstract class BaseFragment extends Fragment {
}
