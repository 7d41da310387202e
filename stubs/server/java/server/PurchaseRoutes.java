// Stands for the app's backend (see BackendServer): the routes for packs, purchases, vouchers, subscriptions, the fortune wheel and rewards.
// It is the operator's billing: every number has credit that purchases are charged to; what a number holds is kept
// here (product, expiry, recurring) and its content ids in BackendServer.subscriptions, where every area checks them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PurchaseRoutes {
    private static final Map<BackendServer, PurchaseRoutes> BY_SERVER = new WeakHashMap<>();

    private final BackendServer server;
    private final JsonObject data;
    private final JsonObject wheel;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, Double> credit = new HashMap<>();                    // msisdn -> QAR left
    private final Map<String, Map<Integer, Holding>> holdings = new HashMap<>();   // msisdn -> product -> holding
    private final Map<String, Map<Integer, Holding>> lapsed = new HashMap<>();     // msisdn -> product -> lapsed holding
    private final Set<String> freeTrials = new HashSet<>();                       // "msisdn/product" claimed
    private final Map<String, Integer> voucherUses = new HashMap<>();             // code -> uses left
    private final Map<Integer, Contract> contracts = new HashMap<>();             // payment id -> contract
    private final Map<String, String> lastPins = new HashMap<>();                 // msisdn -> PIN sent last
    private final Map<String, Player> players = new HashMap<>();                  // msisdn -> wheel state
    private final Map<Integer, Draw> draws = new HashMap<>();                     // draw id -> draw
    private final Map<String, List<JsonObject>> rewards = new HashMap<>();        // msisdn -> rewards won
    private int nextId = 1000;
    private int adSpinsPerDay;

    PurchaseRoutes(BackendServer server, Path dataDir) {
        this.server = server;
        data = BackendServer.read(dataDir, "purchase.json").getAsJsonObject();
        wheel = BackendServer.read(dataDir, "purchase_wheel.json").getAsJsonObject();
        data.getAsJsonArray("products").forEach(p -> products.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject()));
        data.getAsJsonArray("vouchers").forEach(v -> voucherUses.put(v.getAsJsonObject().get("code").getAsString(), v.getAsJsonObject().get("uses").getAsInt()));
        adSpinsPerDay = wheel.get("ad_spins_per_day").getAsInt();
        for (Map.Entry<String, JsonElement> e : wheel.getAsJsonObject("rewards").entrySet()) {
            for (int i = e.getValue().getAsJsonArray().size() - 1; i >= 0; i--) { // the latest first
                JsonObject s = e.getValue().getAsJsonArray().get(i).getAsJsonObject();
                addReward(e.getKey(), s.get("type").getAsString(), s.get("title").getAsString(), s.get("description").getAsString(),
                        s.has("code") ? s.get("code").getAsString() : null, LocalDateTime.now().minusDays(s.get("days_ago").getAsLong()));
            }
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("lapsed").entrySet()) {
            for (JsonElement past : e.getValue().getAsJsonArray()) {
                JsonObject p = products.get(past.getAsJsonObject().get("id").getAsInt());
                LocalDateTime expiry = LocalDateTime.now().minusDays(past.getAsJsonObject().get("days_ago").getAsLong()).plusDays(p.get("days").getAsLong());
                lapsed.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>()).put(p.get("id").getAsInt(), new Holding(p.get("id").getAsInt(), expiry, false));
            }
        }
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, this);
        }

        // Pack lists (PackageApi.getDataPackage).
        server.route("live/api/product", r -> packs(r, "product", false));
        server.route("live/api/free_product", r -> packs(r, "free_product", true));
        server.route("live/api/premium_channels/{channel_id}", r -> packs(r, "premium_channels/" + r.path.get("channel_id"), false));
        server.route("live/api/bundle_products", r -> packs(r, "bundle_products", false));
        server.route("live/api/third_party_product/{cp}", r -> packs(r, "third_party_product/" + r.path.get("cp"), false));
        server.route("live/api/third_party_product/{cp}/{sub}", r -> packs(r, "third_party_product/" + provider(r), false));
        // Purchases (PackageApi.getProductPurchase) and the free trial.
        server.route("live/api/nonrecurring_subscribe_product_new/{productId}/{msisdn}", r -> buy(r, "product"));
        server.route("live/api/premium_channels_subscribe/{productId}/{msisdn}", r -> buy(r, "premium_channels/"));
        server.route("live/api/subscribe_bundle_pack/{productId}/{msisdn}", r -> buy(r, "bundle_products"));
        server.route("live/api/subscribe_third_party_movie_package/{cp}/{productId}/{msisdn}", r -> buy(r, "third_party_product/" + r.path.get("cp")));
        server.route("live/api/subscribe_third_party_movie_package/{cp}/{sub}/{productId}/{msisdn}", r -> buy(r, "third_party_product/" + provider(r)));
        server.route("live/api/free_package/{productId}", this::freeTrial);
        // Carrier-billing contracts confirmed by an SMS PIN (ApiService.getVerifySubscriptionContract).
        server.route("live/sendsms/{kind}/{paymentId}/pincode/{pin}", this::confirmContract);
        server.route("live/resendsms/{kind}/{paymentId}", this::resendPin);
        // Vouchers: check, redeem, providers. An empty provider id (the operator's own packs) drops out of the path.
        server.route("live/api/voucher_url/{provider}/{code}", this::checkVoucher);
        server.route("live/api/voucher_url/{code}", this::checkVoucher);
        server.route("live/api/voucher_url/{provider}/{sub}/{code}", this::checkVoucher);
        server.route("live/api/voucher_offer/{provider}/{code}/{productId}", this::redeemVoucher);
        server.route("live/api/voucher_offer/{code}/{productId}", this::redeemVoucher);
        server.route("live/api/voucher_offer/{provider}/{sub}/{code}/{productId}", this::redeemVoucher);
        server.route("live/api/voucher_providers", this::voucherProviders);
        // My subscriptions.
        server.route("live/api/account_subscription_details", this::subscriptions);
        server.route("live/api/account_unsubscription/{product_id}", this::unsubscribe);
        // Fortune wheel and rewards.
        server.route("live/api/fortune_wheel_has_played/{type}", this::hasPlayed);
        server.route("live/api/fortune_wheel_img/{type}", this::wheelImages);
        server.route("live/api/fortune_wheel_pre_result/{type}", this::draw);
        server.route("live/api/fortune_wheel_play/{type}", this::play);
        server.route("live/api/fortune_wheel_result/{id}", this::result);
        server.route("live/api/fortune_wheel_product", this::wheelProduct);
        server.route("live/api/fortune_wheel_payment/{productId}", this::chargeSpin);
        server.route("live/api/fortune_wheel_play_status", this::playStatus);
        server.route("POST", "live/api/fortune_wheel_bumper_prize", this::claimPrize);
        server.route("live/api/fortune_wheel_reward", this::rewardList);
        server.route("live/api/fortune_wheel_subscription/{msisdn}/{productId}/{imei}/{id}", this::claimFreeAccess);
        server.route("live/pages/fortune_wheel/{page}", this::wheelPage);
    }

    // ---------------------------------------------------------------------------------------------- for tests

    /** The purchase and wheel routes of this server. */
    public static PurchaseRoutes of(BackendServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    /** The PIN last sent by SMS to confirm a contract of this number (null when none was). */
    public String lastPin(String msisdn) {
        synchronized (server) {
            return lastPins.get(msisdn);
        }
    }

    /** The product ids this number holds (bought or redeemed), active ones only. */
    public Set<Integer> holdings(String msisdn) {
        synchronized (server) {
            return new HashSet<>(held(msisdn).keySet());
        }
    }

    /** The number's credit in QAR. */
    public double credit(String msisdn) {
        synchronized (server) {
            JsonObject balances = data.getAsJsonObject("balances");
            return credit.getOrDefault(msisdn, balances.has(msisdn) ? balances.get(msisdn).getAsDouble() : data.get("balance").getAsDouble());
        }
    }

    /** The prize of the number's last draw (the one the wheel turns to next), or null. */
    public String drawnPrize(String msisdn) {
        synchronized (server) {
            Draw last = null;
            for (Draw d : draws.values()) {
                if (d.msisdn.equals(msisdn) && (last == null || d.id > last.id)) {
                    last = d;
                }
            }
            return last == null ? null : prize(last).get("title").getAsString();
        }
    }

    /** The rewards this number has won, as the app reads them. */
    public List<JsonObject> rewards(String msisdn) {
        synchronized (server) {
            return new ArrayList<>(rewards.getOrDefault(msisdn, new ArrayList<>()));
        }
    }

    /** How many spins a day a number may earn by watching an ad (0: no ads offered). */
    public void setAdSpinsPerDay(int spins) {
        synchronized (server) {
            adSpinsPerDay = spins;
        }
    }

    /** Undoes a test's purchases: drops the number's holdings, contracts, trials, wheel state, rewards and credit. */
    public void forget(String msisdn) {
        synchronized (server) {
            for (Integer id : new ArrayList<>(held(msisdn).keySet())) {
                release(msisdn, id);
            }
            holdings.remove(msisdn);
            credit.remove(msisdn);
            players.remove(msisdn);
            lastPins.remove(msisdn);
            freeTrials.removeIf(k -> k.startsWith(msisdn + "/"));
            contracts.values().removeIf(c -> c.msisdn.equals(msisdn));
            draws.values().removeIf(d -> d.msisdn.equals(msisdn));
            rewards.remove(msisdn);
        }
    }

    /**
     * Opens a carrier-billing contract (e.g. for a title sold on its own): the number gets a PIN by SMS; when the app
     * sends it back (sendsms) the price is charged and onConfirmed runs (the caller grants what was bought). Returns
     * the payment id the app sends with the PIN.
     */
    int openContract(String msisdn, String name, double price, boolean recurring, Runnable onConfirmed) {
        Contract c = new Contract(nextId++, msisdn, name, price, recurring, onConfirmed);
        contracts.put(c.id, c);
        sendPin(c);
        return c.id;
    }

    // ---------------------------------------------------------------------------------------------- packs

    private String provider(BackendServer.Req r) {
        return r.path.get("cp") + "/" + r.path.get("sub");
    }

    BackendServer.Reply packs(BackendServer.Req r, String key, boolean forGuests) {
        String who = server.viewer(r);
        if (who == null || (!forGuests && who.isEmpty())) {
            return who == null ? server.unauthorized() : server.error(403, "Please sign in to buy a pack.");
        }
        JsonObject pack = data.getAsJsonObject("packages").getAsJsonObject(key);
        if (pack == null) {
            return server.error(404, "There is no pack for this right now.");
        }
        JsonObject o = pack.deepCopy();
        for (String field : new String[]{"banner_image", "provider_image", "image_link"}) {
            server.imageField(o, field, field.equals("provider_image") ? "240x120" : "640x320");
        }
        for (String list : new String[]{"products", "free_products"}) {
            JsonArray shown = new JsonArray();
            if (o.has(list)) {
                o.remove(list).getAsJsonArray().forEach(id -> shown.add(productView(products.get(id.getAsInt()))));
            }
            o.add(list, shown);
        }
        return server.ok(o);
    }

    private JsonObject productView(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsInt());
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("description", p.get("description").getAsString());
        o.addProperty("price", p.get("price").getAsString());
        o.addProperty("promotional_price", p.has("promotional_price") ? p.get("promotional_price").getAsString() : "");
        o.addProperty("tag", p.has("tag") ? p.get("tag").getAsString() : "");
        o.addProperty("is_recurring", p.get("is_recurring").getAsInt());
        o.addProperty("show_duration", p.get("days").getAsInt() + (p.get("days").getAsInt() == 1 ? " day" : " days"));
        o.addProperty("disable_subscription", p.has("disable_subscription") && p.get("disable_subscription").getAsBoolean());
        return o;
    }

    /** Whether the product is sold in the pack list(s) under this key (a key ending in "/" covers all of them). */
    private boolean soldIn(String key, int productId) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("packages").entrySet()) {
            boolean match = key.endsWith("/") ? e.getKey().startsWith(key) : e.getKey().equals(key);
            JsonObject pack = e.getValue().getAsJsonObject();
            if (match && pack.has("products")) {
                for (JsonElement id : pack.getAsJsonArray("products")) {
                    if (id.getAsInt() == productId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    BackendServer.Reply buy(BackendServer.Req r, String packKey) {
        String who = server.viewer(r);
        if (who == null || who.isEmpty()) {
            return server.error(498, "Your session has ended. Please sign in again.");
        }
        if (!who.equals(r.path.get("msisdn"))) {
            return server.error(403, "You can only buy packs for your own number.");
        }
        int productId = BackendServer.parseOrZero(r.path.get("productId"));
        JsonObject p = products.get(productId);
        if (p == null || !soldIn(packKey, productId)) {
            return server.error(404, "This pack is not sold here.");
        }
        JsonObject o = purchaseReply(who, p);
        String refusal = refusal(who, p);
        if (refusal != null) {
            o.addProperty("success", false);
            o.addProperty("status", false);
            o.addProperty("message", refusal);
            return server.ok(o);
        }
        JsonObject pack = data.getAsJsonObject("packages").getAsJsonObject(packKey);
        if (pack == null || !pack.has("has_free_promotion") || !pack.get("has_free_promotion").getAsBoolean()) {
            charge(who, price(p)); // a list with a free promotion charges nothing for the first period
        }
        hold(who, p);
        o.addProperty("success", true);
        o.addProperty("status", true);
        o.addProperty("message", "You have subscribed to " + p.get("name").getAsString() + ". Enjoy!");
        return server.ok(o);
    }

    private JsonObject purchaseReply(String who, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("msisdn", who);
        o.addProperty("product_id", p.get("id").getAsInt());
        o.addProperty("type", p.get("is_recurring").getAsInt() == 1 ? "recurring" : "non-recurring");
        o.addProperty("correlation_id", BackendServer.hex(8));
        return o;
    }

    /** Why this number can't buy the product now, or null when it can. */
    private String refusal(String who, JsonObject p) {
        if (p.has("disable_subscription") && p.get("disable_subscription").getAsBoolean()) {
            return p.get("name").getAsString() + " is not on sale right now.";
        }
        if (held(who).containsKey(p.get("id").getAsInt())) {
            return "You already have " + p.get("name").getAsString() + ".";
        }
        if (price(p) <= 0) {
            return p.get("name").getAsString() + " is a free trial: claim it from the pack list.";
        }
        return lowBalance(who, p.get("name").getAsString(), price(p));
    }

    /** The refusal when the number's credit can't pay this price, or null when it can. */
    String lowBalance(String who, String name, double price) {
        return credit(who) < price ? String.format("Your balance (QAR %.2f) is too low for %s.", credit(who), name) : null;
    }

    /** Whether a purchase by this caller goes through a carrier-billing contract: its operator's, by the data. */
    boolean billedByContract(BackendServer.Req r) {
        for (JsonElement operator : data.getAsJsonArray("contract_operators")) {
            if (operator.getAsString().equals(server.operator(r))) {
                return true;
            }
        }
        return false;
    }

    /** The price charged now: the promotional price's amount (e.g. "9", "QAR 5 for the first month") when it has one. */
    static double price(JsonObject p) {
        Matcher promo = Pattern.compile("\\d+(\\.\\d+)?")
                .matcher(p.has("promotional_price") ? p.get("promotional_price").getAsString() : "");
        return Double.parseDouble(promo.find() ? promo.group() : p.get("price").getAsString());
    }

    void charge(String who, double amount) {
        credit.put(who, credit(who) - amount);
    }

    BackendServer.Reply freeTrial(BackendServer.Req r) {
        String who = server.viewer(r);
        if (who == null || who.isEmpty()) {
            return server.error(401, "Please sign in to claim a free trial.");
        }
        JsonObject p = products.get(BackendServer.parseOrZero(r.path.get("productId")));
        if (p == null || price(p) > 0) {
            return server.error(404, "This free trial does not exist.");
        }
        JsonObject o = new JsonObject();
        if (!freeTrials.add(who + "/" + p.get("id").getAsInt()) || held(who).containsKey(p.get("id").getAsInt())) {
            o.addProperty("status", false);
            o.addProperty("message", "You have already used the free trial of " + p.get("name").getAsString() + ".");
            return server.ok(o);
        }
        hold(who, p);
        o.addProperty("status", true);
        o.addProperty("message", "Your free trial of " + p.get("name").getAsString() + " has started.");
        return server.ok(o);
    }

    // ---------------------------------------------------------------------------------------------- contracts

    private void sendPin(Contract c) {
        StringBuilder pin = new StringBuilder();
        for (int i = 0; i < data.get("contract_pin_digits").getAsInt(); i++) {
            pin.append(BackendServer.RANDOM.nextInt(10));
        }
        c.pin = pin.toString();
        c.attempts = 0;
        lastPins.put(c.msisdn, c.pin);
        // The PIN is only printed to standard output in this stub and is also kept in lastPins for
        // tests, whereas the real backend sends it to the number as an SMS.
        System.out.println("SMS to " + c.msisdn + ": your PIN for " + c.name + " is " + c.pin);
    }

    private Contract contract(BackendServer.Req r) {
        String who = server.viewer(r);
        Contract c = contracts.get(BackendServer.parseOrZero(r.path.get("paymentId")));
        boolean kindFits = c != null && r.path.get("kind").equals(c.recurring ? "recurring" : "non-recurring");
        return who != null && c != null && kindFits && c.msisdn.equals(who) ? c : null;
    }

    BackendServer.Reply confirmContract(BackendServer.Req r) {
        if (server.viewer(r) == null) {
            return server.error(401, "Your session has expired.");
        }
        Contract c = contract(r);
        if (c == null) {
            return server.error(404, "This purchase request is unknown. Please buy again.");
        }
        JsonObject o = new JsonObject();
        if (!c.pin.equals(r.path.get("pin"))) {
            boolean again = ++c.attempts < 3;
            if (!again) {
                contracts.remove(c.id);
            }
            o.addProperty("status", false);
            o.addProperty("invalid_pin", again);
            o.addProperty("error_message", again ? "The PIN is wrong. Please check the SMS and try again."
                    : "Too many wrong PINs. The purchase was cancelled.");
            return server.ok(o);
        }
        contracts.remove(c.id);
        String low = lowBalance(c.msisdn, c.name, c.price);
        if (low != null) {
            o.addProperty("status", false);
            o.addProperty("invalid_pin", false);
            o.addProperty("error_message", low);
            return server.ok(o);
        }
        charge(c.msisdn, c.price);
        c.onConfirmed.run();
        o.addProperty("status", true);
        o.addProperty("invalid_pin", false);
        return server.ok(o);
    }

    BackendServer.Reply resendPin(BackendServer.Req r) {
        Contract c = contract(r);
        if (c == null) {
            return server.error(404, "This purchase request is unknown. Please buy again.");
        }
        sendPin(c);
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("invalid_pin", false);
        return server.ok(o);
    }

    // ---------------------------------------------------------------------------------------------- vouchers

    private String voucherProvider(BackendServer.Req r) {
        return r.path.containsKey("sub") ? provider(r) : r.path.getOrDefault("provider", "");
    }

    /** The voucher (from the data, or a discount voucher won on the wheel) as {code, provider, is_free, discount}. */
    private JsonObject voucher(String who, String code) {
        for (JsonElement e : data.getAsJsonArray("vouchers")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                return e.getAsJsonObject();
            }
        }
        for (JsonObject reward : rewards.getOrDefault(who, new ArrayList<>())) {
            JsonObject info = reward.getAsJsonObject("info");
            if (reward.get("type").getAsString().equals("discount_voucher") && info.get("code").getAsString().equalsIgnoreCase(code)) {
                JsonObject v = new JsonObject();
                v.addProperty("code", info.get("code").getAsString());
                v.addProperty("discount_percentage", wheel.get("voucher_percentage").getAsString());
                v.addProperty("message", info.get("description").getAsString());
                return v;
            }
        }
        return null;
    }

    private boolean voucherUsable(String who, JsonObject v) {
        if (v.has("uses")) {
            return voucherUses.get(v.get("code").getAsString()) > 0;
        }
        JsonObject reward = rewardByCode(who, v.get("code").getAsString());
        return reward != null && reward.get("reward_claimable").getAsBoolean();
    }

    private String voucherError(String who, JsonObject v, String provider) {
        if (v == null) {
            return "This voucher code is not valid.";
        }
        if (v.has("provider") && !v.get("provider").getAsString().equalsIgnoreCase(provider)) {
            return "This voucher is not valid for these packs.";
        }
        return voucherUsable(who, v) ? null : "This voucher has already been used.";
    }

    private BackendServer.Reply voucherRefused(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("error", message);
        return new BackendServer.Reply(400, "application/json; charset=utf-8", server.gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    BackendServer.Reply checkVoucher(BackendServer.Req r) {
        String who = server.viewer(r);
        if (who == null || who.isEmpty()) {
            return server.error(401, "Please sign in to use a voucher.");
        }
        String provider = voucherProvider(r);
        JsonObject v = voucher(who, r.path.get("code"));
        String error = voucherError(who, v, provider);
        if (error != null) {
            return voucherRefused(error);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("is_free", v.has("is_free") && v.get("is_free").getAsBoolean());
        o.addProperty("discount_percentage", v.has("discount_percentage") ? v.get("discount_percentage").getAsString() : "100");
        o.addProperty("provider", provider);
        o.addProperty("message", v.get("message").getAsString());
        return server.ok(o);
    }

    BackendServer.Reply redeemVoucher(BackendServer.Req r) {
        String who = server.viewer(r);
        if (who == null || who.isEmpty()) {
            return server.error(401, "Please sign in to use a voucher.");
        }
        String provider = voucherProvider(r);
        JsonObject v = voucher(who, r.path.get("code"));
        String error = voucherError(who, v, provider);
        if (error != null) {
            return voucherRefused(error);
        }
        JsonObject p = products.get(BackendServer.parseOrZero(r.path.get("productId")));
        if (p == null) {
            return voucherRefused("This pack does not exist.");
        }
        boolean free = v.has("is_free") && v.get("is_free").getAsBoolean();
        double cost = free ? 0 : price(p) * (100 - Double.parseDouble(v.get("discount_percentage").getAsString())) / 100;
        if (held(who).containsKey(p.get("id").getAsInt())) {
            return voucherRefused("You already have " + p.get("name").getAsString() + ".");
        }
        if (credit(who) < cost) {
            return voucherRefused(String.format("Your balance (QAR %.2f) is too low for %s.", credit(who), p.get("name").getAsString()));
        }
        if (v.has("uses")) {
            voucherUses.merge(v.get("code").getAsString(), -1, Integer::sum);
        } else {
            rewardByCode(who, v.get("code").getAsString()).addProperty("reward_claimable", false);
        }
        charge(who, cost);
        Holding h = hold(who, p);
        JsonObject voucher = new JsonObject();
        voucher.addProperty("voucher_code", v.get("code").getAsString());
        voucher.addProperty("type", free ? "free" : "discount");
        voucher.addProperty("duration", p.get("days").getAsInt());
        voucher.addProperty("is_used_once", true);
        voucher.addProperty("offer_details", p.get("name").getAsString());
        voucher.addProperty("message", v.get("message").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", "Your subscription to " + p.get("name").getAsString() + " is active.");
        o.addProperty("footer_message", "Valid until " + h.expiry.format(BackendServer.STAMP) + (free ? "." : String.format(", charged QAR %.2f.", cost)));
        o.add("voucher", voucher);
        return server.ok(o);
    }

    BackendServer.Reply voucherProviders(BackendServer.Req r) {
        String who = server.viewer(r);
        if (who == null || who.isEmpty()) {
            return server.error(401, "Please sign in to redeem a voucher.");
        }
        JsonArray out = data.getAsJsonArray("voucher_providers").deepCopy();
        out.forEach(p -> server.imageField(p.getAsJsonObject(), "image", "240x120"));
        return server.ok(out);
    }

    // ---------------------------------------------------------------------------------------------- my subscriptions

    BackendServer.Reply subscriptions(BackendServer.Req r) {
        String who = server.viewer(r);
        if (who == null || who.isEmpty()) {
            return server.error(401, "Your session has expired.");
        }
        Map<String, JsonArray> byProvider = new LinkedHashMap<>();
        List<Holding> listed = new ArrayList<>(held(who).values());
        listed.addAll(lapsed.getOrDefault(who, new LinkedHashMap<>()).values());
        for (Holding h : listed) {
            JsonObject p = products.get(h.productId);
            JsonObject item = new JsonObject();
            item.addProperty("product_id", h.productId);
            item.addProperty("product_name", p.get("name").getAsString());
            item.addProperty("expiry", h.expiry.format(BackendServer.STAMP));
            item.addProperty("is_recurring", h.recurring ? 1 : 0);
            byProvider.computeIfAbsent(p.get("provider").getAsString(), k -> new JsonArray()).add(item);
        }
        JsonArray out = new JsonArray();
        byProvider.forEach((provider, items) -> {
            JsonObject o = new JsonObject();
            o.addProperty("content_provider", provider);
            o.add("items", items);
            out.add(o);
        });
        return server.ok(out);
    }

    BackendServer.Reply unsubscribe(BackendServer.Req r) {
        String who = server.viewer(r);
        if (who == null || who.isEmpty()) {
            return server.error(401, "Your session has expired.");
        }
        Holding h = held(who).get(BackendServer.parseOrZero(r.path.get("product_id")));
        if (h == null) {
            return server.error(404, "You have no such subscription.");
        }
        if (!h.recurring) {
            return server.error(400, "This pack ends on its own; it does not renew.");
        }
        release(who, h.productId);
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", products.get(h.productId).get("name").getAsString() + " was cancelled.");
        return server.ok(o);
    }

    // ---------------------------------------------------------------------------------------------- holdings

    /** The number's active holdings; expired ones are dropped with their content and kept as lapsed. */
    private Map<Integer, Holding> held(String who) {
        Map<Integer, Holding> mine = holdings.computeIfAbsent(who, k -> new LinkedHashMap<>());
        for (Holding h : new ArrayList<>(mine.values())) {
            if (!h.expiry.isAfter(LocalDateTime.now())) {
                lapsed.computeIfAbsent(who, k -> new LinkedHashMap<>()).put(h.productId, new Holding(h.productId, h.expiry, false));
                release(who, h.productId);
            }
        }
        return mine;
    }

    private boolean grantedByHolding(Map<Integer, Holding> mine, int contentId) {
        for (Holding h : mine.values()) {
            if (grants(products.get(h.productId)).contains(contentId)) {
                return true;
            }
        }
        return false;
    }

    private static Set<Integer> grants(JsonObject p) {
        Set<Integer> ids = new HashSet<>();
        if (p.has("grants")) {
            p.getAsJsonArray("grants").forEach(id -> ids.add(id.getAsInt()));
        } else {
            ids.add(p.get("id").getAsInt());
        }
        return ids;
    }

    private Holding hold(String who, JsonObject p) {
        Holding h = new Holding(p.get("id").getAsInt(), LocalDateTime.now().plusDays(p.get("days").getAsLong()),
                p.get("is_recurring").getAsInt() == 1);
        holdings.computeIfAbsent(who, k -> new LinkedHashMap<>()).put(h.productId, h);
        lapsed.getOrDefault(who, new LinkedHashMap<>()).remove(h.productId);
        server.subscriptions.computeIfAbsent(who, k -> new HashSet<>()).addAll(grants(p));
        return h;
    }

    private void release(String who, int productId) {
        Map<Integer, Holding> mine = holdings.getOrDefault(who, new LinkedHashMap<>());
        mine.remove(productId);
        Set<Integer> access = server.subscriptions.getOrDefault(who, new HashSet<>());
        for (Integer id : grants(products.get(productId))) {
            if (!grantedByHolding(mine, id)) {
                access.remove(id);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------- fortune wheel

    private Player player(String who) {
        Player p = players.computeIfAbsent(who, k -> new Player());
        if (!LocalDate.now().equals(p.day)) {
            p.day = LocalDate.now();
            p.playedFree = false;
            p.adSpins = 0;
        }
        return p;
    }

    /** The signed-in number, or null (then the caller answers 401 and the app refreshes its token). */
    private String player(BackendServer.Req r) {
        String who = server.viewer(r);
        return who == null || who.isEmpty() ? null : who;
    }

    private boolean mayDraw(String who, String type) {
        Player p = player(who);
        switch (type) {
            case "free_v2":
                return !p.playedFree;
            case "payment_v2":
                return p.paidSpins > 0;
            case "ads_v2":
                return p.adSpins < adSpinsPerDay;
            default:
                return false;
        }
    }

    BackendServer.Reply hasPlayed(BackendServer.Req r) {
        String who = player(r);
        if (who == null) {
            return server.unauthorized();
        }
        Player p = player(who);
        JsonObject o = new JsonObject();
        o.addProperty("has_played_fortune_wheel", p.playedFree);
        o.addProperty("payment_play_status", p.paidSpins > 0);
        o.addProperty("fortune_wheel_link", server.base("live") + "pages/fortune_wheel/prizes");
        o.addProperty("message", p.playedFree ? "You have used today's free spin." : "Your free spin is waiting.");
        return server.ok(o);
    }

    BackendServer.Reply wheelImages(BackendServer.Req r) {
        if (player(r) == null) {
            return server.unauthorized();
        }
        JsonObject images = wheel.getAsJsonObject("images");
        String type = r.path.get("type");
        if (!images.has(type)) {
            return server.error(404, "There is no such wheel.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("image", server.imageUrl(images.get(type).getAsString(), "480x480"));
        o.addProperty("ads_img", server.imageUrl(images.get("ads_img").getAsString(), "240x160"));
        o.addProperty("pay_img", server.imageUrl(images.get("pay_img").getAsString(), "240x160"));
        o.addProperty("fortune_wheel_promo_banner", server.imageUrl(images.get("promo_banner").getAsString(), "640x200"));
        o.addProperty("price", "QAR " + wheel.getAsJsonObject("product").get("price").getAsString());
        o.addProperty("prize_list_url", server.base("live") + "pages/fortune_wheel/prizes");
        o.addProperty("toc_url", server.base("live") + "pages/fortune_wheel/terms");
        o.addProperty("winner_list_url", server.base("live") + "pages/fortune_wheel/winners");
        o.addProperty("message", wheel.get("rules").getAsString());
        return server.ok(o);
    }

    private JsonObject prize(Draw d) {
        return wheel.getAsJsonArray("prizes").get(d.index).getAsJsonObject();
    }

    /** Draws the prize of the next spin of this type by the prizes' weights; the app turns the wheel to it. */
    BackendServer.Reply draw(BackendServer.Req r) {
        String who = player(r);
        if (who == null) {
            return server.unauthorized();
        }
        String type = r.path.get("type");
        JsonObject o = new JsonObject();
        o.addProperty("rules", wheel.get("rules").getAsString());
        if (!mayDraw(who, type)) {
            o.addProperty("allow", false);
            o.addProperty("index", 0);
            o.addProperty("prize", "");
            o.addProperty("disallowMsg", "You have no spin left. Buy one or come back tomorrow.");
            return server.ok(o);
        }
        JsonArray prizes = wheel.getAsJsonArray("prizes");
        int total = 0;
        for (JsonElement p : prizes) {
            total += p.getAsJsonObject().get("weight").getAsInt();
        }
        int roll = BackendServer.RANDOM.nextInt(total), index = 0;
        while (roll >= prizes.get(index).getAsJsonObject().get("weight").getAsInt()) {
            roll -= prizes.get(index++).getAsJsonObject().get("weight").getAsInt();
        }
        draws.values().removeIf(d -> d.msisdn.equals(who) && !d.played);
        Draw d = new Draw(nextId++, who, type, index);
        draws.put(d.id, d);
        o.addProperty("allow", true);
        o.addProperty("id", d.id);
        o.addProperty("index", index);
        o.addProperty("prize", prize(d).get("title").getAsString());
        return server.ok(o);
    }

    /** The spin starts: it uses up the free spin, a bought one or an ad spin, and makes the drawn prize final. */
    BackendServer.Reply play(BackendServer.Req r) {
        String who = player(r);
        if (who == null) {
            return server.unauthorized();
        }
        String type = r.path.get("type");
        Draw d = null;
        for (Draw x : draws.values()) {
            if (x.msisdn.equals(who) && x.type.equals(type) && !x.played) {
                d = x;
            }
        }
        if (d == null || !mayDraw(who, type)) {
            return server.error(409, "You have no spin left.");
        }
        Player p = player(who);
        if (type.equals("free_v2")) {
            p.playedFree = true;
        } else if (type.equals("payment_v2")) {
            p.paidSpins--;
        } else {
            p.adSpins++;
        }
        d.played = true;
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "Good luck!");
        return server.ok(o);
    }

    BackendServer.Reply result(BackendServer.Req r) {
        String who = player(r);
        if (who == null) {
            return server.unauthorized();
        }
        Draw d = draws.get(BackendServer.parseOrZero(r.path.get("id")));
        if (d == null || !d.msisdn.equals(who) || !d.played) {
            return server.error(404, "This spin is unknown.");
        }
        draws.remove(d.id);
        JsonObject prize = prize(d);
        String type = prize.get("type").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        if (type.equals("try_again")) {
            o.addProperty("id", d.id);
            return server.ok(o);
        }
        String code = prize.has("code_prefix") ? prize.get("code_prefix").getAsString() + "-" + (100000 + BackendServer.RANDOM.nextInt(900000)) : null;
        JsonObject reward = addReward(who, type, prize.get("title").getAsString(), prize.get("description").getAsString(), code, LocalDateTime.now());
        o.addProperty("id", reward.get("id").getAsInt());
        o.add("info", reward.get("info"));
        return server.ok(o);
    }

    private JsonObject addReward(String who, String type, String title, String description, String code, LocalDateTime on) {
        JsonObject info = new JsonObject();
        info.addProperty("title", title);
        info.addProperty("description", description);
        info.addProperty("code", code == null ? "" : code);
        JsonObject reward = new JsonObject();
        reward.addProperty("id", nextId++);
        reward.addProperty("type", type);
        reward.addProperty("title", title);
        reward.addProperty("description", description);
        reward.addProperty("created_on", on.format(BackendServer.STAMP));
        reward.addProperty("reward_claimable", !type.equals("general"));
        reward.add("info", info);
        reward.add("data", new JsonArray());
        rewards.computeIfAbsent(who, k -> new ArrayList<>()).add(0, reward);
        return reward;
    }

    private JsonObject rewardByCode(String who, String code) {
        for (JsonObject reward : rewards.getOrDefault(who, new ArrayList<>())) {
            if (reward.getAsJsonObject("info").get("code").getAsString().equalsIgnoreCase(code)) {
                return reward;
            }
        }
        return null;
    }

    BackendServer.Reply wheelProduct(BackendServer.Req r) {
        if (player(r) == null) {
            return server.unauthorized();
        }
        JsonObject o = wheel.getAsJsonObject("product").deepCopy();
        JsonObject ad = o.getAsJsonObject("ad_details");
        server.imageField(ad, "ad_image", "480x270");
        ad.addProperty("ad_link", server.base("live") + ad.get("ad_link").getAsString());
        return server.ok(o);
    }

    /** Buys a spin: charged to the number's credit; Ooredoo numbers can't be charged for spins. */
    BackendServer.Reply chargeSpin(BackendServer.Req r) {
        String who = player(r);
        if (who == null) {
            return server.unauthorized();
        }
        JsonObject product = wheel.getAsJsonObject("product");
        if (BackendServer.parseOrZero(r.path.get("productId")) != product.get("product_id").getAsInt()) {
            return server.error(404, "This spin product does not exist.");
        }
        double price = Double.parseDouble(product.get("price").getAsString());
        String operator = server.operator(r);
        JsonObject o = new JsonObject();
        o.addProperty("msisdn", who);
        o.addProperty("product_id", product.get("product_id").getAsInt());
        o.addProperty("product_desc", "One extra spin of the fortune wheel");
        o.addProperty("is_recurring", false);
        o.addProperty("is_charging_automatic", true);
        o.addProperty("type", "charge");
        if (operator.startsWith("oredo")) {
            o.addProperty("success", false);
            o.addProperty("message", "Spins can't be charged to this operator's numbers.");
        } else if (credit(who) < price) {
            o.addProperty("success", false);
            o.addProperty("message", String.format("Your balance (QAR %.2f) is too low.", credit(who)));
        } else {
            charge(who, price);
            player(who).paidSpins++;
            o.addProperty("success", true);
            o.addProperty("id", nextId++);
            o.addProperty("correlation_id", BackendServer.hex(8));
            o.addProperty("adjustment_amount", product.get("price").getAsString());
            o.addProperty("message", "You bought a spin. Good luck!");
        }
        return server.ok(o);
    }

    /** Whether the number may still earn a spin today by watching an ad. */
    BackendServer.Reply playStatus(BackendServer.Req r) {
        String who = player(r);
        if (who == null) {
            return server.unauthorized();
        }
        boolean ads = mayDraw(who, "ads_v2");
        JsonObject o = new JsonObject();
        o.addProperty("play", ads);
        o.addProperty("message", ads ? "Watch an ad to spin again." : "No more ad spins today.");
        return server.ok(o);
    }

    BackendServer.Reply claimPrize(BackendServer.Req r) {
        String who = player(r);
        if (who == null) {
            return server.unauthorized();
        }
        JsonObject reward = null;
        for (JsonObject x : rewards.getOrDefault(who, new ArrayList<>())) {
            if (x.get("id").getAsString().equals(r.q("id"))) {
                reward = x;
            }
        }
        String type = reward == null ? "" : reward.get("type").getAsString();
        if (!type.equals("weekly_prize") && !type.equals("bumper_prize")) {
            return server.error(404, "This prize is unknown.");
        }
        if (!reward.get("reward_claimable").getAsBoolean()) {
            return server.error(409, "This prize has already been claimed.");
        }
        String contact = r.q("contact") == null ? "" : r.q("contact").trim();
        String address = r.q("address") == null ? "" : r.q("address").trim();
        String id = r.q("qatari_id") == null ? "" : r.q("qatari_id").trim();
        String title = reward.get("title").getAsString();
        JsonObject o = new JsonObject();
        if (address.isEmpty() || id.isEmpty()) {
            o.addProperty("message", "Congratulations, you won the " + title + "! We will call you on "
                    + (contact.isEmpty() ? who : contact) + ". Add your address under Rewards to receive it.");
        } else {
            reward.addProperty("reward_claimable", false);
            reward.getAsJsonObject("info").addProperty("description", "Claimed: we will call you on " + contact + ".");
            o.addProperty("message", "Thank you! Your " + title + " will be delivered to " + address + ". We will call you on " + contact + ".");
        }
        return server.ok(o);
    }

    BackendServer.Reply rewardList(BackendServer.Req r) {
        String who = player(r);
        if (who == null) {
            return server.unauthorized();
        }
        JsonArray out = new JsonArray();
        rewards.getOrDefault(who, new ArrayList<>()).forEach(out::add);
        return server.ok(out);
    }

    /** Claims a free-access reward: the number gets the chosen pack of the reward for free. */
    BackendServer.Reply claimFreeAccess(BackendServer.Req r) {
        String who = player(r);
        if (who == null || !who.equals(r.path.get("msisdn"))) {
            return who == null ? server.unauthorized() : server.error(403, "You can only claim your own rewards.");
        }
        int productId = BackendServer.parseOrZero(r.path.get("productId"));
        for (JsonObject reward : rewards.getOrDefault(who, new ArrayList<>())) {
            if (reward.get("id").getAsString().equals(r.path.get("id")) && reward.get("type").getAsString().equals("free_access")
                    && reward.get("reward_claimable").getAsBoolean() && products.containsKey(productId)) {
                for (JsonElement pack : reward.getAsJsonArray("data")) {
                    if (pack.getAsJsonObject().get("product_id").getAsInt() == productId) {
                        reward.addProperty("reward_claimable", false);
                        hold(who, products.get(productId));
                        JsonObject o = new JsonObject();
                        o.addProperty("message", "Enjoy " + products.get(productId).get("name").getAsString() + " for free!");
                        o.addProperty("MsgText", "Subscribed");
                        return server.ok(o);
                    }
                }
            }
        }
        return server.error(404, "This reward can't be claimed.");
    }

    BackendServer.Reply wheelPage(BackendServer.Req r) {
        StringBuilder html = new StringBuilder("<html><body>");
        switch (r.path.get("page")) {
            case "prizes":
                html.append("<h2>Prizes</h2><ul>");
                Set<String> seen = new HashSet<>();
                for (JsonElement e : wheel.getAsJsonArray("prizes")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.has("description") && seen.add(p.get("title").getAsString())) {
                        html.append("<li><b>").append(p.get("title").getAsString()).append("</b>: ").append(p.get("description").getAsString()).append("</li>");
                    }
                }
                html.append("</ul>");
                break;
            case "winners":
                html.append("<h2>Winners</h2><ul>");
                rewards.forEach((msisdn, list) -> list.stream().filter(x -> x.get("type").getAsString().endsWith("_prize")).forEach(x ->
                        html.append("<li>").append(msisdn, 0, Math.min(5, msisdn.length())).append("****").append(msisdn.substring(Math.max(0, msisdn.length() - 2)))
                                .append(": ").append(x.get("title").getAsString()).append("</li>")));
                html.append("</ul>");
                break;
            case "terms":
                html.append("<h2>Terms and conditions</h2><p>").append(wheel.get("rules").getAsString()).append("</p>");
                break;
            default:
                return server.error(404, "No such page.");
        }
        return new BackendServer.Reply(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------------------------------------- state

    private static final class Holding {
        final int productId;
        final LocalDateTime expiry;
        final boolean recurring;

        Holding(int productId, LocalDateTime expiry, boolean recurring) {
            this.productId = productId;
            this.expiry = expiry;
            this.recurring = recurring;
        }
    }

    private static final class Contract {
        final int id;
        final String msisdn;
        final String name;
        final double price;
        final boolean recurring;
        final Runnable onConfirmed;
        String pin;
        int attempts;

        Contract(int id, String msisdn, String name, double price, boolean recurring, Runnable onConfirmed) {
            this.id = id;
            this.msisdn = msisdn;
            this.name = name;
            this.price = price;
            this.recurring = recurring;
            this.onConfirmed = onConfirmed;
        }
    }

    private static final class Player {
        LocalDate day;
        boolean playedFree;
        int adSpins;
        int paidSpins;
    }

    private static final class Draw {
        final int id;
        final String msisdn;
        final String type;
        final int index;
        boolean played;

        Draw(int id, String msisdn, String type, int index) {
            this.id = id;
            this.msisdn = msisdn;
            this.type = type;
            this.index = index;
        }
    }
}
