/*
 * Exposes the live base URL from UrlUtil through one static accessor.
 */
package com.evbedor.otv.utilities;

public class BaseUrlProvider {

    public static String getBaseUrl() {
        return UrlUtil.liveBaseUrl;
    }

}
