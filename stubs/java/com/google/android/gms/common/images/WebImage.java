// Stand-in for com.google.android.gms.common.images.WebImage (play-services-base, needs Google Play services):
// an image by URL, used in cast media metadata.
package com.google.android.gms.common.images;

import android.net.Uri;

/** An image on the web. */
public final class WebImage {
    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }
}
