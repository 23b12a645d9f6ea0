/*
 * STAND-IN back end (see StubServer): members (member host). SMS codes are made per phone number
 * and written to the log; logins give a new token; the user's details, nickname, avatar, phone,
 * bound accounts and account deletion change what later calls return.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import stubserver.StubServer.Bad;
import stubserver.StubServer.Req;
import stubserver.StubServer.Style;

final class MemberApi {
    /** Points per integral log type: 2 sign-in (once a day), 4 share, 15 reading, 22 watching video. */
    private static final Map<String, Integer> POINTS = Map.of("2", 5, "4", 3, "15", 1, "22", 2);

    private final Db db;
    private final SecureRandom random = new SecureRandom();

    private MemberApi(Db db) {
        this.db = db;
    }

    static void register(StubServer s) {
        MemberApi api = new MemberApi(s.db);
        s.route("/memberapi/api/SMS/send", Style.S1, api::sendSms);
        s.route("/memberapi/api/user/mobileRegist", Style.S1, api::mobileLogin);
        s.route("/memberapi/api/other/otherRegister", Style.S1, api::otherLogin);
        s.route("/memberapi/api/user/detail", Style.S1, api::detail);
        s.route("/memberapi/api/integral/handerIntegral", Style.S1, api::integral);
        s.route("/memberapi/api/userinfo/avatar", Style.S1, api::avatar);
        s.route("/memberapi/api/userinfo/editNickname", Style.S1, api::nickname);
        s.route("/memberapi/api/userinfo/phoneNumber", Style.S1, api::changePhone);
        s.route("/memberapi/api/other/bindingUserFromAppactory", Style.S1, api::bindPhone);
        s.route("/memberapi/api/user/deleteMember", Style.S1, api::deleteAccount);
        s.route("/memberapi/api/other/deleteOtherRegisterByUid", Style.S1, api::deleteSocial);
    }

    private static String phone(Req r, String name) throws Bad {
        String mobile = r.need(name);
        if (!mobile.matches("1\\d{10}")) {
            throw new Bad("4000", "手机号格式不正确");
        }
        return mobile;
    }

    /** The code must be the one last sent to the number; it is used up. */
    private void checkCode(String mobile, Req r) throws Bad {
        if (!r.need("verify").equals(db.smsCodes.get(mobile))) {
            throw new Bad("4020", "验证码错误");
        }
        db.smsCodes.remove(mobile);
    }

    /** The member of uid and token (both needed here). */
    private JsonObject member(Req r) throws Bad {
        r.need("uid");
        r.need("token");
        return db.needUser(r);
    }

    private JsonObject byMember(String key, String value) {
        return db.users.values().stream().filter(u -> value.equals(Json.s(u, key))).findFirst().orElse(null);
    }

    private JsonObject byOpenid(String openid) {
        for (JsonObject u : db.users.values()) {
            for (JsonObject o : Json.objects(u.get("member_other"))) {
                if (openid.equals(Json.s(o, "openid"))) {
                    return u;
                }
            }
        }
        return null;
    }

    private void notUsedByOther(String mobile, JsonObject u) throws Bad {
        JsonObject owner = byMember("mobile", mobile);
        if (owner != null && owner != u) {
            throw new Bad("4020", "该手机号已被其他账号使用");
        }
    }

    private JsonObject create(String nickname, String mobile, String avatar, int sex) {
        String id = String.valueOf(100000 + db.next());
        JsonObject u = Json.o("userid", id, "username", mobile != null ? mobile : "zx" + id, "nickname", nickname,
                "mobile", mobile, "avatar", avatar != null ? avatar : db.host + "/files/img/avatar_" + id + "_sq.png",
                "sex", sex, "m_uid", Integer.parseInt(id), "regtime", Json.now(), "studyintegral", "0",
                "member_other", new JsonArray());
        db.users.put(id, u);
        return u;
    }

    /** A new token for every login; the member becomes the stand-in's session. */
    private JsonElement signIn(Req r, JsonObject u) {
        u.addProperty("token", Db.token());
        u.addProperty("loginTime", Json.now());
        db.lastUid = Json.s(u, "userid");
        r.desc = "登录成功";
        return Json.o("userid", Json.s(u, "userid"), "token", Json.s(u, "token"));
    }

    /** person.bean.Data */
    private static JsonElement data(JsonObject u) {
        return Json.o("avatarURL", Json.s(u, "avatar"), "nickName", Json.s(u, "nickname"), "mobile", Json.s(u, "mobile"),
                "userid", Json.s(u, "userid"), "token", Json.s(u, "token"));
    }

    private JsonElement sendSms(Req r) throws Bad {
        String mobile = phone(r, "mobile");
        String code = String.format("%06d", random.nextInt(1_000_000));
        db.smsCodes.put(mobile, code);
        System.out.println("[stub-server] SMS code for " + mobile + " (" + r.get("type") + "): " + code);
        r.desc = "验证码已发送";
        return JsonNull.INSTANCE;
    }

    private JsonElement mobileLogin(Req r) throws Bad {
        String mobile = phone(r, "mobile");
        checkCode(mobile, r);
        JsonObject u = byMember("mobile", mobile);
        return signIn(r, u != null ? u : create("直新闻用户" + mobile.substring(7), mobile, null, 0));
    }

    private JsonElement otherLogin(Req r) throws Bad {
        String openid = r.need("openid");
        String platform = r.need("platform");
        JsonObject u = byOpenid(openid);
        if (u == null) {
            String nickname = r.get("nickname") != null ? r.get("nickname") : "直新闻用户";
            u = create(nickname, null, r.get("avatar"), r.num("sex", 0));
            u.getAsJsonArray("member_other").add(Json.o("platform", platform, "openid", openid, "nickname", nickname));
        }
        return signIn(r, u);
    }

    /** UserInfoBean: the stored member with its unread message count. */
    private JsonElement detail(Req r) throws Bad {
        JsonObject u = member(r);
        JsonObject out = u.deepCopy();
        out.remove("signDate");
        String uid = Json.s(u, "userid");
        out.addProperty("unreadCount", db.messagesOf(uid).stream().filter(m -> Json.i(m, "readFlag") == 0).count());
        out.addProperty("isSign", Json.now().substring(0, 10).equals(Json.s(u, "signDate")) ? "1" : "0");
        out.add("authorInfo", JsonNull.INSTANCE);
        return out;
    }

    private JsonElement integral(Req r) throws Bad {
        JsonObject u = member(r);
        String type = r.need("logtype");
        Integer points = POINTS.get(type);
        if (points == null) {
            throw new Bad("4000", "参数格式错误: logtype");
        }
        String today = Json.now().substring(0, 10);
        if ("2".equals(type) && today.equals(Json.s(u, "signDate"))) {
            points = 0;
            r.desc = "今日已签到";
        } else if ("2".equals(type)) {
            u.addProperty("signDate", today);
        }
        u.addProperty("studyintegral", String.valueOf(Json.i(u, "studyintegral") + points));
        return Json.o("integral", Json.s(u, "studyintegral"), "add", points);
    }

    private JsonElement avatar(Req r) throws Bad {
        JsonObject u = member(r);
        StubServer.Upload up = r.files.get("avatar");
        if (up == null || up.data.length == 0) {
            throw Bad.missing("avatar");
        }
        u.addProperty("avatar", db.store(up));
        r.desc = "头像已更新";
        return data(u);
    }

    private JsonElement nickname(Req r) throws Bad {
        JsonObject u = member(r);
        String nickname = r.need("nickname").trim();
        if (nickname.isEmpty() || nickname.length() > 20) {
            throw new Bad("4000", "昵称须为1到20个字");
        }
        u.addProperty("nickname", nickname);
        r.desc = "昵称已更新";
        return data(u);
    }

    private JsonElement changePhone(Req r) throws Bad {
        JsonObject u = member(r);
        String mobile = phone(r, "newNumber");
        notUsedByOther(mobile, u);
        checkCode(mobile, r);
        u.addProperty("mobile", mobile);
        r.desc = "手机号已更换";
        return JsonNull.INSTANCE;
    }

    /** Binds a phone to the account signed in with a third-party platform (uid/token, else the openid's account). */
    private JsonElement bindPhone(Req r) throws Bad {
        String mobile = phone(r, "mobile");
        String openid = r.need("openid");
        JsonObject u = db.user(r) != null ? db.user(r) : byOpenid(openid);
        if (u == null) {
            throw Bad.unlogged();
        }
        notUsedByOther(mobile, u);
        checkCode(mobile, r);
        u.addProperty("mobile", mobile);
        if (byOpenid(openid) == null) {
            u.getAsJsonArray("member_other").add(Json.o("platform", r.get("platform"), "openid", openid, "nickname", Json.s(u, "nickname")));
        }
        r.desc = "绑定成功";
        return data(u);
    }

    private JsonElement deleteAccount(Req r) throws Bad {
        JsonObject u = member(r);
        String mobile = phone(r, "mobile");
        if (!mobile.equals(Json.s(u, "mobile"))) {
            throw new Bad("4020", "手机号与当前账号不符");
        }
        checkCode(mobile, r);
        String uid = Json.s(u, "userid");
        db.users.remove(uid);
        db.rongAccess.values().removeIf(uid::equals);
        db.rongRefresh.values().removeIf(uid::equals);
        if (uid.equals(db.lastUid)) {
            db.lastUid = null;
        }
        r.desc = "账号已注销";
        return JsonNull.INSTANCE;
    }

    private JsonElement deleteSocial(Req r) throws Bad {
        JsonObject u = member(r);
        String openid = r.need("openid");
        for (Iterator<JsonElement> it = u.getAsJsonArray("member_other").iterator(); it.hasNext(); ) {
            if (openid.equals(Json.s(it.next().getAsJsonObject(), "openid"))) {
                it.remove();
                r.desc = "已解除绑定";
                return JsonNull.INSTANCE;
            }
        }
        throw Bad.notFound("第三方账号 " + openid);
    }
}
