/*
 * Signals that config loading has ended, whether or not it succeeded.
 */
package com.evbedor.otv.common;

public interface ConfigCallback {
    void onConfigLoaded();
}
