package com.evbedor.otv;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;

import server.BackendServer;

/** The backend stand-in, started once for all tests before the app reads its base URLs. */
public final class Backend {
    private static BackendServer server;

    public static synchronized BackendServer get() {
        if (server == null) {
            server = new BackendServer(Paths.get("stubs/server/data"));
            try {
                server.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.publishUrls();
        }
        return server;
    }

    private Backend() {
    }
}
