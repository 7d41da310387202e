// Stands for the app's backend (see BackendServer): the routes for movies, series and pay-per-view. Providers come
// from catalog.json (plus movies.json's extras), titles, bundle and premium releases from movies.json. A viewer may
// watch a title in full with the provider's pack, with the title bought on its own, or with the bundle that covers
// it; guests and other viewers get a timed preview. Purchases are charged to the number's credit (PurchaseRoutes),
// a title through a PIN contract for the operators the data names; bought titles, bundles and stream events are
// kept in memory.
// Streams are small VOD HLS playlists of this server whose segments hold no media; the series provider's titles play
// a DASH stream of silent audio after its syndication service (account, device, stream ticket) let the number in.
// A provider id may hold a slash ("shoof/blutv"), so every route with one has a second form with two segments in its
// place.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MovieRoutes {
    private static final String[][] KINDS = {{"movie", "Movies", "MOVIE"}, {"series", "Series", "series"},
            {"tvshow", "TV Shows", "TV SHOWS"}, {"original", "Originals", "ORIGINAL"}};

    private final BackendServer server;
    private final JsonObject data;
    private final int pageSize;
    private final Map<String, JsonObject> providers = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> titles = new LinkedHashMap<>();   // titles and their shows' episodes by id
    private final Map<Integer, JsonObject> media = new HashMap<>();          // what plays, by media id
    private final Map<Integer, JsonArray> seasonEpisodes = new HashMap<>();  // season id -> its episodes
    private final Map<Integer, JsonArray> seasons = new HashMap<>();         // series id -> its seasons
    private final Map<String, Set<Integer>> bought = new HashMap<>();        // msisdn -> titles and premium ids bought
    private final Set<String> bundleHolders = new HashSet<>();
    final List<String> streamEvents = new ArrayList<>();                     // "provider/id/event"
    private final Map<String, String> altSessions = new HashMap<>();         // syndication session -> msisdn
    private final Map<String, String> altAccounts = new HashMap<>();         // msisdn -> syndication account id
    private final Map<String, Set<String>> altDevices = new HashMap<>();     // msisdn -> registered device uuids

    MovieRoutes(BackendServer server, Path dataDir) {
        this.server = server;
        data = BackendServer.read(dataDir, "movies.json").getAsJsonObject();
        pageSize = data.get("page_size").getAsInt();
        for (JsonElement e : server.catalog.getAsJsonArray("providers")) {
            providers.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : data.getAsJsonArray("providers")) {
            JsonObject extra = e.getAsJsonObject();
            JsonObject p = providers.computeIfAbsent(extra.get("id").getAsString(), k -> new JsonObject());
            extra.entrySet().forEach(x -> p.add(x.getKey(), x.getValue()));
        }
        for (JsonElement e : data.getAsJsonArray("titles")) {
            index(e.getAsJsonObject());
        }

        route("movie_content_list", this::movieRows);
        route("content_proider/{cp}", r -> providerContent(r, false));
        route("content_provider_free/{cp}", r -> providerContent(r, true));
        route("content_provider_language/{cp}", this::languages);
        route("blutv_launcher/{cp}/{type}", this::bluLauncher);
        route("eros_launcher", this::erosLauncher);
        route("see_more_genre/{cp}/{genreId}/{page}", r -> seeMore(r, t -> genreIs(t, r)));
        route("see_more_language/{cp}/{language}/{page}", r -> seeMore(r, t -> languageIs(t, r.path.get("language"))));
        route("see_more_eros/{cp}/{categoryType}/{genreId}/{page}",
                r -> seeMore(r, t -> t.get("type").getAsString().equalsIgnoreCase(r.path.get("categoryType")) && genreIs(t, r)));
        route("see_more_blutv/{cp}/{genreId}/{type}/{page}", r -> seeMore(r, t -> genreIs(t, r) && typeIs(t, r.path.get("type"))));
        route("see_more_search/{cp}/{categoryType}/{q}/{page}",
                r -> seeMore(r, t -> t.get("type").getAsString().equalsIgnoreCase(r.path.get("categoryType")) && matches(t, r.path.get("q"))));
        route("universal_movie_search/{q}", this::universalSearch);
        route("movie_description/{cp}/{id}", this::details);
        route("series_description/{cp}/{id}", this::details);
        route("eros_recommendation/{cp}/{id}", this::recommendations);
        route("alt_seasons/{cp}/{id}", this::seasons);
        route("alt_episode/{cp}/{id}", this::seasonEpisodes);
        route("eros_tvshow_episodes/{id}/{page}", r -> showEpisodes(r, "tvshow"));
        route("eros_original_episodes/{id}/{page}", r -> showEpisodes(r, "original"));
        route("subscribe_movie/{msisdn}/{imei}/{id}", this::buyTitle);
        route("movie_bundle_pack", this::bundle);
        route("movie_bundle_pack_subscribe/{msisdn}/{productId}/{imei}", this::buyBundle);
        route("movies/{id}", r -> playLink(r, false));
        route("free_playable_movies/{id}", r -> playLink(r, true));
        route("eros_playable_movies/{type}/{cp}/{id}", this::providerStream);
        route("stream_log/{cp}/{id}/{event}", this::streamLog);
        route("premium_movies", this::premiumList);
        route("premium_movie_detail/{id}", this::premiumDetail);
        route("buy_premium_movie/{id}/{token}", this::buyPremium);
        route("premium_movie_stream/{id}/{token}", this::premiumStream);
        server.route("alt/api/fetch_streaming/{id}", this::fetchStreaming);
        // The series provider's syndication service (SyndicationClient's base URL): account, device, stream ticket.
        server.route("POST", "syndication/accounts/login", this::altLogin);
        server.route("POST", "syndication/accounts/devices", this::altDevice);
        server.route("POST", "syndication/player/drm/ticket", this::altTicket);
        server.route("live/vod/dash/{id}/{file}", this::dash);
        server.route("live/vod/subtitles/{id}/{file}", this::subtitles);
        server.route("live/vod/{kind}/{id}/index.m3u8", this::playlist);
        server.route("live/vod/{kind}/{id}/{segment}", this::segment);
    }

    /** A live API route; one with {cp} also answers with a provider id of two segments. */
    private void route(String pattern, BackendServer.Handler handler) {
        server.route("live/api/" + pattern, handler);
        if (pattern.contains("{cp}")) {
            server.route("live/api/" + pattern.replace("{cp}", "{cp0}/{cp}"), handler);
        }
    }

    private void index(JsonObject t) {
        int id = t.get("id").getAsInt();
        titles.put(id, t);
        JsonObject fromCatalog = BackendServer.byId(server.catalog.getAsJsonArray("movies"), "movie_id", id + "");
        t.addProperty("image", fromCatalog != null ? fromCatalog.get("movie_picture").getAsString() : "title_" + id);
        String type = t.get("type").getAsString();
        if (!type.equals("series") && !type.equals("tvshow")) { // movies, episodes and originals (as a whole) play
            t.addProperty("media_id", 100000 + id);
            media.put(100000 + id, t);
        }
        if (t.has("episodes")) {       // a TV show or original: episode n has id show*100+n
            for (int n = 1; n <= t.get("episodes").getAsInt(); n++) {
                index(episode(t, id * 100 + n, n, "Episode " + n));
            }
        }
        if (t.has("seasons")) {        // a series: season s has id series*10+s, its episode n media id season*100+n
            JsonArray list = new JsonArray();
            JsonArray counts = t.getAsJsonArray("seasons");
            for (int s = 1; s <= counts.size(); s++) {
                int seasonId = id * 10 + s;
                JsonObject season = new JsonObject();
                season.addProperty("id", seasonId);
                season.addProperty("title", "Season " + s);
                season.addProperty("season_number", "Season " + s);
                list.add(season);
                JsonArray episodes = new JsonArray();
                for (int n = 1; n <= counts.get(s - 1).getAsInt(); n++) {
                    JsonObject ep = episode(t, seasonId * 100 + n, n, "S" + s + " E" + n);
                    ep.addProperty("media_id", seasonId * 100 + n);
                    media.put(seasonId * 100 + n, ep);
                    episodes.add(ep);
                }
                seasonEpisodes.put(seasonId, episodes);
            }
            seasons.put(id, list);
        }
    }

    private static JsonObject episode(JsonObject show, int id, int n, String label) {
        JsonObject ep = new JsonObject();
        for (String key : new String[]{"provider", "genre", "language", "starring", "director", "rating", "released_date"}) {
            ep.add(key, show.get(key));
        }
        ep.addProperty("id", id);
        ep.addProperty("show", show.get("id").getAsInt());
        ep.addProperty("number", n);
        ep.addProperty("type", "episode");
        ep.addProperty("name", show.get("name").getAsString() + " - " + label);
        ep.addProperty("duration", (20 + n % 3 * 5) + "m");
        ep.addProperty("description", label + " of " + show.get("name").getAsString() + ".");
        return ep;
    }

    // ---------------------------------------------------------------------------------------------- who may watch

    private String provider(BackendServer.Req r) {
        return r.path.containsKey("cp0") ? r.path.get("cp0") + "/" + r.path.get("cp") : r.path.get("cp");
    }

    private JsonObject show(JsonObject t) {
        return t.has("show") ? titles.get(t.get("show").getAsInt()) : t;
    }

    private int price(JsonObject t) {
        return show(t).has("price") ? show(t).get("price").getAsInt() : 0;
    }

    /** The pack, the title (or its show) bought on its own, or the bundle for a title sold on its own. */
    private boolean entitled(String who, JsonObject t) {
        if (who == null || who.isEmpty()) {
            return false;
        }
        JsonObject root = show(t);
        Set<Integer> mine = bought.getOrDefault(who, new HashSet<>());
        return server.subscribed(who, providers.get(root.get("provider").getAsString()).get("product_id").getAsInt())
                || mine.contains(t.get("id").getAsInt()) || mine.contains(root.get("id").getAsInt())
                || price(t) > 0 && bundleHolders.contains(who);
    }

    /** The titles a provider lists: its movies, series and shows (no episodes). */
    private List<JsonObject> listed(String provider) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : titles.values()) {
            if (!t.has("show") && t.get("provider").getAsString().equals(provider)) {
                out.add(t);
            }
        }
        out.sort((a, b) -> b.get("released_date").getAsString().compareTo(a.get("released_date").getAsString()));
        return out;
    }

    private static boolean typeIs(JsonObject t, String type) { // "movies", "series" or anything for both
        String own = t.get("type").getAsString();
        return type.equals("movies") ? own.equals("movie") : !type.equals("series") || own.equals("series");
    }

    private static boolean genreIs(JsonObject t, BackendServer.Req r) {
        String genre = r.path.get("genreId");
        return genre.equals("0") || t.get("genre").getAsString().equals(genre);
    }

    private boolean languageIs(JsonObject t, String language) { // by key or by name
        JsonObject lang = BackendServer.byId(data.getAsJsonArray("languages"), "key", t.get("language").getAsString());
        return lang.get("key").getAsString().equalsIgnoreCase(language) || lang.get("name").getAsString().equalsIgnoreCase(language);
    }

    private static boolean matches(JsonObject t, String query) {
        String q = query.trim().toLowerCase();
        return !q.isEmpty() && (t.get("name").getAsString().toLowerCase().contains(q)
                || t.get("starring").getAsString().toLowerCase().contains(q));
    }

    private static String appType(JsonObject t) {
        for (String[] kind : KINDS) {
            if (kind[0].equals(t.get("type").getAsString())) {
                return t.get("provider").getAsString().equals("eros") ? kind[2] : kind[0];
            }
        }
        return t.get("type").getAsString();
    }

    // ---------------------------------------------------------------------------------------------- shapes

    /** A title in a list: MovieBaseContentList, Datum, ContentData and SearchKey all read these names. */
    private JsonObject item(JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("id", t.get("id"));
        o.add("title", t.get("name"));
        o.add("description", t.get("description"));
        o.addProperty("image", server.imageUrl(t.get("image").getAsString(), "200x300"));
        o.addProperty("type", appType(t));
        o.addProperty("show_details", !t.get("type").getAsString().equals("original"));
        return o;
    }

    private JsonArray items(List<JsonObject> list, int from, int count) {
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + count); i++) {
            out.add(item(list.get(i)));
        }
        return out;
    }

    private String logo(String provider) {
        JsonObject p = providers.get(provider);
        return server.imageUrl(p.get("image").getAsString(), "240x120");
    }

    /** The provider's titles as rows, one per genre; each row shows a page, see_more when there are more. */
    private JsonArray genreRows(List<JsonObject> list) {
        JsonArray rows = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("genres")) {
            List<JsonObject> inGenre = new ArrayList<>();
            list.stream().filter(t -> t.get("genre").getAsInt() == g.getAsJsonObject().get("id").getAsInt()).forEach(inGenre::add);
            if (!inGenre.isEmpty()) {
                JsonObject row = new JsonObject();
                row.add("category", g.getAsJsonObject().get("name"));
                row.add("category_id", g.getAsJsonObject().get("id"));
                row.addProperty("see_more", inGenre.size() > pageSize);
                row.add("data", items(inGenre, 0, pageSize));
                rows.add(row);
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------------------------------------- browse

    /** Signed-in viewers on the paid list, device-signed guests on the free one. */
    private String viewerFor(BackendServer.Req r, boolean free) {
        String who = server.viewer(r);
        return who == null || (!free && who.isEmpty()) ? null : who;
    }

    BackendServer.Reply movieRows(BackendServer.Req r) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        JsonArray rows = new JsonArray();
        for (String id : providers.keySet()) {
            List<JsonObject> list = listed(id);
            list.removeIf(t -> !t.get("type").getAsString().matches("movie|series"));
            if (!list.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("contentProviderId", id);
                row.add("parent_id", JsonNull.INSTANCE);
                row.add("title", providers.get(id).get("name"));
                row.add("data", items(list, 0, data.get("row_limit").getAsInt()));
                rows.add(row);
            }
        }
        return server.ok(rows);
    }

    BackendServer.Reply providerContent(BackendServer.Req r, boolean free) {
        if (viewerFor(r, free) == null) {
            return server.unauthorized();
        }
        String provider = provider(r);
        if (!providers.containsKey(provider)) {
            return server.error(404, "This provider is not available.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("image", logo(provider));
        o.add("contents", genreRows(listed(provider)));
        return server.ok(o);
    }

    /** The languages of a provider's titles; 409 when it has titles in one language only. */
    BackendServer.Reply languages(BackendServer.Req r) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("languages")) {
            JsonObject lang = e.getAsJsonObject();
            if (listed(provider(r)).stream().anyMatch(t -> t.get("language").getAsString().equals(lang.get("key").getAsString()))) {
                JsonObject o = lang.deepCopy();
                o.addProperty("image", server.imageUrl("lang_" + lang.get("key").getAsString(), "160x160"));
                out.add(o);
            }
        }
        return out.size() < 2 ? server.error(409, "This provider has no language choice.") : server.ok(out);
    }

    BackendServer.Reply bluLauncher(BackendServer.Req r) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        String provider = provider(r), type = r.path.get("type");
        if (!providers.containsKey(provider)) {
            return server.error(404, "This provider is not available.");
        }
        List<JsonObject> list = listed(provider);
        list.removeIf(t -> !typeIs(t, type));
        JsonArray rows = genreRows(list);
        if (type.equals("launcher")) {
            List<JsonObject> featured = new ArrayList<>(list);
            featured.removeIf(t -> !t.has("featured"));
            JsonObject slider = new JsonObject();
            slider.addProperty("category", "slider");
            slider.addProperty("category_id", 0);
            slider.addProperty("see_more", false);
            slider.add("data", items(featured, 0, featured.size()));
            rows.add(slider);
        }
        JsonObject o = new JsonObject();
        o.addProperty("image", logo(provider));
        o.add("contents", rows);
        return server.ok(o);
    }

    BackendServer.Reply erosLauncher(BackendServer.Req r) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        JsonArray rows = new JsonArray();
        for (String[] kind : KINDS) {
            List<JsonObject> list = listed("eros");
            list.removeIf(t -> !t.get("type").getAsString().equals(kind[0]));
            if (!list.isEmpty()) {
                rows.add(erosRow(kind[1], kind[0], "portrait_small", items(list, 0, pageSize)));
            }
        }
        JsonArray languages = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("languages")) {
            String key = e.getAsJsonObject().get("key").getAsString();
            if (listed("eros").stream().anyMatch(t -> t.get("language").getAsString().equals(key))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", languages.size() + 1);
                o.add("title", e.getAsJsonObject().get("name"));
                o.addProperty("description", "");
                o.addProperty("image", server.imageUrl("lang_" + key, "160x160"));
                o.addProperty("type", "language");
                o.addProperty("show_details", false);
                languages.add(o);
            }
        }
        rows.add(erosRow("Languages", "language", "round", languages));
        JsonObject o = new JsonObject();
        o.addProperty("image", logo("eros"));
        o.add("contents", rows);
        return server.ok(o);
    }

    private static JsonObject erosRow(String category, String type, String imageType, JsonArray items) {
        JsonObject row = new JsonObject();
        row.addProperty("category", category);
        row.addProperty("category_id", 0);
        row.addProperty("category_type", type);
        row.addProperty("image_type", imageType);
        row.add("data", items);
        return row;
    }

    BackendServer.Reply seeMore(BackendServer.Req r, java.util.function.Predicate<JsonObject> filter) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        if (!r.path.get("page").matches("\\d{1,4}") || Integer.parseInt(r.path.get("page")) < 1) {
            return server.error(400, "No such page.");
        }
        List<JsonObject> list = listed(provider(r));
        list.removeIf(filter.negate());
        int page = Integer.parseInt(r.path.get("page"));
        JsonObject o = new JsonObject();
        o.add("data", items(list, (page - 1) * pageSize, pageSize));
        o.addProperty("lastPage", Math.max(1, (list.size() + pageSize - 1) / pageSize));
        return server.ok(o);
    }

    /** A provider's matches, one row per kind of title. */
    private JsonArray searchRows(String provider, String query) {
        JsonArray rows = new JsonArray();
        for (String[] kind : KINDS) {
            List<JsonObject> list = listed(provider);
            list.removeIf(t -> !t.get("type").getAsString().equals(kind[0]) || !matches(t, query));
            if (!list.isEmpty()) {
                rows.add(erosRow(kind[1], kind[0], "portrait_small", items(list, 0, pageSize)));
            }
        }
        return rows;
    }

    BackendServer.Reply universalSearch(BackendServer.Req r) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        JsonArray out = new JsonArray();
        for (String id : providers.keySet()) {
            JsonArray rows = searchRows(id, r.path.get("q"));
            if (rows.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("p_id", id);
                o.add("p_title", providers.get(id).get("name"));
                o.addProperty("p_image", logo(id));
                o.add("content", rows);
                out.add(o);
            }
        }
        return server.ok(out);
    }

    // ---------------------------------------------------------------------------------------------- details

    /** The title or episode that plays under the path's media id, or null. */
    private JsonObject media(BackendServer.Req r) {
        return r.path.get("id").matches("\\d{1,9}") ? media.get(Integer.parseInt(r.path.get("id"))) : null;
    }

    private JsonObject title(BackendServer.Req r) {
        JsonObject t = r.path.get("id").matches("\\d{1,9}") ? titles.get(Integer.parseInt(r.path.get("id"))) : null;
        return t != null && t.get("provider").getAsString().equals(provider(r)) ? t : null;
    }

    BackendServer.Reply details(BackendServer.Req r) {
        String who = server.viewer(r);
        if (who == null) {
            return server.unauthorized();
        }
        JsonObject t = title(r);
        if (t == null) {
            return server.error(404, "This title is not available.");
        }
        JsonObject root = show(t);
        JsonObject p = providers.get(root.get("provider").getAsString());
        boolean entitled = entitled(who, t);
        int price = price(t);
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "description", "starring", "director", "duration", "rating", "released_date", "media_id"}) {
            o.add(key, t.get(key));
        }
        o.add("award", root.has("award") ? root.get("award") : new com.google.gson.JsonPrimitive(""));
        o.add("category_id", root.get("genre"));
        o.addProperty("image", server.imageUrl(root.get("image").getAsString() + "_wide", "640x360"));
        o.addProperty("poster_image", server.imageUrl(root.get("image").getAsString(), "200x300"));
        o.addProperty("price", price);
        o.addProperty("is_ala_cart", price > 0 ? 1 : 0);
        o.addProperty("is_subscription_valid", entitled ? 1 : 0);
        o.addProperty("is_youtube", 0);
        o.add("product_id", p.get("product_id"));
        o.addProperty("timeout", entitled ? 0 : data.get("preview_seconds").getAsInt());
        o.addProperty("notification_message", who.isEmpty() ? "Please sign in to watch " + t.get("name").getAsString() + "."
                : price > 0 ? "Buy " + t.get("name").getAsString() + " for QAR " + price + " and watch it any time."
                : t.get("name").getAsString() + " is in the " + p.get("name").getAsString() + " pack. Subscribe to watch it.");
        String trailer = server.base("live") + "vod/trailer/" + root.get("id").getAsInt() + "/index.m3u8";
        o.addProperty("trailer", trailer);
        JsonArray trailers = new JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("image", server.imageUrl(root.get("image").getAsString() + "_trailer", "320x180"));
        one.addProperty("url", trailer);
        trailers.add(one);
        o.add("trailers", trailers);
        return server.ok(o);
    }

    /** Other titles of the same provider and genre (any genre when there are none). */
    BackendServer.Reply recommendations(BackendServer.Req r) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        JsonObject t = title(r);
        if (t == null) {
            return server.error(404, "This title is not available.");
        }
        List<JsonObject> list = listed(provider(r));
        list.removeIf(x -> x.get("id").equals(show(t).get("id")) || !x.get("type").getAsString().matches("movie|series"));
        List<JsonObject> same = new ArrayList<>(list);
        same.removeIf(x -> !x.get("genre").equals(show(t).get("genre")));
        JsonArray out = items(same.isEmpty() ? list : same, 0, pageSize);
        out.forEach(e -> e.getAsJsonObject().remove("description"));
        return server.ok(out);
    }

    BackendServer.Reply seasons(BackendServer.Req r) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        JsonObject t = title(r);
        return t == null || !seasons.containsKey(t.get("id").getAsInt()) ? server.error(404, "This series has no seasons.")
                : server.ok(seasons.get(t.get("id").getAsInt()));
    }

    BackendServer.Reply seasonEpisodes(BackendServer.Req r) {
        String who = server.viewer(r);
        if (who == null) {
            return server.unauthorized();
        }
        JsonArray episodes = r.path.get("id").matches("\\d{1,9}") ? seasonEpisodes.get(Integer.parseInt(r.path.get("id"))) : null;
        if (episodes == null || !episodes.get(0).getAsJsonObject().get("provider").getAsString().equals(provider(r))) {
            return server.error(404, "This season is not available.");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : episodes) {
            JsonObject ep = e.getAsJsonObject(), o = new JsonObject();
            o.add("media_id", ep.get("media_id"));
            o.addProperty("title", "Episode");
            o.add("episodes_number", ep.get("number"));
            o.add("descriptions", ep.get("description"));
            o.addProperty("image", server.imageUrl("episode_" + ep.get("media_id").getAsInt(), "320x180"));
            o.add("length", ep.get("duration"));
            o.addProperty("is_subscription_valid", entitled(who, ep) ? 1 : 0);
            out.add(o);
        }
        return server.ok(out);
    }

    BackendServer.Reply showEpisodes(BackendServer.Req r, String type) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        JsonObject t = r.path.get("id").matches("\\d{1,9}") ? titles.get(Integer.parseInt(r.path.get("id"))) : null;
        if (t == null || !t.get("type").getAsString().equals(type) || !r.path.get("page").matches("[1-9]\\d{0,3}")) {
            return server.error(404, "This show is not available.");
        }
        int page = Integer.parseInt(r.path.get("page")), count = t.get("episodes").getAsInt();
        JsonArray list = new JsonArray();
        for (int n = (page - 1) * pageSize + 1; n <= Math.min(count, page * pageSize); n++) {
            JsonObject ep = titles.get(t.get("id").getAsInt() * 100 + n), o = new JsonObject();
            o.add("id", ep.get("id"));
            o.add("title", ep.get("name"));
            o.add("description", ep.get("description"));
            o.addProperty("image", server.imageUrl("episode_" + ep.get("id").getAsInt(), "320x180"));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", page);
        o.add("data", list);
        o.addProperty("lastPage", Math.max(1, (count + pageSize - 1) / pageSize));
        o.addProperty("perPage", pageSize);
        return server.ok(o);
    }

    // ---------------------------------------------------------------------------------------------- buying

    /** The signed-in number of a purchase whose number in the path is the caller's own; else the error to send. */
    private Object buyer(BackendServer.Req r) {
        String who = server.viewer(r);
        if (who == null) {
            return server.unauthorized();
        }
        if (who.isEmpty() || !who.equals(r.path.get("msisdn"))) {
            return server.error(403, "Please sign in with your own number to buy.");
        }
        return who;
    }

    BackendServer.Reply buyTitle(BackendServer.Req r) {
        Object who = buyer(r);
        if (who instanceof BackendServer.Reply) {
            return (BackendServer.Reply) who;
        }
        JsonObject t = r.path.get("id").matches("\\d{1,9}") ? titles.get(Integer.parseInt(r.path.get("id"))) : null;
        if (t == null) {
            return server.error(404, "This title is not available.");
        }
        if (entitled((String) who, t)) {
            return server.error(409, "You can already watch " + t.get("name").getAsString() + ".");
        }
        if (price(t) == 0) {
            return server.error(409, t.get("name").getAsString() + " is sold only in its provider's pack.");
        }
        PurchaseRoutes billing = PurchaseRoutes.of(server);
        String name = t.get("name").getAsString();
        String low = billing.lowBalance((String) who, name, price(t));
        if (low != null) {
            return server.error(402, low);
        }
        Set<Integer> mine = bought.computeIfAbsent((String) who, k -> new HashSet<>());
        if (billing.billedByContract(r)) { // granted and charged once the PIN sent by SMS comes back
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("status", false);
            o.addProperty("pin_code", true);
            o.addProperty("payment_id", billing.openContract((String) who, name, price(t), false, () -> mine.add(t.get("id").getAsInt())));
            o.addProperty("message", "Your operator confirms purchases by PIN: the PIN for " + name + " was sent to " + who + " by SMS.");
            return server.ok(o);
        }
        billing.charge((String) who, price(t));
        mine.add(t.get("id").getAsInt());
        return server.ok(purchase((String) who, t.get("id").getAsInt(), "ala_cart",
                "You bought " + name + " for QAR " + price(t) + left(who) + " Enjoy!"));
    }

    /** The end of a purchase's sentence: the credit the number has left. */
    private String left(Object who) {
        return String.format(" (QAR %.2f left on your balance).", PurchaseRoutes.of(server).credit((String) who));
    }

    private static JsonObject purchase(String who, int productId, String type, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("status", true);
        o.addProperty("message", message);
        o.addProperty("msisdn", who);
        o.addProperty("product_id", productId);
        o.addProperty("type", type);
        o.addProperty("reason_code", "0");
        o.addProperty("correlation_id", BackendServer.hex(8));
        return o;
    }

    BackendServer.Reply bundle(BackendServer.Req r) {
        String who = server.viewer(r);
        if (who == null || who.isEmpty()) {
            return who == null ? server.unauthorized() : server.error(403, "Please sign in to see the bundle.");
        }
        if (bundleHolders.contains(who)) {
            return server.error(409, "You already have the movie bundle.");
        }
        JsonObject b = data.getAsJsonObject("bundle").deepCopy();
        b.addProperty("image", server.imageUrl(b.get("image").getAsString(), "200x300"));
        b.add("movie_parent_category", b.remove("category"));
        return server.ok(b);
    }

    BackendServer.Reply buyBundle(BackendServer.Req r) {
        Object who = buyer(r);
        if (who instanceof BackendServer.Reply) {
            return (BackendServer.Reply) who;
        }
        JsonObject b = data.getAsJsonObject("bundle");
        if (!b.get("product_id").getAsString().equals(r.path.get("productId"))) {
            return server.error(404, "This bundle does not exist.");
        }
        if (bundleHolders.contains(who)) {
            return server.error(409, "You already have the movie bundle.");
        }
        PurchaseRoutes billing = PurchaseRoutes.of(server);
        String low = billing.lowBalance((String) who, b.get("title").getAsString(), PurchaseRoutes.price(b));
        if (low != null) {
            return server.error(402, low);
        }
        billing.charge((String) who, PurchaseRoutes.price(b));
        bundleHolders.add((String) who);
        JsonObject o = purchase((String) who, b.get("product_id").getAsInt(), "bundle",
                "You subscribed to the " + b.get("title").getAsString() + left(who));
        o.addProperty("id", bundleHolders.size());
        o.add("product_desc", b.get("title"));
        o.addProperty("is_recurring", "1");
        o.addProperty("is_charging_automatic", true);
        o.addProperty("adjustment_amount", b.get("price").getAsString());
        return server.ok(o);
    }

    // ---------------------------------------------------------------------------------------------- playing

    private String stream(String kind, int id) {
        return server.base("live") + "vod/" + kind + "/" + id + "/index.m3u8";
    }

    /** The operator's own movies: the full stream with the pack, a timed preview for anyone. */
    BackendServer.Reply playLink(BackendServer.Req r, boolean preview) {
        String who = server.viewer(r);
        if (who == null) {
            return server.unauthorized();
        }
        JsonObject t = r.path.get("id").matches("\\d{1,9}") ? titles.get(Integer.parseInt(r.path.get("id"))) : null;
        if (t == null || !t.has("media_id")) {
            return server.error(404, "This title is not available.");
        }
        boolean full = !preview && entitled(who, t);
        if (!preview && !full) {
            return server.error(403, "Your packs do not include " + t.get("name").getAsString() + ". Please buy a pack to continue.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("link", stream(full ? "full" : "preview", t.get("media_id").getAsInt()));
        o.addProperty("timeout", full ? 0 : data.get("preview_seconds").getAsInt());
        o.addProperty("server_type", 0);
        o.addProperty("message", full ? "Enjoy " + t.get("name").getAsString() + "." : "Preview of " + t.get("name").getAsString() + ".");
        return server.ok(o);
    }

    /** A partner's title or episode by media id: the full stream with subtitles when entitled, else the preview. */
    BackendServer.Reply providerStream(BackendServer.Req r) {
        String who = server.viewer(r);
        if (who == null) {
            return server.unauthorized();
        }
        JsonObject t = media(r);
        if (t == null || !t.get("provider").getAsString().equals(provider(r))) {
            return server.error(404, "This title is not available.");
        }
        boolean full = entitled(who, t);
        JsonObject o = new JsonObject();
        o.addProperty("stream_url", stream(full ? "full" : "preview", t.get("media_id").getAsInt()));
        if (full) {
            JsonObject subtitles = new JsonObject();
            subtitles.addProperty("eng", server.base("live") + "vod/subtitles/" + t.get("media_id").getAsInt() + "/eng.vtt");
            subtitles.addProperty("ara", server.base("live") + "vod/subtitles/" + t.get("media_id").getAsInt() + "/ara.vtt");
            o.add("subtitles", subtitles);
        }
        return server.ok(o);
    }

    BackendServer.Reply streamLog(BackendServer.Req r) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        streamEvents.add(provider(r) + "/" + r.path.get("id") + "/" + r.path.get("event"));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return server.ok(o);
    }

    /** The series provider's player lookup (Basic auth with the syndication account): its DRM DASH stream. */
    BackendServer.Reply fetchStreaming(BackendServer.Req r) {
        if (!syndicationAccount(r)) {
            return server.error(401, "Unknown syndication account.");
        }
        JsonObject t = media(r);
        if (t == null || !t.get("provider").getAsString().equals("alt")) {
            return server.error(404, "This media is not available.");
        }
        JsonObject drm = new JsonObject();
        drm.addProperty("type", "widevine-dash");
        JsonObject web = new JsonObject();
        web.addProperty("id", "web-" + t.get("media_id").getAsInt());
        web.addProperty("type", "dash");
        web.add("drm", drm);
        web.addProperty("src", server.base("live") + "vod/dash/" + t.get("media_id").getAsInt() + "/manifest.mpd");
        JsonArray webs = new JsonArray();
        webs.add(web);
        JsonObject streams = new JsonObject();
        streams.add("web", webs);
        JsonObject o = new JsonObject();
        o.addProperty("id", t.get("media_id").getAsString());
        o.addProperty("external_id", "alt-" + t.get("id").getAsInt());
        o.addProperty("type", t.get("type").getAsString());
        o.add("streams", streams);
        return server.ok(o);
    }

    private boolean syndicationAccount(BackendServer.Req r) {
        return ("Basic " + Base64.getEncoder().encodeToString((server.syndicationUsername + ":" + server.syndicationPassword)
                .getBytes(StandardCharsets.UTF_8))).equals(r.authorization);
    }

    private JsonObject body(BackendServer.Req r) {
        try {
            return r.json == null ? new JsonObject() : com.google.gson.JsonParser.parseString(r.json).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    /** An operator number signs in to the syndication service as msisdn@tvservice.example with its number as password. */
    BackendServer.Reply altLogin(BackendServer.Req r) {
        JsonObject in = body(r);
        String msisdn = text(in, "password");
        if (!syndicationAccount(r)) {
            return server.error(401, "Unknown syndication account.");
        }
        if (!server.validMsisdn(msisdn) || !text(in, "username").equals(msisdn + "@tvservice.example")) {
            return server.error(403, "Wrong username or password.");
        }
        String token = BackendServer.hex(16);
        altSessions.put(token, msisdn);
        JsonObject account = new JsonObject();
        account.addProperty("id", altAccounts.computeIfAbsent(msisdn, k -> "acc-" + BackendServer.hex(6)));
        JsonObject o = new JsonObject();
        o.addProperty("session_token", token);
        o.add("account", account);
        o.addProperty("status", "ok");
        return server.ok(o);
    }

    /** The number whose syndication session (XSSESSION) the request carries, with the app's account; else null. */
    private String altSession(BackendServer.Req r) {
        return syndicationAccount(r) ? altSessions.get(r.headers.getFirst("XSSESSION")) : null;
    }

    /** Registers a device (its uuid) with the session's account; a device registered before answers 409. */
    BackendServer.Reply altDevice(BackendServer.Req r) {
        String msisdn = altSession(r);
        JsonObject in = body(r);
        if (msisdn == null) {
            return server.error(401, "Please sign in to the syndication service.");
        }
        if (text(in, "uuid").isEmpty()) {
            return server.error(400, "uuid is required.");
        }
        Set<String> devices = altDevices.computeIfAbsent(msisdn, k -> new HashSet<>());
        if (!devices.add(text(in, "uuid"))) {
            return server.error(409, "This device is registered already.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", devices.size());
        o.addProperty("name", text(in, "name"));
        o.addProperty("uuid", text(in, "uuid"));
        o.addProperty("type", "android");
        return server.ok(o);
    }

    /** A stream ticket for a web stream (web-{media id}) the session's number may watch, on one of its devices. */
    BackendServer.Reply altTicket(BackendServer.Req r) {
        String msisdn = altSession(r);
        JsonObject in = body(r);
        if (msisdn == null) {
            return server.error(401, "Please sign in to the syndication service.");
        }
        if (!altDevices.getOrDefault(msisdn, new HashSet<>()).contains(text(in, "device_uuid"))) {
            return server.error(403, "This device is not registered.");
        }
        String id = text(in, "id");
        JsonObject t = id.matches("web-\\d{1,9}") ? media.get(Integer.parseInt(id.substring(4))) : null;
        if (t == null || !t.get("provider").getAsString().equals("alt")) {
            return server.error(404, "This media is not available.");
        }
        if (!entitled(msisdn, t)) {
            return server.error(403, "Your packs do not include " + t.get("name").getAsString() + ".");
        }
        JsonObject o = new JsonObject();
        o.addProperty("ticket", BackendServer.hex(24));
        o.addProperty("ttl", 3600);
        o.addProperty("type", "stream");
        o.addProperty("drm_type", "widevine");
        o.addProperty("license_server_url", server.base("syndication") + "player/drm/widevine-modular");
        return server.ok(o);
    }

    // ---------------------------------------------------------------------------------------------- pay-per-view

    private JsonObject premium(String id) {
        return BackendServer.byId(data.getAsJsonArray("premium"), "id", id);
    }

    private static JsonArray people(JsonArray names, BackendServer server) {
        JsonArray out = new JsonArray();
        for (JsonElement n : names) {
            JsonObject o = new JsonObject();
            o.add("title", n);
            o.addProperty("image", server.imageUrl("person_" + n.getAsString().replaceAll("\\W", ""), "120x120"));
            out.add(o);
        }
        return out;
    }

    BackendServer.Reply premiumList(BackendServer.Req r) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("premium")) {
            JsonObject m = e.getAsJsonObject(), o = new JsonObject();
            for (String key : new String[]{"id", "name", "duration", "genres", "language", "released_date"}) {
                o.add(key, m.get(key));
            }
            o.addProperty("image", server.imageUrl("premium_" + m.get("id").getAsInt(), "200x300"));
            JsonObject p = new JsonObject();
            p.add("id", m.get("provider"));
            p.add("name", providers.get(m.get("provider").getAsString()).get("name"));
            p.addProperty("image", logo(m.get("provider").getAsString()));
            o.add("provider", p);
            out.add(o);
        }
        return server.ok(out);
    }

    BackendServer.Reply premiumDetail(BackendServer.Req r) {
        String who = server.viewer(r);
        if (who == null) {
            return server.unauthorized();
        }
        JsonObject m = premium(r.path.get("id"));
        if (m == null) {
            return server.error(404, "This movie is not available.");
        }
        boolean mine = bought.getOrDefault(who, new HashSet<>()).contains(m.get("id").getAsInt());
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "description", "duration", "genres", "released_date", "price"}) {
            o.add(key, m.get(key));
        }
        o.addProperty("image", server.imageUrl("premium_" + m.get("id").getAsInt() + "_wide", "640x360"));
        o.add("starrings", people(m.getAsJsonArray("starring"), server));
        o.add("directors", people(m.getAsJsonArray("directors"), server));
        JsonObject trailer = new JsonObject();
        trailer.addProperty("image", server.imageUrl("premium_" + m.get("id").getAsInt() + "_trailer", "320x180"));
        trailer.addProperty("url", stream("trailer", m.get("id").getAsInt()));
        JsonArray trailers = new JsonArray();
        trailers.add(trailer);
        o.add("trailers", trailers);
        o.addProperty("is_subscription_valid", mine ? 1 : 0);
        o.addProperty("notification_message", "Watch " + m.get("name").getAsString() + " at home for QAR "
                + m.get("price").getAsInt() + ", charged to your mobile balance.");
        return server.ok(o);
    }

    /** The session token in the path must be the caller's own live token. */
    private String tokenOwner(BackendServer.Req r) {
        String who = server.viewer(r);
        return who != null && !who.isEmpty() && r.all("token").contains(r.path.get("token")) ? who : null;
    }

    BackendServer.Reply buyPremium(BackendServer.Req r) {
        String who = tokenOwner(r);
        JsonObject m = premium(r.path.get("id"));
        if (who == null) {
            return server.viewer(r) == null ? server.unauthorized() : server.error(403, "Please sign in to buy this movie.");
        }
        if (m == null) {
            return server.error(404, "This movie is not available.");
        }
        if (bought.computeIfAbsent(who, k -> new HashSet<>()).contains(m.get("id").getAsInt())) {
            return server.error(409, "You already bought " + m.get("name").getAsString() + ".");
        }
        PurchaseRoutes billing = PurchaseRoutes.of(server);
        String low = billing.lowBalance(who, m.get("name").getAsString(), m.get("price").getAsInt());
        if (low != null) {
            return server.error(402, low);
        }
        billing.charge(who, m.get("price").getAsInt());
        bought.get(who).add(m.get("id").getAsInt());
        return server.ok(purchase(who, m.get("id").getAsInt(), "premium_movie", "You bought " + m.get("name").getAsString()
                + " for QAR " + m.get("price").getAsInt() + left(who) + " Enjoy the show!"));
    }

    BackendServer.Reply premiumStream(BackendServer.Req r) {
        String who = tokenOwner(r);
        JsonObject m = premium(r.path.get("id"));
        if (who == null) {
            return server.unauthorized();
        }
        if (m == null || !bought.getOrDefault(who, new HashSet<>()).contains(m.get("id").getAsInt())) {
            return server.error(403, "Please buy this movie to watch it.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("stream_url", stream("premium", m.get("id").getAsInt()));
        return server.ok(o);
    }

    // ---------------------------------------------------------------------------------------------- streams

    /** A VOD playlist: 6-second segments, 2 minutes for a preview or trailer, 20 for a full title. */
    BackendServer.Reply playlist(BackendServer.Req r) {
        if (!r.path.get("kind").matches("full|preview|trailer|premium") || !r.path.get("id").matches("\\d{1,9}")) {
            return server.error(404, "No such stream.");
        }
        int segments = r.path.get("kind").matches("preview|trailer") ? 20 : 200;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:6\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                + "#EXT-X-MAP:URI=\"init.mp4\"\n");
        for (int i = 0; i < segments; i++) {
            m3u8.append("#EXTINF:5.944,\n").append(i).append(".m4s\n");
        }
        m3u8.append("#EXT-X-ENDLIST\n");
        return new BackendServer.Reply(200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The series provider's DASH stream of a title: a static manifest of one AAC audio track (44.1 kHz stereo) in
     * fragmented MP4, 200 segments of 256 silent frames (about 6 s each), no encryption.
     */
    BackendServer.Reply dash(BackendServer.Req r) throws java.io.IOException {
        String file = r.path.get("file");
        if (media(r) == null) {
            return server.error(404, "No such stream.");
        }
        if (file.equals("manifest.mpd")) {
            String mpd = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                    + " mediaPresentationDuration=\"PT" + (200 * 262144 / 44100) + "S\" minBufferTime=\"PT2S\""
                    + " profiles=\"urn:mpeg:dash:profile:isoff-live:2011\"><Period id=\"0\" start=\"PT0S\">"
                    + "<AdaptationSet contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"hi\" segmentAlignment=\"true\">"
                    + "<Representation id=\"audio\" codecs=\"mp4a.40.2\" bandwidth=\"64000\" audioSamplingRate=\"44100\">"
                    + "<AudioChannelConfiguration schemeIdUri=\"urn:mpeg:dash:23003:3:audio_channel_configuration:2011\" value=\"2\"/>"
                    + "<SegmentTemplate timescale=\"44100\" duration=\"262144\" startNumber=\"0\" initialization=\"init.mp4\""
                    + " media=\"$Number$.m4s\"/></Representation></AdaptationSet></Period></MPD>\n";
            return new BackendServer.Reply(200, "application/dash+xml", mpd.getBytes(StandardCharsets.UTF_8));
        }
        return fragmentedMp4(file);
    }

    /** The silent AAC track's fragmented MP4 files: init.mp4, then N.m4s for each of the 200 segments. */
    private BackendServer.Reply fragmentedMp4(String file) {
        if (file.equals("init.mp4")) {
            byte[] esds = concat(new byte[]{0, 0, 0, 0, 0x03, 25, 0, 1, 0, 0x04, 17, 0x40, 0x15, 0, 0, 0, 0, 0, (byte) 0xFA, 0, 0, 0,
                    (byte) 0xFA, 0, 0x05, 2, 0x12, 0x10, 0x06, 1, 0x02});
            byte[] mp4a = box("mp4a", new byte[]{0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 16, 0, 0, 0, 0,
                    (byte) 0xAC, 0x44, 0, 0}, box("esds", esds));
            byte[] stbl = box("stbl", box("stsd", new byte[]{0, 0, 0, 0, 0, 0, 0, 1}, mp4a), box("stts", new byte[8]),
                    box("stsc", new byte[8]), box("stsz", new byte[12]), box("stco", new byte[8]));
            byte[] minf = box("minf", box("smhd", new byte[8]),
                    box("dinf", box("dref", new byte[]{0, 0, 0, 0, 0, 0, 0, 1}, box("url ", new byte[]{0, 0, 0, 1}))), stbl);
            byte[] mdia = box("mdia", box("mdhd", java.nio.ByteBuffer.allocate(24).putInt(12, 44100).putShort(20, (short) 0x55C4).array()),
                    box("hdlr", concat(new byte[8], "soun".getBytes(StandardCharsets.US_ASCII), new byte[13])), minf);
            byte[] tkhd = java.nio.ByteBuffer.allocate(84).putInt(0, 7).putInt(12, 1).putShort(36, (short) 0x0100).put(40, MATRIX).array();
            byte[] mvhd = java.nio.ByteBuffer.allocate(100).putInt(12, 1000).putInt(20, 0x00010000).putShort(24, (short) 0x0100)
                    .put(36, MATRIX).putInt(96, 2).array();
            byte[] trex = java.nio.ByteBuffer.allocate(24).putInt(4, 1).putInt(8, 1).array();
            return new BackendServer.Reply(200, "audio/mp4", concat(box("ftyp", "iso6\0\0\0\0iso6dash".getBytes(StandardCharsets.US_ASCII)),
                    box("moov", box("mvhd", mvhd), box("trak", box("tkhd", tkhd), mdia), box("mvex", box("trex", trex)))));
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{1,3})\\.m4s").matcher(file);
        if (!m.matches() || Integer.parseInt(m.group(1)) >= 200) {
            return server.error(404, "No such segment.");
        }
        int n = Integer.parseInt(m.group(1)), frames = 256;
        byte[] silence = {0x21, 0x00, 0x49, (byte) 0x90, 0x02, 0x19, 0x00, 0x23, (byte) 0x80}; // one silent AAC LC stereo frame
        java.nio.ByteBuffer trun = java.nio.ByteBuffer.allocate(12 + 8 * frames).putInt(0x00000301).putInt(frames);
        java.nio.ByteBuffer mdat = java.nio.ByteBuffer.allocate(frames * silence.length);
        trun.putInt(0); // the data offset, set below
        for (int i = 0; i < frames; i++) {
            trun.putInt(1024).putInt(silence.length);
            mdat.put(silence);
        }
        byte[] tfhd = java.nio.ByteBuffer.allocate(8).putInt(0x00020000).putInt(1).array();
        byte[] tfdt = java.nio.ByteBuffer.allocate(12).putInt(0x01000000).putLong((long) n * frames * 1024).array();
        int moofSize = 8 + 16 + 8 + 16 + 20 + 8 + trun.capacity();
        trun.putInt(8, moofSize + 8);
        byte[] moof = box("moof", box("mfhd", java.nio.ByteBuffer.allocate(8).putInt(4, n + 1).array()),
                box("traf", box("tfhd", tfhd), box("tfdt", tfdt), box("trun", trun.array())));
        return new BackendServer.Reply(200, "audio/mp4", concat(moof, box("mdat", mdat.array())));
    }

    private static final byte[] MATRIX = java.nio.ByteBuffer.allocate(36).putInt(0, 0x00010000).putInt(16, 0x00010000)
            .putInt(32, 0x40000000).array();

    /** An ISO BMFF box: size, type, then the parts. */
    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(java.nio.ByteBuffer.allocate(4).putInt(8 + body.length).array(), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    private static byte[] concat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** A title's subtitles (eng.vtt, ara.vtt, as the stream answer lists them): its name, then its description. */
    BackendServer.Reply subtitles(BackendServer.Req r) {
        JsonObject t = media(r);
        if (t == null || !r.path.get("file").matches("(eng|ara)\\.vtt")) {
            return server.error(404, "No such subtitles.");
        }
        String vtt = "WEBVTT\n\n00:00:00.000 --> 00:00:05.000\n" + t.get("name").getAsString()
                + "\n\n00:00:05.000 --> 00:00:15.000\n" + t.get("description").getAsString() + "\n";
        return new BackendServer.Reply(200, "text/vtt; charset=utf-8", vtt.getBytes(StandardCharsets.UTF_8));
    }

    /** A VOD segment: the silent AAC track in fragmented MP4, as the DASH stream's. */
    BackendServer.Reply segment(BackendServer.Req r) {
        return fragmentedMp4(r.path.get("segment"));
    }
}
