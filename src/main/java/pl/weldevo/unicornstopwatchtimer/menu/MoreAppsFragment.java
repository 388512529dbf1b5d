/*
 * Supplies BaseAppsFragment with the more-apps layout and an empty title, overriding nothing else.
 */
package pl.weldevo.unicornstopwatchtimer.menu;

import library.core.common.BaseAppsFragment;

import pl.weldevo.unicornstopwatchtimer.R;

public class MoreAppsFragment extends BaseAppsFragment {
    @Override
    public int getLayoutId() {
        return R.layout.moreapps_fragment;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
