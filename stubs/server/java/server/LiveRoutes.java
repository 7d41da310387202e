// Stands for the app's backend (see BackendServer): the routes for live TV, the TV guide and radio. Channels,
// stations and channel categories come from catalog.json, the rest from live.json. Streams are tiny live HLS
// playlists of this server; their one segment holds a short AAC track, enough for a player to get ready.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;

/**
 * Answers the live TV, radio and guide routes from the JSON data, checking the viewer through
 * viewerFor: the free routes also accept a guest whose viewer value is empty, the paid ones need a
 * non-empty one, and a null viewer gets 401. A play reply links to this class's playlist route.
 * That playlist's one relative entry, segment.ts, resolves to the segment route. Its media
 * sequence is the wall clock in 6-second steps, so a player re-reading it sees the sequence
 * advance. Ad entries link to streams/ad/{clip}/clip.mp4, which the same segment route answers
 * with a stream of 20 PES of 43 frames each, about 20 seconds in all. Guide pages cut the matching
 * channels into page_size slices, with previous and next links built from the same query.
 */
final class LiveRoutes {
    /** A viewer with the pack, or a stream without a limit: the app starts no preview timer at this value. */
    static final int NO_LIMIT = 604800;

    private final BackendServer server;
    private final JsonObject live;

    LiveRoutes(BackendServer server, Path dataDir) {
        this.server = server;
        live = BackendServer.read(dataDir, "live.json").getAsJsonObject();
        server.route("live/api/channel_category_with_channel", r -> channels(r, false));
        server.route("live/api/free_channel_category_with_channel", r -> channels(r, true));
        server.route("live/api/channel/{id}/playable", r -> play(r, "channels", "channel_id", "channel", false));
        server.route("live/api/channel/{id}/freeplayable", r -> play(r, "channels", "channel_id", "channel", true));
        server.route("live/api/channel_detail/{channel_id}", this::channel);
        server.route("live/api/channel_ads", this::ads);
        server.route("live/api/fm", r -> stations(r, false));
        server.route("live/api/free_fm", r -> stations(r, true));
        server.route("live/api/fm/{id}/playable", r -> play(r, "fm", "id", "fm", false));
        server.route("live/api/fm/{id}/freeplayable", r -> play(r, "fm", "id", "fm", true));
        server.route("live/server-time", this::serverTime);
        server.route("live/get-channel-categories", r -> server.ok(server.catalog.getAsJsonArray("channel_categories")));
        server.route("live/category/channels/epg", this::guide);
        server.route("live/pages/channel/{channel_id}", this::channelPage);
        server.route("live/streams/{kind}/{id}/index.m3u8", this::playlist);
        server.route("live/streams/{kind}/{id}/{segment}", this::segment);
    }

    /** Signed-in viewers on the paid list, guests (device-signed) on the free one. */
    private String viewerFor(BackendServer.Req r, boolean free) {
        String who = server.viewer(r);
        return who == null || (!free && who.isEmpty()) ? null : who;
    }

    BackendServer.Reply channels(BackendServer.Req r, boolean free) {
        String who = viewerFor(r, free);
        if (who == null) {
            return server.unauthorized();
        }
        JsonArray shown = server.present(r, server.catalog.getAsJsonArray("channels"), who, "240x240");
        return server.ok(grouped(server.catalog.getAsJsonArray("channel_categories"), shown, "category_title", "channels"));
    }

    BackendServer.Reply stations(BackendServer.Req r, boolean free) {
        String who = viewerFor(r, free);
        if (who == null) {
            return server.unauthorized();
        }
        JsonArray shown = server.present(r, server.catalog.getAsJsonArray("fm"), who, "240x240");
        return server.ok(grouped(live.getAsJsonArray("fm_categories"), shown, "category_name", "fms"));
    }

    /** One channel for a redirect to it (a banner, pop-up, feature, sponsor or push), as this viewer may watch it. */
    BackendServer.Reply channel(BackendServer.Req r) {
        String who = viewerFor(r, false);
        if (who == null) {
            return server.viewer(r) == null ? server.unauthorized() : server.error(403, "Please sign in to watch this channel.");
        }
        JsonObject item = BackendServer.byId(server.catalog.getAsJsonArray("channels"), "channel_id", r.path.get("channel_id"));
        if (item == null) {
            return server.error(404, "This channel is not available.");
        }
        JsonArray one = new JsonArray();
        one.add(item);
        JsonObject o = server.present(r, one, who, "240x240").get(0).getAsJsonObject();
        o.addProperty("message", o.get("is_subscription_valid").getAsInt() == 1 ? "Enjoy " + name(item) + "."
                : "Buy a pack to watch " + name(item) + ".");
        return server.ok(o);
    }

    /** One entry per category that has items: its id, its name under nameKey, its items under listKey. */
    private static JsonArray grouped(JsonArray categories, JsonArray items, String nameKey, String listKey) {
        JsonArray out = new JsonArray();
        for (JsonElement c : categories) {
            JsonArray mine = new JsonArray();
            for (JsonElement item : items) {
                if (item.getAsJsonObject().get("category_id").equals(c.getAsJsonObject().get("id"))) {
                    mine.add(item);
                }
            }
            if (mine.size() > 0) {
                JsonObject o = new JsonObject();
                o.add(listKey.equals("fms") ? "id" : "category_id", c.getAsJsonObject().get("id"));
                o.add(nameKey, c.getAsJsonObject().get("name"));
                o.add(listKey, mine);
                out.add(o);
            }
        }
        return out;
    }

    /** The stream link: the whole stream for a viewer with the pack, a preview (timeout seconds) on the free route. */
    BackendServer.Reply play(BackendServer.Req r, String list, String idKey, String kind, boolean free) {
        String who = viewerFor(r, free);
        if (who == null) {
            return server.unauthorized();
        }
        JsonObject item = BackendServer.byId(server.catalog.getAsJsonArray(list), idKey, r.path.get("id"));
        if (item == null) {
            return server.error(404, "This " + (kind.equals("fm") ? "station" : "channel") + " is not available.");
        }
        boolean subscribed = server.subscribed(who, item.get("product_id").getAsInt());
        if (!free && !subscribed) {
            return server.error(403, "Your packs do not include " + name(item) + ". Please buy a pack to continue.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("link", server.base("live") + "streams/" + kind + "/" + r.path.get("id") + "/index.m3u8");
        o.addProperty("timeout", subscribed ? NO_LIMIT : live.get("preview_seconds").getAsInt());
        o.addProperty("server_type", 1);
        o.addProperty("message", subscribed ? "Enjoy " + name(item) + "."
                : "Free preview of " + name(item) + " for " + live.get("preview_seconds").getAsInt() + " seconds.");
        if (item.has("web_view_link")) { // the channel's companion page, under the live base
            o.addProperty("web_view_link", server.base("live") + item.get("web_view_link").getAsString());
        }
        return server.ok(o);
    }

    /** A channel's companion page: its programmes of the day, from the guide's schedule. */
    BackendServer.Reply channelPage(BackendServer.Req r) {
        JsonObject item = BackendServer.byId(server.catalog.getAsJsonArray("channels"), "channel_id", r.path.get("channel_id"));
        if (item == null) {
            return server.error(404, "This channel is not available.");
        }
        StringBuilder html = new StringBuilder("<html><body><h2>Today on ").append(name(item)).append("</h2><ul>");
        JsonObject schedules = live.getAsJsonObject("schedules");
        for (JsonElement e : schedules.has(r.path.get("channel_id")) ? schedules.getAsJsonArray(r.path.get("channel_id")) : new JsonArray()) {
            JsonArray p = e.getAsJsonArray();
            html.append("<li>").append(p.get(0).getAsString()).append(" ").append(p.get(1).getAsString()).append(": ")
                    .append(p.get(2).getAsString()).append("</li>");
        }
        return new BackendServer.Reply(200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String name(JsonObject item) {
        return (item.has("channel_name") ? item.get("channel_name") : item.get("name")).getAsString();
    }

    BackendServer.Reply ads(BackendServer.Req r) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : live.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("name", ad.get("name"));
            o.addProperty("ad_link", server.base("live") + "streams/ad/" + ad.get("clip").getAsString() + "/clip.mp4");
            o.add("redirect_link", ad.get("redirect_link"));
            out.add(o);
        }
        return server.ok(out);
    }

    BackendServer.Reply serverTime(BackendServer.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("time", server.now().format(BackendServer.STAMP));
        return server.ok(o);
    }

    /** The programmes of one category's channels on one day of the guide, page by page. */
    BackendServer.Reply guide(BackendServer.Req r) {
        LocalDate day;
        int page;
        try {
            day = LocalDate.parse(String.valueOf(r.q("date")));
            page = Integer.parseInt(String.valueOf(r.q("page")));
        } catch (DateTimeParseException | NumberFormatException e) {
            return server.error(400, "category_id, date (yyyy-MM-dd) and page are required.");
        }
        LocalDate today = server.now().toLocalDate();
        if (day.isBefore(today) || !day.isBefore(today.plusDays(live.get("guide_days").getAsInt())) || page < 1) {
            return server.error(418, "There is no programme guide for this day.");
        }
        JsonObject schedules = live.getAsJsonObject("schedules");
        JsonArray channels = new JsonArray();
        for (JsonElement e : server.catalog.getAsJsonArray("channels")) {
            JsonObject ch = e.getAsJsonObject();
            String id = ch.get("channel_id").getAsString();
            if (ch.get("category_id").getAsString().equals(r.q("category_id")) && schedules.has(id)) {
                JsonObject o = new JsonObject();
                o.add("channel_id", ch.get("channel_id"));
                o.add("channel_name", ch.get("channel_name"));
                o.addProperty("logo", server.imageUrl(ch.get("channel_logo").getAsString(), "240x240"));
                o.add("programs", programmes(schedules.getAsJsonArray(id), day));
                channels.add(o);
            }
        }
        if (channels.size() == 0) {
            return server.error(418, "There is no programme guide for this category.");
        }
        int size = live.get("page_size").getAsInt(), from = (page - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(channels.size(), from + size); i++) {
            data.add(channels.get(i));
        }
        String query = "category/channels/epg?category_id=" + r.q("category_id") + "&date=" + day + "&page=";
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("previous-page", page > 1 ? server.base("live") + query + (page - 1) : null);
        o.addProperty("next-page", from + size < channels.size() ? server.base("live") + query + (page + 1) : null);
        o.addProperty("message", data.size() + " channels");
        return server.ok(o);
    }

    private static JsonArray programmes(JsonArray schedule, LocalDate day) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < schedule.size(); i++) {
            JsonArray p = schedule.get(i).getAsJsonArray();
            LocalDateTime begin = day.atTime(LocalTime.parse(p.get(0).getAsString()));
            LocalDateTime end = i + 1 < schedule.size()
                    ? day.atTime(LocalTime.parse(schedule.get(i + 1).getAsJsonArray().get(0).getAsString()))
                    : day.plusDays(1).atStartOfDay().minusSeconds(1);
            JsonObject o = new JsonObject();
            o.add("program_name", p.get(1));
            o.add("short_description", p.get(2));
            o.addProperty("duration", java.time.Duration.between(begin, end).toMinutes() + " min");
            o.addProperty("begin_time", begin.format(BackendServer.STAMP));
            o.addProperty("end_time", end.format(BackendServer.STAMP));
            out.add(o);
        }
        return out;
    }

    /** A live HLS media playlist of one empty segment, re-read by the player as live playlists are. */
    BackendServer.Reply playlist(BackendServer.Req r) {
        if (!r.path.get("kind").matches("channel|fm") || !r.path.get("id").matches("\\d+")) {
            return server.error(404, "No such stream.");
        }
        String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:"
                + (System.currentTimeMillis() / 6000) + "\n#EXTINF:6.0,\nsegment.ts\n";
        return new BackendServer.Reply(200, "application/vnd.apple.mpegurl", m3u8.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A segment: MPEG-TS holding one AAC audio stream (PAT, PMT, one PES of silent-length ADTS frames), the least a
     * player takes for media with a track. An ad clip: such a stream of 20 PES of 43 frames (1 s each), each PES
     * starting with the clock reference (PCR) from which a player reads the clip's length.
     */
    BackendServer.Reply segment(BackendServer.Req r) {
        boolean clip = r.path.get("kind").equals("ad");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        tsPacket(out, 0, section(new int[]{0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00}));
        tsPacket(out, 0x1000, section(new int[]{0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x01, 0xF0, 0x00,
                0x0F, 0xE1, 0x01, 0xF0, 0x00}));
        int frames = clip ? 43 : 8, frameLength = 7 + 16;
        for (int k = 0, n = 0; k < (clip ? 20 : 1); k++) {
            long pts = 90000L * k * frames * 1024 / 44100;
            java.io.ByteArrayOutputStream pes = new java.io.ByteArrayOutputStream();
            int length = 8 + frames * frameLength; // after the length field: flags, header length, PTS, frames
            for (int b : new int[]{0x00, 0x00, 0x01, 0xC0, length >> 8, length & 0xFF, 0x80, 0x80, 0x05,
                    (int) (0x21 | (pts >> 29) & 0x0E), (int) (pts >> 22) & 0xFF, (int) ((pts >> 14) & 0xFE | 1),
                    (int) (pts >> 7) & 0xFF, (int) ((pts << 1) & 0xFE | 1)}) {
                pes.write(b);
            }
            for (int f = 0; f < frames; f++) { // ADTS: AAC LC, 44.1 kHz, stereo, no CRC
                for (int b : new int[]{0xFF, 0xF1, 0x50, 0x80 | (frameLength >> 11), (frameLength >> 3) & 0xFF,
                        ((frameLength & 7) << 5) | 0x1F, 0xFC}) {
                    pes.write(b);
                }
                pes.write(new byte[frameLength - 7], 0, frameLength - 7);
            }
            byte[] payload = pes.toByteArray();
            for (int at = 0, size; at < payload.length; at += size, n++) {
                size = at == 0 && clip ? 176 : 184; // the first packet of a clip's PES gives room to its PCR
                byte[] part = java.util.Arrays.copyOfRange(payload, at, Math.min(payload.length, at + size));
                tsPacket(out, 0x101 | (at == 0 ? 0x4000 : 0), part, n, at == 0 && clip ? pts : -1);
            }
        }
        return new BackendServer.Reply(200, r.path.get("segment").endsWith(".ts") ? "video/mp2t" : "video/mp4", out.toByteArray());
    }

    /** A PSI section after its pointer field, with its MPEG-2 CRC. */
    private static byte[] section(int[] bytes) {
        byte[] s = new byte[1 + bytes.length + 4];
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < bytes.length; i++) {
            s[1 + i] = (byte) bytes[i];
            crc ^= bytes[i] << 24;
            for (int k = 0; k < 8; k++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        for (int k = 0; k < 4; k++) {
            s[1 + bytes.length + k] = (byte) (crc >>> (24 - 8 * k));
        }
        return s;
    }

    private static void tsPacket(java.io.ByteArrayOutputStream out, int pid, byte[] payload) {
        tsPacket(out, pid | 0x4000, payload, 0, -1);
    }

    /**
     * One 188-byte packet: pid with the payload-start bit (0x4000), payload then stuffing (an adaptation field when
     * short, or when it carries a PCR: pcr 0 or more, in 90 kHz units).
     */
    private static void tsPacket(java.io.ByteArrayOutputStream out, int pidAndStart, byte[] payload, int counter, long pcr) {
        int stuffing = 184 - payload.length;
        boolean psi = (pidAndStart & 0x1FFF) != 0x101;
        out.write(0x47);
        out.write(pidAndStart >> 8);
        out.write(pidAndStart & 0xFF);
        if (psi || stuffing == 0) {
            out.write(0x10 | (counter & 0x0F));
            out.write(payload, 0, payload.length);
            for (int i = 0; i < stuffing; i++) {
                out.write(0xFF);
            }
        } else {
            out.write(0x30 | (counter & 0x0F));
            out.write(stuffing - 1);
            int written = 1;
            if (stuffing > 1) {
                out.write(pcr < 0 ? 0x00 : 0x10);
                written++;
            }
            if (pcr >= 0) { // 33-bit base, 6 reserved bits, 9-bit extension
                for (int b : new int[]{(int) (pcr >> 25) & 0xFF, (int) (pcr >> 17) & 0xFF, (int) (pcr >> 9) & 0xFF,
                        (int) (pcr >> 1) & 0xFF, (int) ((pcr & 1) << 7 | 0x7E), 0x00}) {
                    out.write(b);
                }
                written += 6;
            }
            for (int i = written; i < stuffing; i++) {
                out.write(0xFF);
            }
            out.write(payload, 0, payload.length);
        }
    }
}
