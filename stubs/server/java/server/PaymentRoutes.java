// Stands for the app's backend (see BackendServer): the routes for top-up and bill payment (the payment base URL).
package server;

import java.nio.file.Path;

final class PaymentRoutes {
    PaymentRoutes(BackendServer server, Path dataDir) {
    }
}
