/*
 * Gives fragments the App instance through their host activity's application.
 */
package com.eldaza.day.base;

import androidx.fragment.app.Fragment;

import com.eldaza.day.App;

public class BaseFragment extends Fragment {

    protected App getApp() {
        return (App) getActivity().getApplication();
    }
}
