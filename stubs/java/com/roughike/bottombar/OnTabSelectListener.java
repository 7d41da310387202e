// Stand-in for BottomBar's OnTabSelectListener (com.roughike:bottom-bar, not served).
package com.roughike.bottombar;

/** Told the id of the tab that became selected. */
public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
