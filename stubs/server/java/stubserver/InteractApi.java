/*
 * STAND-IN back end (see StubServer): comments and replies, praise, collect (follow), my
 * collection, live reservations, messages, feedback, image upload (base host) and the analytics
 * records of the data collection (stored as they come).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stubserver.StubServer.Bad;
import stubserver.StubServer.Req;
import stubserver.StubServer.Style;

final class InteractApi {
    private final Db db;
    private final ContentApi content;

    private InteractApi(Db db) {
        this.db = db;
        this.content = new ContentApi(db);
    }

    static void register(StubServer s) {
        InteractApi api = new InteractApi(s.db);
        s.route("/api/com/comment/list", Style.S2, api::comments);
        s.route("/api/com/comment/add", Style.S2, api::addComment);
        s.route("/api/com/comment/addReply", Style.S2, api::addReply);
        s.route("/api/com/praise/doPraise", Style.S2, api::praise);
        s.route("/api/com/follow/doFollow", Style.S2, api::follow);
        s.route("/api/com/follow/myFollows", Style.S2, api::myFollows);
        s.route("/api/com/subscrip/articleSubscrip", Style.S2, api::subscribe);
        s.route("/api/com/message/unReadMessageCountEach", Style.S2, api::unread);
        s.route("/api/com/message/listTypeMessage", Style.S2, api::messages);
        s.route("/api/com/message/detailMessage", Style.S2, api::readMessage);
        s.route("/api/com/message/readAllMessage", Style.S2, api::readAll);
        s.route("/api/com/revelation/add", Style.S2, api::feedback);
        s.route("/api/revelation/uploadImg", Style.S1, api::uploadImage);
        s.route("/media-analytics-api/analytics/sendRecord", Style.S1, api::collect);
    }

    /** An analytics record (the ZMY library's events): its parameters, kept in order of arrival. */
    private JsonElement collect(Req r) {
        db.collected.add(Map.copyOf(r.params));
        return JsonNull.INSTANCE;
    }

    /** ReturnStatusDataBean, the data of every operation reply. */
    private static JsonObject status(int flag, int total, int commentCount, int subStatus) {
        return Json.o("flag", flag, "total", total, "commentCount", commentCount, "subStatus", subStatus);
    }

    private String relaid(Req r) throws Bad {
        String relaid = r.need("relaid");
        if (!db.exists(relaid)) {
            throw Bad.notFound("内容 " + relaid);
        }
        return relaid;
    }

    /** ReturnCommentBean: the comments on one article (or catalog), newest first, each with its first replies. */
    private JsonElement comments(Req r) throws Bad {
        String relaid = relaid(r);
        String type = r.need("type");
        int page = r.num("page", 1);
        int size = r.num("pageSize", 10);
        int replays = r.num("replaysize", 2);
        String uid = db.uid(r);
        List<JsonObject> list = db.comments.stream()
                .filter(c -> relaid.equals(Json.s(c, "relaid")) && type.equals(Json.s(c, "type"))).collect(Collectors.toList());
        List<JsonObject> shown = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            shown.add(list.get(i));
        }
        JsonObject article = db.articles.get(relaid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.page(shown, page, size)) {
            String id = Json.s(c, "commentId");
            List<JsonObject> replies = Json.objects(c.get("replays"));
            List<JsonObject> newest = new ArrayList<>();
            for (int i = replies.size() - 1; i >= 0 && newest.size() < replays; i--) {
                newest.add(reply(replies.get(i), uid));
            }
            out.add(Json.o("addTime", Json.s(c, "addTime"), "addUserIP", "", "avatar", Json.s(c, "avatar"), "commentId", id,
                    "content", Json.s(c, "content"), "devices", Json.s(c, "devices"), "flag", 1, "location", "",
                    "nickName", Json.s(c, "nickName"), "parentId", 0, "praiseCount", db.praisers("3", id).size(),
                    "praiseInfo", db.praiseInfo("3", id, uid), "relaId", relaid.matches("\\d{1,9}") ? Integer.parseInt(relaid) : 0,
                    "replayCount", replies.size(), "replays", newest, "title", Json.s(article, "title"), "type", Integer.parseInt(type),
                    "uid", Json.s(c, "uid"), "verifyFlag", "1", "verifyTime", Json.s(c, "addTime")));
        }
        return Json.o("comments", out, "page", String.valueOf(page), "pageSize", String.valueOf(size),
                "pages", String.valueOf(Json.pages(shown.size(), size)), "total", String.valueOf(shown.size()));
    }

    private JsonObject reply(JsonObject stored, String uid) {
        JsonObject o = stored.deepCopy();
        String id = Json.s(stored, "replayId");
        o.addProperty("praiseCount", db.praisers("3", id).size());
        o.add("praiseInfo", db.praiseInfo("3", id, uid));
        o.addProperty("flag", 1);
        o.addProperty("location", "");
        o.addProperty("verifyFlag", "1");
        return o;
    }

    private JsonElement addComment(Req r) throws Bad {
        JsonObject u = db.needUser(r);
        String text = r.need("content");
        String relaid = relaid(r);
        String type = r.need("type");
        db.comments.add(Json.o("commentId", String.valueOf(db.next()), "relaid", relaid, "type", type, "uid", Json.s(u, "userid"),
                "nickName", Json.s(u, "nickname"), "avatar", Json.s(u, "avatar"), "content", text, "devices", r.get("devices"),
                "addTime", Json.now(), "replays", new JsonArray()));
        r.desc = "评论成功";
        int count = db.commentCount(relaid);
        return status(1, count, count, 0);
    }

    /** A reply to a comment (recommentid absent or the comment's own id), or to one of its replies (recommentid); the one replied to gets a message. */
    private JsonElement addReply(Req r) throws Bad {
        JsonObject u = db.needUser(r);
        String text = r.need("content");
        String commentId = r.need("commentid");
        JsonObject c = db.comment(commentId);
        if (c == null) {
            throw Bad.notFound("评论 " + commentId);
        }
        JsonObject target = c;
        String recommentId = r.get("recommentid");
        if (recommentId != null && !recommentId.equals(commentId)) {
            target = Json.objects(c.get("replays")).stream().filter(x -> recommentId.equals(Json.s(x, "replayId")))
                    .findFirst().orElseThrow(() -> Bad.notFound("回复 " + recommentId));
        }
        String beUid = r.get("beReplyUid") != null ? r.get("beReplyUid") : Json.s(target, "uid");
        c.getAsJsonArray("replays").add(Json.o("replayId", db.next(), "commentId", commentId, "content", text,
                "bcontent", Json.s(target, "content"), "beReplyUid", beUid,
                "beReplyNickName", r.get("beReplyNickName") != null ? r.get("beReplyNickName") : Json.s(target, "nickName"),
                "beReplyAvatar", r.get("beReplyAvatar") != null ? r.get("beReplyAvatar") : Json.s(target, "avatar"),
                "uid", Json.s(u, "userid"), "nickName", Json.s(u, "nickname"), "avatar", Json.s(u, "avatar"),
                "addTime", Json.now(), "devices", r.get("devices")));
        db.notify(beUid, "3", Json.s(u, "nickname") + " 回复了你：" + text, u, Json.s(c, "relaid"));
        r.desc = "回复成功";
        return status(1, c.getAsJsonArray("replays").size(), db.commentCount(Json.s(c, "relaid")), 0);
    }

    /** Praise on or off (type 1 article, 3 comment or reply, 5 catalog); a praised comment's author gets a message. */
    private JsonElement praise(Req r) throws Bad {
        JsonObject u = db.needUser(r);
        String type = r.need("type");
        String relaid = relaid(r);
        Set<String> set = db.praisers(type, relaid);
        boolean on = Db.toggle(set, Json.s(u, "userid"));
        JsonObject c = db.comment(relaid);
        if (on && c != null) {
            db.notify(Json.s(c, "uid"), "5", Json.s(u, "nickname") + " 赞了你的评论", u, Json.s(c, "relaid"));
        }
        r.desc = "";
        return status(on ? 1 : 0, set.size(), db.commentCount(relaid), 0);
    }

    /** Collect on or off (type 1 article, 5 look-back catalog). */
    private JsonElement follow(Req r) throws Bad {
        JsonObject u = db.needUser(r);
        String type = r.need("type");
        String relaid = relaid(r);
        Map<String, String> followers = db.followers(type, relaid);
        String uid = Json.s(u, "userid");
        boolean on = followers.remove(uid) == null;
        if (on) {
            followers.put(uid, Json.now());
        }
        r.desc = "";
        return status(on ? 1 : 0, followers.size(), db.commentCount(relaid), 0);
    }

    /** FollowReturnDataBean: the user's collection, latest first: type 1 articles (articleTypes 1 news, 5 videos, 8 specials), type 5 catalogs. */
    private JsonElement myFollows(Req r) throws Bad {
        JsonObject u = db.needUser(r);
        String uid = Json.s(u, "userid");
        String type = r.need("type");
        List<String> articleTypes = Json.list(r.get("articleTypes"));
        List<JsonObject> follows = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> e : db.follows.entrySet()) {
            String time = e.getValue().get(uid);
            if (time == null || !e.getKey().startsWith(type + ":")) {
                continue;
            }
            String relaid = e.getKey().substring(type.length() + 1);
            JsonObject info;
            if ("5".equals(type) && db.catalogs.containsKey(relaid)) {
                JsonObject c = db.catalogs.get(relaid);
                info = Json.o("id", relaid, "catalogId", relaid, "name", Json.s(c, "name"), "title", Json.s(c, "name"),
                        "imagePath", Json.s(c, "logo"), "logo", Json.s(c, "logo"), "summary", Json.s(c, "desc"));
            } else if (db.articles.containsKey(relaid) && kindMatches(articleTypes, Json.i(db.articles.get(relaid), "type"))) {
                info = content.item(db.articles.get(relaid), uid);
            } else {
                continue;
            }
            follows.add(Json.o("FollowID", relaid, "FollowType", type, "AddTime", time, "info", info));
        }
        follows.sort(Comparator.comparing((JsonObject f) -> Json.s(f, "AddTime")).reversed());
        int page = r.num("page", 1);
        int size = r.num("pageSize", 10);
        return Json.o("pages", String.valueOf(Json.pages(follows.size(), size)), "page", String.valueOf(page),
                "total", String.valueOf(follows.size()), "pageSize", String.valueOf(size), "follows", Json.page(follows, page, size));
    }

    private static boolean kindMatches(List<String> kinds, int type) {
        if (kinds == null) {
            return true;
        }
        String kind = type == 5 || type == 12 || type == 13 ? "5" : type == 8 || type == 51 ? "8" : "1";
        return kinds.contains(kind);
    }

    /** Reserve a live (status 1) or cancel it (status 0). */
    private JsonElement subscribe(Req r) throws Bad {
        JsonObject u = db.needUser(r);
        String id = r.need("relationid");
        String status = r.need("status");
        int type = Json.i(db.article(id), "type");
        if (type != 3 && type != 15) {
            throw Bad.notFound("直播 " + id);
        }
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new Bad("4000", "参数格式错误: status");
        }
        Set<String> set = db.subscriptions.computeIfAbsent(id, k -> new HashSet<>());
        if ("1".equals(status)) {
            set.add(Json.s(u, "userid"));
        } else {
            set.remove(Json.s(u, "userid"));
        }
        r.desc = "1".equals(status) ? "预约成功" : "已取消预约";
        return status(1, set.size(), 0, Integer.parseInt(status));
    }

    private static boolean ofKind(JsonObject m, String type, String typeNew) {
        List<String> kinds = Json.list(typeNew);
        return (type == null || type.equals(Json.s(m, "type"))) && (kinds == null || kinds.contains(Json.s(m, "typeNew")));
    }

    /** One unread count per entry of "each" ({type, typenew}; typenew may list several, "3,5"). */
    private JsonElement unread(Req r) throws Bad {
        String uid = Json.s(db.needUser(r), "userid");
        List<JsonObject> mine = db.messagesOf(uid);
        JsonArray out = new JsonArray();
        try {
            for (JsonObject e : Json.objects(JsonParser.parseString(r.need("each")))) {
                long n = mine.stream().filter(m -> ofKind(m, Json.s(e, "type"), Json.s(e, "typenew")) && Json.i(m, "readFlag") == 0).count();
                out.add(Json.o("unReadCount", String.valueOf(n)));
            }
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw new Bad("4000", "参数格式错误: each");
        }
        return out;
    }

    private JsonElement messages(Req r) throws Bad {
        String uid = Json.s(db.needUser(r), "userid");
        String type = r.need("type");
        String typeNew = r.need("typenew");
        List<JsonObject> list = db.messagesOf(uid).stream().filter(m -> ofKind(m, type, typeNew)).collect(Collectors.toList());
        int page = r.num("page", 1);
        int size = r.num("pageSize", 10);
        return Json.o("data", Json.page(list, page, size), "page", page, "pageSize", size, "total", list.size(),
                "pages", Json.pages(list.size(), size));
    }

    /** A message's detail; type 1 marks it read. */
    private JsonElement readMessage(Req r) throws Bad {
        String uid = Json.s(db.needUser(r), "userid");
        String id = r.need("id");
        JsonObject m = db.messagesOf(uid).stream().filter(x -> id.equals(Json.s(x, "id"))).findFirst()
                .orElseThrow(() -> Bad.notFound("消息 " + id));
        if ("1".equals(r.get("type"))) {
            db.readMessages.computeIfAbsent(uid, k -> new HashSet<>()).add(id);
            m.addProperty("readFlag", 1);
        }
        return m;
    }

    private JsonElement readAll(Req r) throws Bad {
        String uid = Json.s(db.needUser(r), "userid");
        Set<String> read = db.readMessages.computeIfAbsent(uid, k -> new HashSet<>());
        db.messagesOf(uid).forEach(m -> read.add(Json.s(m, "id")));
        return Json.o("count", read.size());
    }

    private JsonElement feedback(Req r) throws Bad {
        String text = r.need("content");
        JsonElement images;
        try {
            images = r.get("resourcelist") == null ? new JsonArray() : JsonParser.parseString(r.get("resourcelist"));
        } catch (RuntimeException e) {
            throw new Bad("4000", "参数格式错误: resourcelist");
        }
        long id = db.next();
        db.feedback.add(Json.o("id", id, "content", text, "nickname", r.get("nickname"), "catalogid", r.get("catalogid"),
                "resourcelist", images, "source", r.get("source"), "type", r.get("type"), "addTime", Json.now()));
        System.out.println("[stub-server] feedback " + id + ": " + text + " " + images);
        r.desc = "提交成功";
        return Json.o("id", id);
    }

    /** UploadFileBean list of the one file sent as "file". */
    private JsonElement uploadImage(Req r) throws Bad {
        StubServer.Upload up = r.files.get("file");
        if (up == null || up.data.length == 0) {
            throw Bad.missing("file");
        }
        String url = db.store(up);
        BufferedImage image = null;
        try {
            image = ImageIO.read(new ByteArrayInputStream(up.data));
        } catch (IOException ignored) {
            // not an image: sizes stay 0
        }
        String path = url.substring(db.host.length());
        JsonObject bean = Json.o("aid", path.substring(path.lastIndexOf('/') + 1), "filename", up.filename,
                "url", path, "compressUrl", path, "originUrl", path, "httpUrl", url, "compressHttpUrl", url, "originHttpUrl", url,
                "width", image == null ? 0 : image.getWidth(), "height", image == null ? 0 : image.getHeight());
        JsonArray out = new JsonArray();
        out.add(bean);
        return out;
    }
}
