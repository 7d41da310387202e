// Stands for the app's backend: the servers behind the app's three base URLs (live, alt, payment), the series
// provider's syndication service and the operator's header enrichment gateway (as the HTTP proxy), which can't be
// had. A small HTTP server (JDK com.sun.net.httpserver + Gson) on the loopback address and an ephemeral port. Every
// answer is built from the JSON data files in its data folder and from the request; OTPs, tokens, push ids and
// claims are kept in memory across calls.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    static final SecureRandom RANDOM = new SecureRandom();
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String GUEST = "";

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final List<Route> routes = new ArrayList<>();
    // Run-time settings the app's Util reads; made afresh for every server, never written anywhere.
    final String privateKey = hex(32);
    final String syndicationUsername = "synd-" + hex(4);
    final String syndicationPassword = hex(16);

    final JsonObject settings;
    final JsonObject version;
    final JsonObject config;
    final JsonObject banners;
    final JsonObject catalog;
    final JsonArray home;
    final JsonObject updateOffers;

    final Map<String, Otp> otps = new HashMap<>();              // transaction id -> pending OTP
    final Map<String, String> lastOtps = new HashMap<>();       // msisdn -> OTP issued last
    final Map<String, Session> sessions = new HashMap<>();      // token -> session
    final Map<String, String> pushIds = new HashMap<>();        // msisdn or device -> push id
    final Map<String, Set<Integer>> subscriptions = new HashMap<>(); // msisdn -> product ids
    final Map<String, Set<Integer>> claims = new HashMap<>();   // msisdn -> claimed update offers

    private LocalDateTime clock;
    private HttpServer http;
    private ExecutorService pool;

    public BackendServer(Path dataDir) {
        settings = read(dataDir, "server.json").getAsJsonObject();
        version = read(dataDir, "version.json").getAsJsonObject();
        config = read(dataDir, "config.json").getAsJsonObject();
        banners = read(dataDir, "banners.json").getAsJsonObject();
        catalog = read(dataDir, "catalog.json").getAsJsonObject();
        home = read(dataDir, "home.json").getAsJsonArray();
        updateOffers = read(dataDir, "update_offers.json").getAsJsonObject();

        // Paths are the values of the app's endpoint string resources, under the base URL they are used with.
        route("live/api/app_version_check", this::appVersionCheck);
        route("live/api/geo_check", this::geoCheck);
        route("live/api/config", this::config);
        route("live/api/intermediate_banner", this::intermediateBanners);
        route("live/api/generate_otp/{msisdn}", this::generateOtp);
        route("live/api/validate_otp/{transactionId}/{otp}/{msisdn}/{imei}", this::validateOtp);
        route("live/api/login", this::login);
        route("live/api/refresh_token", this::refreshToken);
        route("live/api/push_id", this::pushId);
        // The operator's header enrichment gateway (portal.example), reached on mobile data through the proxy.
        route("header/enrichment.php", this::headerEnrichment);
        route("live/api/new_promotional_banner", this::promotionalBanner);
        route("live/api/app_update_offer_claim_check", this::claimCheck);
        route("live/api/app_update_offer_list", this::offerList);
        route("live/api/app_update_claim_offer/{offer_id}", this::claimOffer);
        route("live/api/home_banner", this::homeBanners);
        route("live/api/movie_content_provider", this::contentProviders);
        route("live/api/home_feeds", this::homeFeeds);
        // Pages and pictures the answers above link to.
        route("live/pages/whats_new", this::whatsNewPage);
        route("live/pages/update", this::updatePage);
        route("live/images/{name}", this::image);
        // The other areas' routes, each in a class of its own.
        new LiveRoutes(this, dataDir);
        new MovieRoutes(this, dataDir);
        new PurchaseRoutes(this, dataDir);
        new PaymentRoutes(this, dataDir);
        new SupportRoutes(this, dataDir);
    }

    // ---------------------------------------------------------------------------------------------- public API

    public void start() throws IOException {
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Points the app at this server (base URLs) and gives it the run-time keys this server checks against. */
    public void publishUrls() {
        System.setProperty("otv.live.base.url", base("live"));
        System.setProperty("otv.alt.base.url", base("alt"));
        System.setProperty("otv.payment.base.url", base("payment"));
        System.setProperty("otv.private.key", privateKey);
        System.setProperty("otv.syndication.username", syndicationUsername);
        System.setProperty("otv.syndication.password", syndicationPassword);
        System.setProperty("otv.syndication.base.url", base("syndication"));
        // The operator's gateways (plain HTTP hosts the app names) are reached through this server as the proxy;
        // the JVM sends loopback addresses, the base URLs above, past it.
        System.setProperty("http.proxyHost", http.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    /** The OTP last sent to this number by SMS (null when none was). */
    public synchronized String lastOtp(String msisdn) {
        return lastOtps.get(msisdn);
    }

    /** A session for a number that signed in before (a returning user); returns its token. */
    public synchronized String signIn(String msisdn) {
        return issueToken(msisdn, "", operatorOf(msisdn));
    }

    /** Sets the time the server goes by (its clock, server-time and the TV guide's days); null: the real time. */
    public synchronized void setTime(LocalDateTime time) {
        clock = time;
    }

    LocalDateTime now() {
        return clock != null ? clock : LocalDateTime.now();
    }

    /** Sets the update policy: versions below latest are offered an update, versions below minimum must update. */
    public synchronized void setLatestVersion(String latest, String minimum) {
        version.addProperty("latest", latest);
        version.addProperty("minimum", minimum);
    }

    // ---------------------------------------------------------------------------------------------- start, sign-in

    Reply appVersionCheck(Req r) {
        String current = r.q("version");
        if (current == null || !current.matches("\\d+(\\.\\d+)*")) {
            return error(400, "This app version could not be read. Please reinstall the app.");
        }
        String latest = version.get("latest").getAsString();
        boolean behind = compareVersions(current, latest) < 0;
        boolean forced = compareVersions(current, version.get("minimum").getAsString()) < 0;
        JsonObject o = new JsonObject();
        o.addProperty("updateRequired", behind);
        o.addProperty("forceUpdate", forced);
        o.addProperty("show_update_ui", behind);
        o.addProperty("whats_new_url", base("live") + "pages/whats_new?from=" + current);
        o.addProperty("update_instruction_url", base("live") + "pages/update");
        o.addProperty("message", !behind ? "You have the latest version." : forced
                ? "Version " + latest + " is required to continue." : "Version " + latest + " is available.");
        return ok(o);
    }

    Reply geoCheck(Req r) {
        JsonObject geo = settings.getAsJsonObject("geo");
        // The stand-in counts the local network as home; other addresses only when the data allows it.
        boolean local = r.remote.isLoopbackAddress() || r.remote.isSiteLocalAddress() || r.remote.isLinkLocalAddress();
        boolean access = local || geo.get("allow_remote").getAsBoolean();
        JsonObject o = new JsonObject();
        o.addProperty("geo_access", access);
        o.addProperty("message", access ? "Welcome." : geo.get("message").getAsString());
        return ok(o);
    }

    Reply config(Req r) {
        JsonObject o = config.deepCopy();
        JsonObject wheel = o.getAsJsonObject("fortune_wheel");
        wheel.addProperty("image", imageUrl(wheel.get("image").getAsString(), "320x320"));
        return ok(o);
    }

    Reply intermediateBanners(Req r) {
        return ok(present(r, banners.getAsJsonArray("intermediate"), GUEST, "480x640"));
    }

    Reply generateOtp(Req r) {
        String msisdn = r.path.get("msisdn");
        if (!validMsisdn(msisdn)) {
            return error(400, "Please enter a valid mobile number.");
        }
        JsonObject rules = settings.getAsJsonObject("otp");
        int min = rules.get("min_digits").getAsInt();
        int digits = min + RANDOM.nextInt(rules.get("max_digits").getAsInt() - min + 1);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(RANDOM.nextInt(10));
        }
        otps.values().removeIf(otp -> otp.msisdn.equals(msisdn)); // a new code replaces the number's older ones
        String transactionId = hex(12);
        LocalDateTime from = LocalDateTime.now();
        LocalDateTime to = from.plusSeconds(rules.get("ttl_seconds").getAsLong());
        otps.put(transactionId, new Otp(msisdn, code.toString(), to));
        lastOtps.put(msisdn, code.toString());
        System.out.println("SMS to " + msisdn + ": " + code);

        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("transaction_id", transactionId);
        o.addProperty("msisdn", msisdn);
        o.addProperty("from_date", from.format(STAMP));
        o.addProperty("to_date", to.format(STAMP));
        o.addProperty("message", "A verification code was sent to " + msisdn + ".");
        return ok(o);
    }

    Reply validateOtp(Req r) {
        String msisdn = r.path.get("msisdn");
        Otp otp = otps.get(r.path.get("transactionId"));
        if (otp == null || !otp.msisdn.equals(msisdn)) {
            return error(400, "This verification request is unknown. Please request a new code.");
        }
        if (LocalDateTime.now().isAfter(otp.until)) {
            otps.remove(r.path.get("transactionId"));
            return error(409, "The code has expired. Please request a new one.");
        }
        if (!otp.code.equals(r.path.get("otp"))) {
            if (++otp.attempts >= settings.getAsJsonObject("otp").get("max_attempts").getAsInt()) {
                otps.remove(r.path.get("transactionId"));
                return error(409, "Too many wrong codes. Please request a new one.");
            }
            return error(400, "The code you entered is wrong. Please try again.");
        }
        otps.remove(r.path.get("transactionId"));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("token", issueToken(msisdn, r.path.get("imei"), operatorOf(msisdn)));
        o.addProperty("message", "Your number " + msisdn + " is verified.");
        return ok(o);
    }

    Reply login(Req r) {
        String msisdn = r.q("msisdn");
        if (!validMsisdn(msisdn)) {
            return error(400, "Please enter a valid mobile number.");
        }
        if (!r.signedByDevice()) {
            return error(403, "This request could not be verified.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", issueToken(msisdn, r.q("imei"), r.q("operator_type")));
        o.addProperty("message", "Signed in as " + msisdn + ".");
        return ok(o);
    }

    Reply refreshToken(Req r) {
        for (String token : r.all("token")) {
            Session old = sessions.get(token);
            if (old == null) {
                continue;
            }
            // A token refreshed a moment ago by a parallel request gets the same successor.
            Session successor = old.replacedBy == null ? null : sessions.get(old.replacedBy);
            String fresh = successor != null && !successor.expired() ? old.replacedBy
                    : issueToken(old.msisdn, old.imei, old.operator);
            old.replacedBy = fresh;
            old.expires = LocalDateTime.now();
            JsonObject o = new JsonObject();
            o.addProperty("token", fresh);
            o.addProperty("message", "Session renewed.");
            return ok(o);
        }
        return error(498, "Your session has ended. Please sign in again.");
    }

    /** The number of the SIM the request came from (the phone's setting otv.sim.msisdn), as the gateway adds it. */
    Reply headerEnrichment(Req r) {
        String sim = System.getProperty("otv.sim.msisdn");
        JsonObject o = new JsonObject();
        o.addProperty("status", validMsisdn(sim));
        if (validMsisdn(sim)) {
            o.addProperty("msisdn", sim);
        }
        o.addProperty("message", validMsisdn(sim) ? "Number found." : "Your number could not be found on this network.");
        return ok(o);
    }

    Reply pushId(Req r) {
        String who = viewer(r);
        if (who == null) {
            return unauthorized();
        }
        String pushId = r.q("push_id");
        if (pushId == null || pushId.isEmpty() || pushId.equals("null")) {
            return error(400, "push_id is required.");
        }
        pushIds.put(who.isEmpty() ? "device:" + r.q("devinfo") : who, pushId);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "Push id registered.");
        return ok(o);
    }

    // ---------------------------------------------------------------------------------------------- main shell, home

    Reply promotionalBanner(Req r) {
        String who = viewer(r);
        if (who == null) {
            return unauthorized();
        }
        JsonArray promos = present(r, banners.getAsJsonArray("promotional"), who, "480x640");
        JsonObject o = promos.size() > 0 ? promos.get(0).getAsJsonObject() : new JsonObject();
        o.addProperty("show_banner", promos.size() > 0);
        if (promos.size() == 0) {
            o.addProperty("message", "No promotion right now.");
        }
        return ok(o);
    }

    Reply claimCheck(Req r) {
        String who = viewer(r);
        if (who == null) {
            return unauthorized();
        }
        JsonObject o = new JsonObject();
        o.addProperty("can_claim", mayClaim(r, who));
        o.addProperty("title", updateOffers.get("title").getAsString());
        o.addProperty("description", updateOffers.get("description").getAsString());
        return ok(o);
    }

    Reply offerList(Req r) {
        String who = viewer(r);
        if (who == null) {
            return unauthorized();
        }
        if (!mayClaim(r, who)) {
            return error(who.isEmpty() ? 403 : 409, who.isEmpty() ? "Please sign in to claim a gift."
                    : "You have already claimed your gift, or this version has none.");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : present(r, updateOffers.getAsJsonArray("offers"), who, "480x270")) {
            JsonObject offer = new JsonObject();
            for (String key : new String[]{"id", "title", "description", "image"}) {
                offer.add(key, e.getAsJsonObject().get(key));
            }
            list.add(offer);
        }
        return ok(list);
    }

    Reply claimOffer(Req r) {
        String who = viewer(r);
        if (who == null) {
            return unauthorized();
        }
        if (!mayClaim(r, who)) {
            return error(who.isEmpty() ? 403 : 409, who.isEmpty() ? "Please sign in to claim a gift."
                    : "You have already claimed your gift, or this version has none.");
        }
        JsonObject offer = byId(updateOffers.getAsJsonArray("offers"), "id", r.path.get("offer_id"));
        if (offer == null) {
            return error(404, "This offer does not exist.");
        }
        claims.computeIfAbsent(who, k -> new HashSet<>()).add(offer.get("id").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("type", offer.get("type").getAsString());
        o.addProperty("code", offer.get("code_prefix").getAsString() + "-" + (100000 + RANDOM.nextInt(900000)));
        o.addProperty("title", offer.get("title").getAsString());
        o.addProperty("description", offer.get("description").getAsString());
        return ok(o);
    }

    Reply homeBanners(Req r) {
        String who = viewer(r);
        return who == null ? unauthorized() : ok(present(r, banners.getAsJsonArray("home"), who, "640x320"));
    }

    Reply contentProviders(Req r) {
        String who = viewer(r);
        if (who == null) {
            return unauthorized();
        }
        JsonObject o = new JsonObject();
        o.addProperty("home_show", catalog.get("providers_home_show").getAsBoolean());
        o.add("providers", present(r, catalog.getAsJsonArray("providers"), who, "240x120"));
        return ok(o);
    }

    static final Map<String, String> FEED_LISTS = new LinkedHashMap<>();

    static {
        FEED_LISTS.put("channel", "channelList");
        FEED_LISTS.put("movie", "movieList");
        FEED_LISTS.put("fm", "fmList");
        FEED_LISTS.put("features", "featurelist");
        FEED_LISTS.put("news", "newsList");
        FEED_LISTS.put("sponsor_ad", "sponsorlist");
    }

    Reply homeFeeds(Req r) {
        String who = viewer(r);
        if (who == null) {
            return unauthorized();
        }
        JsonArray feed = new JsonArray();
        for (JsonElement e : visible(home, who)) {
            JsonObject row = e.getAsJsonObject();
            String type = row.get("type").getAsString();
            JsonArray items = present(r, catalog.getAsJsonArray(row.get("source").getAsString()), who,
                    type.equals("sponsor_ad") ? "640x240" : "480x270");
            int limit = row.has("limit") ? row.get("limit").getAsInt() : Integer.MAX_VALUE;
            while (items.size() > limit) {
                items.remove(items.size() - 1);
            }
            if (items.size() == 0 || !FEED_LISTS.containsKey(type)) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("type", type);
            out.addProperty("title", row.get("title").getAsString());
            out.add(FEED_LISTS.get(type), items);
            feed.add(out);
        }
        return ok(feed);
    }

    // ---------------------------------------------------------------------------------------------- pages, pictures

    Reply whatsNewPage(Req r) {
        String from = r.q("from") == null ? "0" : r.q("from");
        String latest = version.get("latest").getAsString();
        StringBuilder html = new StringBuilder("<html><body><h2>What's new</h2>");
        List<String> versions = new ArrayList<>(version.getAsJsonObject("notes").keySet());
        versions.sort((a, b) -> compareVersions(b, a));
        for (String v : versions) {
            if (compareVersions(v, from) > 0 && compareVersions(v, latest) <= 0) {
                html.append("<h3>Version ").append(v).append("</h3><ul>");
                version.getAsJsonObject("notes").getAsJsonArray(v)
                        .forEach(note -> html.append("<li>").append(note.getAsString()).append("</li>"));
                html.append("</ul>");
            }
        }
        if (compareVersions(from, latest) >= 0) {
            html.append("<p>You have the latest version (").append(latest).append(").</p>");
        } else if (!html.toString().contains("<h3>")) {
            html.append("<h3>Version ").append(latest).append("</h3><p>Improvements and fixes.</p>");
        }
        return new Reply(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    Reply updatePage(Req r) {
        String html = "<html><body><h2>Update the app</h2><p>Install version " + version.get("latest").getAsString()
                + " from your app store, then open the app again.</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A solid placeholder picture: its colour follows from its name, its size from ?size=WxH. */
    Reply image(Req r) throws IOException {
        String name = r.path.get("name").replaceAll("\\.png$", "");
        String[] size = (r.q("size") == null ? "240x240" : r.q("size")).split("x");
        int w = Math.max(1, Math.min(1024, Integer.parseInt(size[0])));
        int h = Math.max(1, Math.min(1024, Integer.parseInt(size[1])));
        return new Reply(200, "image/png", png(w, h, colour(name)));
    }

    // ---------------------------------------------------------------------------------------------- helpers

    boolean validMsisdn(String msisdn) {
        return msisdn != null && msisdn.matches(settings.get("msisdn_pattern").getAsString());
    }

    /** The operator whose number range (longest prefix in the data) holds this number. */
    String operatorOf(String msisdn) {
        String prefix = "";
        for (String p : settings.getAsJsonObject("operators").keySet()) {
            if (msisdn.startsWith(p) && p.length() > prefix.length()) {
                prefix = p;
            }
        }
        return settings.getAsJsonObject("operators").get(prefix).getAsString();
    }

    /** The operator of the caller's live session (as given at sign-in), or "" for none. */
    String operator(Req r) {
        String operator = "";
        for (String token : r.all("token")) {
            Session s = sessions.get(token);
            if (s != null && s.operator != null) {
                operator = s.operator;
            }
        }
        return operator;
    }

    String issueToken(String msisdn, String imei, String operator) {
        String token = hex(20);
        sessions.put(token, new Session(msisdn, imei, operator,
                LocalDateTime.now().plusSeconds(settings.get("token_ttl_seconds").getAsLong())));
        return token;
    }

    /** The signed-in number (live token), GUEST for a guest whose device hash checks out, null for neither. */
    String viewer(Req r) {
        for (String token : r.all("token")) {
            Session session = sessions.get(token);
            if (session != null && !session.expired()) {
                return session.msisdn;
            }
        }
        return r.signedByDevice() ? GUEST : null;
    }

    boolean mayClaim(Req r, String who) {
        return !who.isEmpty() && r.q("version") != null
                && compareVersions(r.q("version"), updateOffers.get("min_version").getAsString()) >= 0
                && !claims.containsKey(who);
    }

    boolean subscribed(String who, int productId) {
        return subscriptions.getOrDefault(who, new HashSet<>()).contains(productId);
    }

    /** The items this viewer may see today: audience all/guest/user, optional from/to dates. */
    JsonArray visible(JsonArray items, String who) {
        JsonArray out = new JsonArray();
        String today = LocalDate.now().toString();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String audience = item.has("audience") ? item.get("audience").getAsString() : "all";
            boolean forViewer = audience.equals("all") || audience.equals(who.isEmpty() ? "guest" : "user");
            boolean started = !item.has("from") || item.get("from").getAsString().compareTo(today) <= 0;
            boolean ended = item.has("to") && item.get("to").getAsString().compareTo(today) < 0;
            if (forViewer && started && !ended) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * The visible items as the app reads them: picture names become URLs, product_id becomes
     * is_subscription_valid for this viewer, a channel id under channel_detail(s) becomes that channel.
     */
    JsonArray present(Req r, JsonArray items, String who, String imageSize) {
        JsonArray out = new JsonArray();
        for (JsonElement e : visible(items, who)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("audience");
            o.remove("from");
            o.remove("to");
            if (o.has("product_id")) {
                o.addProperty("is_subscription_valid", subscribed(who, o.remove("product_id").getAsInt()) ? 1 : 0);
            }
            for (String key : new String[]{"channel_detail", "channel_details"}) {
                if (o.has(key) && o.get(key).isJsonPrimitive()) {
                    JsonObject channel = byId(catalog.getAsJsonArray("channels"), "channel_id", o.get(key).getAsString());
                    JsonArray one = new JsonArray();
                    if (channel != null) {
                        one.add(channel);
                    }
                    JsonArray shown = present(r, one, who, "240x240");
                    o.remove(key);
                    if (shown.size() > 0) {
                        o.add(key, shown.get(0));
                    }
                }
            }
            imageField(o, "image", imageSize);
            imageField(o, "image_url", imageSize);
            imageField(o, "channel_logo", "240x240");
            imageField(o, "movie_picture", "200x300");
            out.add(o);
        }
        return out;
    }

    void imageField(JsonObject o, String key, String size) {
        if (o.has(key) && o.get(key).isJsonPrimitive()) {
            o.addProperty(key, imageUrl(o.get(key).getAsString(), size));
        }
    }

    String imageUrl(String name, String size) {
        return name.startsWith("http") ? name : base("live") + "images/" + name + ".png?size=" + size;
    }

    static JsonObject byId(JsonArray items, String key, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseOrZero(x[i]) : 0, q = i < y.length ? parseOrZero(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static int parseOrZero(String s) {
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }

    String base(String name) {
        String host = http.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + port() + "/" + name + "/";
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** Lowercase hex HMAC-SHA256, as the app signs its device id. */
    String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(privateKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder s = new StringBuilder();
            for (byte x : mac.doFinal(data.getBytes(StandardCharsets.US_ASCII))) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonElement read(Path dir, String name) {
        try (Reader reader = Files.newBufferedReader(dir.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader); // lenient: the files start with a comment
        } catch (IOException e) {
            throw new IllegalStateException("backend data file " + dir.resolve(name), e);
        }
    }

    static int colour(String name) {
        float hue = Math.floorMod(name.hashCode(), 360) / 60f, s = 0.55f, v = 0.85f;
        float c = v * s, x = c * (1 - Math.abs(hue % 2 - 1)), m = v - c;
        float[][] sector = {{c, x, 0}, {x, c, 0}, {0, c, x}, {0, x, c}, {x, 0, c}, {c, 0, x}};
        float[] rgb = sector[(int) hue % 6];
        return (Math.round((rgb[0] + m) * 255) << 16) | (Math.round((rgb[1] + m) * 255) << 8) | Math.round((rgb[2] + m) * 255);
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels, new Deflater(9))) {
            byte[] line = new byte[1 + 3 * w];
            for (int i = 0; i < w; i++) {
                line[1 + 3 * i] = (byte) (rgb >> 16);
                line[2 + 3 * i] = (byte) (rgb >> 8);
                line[3 + 3 * i] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) {
                z.write(line);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    Reply ok(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    Reply unauthorized() {
        return error(401, "Your session has expired.");
    }

    // ---------------------------------------------------------------------------------------------- HTTP plumbing

    void route(String pattern, Handler handler) {
        route("GET", pattern, handler);
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), handler));
    }

    void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "The server could not handle this request.");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    Reply answer(HttpExchange exchange) throws Exception {
        List<String> segments = new ArrayList<>();
        for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
            if (!segment.isEmpty()) {
                segments.add(URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8"));
            }
        }
        Req req = new Req(exchange);
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.match(segments, req.path)) {
                pathKnown = true;
                if (route.method.equalsIgnoreCase(exchange.getRequestMethod())) {
                    synchronized (this) {
                        return route.handler.handle(req);
                    }
                }
            }
        }
        System.err.println("backend stand-in: no route for " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath());
        return pathKnown ? error(405, "Method not allowed.") : error(404, "No such endpoint: " + exchange.getRequestURI().getRawPath());
    }

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String[] pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }

        boolean match(List<String> segments, Map<String, String> params) {
            if (segments.size() != pattern.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), segments.get(i));
                } else if (!pattern[i].equals(segments.get(i))) {
                    return false;
                }
            }
            params.clear();
            params.putAll(found);
            return true;
        }
    }

    /** One request: path parameters, query (and form body) parameters, the caller's address. */
    final class Req {
        final Map<String, String> path = new HashMap<>();
        final Map<String, List<String>> params = new HashMap<>();
        final List<Upload> uploads = new ArrayList<>(); // the file parts of a multipart body
        final InetAddress remote;
        final String authorization; // the Authorization header, or null
        final com.sun.net.httpserver.Headers headers;
        String json; // a JSON body, or null

        Req(HttpExchange exchange) throws IOException {
            remote = exchange.getRemoteAddress().getAddress();
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            headers = exchange.getRequestHeaders();
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = exchange.getRequestBody()) {
                byte[] body = in.readAllBytes();
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parse(new String(body, StandardCharsets.UTF_8));
                } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                    multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
                } else if (type != null && type.startsWith("application/json")) {
                    json = new String(body, StandardCharsets.UTF_8);
                }
            }
        }

        /** multipart/form-data: text parts become parameters, file parts uploads. */
        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(part);
                if (end < 0 || !name.find() || name.start() > end) {
                    continue;
                }
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
                byte[] data = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) {
                    uploads.add(new Upload(name.group(1), file.group(1), data));
                } else {
                    params.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
                }
            }
        }

        private void parse(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        /** The first value of a parameter, or null. */
        String q(String name) {
            List<String> values = params.get(name);
            return values == null ? null : values.get(0);
        }

        List<String> all(String name) {
            return params.getOrDefault(name, new ArrayList<>());
        }

        /** Whether some hash/devinfo pair is HMAC-SHA256(private key, devinfo), as the app signs a device. */
        boolean signedByDevice() {
            List<String> hashes = all("hash"), devices = all("devinfo");
            for (int i = 0; i < Math.min(hashes.size(), devices.size()); i++) {
                if (hashes.get(i).equals(hmac(devices.get(i)))) {
                    return true;
                }
            }
            return false;
        }
    }

    static final class Upload {
        final String field;
        final String name;
        final byte[] data;

        Upload(String field, String name, byte[] data) {
            this.field = field;
            this.name = name;
            this.data = data;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final class Otp {
        final String msisdn;
        final String code;
        final LocalDateTime until;
        int attempts;

        Otp(String msisdn, String code, LocalDateTime until) {
            this.msisdn = msisdn;
            this.code = code;
            this.until = until;
        }
    }

    static final class Session {
        final String msisdn;
        final String imei;
        final String operator;
        LocalDateTime expires;
        String replacedBy;

        Session(String msisdn, String imei, String operator, LocalDateTime expires) {
            this.msisdn = msisdn;
            this.imei = imei;
            this.operator = operator;
            this.expires = expires;
        }

        boolean expired() {
            return !LocalDateTime.now().isBefore(expires);
        }
    }
}
