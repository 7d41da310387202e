// Stands for the app's backend (see BackendServer): the routes for complaints, feedback, notifications and the main shell's other screens.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class SupportRoutes {
    private static final Map<BackendServer, SupportRoutes> OF = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendServer server;
    private final JsonObject data;
    private final JsonArray received = new JsonArray(); // feedback and complaints, in the order they came

    SupportRoutes(BackendServer server, Path dataDir) {
        this.server = server;
        this.data = BackendServer.read(dataDir, "support.json").getAsJsonObject();
        OF.put(server, this);
        server.route("live/api/feedback_create", r -> types(r, "feedback_type"));
        server.route("live/api/complain_create", r -> types(r, "complain_type"));
        server.route("POST", "live/api/feedback_store", r -> store(r, "feedback_type"));
        server.route("POST", "live/api/complain_store", r -> store(r, "complain_type"));
    }

    // ---------------------------------------------------------------------------------------------- for tests

    /** Copies of the feedback and complaints this server took in: kind, from, type id/title, email, description, files. */
    public static JsonArray received(BackendServer server) {
        synchronized (server) {
            return OF.get(server).received.deepCopy();
        }
    }

    /** The push id registered for this number, or null. */
    public static String pushId(BackendServer server, String msisdn) {
        synchronized (server) {
            return server.pushIds.get(msisdn);
        }
    }

    /** Lets a session's token run out now, as time would. */
    public static void expire(BackendServer server, String token) {
        synchronized (server) {
            server.sessions.get(token).expires = LocalDateTime.now();
        }
    }

    // ---------------------------------------------------------------------------------------------- routes

    /** The categories of one kind (feedback_type / complain_type), titled in the language the app asks in. */
    BackendServer.Reply types(BackendServer.Req r, String kind) {
        if (server.viewer(r) == null) {
            return server.unauthorized();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(kind + "s")) {
            JsonObject type = new JsonObject();
            type.add("id", e.getAsJsonObject().get("id"));
            type.addProperty("title", title(e.getAsJsonObject(), r.q("lang")));
            list.add(type);
        }
        JsonObject o = new JsonObject();
        o.add(kind, list);
        return server.ok(o);
    }

    /** One feedback or complaint from a multipart form: type id, email, description and picture files. */
    BackendServer.Reply store(BackendServer.Req r, String kind) {
        String who = server.viewer(r);
        if (who == null) {
            return server.unauthorized();
        }
        String typeId = r.q("feedback_type_id");
        JsonObject type = typeId == null ? null : BackendServer.byId(data.getAsJsonArray(kind + "s"), "id", typeId.trim());
        String email = r.q("email") == null ? "" : r.q("email").trim();
        String description = r.q("description") == null ? "" : r.q("description").trim();
        if (type == null) {
            return server.error(400, "Please choose a category.");
        }
        if (!email.matches(data.get("email_pattern").getAsString())) {
            return server.error(400, "Please enter a valid email address.");
        }
        if (description.isEmpty() || description.length() > data.get("max_description").getAsInt()) {
            return server.error(400, "Please describe it in at most " + data.get("max_description").getAsInt() + " characters.");
        }
        if (r.uploads.size() > data.get("max_files").getAsInt()) {
            return server.error(400, "Please attach at most " + data.get("max_files").getAsInt() + " pictures.");
        }
        JsonArray files = new JsonArray();
        for (BackendServer.Upload upload : r.uploads) {
            if (!picture(upload.data)) {
                return server.error(400, upload.name + " is no picture. Please attach PNG, JPEG or GIF pictures.");
            }
            if (upload.data.length > data.get("max_file_bytes").getAsInt()) {
                return server.error(400, upload.name + " is too large.");
            }
            JsonObject file = new JsonObject();
            file.addProperty("name", upload.name);
            file.addProperty("bytes", upload.data.length);
            files.add(file);
        }
        boolean complaint = kind.equals("complain_type");
        JsonObject entry = new JsonObject();
        entry.addProperty("id", received.size() + 1);
        entry.addProperty("kind", complaint ? "complaint" : "feedback");
        entry.addProperty("from", who.isEmpty() ? "device:" + r.q("devinfo") : who);
        entry.addProperty("type_id", type.get("id").getAsInt());
        entry.addProperty("type", title(type, "english"));
        entry.addProperty("email", email);
        entry.addProperty("description", description);
        entry.add("files", files);
        entry.addProperty("at", LocalDateTime.now().format(BackendServer.STAMP));
        received.add(entry);

        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("feedback_type_id", type.get("id").getAsInt());
        o.addProperty("email", email);
        o.addProperty("description", description);
        o.addProperty("message", (complaint ? "Your complaint" : "Your feedback") + " no. "
                + entry.get("id").getAsInt() + " has been received." + (complaint ? " We will reply to " + email + "." : ""));
        return server.ok(o);
    }

    static String title(JsonObject type, String lang) {
        JsonObject titles = type.getAsJsonObject("title");
        return titles.has(lang == null ? "" : lang) ? titles.get(lang).getAsString() : titles.get("english").getAsString();
    }

    /** PNG, JPEG or GIF, by the file's first bytes. */
    static boolean picture(byte[] b) {
        return b.length > 3 && ((b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
                || (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) || (b[0] == 'G' && b[1] == 'I' && b[2] == 'F'));
    }
}
