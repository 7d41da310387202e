// Stand-in for the Google Cast framework (com.google.android.gms:play-services-cast-framework; needs Google Play
// services and a cast device): no cast device is ever found, so there is never a cast session.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

/** Sets up the cast button of a menu. */
public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    /** The cast button shows only when a device is available; none ever is, so the item is hidden. */
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId + ".");
        }
        item.setVisible(false);
        return item;
    }
}
