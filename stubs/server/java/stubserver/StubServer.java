/*
 * STAND-IN for the app's back end. The real servers (the base, member and rong-media hosts of
 * module.global.Properties) can't be had here, so this one serves every endpoint of api/ApiUrl that
 * the app calls, from one address on 127.0.0.1, with the seed data in stubs/server/data/seed.json.
 * It is not the real service: it keeps its state in memory and does the work the app's
 * repositories rely on (paging, filters, search, stored comments, toggles, SMS-code login ...).
 *
 * In-process: StubServer server = StubServer.start(0); server.url() -> "http://127.0.0.1:PORT";
 * server.stop(). Standalone: main(args[0] = port, 0 = a free one). The app is pointed at it with
 * -Dzhinews.server=<url> (read by Properties, before ApiUrl is first used).
 *
 * Reply styles (module.base.ResponseStyleNResult): 1 {code "0000", description, success, data},
 * 2 {returnCode "0000", returnDesc, returnData}, 3 {state "200", message, success, data},
 * 4 {status "00000", msg, data}. A bad request (missing parameter, unknown id, wrong code, not
 * logged in) answers HTTP 200 with the same style and an error code, and no data.
 *
 * ApiUrl constant          path                                               handler                  style
 * GET_HOME_MENU            /api/com/catalog/getCatalogList                    ContentApi.catalogs      2
 * GET_NEWS_LIST            /api/com/article/getArticleList                    ContentApi.articles      2
 * GET_SEARCH_ALL           /api/com/article/getEachArticleList                ContentApi.searchEach    2
 * GET_NEWS_DETAILS         /api/com/article/getArticleDetail                  ContentApi.detail        2
 * ADD_ARTICLE_HIT_COUNT    /api/com/article/addArticleHitCount                ContentApi.hit           2
 * GET_SPECIAL_DETAIL       /api/com/article/getSpecialDetail                  ContentApi.special       2
 * GET_LIVE_DETAILS_LIST    /api/com/live/getLiveArticleDetailList             ContentApi.liveFeed      2
 * GET_CATALOG_DETAIL       /api/com/catalog/getCatalogDetail                  ContentApi.catalogDetail 2
 * GET_SEARCH_HOT_LABEL     /api/com/search/getSearchHot                       ContentApi.hotLabels     2
 * GET_APP_INIT             /api/com/appConfig/getInitConfigParams             ContentApi.appConfig     2
 * CHECK_APP_UPDATE         /api/com/appConfig/getConfig                       ContentApi.update        2
 * TEXT_TRANSLATE           /api/com/translate/tmt/text-translate              ContentApi.translate     4
 * GET_COMMENT_LIST         /api/com/comment/list                              InteractApi.comments     2
 * ADD_COMMENT              /api/com/comment/add                               InteractApi.addComment   2
 * ADD_COMMENT_REPLAY       /api/com/comment/addReply                          InteractApi.addReply     2
 * DO_PRAISE                /api/com/praise/doPraise                           InteractApi.praise       2
 * DO_FOLLOW                /api/com/follow/doFollow                           InteractApi.follow       2
 * MY_FOLLOWS               /api/com/follow/myFollows                          InteractApi.myFollows    2
 * GET_LIVE_SUBSCRIP        /api/com/subscrip/articleSubscrip                  InteractApi.subscribe    2
 * UNREAD_MESSAGE_COUNT_EACH /api/com/message/unReadMessageCountEach           InteractApi.unread       2
 * LIST_TYPE_MESSAGE        /api/com/message/listTypeMessage                   InteractApi.messages     2
 * MESSAGE_DETAIL           /api/com/message/detailMessage                     InteractApi.readMessage  2
 * READ_ALL_MESSAGE         /api/com/message/readAllMessage                    InteractApi.readAll      2
 * REVELATION_ADD           /api/com/revelation/add                            InteractApi.feedback     2
 * UPLOAD_IMAGE_URL         /api/revelation/uploadImg                          InteractApi.uploadImage  1
 * USER_GET_SMS_CODE        /memberapi/api/SMS/send                            MemberApi.sendSms        1
 * USER_MOBILE_REGIST       /memberapi/api/user/mobileRegist                   MemberApi.mobileLogin    1
 * USER_OTHER_REGISTER      /memberapi/api/other/otherRegister                 MemberApi.otherLogin     1
 * USER_GET_DETAIL          /memberapi/api/user/detail                         MemberApi.detail         1
 * USER_UPDATE_INTEGRAL     /memberapi/api/integral/handerIntegral             MemberApi.integral       1
 * UP_USER_HEAD_FILE        /memberapi/api/userinfo/avatar                     MemberApi.avatar         1
 * UP_USER_INFO             /memberapi/api/userinfo/editNickname               MemberApi.nickname       1
 * CHANGE_PHONE             /memberapi/api/userinfo/phoneNumber                MemberApi.changePhone    1
 * BIND_PHONE               /memberapi/api/other/bindingUserFromAppactory      MemberApi.bindPhone      1
 * DELETE_ACCOUNT           /memberapi/api/user/deleteMember                   MemberApi.deleteAccount  1
 * DELETE_SOCIAL            /memberapi/api/other/deleteOtherRegisterByUid      MemberApi.deleteSocial   1
 * RONG_AUTH_TOKEN          /auth/auth/token                                   MediaApi.token           3
 * RONG_CLIENT_FIND_PAGE    /community/communityUser/client/findPage           MediaApi.findPage        3
 * RONG_ATTENTION_AUTHOR    /community/communityUser/client/attention          MediaApi.attention       3
 * RONG_UN_ATTENTION_AUTHOR /community/communityUser/client/unAttention        MediaApi.attention       3
 * RONG_MY_ATTENTION        /community/communityUser/client/myAttention        MediaApi.myAttention     3
 * RONG_AUTHOR_DETAIL       /community/communityUser/client/heHome             MediaApi.authorDetail    3
 * (analytics)              /media-analytics-api/analytics/sendRecord          InteractApi.collect      1
 * (not API)                /files/img/NAME.png, /files/media/clip.mp4, /files/media/news.wav,
 *                          /files/app/*.apk, /files/skin/NAME.zip, /files/upload/*, /h5/news?id=, /h5/download   Files
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** Reply style of an endpoint, see the table above. */
    enum Style { S1, S2, S3, S4 }

    interface Handler {
        JsonElement handle(Req r) throws Bad;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Style> styles = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    final Db db;
    boolean verbose;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        db = new Db("http://127.0.0.1:" + http.getAddress().getPort());
        ContentApi.register(this);
        InteractApi.register(this);
        MemberApi.register(this);
        MediaApi.register(this);
        Files files = new Files(db);
        http.createContext("/files/", files::serve);
        http.createContext("/h5/", files::page);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1 and the given port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as -Dzhinews.server. */
    public String url() {
        return db.host;
    }

    /** The SMS code last sent to this phone number and not used yet (it is also in the log). */
    public String smsCode(String mobile) {
        synchronized (db) {
            return db.smsCodes.get(mobile);
        }
    }

    /** The analytics records received so far (each one's parameters), oldest first. */
    public List<Map<String, String>> collected() {
        synchronized (db) {
            return new ArrayList<>(db.collected);
        }
    }

    /** Publishes another latest app version for the update check (the seed's is 90, optional). */
    public void publishVersion(String versionCode, String mustUpdate) {
        synchronized (db) {
            JsonObject android = db.seed.getAsJsonObject("update").getAsJsonObject("info")
                    .getAsJsonObject("appVersion").getAsJsonObject("android");
            android.addProperty("versionCode", versionCode);
            android.addProperty("mustUpdate", mustUpdate);
        }
    }

    /** The feedback last submitted (REVELATION_ADD) as stored, in JSON; null before any. */
    public String lastFeedback() {
        synchronized (db) {
            return db.feedback.isEmpty() ? null : db.feedback.get(db.feedback.size() - 1).toString();
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void route(String path, Style style, Handler handler) {
        styles.put(path, style);
        handlers.put(path, handler);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Handler handler = handlers.get(path);
        if (handler == null) {
            send(ex, 404, "application/json;charset=utf-8", bytes("{\"message\":\"no such endpoint: " + path + "\"}"));
            return;
        }
        Style style = styles.get(path);
        JsonObject reply;
        try {
            Req req = Req.parse(ex);
            synchronized (db) {
                JsonElement data = handler.handle(req);
                reply = success(style, req.desc, data);
            }
        } catch (Bad bad) {
            reply = error(style, bad);
        } catch (RuntimeException e) {
            reply = error(style, new Bad("5000", "服务器错误: " + e));
        }
        if (verbose) {
            System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " -> " + reply.get(codeKey(style)));
        }
        send(ex, 200, "application/json;charset=utf-8", bytes(reply.toString()));
    }

    private static String codeKey(Style style) {
        return style == Style.S1 ? "code" : style == Style.S2 ? "returnCode" : style == Style.S3 ? "state" : "status";
    }

    private static JsonObject success(Style style, String desc, JsonElement data) {
        switch (style) {
            case S1:
                return Json.o("code", "0000", "description", desc, "success", true, "data", data);
            case S2:
                return Json.o("returnCode", "0000", "returnDesc", desc, "returnData", data);
            case S3:
                return Json.o("state", "200", "message", desc, "success", true, "data", data);
            default:
                return Json.o("status", "00000", "msg", desc, "data", data);
        }
    }

    /** Four-digit codes are the stand-in's own; style 3 shortens them to an HTTP-like state, style 4 widens them to five digits. */
    private static JsonObject error(Style style, Bad bad) {
        String code = bad.code;
        switch (style) {
            case S1:
                return Json.o("code", code, "description", bad.getMessage(), "success", false);
            case S2:
                return Json.o("returnCode", code, "returnDesc", bad.getMessage());
            case S3:
                return Json.o("state", code.length() == 4 ? code.substring(0, 3) : code, "message", bad.getMessage(), "success", false);
            default:
                return Json.o("status", code.length() == 4 ? code + "0" : code, "msg", bad.getMessage());
        }
    }

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** Standalone: serves until the process is stopped. */
    public static void main(String[] args) throws IOException, InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.verbose = true;
        System.out.println("[stub-server] serving on " + server.url() + "  (run the app with -Dzhinews.server=" + server.url() + ")");
        Thread.currentThread().join();
    }

    /** A request error; the reply carries the code and the message in the endpoint's style. */
    static final class Bad extends Exception {
        final String code;

        Bad(String code, String message) {
            super(message);
            this.code = code;
        }

        static Bad missing(String name) {
            return new Bad("4000", "缺少参数: " + name);
        }

        static Bad notFound(String what) {
            return new Bad("4004", "不存在: " + what);
        }

        static Bad unlogged() {
            return new Bad("4010", "用户未登录或登录已失效");
        }
    }

    /** A file part of a multipart request. */
    static final class Upload {
        final String filename;
        final String type;
        final byte[] data;

        Upload(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    /** The parameters of a request: query string, form, multipart or JSON body (and a "_json_" parameter). */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        String desc = "成功";

        static Req parse(HttpExchange ex) throws IOException {
            Req r = new Req();
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            r.form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = r.headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/form-data")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (m.find()) {
                    r.multipart(body, m.group(1));
                }
            } else if (type.contains("json")) {
                r.json(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0) {
                r.form(new String(body, StandardCharsets.UTF_8));
            }
            if (r.params.containsKey("_json_")) {
                r.json(r.params.get("_json_"));
            }
            return r;
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void json(String text) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    e.getAsJsonObject().entrySet().forEach(en -> params.put(en.getKey(),
                            en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString()));
                }
            } catch (RuntimeException ignored) {
                // not JSON: the parameters stay as they came
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = find(head, "name=\"([^\"]*)\"");
                String filename = find(head, "filename=\"([^\"]*)\"");
                if (name != null && filename != null) {
                    files.put(name, new Upload(filename, find(head, "(?i)content-type:\\s*(\\S+)"), content));
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String find(String text, String regex) {
            Matcher m = Pattern.compile(regex).matcher(text);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
                for (int j = 0; j < part.length; j++) {
                    if (data[i + j] != part[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** The parameter, or null when it is missing or empty. */
        String get(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String name) throws Bad {
            String v = get(name);
            if (v == null) {
                throw Bad.missing(name);
            }
            return v;
        }

        int num(String name, int def) throws Bad {
            String v = get(name);
            try {
                return v == null ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Bad("4000", "参数格式错误: " + name);
            }
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }
}
