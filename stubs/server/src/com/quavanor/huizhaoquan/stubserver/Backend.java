package com.quavanor.huizhaoquan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stands in for the app's backend: the logic behind every path of {@code api/ApiService} and the
 * two WeChat OAuth paths. Catalogue and settings come from the data files; users, orders,
 * feedback, codes and counts live in memory for the life of the server.
 */
class Backend {
    static final int PAGE_SIZE = 10;
    static final int NOT_LOGGED_IN = 10001;
    static final int BAD_SIGN = 10002;
    static final int BAD_PARAM = 10003;
    static final int SHORT_BALANCE = 10004;
    static final int BAD_CODE = 10005;
    static final int ALREADY_DONE = 10006;

    /** The common parameters the app signs (ApiClient.commonParams). */
    static final List<String> COMMON_PARAMS = Arrays.asList("platform", "version", "imei", "mac", "androidid", "userid");

    private final StubServer server;
    private final JsonArray products;
    private final JsonArray categories;
    private final JsonObject content;
    private final JsonObject settings;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> userByOpenid = new HashMap<>();
    private final Map<String, String> openidByToken = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, List<JsonObject>> feedback = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> counts = new TreeMap<>();
    private final Map<String, String> taobaoOrders = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 10001;
    private int nextId = 1;

    Backend(StubServer server) {
        this.server = server;
        products = StubServer.load("products.json").getAsJsonArray();
        categories = StubServer.load("categories.json").getAsJsonArray();
        content = withServer(StubServer.load("content.json")).getAsJsonObject();
        settings = withServer(StubServer.load("settings.json")).getAsJsonObject();
    }

    /** Data strings may name this server as "{server}". */
    private JsonElement withServer(JsonElement data) {
        return StubServer.parse(data.toString().replace("{server}", server.getUrl()));
    }

    /**
     * The response for one request, null for an unknown path, a byte[] for an uploaded file.
     */
    synchronized Object answer(StubServer.Request r) {
        try {
            return route(r);
        } catch (Failure f) {
            return error(f.code, f.getMessage());
        }
    }

    private Object route(StubServer.Request r) {
        switch (r.path) {
            // WeChat OAuth
            case "sns/oauth2/access_token": return wxAccessToken(r);
            case "sns/userinfo": return wxUserInfo(r);
            // catalogue
            case "v1/category/lists.json": return ok(categories);
            case "v1/goods/lists.json": return ok(page(sorted(inCategory(r.get("catid")), r), r));
            case "v1/goods/search.json": return ok(page(search(r), r));
            case "v1/goods/hotword.json": return ok(content.get("hotword"));
            case "v1/home/center.json": return ok(content.get("home"));
            case "v1/popup/get.json": return ok(content.get("popup"));
            case "v1/goods/geturl.json": return ok(shareInfo(r.get("goods_id")));
            // settings
            case "v1/config/lists.json": return ok(settings.get("config"));
            case "v1/config/explain.json": return ok(settings.get("explain"));
            case "v1/config/upgrade.json": return ok(upgrade(r));
            case "v1/system/init.json": return ok(init(r));
            case "v1/user/center.json": return ok(content.get("usercenter"));
            case "v1/message/lists.json": return ok(page(messages(r.getInt("type", 0)), r));
            // counts
            case "v1/count/start.json": count("start", 1); return ok(null);
            case "v1/count/share.json": count("share:" + r.get("goods_id"), 1); return ok(null);
            case "v1/goods/count.json": return countGoods(r);
            case "v1/goods/recovery.json": count("recovery:" + r.get("goods_id"), 1); return ok(null);
            case "v1/order/created.json": return orderCreated(r);
            // users
            case "v1/wechat/login.json": return ok(wechatLogin(r));
            case "v1/user/info.json": return ok(user(r));
            case "v1/user/update.json": return updateNickname(r);
            case "v1/user/upload_photo.json": return ok(uploadAvatar(r));
            case "v1/user/tell_from.json": return tellFrom(r);
            case "v1/user/red.json": return redPacket(r);
            case "v1/taobao/binding.json": return bindTaobao(r);
            case "v1/mobile/send.json": return sendCode(r);
            case "v1/mobile/binding.json": return bindMobile(r);
            // withdraw
            case "v1/order/callback.json": return ok(withdrawCallback(r));
            case "v1/order/submit.json": return withdraw(r, 1, "alipay");
            case "v1/order/wechat.json": return withdraw(r, 2, "wechat");
            case "v1/order/phonebill.json": return withdraw(r, 3, "phonebill");
            case "v1/order/lists.json": return ok(page(orders(user(r)), r));
            // feedback
            case "v1/advice/lists.json": return ok(page(feedback(user(r)), r));
            case "v1/advice/submit.json": return ok(submitFeedback(r));
            default:
                return r.path.startsWith("downloads/") ? download(r.path) : uploads.get(r.path);
        }
    }

    // ---- responses

    static JsonObject ok(JsonElement items) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", 0);
        o.addProperty("success", true);
        o.addProperty("message", "ok");
        o.add("items", items == null ? JsonNull.INSTANCE : items);
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static void check(boolean condition, int code, String message) {
        if (!condition) {
            throw new Failure(code, message);
        }
    }

    private static JsonArray page(List<JsonObject> all, StubServer.Request r) {
        int page = Math.max(1, r.getInt("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String md5(String value) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- signature and the signed user

    /** md5 of the sorted, non-empty common parameters as "k=v" joined by "&". */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (COMMON_PARAMS.contains(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return md5(sb.toString());
    }

    /** The signed query's user; fails when unsigned, wrongly signed or unknown. */
    private JsonObject user(StubServer.Request r) {
        String sign = r.query.get("sign");
        check(sign != null, NOT_LOGGED_IN, "请先登录");
        check(sign.equals(sign(r.query)), BAD_SIGN, "签名错误");
        JsonObject user = users.get(r.query.get("userid"));
        check(user != null, NOT_LOGGED_IN, "请先登录");
        return user;
    }

    // ---- catalogue

    private List<JsonObject> inCategory(String catid) {
        JsonObject caps = content.getAsJsonObject("price_caps");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (catid.isEmpty() || "0".equals(catid)
                    || (caps.has(catid) ? num(p, "real_price") <= caps.get(catid).getAsDouble()
                    : catid.equals(str(p, "catid")))) {
                out.add(p);
            }
        }
        return out;
    }

    /** sort: default (data order), volume, coupon or discount (price after coupon); order asc or desc. */
    private static List<JsonObject> sorted(List<JsonObject> list, StubServer.Request r) {
        String key = null;
        switch (r.get("sort")) {
            case "volume": key = "sale_volume"; break;
            case "coupon": key = "coupon_price"; break;
            case "discount": key = "real_price"; break;
        }
        if (key != null) {
            final String field = key;
            Comparator<JsonObject> byField = Comparator.comparingDouble(p -> num(p, field));
            list.sort("asc".equals(r.get("order")) ? byField : byField.reversed());
        }
        return list;
    }

    private List<JsonObject> search(StubServer.Request r) {
        String keyword = r.get("keyword").toLowerCase(Locale.ROOT);
        check(!keyword.isEmpty(), BAD_PARAM, "请输入搜索关键词");
        count("search:" + keyword, 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : inCategory("0")) {
            if (str(p, "title").toLowerCase(Locale.ROOT).contains(keyword)) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonObject product(String goodsId) {
        for (JsonElement e : products) {
            if (goodsId.equals(str(e.getAsJsonObject(), "goods_id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(BAD_PARAM, "商品不存在");
    }

    private JsonObject shareInfo(String goodsId) {
        JsonObject p = product(goodsId);
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", goodsId);
        o.addProperty("title", str(p, "title"));
        o.addProperty("desc", "券后价 " + str(p, "real_price") + " 元");
        o.addProperty("thumb", str(p, "image"));
        o.addProperty("url", str(p, "coupon_url").isEmpty() ? str(p, "detail_url") : str(p, "coupon_url"));
        return o;
    }

    private List<JsonObject> messages(int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ---- settings and counts

    /** The build file of the offered version (not an installable package); null for other paths. */
    private byte[] download(String path) {
        return str(settings.getAsJsonObject("upgrade"), "url").endsWith("/" + path)
                ? ("huizhaoquan build " + path).getBytes(StandardCharsets.UTF_8) : null;
    }

    /** The newer version, or null when the app's signed "version" is already the latest. */
    private JsonElement upgrade(StubServer.Request r) {
        JsonObject latest = settings.getAsJsonObject("upgrade");
        String[] mine = r.get("version").split("\\.");
        String[] last = str(latest, "version").split("\\.");
        for (int i = 0; i < Math.max(mine.length, last.length); i++) {
            int askedPart = i < mine.length && mine[i].matches("\\d+") ? Integer.parseInt(mine[i]) : 0;
            int offeredPart = i < last.length && last[i].matches("\\d+") ? Integer.parseInt(last[i]) : 0;
            if (askedPart != offeredPart) {
                return askedPart < offeredPart ? latest : null;
            }
        }
        return null;
    }

    private JsonObject init(StubServer.Request r) {
        String deviceId = md5(r.get("androidid") + "|" + r.get("imei") + "|" + r.get("mac"));
        JsonObject o = new JsonObject();
        o.addProperty("device_id", deviceId);
        o.addProperty("regist_time", devices.computeIfAbsent(deviceId, id -> now()));
        return o;
    }

    private void count(String key, int n) {
        counts.merge(key, n, Integer::sum);
    }

    /** Counts for a stats key, for tests and the log. */
    synchronized int getCount(String key) {
        return counts.getOrDefault(key, 0);
    }

    /** ids: "goodsId-times," pairs; a bare id counts once. */
    private JsonElement countGoods(StubServer.Request r) {
        String type = r.get("type");
        check(!type.isEmpty(), BAD_PARAM, "参数错误");
        for (String pair : r.get("ids").split(",")) {
            if (!pair.trim().isEmpty()) {
                String[] parts = pair.trim().split("-");
                count(type + ":" + parts[0], parts.length > 1 && parts[1].matches("\\d+") ? Integer.parseInt(parts[1]) : 1);
            }
        }
        return ok(null);
    }

    private JsonObject orderCreated(StubServer.Request r) {
        check(!r.get("order_id").isEmpty(), BAD_PARAM, "订单号不能为空");
        user(r);
        taobaoOrders.put(r.get("order_id"), r.get("order_status"));
        return ok(null);
    }

    // ---- WeChat OAuth

    private JsonObject wxError(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }

    private JsonObject wxAccessToken(StubServer.Request r) {
        String code = r.get("code");
        // Only the grant type, code and appid are checked. No app secret is required, and the same
        // code is accepted any number of times, whereas WeChat requires the secret and takes each
        // code once.
        if (!"authorization_code".equals(r.get("grant_type")) || code.isEmpty() || r.get("appid").isEmpty()) {
            return wxError(40029, "invalid code");
        }
        // The openid here is derived from the code, so different codes give different openids;
        // WeChat gives the same user the same openid for one app whatever the code.
        String openid = "o" + md5("openid:" + code).substring(0, 27);
        String token = UUID.randomUUID().toString().replace("-", "");
        openidByToken.put(token, openid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        // The refresh token is random and not kept, and no refresh path is routed, so unlike with
        // WeChat it cannot be exchanged for a new access token.
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("openid", openid);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", "u" + md5("unionid:" + code).substring(0, 27));
        return o;
    }

    private JsonObject wxUserInfo(StubServer.Request r) {
        String openid = r.get("openid");
        // Tokens are kept for the life of the server and never expire, despite the expires_in of
        // 7200 returned above; WeChat rejects a token after it expires.
        if (openid.isEmpty() || !openid.equals(openidByToken.get(r.get("access_token")))) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", openid);
        // The profile is made up: the nickname is built from the openid's last four characters,
        // with a fixed sex and region and an empty headimgurl. WeChat returns the authorising
        // user's own profile.
        o.addProperty("nickname", "微信用户" + openid.substring(openid.length() - 4));
        o.addProperty("sex", 1);
        o.addProperty("province", "Guangdong");
        o.addProperty("city", "Shenzhen");
        o.addProperty("country", "CN");
        o.addProperty("headimgurl", "");
        o.addProperty("unionid", "u" + openid.substring(1));
        return o;
    }

    // ---- users

    private JsonObject wechatLogin(StubServer.Request r) {
        String openid = r.get("openid");
        check(!openid.isEmpty(), BAD_PARAM, "微信授权失败");
        String key = r.get("unionid").isEmpty() ? openid : r.get("unionid");
        String userid = userByOpenid.get(key);
        if (userid == null) {
            JsonObject signup = settings.getAsJsonObject("signup");
            userid = String.valueOf(nextUserId++);
            JsonObject u = new JsonObject();
            u.addProperty("userid", userid);
            u.addProperty("nickname", r.get("nickname"));
            u.addProperty("avatar", r.get("avatar"));
            u.addProperty("mobile", "");
            u.addProperty("invite_num", "0");
            u.addProperty("money", str(signup, "money"));
            u.addProperty("total_money", str(signup, "money"));
            u.addProperty("all_money", str(signup, "money"));
            u.addProperty("freeze_money", "0.00");
            u.addProperty("regist_time", now());
            u.addProperty("is_sign", "0");
            u.addProperty("notice_point", "0");
            u.addProperty("is_receive_newpack", "0");
            u.addProperty("is_binding_taobao", 0);
            users.put(userid, u);
            userByOpenid.put(key, userid);
        }
        return users.get(userid);
    }

    private JsonObject updateNickname(StubServer.Request r) {
        JsonObject user = user(r);
        String nickname = r.get("nickname");
        check(!nickname.isEmpty(), BAD_PARAM, "昵称不能为空");
        check(nickname.length() <= 16, BAD_PARAM, "昵称不能超过16个字");
        user.addProperty("nickname", nickname);
        return ok(null);
    }

    /** The uploaded image is kept and served back at the avatar's address. */
    private JsonObject uploadAvatar(StubServer.Request r) {
        JsonObject user = user(r);
        byte[] image = r.files.isEmpty() ? null : r.files.values().iterator().next();
        check(image != null && image.length > 0, BAD_PARAM, "请选择头像");
        String path = "uploads/avatar/" + str(user, "userid") + "-" + (nextId++) + ".png";
        uploads.put(path, image);
        user.addProperty("avatar", server.getUrl() + path);
        return user;
    }

    private JsonObject tellFrom(StubServer.Request r) {
        JsonObject user = user(r);
        String from = r.get("tell_from");
        check(!from.isEmpty(), BAD_PARAM, "参数错误");
        count("tell_from:" + str(user, "userid") + ":" + from, 1);
        return ok(new JsonPrimitive(from));
    }

    /** The novice red packet: once per user, added to the balance. */
    private JsonElement redPacket(StubServer.Request r) {
        JsonObject user = user(r);
        check(!"1".equals(str(user, "is_receive_newpack")), ALREADY_DONE, "您已领取过新人红包");
        BigDecimal money = new BigDecimal(str(settings.getAsJsonObject("signup"), "red_packet"));
        addMoney(user, "money", money);
        addMoney(user, "total_money", money);
        addMoney(user, "all_money", money);
        user.addProperty("is_receive_newpack", "1");
        JsonObject items = new JsonObject();
        items.addProperty("money", money.toPlainString());
        return ok(items);
    }

    private static void addMoney(JsonObject user, String field, BigDecimal amount) {
        String value = str(user, field);
        BigDecimal now = value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
        user.addProperty(field, now.add(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    private JsonObject bindTaobao(StubServer.Request r) {
        JsonObject user = user(r);
        check(!r.get("openid").isEmpty(), BAD_PARAM, "淘宝授权失败");
        user.addProperty("is_binding_taobao", 1);
        return ok(null);
    }

    private void checkValidate(StubServer.Request r) {
        check(settings.getAsJsonObject("config").get("is_use_safe_check").getAsInt() != 1
                || !r.get("validate").isEmpty(), BAD_PARAM, "请先完成安全验证");
    }

    private JsonObject sendCode(StubServer.Request r) {
        String mobile = r.get("mobile");
        check(mobile.matches("1\\d{10}"), BAD_PARAM, "请输入正确的手机号");
        checkValidate(r);
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("Stub server: code " + code + " sent to " + mobile);
        JsonObject o = ok(null);
        o.addProperty("message", "验证码已发送");
        return o;
    }

    synchronized void setMoney(String userid, String money) {
        users.get(userid).addProperty("money", money);
    }

    /** The code last sent to a number (the stand-in's "SMS"), or null. */
    synchronized String getSentCode(String mobile) {
        return codes.get(mobile);
    }

    private JsonObject bindMobile(StubServer.Request r) {
        JsonObject user = user(r);
        String mobile = r.get("mobile");
        check(mobile.matches("1\\d{10}"), BAD_PARAM, "请输入正确的手机号");
        check(!r.get("code").isEmpty() && r.get("code").equals(codes.get(mobile)), BAD_CODE, "验证码错误");
        codes.remove(mobile);
        user.addProperty("mobile", mobile);
        return ok(null);
    }

    // ---- withdraw

    private List<JsonObject> orders(JsonObject user) {
        return orders.computeIfAbsent(str(user, "userid"), id -> new ArrayList<>());
    }

    /** The balances and the account last used for this withdraw type. */
    private JsonObject withdrawCallback(StubServer.Request r) {
        JsonObject user = user(r);
        JsonObject o = new JsonObject();
        for (String field : new String[]{"userid", "money", "all_money", "freeze_money"}) {
            o.addProperty(field, str(user, field));
        }
        o.addProperty("score", str(user, "money"));
        o.addProperty("is_relation", str(user, "mobile").isEmpty() ? "0" : "1");
        JsonObject info = accounts.get(str(user, "userid") + ":" + r.getInt("type", 0));
        if (info == null) {
            info = new JsonObject();
            info.addProperty("account", "");
            info.addProperty("username", "");
            info.addProperty("mobile", str(user, "mobile"));
        }
        o.add("info", info);
        return o;
    }

    /**
     * A withdraw order: the type must be open, the amount one of its options, the account filled
     * and the balance enough; the amount leaves the balance and the order starts as pending (0).
     */
    private JsonObject withdraw(StubServer.Request r, int type, String name) {
        JsonObject user = user(r);
        JsonObject config = settings.getAsJsonObject("config");
        check(config.get(name + "_cash_open").getAsInt() == 1, BAD_PARAM, "该提现方式暂未开放");
        int money = r.getInt("money", 0);
        String realMoney = null;
        for (JsonElement option : config.getAsJsonArray(name + "_cash_set")) {
            if (option.getAsJsonArray().get(0).getAsString().equals(String.valueOf(money))) {
                realMoney = option.getAsJsonArray().get(1).getAsString();
            }
        }
        check(realMoney != null, BAD_PARAM, "请选择提现金额");
        String username = r.get("username");
        String account = type == 3 ? r.get("mobile") : r.get("account");
        check(type == 3 || !username.isEmpty(), BAD_PARAM, "请输入姓名");
        check(type != 1 || !account.isEmpty(), BAD_PARAM, "请输入支付宝账号");
        check(type != 3 || account.matches("1\\d{10}"), BAD_PARAM, "请输入正确的手机号");
        checkValidate(r);
        BigDecimal balance = new BigDecimal(str(user, "money").isEmpty() ? "0" : str(user, "money"));
        check(balance.compareTo(BigDecimal.valueOf(money)) >= 0, SHORT_BALANCE, "余额不足");

        addMoney(user, "money", BigDecimal.valueOf(-money));
        JsonObject order = new JsonObject();
        order.addProperty("money", String.valueOf(money));
        order.addProperty("ordered", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + (nextId++));
        order.addProperty("reason", "");
        order.addProperty("score", Float.parseFloat(realMoney));
        order.addProperty("source", type == 1 ? "支付宝提现" : type == 2 ? "微信提现" : "话费充值");
        order.addProperty("status", 0);
        order.addProperty("time", now());
        orders(user).add(0, order);

        JsonObject info = new JsonObject();
        info.addProperty("account", type == 1 ? account : "");
        info.addProperty("username", username);
        info.addProperty("mobile", type == 3 ? account : str(user, "mobile"));
        accounts.put(str(user, "userid") + ":" + type, info);
        return ok(null);
    }

    // ---- feedback

    private List<JsonObject> feedback(JsonObject user) {
        return feedback.computeIfAbsent(str(user, "userid"), id -> new ArrayList<>());
    }

    /** A text part ("content" or "message") and/or an image part make one feedback entry. */
    private JsonObject submitFeedback(StubServer.Request r) {
        JsonObject user = user(r);
        String text = r.get("content").isEmpty() ? r.get("message") : r.get("content");
        byte[] image = r.files.isEmpty() ? null : r.files.values().iterator().next();
        check(!text.isEmpty() || image != null, BAD_PARAM, "请输入反馈内容");
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(nextId++));
        entry.addProperty("content", text);
        String imageUrl = "";
        if (image != null) {
            String path = "uploads/advice/" + entry.get("id").getAsString() + ".png";
            uploads.put(path, image);
            imageUrl = server.getUrl() + path;
        }
        entry.addProperty("image", imageUrl);
        entry.addProperty("reply", "");
        entry.addProperty("time", now());
        feedback(user).add(0, entry);
        return entry;
    }
}
