/*
 * STAND-IN back end (see StubServer): catalogs, article lists, search, details, specials, the live
 * text feed, hot search labels, the init config, the update info and translation (base host).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.StubServer.Bad;
import stubserver.StubServer.Req;
import stubserver.StubServer.Style;

final class ContentApi {
    /** Seed members that only the detail shows (or that only the stand-in reads). */
    private static final List<String> DETAIL_ONLY = List.of("content", "image", "speakers", "classify", "relaarticle", "bannerFlag");

    private final Db db;

    ContentApi(Db db) {
        this.db = db;
    }

    static void register(StubServer s) {
        ContentApi api = new ContentApi(s.db);
        s.route("/api/com/catalog/getCatalogList", Style.S2, api::catalogs);
        s.route("/api/com/article/getArticleList", Style.S2, api::articles);
        s.route("/api/com/article/getEachArticleList", Style.S2, api::searchEach);
        s.route("/api/com/article/getArticleDetail", Style.S2, api::detail);
        s.route("/api/com/article/addArticleHitCount", Style.S2, api::hit);
        s.route("/api/com/article/getSpecialDetail", Style.S2, api::special);
        s.route("/api/com/live/getLiveArticleDetailList", Style.S2, api::liveFeed);
        s.route("/api/com/catalog/getCatalogDetail", Style.S2, api::catalogDetail);
        s.route("/api/com/search/getSearchHot", Style.S2, api::hotLabels);
        s.route("/api/com/appConfig/getInitConfigParams", Style.S2, r -> Db.copy(s.db.seed.get("appConfig")));
        s.route("/api/com/appConfig/getConfig", Style.S2, api::update);
        s.route("/api/com/translate/tmt/text-translate", Style.S4, api::translate);
    }

    /** Menus: appcode 1 the children of parentId (6920: the home channels), appcode 21 the look-back catalogs with their latest articles. */
    private JsonElement catalogs(Req r) throws Bad {
        String appcode = r.need("appcode");
        String parent = r.get("parentId");
        String parentId = parent == null || "null".equals(parent) || "0".equals(parent) ? "" : parent;
        String uid = db.uid(r);
        JsonArray out = new JsonArray();
        db.catalogs.values().stream()
                .filter(c -> appcode.equals(Json.s(c, "appcode")) && ("21".equals(appcode) || parentId.equals(Json.s(c, "parentId"))))
                .sorted(Comparator.comparingInt(c -> Json.i(c, "sortNum")))
                .forEach(c -> {
                    JsonObject menu = c.deepCopy();
                    menu.remove("appcode");
                    String id = Json.s(c, "id");
                    menu.addProperty("isLeaf", db.catalogs.values().stream().anyMatch(x -> id.equals(Json.s(x, "parentId"))) ? 0 : 1);
                    if ("21".equals(appcode)) {
                        List<JsonObject> latest = Json.page(sorted(inCatalogs(List.of(id))), 1, 3);
                        menu.add("articleList", Json.el(latest.stream().map(a -> item(a, uid)).collect(Collectors.toList())));
                        menu.addProperty("publishDate", latest.isEmpty() ? null : Json.s(latest.get(0), "publishDate"));
                    }
                    out.add(menu);
                });
        return out;
    }

    /** The articles of one catalog (catalogId) that the server doesn't have: an error, not an empty list. */
    private JsonElement articles(Req r) throws Bad {
        String catalog = r.get("catalogId") != null ? r.get("catalogId") : r.get("catalogid");
        if (catalog != null && !db.catalogs.containsKey(catalog)) {
            throw Bad.notFound("栏目 " + catalog);
        }
        countSearch(r);
        return newsPage(r);
    }

    /** Search on all: one result page per entry of "each", whose members override the common parameters. */
    private JsonElement searchEach(Req r) throws Bad {
        JsonElement each;
        try {
            each = JsonParser.parseString(r.need("each"));
        } catch (RuntimeException e) {
            throw new Bad("4000", "参数格式错误: each");
        }
        countSearch(r);
        JsonArray out = new JsonArray();
        for (JsonObject entry : Json.objects(each)) {
            Req part = new Req();
            part.params.putAll(r.params);
            part.params.remove("type");
            for (Map.Entry<String, JsonElement> e : entry.entrySet()) {
                String key = "catalogIds".equals(e.getKey()) ? "catalogids" : e.getKey();
                part.params.put(key, e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            out.add(newsPage(part));
        }
        return out;
    }

    /** NewsReturnDataBean: one page of the matching articles, newest first, and the catalog's banner on page 1 when asked. */
    private JsonObject newsPage(Req r) throws Bad {
        List<JsonObject> found = sorted(find(r));
        int page = r.num("page", 1);
        int size = r.num("pageSize", r.num("pagesize", 10));
        String uid = db.uid(r);
        JsonObject out = Json.o("pages", String.valueOf(Json.pages(found.size(), size)), "page", String.valueOf(page),
                "total", String.valueOf(found.size()), "pageSize", String.valueOf(size),
                "news", Json.page(found, page, size).stream().map(a -> item(a, uid)).collect(Collectors.toList()));
        if ("1".equals(r.get("banner")) && page == 1) {
            out.add("banner", Json.el(found.stream().filter(a -> "1".equals(Json.s(a, "bannerFlag"))).map(a -> {
                JsonObject b = item(a, uid);
                b.addProperty("catalogName", Json.s(b, "catalogname"));
                b.addProperty("bigImagePath", Json.s(a, "logo"));
                return b;
            }).collect(Collectors.toList())));
        }
        return out;
    }

    /** The article filters the app sends: catalog(s), article ids, type(s), keywords (title/summary/labels, or labels only with labelORSearch, or author ids with searchType 9) and the article to leave out. */
    private List<JsonObject> find(Req r) {
        List<String> cats = new ArrayList<>();
        for (String key : List.of("catalogId", "catalogid", "catalogIds", "catalogids")) {
            List<String> ids = Json.list(r.get(key));
            if (ids != null) {
                cats.addAll(ids);
            }
        }
        List<String> ids = Json.list(r.get("ids"));
        List<String> types = Json.list(r.get("type"));
        List<String> words = Json.list(r.get("keyWord"));
        boolean byAuthor = "9".equals(r.get("searchType"));
        boolean byLabel = "1".equals(r.get("labelORSearch"));
        String present = r.get("presentArticleId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : cats.isEmpty() ? db.articles.values() : inCatalogs(cats)) {
            String id = Json.s(a, "id");
            boolean ad = Json.i(a, "advertisementFlag") == 1;
            if (ids != null && !ids.contains(id) || types != null && !types.isEmpty() && !types.contains(Json.s(a, "type"))
                    || id.equals(present) || ad && cats.isEmpty() && ids == null) {
                continue;
            }
            if (words != null && !words.isEmpty()) {
                if (byAuthor ? !words.contains(Json.s(a, "authorId")) : words.stream().noneMatch(w -> matches(a, w, byLabel))) {
                    continue;
                }
            }
            out.add(a);
        }
        return out;
    }

    private static boolean matches(JsonObject a, String word, boolean labelsOnly) {
        JsonArray labels = a.has("label") ? a.getAsJsonArray("label") : new JsonArray();
        for (JsonElement l : labels) {
            if (labelsOnly ? l.getAsString().equals(word) : l.getAsString().contains(word)) {
                return true;
            }
        }
        return !labelsOnly && (contains(a, "title", word) || contains(a, "summary", word));
    }

    private static boolean contains(JsonObject a, String key, String word) {
        String v = Json.s(a, key);
        return v != null && v.contains(word);
    }

    /** A keyword search counts for the hot labels (a new word becomes a label). */
    private void countSearch(Req r) {
        List<String> words = Json.list(r.get("keyWord"));
        if (!"2".equals(r.get("searchType")) || "1".equals(r.get("labelORSearch")) || words == null) {
            return;
        }
        for (String w : words) {
            JsonObject hot = db.hotLabels.stream().filter(h -> w.equals(Json.s(h, "keyword"))).findFirst().orElse(null);
            if (hot == null) {
                db.hotLabels.add(Json.o("keyword", w, "count", 1));
            } else {
                hot.addProperty("count", Json.i(hot, "count") + 1);
            }
        }
    }

    /** Articles published in any of the catalogs (catalogId or one of publishCatalogs). */
    private List<JsonObject> inCatalogs(List<String> cats) {
        return db.articles.values().stream().filter(a -> cats.contains(Json.s(a, "catalogId"))
                || Json.list(Json.s(a, "publishCatalogs")) != null && Json.list(Json.s(a, "publishCatalogs")).stream().anyMatch(cats::contains))
                .collect(Collectors.toList());
    }

    private static List<JsonObject> sorted(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject a) -> Json.s(a, "publishDate")).thenComparing(a -> Json.s(a, "id")).reversed());
        return list;
    }

    private static boolean isLive(JsonObject a) {
        int type = Json.i(a, "type");
        return type == 3 || type == 15;
    }

    /** An article as NewsBean: the seed members less the detail-only ones, with counts and the user's praise/collect/subscribe flags. */
    JsonObject item(JsonObject a, String uid) {
        JsonObject o = a.deepCopy();
        DETAIL_ONLY.forEach(o::remove);
        String id = Json.s(a, "id");
        JsonObject cat = db.catalogs.get(Json.s(a, "catalogId"));
        if (!o.has("catalogname") && cat != null) {
            o.addProperty("catalogname", Json.s(cat, "name"));
        }
        if (!o.has("url")) {
            o.addProperty("url", db.host + "/h5/news?id=" + id);
        }
        o.addProperty("articleId", id);
        o.addProperty("commentFlag", "1");
        o.addProperty("commentCount", db.commentCount(id));
        o.addProperty("praiseCount", db.praisers("1", id).size());
        o.addProperty("followCount", db.followers("1", id).size());
        o.add("praiseInfo", db.praiseInfo("1", id, uid));
        o.add("followInfo", db.followInfo("1", id, uid));
        if (isLive(a)) {
            o.add("subscripInfo", Json.o("flag", uid != null && db.subscriptions.getOrDefault(id, Set.of()).contains(uid) ? 1 : 0));
        }
        return o;
    }

    /** NewDetailsBean: the article's members in lower case (its own naming), with the content, images, related ids and the author. */
    private JsonElement detail(Req r) throws Bad {
        JsonObject a = db.article(r.need("id"));
        String uid = db.uid(r);
        JsonObject d = new JsonObject();
        item(a, uid).entrySet().forEach(e -> d.add(e.getKey().toLowerCase(), e.getValue()));
        for (String key : List.of("content", "image", "relaarticle")) {
            if (a.has(key)) {
                d.add(key, a.get(key).deepCopy());
            }
        }
        d.addProperty("source", "直新闻");
        d.addProperty("favorcount", String.valueOf(db.followers("1", Json.s(a, "id")).size()));
        JsonObject author = db.authors.get(Json.s(a, "authorId"));
        if (author != null) {
            d.add("spiderinfo", MediaApi.authorDetail(db, author, uid));
        }
        return d;
    }

    private JsonElement hit(Req r) throws Bad {
        JsonObject a = db.article(r.need("id"));
        a.addProperty("hitCount", Json.i(a, "hitCount") + Math.max(r.num("viewcount", 1), 1));
        return Json.o("id", Json.s(a, "id"), "hitCount", Json.i(a, "hitCount"));
    }

    /** ReturnSpecialBean: a special topic (type 8) with its sub-catalogs (classify). */
    private JsonElement special(Req r) throws Bad {
        JsonObject a = db.article(r.need("id"));
        if (!a.has("classify")) {
            throw Bad.notFound("专题 " + Json.s(a, "id"));
        }
        String id = Json.s(a, "id");
        List<JsonObject> classify = new ArrayList<>();
        for (JsonObject c : Json.objects(a.get("classify"))) {
            JsonObject cat = db.catalogs.get(Json.s(c, "id"));
            classify.add(Json.o("id", Json.s(c, "id"), "title", Json.s(c, "title"), "logo", Json.s(cat, "logo"), "url", "",
                    "hitCount", 0, "summary", Json.s(cat, "desc"), "template", Json.s(c, "template")));
        }
        return Json.o("id", id, "title", Json.s(a, "title"), "logo", Json.s(a, "logo"), "imagepath", Json.s(a, "specialLogo"),
                "url", db.host + "/h5/news?id=" + id, "hitCount", Json.i(a, "hitCount"), "summary", Json.s(a, "summary"),
                "followInfo", db.followInfo("1", id, db.uid(r)), "followCount", String.valueOf(db.followers("1", id).size()),
                "classify", classify);
    }

    /** The live text feed (SpeakerBean), pinned entries first, then newest first. */
    private JsonElement liveFeed(Req r) throws Bad {
        JsonObject a = db.article(r.need("id"));
        if (!isLive(a)) {
            throw Bad.notFound("直播 " + Json.s(a, "id"));
        }
        List<JsonObject> feed = Json.objects(a.get("speakers"));
        feed.sort(Comparator.comparing((JsonObject s) -> Json.s(s, "topFlag")).thenComparing(s -> Json.s(s, "publishdate")).reversed());
        int page = r.num("page", 1);
        int size = r.num("pageSize", 10);
        return Json.o("total", String.valueOf(feed.size()), "page", String.valueOf(page), "pageSize", String.valueOf(size),
                "data", Json.page(feed, page, size));
    }

    /** CatalogDetailBean of a look-back catalog, with its praise and collect state. */
    private JsonElement catalogDetail(Req r) throws Bad {
        String id = r.need("liveid");
        JsonObject c = db.catalogs.get(id);
        if (c == null) {
            throw Bad.notFound("栏目 " + id);
        }
        String uid = db.uid(r);
        JsonObject extend = Json.o("appCode", Json.s(c, "appcode"), "articleSize", String.valueOf(inCatalogs(List.of(id)).size()),
                "sortNum", Json.s(c, "sortNum"), "praiseInfo", db.praiseInfo("5", id, uid), "praiseCount", db.praisers("5", id).size(),
                "followInfo", db.followInfo("5", id, uid), "followCount", db.followers("5", id).size());
        return Json.o("id", id, "name", Json.s(c, "name"), "logo", Json.s(c, "logo"), "desc", Json.s(c, "desc"),
                "description", Json.s(c, "desc"), "extend", extend);
    }

    private JsonElement hotLabels(Req r) throws Bad {
        List<JsonObject> hots = new ArrayList<>(db.hotLabels);
        hots.sort(Comparator.comparingInt((JsonObject h) -> Json.i(h, "count")).reversed());
        int page = r.num("page", 1);
        int size = r.num("pageSize", 10);
        return Json.o("hots", Json.page(hots, page, size), "page", page, "pageSize", size,
                "pages", Json.pages(hots.size(), size), "total", hots.size());
    }

    private JsonElement update(Req r) throws Bad {
        JsonObject update = db.seed.getAsJsonObject("update");
        if (!r.need("appid").equals(Json.s(update, "appid"))) {
            throw Bad.notFound("应用 " + r.get("appid"));
        }
        return update.deepCopy();
    }

    /** Turns each text with the seed's word list of the target language (longest words first). */
    private JsonElement translate(Req r) throws Bad {
        String target = r.need("target");
        JsonArray texts;
        try {
            texts = JsonParser.parseString(r.need("sourceTextList")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Bad("4000", "参数格式错误: sourceTextList");
        }
        JsonObject words = db.seed.getAsJsonObject("words").getAsJsonObject(target);
        boolean same = target.equals(r.get("source") == null ? "zh" : r.get("source"));
        if (words == null && !same) {
            throw new Bad("4000", "不支持的目标语言: " + target);
        }
        List<String> keys = same ? List.of() : words.keySet().stream()
                .sorted(Comparator.comparingInt(String::length).reversed()).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        for (JsonElement t : texts) {
            String text = t.getAsString();
            for (String k : keys) {
                text = text.replace(k, " " + words.get(k).getAsString() + " ");
            }
            out.add(text.replaceAll(" {2,}", " ").replace(" <", "<").replace("> ", ">").trim());
        }
        return out;
    }
}
