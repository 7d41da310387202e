// Stands for the app's backend (see BackendServer): the routes for live TV, the TV guide and radio.
package server;

import java.nio.file.Path;

final class LiveRoutes {
    LiveRoutes(BackendServer server, Path dataDir) {
    }
}
