/*
 * Stands in for the shop's server, which can't be had here: the REST API under
 * mobile/api/v1/11391/ (every call of NetworkInterface), save-bill-native-mobile under c-admin/tools/,
 * placeholder images under images/ and the chat page. It keeps its state in memory, loaded from
 * shop-seed.json on the class path, and listens on 127.0.0.1 only. Answers follow the models'
 * @SerializedName fields: HTTP 200 with JSON, "status": false when a call is refused or when a
 * list that a screen checks for data (favourites, search, my orders, notifications) is empty.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ShopServer {

    private static final String BASE = "/mobile/api/v1/11391/";
    private static final String SAVE_BILL = "/c-admin/tools/save-bill-native-mobile";
    private static final int PAGE_SIZE = 4;
    private static final double VAT = 0.15;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Set<String> NEEDS_TOKEN = Set.of("POST clients/get-client-favorites",
            "POST clients/add-to-favorites", "POST clients/remove-from-favorites", "GET client-data",
            "GET requests", "POST request-cancel", "POST users/rate-item", "POST orders/new",
            "POST get-my-notification", "POST profile", "POST stand-alone");
    private static final String[] STATUS = {"", "جديد", "قيد التنفيذ", "تم التسليم", "معلق", "ملغي"};

    private final HttpServer http;
    /** The state, readable and changeable by tests; reset() reloads it from the seed. Notifications: newest first. */
    public List<JsonObject> clients, products, orders, messages, notifications;
    public JsonObject settings;
    /** client_id -> ids of the client's favourite products. */
    public Map<Integer, Set<Integer>> favourites;
    private List<JsonObject> categories, pages, coupons;
    private JsonObject seed;
    private final Map<String, String> resetCodes = new HashMap<>();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        reset();
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void reset() {
        seed = JsonParser.parseReader(new InputStreamReader(
                ShopServer.class.getResourceAsStream("/shop-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        clients = list("clients");
        products = list("products");
        orders = list("orders");
        messages = list("messages");
        notifications = list("notifications");
        categories = list("categories");
        pages = list("pages");
        coupons = list("coupons");
        settings = seed.getAsJsonObject("settings");
        favourites = new HashMap<>();
        for (JsonObject c : clients) {
            Set<Integer> ids = new LinkedHashSet<>();
            c.remove("favourites").getAsJsonArray().forEach(e -> ids.add(e.getAsInt()));
            favourites.put(c.get("client_id").getAsInt(), ids);
        }
        resetCodes.clear();
    }

    /** The last password recovery code sent to this email, or null. */
    public synchronized String lastResetCode(String email) {
        return resetCodes.get(email);
    }

    public JsonObject product(int id) {
        return products.stream().filter(p -> p.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server stand-in listening at " + server.root());
    }

    // ---------------------------------------------------------------- HTTP

    /** One request: query and form fields merged into params, a JSON body in json. */
    private static class Req {
        String method;
        Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();

        String p(String key) {
            return params.getOrDefault(key, "").trim();
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/images/")) {
                out = image(path.substring(8));
                type = "image/png";
            } else if (path.equals("/chat-page")) {
                out = "<html dir=\"rtl\"><body><h3>المحادثة مع خدمة العملاء</h3><p>أهلاً بك، كيف نساعدك؟</p></body></html>"
                        .getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Req r = new Req();
                r.method = ex.getRequestMethod();
                parseForm(ex.getRequestURI().getRawQuery(), r.params);
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (body.trim().startsWith("{")) r.json = JsonParser.parseString(body).getAsJsonObject();
                else parseForm(body, r.params);
                JsonObject answer;
                synchronized (this) {
                    answer = path.equals(SAVE_BILL) ? saveBill(r)
                            : path.startsWith(BASE) ? route(path.substring(BASE.length()), r)
                            : fail("msg", "not found: " + path);
                }
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            out = GSON.toJson(fail("msg", e.toString())).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A solid colour square; the colour follows the image name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- API

    private JsonObject route(String path, Req r) {
        int id = path.matches(".*/\\d+") ? Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)) : 0;
        String key = r.method + " " + path.replaceAll("/\\d+$", "/#");
        JsonObject me = clients.stream().filter(c -> c.get("api_token").getAsString().equals(r.p("api_token")))
                .findFirst().orElse(null);
        if (me == null && NEEDS_TOKEN.contains(key)) return fail("msg", "يرجى تسجيل الدخول أولاً");
        int page = Math.max(1, r.i("page", 1));
        switch (key) {
            case "POST clients/login": return login(r);
            case "POST clients/create": return register(r.json);
            case "POST email-code": return emailCode(r.p("email"));
            case "POST reset-password": return resetPassword(r);
            case "GET sliders": {
                JsonArray data = new JsonArray();
                seed.getAsJsonArray("sliders").forEach(s -> data.add(obj("src", root() + "images/" + s.getAsString())));
                return ok("data", data);
            }
            case "GET most-ordered-items":
                return ok("items", page(items(products.stream().sorted(Comparator.comparingInt(
                        (JsonObject p) -> -p.get("sold").getAsInt())), me), page, "most-ordered-items"));
            case "GET offer-items":
                return ok("items", page(items(products.stream().filter(p -> num(p, "discount_percent") > 0), me),
                        page, "offer-items"));
            case "GET latest-items":
                return ok("items", items(products.stream().sorted(Comparator.comparingInt(
                        (JsonObject p) -> -p.get("id").getAsInt())), me));
            case "GET cats": return ok("data", cats(0));
            case "GET cats/#": return ok("data", cats(id));
            case "GET cat-items/#": {
                int from = r.i("priceFrom", 0), to = r.i("priceTo", 0);
                return ok("items", items(products.stream().filter(p -> inCategory(p, id))
                        .filter(p -> to <= 0 || price(p) >= from && price(p) <= to), me));
            }
            case "GET items/#": {
                JsonObject p = product(id);
                return p == null ? fail("msg", "المنتج غير موجود") : ok("data", productJson(p, me));
            }
            case "POST search": {
                String word = r.p("name").toLowerCase();
                JsonArray found = items(products.stream().filter(p -> r.i("cat_id", 0) == 0 || inCategory(p, r.i("cat_id", 0)))
                        .filter(p -> (str(p, "item_name") + " " + str(p, "name_en")).toLowerCase().contains(word)), me);
                return obj("status", found.size() > 0, "items", obj("data", found));
            }
            case "GET pages":
                return ok("data", GSON.toJsonTree(pages.stream().map(p -> obj("id", p.get("id"), "title", p.get("title")))
                        .collect(Collectors.toList())));
            case "GET page/#":
                return pages.stream().filter(p -> p.get("id").getAsInt() == id).findFirst()
                        .map(p -> ok("data", obj("text", p.get("text")))).orElse(fail("msg", "الصفحة غير موجودة"));
            case "GET contact-us": {
                JsonObject info = seed.getAsJsonObject("contact").deepCopy();
                info.addProperty("status", true);
                return info;
            }
            case "POST contact-us": {
                if (str(r.json, "message").isEmpty()) return fail("msg", "يرجى كتابة الرسالة");
                messages.add(obj("name", str(r.json, "name"), "contact", str(r.json, "contact"),
                        "message", str(r.json, "message"), "created_at", now()));
                return ok("msg", "تم إرسال رسالتك بنجاح");
            }
            case "GET request-settings": return ok("data", settings);
            case "GET chat": return ok("data", root() + "chat-page");
            case "POST clients/get-client-favorites": {
                JsonArray data = new JsonArray();
                for (int pid : favs(me)) {
                    JsonObject p = productJson(product(pid), me);
                    data.add(obj("item_id", pid, "item_name", p.get("item_name"), "price", p.get("new_price"), "image", p.get("img")));
                }
                return obj("status", data.size() > 0, "data", data);
            }
            case "POST clients/add-to-favorites":
                if (product(r.i("product_id", 0)) == null) return fail("msg", "المنتج غير موجود");
                favs(me).add(r.i("product_id", 0));
                return ok("msg", "تمت الإضافة إلى المفضلة");
            case "POST clients/remove-from-favorites":
                favs(me).remove(r.i("product_id", 0));
                return ok("msg", "تم الحذف من المفضلة");
            case "GET client-data": return ok("epay", me.get("epay"));
            case "POST stand-alone": return seed.getAsJsonObject("merchant");
            case "GET requests": {
                JsonArray mine = GSON.toJsonTree(myOrders(me).map(o -> obj("id", o.get("id"), "order_no", o.get("order_no"),
                        "net", o.get("net"), "status", o.get("status"))).collect(Collectors.toList())).getAsJsonArray();
                return obj("status", mine.size() > 0, "data", page(mine, page, "requests"));
            }
            case "GET request-details/#": return orderDetails(id);
            case "POST request-cancel": {
                JsonObject o = myOrders(me).filter(x -> x.get("id").getAsInt() == r.i("request_id", 0)).findFirst().orElse(null);
                if (o == null) return fail("msg", "الطلب غير موجود");
                int status = o.get("status").getAsInt();
                if (status != 1 && status != 4) return fail("msg", "لا يمكن إلغاء هذا الطلب");
                o.addProperty("status", 5);
                return ok("msg", "تم إلغاء الطلب");
            }
            case "POST users/rate-item": {
                JsonObject p = product(r.i("item_id", 0));
                double rate = Double.parseDouble(r.p("rate").isEmpty() ? "0" : r.p("rate"));
                if (p == null || rate <= 0 || rate > 5) return fail("msg", "تقييم غير صالح");
                int count = p.get("rate_count").getAsInt();
                p.addProperty("rate", Math.round((num(p, "rate") * count + rate) / (count + 1) * 100) / 100.0);
                p.addProperty("rate_count", count + 1);
                return ok("msg", "شكراً لتقييمك");
            }
            case "POST orders/new": return newOrder(me, r.json);
            case "POST get-my-notification": {
                JsonArray mine = GSON.toJsonTree(notifications.stream()
                        .filter(n -> n.get("client_id").getAsInt() == me.get("client_id").getAsInt())
                        .map(n -> obj("message", n.get("message"), "created_at", n.get("created_at"), "order_id", n.get("order_id")))
                        .collect(Collectors.toList())).getAsJsonArray();
                return obj("status", mine.size() > 0, "data", page(mine, page, "get-my-notification"));
            }
            case "POST profile": {
                if (r.params.containsKey("password") && !r.p("password").equals(r.p("password_confirmation")))
                    return fail("msg", "كلمة المرور وتأكيدها غير متطابقين");
                me.addProperty("client_name", r.p("client_name"));
                me.addProperty("email", r.p("email"));
                me.addProperty("phone", r.p("mobile"));
                if (!r.p("password").isEmpty()) me.addProperty("password", r.p("password"));
                return ok("msg", "تم تحديث البيانات بنجاح");
            }
            case "POST check-coupon":
                return coupons.stream().filter(c -> str(c, "code").equalsIgnoreCase(r.p("coupon"))).findFirst()
                        .map(c -> ok("coupon_id", c.get("id"), "type", c.get("type"), "value", c.get("value"), "message", "تم قبول الكوبون"))
                        .orElse(fail("message", "كود الخصم غير صحيح"));
            default: return fail("msg", "not found: " + key);
        }
    }

    private JsonObject login(Req r) {
        return clients.stream().filter(c -> str(c, "phone").equals(r.p("tele")) && str(c, "password").equals(r.p("password")))
                .findFirst().map(c -> ok("message", "تم تسجيل الدخول بنجاح", "client_id", c.get("client_id"),
                        "client_name", c.get("client_name"), "email", c.get("email"), "phone", c.get("phone"),
                        "password", c.get("password"), "api_token", c.get("api_token")))
                .orElse(fail("message", "رقم الجوال أو كلمة المرور غير صحيحة"));
    }

    private JsonObject register(JsonObject body) {
        List<String> errors = new ArrayList<>();
        if (clients.stream().anyMatch(c -> str(c, "phone").equals(str(body, "tele")))) errors.add("رقم الجوال مسجل من قبل");
        if (clients.stream().anyMatch(c -> str(c, "email").equalsIgnoreCase(str(body, "email")))) errors.add("البريد الإلكتروني مسجل من قبل");
        if (!errors.isEmpty()) return fail("error", errors);
        int id = clients.stream().mapToInt(c -> c.get("client_id").getAsInt()).max().orElse(0) + 1;
        clients.add(obj("client_id", id, "client_name", str(body, "client_name"), "email", str(body, "email"),
                "phone", str(body, "tele"), "password", str(body, "password"), "api_token", "token-client-" + id, "epay", false));
        favourites.put(id, new LinkedHashSet<>());
        return ok("msg", "تم التسجيل بنجاح");
    }

    private JsonObject emailCode(String email) {
        if (clients.stream().noneMatch(c -> str(c, "email").equalsIgnoreCase(email))) return fail("msg", "البريد الإلكتروني غير مسجل");
        String code = String.valueOf(1000 + new Random().nextInt(9000));
        resetCodes.put(email, code);
        System.out.println("[shop server] password recovery code for " + email + ": " + code);
        return ok("msg", "تم إرسال كود التحقق إلى بريدك الإلكتروني");
    }

    private JsonObject resetPassword(Req r) {
        if (!r.p("code").equals(resetCodes.get(r.p("email")))) return fail("msg", "كود التحقق غير صحيح");
        if (r.p("password").isEmpty() || !r.p("password").equals(r.p("password_confirmation")))
            return fail("msg", "كلمة المرور وتأكيدها غير متطابقين");
        clients.stream().filter(c -> str(c, "email").equalsIgnoreCase(r.p("email")))
                .forEach(c -> c.addProperty("password", r.p("password")));
        resetCodes.remove(r.p("email"));
        return ok("msg", "تم تغيير كلمة المرور بنجاح");
    }

    /** Prices the lines from the catalogue as the cart does: VAT where vat_state is "1", then coupon and fee. */
    private JsonObject newOrder(JsonObject me, JsonObject body) {
        JsonArray lines = new JsonArray();
        double items = 0, total = 0;
        JsonArray wanted = body.has("order_details") ? body.getAsJsonArray("order_details") : new JsonArray();
        for (JsonElement e : wanted) {
            JsonObject p = product(e.getAsJsonObject().get("item_id").getAsInt());
            int qty = e.getAsJsonObject().get("quantity").getAsInt();
            if (p == null || qty <= 0) continue;
            JsonObject shown = productJson(p, me);
            double unit = num(shown, "new_price") + num(shown, "vat");
            items += num(shown, "new_price") * qty;
            total += unit * qty;
            lines.add(obj("item_id", p.get("id"), "name", p.get("item_name"), "price", money(unit),
                    "quantity", String.valueOf(qty), "total", money(unit * qty)));
        }
        int couponId = body.has("coupon_id") ? body.get("coupon_id").getAsInt() : 0;
        JsonObject coupon = coupons.stream().filter(c -> c.get("id").getAsInt() == couponId).findFirst().orElse(null);
        double discount = coupon == null ? 0 : coupon.get("type").getAsInt() == 0
                ? total * num(coupon, "value") / 100 : Math.min(total, num(coupon, "value"));
        double fee = items > num(settings, "max_charge") ? 0
                : str(settings, "fee_type").equals("0") ? total * num(settings, "fee") / 100 : num(settings, "fee");
        double net = total - discount + fee;
        int id = orders.stream().mapToInt(o -> o.get("id").getAsInt()).max().orElse(0) + 1;
        int orderNo = 1000 + id;
        orders.add(obj("id", id, "order_no", orderNo, "client_id", me.get("client_id"), "status", 1, "paid", false,
                "payment_type", body.has("payment_type") ? str(body, "payment_type") : "0", "created_at", now(),
                "coupon_id", couponId, "client_name", str(body, "client_name"), "mobile", str(body, "mobile"),
                "email", str(body, "email"), "lat", str(body, "lat"), "lon", str(body, "lon"), "lines", lines,
                "total", money(total), "discount", money(discount), "fee", money(fee), "net", money(net)));
        notifications.add(0, obj("client_id", me.get("client_id"), "message", "تم استلام طلبك رقم " + orderNo,
                "created_at", now(), "order_id", id));
        return ok("order_id_imge", id, "final_net", money(net), "msg", "تم إرسال طلبك بنجاح، رقم الطلب " + orderNo);
    }

    private JsonObject orderDetails(int id) {
        JsonObject o = orders.stream().filter(x -> x.get("id").getAsInt() == id).findFirst().orElse(null);
        if (o == null) return fail("msg", "الطلب غير موجود");
        JsonArray data = new JsonArray();
        o.getAsJsonArray("lines").forEach(l -> data.add(obj("name", l.getAsJsonObject().get("name"),
                "price", l.getAsJsonObject().get("price"), "quantity", l.getAsJsonObject().get("quantity"),
                "total", l.getAsJsonObject().get("total"))));
        return ok("data", data, "request", obj("order_no", o.get("order_no"), "created_at", o.get("created_at"),
                "status_display", STATUS[o.get("status").getAsInt()], "payment_type", o.get("payment_type"),
                "fee", o.get("fee"), "total", o.get("total"), "discount", o.get("discount"), "net", o.get("net")),
                "adds", new JsonArray());
    }

    private JsonObject saveBill(Req r) {
        JsonObject o = orders.stream().filter(x -> x.get("id").getAsInt() == r.i("order_id", 0)).findFirst().orElse(null);
        if (o == null) return fail("msg", "الطلب غير موجود");
        o.addProperty("paid", true);
        o.addProperty("payment_type", "1");
        o.addProperty("fort_id", r.p("fort_id"));
        return ok("msg", "تم حفظ الفاتورة");
    }

    // ---------------------------------------------------------------- helpers

    /** A product as the app reads it: new_price = basic_price = price after discount, sale_price = old price. */
    private JsonObject productJson(JsonObject p, JsonObject me) {
        double old = num(p, "price"), discount = old * num(p, "discount_percent") / 100, now = old - discount;
        boolean vat = str(p, "vat_state").equals("1");
        return obj("id", p.get("id"), "item_name", p.get("item_name"), "details", p.get("details"), "name_en", p.get("name_en"),
                "img", root() + "images/" + str(p, "img"), "new_price", money(now), "basic_price", money(now),
                "sale_price", money(old), "discount", money(discount), "discount_percent", p.get("discount_percent"),
                "with_discount", discount > 0 ? "1" : "0", "vat", money(vat ? now * VAT : 0), "vat_state", p.get("vat_state"),
                "quantity", p.get("quantity"), "fav", me != null && favs(me).contains(p.get("id").getAsInt()),
                "rate", p.get("rate"), "unit", p.get("unit"), "sale_unit", p.get("unit"), "shop_id", "11391",
                "main_cat", str(p, "main_cat"), "sub_cat", str(p, "sub_cat"));
    }

    private JsonArray items(Stream<JsonObject> found, JsonObject me) {
        JsonArray out = new JsonArray();
        found.forEach(p -> out.add(productJson(p, me)));
        return out;
    }

    private JsonObject page(JsonArray all, int page, String path) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE), to = Math.min(all.size(), from + PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) data.add(all.get(i));
        return obj("data", data, "next_page_url", to < all.size() ? root() + BASE.substring(1) + path + "?page=" + (page + 1) : null);
    }

    private JsonArray cats(int parent) {
        JsonArray out = new JsonArray();
        categories.stream().filter(c -> c.get("parent").getAsInt() == parent).forEach(c ->
                out.add(obj("id", c.get("id"), "name", c.get("name"), "image", root() + "images/" + str(c, "image"))));
        return out;
    }

    private boolean inCategory(JsonObject p, int cat) {
        return p.get("main_cat").getAsInt() == cat || p.get("sub_cat").getAsInt() == cat;
    }

    private double price(JsonObject p) {
        return num(p, "price") * (100 - num(p, "discount_percent")) / 100;
    }

    private Set<Integer> favs(JsonObject client) {
        return favourites.computeIfAbsent(client.get("client_id").getAsInt(), k -> new LinkedHashSet<>());
    }

    private Stream<JsonObject> myOrders(JsonObject me) {
        return orders.stream().filter(o -> o.get("client_id").getAsInt() == me.get("client_id").getAsInt())
                .sorted(Comparator.comparingInt((JsonObject o) -> -o.get("id").getAsInt()));
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    private static JsonObject ok(Object... keysAndValues) {
        JsonObject o = obj(keysAndValues);
        o.addProperty("status", true);
        return o;
    }

    private static JsonObject fail(String key, Object value) {
        return obj("status", false, key, value);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double num(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : Double.parseDouble(str(o, key));
    }

    private static String money(double d) {
        return String.format(Locale.ENGLISH, "%.2f", d);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
