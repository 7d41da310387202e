// Stands for the app's backend (see BackendServer): the routes for movies, series and pay-per-view.
package server;

import java.nio.file.Path;

final class MovieRoutes {
    MovieRoutes(BackendServer server, Path dataDir) {
    }
}
