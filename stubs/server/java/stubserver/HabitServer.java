/*
 * Stand-in for the app's server, for local runs and tests; not the real service.
 * Plain HTTP on 127.0.0.1, state in memory. Paths /habitapp, /mobi and /settlemobi dispatch on the
 * query parameter s; replies are {"ret":200,"msg":..,"data":..} or {"ret":400|40001,"msg":..}.
 * Settings and data come from the resources next to it (catalogue.json, version.properties,
 * vip.json, mottos.txt, pages.properties, rsa_private_key.txt).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.*;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class HabitServer {

    /** Asks the payment provider whether an order is paid. */
    public interface PaymentGateway {
        boolean isPaid(String tradeNo);
    }

    /** The billing stand-in never pays; only test code may install a gateway that says paid. */
    public volatile PaymentGateway paymentGateway = tradeNo -> false;
    /** Loaded from version.properties; tests may change it (e.g. a newer versionName). */
    public final Properties versionSettings = props("/version.properties");

    private final JSONObject catalogue = JSON.parseObject(text("/catalogue.json"));
    private final JSONObject vip = JSON.parseObject(text("/vip.json"));
    private final Properties pages = props("/pages.properties");
    private final List<String> mottos = new ArrayList<>();
    private final PrivateKey privateKey;
    private final SecureRandom random = new SecureRandom();

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> devices = new LinkedHashSet<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private long nextUserId = 10001, nextRecordId = 1, nextImageId = 1, nextOrderId = 1;

    private HttpServer http;
    private ExecutorService executor;

    static class User {
        long id;
        String name, salt, pwdHash, key, token = "", cookie = "", trueName = "", logo = "", birthday, selection = "";
        int level, sound, theme, share, sex = 1, stars, days, currentStars;
        Long adhere;
        final List<JSONObject> records = new ArrayList<>();
    }

    static class Order {
        String no, money;
        User user;
        boolean paid;
    }

    /** Failure answered as {"ret":code,"msg":msg}. */
    static class Fail extends RuntimeException {
        final int ret;
        Fail(int ret, String msg) { super(msg); this.ret = ret; }
    }

    private HabitServer() {
        for (String line : text("/mottos.txt").split("\n"))
            if (!line.trim().isEmpty() && !line.startsWith("#")) mottos.add(line.trim());
        try {
            byte[] der = Base64.getMimeDecoder().decode(text("/rsa_private_key.txt").trim());
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HabitServer start(int port) {
        HabitServer s = new HabitServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.executor = Executors.newCachedThreadPool();
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code made for that mobile (the stand-in for the SMS gateway). */
    public synchronized String lastCode(String mobile) { return codes.get(mobile); }

    /** Whether a device id has reached the server (start registration, login or sign-up). */
    public synchronized boolean knowsDevice(String deviceId) { return devices.contains(deviceId); }

    public static void main(String[] args) {
        HabitServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            java.net.URI uri = ex.getRequestURI(); // "//public/..." parses as an authority
            String path = (uri.getRawAuthority() == null ? "" : "/" + uri.getRawAuthority()) + uri.getRawPath();
            path = path.replaceAll("/+", "/");
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            readParams(ex, p, files);
            Object reply;
            if (path.startsWith("/public/static/")) {
                byte[] img;
                synchronized (this) { img = images.get(path.substring("/public/static/".length())); }
                if (img == null) throw new Fail(404, "图片不存在");
                type = "image/jpeg";
                reply = img;
            } else if (path.equals("/public/wap/zh/index/about.html")) {
                reply = page("about");
            } else if (path.matches("/(habitapp|mobi|settlemobi)")) {
                synchronized (this) { reply = api(String.valueOf(p.get("s")), p, files); }
            } else {
                throw new Fail(404, "未知接口");
            }
            if (reply instanceof byte[]) out = (byte[]) reply;
            else if (reply instanceof JSONObject) out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
            else { type = "text/html; charset=utf-8"; out = reply.toString().getBytes(UTF_8); }
        } catch (Fail f) {
            if (f.ret == 404) status = 404;
            out = reply(f.ret == 404 ? 400 : f.ret, f.getMessage(), null).toJSONString().getBytes(UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = reply(500, "服务器错误", null).toJSONString().getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Query parameters, then form fields (urlencoded or multipart: text parts and file parts). */
    private static void readParams(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/form-data") && b.find()) {
            String all = new String(body, ISO_8859_1), delim = "--" + b.group(1);
            for (String part : all.split(Pattern.quote(delim))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
                if (!n.find()) continue;
                String content = part.substring(h + 4, Math.max(h + 4, part.length() - 2)); // drop trailing CRLF
                if (head.contains("filename=")) files.put(n.group(1), content.getBytes(ISO_8859_1));
                else p.put(n.group(1), new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            parseForm(new String(body, UTF_8), p);
        }
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    private static JSONObject reply(int ret, String msg, Object data) {
        return obj("ret", ret, "msg", msg, "data", data); // a null data is left out
    }

    /** An ordered JSON object from key/value pairs. */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject ok(String msg, Object data) { return reply(200, msg, data); }

    // ---------------------------------------------------------------- API

    private Object api(String s, Map<String, String> p, Map<String, byte[]> files) {
        switch (s) {
            case "Scene.BootPage": return ok("", bootPage());
            case "Default.StartReg":
                devices.add(need(p, "device_id"));
                return ok("", null);
            case "Default.UpgradeVersion": return ok("", version());
            case "Public.SendCodeApp": return sendCode(p);
            case "Default.AppReg": return register(p);
            case "Default.AppDoLogin": return login(p);
            case "Default.UserInfo": return ok("", userJson(auth(p)));
            case "Default.DownloadData": return ok("同步成功", userJson(auth(p)));
            case "Default.DoInfo": return doInfo(auth(p), p);
            case "Default.UploadImageUser": return uploadImage(auth(p), files);
            case "Default.SettingData": return settingData(auth(p), p);
            case "UseHabitRecord.ChallengeList": return challengeList(auth(p));
            case "UseHabitRecord.Summary": return summary(auth(p));
            case "Default.BuddyRanking": return buddyRanking(auth(p), p);
            case "Default.InviteFriends": return inviteFriends(auth(p), p);
            case "Default.TextContent":
                return ok("", mottos.isEmpty() ? "" : mottos.get((int) (LocalDate.now().toEpochDay() % mottos.size())));
            case "Default.IsShare": {
                User u = auth(p);
                u.share = intOf(p.get("is_share"), 1);
                return ok("分享成功", null);
            }
            case "Default.PaySetting": return ok("", obj("setting", vip.getJSONArray("setting"), "money", vip.getString("money")));
            case "Default.OpenPay": return ok("", vip.getJSONArray("pay_methods"));
            case "Upgrade.AddPay": return addPay(auth(p), p);
            case "Upgrade.CheckPayStatus": return checkPay(auth(p), p);
            case "Default.FindPwd": return page("find_pwd");
            case "LeaveWord.InfoView": return page("feedback");
            case "Article.ListData": return articleList(p.get("class_id"));
            case "Article.InfoView": return article(p.get("id"));
            case "Default.Download": return page("download");
            default: throw new Fail(404, "未知接口");
        }
    }

    private JSONObject bootPage() {
        JSONArray classes = new JSONArray();
        int order = 0;
        for (JSONObject c : list(catalogue.getJSONArray("classes"))) {
            JSONArray habits = new JSONArray();
            for (JSONObject h : list(c.getJSONArray("habits")))
                habits.add(obj("id", h.getString("id"), "scene_name", h.getString("name"), "is_show", "1",
                        "count_down", h.getString("count_down"), "success_star", h.getString("success_star"),
                        "scene_logo", h.getString("logo"), "add_time", catalogue.getString("add_time"), "id_desc", String.valueOf(++order)));
            classes.add(obj("class_id", c.getString("id"), "name", c.getString("name"), "logo", c.getString("logo"),
                    "color", c.getString("color"), "habit", habits));
        }
        return obj("habitclass", classes, "an_num", catalogue.getIntValue("an_num"),
                "reg_num", catalogue.getIntValue("reg_num"), "share_num", catalogue.getIntValue("share_num"));
    }

    private JSONObject version() {
        Properties v = versionSettings;
        return obj("versionControl", Boolean.parseBoolean(v.getProperty("versionControl")),
                "versionCode", v.getProperty("versionCode", ""), "versionName", v.getProperty("versionName", ""),
                "changeLog", v.getProperty("changeLog", ""), "size", v.getProperty("size", ""),
                "constraint", Boolean.parseBoolean(v.getProperty("constraint")),
                "downloadLink", v.getProperty("downloadLink", "").replace("{base}", baseUrl()));
    }

    private JSONObject sendCode(Map<String, String> p) {
        String mobile = decrypt(p.get("mobile"));
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        // No SMS leaves this stub. The code is only printed and kept in codes for lastCode, yet
        // the reply still says it was sent.
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok("1".equals(p.get("type")) ? "邀请短信已发送" : "验证码已发送", null);
    }

    private JSONObject register(Map<String, String> p) {
        String mobile = decrypt(p.get("username")), pwd = decrypt(p.get("pwd"));
        String code = codes.get(mobile);
        if (code == null || !code.equals(p.get("verify"))) throw new Fail(400, "验证码错误");
        if (byName(mobile) != null) throw new Fail(400, "该手机号已注册");
        if (pwd.isEmpty()) throw new Fail(400, "请输入密码");
        User u = new User();
        u.id = nextUserId++;
        u.name = mobile;
        u.salt = hex(8);
        u.pwdHash = hash(u.salt + pwd);
        u.key = hex(16);
        users.put(u.id, u);
        if (p.get("device_id") != null) devices.add(p.get("device_id"));
        return ok("注册成功", null);
    }

    private JSONObject login(Map<String, String> p) {
        User u = byName(decrypt(p.get("username")));
        String pwd = decrypt(p.get("pwd"));
        if (u == null || !u.pwdHash.equals(hash(u.salt + pwd))) throw new Fail(400, "用户名或密码错误");
        u.token = hex(16);
        u.cookie = "PHPSESSID=" + hex(13);
        if (p.get("device_id") != null) devices.add(p.get("device_id"));
        return ok("登录成功", userJson(u));
    }

    private User auth(Map<String, String> p) {
        User u = users.get(longOf(p.get("user_id")));
        if (u == null || u.token.isEmpty() || !u.token.equals(p.get("token"))) throw new Fail(40001, "请先登录");
        return u;
    }

    private User byName(String name) {
        for (User u : users.values()) if (u.name.equals(name)) return u;
        return null;
    }

    /** The user object of login, UserInfo and DownloadData; progress and tables only once habits are chosen. */
    private JSONObject userJson(User u) {
        JSONObject o = obj("user_id", String.valueOf(u.id), "key", u.key, "token", u.token, "user_name", u.name,
                "true_name", u.trueName, "logo", u.logo, "cookie", u.cookie,
                "user_birthday", u.birthday, // left out while unset
                "user_level", u.level, "sound_state", u.sound, "choose_theme", u.theme, "is_share", u.share,
                "user_age", age(u.birthday), "user_sex", u.sex, "scene_selection_id", u.selection);
        if (u.selection.isEmpty()) return o;
        o.put("number_stars", u.stars);
        o.put("number_days", u.days);
        o.put("current_number_stars", u.currentStars);
        o.put("adhere_time", u.adhere != null ? u.adhere
                : LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        JSONArray classes = new JSONArray(), habits = new JSONArray();
        int order = 0;
        for (JSONObject c : list(catalogue.getJSONArray("classes"))) {
            classes.add(obj("id", c.getLong("id"), "logo", c.getString("logo"), "name", c.getString("name"),
                    "is_show", 1, "color", c.getString("color"), "is_commit", 1));
            for (JSONObject h : list(c.getJSONArray("habits")))
                habits.add(obj("id", h.getLong("id"), "class_id", c.getLong("id"), "scene_name", h.getString("name"),
                        "is_show", 1, "count_down", h.getIntValue("count_down"), "success_star", h.getIntValue("success_star"),
                        "fail_star", h.getIntValue("fail_star"), "scene_logo", h.getString("logo"),
                        "add_time", catalogue.getLongValue("add_time"), "is_commit", 1, "id_desc", ++order));
        }
        o.put("habit_class", classes);
        o.put("habit", habits);
        o.put("record", new JSONArray(new ArrayList<>(u.records)));
        return o;
    }

    private JSONObject doInfo(User u, Map<String, String> p) {
        String birthday = p.get("birthday"), sex = p.get("sex"), name = p.get("truename");
        if (birthday != null && !birthday.isEmpty()) {
            try { LocalDate.parse(birthday); } catch (RuntimeException e) { throw new Fail(400, "生日格式错误"); }
            u.birthday = birthday;
        }
        if (sex != null && !sex.isEmpty()) {
            if (!sex.matches("[12]")) throw new Fail(400, "性别错误");
            u.sex = Integer.parseInt(sex);
        }
        if (name != null && !name.trim().isEmpty()) u.trueName = name.trim();
        return ok("修改成功", age(u.birthday));
    }

    private JSONObject uploadImage(User u, Map<String, byte[]> files) {
        byte[] img = files.get("logo");
        if (img == null || img.length == 0) throw new Fail(400, "请选择图片");
        String name = "upload/" + u.id + "_" + (nextImageId++) + ".jpg";
        images.put(name, img);
        u.logo = baseUrl() + "public/static/" + name;
        return ok("上传成功", u.logo);
    }

    /** Stores the uploaded records (skipping ones already held) and the user's synced fields. */
    private JSONObject settingData(User u, Map<String, String> p) {
        List<JSONObject> recs, infos;
        try {
            recs = list(JSON.parseArray(p.getOrDefault("data", "[]")));
            infos = list(JSON.parseArray(p.getOrDefault("user_info", "[]")));
        } catch (RuntimeException e) {
            throw new Fail(400, "数据格式错误");
        }
        List<JSONObject> fresh = new ArrayList<>();
        for (JSONObject r : recs) {
            Long scene = r.getLong("scene_id"), time = r.getLong("add_time");
            if (scene == null || time == null) throw new Fail(400, "数据格式错误");
            boolean held = false;
            for (JSONObject h : u.records) held |= scene.equals(h.getLong("scene_id")) && time.equals(h.getLong("add_time"));
            for (JSONObject h : fresh) held |= scene.equals(h.getLong("scene_id")) && time.equals(h.getLong("add_time"));
            if (!held) fresh.add(obj("id", 0L, "user_id", u.id, "user_name", u.name, "scene_id", scene,
                    "scene_name", r.getString("scene_name"), "type", r.getIntValue("type"), "reward", r.getIntValue("reward"),
                    "punish", r.getIntValue("punish"), "scene_logo", r.getString("scene_logo"), "add_time", time, "is_commit", 1));
        }
        for (JSONObject x : fresh) x.put("id", nextRecordId++);
        u.records.addAll(fresh);
        if (!infos.isEmpty()) {
            JSONObject i = infos.get(0);
            if (i.containsKey("scene_selection_id")) u.selection = Objects.toString(i.get("scene_selection_id"), "");
            if (i.get("adhere_time") != null) u.adhere = i.getLong("adhere_time");
            u.stars = intField(i, "number_stars", u.stars);
            u.days = intField(i, "number_days", u.days);
            u.currentStars = intField(i, "current_number_stars", u.currentStars);
            u.sound = intField(i, "sound_state", u.sound);
            u.theme = intField(i, "choose_theme", u.theme);
        }
        return ok("同步成功", fresh.size());
    }

    private JSONObject challengeList(User u) {
        List<JSONObject> recs = new ArrayList<>(u.records);
        recs.sort((a, b) -> Long.compare(b.getLongValue("add_time"), a.getLongValue("add_time")));
        return ok("", new JSONArray(new ArrayList<>(recs)));
    }

    private JSONObject summary(User u) {
        int success = 0, reward = 0, punish = 0;
        for (JSONObject r : u.records) {
            if (r.getIntValue("type") == 1) success++;
            reward += r.getIntValue("reward");
            punish += r.getIntValue("punish");
        }
        return ok("", obj("total", u.records.size(), "success", success, "fail", u.records.size() - success, "stars", reward - punish));
    }

    /** Friends ranking: the registered users among the contacts plus the caller, by stars. */
    private JSONObject buddyRanking(User u, Map<String, String> p) {
        Set<String> contacts = new HashSet<>();
        for (JSONObject c : contacts(p)) contacts.add(c.getString("mobile"));
        List<User> ranked = new ArrayList<>();
        for (User x : users.values()) if (x == u || contacts.contains(x.name)) ranked.add(x);
        JSONArray rows = rank(ranked, contacts);
        JSONObject self = null;
        for (JSONObject r : list(rows)) if (r.getString("id").equals(String.valueOf(u.id))) self = r;
        return ok("", obj("friends", rows, "self", self));
    }

    /** Contacts split into those to invite (not users yet) and the ranking of those who are. */
    private JSONObject inviteFriends(User u, Map<String, String> p) {
        JSONArray invite = new JSONArray();
        List<User> ranked = new ArrayList<>();
        Set<String> contacts = new HashSet<>();
        for (JSONObject c : contacts(p)) {
            User x = byName(c.getString("mobile"));
            if (x == null) invite.add(c);
            else if (x != u && contacts.add(x.name)) ranked.add(x);
        }
        return ok("", obj("is_invite_mobile", invite, "level", rank(ranked, contacts)));
    }

    /** The phone field: {"data":[{"name":..,"mobile":..},..]}; mobiles reduced to their digits. */
    private static List<JSONObject> contacts(Map<String, String> p) {
        List<JSONObject> out = new ArrayList<>();
        try {
            JSONObject o = JSON.parseObject(p.getOrDefault("phone", "{}"));
            for (JSONObject c : list(o == null ? null : o.getJSONArray("data"))) {
                String m = String.valueOf(c.get("mobile")).replaceAll("\\D", "");
                if (m.length() == 13 && m.startsWith("86")) m = m.substring(2);
                out.add(obj("name", c.getString("name"), "mobile", m));
            }
        } catch (RuntimeException e) {
            throw new Fail(400, "通讯录数据错误");
        }
        return out;
    }

    /** RankListRow objects, most stars first; cha_num is the gap to the row above. */
    private static JSONArray rank(List<User> list, Set<String> friends) {
        list.sort((a, b) -> a.stars != b.stars ? b.stars - a.stars : Long.compare(a.id, b.id));
        JSONArray rows = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            User x = list.get(i);
            rows.add(obj("true_name", x.trueName, "user_name", x.name, "logo", x.logo, "id", String.valueOf(x.id),
                    "b0", String.valueOf(x.stars), "mobile", x.name, "ranking", String.valueOf(i + 1),
                    "cha_num", String.valueOf(i == 0 ? 0 : list.get(i - 1).stars - x.stars),
                    "is_friend", String.valueOf(friends.contains(x.name))));
        }
        return rows;
    }

    private JSONObject addPay(User u, Map<String, String> p) {
        String type = String.valueOf(p.get("pay_type"));
        if (!type.equals("2") && !type.equals("6")) throw new Fail(400, "不支持的支付方式");
        Order o = new Order();
        o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrderId++);
        o.user = u;
        o.money = vip.getString("money");
        orders.put(o.no, o);
        String time = String.valueOf(System.currentTimeMillis() / 1000), nonce = hex(16);
        String biz = obj("out_trade_no", o.no, "total_amount", o.money, "subject", "会员升级").toJSONString();
        // No Alipay order is made here. The order string is built and signed with this server's
        // own key, and it carries no Alipay app_id, which alipay.trade.app.pay needs.
        String alipay = "biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + time + "&version=1.0";
        // No WeChat Pay order is made here either. partnerid is a fixed value, and prepayid is
        // only "wx" plus the order number, so neither points to a real WeChat prepay order.
        JSONObject wx = obj("partnerid", "stub-partner", "prepayid", "wx" + o.no, "noncestr", nonce, "timestamp", time,
                "package", "Sign=WXPay", "sign", sign("noncestr=" + nonce + "&package=Sign=WXPay&partnerid=stub-partner&prepayid=wx" + o.no + "&timestamp=" + time));
        return ok("下单成功", obj("trade_no", o.no, "alipay", alipay + "&sign=" + enc(sign(alipay)), "wechat", wx));
    }

    /** Paid only when the payment gateway says so; then the user becomes VIP (user_level 1). */
    private JSONObject checkPay(User u, Map<String, String> p) {
        Order o = orders.get(String.valueOf(p.get("out_trade_no")));
        if (o == null || o.user != u) throw new Fail(400, "订单不存在");
        if (!o.paid && paymentGateway.isPaid(o.no)) {
            o.paid = true;
            u.level = 1;
        }
        return ok(o.paid ? "支付成功" : "尚未支付", o.paid);
    }

    // ---------------------------------------------------------------- pages

    private String page(String name) {
        String body = "<p>" + esc(pages.getProperty(name + ".body", "")) + "</p>";
        if (name.equals("download"))
            body += "<p>最新版本：" + esc(versionSettings.getProperty("versionName", "")) + "</p>";
        return html(pages.getProperty(name + ".title", ""), body);
    }

    private String articleList(String classId) {
        StringBuilder b = new StringBuilder("<ul>");
        for (String k : new TreeSet<>(pages.stringPropertyNames())) {
            Matcher m = Pattern.compile("article\\.(\\d+)\\.class").matcher(k);
            if (m.matches() && (classId == null || pages.getProperty(k).equals(classId)))
                b.append("<li><a href=\"mobi?s=Article.InfoView&amp;id=").append(m.group(1)).append("\">")
                        .append(esc(pages.getProperty("article." + m.group(1) + ".title"))).append("</a></li>");
        }
        return html(pages.getProperty("articles.title"), b.append("</ul>").toString());
    }

    private String article(String id) {
        String title = pages.getProperty("article." + id + ".title");
        if (title == null) throw new Fail(404, "文章不存在");
        return html(title, "<p>" + esc(pages.getProperty("article." + id + ".body")) + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    // ---------------------------------------------------------------- helpers

    /** RSA/ECB/PKCS1Padding, Base64 text (a '+' turned into a space by form decoding is mended). */
    private String decrypt(String b64) {
        if (b64 == null || b64.isEmpty()) throw new Fail(400, "参数错误");
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64.replace(' ', '+'))), UTF_8).trim();
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Fail(400, "参数错误");
        }
    }

    private String sign(String s) {
        try {
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(privateKey);
            sig.update(s.getBytes(UTF_8));
            return Base64.getEncoder().encodeToString(sig.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", random.nextInt(256)));
        return b.toString();
    }

    private static String enc(String s) {
        try { return URLEncoder.encode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    private static int age(String birthday) {
        return birthday == null ? 0 : Math.max(0, Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
    }

    private static String need(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.isEmpty()) throw new Fail(400, "参数错误");
        return v;
    }

    private static int intOf(String s, int dflt) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return dflt; }
    }

    private static long longOf(String s) {
        try { return Long.parseLong(s); } catch (NumberFormatException e) { return -1; }
    }

    private static int intField(JSONObject o, String k, int dflt) {
        return o.get(k) == null ? dflt : o.getIntValue(k);
    }

    private static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static String text(String resource) {
        try (InputStream in = HabitServer.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("missing resource " + resource);
            return new String(readAll(in), UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Properties props(String resource) {
        Properties p = new Properties();
        try { p.load(new StringReader(text(resource))); } catch (IOException e) { throw new UncheckedIOException(e); }
        return p;
    }
}
