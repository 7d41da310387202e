// Stand-in for BottomBar's OnTabReselectListener (com.roughike:bottom-bar, not served).
package com.roughike.bottombar;

/** Told the id of the tab that was selected again. */
public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
