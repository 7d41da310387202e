/*
 * IOException whose message is always the same fixed text, however it was built.
 */
package com.evbedor.otv.common;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    @Override
    public String getMessage() {
        return "No connectivity exception";
    }

}
