package com.tsy.welfare.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's own HTTP API server (ApiService at URL_HOST, LoginService at
 * URL_HOST + "api/", the uploads and the h5 pages), on 127.0.0.1 only, port from the system
 * property welfare.api.port (default: the port of welfare.api.host, else 18080); the app finds it
 * through welfare.api.host.
 * Start: start() from a test (once per JVM; a port already served is used as it is) or main().
 *
 * Seed user: account name welfare01, phone 13800000001, password welfare123 (no device yet: the
 * first login binds the device, i.e. the TSYUUID cookie; a login from another device asks for the
 * SMS check, errcode 100022).
 *
 * SMS and picture codes reach no phone: they are written to the log (stdout and the file of
 * welfare.api.log, default welfare-api-PORT.log in java.io.tmpdir, emptied at start), one line each:
 *   2026-01-01T00:00:00Z SMS 13800000001 type=0 code=123456
 *   2026-01-01T00:00:00Z PICTURE v=0123456789abcdef code=AB3D
 * (type: the login service's type, or "change" for the phone change, "appeal" for the appeal).
 *
 * standin-data.json (test resources), the seed of State:
 *   flags {discover "1"|"0", openAccount 1|0}; deliverSeconds (a first recharge claim waiting for
 *   delivery gets its account that much later); openAccountTip (message of errcode 120038: opening
 *   accounts before any first recharge claim); share {title, content} formats;
 *   games [{id, name, pic, clients [{id, name, areas [..]}]}];
 *   accounts [{id (below 10000; of goods 2 also the logid its share claims), goodsid (3 first
 *   recharge, 2 opening), gameid, clientid, area, givepremise ("1" no share, "2" share first),
 *   status (0 claimable), stock, obtainnum, description}];
 *   banners [{title, picurl, href}]; icons [{name, pic, url}]; trades [discover trades];
 *   ad {is_show, pic, url} (mine page); pages {name: [title, text]} (served as /h5/name);
 *   users [{id, username, mobile, password, nickname, icon, gender, qq, birth, certno, devices [..],
 *   claims [{id, accountId, status, account, password}]}].
 * Paths starting with "/" are sent as addresses of this server: /img/NAME.png (a drawn tile),
 * /h5/NAME, /h5/taoid_ID.html (a trade), /uploads/.. (uploaded files).
 */
public class ApiStandIn {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    private static final List<String> USER_CALLS = Arrays.asList("/freeaccount/demand/edit", "/freeaccount/demand/save",
            "/api/wechat/wechat-share", "/api/wechat/wechat-share-callback", "/freeaccount/order",
            "/personal/info/getuserinfo", "/personal/info/infomodify", "/api/sms/sendsms", "/personal/info/update-mobile");
    private static boolean started;
    private static State state;
    private static String base;

    public static synchronized void start() {
        if (started) return;
        started = true;
        System.setProperty("java.awt.headless", "true");
        int port = port();
        base = "http://127.0.0.1:" + port;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            state = new State(base);
            server.createContext("/", ApiStandIn::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "api-standin");
                thread.setDaemon(true);
                return thread;
            }));
            Files.write(log(), new byte[0]);
            server.start();
            log("API stand-in on " + base);
        } catch (BindException e) {
            // Another stand-in (e.g. the README's own) already serves this port and writes the log.
            System.out.println("API stand-in: port " + port + " is in use, using the server there");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** welfare.api.port, else the port the app is pointed at (welfare.api.host), else 18080. */
    private static int port() {
        Matcher hostPort = Pattern.compile(":(\\d+)/?$").matcher(System.getProperty("welfare.api.host", ""));
        return Integer.parseInt(System.getProperty("welfare.api.port", hostPort.find() ? hostPort.group(1) : "18080"));
    }

    /** The log of one port, shared by every process that starts or uses the stand-in there. */
    private static Path log() {
        String name = "welfare-api-" + port() + ".log";
        return Paths.get(System.getProperty("welfare.api.log", Paths.get(System.getProperty("java.io.tmpdir"), name).toString()));
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        new CountDownLatch(1).await();
    }

    /** The last SMS code written to the log for this phone, or null. */
    public static String lastSmsCode(String phone) {
        return lastInLog("SMS " + phone + " ");
    }

    /** The last picture code written to the log, or null. */
    public static String lastPictureCode() {
        return lastInLog("PICTURE ");
    }

    private static String lastInLog(String marker) {
        try {
            List<String> lines = Files.readAllLines(log(), StandardCharsets.UTF_8);
            for (int i = lines.size() - 1; i >= 0; i--) {
                String line = lines.get(i);
                int at = line.indexOf(' ');
                if (line.startsWith(marker, at + 1)) return line.substring(line.lastIndexOf("code=") + 5);
            }
        } catch (IOException e) {
            // no log yet
        }
        return null;
    }

    static synchronized void log(String text) {
        String line = Instant.now().toString().replaceAll("\\.\\d+Z$", "Z") + " " + text;
        System.out.println(line);
        try {
            Files.write(log(), (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- one request ----

    private static class Request {
        final HttpExchange exchange;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final Map<String, String[]> files = new LinkedHashMap<>();
        final Map<String, String> setCookies = new LinkedHashMap<>();

        Request(HttpExchange exchange) {
            this.exchange = exchange;
        }

        String p(String name) {
            return params.get(name);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Request r = new Request(exchange);
            parse(r);
            String path = exchange.getRequestURI().getPath();
            if (!serveFile(r, path)) route(r, path.replaceAll("/+$", ""));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void parse(Request r) throws IOException {
        HttpExchange exchange = r.exchange;
        addForm(r.params, exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            multipart(r, body, boundary.group(1));
        } else if (body.length > 0 && body[0] != '{') {
            addForm(r.params, new String(body, StandardCharsets.UTF_8));
        }
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) r.cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        // The server's cookies: PHPSESSID keeps the session (picture codes), TSYUUID names the device.
        for (String name : new String[]{"PHPSESSID", "TSYUUID"}) {
            if (!r.cookies.containsKey(name)) {
                String value = state.randomText(26, "0123456789abcdefghijklmnopqrstuv");
                r.cookies.put(name, value);
                r.setCookies.put(name, value);
            }
        }
    }

    private static void addForm(Map<String, String> into, String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            // The interceptor appends its parameters, so a repeated name keeps its first value.
            if (!into.containsKey(key) || into.get(key).isEmpty()) into.put(key, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void multipart(Request r, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), new String[]{file.group(1), new String(content, StandardCharsets.ISO_8859_1)});
                } else {
                    r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---- the API ----

    private static void route(Request r, String path) throws IOException {
        State.User user = state.userByToken(r.p("AppToken"));
        String session = r.cookies.get("PHPSESSID");
        String device = r.cookies.get("TSYUUID");
        Map<String, String> p = r.params;
        switch (path) {
            // LoginService, at URL_HOST + "api/": replies {code, msg, data}
            case "/api/sms/send-code":
                login(r, state.sendCode(r.p("mobile"), String.valueOf(r.p("type")), r.p("picVerifyCode"), session, true));
                return;
            case "/api/sms/check-code":
                login(r, state.checkCode(r.p("mobile"), String.valueOf(r.p("type")), r.p("smsVerifyCode")));
                return;
            case "/api/appuser/mobile-is-exist":
                login(r, state.phoneExists(r.p("mobile")));
                return;
            case "/api/appuser/login":
                login(r, state.login(p, session, device));
                return;
            case "/api/appuser/register":
                login(r, state.register(p, device));
                return;
            case "/api/appuser/set-password":
                login(r, state.setPassword(p));
                return;
            case "/api/sms/captcha":
            case "/api/appuser/captcha":
                String v = state.newCaptcha(session);
                json(r, map("url", "/api/captcha/image?v=" + v));
                return;
            // ApiService, at URL_HOST: replies {errcode, msg, data}
            case "/index/getmaindata":
                http(r, state.mainData(user, p));
                return;
            case "/game/list":
                http(r, state.games(r.p("type")));
                return;
            case "/freeaccount/list":
                http(r, state.accounts(user, p));
                return;
            case "/freeaccount/list/start-screening":
                http(r, state.screening(2, p));
                return;
            case "/freeaccount/list/first-topup-screening":
                http(r, state.screening(3, p));
                return;
            case "/api/common/openaccount-power":
                http(r, state.openAccountPower());
                return;
            case "/api/discovery":
                http(r, state.discoveryShow());
                return;
            case "/api/discovery/icon-list":
                http(r, state.icons());
                return;
            case "/api/discovery/new-trades-list":
                http(r, state.trades(p));
                return;
            case "/feedback/feedback/save":
                http(r, state.feedback(user, p));
                return;
            case "/siteauth/sendsms":
                http(r, state.sendCode(r.p("mobile"), "appeal", null, session, false));
                return;
            case "/personal/change-bind-mobile":
                http(r, state.appeal(p));
                return;
            case "/upload/pic":
            case "/upload/file":
                http(r, upload(r));
                return;
            default:
                break;
        }
        // the calls that need a signed-in user
        if (!USER_CALLS.contains(path)) {
            send(r.exchange, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean loginEnvelope = path.equals("/api/sms/sendsms") || path.equals("/personal/info/update-mobile");
        State.Result result;
        if (user == null) {
            result = State.fail(State.SESSION_EXPIRED, "登录已过期，请重新登录");
        } else {
            switch (path) {
                case "/freeaccount/demand/edit":
                    result = state.demandEdit(user, p);
                    break;
                case "/freeaccount/demand/save":
                    result = state.demandSave(user, p);
                    break;
                case "/api/wechat/wechat-share":
                    result = state.shareData(user, p);
                    break;
                case "/api/wechat/wechat-share-callback":
                    result = state.shareDone(user, p);
                    break;
                case "/freeaccount/order":
                    result = state.orders(user, p);
                    break;
                case "/personal/info/getuserinfo":
                    result = state.userInfo(user);
                    break;
                case "/personal/info/infomodify":
                    result = state.modifyInfo(user, p);
                    break;
                case "/api/sms/sendsms":
                    result = state.sendCode(r.p("mobile"), "change", null, session, false);
                    break;
                default: // "/personal/info/update-mobile"
                    result = state.updateMobile(user, p);
                    break;
            }
        }
        if (loginEnvelope) login(r, result);
        else http(r, result);
    }

    private static State.Result upload(Request r) {
        if (r.files.isEmpty()) return State.fail(State.FAIL, "请选择图片");
        String url = null;
        for (String[] file : r.files.values()) {
            String name = UPLOADS.size() + 1 + "_" + file[0].replaceAll("[^A-Za-z0-9._-]", "_");
            UPLOADS.put(name, file[1].getBytes(StandardCharsets.ISO_8859_1));
            url = base + "/uploads/" + name;
        }
        return State.ok("上传成功", map("picurl", url));
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    /** ApiService's envelope: {errcode, msg, data}. */
    private static void http(Request r, State.Result result) throws IOException {
        envelope(r, "errcode", result);
    }

    /** LoginService's envelope: {code, msg, data}. */
    private static void login(Request r, State.Result result) throws IOException {
        envelope(r, "code", result);
    }

    private static void envelope(Request r, String codeName, State.Result result) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put(codeName, result.code);
        reply.put("msg", result.msg);
        reply.put("data", result.data);
        json(r, reply);
    }

    private static void json(Request r, Object reply) throws IOException {
        for (Map.Entry<String, String> cookie : r.setCookies.entrySet()) {
            r.exchange.getResponseHeaders().add("Set-Cookie", cookie.getKey() + "=" + cookie.getValue() + "; path=/");
        }
        send(r.exchange, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- files: uploads, pictures, picture codes and h5 pages ----

    private static boolean serveFile(Request r, String path) throws IOException {
        if (!"GET".equals(r.exchange.getRequestMethod())) return false;
        if (path.startsWith("/uploads/") && UPLOADS.containsKey(path.substring(9))) {
            String name = path.substring(9).toLowerCase();
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
            send(r.exchange, 200, type, UPLOADS.get(path.substring(9)));
        } else if (path.equals("/api/captcha/image") && state.captchaText(r.p("v")) != null) {
            send(r.exchange, 200, "image/png", picture(state.captchaText(r.p("v")), 120, 44, true));
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(r.exchange, 200, "image/png", picture(path.substring(5, path.length() - 4), 160, 160, false));
        } else if (path.startsWith("/h5/")) {
            String page = h5(path.substring(4));
            if (page == null) return false;
            send(r.exchange, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }

    private static String h5(String name) {
        String title;
        String text;
        Matcher trade = Pattern.compile("taoid_(\\d+)\\.html").matcher(name);
        if (trade.matches() && state.trade(trade.group(1)) != null) {
            Map<String, String> t = state.trade(trade.group(1));
            title = t.get("name");
            text = t.get("belongstoclientname") + " | " + t.get("belongstoserviceareaname") + " ￥" + t.get("price");
        } else if (state.data.pages.containsKey(name)) {
            title = state.data.pages.get(name).get(0);
            text = state.data.pages.get(name).get(1);
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** A PNG drawn here: the picture code on a noisy ground, or a plain tile with its name. */
    private static byte[] picture(String text, int width, int height, boolean noise) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        java.util.Random random = new java.util.Random(noise ? System.nanoTime() : text.hashCode());
        g.setColor(noise ? new Color(235, 235, 235) : Color.getHSBColor(random.nextFloat(), 0.45f, 0.85f));
        g.fillRect(0, 0, width, height);
        if (noise) {
            for (int i = 0; i < 8; i++) {
                g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
                g.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height));
            }
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        if (noise) {
            for (int i = 0; i < text.length(); i++) {
                g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
                g.drawString(String.valueOf(text.charAt(i)), 10 + i * 26, 32 + random.nextInt(6));
            }
        } else {
            g.setColor(Color.WHITE);
            g.drawString(text, 12, height / 2 + 10);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
