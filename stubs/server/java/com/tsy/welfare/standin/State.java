package com.tsy.welfare.standin;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's server: the state behind the API stand-in and its rules. Seeded from
 * standin-data.json, then kept in memory; every method answers from it and changes it.
 * All methods are synchronized on the one instance.
 */
class State {

    static final int OK = 0;
    /** Any failure the callers only show as a message. */
    static final int FAIL = 1001;
    static final int SESSION_EXPIRED = 1002;
    static final int APPEAL_PHONE_ERROR = 1013;
    static final int APPEAL_ID_CARD_ERROR = 1023;
    static final int APPEAL_QQ_ERROR = 2018;
    static final int SMS_REPEAT = 100021;
    static final int NEW_DEVICE = 100022;
    static final int PIC_CODE_NEEDED = 101002;
    static final int SET_USER_NAME = 101015;
    static final int PIC_CODE_WRONG = 101046;
    static final int SMS_PIC_CODE_NEEDED = 101096;
    static final int OPEN_ACCOUNT_TIP = 120038;
    static final int APPEAL_ADDR_EMPTY = 160002;
    static final int APPEAL_DATE_EMPTY = 160003;
    static final int APPEAL_REPEAT = 160004;
    static final int APPEAL_PHONE_EMPTY = 210001;
    static final int APPEAL_ID_CARD_EMPTY = 210007;

    /** Failed password logins after which the picture code is asked for. */
    static final int PIC_AFTER_FAILURES = 3;
    /** Codes sent to one phone without a use, after which sending asks for the picture code. */
    static final int PIC_AFTER_SENDS = 3;
    static final long RESEND_MILLIS = 60_000;

    /** The reply of a rule: code, message and data. */
    static class Result {
        final int code;
        final String msg;
        final Object data;

        Result(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static Result ok(String msg, Object data) {
        return new Result(OK, msg, data);
    }

    static Result fail(int code, String msg) {
        return new Result(code, msg, new LinkedHashMap<>());
    }

    // ---- the data file's types (fields named as in the file) ----

    static class Client {
        int id;
        String name;
        List<String> areas;
    }

    static class Game {
        int id;
        String name;
        String pic;
        List<Client> clients;
    }

    static class Account {
        int id;
        int goodsid;
        int gameid;
        int clientid;
        String area;
        String givepremise;
        int status;
        int stock;
        int obtainnum;
        String description;
    }

    static class Claim {
        int id;
        int accountId;
        int status;
        String account;
        String password;
        int userId;
        long time;
        long deliverAt;
        Map<String, String> demand;
    }

    static class User {
        int id;
        String username;
        String mobile;
        String password;
        String nickname;
        String icon;
        String gender;
        String qq;
        String birth;
        String certno;
        List<String> devices;
        List<Claim> claims;
        transient String token;
        transient String userSign;
        transient long mobileCheckedAt;
    }

    static class Data {
        Map<String, Object> flags;
        long deliverSeconds;
        String openAccountTip;
        Map<String, String> share;
        List<Game> games;
        List<Account> accounts;
        List<Map<String, String>> banners;
        List<Map<String, String>> icons;
        List<Map<String, String>> trades;
        Map<String, String> ad;
        Map<String, List<String>> pages;
        List<User> users;
    }

    private static class Code {
        String code;
        long time;
    }

    final Data data;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final List<Claim> claims = new ArrayList<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Integer> sends = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> sessionCaptcha = new HashMap<>();
    private String lastCaptcha;
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<Map<String, String>> appeals = new ArrayList<>();
    private int nextUserId;
    private int nextClaimId;

    /**
     * Each construction rereads the seed file, so registrations, claims and password changes last
     * only as long as this instance, whereas the app's real server keeps them.
     */
    State(String base) {
        this.base = base;
        try (Reader reader = new InputStreamReader(
                State.class.getClassLoader().getResourceAsStream("standin-data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("standin-data.json cannot be read", e);
        }
        long now = System.currentTimeMillis();
        for (User user : data.users) {
            nextUserId = Math.max(nextUserId, user.id);
            if (user.devices == null) user.devices = new ArrayList<>();
            for (Claim claim : user.claims) {
                claim.userId = user.id;
                claim.time = now;
                claims.add(claim);
                nextClaimId = Math.max(nextClaimId, claim.id);
            }
            user.claims = null;
        }
        nextClaimId = Math.max(nextClaimId, 10000);
    }

    /** A path of the data file ("/img/..", "/h5/..") as an address of this server. */
    String abs(String path) {
        return path != null && path.startsWith("/") ? base + path : path;
    }

    // ---- look-ups ----

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User user : data.users) if (token.equals(user.token)) return user;
        return null;
    }

    private User userByMobile(String mobile) {
        for (User user : data.users) if (mobile != null && mobile.equals(user.mobile)) return user;
        return null;
    }

    private User userByName(String name) {
        for (User user : data.users) {
            if (name != null && !name.isEmpty() && (name.equals(user.username) || name.equals(user.mobile))) return user;
        }
        return null;
    }

    private Game game(int id) {
        for (Game game : data.games) if (game.id == id) return game;
        return null;
    }

    private Client client(int id) {
        for (Game game : data.games) for (Client client : game.clients) if (client.id == id) return client;
        return null;
    }

    private Account account(int id) {
        for (Account account : data.accounts) if (account.id == id) return account;
        return null;
    }

    private Claim claimOf(User user, int accountId) {
        if (user == null) return null;
        for (Claim claim : claims) if (claim.userId == user.id && claim.accountId == accountId) return claim;
        return null;
    }

    private Claim claim(User user, int id) {
        for (Claim claim : claims) if (claim.userId == user.id && claim.id == id) return claim;
        return null;
    }

    /** A first recharge claim waiting for delivery is delivered once its time has come. */
    private void deliver() {
        long now = System.currentTimeMillis();
        for (Claim claim : claims) {
            if (claim.status == 2 && claim.deliverAt > 0 && claim.deliverAt <= now) giveAccount(claim);
        }
    }

    private void giveAccount(Claim claim) {
        claim.status = 3;
        claim.account = "fl" + claim.id;
        claim.password = randomText(8, "abcdefghjkmnpqrstuvwxyz23456789");
    }

    String randomText(int length, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String sha1(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = Math.max(1, toInt(p.get("currentPage"), 1));
        int size = Math.max(1, toInt(p.get("pageSize"), 10));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static Map<String, Object> list(List<?> list) {
        return map("list", list);
    }

    // ---- SMS and picture codes ----

    /**
     * Makes and "sends" a code to a phone: the code goes to the log only. kind tells the codes of
     * one phone apart (the login service's type, or "change" and "appeal").
     */
    synchronized Result sendCode(String mobile, String kind, String picCode, String session, boolean picCheck) {
        if (empty(mobile) || !mobile.matches("1\\d{10}")) return fail(FAIL, "请输入正确的手机号");
        String key = mobile + "|" + kind;
        Code old = codes.get(key);
        if (old != null && System.currentTimeMillis() - old.time < RESEND_MILLIS) {
            return fail(SMS_REPEAT, "验证码已发送，请稍后再试");
        }
        if (picCheck && sends.getOrDefault(mobile, 0) >= PIC_AFTER_SENDS) {
            if (empty(picCode)) return fail(SMS_PIC_CODE_NEEDED, "请输入图形验证码");
            if (!checkPicture(session, picCode)) return fail(PIC_CODE_WRONG, "图形验证码错误");
        }
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1_000_000));
        code.time = System.currentTimeMillis();
        codes.put(key, code);
        sends.merge(mobile, 1, Integer::sum);
        ApiStandIn.log("SMS " + mobile + " type=" + kind + " code=" + code.code);
        return ok("验证码已发送", map());
    }

    private boolean codeMatches(String mobile, String kind, String value) {
        Code code = codes.get(mobile + "|" + kind);
        return code != null && !empty(value) && code.code.equals(value.trim());
    }

    /** Checks a code and uses it up. */
    private boolean useCode(String mobile, String kind, String value) {
        if (!codeMatches(mobile, kind, value)) return false;
        codes.remove(mobile + "|" + kind);
        sends.remove(mobile);
        return true;
    }

    synchronized Result checkCode(String mobile, String type, String value) {
        if (!codeMatches(mobile, type, value)) return fail(FAIL, "短信验证码错误");
        verified.add(mobile + "|" + type);
        return ok("验证成功", map());
    }

    synchronized Result phoneExists(String mobile) {
        return ok("", map("isExist", userByMobile(mobile) != null, "sendNum", sends.getOrDefault(mobile, 0)));
    }

    /** A new picture code, tied to the caller's session; its image is served under v. */
    synchronized String newCaptcha(String session) {
        String v = randomText(16, "0123456789abcdef");
        String code = randomText(4, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        captchas.put(v, code);
        sessionCaptcha.put(session, v);
        lastCaptcha = v;
        ApiStandIn.log("PICTURE v=" + v + " code=" + code);
        return v;
    }

    synchronized String captchaText(String v) {
        return captchas.get(v);
    }

    /** A picture code is good for one check; without a session the latest one is checked. */
    private boolean checkPicture(String session, String value) {
        String v = session != null && sessionCaptcha.containsKey(session) ? sessionCaptcha.remove(session) : lastCaptcha;
        String code = v == null ? null : captchas.remove(v);
        return code != null && value != null && code.equalsIgnoreCase(value.trim());
    }

    // ---- login and account ----

    private Map<String, Object> loginData(User user, String device) {
        if (!user.devices.contains(device)) user.devices.add(device);
        user.token = randomText(32, "0123456789abcdef");
        user.userSign = sha1(user.id + ":" + user.token);
        failures.remove(user.username);
        failures.remove(user.mobile);
        return map("AppToken", user.token, "userSign", user.userSign, "user", userBean(user), "errorNum", "0");
    }

    private Map<String, Object> userBean(User user) {
        return map("id", user.id, "username", user.username, "mobile", user.mobile, "nickname", user.nickname,
                "pic", abs(user.icon), "sex", toInt(user.gender, 0), "account_qq", user.qq,
                "ischeckmobile", empty(user.mobile) ? 0 : 1);
    }

    synchronized Result login(Map<String, String> p, String session, String device) {
        String name = p.get("userName");
        String sms = p.get("smsVerifyCode");
        if (empty(name)) return fail(FAIL, "请输入用户名");
        User user = userByName(name);
        if (!empty(sms)) {
            user = userByMobile(name);
            if (user == null) return fail(FAIL, "该手机号尚未注册");
            if (!useCode(name, "0", sms)) return fail(FAIL, "短信验证码错误");
            verified.add(name + "|0");
            return ok("登录成功", loginData(user, device));
        }
        int failed = failures.getOrDefault(name, 0);
        if (failed > PIC_AFTER_FAILURES) {
            String pic = p.get("picVerifyCode");
            if (empty(pic)) return new Result(PIC_CODE_NEEDED, "请输入图形验证码", map("errorNum", String.valueOf(failed)));
            if (!checkPicture(session, pic)) return fail(PIC_CODE_WRONG, "图形验证码错误");
        }
        if (user == null || empty(user.password) || !user.password.equals(p.get("password"))) {
            failures.put(name, ++failed);
            return new Result(PIC_CODE_NEEDED, "用户名或密码错误", map("errorNum", String.valueOf(failed)));
        }
        if (!user.devices.isEmpty() && !user.devices.contains(device)) {
            failures.remove(name);
            return new Result(NEW_DEVICE, "您在新设备上登录，请验证手机号",
                    map("ischeck", 1, "mobile", user.mobile, "errorNum", "0"));
        }
        return ok("登录成功", loginData(user, device));
    }

    synchronized Result register(Map<String, String> p, String device) {
        String mobile = p.get("mobile");
        if (userByMobile(mobile) != null) return fail(FAIL, "该手机号已注册");
        if (!useCode(mobile, "0", p.get("smsVerifyCode"))) return fail(FAIL, "短信验证码错误");
        User user = new User();
        user.id = ++nextUserId;
        user.username = "";
        user.mobile = mobile;
        user.password = "";
        user.nickname = "用户" + mobile.substring(mobile.length() - 4);
        user.icon = "/img/user" + user.id + ".png";
        user.gender = "0";
        user.qq = "";
        user.certno = "";
        user.devices = new ArrayList<>();
        data.users.add(user);
        verified.add(mobile + "|0");
        return ok("注册成功", loginData(user, device));
    }

    /** type 0 after a login or sign-up by SMS, type 1 after the forgot-password SMS check (type 2). */
    synchronized Result setPassword(Map<String, String> p) {
        String mobile = p.get("mobile");
        String type = p.get("type");
        String password = p.get("password");
        String key = mobile + "|" + ("1".equals(type) ? "2" : "0");
        User user = userByMobile(mobile);
        if (user == null) return fail(FAIL, "该手机号尚未注册");
        if (!verified.contains(key)) return fail(FAIL, "请先验证手机号");
        if (empty(password) || password.length() < 6 || password.length() > 16) return fail(FAIL, "密码长度为6-16位");
        if ("1".equals(type) && empty(user.username)) {
            String name = p.get("userName");
            if (empty(name)) return fail(SET_USER_NAME, "请先设置用户名");
            if (userByName(name) != null) return fail(FAIL, "该用户名已被使用");
            user.username = name;
        }
        user.password = password;
        verified.remove(key);
        return ok("密码设置成功", map());
    }

    // ---- mine ----

    synchronized Result userInfo(User user) {
        deliver();
        int[] counts = new int[4];
        for (Claim claim : claims) if (claim.userId == user.id && claim.status >= 1 && claim.status <= 3) counts[claim.status]++;
        Map<String, String> ad = data.ad;
        return ok("", map("nickname", user.nickname, "icon", abs(user.icon), "mobile", user.mobile, "gender", user.gender,
                "qq", user.qq, "birth", user.birth, "password", empty(user.password) ? "" : sha1(user.password),
                "obtainStatus1", String.valueOf(counts[1]), "obtainStatus2", String.valueOf(counts[2]),
                "obtainStatus3", String.valueOf(counts[3]),
                "myAD", map("is_show", ad.get("is_show"), "pic", abs(ad.get("pic")), "url", abs(ad.get("url")))));
    }

    synchronized Result modifyInfo(User user, Map<String, String> p) {
        String nickname = p.get("nickname");
        String gender = p.get("gender");
        if (nickname != null) {
            if (nickname.trim().isEmpty() || nickname.length() > 12) return fail(FAIL, "昵称为1-12个字");
            user.nickname = nickname.trim();
        }
        if (!empty(gender)) {
            // "0" (not set) comes back unchanged with a nickname change
            if (!"0".equals(gender) && !"1".equals(gender) && !"2".equals(gender)) return fail(FAIL, "性别有误");
            user.gender = gender;
        }
        return ok("修改成功", map());
    }

    /** type 1 checks the code sent to the bound phone, type 2 then binds the new phone. */
    synchronized Result updateMobile(User user, Map<String, String> p) {
        String mobile = p.get("mobile");
        String type = p.get("type");
        if ("1".equals(type)) {
            if (mobile == null || !mobile.equals(user.mobile)) return fail(FAIL, "手机号与绑定的手机号不符");
            if (!useCode(mobile, "change", p.get("codes"))) return fail(FAIL, "短信验证码错误");
            user.mobileCheckedAt = System.currentTimeMillis();
            return ok("验证成功，请输入新手机号", map());
        }
        if (System.currentTimeMillis() - user.mobileCheckedAt > 30 * 60_000L) return fail(FAIL, "请先验证原手机号");
        User other = userByMobile(mobile);
        if (other != null && other != user) return fail(FAIL, "该手机号已绑定其他账号");
        if (!useCode(mobile, "change", p.get("codes"))) return fail(FAIL, "短信验证码错误");
        user.mobile = mobile;
        user.mobileCheckedAt = 0;
        return ok("手机号修改成功", map());
    }

    synchronized Result feedback(User user, Map<String, String> p) {
        if (empty(p.get("type")) || empty(p.get("content")) || empty(p.get("contact"))) return fail(FAIL, "请填写完整的反馈信息");
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("id", String.valueOf(feedbacks.size() + 1));
        entry.put("userid", user == null ? "" : String.valueOf(user.id));
        for (String key : new String[]{"type", "content", "contact", "pic"}) entry.put(key, p.get(key));
        feedbacks.add(entry);
        return ok("感谢您的反馈", map("id", entry.get("id")));
    }

    /** Without mobile and code the appeal is only checked; with them it is filed. */
    synchronized Result appeal(Map<String, String> p) {
        User user;
        if ("1".equals(p.get("type"))) {
            String old = p.get("mobileOld");
            if (empty(old)) return fail(APPEAL_PHONE_EMPTY, "请输入原手机号");
            user = userByMobile(old);
            if (!old.matches("1\\d{10}") || user == null) return fail(APPEAL_PHONE_ERROR, "原手机号有误或未注册");
        } else {
            String certno = p.get("certno");
            if (empty(certno)) return fail(APPEAL_ID_CARD_EMPTY, "请输入身份证号");
            user = null;
            for (User u : data.users) if (certno.equalsIgnoreCase(u.certno)) user = u;
            if (!certno.matches("\\d{17}[\\dXx]") || user == null) return fail(APPEAL_ID_CARD_ERROR, "身份证号有误");
        }
        if (empty(p.get("qq")) || !p.get("qq").matches("[1-9]\\d{4,11}")) return fail(APPEAL_QQ_ERROR, "QQ号有误");
        if (empty(p.get("registeredaddress"))) return fail(APPEAL_ADDR_EMPTY, "请填写常用登录地");
        if (empty(p.get("registeredtime"))) return fail(APPEAL_DATE_EMPTY, "请填写注册时间");
        for (Map<String, String> a : appeals) {
            if (a.get("userid").equals(String.valueOf(user.id))) return fail(APPEAL_REPEAT, "您已经申请过了，请耐心等待");
        }
        if (empty(p.get("mobile"))) return ok("资料核查通过", map());
        if (!useCode(p.get("mobile"), "appeal", p.get("code"))) return fail(FAIL, "短信验证码错误");
        Map<String, String> entry = new LinkedHashMap<>(p);
        entry.put("userid", String.valueOf(user.id));
        appeals.add(entry);
        return ok("申诉已提交", map());
    }

    // ---- home, games and free accounts ----

    private Map<String, Object> accountItem(Account account, User user, boolean goodsAsText) {
        Claim claim = claimOf(user, account.id);
        Game game = game(account.gameid);
        Client client = client(account.clientid);
        boolean received = claim != null && claim.status == 3;
        return map("id", String.valueOf(account.id),
                "goodsid", goodsAsText ? (Object) String.valueOf(account.goodsid) : account.goodsid,
                "gamename", game.name, "gamepic", abs(game.pic), "clientname", client.name,
                "serviceareaname", account.area, "description", account.description,
                "obtainnum", String.valueOf(account.obtainnum), "givepremise", account.givepremise,
                "status", claim != null ? claim.status : account.status,
                "logid", claim != null ? claim.id : account.goodsid == 2 ? account.id : 0,
                "account", received ? claim.account : "", "password", received ? claim.password : "");
    }

    private boolean openAccountOn() {
        return ((Number) data.flags.get("openAccount")).intValue() == 1;
    }

    private int obtained(int goodsid, int gameid) {
        int n = 0;
        for (Account a : data.accounts) if (a.goodsid == goodsid && (gameid == 0 || a.gameid == gameid)) n += a.obtainnum;
        return n;
    }

    synchronized Result mainData(User user, Map<String, String> p) {
        deliver();
        List<Map<String, String>> banners = new ArrayList<>();
        for (Map<String, String> b : data.banners) {
            Map<String, String> banner = new LinkedHashMap<>(b);
            banner.put("picurl", abs(b.get("picurl")));
            banner.put("href", abs(b.get("href")));
            banners.add(banner);
        }
        List<Object> accounts = new ArrayList<>();
        for (Account a : data.accounts) if (a.goodsid == 3 || openAccountOn()) accounts.add(accountItem(a, user, false));
        return ok("", map("bannerList", banners, "accountList", page(accounts, p),
                "obtainnum_first", String.valueOf(obtained(3, 0)), "obtainnum_open", String.valueOf(obtained(2, 0))));
    }

    /** type 0 lists the first recharge games, 1 the opening account games. */
    synchronized Result games(String type) {
        int goodsid = "1".equals(type) ? 2 : 3;
        List<Object> list = new ArrayList<>();
        for (Game g : data.games) {
            if (obtainable(goodsid, g.id)) list.add(map("gameid", String.valueOf(g.id), "gamename", g.name, "gamepic", abs(g.pic)));
        }
        return ok("", list(list));
    }

    private boolean obtainable(int goodsid, int gameid) {
        for (Account a : data.accounts) if (a.goodsid == goodsid && a.gameid == gameid) return true;
        return false;
    }

    synchronized Result openAccountPower() {
        List<Object> list = new ArrayList<>();
        for (Game g : data.games) {
            if (obtainable(3, g.id)) {
                list.add(map("gameid", String.valueOf(g.id), "gamename", g.name, "gamepic", abs(g.pic),
                        "obtainnum_first", String.valueOf(obtained(3, g.id))));
            }
        }
        return ok("", map("is_show", openAccountOn() ? 1 : 0, "gamelist", list));
    }

    synchronized Result discoveryShow() {
        return ok("", map("is_show", String.valueOf(data.flags.get("discover"))));
    }

    /** Opening accounts are for users who have claimed a first recharge account. */
    private boolean mayOpen(User user) {
        for (Claim claim : claims) if (claim.userId == user.id && account(claim.accountId).goodsid == 3) return true;
        return false;
    }

    synchronized Result accounts(User user, Map<String, String> p) {
        deliver();
        int goodsid = toInt(p.get("goodsid"), 0);
        int gameid = toInt(p.get("gameid"), 0);
        int clientid = toInt(p.get("clientid"), 0);
        String area = p.get("serviceareaname");
        List<Object> list = new ArrayList<>();
        for (Account a : data.accounts) {
            if ((goodsid == 0 || a.goodsid == goodsid) && (gameid == 0 || a.gameid == gameid)
                    && (clientid == 0 || a.clientid == clientid) && (empty(area) || area.equals(a.area))) {
                list.add(accountItem(a, user, true));
            }
        }
        Map<String, Object> page = list(page(list, p));
        if (goodsid == 2 && user != null && !mayOpen(user)) return new Result(OPEN_ACCOUNT_TIP, data.openAccountTip, page);
        return ok("", page);
    }

    /**
     * The filters of one goods: type 0 gives the games (g_list) and the clients of gameid
     * (c_list), type 2 the areas of gameid and clientid (a_list). 0 stands for all.
     */
    synchronized Result screening(int goodsid, Map<String, String> p) {
        int gameid = toInt(p.get("gameid"), 0);
        int clientid = toInt(p.get("clientid"), 0);
        List<Object> games = new ArrayList<>();
        List<Object> clients = new ArrayList<>();
        List<Object> areas = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Game g : data.games) {
            if (!obtainable(goodsid, g.id)) continue;
            games.add(map("gameid", String.valueOf(g.id), "gamename", g.name, "pic", abs(g.pic)));
            if (gameid != 0 && g.id != gameid) continue;
            for (Client c : g.clients) {
                boolean offered = false;
                for (Account a : data.accounts) {
                    if (a.goodsid == goodsid && a.clientid == c.id) {
                        offered = true;
                        if ((clientid == 0 || clientid == c.id) && seen.add(a.area)) areas.add(map("serviceareaname", a.area));
                    }
                }
                if (offered) clients.add(map("gameclientid", String.valueOf(c.id), "gameclient", c.name));
            }
        }
        if ("2".equals(p.get("type"))) return ok("", map("a_list", areas));
        return ok("", map("g_list", games, "c_list", clients));
    }

    private Result checkFirstRecharge(User user, Account account) {
        if (account == null || account.goodsid != 3) return fail(FAIL, "该账号不存在");
        if (claimOf(user, account.id) != null) return fail(FAIL, "您已领取过该账号");
        if (account.status != 0) return fail(FAIL, "该账号暂不可领取");
        if (account.stock <= 0) return fail(FAIL, "该账号已被领完");
        return null;
    }

    synchronized Result demandEdit(User user, Map<String, String> p) {
        Result refused = checkFirstRecharge(user, account(toInt(p.get("game2clientid"), -1)));
        return refused != null ? refused : ok("", map("logid", 0));
    }

    /** Records the first recharge demand: the claim waits for the share (give-premise 2) or for delivery. */
    synchronized Result demandSave(User user, Map<String, String> p) {
        Account account = account(toInt(p.get("game2clientid"), -1));
        Result refused = checkFirstRecharge(user, account);
        if (refused != null) return refused;
        for (String key : new String[]{"servicearea", "profession", "sex", "rolename", "rolenamebak", "rolenamelast"}) {
            if (empty(p.get(key))) return fail(FAIL, "请填写完整的信息");
        }
        Set<String> roles = new HashSet<>();
        for (String key : new String[]{"rolename", "rolenamebak", "rolenamelast"}) roles.add(p.get(key));
        if (roles.size() < 3) return fail(FAIL, "角色名不能重复");
        Claim claim = newClaim(user, account);
        claim.demand = new LinkedHashMap<>(p);
        if ("2".equals(account.givepremise)) {
            claim.status = 1;
        } else {
            waitForDelivery(claim);
        }
        return ok("提交成功", map("logid", claim.id));
    }

    private Claim newClaim(User user, Account account) {
        Claim claim = new Claim();
        claim.id = ++nextClaimId;
        claim.userId = user.id;
        claim.accountId = account.id;
        claim.time = System.currentTimeMillis();
        account.stock--;
        account.obtainnum++;
        claims.add(claim);
        return claim;
    }

    private void waitForDelivery(Claim claim) {
        claim.status = 2;
        claim.deliverAt = System.currentTimeMillis() + data.deliverSeconds * 1000;
    }

    /**
     * The share of a claim waiting for it. logid is a claim of the user, or an opening account
     * not yet claimed, which the share claims.
     */
    synchronized Result shareData(User user, Map<String, String> p) {
        int logid = toInt(p.get("logid"), -1);
        Claim claim = claim(user, logid);
        if (claim == null) {
            Account account = account(logid);
            if (account == null || account.goodsid != 2) return fail(FAIL, "该记录不存在");
            if (!mayOpen(user)) return fail(OPEN_ACCOUNT_TIP, data.openAccountTip);
            claim = claimOf(user, account.id);
            if (claim == null) {
                if (account.status != 0 || account.stock <= 0) return fail(FAIL, "该账号已被领完");
                claim = newClaim(user, account);
                claim.status = 1;
            }
        }
        if (claim.status != 1) return fail(FAIL, "该记录无需分享");
        Account account = account(claim.accountId);
        Game game = game(account.gameid);
        return ok("", map("logid", String.valueOf(claim.id), "imageServerHost", base,
                "wechatlist", map("url", base + "/h5/share.html?logid=" + claim.id,
                        "title", String.format(data.share.get("title"), game.name),
                        "content", String.format(data.share.get("content"), account.description),
                        "title_img", game.pic)));
    }

    /** A done share moves the claim on: an opening account is given, a first recharge waits for delivery. */
    synchronized Result shareDone(User user, Map<String, String> p) {
        Claim claim = claim(user, toInt(p.get("logid"), -1));
        if (claim == null) return fail(FAIL, "该记录不存在");
        if (claim.status != 1) return fail(FAIL, "该记录无需分享");
        if (account(claim.accountId).goodsid == 2) {
            giveAccount(claim);
            return ok("分享成功，账号已发放", map("account", claim.account, "password", claim.password));
        }
        waitForDelivery(claim);
        return ok("分享成功，请等待发放", map());
    }

    /** The user's claims of one status (0: all), newest first. */
    synchronized Result orders(User user, Map<String, String> p) {
        deliver();
        int status = toInt(p.get("status"), 0);
        List<Object> list = new ArrayList<>();
        for (int i = claims.size() - 1; i >= 0; i--) {
            Claim claim = claims.get(i);
            if (claim.userId != user.id || (status != 0 && claim.status != status)) continue;
            Account account = account(claim.accountId);
            Game game = game(account.gameid);
            Client client = client(account.clientid);
            boolean received = claim.status == 3;
            list.add(map("id", String.valueOf(claim.id), "userid", String.valueOf(user.id),
                    "goodsid", String.valueOf(account.goodsid), "status", String.valueOf(claim.status),
                    "gamename", game.name, "gamepic", abs(game.pic), "gameclient", client.name, "clientname", client.name,
                    "ereaservicename", account.area, "description", account.description,
                    "account", received ? claim.account : "", "password", received ? claim.password : ""));
        }
        return ok("", list(page(list, p)));
    }

    // ---- discover ----

    synchronized Result icons() {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> icon : data.icons) {
            list.add(map("name", icon.get("name"), "pic", abs(icon.get("pic")), "url", abs(icon.get("url"))));
        }
        return ok("", list(list));
    }

    /** Trades newest first, of the games named in gameNames (comma separated) if any. */
    synchronized Result trades(Map<String, String> p) {
        String names = p.get("gameNames");
        List<Map<String, String>> all = new ArrayList<>(data.trades);
        all.sort((a, b) -> Long.compare(Long.parseLong(b.get("addtime")), Long.parseLong(a.get("addtime"))));
        List<Object> list = new ArrayList<>();
        for (Map<String, String> trade : all) {
            if (!empty(names) && !"null".equals(names)) {
                Game game = game(toInt(trade.get("gameid"), 0));
                if (game == null || !("," + names + ",").contains("," + game.name + ",")) continue;
            }
            Map<String, String> item = new LinkedHashMap<>(trade);
            item.put("picurl", abs(trade.get("picurl")));
            list.add(item);
        }
        return ok("", list(page(list, p)));
    }

    synchronized Map<String, String> trade(String id) {
        for (Map<String, String> trade : data.trades) if (trade.get("id").equals(id)) return trade;
        return null;
    }
}
