/*
 * STAND-IN back end (see StubServer): the seed data and everything the app changes, in memory.
 * Callers hold the lock of this object (StubServer.dispatch does).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Db {
    final String host;
    final JsonObject seed;
    final Map<String, JsonObject> catalogs = new LinkedHashMap<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final Map<String, JsonObject> authors = new LinkedHashMap<>();
    /** Comments with their "replays" array, oldest first. */
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> hotLabels;
    /** Seed messages go to every user; a message with "to" goes to that user only. */
    final List<JsonObject> messages;
    final Map<String, Set<String>> readMessages = new HashMap<>();
    /** "type:relaid" -> users who praised / followed it (with the time). */
    final Map<String, Set<String>> praises = new HashMap<>();
    final Map<String, Map<String, String>> follows = new HashMap<>();
    final Map<String, Set<String>> subscriptions = new HashMap<>();
    final Map<String, Set<String>> attentions = new HashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> rongAccess = new HashMap<>();
    final Map<String, String> rongRefresh = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, StubServer.Upload> uploads = new HashMap<>();
    /** The analytics records received, oldest first. */
    final List<Map<String, String>> collected = new ArrayList<>();
    /** The member who signed in last: the stand-in's session for calls that carry no user. */
    String lastUid;
    private long seq = 1000;

    Db(String host) {
        this.host = host;
        try (InputStream in = Db.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/seed.json is not on the class path");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", host);
            seed = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Json.objects(seed.get("catalogs")).forEach(c -> catalogs.put(Json.s(c, "id"), c));
        Json.objects(seed.get("articles")).forEach(a -> articles.put(Json.s(a, "id"), a));
        Json.objects(seed.get("authors")).forEach(a -> authors.put(Json.s(a, "userId"), a));
        for (JsonObject c : Json.objects(seed.get("comments"))) {
            c.addProperty("commentId", String.valueOf(next()));
            c.add("replays", new JsonArray());
            comments.add(c);
        }
        hotLabels = Json.objects(seed.get("hotLabels"));
        messages = Json.objects(seed.get("messages"));
    }

    long next() {
        return ++seq;
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The member named by the uid parameter; a token parameter, when given, must be the member's. */
    JsonObject user(StubServer.Req r) {
        JsonObject u = r.get("uid") == null ? null : users.get(r.get("uid"));
        String token = r.get("token");
        return u == null || token != null && !token.equals(Json.s(u, "token")) ? null : u;
    }

    JsonObject needUser(StubServer.Req r) throws StubServer.Bad {
        JsonObject u = user(r);
        if (u == null) {
            throw StubServer.Bad.unlogged();
        }
        return u;
    }

    String uid(StubServer.Req r) {
        JsonObject u = user(r);
        return u == null ? null : Json.s(u, "userid");
    }

    JsonObject article(String id) throws StubServer.Bad {
        JsonObject a = id == null ? null : articles.get(id);
        if (a == null) {
            throw StubServer.Bad.notFound("文章 " + id);
        }
        return a;
    }

    JsonObject comment(String id) {
        return comments.stream().filter(c -> Json.s(c, "commentId").equals(id)).findFirst().orElse(null);
    }

    /** What a praise, follow or comment may point at: an article, a catalog (look-back) or a comment. */
    boolean exists(String relaid) {
        return articles.containsKey(relaid) || catalogs.containsKey(relaid) || comment(relaid) != null;
    }

    /** Adds or removes the user; true when the user is in the set afterwards. */
    static boolean toggle(Set<String> set, String uid) {
        if (!set.remove(uid)) {
            set.add(uid);
            return true;
        }
        return false;
    }

    Set<String> praisers(String type, String relaid) {
        return praises.computeIfAbsent(type + ":" + relaid, k -> new HashSet<>());
    }

    Map<String, String> followers(String type, String relaid) {
        return follows.computeIfAbsent(type + ":" + relaid, k -> new LinkedHashMap<>());
    }

    /** {flag "1"/"0", id} as PraiseInfoBean / FollowInfoBean read it. */
    JsonObject praiseInfo(String type, String relaid, String uid) {
        return Json.o("flag", uid != null && praisers(type, relaid).contains(uid) ? "1" : "0", "id", relaid);
    }

    JsonObject followInfo(String type, String relaid, String uid) {
        return Json.o("flag", uid != null && followers(type, relaid).containsKey(uid) ? "1" : "0", "id", relaid);
    }

    int commentCount(String relaid) {
        return (int) comments.stream().filter(c -> relaid.equals(Json.s(c, "relaid"))).count();
    }

    /** A message to one user (replies and praises of the user's comments). */
    void notify(String to, String typeNew, String content, JsonObject from, String relationId) {
        if (to == null || !users.containsKey(to) || to.equals(Json.s(from, "userid"))) {
            return;
        }
        messages.add(Json.o("id", next(), "to", to, "type", "1", "typeNew", typeNew, "content", content,
                "addTime", Json.now(), "relationId", relationId, "articleType", "1",
                "nickname", Json.s(from, "nickname"), "avatar", Json.s(from, "avatar")));
    }

    List<JsonObject> messagesOf(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages) {
            String to = Json.s(m, "to");
            if (to == null || to.equals(uid)) {
                JsonObject copy = m.deepCopy();
                copy.remove("to");
                copy.addProperty("uid", uid);
                copy.addProperty("readFlag", readMessages.getOrDefault(uid, Set.of()).contains(Json.s(m, "id")) ? 1 : 0);
                out.add(copy);
            }
        }
        out.sort((a, b) -> Json.s(b, "addTime").compareTo(Json.s(a, "addTime")));
        return out;
    }

    /** Keeps an uploaded file, served under /files/upload/; returns its URL. */
    String store(StubServer.Upload up) {
        String name = up.filename == null ? "" : up.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".bin";
        String path = "/files/upload/" + next() + ext;
        uploads.put(path, up);
        return host + path;
    }

    static JsonElement copy(JsonElement e) {
        return e == null ? null : e.deepCopy();
    }
}
