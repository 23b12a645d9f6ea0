/*
 * STAND-IN back end (see StubServer): the media community (rong-media host): its access token,
 * the authors (media accounts), following them, and an author's home page.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.StubServer.Bad;
import stubserver.StubServer.Req;
import stubserver.StubServer.Style;

final class MediaApi {
    private final Db db;

    private MediaApi(Db db) {
        this.db = db;
    }

    static void register(StubServer s) {
        MediaApi api = new MediaApi(s.db);
        s.route("/auth/auth/token", Style.S3, api::token);
        s.route("/community/communityUser/client/findPage", Style.S3, api::findPage);
        s.route("/community/communityUser/client/attention", Style.S3, r -> api.attention(r, true));
        s.route("/community/communityUser/client/unAttention", Style.S3, r -> api.attention(r, false));
        s.route("/community/communityUser/client/myAttention", Style.S3, api::myAttention);
        s.route("/community/communityUser/client/heHome", Style.S3, api::authorDetail);
    }

    /**
     * Who calls: the member of an access token (Authorization: Bearer, access_token header or
     * parameter), else of uid/token, else the member who signed in last (the stand-in's session).
     */
    private String viewer(Req r) throws Bad {
        String auth = r.header("Authorization");
        auth = auth != null ? auth.replaceFirst("^Bearer\\s+", "")
                : r.header("access_token") != null ? r.header("access_token") : r.get("access_token");
        if (auth != null) {
            String uid = db.rongAccess.get(auth);
            if (uid == null || !db.users.containsKey(uid)) {
                throw new Bad("70008", "access token 已失效");
            }
            return uid;
        }
        if (r.get("uid") != null) {
            return Json.s(db.needUser(r), "userid");
        }
        if (db.lastUid != null && db.users.containsKey(db.lastUid)) {
            return db.lastUid;
        }
        throw Bad.unlogged();
    }

    /** The viewer where one is known; lists and pages show to anybody. */
    private String viewerOrNull(Req r) {
        try {
            return viewer(r);
        } catch (Bad nobody) {
            return null;
        }
    }

    /** grant_type spider_member (uid + member token) or refresh_token (refreshToken); each gives a new pair. */
    private JsonElement token(Req r) throws Bad {
        String grant = r.header("grant_type") != null ? r.header("grant_type") : r.need("grant_type");
        String uid;
        if ("spider_member".equals(grant)) {
            r.need("uid");
            r.need("token");
            uid = Json.s(db.needUser(r), "userid");
        } else if ("refresh_token".equals(grant)) {
            uid = db.rongRefresh.remove(r.need("refreshToken"));
            if (uid == null || !db.users.containsKey(uid)) {
                throw new Bad("70007", "refresh token 已失效");
            }
        } else {
            throw new Bad("4000", "不支持的 grant_type: " + grant);
        }
        String access = Db.token();
        String refresh = Db.token();
        db.rongAccess.put(access, uid);
        db.rongRefresh.put(refresh, uid);
        return Json.o("access_token", access, "refresh_token", refresh, "expires_in", 7200, "grant_type", grant);
    }

    private int fans(JsonObject a) {
        return Json.i(a, "fansNumber") + db.attentions.getOrDefault(Json.s(a, "userId"), Set.of()).size();
    }

    private static List<JsonObject> articlesOf(Db db, String authorId) {
        return db.articles.values().stream().filter(x -> authorId.equals(Json.s(x, "authorId")))
                .sorted(Comparator.comparing((JsonObject x) -> Json.s(x, "publishDate")).reversed()).collect(Collectors.toList());
    }

    private static List<JsonObject> attributes(JsonObject a) {
        List<JsonObject> list = Json.objects(a.get("attributes").deepCopy());
        list.forEach(x -> x.addProperty("userId", Json.s(a, "userId")));
        return list;
    }

    /** AuthorBean */
    private JsonObject author(JsonObject a, String viewer) {
        String id = Json.s(a, "userId");
        List<JsonObject> articles = articlesOf(db, id);
        JsonObject latest = articles.isEmpty() ? null : articles.get(0);
        long time = 0;
        try {
            time = latest == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Json.s(latest, "publishDate")).getTime();
        } catch (ParseException ignored) {
            // no time
        }
        return Json.o("userId", id, "userAccount", id, "userNickName", Json.s(a, "userNickName"), "userName", Json.s(a, "userName"),
                "userImage", Json.s(a, "userImage"), "authorIconUrl", Json.s(a, "userImage"), "usericon", Json.s(a, "userImage"),
                "description", Json.s(a, "description"), "businessRecommend", Json.i(a, "businessRecommend"),
                "recommendSort", Json.s(a, "recommendSort"), "fansNumber", fans(a), "attributes", attributes(a),
                "userDetailShareUrl", db.host + "/h5/news?id=" + (latest == null ? "" : Json.s(latest, "id")),
                "newDynamicId", Json.s(latest, "id"), "newDynamicContent", Json.s(latest, "title"), "newDynamicTime", time,
                "updatedFlag", false, "attention", viewer != null && db.attentions.getOrDefault(id, Set.of()).contains(viewer));
    }

    /** AuthorDetailBean (an author's home page; also the article detail's spiderinfo). */
    static JsonObject authorDetail(Db db, JsonObject a, String viewer) {
        String id = Json.s(a, "userId");
        List<JsonObject> articles = articlesOf(db, id);
        int hits = articles.stream().mapToInt(x -> Json.i(x, "hitCount")).sum();
        int praises = articles.stream().mapToInt(x -> db.praisers("1", Json.s(x, "id")).size()).sum();
        int comments = articles.stream().mapToInt(x -> db.commentCount(Json.s(x, "id"))).sum();
        Set<String> fans = db.attentions.getOrDefault(id, Set.of());
        return Json.o("userId", id, "userAccount", id, "userNickName", Json.s(a, "userNickName"), "userName", Json.s(a, "userName"),
                "userImage", Json.s(a, "userImage"), "authorIconUrl", Json.s(a, "userImage"), "icon", Json.s(a, "userImage"),
                "usericon", Json.s(a, "userImage"), "description", Json.s(a, "description"), "accountIntroduction", Json.s(a, "description"),
                "businessRecommend", Json.i(a, "businessRecommend"), "recommendSort", Json.s(a, "recommendSort"),
                "fansNumber", Json.i(a, "fansNumber") + fans.size(), "attentionNumber", 0, "dynamicNumber", articles.size(),
                "backgroundImageUrl", db.host + "/files/img/author_bg_" + id + ".png", "tenantId", "zbgat",
                "hasAttention", viewer != null && fans.contains(viewer), "readNumber", hits,
                "communityUserAttributeDtoList", attributes(a), "userType", 2, "relationStatus", 0,
                "commentCount", comments, "praiseCount", praises, "hitCount", hits,
                "levelName", Json.s(a, "levelName"), "levelDescription", Json.s(a, "levelName"));
    }

    /** AuthorReturnData: one page of authors. */
    private JsonElement page(Req r, List<JsonObject> all, String viewer) throws Bad {
        int page = r.num("pageNumber", 1);
        int size = r.num("pageSize", 20);
        int pages = Json.pages(all.size(), size);
        return Json.o("currentPage", page, "pageSize", size, "totalRecords", all.size(), "pageCount", pages,
                "startRecord", (page - 1) * size, "hasPreviousPage", page > 1, "hasNextPage", page < pages,
                "onlyOnePage", pages <= 1, "orderField", r.get("orderField"), "orderDirection", r.get("orderDirection"),
                "pageRecords", Json.page(all, page, size).stream().map(a -> author(a, viewer)).collect(Collectors.toList()));
    }

    /** Authors by name, tag, recommendation or business promotion; orderType 1 orders by fans. */
    private JsonElement findPage(Req r) throws Bad {
        String name = r.get("userNameByLike");
        String code = r.get("attributeVoList[0].attributeCode");
        String value = r.get("attributeVoList[0].attributeValue");
        List<JsonObject> list = db.authors.values().stream()
                .filter(a -> name == null || Json.s(a, "userNickName").contains(name) || Json.s(a, "userName").contains(name))
                .filter(a -> !"1".equals(r.get("businessRecommend")) || Json.i(a, "businessRecommend") == 1)
                .filter(a -> !"1".equals(r.get("recommendedStatus")) || Json.i(a, "recommendedStatus") == 1)
                .filter(a -> code == null || Json.objects(a.get("attributes")).stream()
                        .anyMatch(x -> code.equals(Json.s(x, "attributeCode")) && (value == null || value.equals(Json.s(x, "attributeValue")))))
                .collect(Collectors.toList());
        String field = "1".equals(r.get("orderType")) ? "fans" : r.get("orderField");
        if ("fans".equals(field)) {
            list.sort(Comparator.comparingInt(this::fans).reversed());
        } else if ("sortNo".equals(field) || "recommendSort".equals(field)) {
            list.sort(Comparator.comparingInt((JsonObject a) -> Json.i(a, field)).reversed());
        }
        return page(r, list, viewerOrNull(r));
    }

    private JsonElement attention(Req r, boolean on) throws Bad {
        String id = r.need("userId");
        if (!db.authors.containsKey(id)) {
            throw Bad.notFound("作者 " + id);
        }
        String viewer = viewer(r);
        Set<String> fans = db.attentions.computeIfAbsent(id, k -> new HashSet<>());
        if (on) {
            fans.add(viewer);
        } else {
            fans.remove(viewer);
        }
        r.desc = on ? "关注成功" : "已取消关注";
        return Json.o("attention", on, "fansNumber", fans(db.authors.get(id)));
    }

    private JsonElement myAttention(Req r) throws Bad {
        String viewer = viewer(r);
        List<JsonObject> list = db.authors.values().stream()
                .filter(a -> db.attentions.getOrDefault(Json.s(a, "userId"), Set.of()).contains(viewer)).collect(Collectors.toList());
        return page(r, list, viewer);
    }

    private JsonElement authorDetail(Req r) throws Bad {
        String id = r.need("hisUserId");
        JsonObject a = db.authors.get(id);
        if (a == null) {
            throw Bad.notFound("作者 " + id);
        }
        return authorDetail(db, a, viewerOrNull(r));
    }
}
