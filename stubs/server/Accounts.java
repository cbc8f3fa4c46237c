/*
 * Stand-in backend (see BackendServer): users, SMS codes, tokens, profile, bindings, study time,
 * the file token and upload, feedback and messages.
 */
package server;

import com.sun.net.httpserver.Headers;

import java.security.SecureRandom;
import java.util.*;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import server.BackendServer.Call;
import server.BackendServer.Fail;

import static java.nio.charset.StandardCharsets.UTF_8;
import static server.BackendServer.OK;
import static server.BackendServer.envelope;
import static server.BackendServer.fail;
import static server.BackendServer.refuseIf;
import static server.BackendServer.map;
import static server.BackendServer.now;
import static server.BackendServer.page;
import static server.BackendServer.date;

class Accounts {
    static class User {
        int id;
        int sex = 2;
        int fails;
        String phone, nickname, token, randomKey;
        String password = "", birthday = "", avatar = "", wx = "", qq = "";
        final Map<String, Integer> study = new TreeMap<>();
        final List<Object> opinions = new ArrayList<>();
        final List<Object> messages = new ArrayList<>();
    }

    final BackendServer s;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, String[]> fileTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[32];
    private int nextId = 1;

    Accounts(BackendServer s) {
        this.s = s;
        random.nextBytes(secret);
        s.on(this::sendSms, "sendSms", "sendSmsCode");
        s.on(this::register, "register");
        s.on(this::loginByPassword, "loginByPassword");
        s.on(c -> {
            User u = known(c);
            checkCode(c, u.phone, "LOGIN");
            refuseIf(c.has("password") && !u.password.equals(c.s("password")), "密码错误");
            return login(u);
        }, "loginWithCode", "loginByCode");
        s.on(this::quickLogin, "quickLogin");
        s.on(this::quickBindPhone, "quickBindPhone");
        s.on(c -> {
            User u = known(c);
            String pwd = c.need("newPassword");
            checkCode(c, u.phone, "RESET_PASSWORD");
            u.password = pwd;
            u.fails = 0;
            return null;
        }, "forgetPassword");
        s.on(c -> {
            User u = c.user();
            u.password = c.need("newPassword");
            return null;
        }, "changePassword");
        s.on(this::changePhone, "changeUserInfo");
        s.on(c -> {
            User u = c.user();
            u.avatar = c.need("url");
            return info(u);
        }, "putJson");
        s.on(this::profile, "postJson");
        s.on(c -> {
            c.user();
            tokens.remove(c.token);
            return null;
        }, "logout");
        s.on(c -> info(c.user()), "getUserInfo");
        s.on(this::bind, "postCurrentUser");
        s.on(c -> {
            User u = c.user();
            long at = c.has("createDate") ? (long) c.d("createDate") : System.currentTimeMillis();
            u.study.merge(date("yyyy-MM-dd", at), Math.max(0, c.i("studyTime")), Integer::sum);
            return map("studyTime", studyTime(u));
        }, "updateCurrentUser");
        s.on(c -> {
            User u = c.user();
            users.remove(u.id);
            tokens.values().removeIf(t -> t == u);
            return null;
        }, "cancelAccount");
        s.on(this::fileToken, "getFileToken");
        s.on(c -> {
            User u = c.user();
            String content = c.s("content").trim();
            refuseIf(content.isEmpty(), "请输入您的意见建议");
            u.opinions.add(0, map("content", content, "fa_create_date",
                    now(),
                    "have_read", -1, "result", "", "url", c.s("imageUrls"), "images", new ArrayList<>()));
            message(u, "意见反馈已收到", "感谢您的反馈，我们会尽快处理。");
            return null;
        }, "submitOpinion");
        s.on(c -> page(c, c.user().opinions), "getOpinionList");
        s.on(c -> {
            User u = c.user();
            List<Object> all = new ArrayList<>(u.messages);
            s.data.getAsJsonArray("messages").forEach(all::add);
            return page(c, all);
        }, "postMessages");
    }

    private Object sendSms(Call c) throws Fail {
        String phone = phone(c);
        String type = c.need("smsType");
        User u = byPhone(phone);
        refuseIf(type.equals("REGISTER") && u != null, "该手机号已注册");
        refuseIf((type.equals("LOGIN") || type.equals("RESET_PASSWORD")) && u == null, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, code);
        lastCode.put(phone, code);
        System.out.println("[backend] SMS " + type + " to " + phone + ": " + code);
        return null;
    }

    private void checkCode(Call c, String phone, String type) throws Fail {
        String code = c.s("code").trim();
        refuseIf(code.isEmpty(), "请输入验证码");
        refuseIf(!code.equals(codes.get(phone + "|" + type)), "验证码错误");
        codes.remove(phone + "|" + type);
    }

    private Object register(Call c) throws Fail {
        String phone = phone(c);
        refuseIf(byPhone(phone) != null, "该手机号已注册");
        String pwd = c.need("password");
        checkCode(c, phone, "REGISTER");
        User u = create(phone);
        u.password = pwd;
        return login(u);
    }

    private Object loginByPassword(Call c) throws Fail {
        User u = known(c);
        if (u.fails >= 3) {
            throw new Fail(10047, "密码错误次数过多，请验证身份");
        }
        if (u.password.isEmpty() || !u.password.equals(c.s("password"))) {
            u.fails++;
            throw u.fails >= 3 ? new Fail(10047, "密码错误次数过多，请验证身份") : fail("密码错误");
        }
        return login(u);
    }

    private Object quickLogin(Call c) throws Fail {
        String union = c.need("unionId");
        int type = c.i("type");
        for (User u : users.values()) {
            if (union.equals(type == 1 ? u.wx : u.qq)) {
                return login(u);
            }
        }
        throw new Fail(10044, "请绑定手机号");
    }

    private Object quickBindPhone(Call c) throws Fail {
        String phone = phone(c);
        String union = c.need("unionId");
        int type = c.i("type");
        checkCode(c, phone, "SMALLPROGRAM_BIND");
        User u = byPhone(phone);
        if (u == null) {
            u = create(phone);
        }
        bindTo(u, type, union);
        return login(u);
    }

    private Object changePhone(Call c) throws Fail {
        User u = c.user();
        String phone = phone(c);
        refuseIf(phone.equals(u.phone), "新手机号不能与原手机号相同");
        refuseIf(byPhone(phone) != null, "该手机号已被注册");
        checkCode(c, phone, "CHNAGE_PHONE");
        u.phone = phone;
        return info(u);
    }

    private Object profile(Call c) throws Fail {
        User u = c.user();
        if (c.has("nickname")) {
            String nickname = c.s("nickname").trim();
            refuseIf(nickname.isEmpty(), "昵称不能为空");
            u.nickname = nickname;
        }
        if (c.has("sex")) {
            u.sex = Math.max(0, Math.min(2, c.i("sex")));
        }
        if (c.has("birthday")) {
            String birthday = c.s("birthday");
            refuseIf(!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}"), "生日格式不正确");
            u.birthday = birthday;
        }
        return info(u);
    }

    private Object bind(Call c) throws Fail {
        User u = c.user();
        bindTo(u, c.i("type"), c.need("unionId"));
        return info(u);
    }

    private void bindTo(User u, int type, String union) throws Fail {
        String name = type == 1 ? "微信" : "QQ";
        for (User other : users.values()) {
            refuseIf(other != u && union.equals(type == 1 ? other.wx : other.qq), "该" + name + "已绑定其他账号");
        }
        if (type == 1) {
            u.wx = union;
        } else {
            u.qq = union;
        }
    }

    private Object fileToken(Call c) throws Fail {
        User u = c.user();
        String id = "AK" + u.id + "x" + Integer.toHexString(random.nextInt());
        String timestamp = String.valueOf(System.currentTimeMillis());
        String bucket = "zcpromotion";
        String sign = sign(id + "\n" + timestamp + "\n" + bucket);
        String path = c.base() + "/file/" + bucket + "/u" + u.id + "/";
        fileTokens.put(id, new String[]{timestamp, sign, bucket, path});
        return map("access_id", id, "timestamp", timestamp, "access_sign", sign, "bucket", bucket, "path", path);
    }

    /** MediaUploader's POST: stores the bytes under the URL named by the path header. */
    Map<String, Object> upload(Headers h, byte[] body) {
        String[] t = fileTokens.get(h.getFirst("access_id"));
        String url = String.valueOf(h.getFirst("path"));
        if (t == null || !t[0].equals(h.getFirst("timestamp")) || !t[1].equals(h.getFirst("access_sign"))
                || !t[2].equals(h.getFirst("bucket")) || !url.startsWith(t[3]) || url.equals(t[3])) {
            return envelope(BackendServer.REFUSED, "上传凭证或路径无效", null);
        }
        s.files.put(url.substring(t[3].indexOf("/file/")), body);
        return envelope(OK, "上传成功", map("url", url, "size", body.length));
    }

    private String issue(User u) {
        byte[] key = new byte[16];
        random.nextBytes(key);
        u.randomKey = hex(key);
        Base64.Encoder b64 = Base64.getEncoder();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(UTF_8));
        String body = b64.encodeToString(s.gson.toJson(map("userId", u.id, "randomKey", u.randomKey,
                "iat", System.currentTimeMillis() / 1000)).getBytes(UTF_8));
        u.token = head + "." + body + "." + sign(head + "." + body);
        tokens.put(u.token, u);
        return u.token;
    }

    private Object login(User u) {
        u.fails = 0;
        issue(u);
        return info(u);
    }

    Map<String, Object> info(User u) {
        return map("id", u.id, "token", u.token, "randomKey", u.randomKey, "phone", u.phone,
                "nickname", u.nickname, "head_portrait", u.avatar, "birthday", u.birthday, "sex", u.sex,
                "wechat", u.wx.isEmpty() ? 0 : 1, "qqNum", u.qq.isEmpty() ? 0 : 1, "studyTime", studyTime(u));
    }

    private static int studyTime(User u) {
        return u.study.values().stream().mapToInt(Integer::intValue).sum();
    }

    private User create(String phone) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.nickname = "学员" + phone.substring(phone.length() - 4);
        users.put(u.id, u);
        message(u, "欢迎加入", "注册成功，开始您的备考之旅吧。");
        return u;
    }

    private void message(User u, String title, String content) {
        u.messages.add(0, map("title", title, "content", content, "url", "",
                "createDate", now()));
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private User known(Call c) throws Fail {
        User u = byPhone(phone(c));
        refuseIf(u == null, "该手机号未注册");
        return u;
    }

    private static String phone(Call c) throws Fail {
        String phone = c.s("phone").trim();
        refuseIf(!phone.matches("1\\d{10}"), "请输入正确的手机号");
        return phone;
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        return String.format("%0" + bytes.length * 2 + "x", new java.math.BigInteger(1, bytes));
    }
}
