// Stands for the app's backend (see BackendServer): the routes for packs, purchases, vouchers, subscriptions, the fortune wheel and rewards.
package server;

import java.nio.file.Path;

final class PurchaseRoutes {
    PurchaseRoutes(BackendServer server, Path dataDir) {
    }
}
