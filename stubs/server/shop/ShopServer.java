// Stand-in for the shop's server: the store and affiliate API the app calls (ApiWoocommerce, ApiLaravel), served under /public/api/ on 127.0.0.1 from seed data held in memory.
package shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Start alone: {@code java -cp <gson.jar>:stubs/server stubs/server/shop/ShopServer.java [port]} (port also from
 * -Dshop.port, default 8080). In-process: {@link #start(int)} (0 = a free port), {@link #reset()}, {@link #stop()}.
 * Paths (relative to /public/api/): POST for calls that carry Auth or a model as the JSON body, GET for lookups.
 * Errors are non-2xx answers with a JSON body {"message": ...}. Values starting with "~/" are paths on this server
 * and go out as absolute URLs; image/NAME.png answers a solid-colour PNG, page/NAME a small HTML page.
 */
public final class ShopServer {
    static final String BASE = "/public/api/";
    static final int PER_PAGE = 25;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter SQL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Set<String> CREATES = Set.of("customers", "orders", "products/reviews", "fcms", "referrals", "payments");
    private static final Object LOCK = new Object();
    private static HttpServer server;
    private static ExecutorService pool;
    private static JsonObject db;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("shop.port", 8080);
        System.out.println("Shop stand-in listening on http://127.0.0.1:" + start(port) + BASE);
    }

    /** Starts on 127.0.0.1:port with the seed loaded (0 picks a free port); when already running, does nothing. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            reset();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext(BASE, ShopServer::handle);
            pool = Executors.newCachedThreadPool();
            server.setExecutor(pool);
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    /** Puts every record back to the seed (classpath resource shop/seed.json). */
    public static void reset() {
        synchronized (LOCK) {
            try (Reader r = new InputStreamReader(Objects.requireNonNull(
                    ShopServer.class.getClassLoader().getResourceAsStream("shop/seed.json"), "shop/seed.json"), UTF_8)) {
                db = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            db.add("variations", new JsonArray());
            rows("products").forEach(ShopServer::expandProduct);
            rows("categories").forEach(c -> {
                c.addProperty("slug", slug(s(c, "name")));
                c.add("image", obj("id", i(c, "id"), "src", "~/image/cat-" + slug(s(c, "name")) + ".png"));
                Set<Integer> family = family(i(c, "id"));
                c.addProperty("count", rows("products").filter(p -> categoryIds(p).stream().anyMatch(family::contains)).count());
            });
            rows("reviews").forEach(ShopServer::avatars);
            rows("products").forEach(ShopServer::rate);
            JsonArray seeded = arr("orders");
            db.add("orders", new JsonArray());
            seeded.forEach(o -> createOrder(o.getAsJsonObject()));
        }
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        String method = ex.getRequestMethod();
        String type = "application/json; charset=utf-8";
        int code = 200;
        byte[] out;
        try {
            if (path.startsWith("image/")) {
                out = png(path.substring(6));
                type = "image/png";
            } else if (path.startsWith("page/")) {
                out = page(path.substring(5));
                type = "text/html; charset=utf-8";
            } else {
                String raw = new String(ex.getRequestBody().readAllBytes(), UTF_8);
                JsonObject body = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
                String base = "\"http://127.0.0.1:" + ex.getLocalAddress().getPort() + BASE;
                synchronized (LOCK) {
                    JsonElement res = route(method, path, query(ex.getRequestURI().getRawQuery()), body);
                    out = GSON.toJson(res).replace("\"~/", base).getBytes(UTF_8);
                }
                if (method.equals("POST") && CREATES.contains(path)) code = 201;
            }
        } catch (Fail f) {
            code = f.code;
            out = message(f.getMessage());
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            code = 400;
            out = message("Invalid request: " + e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            out = message(String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Error bodies carry only message here, unlike the WordPress REST API, whose errors also carry
     * code and data.status.
     */
    private static byte[] message(String m) {
        return GSON.toJson(obj("message", m)).getBytes(UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), UTF_8), URLDecoder.decode(kv.substring(eq + 1), UTF_8));
        }
        return q;
    }

    // ---- routes: store (ApiWoocommerce) then affiliate (ApiLaravel) ----

    private static JsonElement route(String method, String path, Map<String, String> q, JsonObject b) {
        int id = 0;
        for (String seg : path.split("/")) if (seg.matches("\\d+")) id = Integer.parseInt(seg);
        final int pathId = id;
        int aff = i(b, "aff_id");
        return switch (method + " " + path.replaceAll("/\\d+", "/#")) {
            case "POST customers/authentication" -> list(rows("customers")
                    .filter(c -> (s(b, "uid") != null && s(b, "uid").equals(s(c, "uid")))
                            || (s(b, "email") != null && s(b, "email").equalsIgnoreCase(s(c, "email")))));
            case "POST customers" -> register(b);
            case "POST customers/show" -> need(find("customers", aff), "Invalid ID.");
            case "POST customers/update" -> {
                JsonObject c = need(find("customers", i(b, "id")), "Invalid ID.");
                for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                    if (e.getKey().equals("billing") && e.getValue().isJsonObject())
                        e.getValue().getAsJsonObject().entrySet().forEach(f -> c.getAsJsonObject("billing").add(f.getKey(), f.getValue()));
                    else if (!e.getKey().equals("id")) c.add(e.getKey(), e.getValue());
                }
                yield c;
            }
            case "GET shipping/zones" -> list(rows("shipping_zones").map(z -> obj("id", i(z, "id"), "name", s(z, "name"))));
            case "GET shipping/zones/#/methods" -> {
                List<JsonObject> methods = objects(need(find("shipping_zones", pathId), "Invalid zone ID.").getAsJsonArray("methods"));
                JsonArray out = new JsonArray();
                for (int k = 0; k < methods.size(); k++) {
                    JsonObject m = methods.get(k);
                    JsonObject cost = obj("id", "cost", "label", "Cost", "value", s(m, "cost"));
                    out.add(obj("id", k + 1, "instance_id", pathId * 10 + k + 1, "title", s(m, "title"), "method_id", s(m, "method_id"),
                            "enabled", true, "settings", obj("cost", cost)));
                }
                yield out;
            }
            case "POST orders" -> createOrder(b);
            case "POST orders/show" -> need(find("orders", i(b, "order_id")), "Invalid ID.");
            case "POST orders/list" -> page(rows("orders")
                    .filter(o -> i(o, "customer_id") == aff && !"trash".equals(s(o, "status"))).sorted(NEWEST), b);
            case "POST orders/delete" -> {
                JsonObject o = need(find("orders", i(b, "order_id")), "Invalid ID.");
                if (!"on-hold".equals(s(o, "status")))
                    throw new Fail(400, "Only an on-hold order can be deleted; order #" + i(o, "id") + " is " + s(o, "status") + ".");
                o.addProperty("status", "trash");
                yield o;
            }
            // Always ordered by name, ignoring orderby, order and hide_empty, which the
            // WooCommerce categories route honours.
            case "GET products/categories" -> page(rows("categories")
                    .filter(c -> !q.containsKey("parent") || i(c, "parent") == Integer.parseInt(q.get("parent")))
                    .sorted(Comparator.comparing((JsonObject c) -> s(c, "name"))), q);
            case "GET products" -> {
                Stream<JsonObject> st = rows("products");
                if (q.containsKey("category")) {
                    Set<Integer> family = family(Integer.parseInt(q.get("category")));
                    st = st.filter(p -> categoryIds(p).stream().anyMatch(family::contains));
                }
                if (q.containsKey("search")) {
                    String t = q.get("search").toLowerCase(Locale.ROOT);
                    // Matches the product name only, unlike WooCommerce, whose search also looks
                    // in the description and short description.
                    st = st.filter(p -> s(p, "name").toLowerCase(Locale.ROOT).contains(t));
                }
                yield page(st.sorted(productOrder(q.getOrDefault("orderby", "date"), q.getOrDefault("order", "desc"))), q);
            }
            case "GET products/#" -> need(find("products", pathId), "Invalid ID.");
            case "GET products/#/variations" -> {
                need(find("products", pathId), "Invalid ID.");
                yield page(rows("variations").filter(v -> i(v, "parent_id") == pathId), q);
            }
            case "GET products/#/reviews" -> page(rows("reviews").filter(r -> i(r, "product_id") == pathId).sorted(NEWEST), q);
            case "POST products/reviews" -> {
                JsonObject p = find("products", i(b, "product_id"));
                if (p == null) throw new Fail(400, "Invalid product ID.");
                for (String k : List.of("review", "reviewer", "reviewer_email"))
                    if (s(b, k) == null || s(b, k).isBlank()) throw new Fail(400, "Missing parameter(s): " + k);
                JsonObject r = b.deepCopy();
                r.addProperty("id", nextId("reviews"));
                r.addProperty("date_created", LocalDateTime.now().format(ISO));
                avatars(r);
                arr("reviews").add(r);
                rate(p);
                yield r;
            }
            case "POST fcms" -> {
                JsonObject f = rows("fcms").filter(x -> Objects.equals(s(x, "token"), s(b, "token"))).findFirst().orElse(null);
                if (f == null) {
                    f = obj("id", nextId("fcms"));
                    arr("fcms").add(f);
                }
                for (Map.Entry<String, JsonElement> e : b.entrySet()) f.add(e.getKey(), e.getValue());
                yield f;
            }
            case "GET towns/#" -> {
                JsonArray names = db.getAsJsonObject("towns").getAsJsonArray(String.valueOf(pathId));
                JsonArray out = new JsonArray();
                if (names != null) for (int k = 0; k < names.size(); k++)
                    out.add(obj("id", pathId * 100 + k + 1, "wilaya_id", pathId, "town", names.get(k).getAsString()));
                yield out;
            }
            case "POST referrals" -> {
                JsonObject r = b.deepCopy();
                r.addProperty("id", nextId("referrals"));
                if (s(r, "message") == null) r.addProperty("message", "");
                r.remove("order_status");
                arr("referrals").add(r);
                yield r;
            }
            case "POST referrals/list" -> page(rows("referrals").filter(r -> i(r, "aff_id") == aff).sorted(NEWEST).map(r -> {
                JsonObject c = r.deepCopy(), o = find("orders", i(r, "order_id"));
                if (o != null) c.addProperty("order_status", "wc-" + s(o, "status"));
                return c;
            }), b);
            case "GET parcels" -> {
                JsonArray out = list(rows("parcels").filter(p -> s(p, "tracking").equals(q.get("tracking"))));
                if (out.isEmpty()) throw new Fail(404, "No parcel has the tracking number " + q.get("tracking") + ".");
                yield out;
            }
            case "POST affiliate" -> {
                need(find("customers", aff), "Unknown affiliate.");
                double[] byStatus = new double[5]; // 0 on hold, 1 approved, 2 paid, 3 rejected, 4 waiting for payment
                rows("referrals").filter(r -> i(r, "aff_id") == aff).forEach(r -> byStatus[i(r, "status")] += d(r, "amount"));
                yield obj("has_payment_request", payments(aff, "pending").findAny().isPresent(),
                        "pending_commission", byStatus[0], "approved_commission", byStatus[1],
                        "paid_commission", payments(aff, "paid").mapToDouble(p -> d(p, "amount")).sum(),
                        "wallet", byStatus[1] + byStatus[4], "count_notifications", notifications(aff).count());
            }
            case "POST payments" -> {
                need(find("customers", aff), "Unknown affiliate.");
                if (payments(aff, "pending").findAny().isPresent()) throw new Fail(409, "A payment request is already pending.");
                JsonObject p = b.deepCopy();
                String now = LocalDateTime.now().format(SQL);
                p.addProperty("id", nextId("payments"));
                p.addProperty("pay_status", "pending");
                if (s(p, "request_date") == null) p.addProperty("request_date", now);
                p.addProperty("updated_at", now);
                arr("payments").add(p);
                // the approved commissions are now asked for: waiting for payment
                rows("referrals").filter(r -> i(r, "aff_id") == aff && i(r, "status") == 1).forEach(r -> r.addProperty("status", 4));
                yield p;
            }
            case "POST payments/list" -> page(rows("payments").filter(p -> i(p, "aff_id") == aff).sorted(NEWEST), b);
            case "GET banners" -> arr("banners");
            case "POST notifications/list" -> page(notifications(aff)
                    .sorted(Comparator.comparing((JsonObject n) -> s(n, "created_at")).reversed()), b);
            case "GET formations" -> arr("formations");
            case "GET settings" -> db.getAsJsonObject("settings");
            default -> throw new Fail(404, "No route was found matching the URL and request method.");
        };
    }

    private static JsonObject register(JsonObject b) {
        String email = s(b, "email");
        if (email == null || email.isBlank()) throw new Fail(400, "Missing parameter(s): email");
        if (rows("customers").anyMatch(c -> email.equalsIgnoreCase(s(c, "email"))))
            throw new Fail(400, "An account is already registered with your email address.");
        JsonObject c = b.deepCopy();
        c.addProperty("id", nextId("customers"));
        // The email's local part is taken as the username with no clash check, whereas WooCommerce
        // makes a generated username unique.
        c.addProperty("username", email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
        c.addProperty("role", "customer");
        c.addProperty("date_created", LocalDateTime.now().format(ISO));
        JsonObject billing = c.has("billing") ? c.getAsJsonObject("billing") : new JsonObject();
        for (String k : List.of("first_name", "last_name", "company", "city", "state", "country", "phone"))
            if (!billing.has(k)) billing.addProperty(k, k.endsWith("name") && s(c, k) != null ? s(c, k) : "");
        c.add("billing", billing);
        if (!c.has("meta_data")) c.add("meta_data", new JsonArray());
        arr("customers").add(c);
        return c;
    }

    /** An order as posted (or seeded): line items priced from the catalogue, totals computed, kept in the order list. */
    private static JsonObject createOrder(JsonObject in) {
        int customer = i(in, "customer_id");
        if (customer != 0 && find("customers", customer) == null) throw new Fail(400, "Invalid customer ID.");
        List<JsonObject> items = in.has("line_items") ? objects(in.getAsJsonArray("line_items")) : List.of();
        if (items.isEmpty()) throw new Fail(400, "An order needs at least one line item.");
        JsonArray lines = new JsonArray(), shipping = new JsonArray();
        double sum = 0, shippingSum = 0;
        for (JsonObject li : items) {
            JsonObject p = find("products", i(li, "product_id"));
            if (p == null) throw new Fail(400, "Invalid product ID " + i(li, "product_id") + ".");
            int vid = i(li, "variation_id"), qty = Math.max(1, i(li, "quantity"));
            JsonObject v = vid == 0 ? null : find("variations", vid);
            if (vid != 0 && (v == null || i(v, "parent_id") != i(p, "id"))) throw new Fail(400, "Invalid variation ID " + vid + ".");
            JsonObject priced = v != null ? v : p;
            double total = num(s(priced, "price")) * qty;
            sum += total;
            String name = v == null ? s(p, "name") : s(v, "description");
            JsonArray images = p.getAsJsonArray("images");
            JsonObject image = v != null ? v.getAsJsonObject("image")
                    : images.isEmpty() ? obj("id", 0, "src", "~/image/placeholder.png") : images.get(0).getAsJsonObject();
            lines.add(obj("id", lines.size() + 1, "name", name, "product_id", i(p, "id"), "variation_id", vid, "quantity", qty,
                    "sku", s(priced, "sku"), "price", num(s(priced, "price")), "subtotal", money(total), "total", money(total),
                    "image", obj("id", i(image, "id"), "src", s(image, "src"))));
        }
        // Only shipping_lines are read; coupon_lines and fee_lines, which WooCommerce applies, are
        // ignored, and no tax is computed.
        if (in.has("shipping_lines")) for (JsonObject sl : objects(in.getAsJsonArray("shipping_lines"))) {
            double cost = num(s(sl, "total"));
            shippingSum += cost;
            shipping.add(obj("id", shipping.size() + 1, "method_id", s(sl, "method_id"), "method_title", s(sl, "method_title"), "total", money(cost)));
        }
        JsonObject o = in.deepCopy();
        o.addProperty("id", i(in, "id") != 0 ? i(in, "id") : nextId("orders")); // a posted order gets an id of its own
        if (s(o, "status") == null) o.addProperty("status", "pending");
        if (s(o, "date_created") == null) o.addProperty("date_created", LocalDateTime.now().format(ISO));
        // The currency is fixed here, whereas WooCommerce keeps a currency given in the posted
        // order.
        o.addProperty("currency", "DZD");
        o.add("line_items", lines);
        o.add("shipping_lines", shipping);
        o.addProperty("shipping_total", money(shippingSum));
        o.addProperty("total", money(sum + shippingSum));
        if (!o.has("meta_data")) o.add("meta_data", new JsonArray());
        arr("orders").add(o);
        return o;
    }

    // ---- catalogue ----

    /** Seed shorthand to store form: prices, on_sale, slug, sku, category and image objects, commission meta, variations. */
    private static void expandProduct(JsonObject p) {
        int id = i(p, "id");
        p.addProperty("slug", slug(s(p, "name")));
        if (s(p, "sku") == null) p.addProperty("sku", "SKU-" + id);
        p.addProperty("status", "publish");
        JsonArray cats = new JsonArray();
        for (JsonElement c : p.getAsJsonArray("categories")) {
            JsonObject cat = find("categories", c.getAsInt());
            cats.add(obj("id", c.getAsInt(), "name", s(cat, "name"), "slug", slug(s(cat, "name"))));
        }
        p.add("categories", cats);
        JsonArray names = p.has("images") ? p.getAsJsonArray("images") : list(Stream.of("p" + id));
        JsonArray images = new JsonArray();
        for (JsonElement n : names) images.add(image(n.getAsString(), id * 10 + images.size()));
        p.add("images", images);
        JsonArray meta = new JsonArray();
        meta.add(obj("id", id, "key", "rtwwwap_fixed_commission_box", "value", s(p, "commission")));
        p.remove("commission");
        p.add("meta_data", meta);
        if (!p.has("attributes")) p.add("attributes", new JsonArray());
        List<JsonObject> attributes = objects(p.getAsJsonArray("attributes"));
        for (int k = 0; k < attributes.size(); k++) {
            attributes.get(k).addProperty("id", k + 1);
            attributes.get(k).addProperty("variation", true);
        }
        if (!p.has("variations")) {
            price(p);
            p.add("variations", new JsonArray());
            return;
        }
        JsonArray ids = new JsonArray();
        JsonObject cheapest = null;
        boolean onSale = false;
        for (JsonObject v : objects(p.getAsJsonArray("variations"))) {
            price(v);
            v.addProperty("parent_id", id);
            v.addProperty("sku", s(p, "sku") + "-" + objects(v.getAsJsonArray("attributes")).stream()
                    .map(a -> s(a, "option")).collect(Collectors.joining("-")));
            v.add("image", s(v, "image") != null ? image(s(v, "image"), i(v, "id")) : images.get(0));
            if (s(v, "stock_status") == null) v.addProperty("stock_status", s(p, "stock_status"));
            if (s(v, "description") == null) v.addProperty("description", s(p, "name") + " - " + objects(v.getAsJsonArray("attributes"))
                    .stream().map(a -> s(a, "option")).collect(Collectors.joining(", ")));
            arr("variations").add(v);
            ids.add(i(v, "id"));
            onSale |= v.get("on_sale").getAsBoolean();
            if (cheapest == null || num(s(v, "price")) < num(s(cheapest, "price"))) cheapest = v;
        }
        p.add("variations", ids);
        p.addProperty("price", s(cheapest, "price"));
        p.addProperty("regular_price", s(cheapest, "regular_price"));
        p.addProperty("sale_price", s(cheapest, "sale_price"));
        p.addProperty("on_sale", onSale);
    }

    private static void price(JsonObject o) {
        String sale = s(o, "sale_price") == null ? "" : s(o, "sale_price");
        if (s(o, "regular_price") == null) o.addProperty("regular_price", "");
        o.addProperty("sale_price", sale);
        o.addProperty("price", sale.isEmpty() ? s(o, "regular_price") : sale);
        o.addProperty("on_sale", !sale.isEmpty());
    }

    private static JsonObject image(String name, int id) {
        return obj("id", id, "name", name, "src", "~/image/" + name + ".png", "woocommerce_thumbnail", "~/image/" + name + "-300x300.png",
                "woocommerce_single", "~/image/" + name + "-600x600.png");
    }

    private static void rate(JsonObject p) {
        List<JsonObject> reviews = rows("reviews").filter(r -> i(r, "product_id") == i(p, "id")).collect(Collectors.toList());
        double avg = reviews.stream().mapToInt(r -> i(r, "rating")).average().orElse(0);
        p.addProperty("average_rating", String.format(Locale.ROOT, "%.2f", avg));
        p.addProperty("rating_count", reviews.size());
    }

    private static void avatars(JsonObject r) {
        String file = "~/image/avatar-" + slug(String.valueOf(s(r, "reviewer")));
        r.add("reviewer_avatar_urls", obj("24", file + "-24x24.png", "48", file + "-48x48.png", "96", file + "-96x96.png"));
    }

    private static Set<Integer> categoryIds(JsonObject p) {
        return objects(p.getAsJsonArray("categories")).stream().map(c -> i(c, "id")).collect(Collectors.toSet());
    }

    /** The category and all its descendants. */
    private static Set<Integer> family(int category) {
        Set<Integer> ids = new HashSet<>(Set.of(category));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : objects(arr("categories"))) grew |= ids.contains(i(c, "parent")) && ids.add(i(c, "id"));
        }
        return ids;
    }

    private static Comparator<JsonObject> productOrder(String by, String order) {
        Comparator<JsonObject> c = switch (by) {
            case "date" -> Comparator.comparing((JsonObject p) -> s(p, "date_created"));
            case "title" -> Comparator.comparing((JsonObject p) -> s(p, "name").toLowerCase(Locale.ROOT));
            case "slug" -> Comparator.comparing((JsonObject p) -> s(p, "slug"));
            case "price" -> Comparator.comparingDouble((JsonObject p) -> num(s(p, "price")));
            case "popularity" -> Comparator.comparingInt((JsonObject p) -> i(p, "total_sales"));
            case "rating" -> Comparator.comparingDouble((JsonObject p) -> num(s(p, "average_rating")));
            // Rejects id, include and modified, which WooCommerce also accepts as product
            // orderings.
            default -> throw new Fail(400, "Invalid parameter(s): orderby");
        };
        c = c.thenComparingInt(p -> i(p, "id"));
        return "asc".equalsIgnoreCase(order) ? c : c.reversed();
    }

    // ---- affiliate ----

    private static Stream<JsonObject> payments(int aff, String status) {
        return rows("payments").filter(p -> i(p, "aff_id") == aff && status.equalsIgnoreCase(s(p, "pay_status")));
    }

    /** The affiliate's own notifications and those sent to everyone (aff_id 0). */
    private static Stream<JsonObject> notifications(int aff) {
        return rows("notifications").filter(n -> i(n, "aff_id") == aff || i(n, "aff_id") == 0);
    }

    // ---- pages and images ----

    private static byte[] page(String name) {
        JsonObject pages = db.getAsJsonObject("pages");
        if (!pages.has(name)) throw new Fail(404, "No page " + name + ".");
        String[] t = pages.get(name).getAsString().split("\\|", 2);
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t[0] + "</title></head><body><h1>" + t[0]
                + "</h1><p>" + t[1] + "</p></body></html>").getBytes(UTF_8);
    }

    /** A 64x64 PNG of one colour taken from the image name (without its -WxH size suffix). */
    static byte[] png(String file) {
        int rgb = file.replaceAll("(-\\d+x\\d+)?\\.png$", "").hashCode() | 0x404040;
        int w = 64;
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int y = 0; y < w; y++)
            for (int x = 0; x < w; x++) {
                int at = y * (1 + 3 * w) + 1 + 3 * x;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(), z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw);
            }
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(data);
        d.writeInt(data.length);
        d.write(type.getBytes(UTF_8));
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---- JSON helpers ----

    static final Comparator<JsonObject> NEWEST = Comparator.comparingInt((JsonObject o) -> i(o, "id")).reversed();

    private static JsonArray arr(String key) {
        return db.getAsJsonArray(key);
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static Stream<JsonObject> rows(String key) {
        return StreamSupport.stream(arr(key).spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private static JsonObject find(String key, int id) {
        return rows(key).filter(o -> i(o, "id") == id).findFirst().orElse(null);
    }

    private static JsonObject need(JsonObject o, String message) {
        if (o == null) throw new Fail(404, message);
        return o;
    }

    private static int nextId(String key) {
        return rows(key).mapToInt(o -> i(o, "id")).max().orElse(0) + 1;
    }

    private static JsonArray list(Stream<? extends Object> items) {
        JsonArray out = new JsonArray();
        items.forEach(o -> out.add(o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o)));
        return out;
    }

    /** One page: page from 1, per_page 25 unless given; a request that names no page gets the whole list. */
    private static JsonArray page(Stream<JsonObject> items, int page, int perPage) {
        // Without page the whole list comes back and per_page has no cap, unlike WooCommerce list
        // routes, which default to page 1 of 10 and cap per_page at 100.
        if (page == 0) return list(items);
        int size = perPage > 0 ? perPage : PER_PAGE;
        return list(items.skip((long) (Math.max(page, 1) - 1) * size).limit(size));
    }

    private static JsonArray page(Stream<JsonObject> items, Map<String, String> q) {
        return page(items, Integer.parseInt(q.getOrDefault("page", "0")), Integer.parseInt(q.getOrDefault("per_page", "0")));
    }

    private static JsonArray page(Stream<JsonObject> items, JsonObject auth) {
        return page(items, i(auth, "page"), i(auth, "per_page"));
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) o.add((String) kv[k], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[k], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[k], (Boolean) v);
            else o.addProperty((String) kv[k], (String) v);
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static double num(String v) {
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }
}
