// Stands for the app's backend (see BackendServer): the routes for complaints, feedback, notifications and the main shell's other screens.
package server;

import java.nio.file.Path;

final class SupportRoutes {
    SupportRoutes(BackendServer server, Path dataDir) {
    }
}
