/*
 * Stand-in for the store's backend: the WordPress/WooCommerce app-builder API that the app talks to, which can't be
 * had here. It serves every route the app's API callers use (see api_version_info in the default data) on 127.0.0.1,
 * under both bases the app knows (<base>/api/wc/... for v1, <base>/api/... for v2 and the builder portal).
 *
 * Answers are computed from the small store in store.json (next to this file): products are searched, filtered,
 * sorted and paged; orders, registered users, profile edits, password changes and reviews are kept in memory while
 * the server runs and show up in later answers. The JSON uses the field names of the app's model classes
 * (app.vallerel.android.network.models.**). Users log in for a token and send "Authorization: <token_type> <token>".
 *
 * Start from code with new StoreServer(0).start() (returns the port; baseUrl() gives http://127.0.0.1:PORT), or by hand:
 * java -cp <test classpath> stubs.StoreServer [port]
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public final class StoreServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** api_version_info field -> route of this server (the defaults of the app's ApiAmsWc* classes where they are sane). */
    private static final String[][] ROUTES = {
        {"api_ams_wc_login", "login"}, {"api_ams_wc_register", "register"},
        {"api_ams_wc_get_all_settings", "settings"}, {"api_ams_wc_get_async_dashboard", "async-dashboard"},
        {"api_ams_wc_post_send_password_reset_link", "lost-password"},
        {"api_ams_wc_get_products", "products"}, {"api_ams_wc_get_search_products", "search-products"},
        {"api_ams_wc_get_product_details", "product-details"},
        {"api_ams_wc_get_product_attributes_and_terms", "ams-product-attributes"},
        {"api_ams_wc_get_product_reviews", "products/reviews"}, {"api_ams_wc_post_product_reviews", "products/submit-reviews"},
        {"api_ams_wc_get_product_reviews_star_ratings", "products/reviews/star-ratings"},
        {"api_ams_wc_get_countries", "countries"}, {"api_ams_wc_get_payment_gateways", "paymentgateways"},
        {"api_ams_wc_get_applicable_shipping_method", "verify-cart-items"}, {"api_ams_wc_post_verify_cart_items", "verify-cart-items"},
        {"api_ams_wc_get_order_details", "orderdetails"}, {"api_ams_wc_post_create_order", "createorder"},
        {"api_ams_wc_post_create_guest_order", "createorder"}, {"api_ams_wc_get_orders", "orders"},
        {"api_ams_wc_get_coupon", "coupons"}, {"api_ams_wc_get_menu", "menu"},
        {"api_ams_wc_get_all_categories", "products/all-categories"},
        {"api_ams_wc_get_blogs", "blogs"}, {"api_ams_wc_get_pages", "pages"},
        {"api_ams_wc_get_all_blog_categories", "all-blog-categories"},
        {"api_ams_wc_get_pr_settings", "wc-points-rewards-settings"},
        {"api_ams_wc_get_pr_effective_discount", "wc-points-rewards-effective-discount"},
        {"api_ams_wc_get_custom_posts", "custom-posts"}, {"api_ams_wc_verify_user", "verify-user"},
        {"api_ams_wc_get_user_profile", "user/profile"}, {"api_ams_wc_get_user_auth_cookies", "user/auth-cookies"},
        {"api_ams_wc_post_user_profile_change_password", "user/profile/change-password"},
        {"api_ams_wc_get_checkout_fields", "checkout-fields"}, {"api_ams_wc_delete_user", "user/delete"},
    };

    private final int requestedPort;
    private final JsonObject data;
    private final JsonArray orders = new JsonArray();
    private final Map<String, Integer> tokens = new HashMap<>();
    private boolean builderLoggedOut;
    /** The client_id header of each request that sent one, in order: the store app the requests were made for. */
    public final List<String> clientIds = java.util.Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private String base;

    public StoreServer(int port) {
        requestedPort = port;
        try (InputStream in = StoreServer.class.getResourceAsStream("store.json")) {
            if (in == null) throw new IllegalStateException("store.json is not on the class path next to StoreServer");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves the store in [dataFile] (same shape as store.json) instead of the store.json on the class path. */
    public StoreServer(int port, java.nio.file.Path dataFile) throws IOException {
        requestedPort = port;
        try (java.io.Reader in = java.nio.file.Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Binds 127.0.0.1 on the port given to the constructor (0 = any free port) and returns the bound port. */
    public synchronized int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::handle);
        server.createContext("/uploads/", StoreServer::upload);
        server.start();
        int port = server.getAddress().getPort();
        base = "http://127.0.0.1:" + port;
        return port;
    }

    /** http://127.0.0.1:PORT, the value for the app's base-URL setting. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StoreServer s = new StoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("Store stand-in on " + s.baseUrl() + " (init: " + s.baseUrl() + "/api/init)");
    }

    // ------------------------------------------------------------------------------------------------ HTTP

    private static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement out;
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            String route = path.startsWith("/api/wc/") ? path.substring(8) : path.startsWith("/api/") ? path.substring(5) : null;
            if (route == null) throw new ApiError(404, "rest_no_route", "No route was found matching the URL.");
            while (route.endsWith("/")) route = route.substring(0, route.length() - 1);
            JsonObject p = params(ex);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (ex.getRequestHeaders().containsKey("client_id")) clientIds.add(ex.getRequestHeaders().getFirst("client_id"));
            synchronized (this) {
                out = dispatch(route, p, auth == null ? "" : auth.trim());
            }
        } catch (ApiError e) {
            status = e.status;
            out = error(e);
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | com.google.gson.JsonParseException e) {
            status = 400;
            out = error(new ApiError(400, "rest_invalid_param", "Invalid request: " + e.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            out = error(new ApiError(500, "internal_server_error", String.valueOf(e)));
        }
        byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The store's media: the pictures in uploads/ next to this file (one solid colour each, made by MakeUploads.java). */
    private static void upload(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getRawPath().substring("/uploads/".length());
        try (InputStream in = StoreServer.class.getResourceAsStream("uploads/" + name); OutputStream os = ex.getResponseBody()) {
            if (in == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = in.readAllBytes();
            ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
            ex.sendResponseHeaders(200, body.length);
            os.write(body);
        }
    }

    private static JsonObject error(ApiError e) {
        JsonObject o = new JsonObject();
        o.addProperty("code", e.code);
        o.addProperty("message", e.getMessage());
        JsonObject d = new JsonObject();
        d.addProperty("status", e.status);
        o.add("data", d);
        return o;
    }

    /** Query parameters and the body (JSON or form) in one object; repeated keys (include[]=1&include[]=2) are joined by commas. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        addForm(p, ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        } else if (!body.isEmpty()) {
            addForm(p, body);
        }
        return p;
    }

    private static void addForm(JsonObject p, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            p.addProperty(k, p.has(k) ? s(p, k) + "," + v : v);
        }
    }

    private JsonElement dispatch(String r, JsonObject p, String auth) {
        switch (r) {
            case "init": return obj("init_updated_at", s(store(), "init_updated_at"));
            case "default": return defaultData();
            case "settings": return data.get("settings");
            case "async-dashboard": return dashboard();
            case "products/all-categories": return categoryTree(i(p, "category", 0), 0);
            case "products": case "search-products": return productList(p);
            case "ams-product-attributes": return attributeFilters(p);
            case "products/reviews": return reviews(p);
            case "products/reviews/star-ratings": return starRatings(i(p, "product_id", 0));
            case "products/submit-reviews": return submitReview(p, auth);
            case "countries": return countries();
            case "checkout-fields": return data.get("checkout_fields");
            case "login": return login(p);
            case "register": return register(p);
            case "verify-user": return wpUser(userByLogin(s(p, "username"), true));
            case "lost-password": return lostPassword(p);
            case "user/profile": return profile(p, auth);
            case "user/profile/change-password": return changePassword(p, auth);
            case "user/delete": return deleteUser(auth);
            case "user/auth-cookies": return authCookies(auth);
            case "verify-cart-items": return shippingMethods(p);
            case "paymentgateways": return paymentGateways(s(p, "shipping_method"));
            case "createorder": return createOrder(p, auth);
            case "orderdetails": return order(s(p, "order_id").isEmpty() ? s(p, "id") : s(p, "order_id"));
            case "orders": return ordersOfUser(p, auth);
            case "wc-points-rewards-settings": return data.get("rewards");
            case "wc-points-rewards-effective-discount": return effectiveDiscount(p, auth);
            case "blogs": return postList(p);
            case "pages": return pageList(p);
            case "all-blog-categories": return blogTerms("categories");
            case "custom-posts": return customPosts("", "", p);
            case "menu": return menu(firstOf(p, "menu", "menu_key", "menuKey", "location", "key"));
            case "apps": return builderApps(p, auth);
            case "logout": return builderLogout(auth);
            default: break;
        }
        String[] seg = r.split("/");
        String head = seg[0];
        if (seg.length == 2 && head.equals("product-details")) return productJson(product(num(seg[1])));
        if (seg.length == 2 && head.equals("products")) return productJson(product(num(seg[1])));
        if (seg.length == 3 && head.equals("products") && seg[2].equals("variations")) return variations(product(num(seg[1])), p);
        if (seg.length == 2 && head.equals("coupons")) return coupons(seg[1]);
        if (seg.length == 2 && head.equals("blogs")) return postJson(find("posts", num(seg[1]), "post"));
        if (seg.length == 2 && head.equals("pages")) return pageJson(find("pages", num(seg[1]), "page"));
        if (seg.length == 2 && head.equals("all-blog-categories")) return blogTerms(seg[1]);
        if (seg.length <= 3 && head.equals("custom-posts")) return customPosts(seg[1], seg.length == 3 ? seg[2] : "", p);
        if (seg.length == 2 && head.equals("menu")) return menu(seg[1]);
        throw new ApiError(404, "rest_no_route", "No route was found matching the URL: " + r);
    }

    // ------------------------------------------------------------------------------------------------ start-up data

    private JsonObject store() {
        return data.getAsJsonObject("store");
    }

    private JsonObject defaultData() {
        JsonObject d = data.getAsJsonObject("default_data").deepCopy();
        d.addProperty("app_name", s(store(), "app_name"));
        d.addProperty("currency", s(store(), "currency"));
        d.addProperty("currency_symbol", s(store(), "currency_symbol"));
        d.addProperty("home_url", base);
        d.addProperty("site_url", base);
        d.addProperty("aws_url", base);
        d.addProperty("api_v1_baseurl", base + "/api/wc");
        d.addProperty("api_v1_status", 1);
        d.addProperty("api_v2_baseurl", base + "/api");
        d.addProperty("api_v2_status", 1);
        JsonObject info = new JsonObject();
        for (String[] route : ROUTES) {
            JsonObject o = new JsonObject();
            o.addProperty("v1_route", route[1]);
            o.addProperty("v1_status", 1);
            o.addProperty("v2_route", route[1]);
            o.addProperty("v2_status", 1);
            info.add(route[0], o);
        }
        d.add("api_version_info", info);
        JsonArray types = new JsonArray();
        for (JsonObject t : list("post_types")) {
            JsonObject o = t.deepCopy();
            o.addProperty("type", t.get("slug").getAsString());
            types.add(o);
        }
        d.add("post_types", types);
        return d;
    }

    /** The builder's sections (store.json "dashboard") with their items filled in from the store. */
    private JsonArray dashboard() {
        JsonArray out = new JsonArray();
        for (JsonObject section : list("dashboard")) {
            JsonObject o = section.deepCopy();
            JsonArray value = new JsonArray();
            switch (s(section, "item_type")) {
                case "new_products":
                    sortedProducts(x -> true, "date", false).stream().limit(10).forEach(x -> value.add(productJson(x)));
                    break;
                case "sale_products":
                    sortedProducts(this::onSale, "date", false).stream().limit(10).forEach(x -> value.add(productJson(x)));
                    break;
                case "featured_products":
                    sortedProducts(x -> bool(x, "featured"), "date", false).stream().limit(10).forEach(x -> value.add(productJson(x)));
                    break;
                case "product_categories":
                    for (JsonObject c : list("categories")) {
                        if (i(c, "parent", 0) != 0) continue;
                        JsonObject v = obj("id", c.get("id"));
                        v.addProperty("name", s(c, "name"));
                        v.addProperty("slug", s(c, "slug"));
                        v.addProperty("count", productsInCategory(i(c, "id", 0)));
                        v.add("image", obj("src", url(s(c, "image"))));
                        value.add(v);
                    }
                    break;
                case "recent_blogs":
                    filterPosts(list("posts"), new JsonObject()).stream().limit(10).forEach(x -> value.add(dashboardPost(x)));
                    break;
                case "blog_categories":
                    blogTerms("categories").forEach(value::add);
                    break;
                case "pages":
                    list("pages").forEach(x -> value.add(pageJson(x)));
                    break;
                default:
                    out.add(o);
                    continue;
            }
            o.add("value", value);
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------------ catalogue

    private JsonObject product(int id) {
        return find("products", id, "product");
    }

    private JsonArray categoryTree(int parent, int depth) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list("categories")) {
            if (i(c, "parent", 0) != parent) continue;
            int id = i(c, "id", 0);
            JsonObject o = obj("term_id", id);
            o.addProperty("name", s(c, "name"));
            o.addProperty("slug", s(c, "slug"));
            o.addProperty("term_group", 0);
            o.addProperty("term_taxonomy_id", id);
            o.addProperty("taxonomy", "product_cat");
            o.addProperty("description", s(c, "description"));
            o.addProperty("parent", parent);
            o.addProperty("count", productsInCategory(id));
            o.addProperty("filter", "raw");
            o.addProperty("depth", depth);
            o.add("children", categoryTree(id, depth + 1));
            o.addProperty("image", url(s(c, "image")));
            out.add(o);
        }
        return out;
    }

    private int productsInCategory(int id) {
        Set<Integer> ids = categoryWithChildren(String.valueOf(id));
        return (int) list("products").stream().filter(x -> ints(x, "categories").stream().anyMatch(ids::contains)).count();
    }

    /** A category (by id or slug) with all categories below it. */
    private Set<Integer> categoryWithChildren(String idOrSlug) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject c : list("categories")) {
            if (s(c, "id").equals(idOrSlug) || s(c, "slug").equals(idOrSlug)) ids.add(i(c, "id", 0));
        }
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : list("categories")) grew |= ids.contains(i(c, "parent", 0)) && ids.add(i(c, "id", 0));
        }
        return ids;
    }

    /** Products matching the list filters: search, category, featured, on_sale, stock_status, include, exclude, filter[pa_x]. */
    private Predicate<JsonObject> productFilter(JsonObject p, boolean withAttributes) {
        String search = s(p, "search").toLowerCase(Locale.ROOT);
        Set<Integer> cats = new HashSet<>();
        splitList(p, "category").forEach(c -> cats.addAll(categoryWithChildren(c)));
        boolean anyCategory = !splitList(p, "category").isEmpty();
        Set<String> include = new HashSet<>(splitList(p, "include"));
        Set<String> exclude = new HashSet<>(splitList(p, "exclude"));
        String stock = s(p, "stock_status");
        Map<String, Set<String>> attrs = new HashMap<>();
        if (withAttributes) {
            for (String k : p.keySet()) {
                if (!k.startsWith("filter[") || !k.endsWith("]")) continue;
                String attr = k.substring(7, k.length() - 1);
                Set<String> slugs = new HashSet<>();
                for (String v : splitList(p, k)) slugs.add(termSlug(attr, v));
                if (!slugs.isEmpty()) attrs.put(attr, slugs);
            }
        }
        return x -> (search.isEmpty() || (s(x, "name") + " " + s(x, "sku") + " " + s(x, "short_description") + " "
                    + s(x, "description")).toLowerCase(Locale.ROOT).contains(search))
                && (!anyCategory || ints(x, "categories").stream().anyMatch(cats::contains))
                && (!flag(p, "featured") || bool(x, "featured"))
                && (!flag(p, "on_sale") || onSale(x))
                && (stock.isEmpty() || stock.equals(stockStatus(x)))
                && (include.isEmpty() || include.contains(s(x, "id")))
                && !exclude.contains(s(x, "id"))
                && attrs.entrySet().stream().allMatch(a -> strings(attrsOf(x), a.getKey()).stream().anyMatch(a.getValue()::contains));
    }

    private JsonArray productList(JsonObject p) {
        String orderby = s(p, "orderby").isEmpty() ? "date" : s(p, "orderby");
        boolean asc = s(p, "order").equalsIgnoreCase("asc");
        if (orderby.equals("price-desc")) {
            orderby = "price";
            asc = false;
        }
        List<JsonObject> found = sortedProducts(productFilter(p, true), orderby, asc);
        if (orderby.equals("include")) {
            List<String> order = splitList(p, "include");
            found.sort(Comparator.comparingInt(x -> order.indexOf(s(x, "id"))));
        }
        JsonArray out = new JsonArray();
        page(found, p).forEach(x -> out.add(productJson(x)));
        return out;
    }

    private List<JsonObject> sortedProducts(Predicate<JsonObject> filter, String orderby, boolean asc) {
        Comparator<JsonObject> by;
        switch (orderby) {
            case "price": by = Comparator.comparingDouble(this::price); break;
            case "popularity": by = Comparator.comparingInt(x -> i(x, "total_sales", 0)); break;
            case "rating": by = Comparator.comparingDouble(x -> ratingOf(i(x, "id", 0))[0]); break;
            case "title": by = Comparator.comparing(x -> s(x, "name").toLowerCase(Locale.ROOT)); break;
            case "menu_order": by = Comparator.comparingInt(x -> i(x, "menu_order", 0)); break;
            case "id": by = Comparator.comparingInt(x -> i(x, "id", 0)); break;
            default: by = Comparator.comparing(x -> s(x, "date_created")); break;
        }
        List<JsonObject> found = new ArrayList<>();
        list("products").stream().filter(filter).forEach(found::add);
        found.sort(asc ? by : by.reversed());
        return found;
    }

    /** Product filters for the list screen: attribute terms of the matching products, with counts. */
    private JsonArray attributeFilters(JsonObject p) {
        List<JsonObject> found = sortedProducts(productFilter(p, false), "id", true);
        JsonArray out = new JsonArray();
        for (JsonObject a : list("attributes")) {
            String slug = s(a, "slug");
            JsonArray values = new JsonArray();
            for (JsonElement t : a.getAsJsonArray("terms")) {
                JsonObject term = t.getAsJsonObject();
                long count = found.stream().filter(x -> strings(attrsOf(x), slug).contains(s(term, "slug"))).count();
                if (count == 0) continue;
                JsonObject v = obj("label", s(term, "name"));
                v.addProperty("values", s(term, "slug"));
                v.addProperty("term_id", i(term, "id", 0));
                v.addProperty("count", count);
                values.add(v);
            }
            if (values.size() == 0) continue;
            JsonObject f = obj("id", slug);
            f.addProperty("label", s(a, "name"));
            f.add("values", values);
            out.add(f);
        }
        return out;
    }

    private JsonObject attrsOf(JsonObject product) {
        return product.has("attributes") ? product.getAsJsonObject("attributes") : new JsonObject();
    }

    private JsonObject attribute(String slug) {
        return list("attributes").stream().filter(a -> s(a, "slug").equals(slug)).findFirst().orElse(new JsonObject());
    }

    private JsonObject term(String attr, String slugOrId) {
        JsonObject a = attribute(attr);
        if (!a.has("terms")) return obj("slug", slugOrId);
        for (JsonElement t : a.getAsJsonArray("terms")) {
            JsonObject term = t.getAsJsonObject();
            if (s(term, "slug").equals(slugOrId) || s(term, "id").equals(slugOrId)) return term;
        }
        return obj("slug", slugOrId);
    }

    private String termSlug(String attr, String slugOrId) {
        return s(term(attr, slugOrId), "slug");
    }

    private List<JsonObject> variationsOf(JsonObject product) {
        List<JsonObject> out = new ArrayList<>();
        if (product.has("variations")) product.getAsJsonArray("variations").forEach(v -> out.add(v.getAsJsonObject()));
        return out;
    }

    /** The sellable item with this id: [product, variation or null]. */
    private JsonObject[] item(int id) {
        for (JsonObject x : list("products")) {
            if (i(x, "id", 0) == id) return new JsonObject[] {x, null};
            for (JsonObject v : variationsOf(x)) if (i(v, "id", 0) == id) return new JsonObject[] {x, v};
        }
        throw new ApiError(400, "woocommerce_rest_invalid_product_id", "Invalid product ID " + id + ".");
    }

    private boolean isVariable(JsonObject x) {
        return !variationsOf(x).isEmpty();
    }

    private double regular(JsonObject x) {
        return isVariable(x) ? variationsOf(x).stream().mapToDouble(this::regular).min().orElse(0) : dbl(s(x, "regular_price"));
    }

    private double price(JsonObject x) {
        if (isVariable(x)) return variationsOf(x).stream().mapToDouble(this::price).min().orElse(0);
        return onSale(x) ? dbl(s(x, "sale_price")) : dbl(s(x, "regular_price"));
    }

    private boolean onSale(JsonObject x) {
        if (isVariable(x)) return variationsOf(x).stream().anyMatch(this::onSale);
        return !s(x, "sale_price").isEmpty() && dbl(s(x, "sale_price")) < dbl(s(x, "regular_price"));
    }

    private String stockStatus(JsonObject x) {
        if (isVariable(x)) return variationsOf(x).stream().anyMatch(v -> "instock".equals(stockStatus(v))) ? "instock" : "outofstock";
        return i(x, "stock_quantity", 0) > 0 ? "instock" : "outofstock";
    }

    /** [average, count] of a product's approved reviews. */
    private double[] ratingOf(int productId) {
        List<JsonObject> rs = reviewsOf(productId);
        double sum = rs.stream().mapToInt(r -> i(r, "rating", 0)).sum();
        return new double[] {rs.isEmpty() ? 0 : sum / rs.size(), rs.size()};
    }

    private JsonObject productJson(JsonObject x) {
        int id = i(x, "id", 0);
        boolean variable = isVariable(x);
        double regular = regular(x), price = price(x);
        JsonObject o = obj("id", id);
        o.addProperty("name", s(x, "name"));
        o.addProperty("slug", s(x, "slug"));
        o.addProperty("permalink", base + "/product/" + s(x, "slug") + "/");
        o.addProperty("link", base + "/product/" + s(x, "slug") + "/");
        o.addProperty("type", variable ? "variable" : "simple");
        o.addProperty("status", "publish");
        o.addProperty("featured", bool(x, "featured"));
        o.addProperty("catalog_visibility", "visible");
        o.addProperty("description", s(x, "description"));
        o.addProperty("short_description", s(x, "short_description"));
        o.addProperty("sku", s(x, "sku"));
        o.addProperty("date_created", s(x, "date_created"));
        o.addProperty("date_created_gmt", s(x, "date_created"));
        o.addProperty("date_modified", s(x, "date_created"));
        o.addProperty("date_modified_gmt", s(x, "date_created"));
        addPrices(o, regular, price, onSale(x));
        o.addProperty("price_html", priceHtml(x));
        o.addProperty("purchasable", price > 0);
        o.addProperty("total_sales", i(x, "total_sales", 0));
        o.addProperty("virtual", false);
        o.addProperty("downloadable", false);
        o.addProperty("tax_status", "taxable");
        o.addProperty("tax_class", "");
        o.addProperty("manage_stock", !variable);
        if (!variable) o.addProperty("stock_quantity", i(x, "stock_quantity", 0));
        o.addProperty("stock_status", stockStatus(x));
        o.addProperty("backorders", "no");
        o.addProperty("backorders_allowed", false);
        o.addProperty("backordered", false);
        o.addProperty("sold_individually", false);
        o.addProperty("shipping_required", true);
        o.addProperty("reviews_allowed", true);
        double[] rating = ratingOf(id);
        o.addProperty("average_rating", money(rating[0]));
        o.addProperty("rating_count", (int) rating[1]);
        o.addProperty("parent_id", 0);
        o.addProperty("menu_order", i(x, "menu_order", 0));
        JsonArray categories = new JsonArray();
        for (int c : ints(x, "categories")) {
            JsonObject cat = find("categories", c, "category");
            JsonObject co = obj("id", c);
            co.addProperty("name", s(cat, "name"));
            co.addProperty("slug", s(cat, "slug"));
            categories.add(co);
        }
        o.add("categories", categories);
        o.add("images", images(x));
        if (o.getAsJsonArray("images").size() > 0) o.add("image", o.getAsJsonArray("images").get(0));
        o.add("attributes", productAttributes(x));
        o.add("default_attributes", new JsonArray());
        JsonArray variationIds = new JsonArray();
        variationsOf(x).forEach(v -> variationIds.add(i(v, "id", 0)));
        o.add("variations", variationIds);
        o.addProperty("ams_default_variation_id", 0);
        JsonArray related = new JsonArray();
        Set<Integer> cats = new HashSet<>(ints(x, "categories"));
        list("products").stream().filter(y -> i(y, "id", 0) != id && ints(y, "categories").stream().anyMatch(cats::contains))
                .limit(5).forEach(y -> related.add(i(y, "id", 0)));
        o.add("related_ids", related);
        for (String empty : new String[] {"tags", "upsell_ids", "cross_sell_ids", "grouped_products", "downloads", "meta_data", "ams_acf", "ams_product_points_reward"}) {
            o.add(empty, new JsonArray());
        }
        return o;
    }

    private void addPrices(JsonObject o, double regular, double price, boolean sale) {
        o.addProperty("price", money(price));
        o.addProperty("regular_price", money(regular));
        o.addProperty("sale_price", sale ? money(price) : "");
        o.addProperty("on_sale", sale);
        o.addProperty("ams_price_to_display", money(price));
        o.addProperty("ams_product_discount_percentage", sale && regular > 0 ? Math.round((regular - price) / regular * 100) : 0.0);
    }

    private String priceHtml(JsonObject x) {
        String sym = s(store(), "currency_symbol");
        if (isVariable(x)) {
            double max = variationsOf(x).stream().mapToDouble(this::price).max().orElse(0);
            return sym + money(price(x)) + " &ndash; " + sym + money(max);
        }
        return onSale(x) ? "<del>" + sym + money(regular(x)) + "</del> <ins>" + sym + money(price(x)) + "</ins>" : sym + money(price(x));
    }

    private JsonArray images(JsonObject x) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (String src : strings(x, "images")) {
            JsonObject im = obj("id", i(x, "id", 0) * 10 + n++);
            im.addProperty("src", url(src));
            im.addProperty("medium", url(src));
            im.addProperty("thumbnail", url(src));
            im.addProperty("name", s(x, "slug"));
            im.addProperty("alt", s(x, "name"));
            im.addProperty("date_created", s(x, "date_created"));
            im.addProperty("date_created_gmt", s(x, "date_created"));
            im.addProperty("date_modified", s(x, "date_created"));
            im.addProperty("date_modified_gmt", s(x, "date_created"));
            out.add(im);
        }
        return out;
    }

    private JsonArray productAttributes(JsonObject x) {
        JsonArray out = new JsonArray();
        int position = 0;
        for (String slug : attrsOf(x).keySet()) {
            JsonObject a = attribute(slug);
            JsonArray options = new JsonArray(), slugs = new JsonArray(), terms = new JsonArray();
            for (String t : strings(attrsOf(x), slug)) {
                JsonObject term = term(slug, t);
                options.add(s(term, "name"));
                slugs.add(s(term, "slug"));
                JsonObject to = obj("term_id", i(term, "id", 0));
                to.addProperty("name", s(term, "name"));
                to.addProperty("slug", s(term, "slug"));
                to.addProperty("term_group", 0);
                to.addProperty("term_taxonomy_id", i(term, "id", 0));
                to.addProperty("taxonomy", slug);
                to.addProperty("description", "");
                to.addProperty("parent", 0);
                to.addProperty("count", list("products").stream().filter(y -> strings(attrsOf(y), slug).contains(s(term, "slug"))).count());
                to.addProperty("filter", "raw");
                terms.add(to);
            }
            JsonObject o = obj("id", i(a, "id", 0));
            o.addProperty("name", s(a, "name"));
            o.addProperty("slug", slug);
            o.addProperty("position", position++);
            o.addProperty("visible", true);
            o.addProperty("variation", variationsOf(x).stream().anyMatch(v -> attrsOf(v).has(slug)));
            o.addProperty("option", "");
            o.add("options", options);
            o.add("options_slugs", slugs);
            o.add("terms", terms);
            out.add(o);
        }
        return out;
    }

    private JsonObject variationJson(JsonObject product, JsonObject v) {
        JsonObject o = obj("id", i(v, "id", 0));
        o.addProperty("parent_id", i(product, "id", 0));
        StringBuilder name = new StringBuilder(s(product, "name"));
        JsonArray attrs = new JsonArray();
        for (String slug : attrsOf(v).keySet()) {
            JsonObject term = term(slug, s(attrsOf(v), slug));
            name.append(attrs.size() == 0 ? " - " : ", ").append(s(term, "name"));
            JsonObject a = obj("id", i(attribute(slug), "id", 0));
            a.addProperty("name", s(attribute(slug), "name"));
            a.addProperty("slug", slug);
            a.addProperty("option", s(term, "name"));
            attrs.add(a);
        }
        o.addProperty("name", name.toString());
        o.addProperty("type", "variation");
        o.addProperty("description", s(v, "description"));
        o.addProperty("status", "publish");
        o.addProperty("sku", s(product, "sku") + "-" + i(v, "id", 0));
        o.addProperty("permalink", base + "/product/" + s(product, "slug") + "/?variation_id=" + i(v, "id", 0));
        addPrices(o, regular(v), price(v), onSale(v));
        o.addProperty("purchasable", true);
        o.addProperty("manage_stock", true);
        o.addProperty("stock_quantity", i(v, "stock_quantity", 0));
        o.addProperty("stock_status", stockStatus(v));
        o.add("attributes", attrs);
        JsonArray images = images(product);
        if (images.size() > 0) o.add("image", images.get(0));
        o.add("images", images);
        o.add("meta_data", new JsonArray());
        return o;
    }

    private JsonArray variations(JsonObject product, JsonObject p) {
        JsonArray out = new JsonArray();
        page(variationsOf(product), p).forEach(v -> out.add(variationJson(product, v)));
        return out;
    }

    // ------------------------------------------------------------------------------------------------ reviews

    private List<JsonObject> reviewsOf(int productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list("reviews")) if (i(r, "product_id", 0) == productId) out.add(r);
        return out;
    }

    private JsonArray reviews(JsonObject p) {
        Set<String> products = new HashSet<>(splitList(p, "product_id"));
        products.addAll(splitList(p, "product"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : list("reviews")) if (products.isEmpty() || products.contains(s(r, "product_id"))) found.add(r);
        found.sort(Comparator.comparing((JsonObject r) -> s(r, "date_created")).reversed());
        JsonArray out = new JsonArray();
        page(found, p).forEach(r -> out.add(reviewJson(r)));
        return out;
    }

    private JsonObject reviewJson(JsonObject r) {
        JsonObject product = product(i(r, "product_id", 0));
        JsonObject o = r.deepCopy();
        o.addProperty("date_created_gmt", s(r, "date_created"));
        o.addProperty("product_name", s(product, "name"));
        o.addProperty("product_permalink", base + "/product/" + s(product, "slug") + "/");
        o.addProperty("status", "approved");
        o.addProperty("verified", bought(s(r, "reviewer_email"), i(r, "product_id", 0)));
        JsonObject avatars = new JsonObject();
        for (String size : new String[] {"24", "48", "96"}) avatars.addProperty(size, "");
        o.add("reviewer_avatar_urls", avatars);
        JsonObject links = new JsonObject();
        links.add("self", hrefs(base + "/api/wc/products/reviews/" + s(r, "id")));
        links.add("collection", hrefs(base + "/api/wc/products/reviews"));
        links.add("up", hrefs(base + "/api/wc/products/" + s(r, "product_id")));
        o.add("_links", links);
        return o;
    }

    /**
     * This counts orders of any status and matches by billing email only. WooCommerce's
     * bought-product check counts only paid (processing, completed) orders and also matches the
     * customer's user id.
     */
    private boolean bought(String email, int productId) {
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            if (!email.equalsIgnoreCase(s(order.getAsJsonObject("billing"), "email"))) continue;
            for (JsonElement l : order.getAsJsonArray("line_items")) if (i(l.getAsJsonObject(), "product_id", 0) == productId) return true;
        }
        return false;
    }

    private JsonObject starRatings(int productId) {
        product(productId);
        int[] counts = new int[6];
        reviewsOf(productId).forEach(r -> counts[Math.max(0, Math.min(5, i(r, "rating", 0)))]++);
        String[] names = {"one", "two", "three", "four", "five"};
        JsonObject o = new JsonObject();
        for (int n = 1; n <= 5; n++) o.addProperty(names[n - 1] + "_star_ratings", counts[n]);
        o.addProperty("total_star_ratings", counts[1] + counts[2] + counts[3] + counts[4] + counts[5]);
        o.addProperty("average_rating", money(ratingOf(productId)[0]));
        return o;
    }

    private JsonObject submitReview(JsonObject p, String auth) {
        JsonObject product = product(i(p, "product_id", 0));
        JsonObject user = userOf(auth, false);
        String reviewer = s(p, "reviewer").isEmpty() && user != null ? displayName(user) : s(p, "reviewer");
        String email = s(p, "reviewer_email").isEmpty() && user != null ? s(user, "email") : s(p, "reviewer_email");
        int rating = i(p, "rating", 0);
        if (s(p, "review").isEmpty()) throw new ApiError(400, "rest_missing_callback_param", "Missing parameter(s): review");
        if (reviewer.isEmpty() || !email.contains("@")) throw new ApiError(400, "rest_invalid_param", "A name and a valid email are needed.");
        if (rating < 0 || rating > 5 || (rating == 0 && setting("woocommerce_review_rating_required").equals("yes"))) {
            throw new ApiError(400, "rest_invalid_param", "Please give a rating from 1 to 5.");
        }
        JsonObject r = obj("id", nextId("reviews", 1));
        r.addProperty("product_id", i(product, "id", 0));
        r.addProperty("reviewer", reviewer);
        r.addProperty("reviewer_email", email);
        r.addProperty("review", s(p, "review"));
        r.addProperty("rating", rating);
        r.addProperty("date_created", now());
        data.getAsJsonArray("reviews").add(r);
        return reviewJson(r);
    }

    // ------------------------------------------------------------------------------------------------ cart, checkout

    private JsonArray countries() {
        JsonArray out = new JsonArray();
        for (JsonObject c : list("countries")) {
            JsonObject o = c.deepCopy();
            JsonObject links = new JsonObject();
            links.add("self", hrefs(base + "/api/wc/countries/" + s(c, "code")));
            links.add("collection", hrefs(base + "/api/wc/countries"));
            o.add("_links", links);
            out.add(o);
        }
        return out;
    }

    private JsonArray coupons(String code) {
        JsonArray out = new JsonArray();
        JsonObject c = coupon(code);
        if (c == null) return out;
        JsonObject o = c.deepCopy();
        o.addProperty("status", "publish");
        o.addProperty("date_created", "2024-10-01T09:00:00");
        o.addProperty("date_created_gmt", "2024-10-01T09:00:00");
        o.addProperty("date_modified", "2024-10-01T09:00:00");
        o.addProperty("date_modified_gmt", "2024-10-01T09:00:00");
        o.add("date_expires_gmt", c.get("date_expires"));
        JsonArray usedBy = new JsonArray();
        couponUses(code).forEach(usedBy::add);
        o.addProperty("usage_count", usedBy.size());
        o.add("used_by", usedBy);
        out.add(o);
        return out;
    }

    private JsonObject coupon(String code) {
        return list("coupons").stream().filter(c -> s(c, "code").equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    /** Who used a coupon, one entry per order: the customer id, or the billing email for guests. */
    private List<String> couponUses(String code) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            for (JsonElement l : order.getAsJsonArray("coupon_lines")) {
                if (!s(l.getAsJsonObject(), "code").equalsIgnoreCase(code)) continue;
                int customer = i(order, "customer_id", 0);
                out.add(customer > 0 ? String.valueOf(customer) : s(order.getAsJsonObject("billing"), "email"));
            }
        }
        return out;
    }

    private record Line(JsonObject product, JsonObject variation, int quantity) {
        JsonObject item() {
            return variation != null ? variation : product;
        }
    }

    /** The cart's line items ({product_id, variation_id?, quantity}); a product_id may name a variation. Checks stock. */
    private List<Line> lines(JsonObject p) {
        List<Line> out = new ArrayList<>();
        if (!p.has("line_items") || !p.get("line_items").isJsonArray()) return out;
        for (JsonElement e : p.getAsJsonArray("line_items")) {
            JsonObject l = e.getAsJsonObject();
            int variationId = i(l, "variation_id", 0);
            JsonObject[] it = item(variationId > 0 ? variationId : i(l, "product_id", 0));
            int quantity = i(l, "quantity", 1);
            if (it[1] == null && isVariable(it[0])) throw new ApiError(400, "woocommerce_rest_invalid_product_id", "Choose a variation of " + s(it[0], "name") + ".");
            Line line = new Line(it[0], it[1], quantity);
            if (quantity < 1) throw new ApiError(400, "woocommerce_rest_invalid_quantity", "Invalid quantity.");
            if (i(line.item(), "stock_quantity", 0) < quantity) {
                throw new ApiError(400, "woocommerce_rest_out_of_stock", "Not enough stock of " + s(it[0], "name") + ".");
            }
            out.add(line);
        }
        return out;
    }

    private double subtotal(List<Line> lines) {
        return lines.stream().mapToDouble(l -> price(l.item()) * l.quantity()).sum();
    }

    /** Why a coupon can't be used on this cart, or null. */
    private String couponProblem(JsonObject c, double subtotal, String email, int customerId) {
        if (c == null) return "Coupon does not exist.";
        String expires = s(c, "date_expires");
        if (!expires.isEmpty() && expires.compareTo(now()) < 0) return "This coupon has expired.";
        List<String> uses = couponUses(s(c, "code"));
        int limit = i(c, "usage_limit", 0), perUser = i(c, "usage_limit_per_user", 0);
        if (limit > 0 && uses.size() >= limit) return "Coupon usage limit has been reached.";
        String who = customerId > 0 ? String.valueOf(customerId) : email;
        if (perUser > 0 && uses.stream().filter(who::equalsIgnoreCase).count() >= perUser) return "Coupon usage limit has been reached.";
        if (subtotal < dbl(s(c, "minimum_amount"))) return "The minimum spend for this coupon is " + s(c, "minimum_amount") + ".";
        List<String> emails = strings(c, "email_restrictions");
        if (!emails.isEmpty() && emails.stream().noneMatch(email::equalsIgnoreCase)) return "This coupon is not valid for your email.";
        return null;
    }

    private double couponDiscount(JsonObject c, List<Line> lines) {
        List<Integer> only = ints(c, "product_ids"), excluded = ints(c, "excluded_product_ids");
        double eligible = 0, perItem = 0;
        for (Line l : lines) {
            int id = i(l.product(), "id", 0);
            if ((!only.isEmpty() && !only.contains(id)) || excluded.contains(id)) continue;
            if (bool(c, "exclude_sale_items") && onSale(l.item())) continue;
            eligible += price(l.item()) * l.quantity();
            perItem += Math.min(dbl(s(c, "amount")), price(l.item())) * l.quantity();
        }
        double amount = dbl(s(c, "amount"));
        switch (s(c, "discount_type")) {
            case "percent": return eligible * amount / 100;
            case "fixed_product": return perItem;
            default: return Math.min(amount, eligible);
        }
    }

    private JsonObject zoneFor(String country) {
        JsonObject fallback = null;
        for (JsonObject z : list("shipping_zones")) {
            List<String> cs = strings(z, "countries");
            if (cs.contains(country)) return z;
            if (cs.isEmpty() && fallback == null) fallback = z;
        }
        return fallback;
    }

    /** Shipping methods for a cart ({shipping{country}, line_items, coupon_lines}): the zone's methods, free shipping when earned. */
    private JsonArray shippingMethods(JsonObject p) {
        List<Line> lines = lines(p);
        if (lines.isEmpty()) throw new ApiError(400, "empty_cart", "The cart is empty.");
        double subtotal = subtotal(lines);
        JsonObject shipping = p.has("shipping") && p.get("shipping").isJsonObject() ? p.getAsJsonObject("shipping") : new JsonObject();
        boolean freeCoupon = false;
        if (p.has("coupon_lines") && p.get("coupon_lines").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("coupon_lines")) {
                JsonObject c = coupon(s(e.getAsJsonObject(), "code"));
                freeCoupon |= c != null && bool(c, "free_shipping") && couponProblem(c, subtotal, s(shipping, "email"), 0) == null;
            }
        }
        JsonArray out = new JsonArray();
        JsonObject zone = zoneFor(s(shipping, "country"));
        if (zone == null) return out;
        for (JsonElement e : zone.getAsJsonArray("methods")) {
            JsonObject m = e.getAsJsonObject();
            boolean free = s(m, "method_id").equals("free_shipping");
            if (free && !freeCoupon && subtotal < dbl(s(m, "min_amount"))) continue;
            JsonObject o = obj("id", s(m, "id"));
            o.addProperty("title", s(m, "title"));
            o.addProperty("method_id", s(m, "method_id"));
            o.addProperty("cost", money(free ? 0 : dbl(s(m, "cost"))));
            o.addProperty("tax", money(0));
            out.add(o);
        }
        return out;
    }

    /** Enabled gateways; those with enable_for_methods only for those shipping methods ("flat_rate:1" -> flat_rate). */
    private JsonArray paymentGateways(String shippingMethod) {
        String methodId = shippingMethod.contains(":") ? shippingMethod.substring(0, shippingMethod.indexOf(':')) : shippingMethod;
        JsonArray out = new JsonArray();
        for (JsonObject g : list("payment_gateways")) {
            List<String> only = strings(g, "enable_for_methods");
            if (!bool(g, "enabled") || (!only.isEmpty() && !methodId.isEmpty() && !only.contains(methodId))) continue;
            JsonObject o = g.deepCopy();
            o.remove("enable_for_methods");
            out.add(o);
        }
        return out;
    }

    private JsonObject createOrder(JsonObject p, String auth) {
        JsonObject user = userOf(auth, false);
        List<Line> lines = lines(p);
        if (lines.isEmpty()) throw new ApiError(400, "woocommerce_rest_required_product_reference", "An order needs line items.");
        JsonObject billing = address(p, "billing");
        JsonObject shipping = address(p, "shipping");
        int customerId = user == null ? 0 : i(user, "id", 0);
        double subtotal = subtotal(lines);
        double discount = 0;
        JsonArray couponLines = new JsonArray();
        if (p.has("coupon_lines") && p.get("coupon_lines").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("coupon_lines")) {
                String code = s(e.getAsJsonObject(), "code");
                JsonObject c = coupon(code);
                String problem = couponProblem(c, subtotal, s(billing, "email"), customerId);
                if (problem != null) throw new ApiError(400, "woocommerce_rest_invalid_coupon", problem);
                double d = Math.min(couponDiscount(c, lines), subtotal - discount);
                discount += d;
                JsonObject cl = obj("id", couponLines.size() + 1);
                cl.addProperty("code", s(c, "code"));
                cl.addProperty("discount", money(d));
                couponLines.add(cl);
            }
        }
        JsonArray shippingLines = new JsonArray();
        double shippingTotal = 0;
        if (p.has("shipping_lines") && p.get("shipping_lines").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("shipping_lines")) {
                JsonObject sl = e.getAsJsonObject();
                JsonObject method = shippingMethod(s(sl, "instance_id"));
                double cost = method == null ? dbl(s(sl, "total")) : s(method, "method_id").equals("free_shipping") ? 0 : dbl(s(method, "cost"));
                JsonObject o = obj("method_id", method == null ? s(sl, "method_id") : s(method, "method_id"));
                o.addProperty("method_title", method == null ? s(sl, "method_title") : s(method, "title"));
                o.addProperty("instance_id", s(sl, "instance_id"));
                o.addProperty("total", money(cost));
                shippingLines.add(o);
                shippingTotal += cost;
            }
        }
        int id = nextOrderId();
        JsonArray items = new JsonArray();
        for (Line l : lines) {
            JsonObject it = l.item();
            JsonObject li = obj("id", id * 10 + items.size());
            li.addProperty("product_id", s(l.product(), "id"));
            li.addProperty("variation_id", l.variation() == null ? 0 : i(l.variation(), "id", 0));
            li.addProperty("quantity", l.quantity());
            li.addProperty("name", l.variation() == null ? s(l.product(), "name") : s(variationJson(l.product(), it), "name"));
            li.addProperty("parent_name", l.variation() == null ? "" : s(l.product(), "name"));
            li.addProperty("price", money(price(it)));
            li.addProperty("subtotal", money(price(it) * l.quantity()));
            li.addProperty("total", money(price(it) * l.quantity()));
            JsonArray meta = new JsonArray();
            for (String slug : attrsOf(l.variation() == null ? new JsonObject() : l.variation()).keySet()) {
                JsonObject term = term(slug, s(attrsOf(l.variation()), slug));
                JsonObject m = obj("id", String.valueOf(meta.size() + 1));
                m.addProperty("key", slug);
                m.addProperty("value", s(term, "slug"));
                m.addProperty("display_key", s(attribute(slug), "name"));
                m.addProperty("display_value", s(term, "name"));
                meta.add(m);
            }
            li.add("meta_data", meta);
            JsonArray images = images(l.product());
            if (images.size() > 0) {
                JsonObject im = obj("id", s(images.get(0).getAsJsonObject(), "id"));
                im.addProperty("src", s(images.get(0).getAsJsonObject(), "src"));
                li.add("image", im);
            }
            items.add(li);
            // Stock drops as soon as any order is made, pending ones too. WooCommerce reduces
            // stock only when an order is paid or moves to processing, on-hold or completed.
            it.addProperty("stock_quantity", i(it, "stock_quantity", 0) - l.quantity());
            l.product().addProperty("total_sales", i(l.product(), "total_sales", 0) + l.quantity());
        }
        JsonObject gateway = list("payment_gateways").stream().filter(g -> s(g, "id").equals(s(p, "payment_method"))).findFirst().orElse(new JsonObject());
        String status = !s(p, "status").isEmpty() ? s(p, "status")
                : switch (s(p, "payment_method")) {
                    case "cod" -> "processing";
                    case "bacs", "cheque" -> "on-hold";
                    default -> "pending";
                };
        String key = "wc_order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 13);
        String created = now();
        JsonObject o = obj("id", id);
        o.addProperty("parent_id", 0);
        o.addProperty("number", String.valueOf(id));
        o.addProperty("order_key", key);
        o.addProperty("created_via", "rest-api");
        o.addProperty("version", "9.5.1");
        o.addProperty("status", status);
        o.addProperty("currency", s(store(), "currency"));
        o.addProperty("currency_symbol", s(store(), "currency_symbol"));
        o.addProperty("prices_include_tax", false);
        // Both fields hold UTC here. WooCommerce gives date_created in the site's time zone and
        // only the _gmt field in UTC.
        o.addProperty("date_created", created);
        o.addProperty("date_created_gmt", created);
        o.addProperty("date_modified", created);
        o.addProperty("date_modified_gmt", created);
        o.addProperty("discount_total", money(discount));
        o.addProperty("discount_tax", money(0));
        o.addProperty("shipping_total", money(shippingTotal));
        o.addProperty("shipping_tax", money(0));
        // Tax is always 0 here. WooCommerce adds tax from the store's rates when taxes are
        // enabled.
        o.addProperty("cart_tax", money(0));
        o.addProperty("total", money(subtotal - discount + shippingTotal));
        o.addProperty("total_tax", money(0));
        o.addProperty("customer_id", customerId);
        o.addProperty("customer_ip_address", "127.0.0.1");
        o.addProperty("customer_user_agent", "");
        o.addProperty("customer_note", s(p, "customer_note"));
        o.add("billing", billing);
        o.add("shipping", shipping);
        o.addProperty("payment_method", s(p, "payment_method"));
        o.addProperty("payment_method_title", s(p, "payment_method_title").isEmpty() ? s(gateway, "title") : s(p, "payment_method_title"));
        o.addProperty("transaction_id", "");
        o.add("date_paid", status.equals("processing") || status.equals("completed") ? new JsonPrimitive(created) : JsonNull.INSTANCE);
        o.add("date_completed", JsonNull.INSTANCE);
        o.add("line_items", items);
        o.add("shipping_lines", shippingLines);
        o.add("coupon_lines", couponLines);
        String payUrl = base + "/checkout/order-pay/" + id + "/?pay_for_order=true&key=" + key;
        o.addProperty("order_checkout_payment_url", payUrl);
        o.addProperty("payment_url", payUrl);
        orders.add(o);
        return o;
    }

    private JsonObject address(JsonObject p, String kind) {
        JsonObject a = p.has(kind) && p.get(kind).isJsonObject() ? p.getAsJsonObject(kind).deepCopy() : new JsonObject();
        for (String f : new String[] {"first_name", "last_name", "company", "address_1", "address_2", "city", "state", "postcode", "country", "phone"}) {
            if (!a.has(f) || a.get(f).isJsonNull()) a.addProperty(f, "");
        }
        if (kind.equals("billing") && !a.has("email")) a.addProperty("email", "");
        return a;
    }

    private JsonObject shippingMethod(String instanceId) {
        for (JsonObject z : list("shipping_zones")) {
            for (JsonElement m : z.getAsJsonArray("methods")) if (s(m.getAsJsonObject(), "id").equals(instanceId)) return m.getAsJsonObject();
        }
        return null;
    }

    private int nextOrderId() {
        int id = i(store(), "first_order_id", 1);
        for (JsonElement o : orders) id = Math.max(id, i(o.getAsJsonObject(), "id", 0) + 1);
        return id;
    }

    private JsonObject order(String id) {
        for (JsonElement o : orders) if (s(o.getAsJsonObject(), "id").equals(id)) return o.getAsJsonObject();
        throw new ApiError(404, "woocommerce_rest_shop_order_invalid_id", "Invalid order ID.");
    }

    /** A payment gateway's notice that order [id] is paid (WooCommerce's payment_complete): processing, with its date paid. */
    public synchronized void markPaid(int id) {
        JsonObject o = order(String.valueOf(id));
        o.addProperty("status", "processing");
        o.addProperty("date_paid", now());
    }

    private JsonArray ordersOfUser(JsonObject p, String auth) {
        int customer = i(userOf(auth, true), "id", 0);
        Set<String> statuses = new HashSet<>(splitList(p, "status"));
        statuses.remove("any");
        String search = s(p, "search").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, "customer_id", 0) != customer || (!statuses.isEmpty() && !statuses.contains(s(o, "status")))) continue;
            if (!search.isEmpty() && !(s(o, "id") + " " + o.getAsJsonArray("line_items")).toLowerCase(Locale.ROOT).contains(search)) continue;
            found.add(o);
        }
        Comparator<JsonObject> byId = Comparator.comparingInt(o -> i(o, "id", 0));
        found.sort(s(p, "order").equalsIgnoreCase("asc") ? byId : byId.reversed());
        JsonArray out = new JsonArray();
        page(found, p).forEach(out::add);
        return out;
    }

    /** Money value of the points a customer wants to redeem, within the balance, the cart and the cart maximum. */
    private JsonArray effectiveDiscount(JsonObject p, String auth) {
        JsonObject user = userOf(auth, false);
        if (user == null && !s(p, "customer_id").isEmpty()) user = find("users", i(p, "customer_id", 0), "customer");
        int points = (int) Math.min(dbl(s(p, "wc_points_rewards_discount_amount")), user == null ? 0 : i(user, "points", 0));
        JsonObject rewards = data.getAsJsonObject("rewards");
        String[] ratio = s(rewards, "wc_points_rewards_redeem_points_ratio").split(":");
        double value = points * dbl(ratio[1]) / Math.max(1, dbl(ratio[0]));
        double subtotal = subtotal(lines(p));
        String max = s(rewards, "wc_points_rewards_cart_max_discount");
        if (!max.isEmpty()) value = Math.min(value, max.endsWith("%") ? subtotal * dbl(max.substring(0, max.length() - 1)) / 100 : dbl(max));
        value = Math.min(value, subtotal);
        JsonArray out = new JsonArray();
        out.add(obj("effective_discount_value", Math.round(value * 100) / 100.0));
        return out;
    }

    // ------------------------------------------------------------------------------------------------ users

    private JsonObject userByLogin(String login, boolean required) {
        for (JsonObject u : list("users")) {
            if (s(u, "username").equalsIgnoreCase(login) || s(u, "email").equalsIgnoreCase(login)) return u;
        }
        if (required) throw new ApiError(404, "invalid_username", "Unknown username or email address.");
        return null;
    }

    /** The user of "Authorization: <token_type> <access_token>", or null (a 401 when required). */
    private JsonObject userOf(String auth, boolean required) {
        String[] parts = auth.split("\\s+");
        String token = parts.length > 1 && !parts[1].equals("null") ? parts[1] : "";
        Integer id = tokens.get(token);
        JsonObject user = id == null ? null : list("users").stream().filter(u -> i(u, "id", 0) == id).findFirst().orElse(null);
        if (user == null && (required || !token.isEmpty())) {
            throw new ApiError(401, "rest_not_logged_in", "You are not currently logged in.");
        }
        return user;
    }

    private JsonObject issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(user, "id", 0));
        JsonObject o = obj("access_token", token);
        o.addProperty("token_type", "Bearer");
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("expires_in", 604800);
        return o;
    }

    private JsonObject login(JsonObject p) {
        JsonObject user = userByLogin(s(p, "username"), false);
        if (user == null) throw new ApiError(403, "invalid_username", "Unknown username or email address.");
        if (!s(user, "password").equals(s(p, "password"))) throw new ApiError(403, "incorrect_password", "The password you entered is incorrect.");
        return issueToken(user);
    }

    private JsonObject register(JsonObject p) {
        String email = s(p, "email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "registration-error-invalid-email", "Please provide a valid email address.");
        if (userByLogin(email, false) != null) {
            throw new ApiError(400, "registration-error-email-exists", "An account is already registered with your email address.");
        }
        String username = s(p, "username").isEmpty() ? email.substring(0, email.indexOf('@')) : s(p, "username");
        for (String candidate = username; ; candidate = username + (int) (Math.random() * 1000)) {
            if (userByLogin(candidate, false) == null) {
                username = candidate;
                break;
            }
        }
        JsonObject u = obj("id", nextId("users", 1));
        u.addProperty("username", username);
        u.addProperty("email", email);
        u.addProperty("password", s(p, "password").isEmpty() ? UUID.randomUUID().toString() : s(p, "password"));
        u.addProperty("first_name", s(p, "first_name"));
        u.addProperty("last_name", s(p, "last_name"));
        u.addProperty("role", "customer");
        u.addProperty("points", i(data.getAsJsonObject("rewards"), "wc_points_rewards_account_signup_points", 0));
        u.addProperty("date_created", now());
        JsonObject billing = address(p, "billing");
        if (s(billing, "email").isEmpty()) billing.addProperty("email", email);
        if (s(billing, "phone").isEmpty()) billing.addProperty("phone", s(p, "phone"));
        u.add("billing", billing);
        u.add("shipping", address(p, "shipping"));
        data.getAsJsonArray("users").add(u);
        return issueToken(u);
    }

    private JsonObject lostPassword(JsonObject p) {
        String email = s(p, "email").isEmpty() ? s(p, "user_login") : s(p, "email");
        if (userByLogin(email, false) == null) throw new ApiError(404, "invalid_email", "There is no account with that username or email address.");
        // No email is sent, though the message says one was. WordPress's password reset mails the
        // link.
        JsonObject o = obj("code", "200");
        o.add("data", obj("status", 200));
        o.addProperty("message", "A password reset email has been sent to the email address on file for your account.");
        return o;
    }

    /** GET: the profile; with first_name/last_name/email/billing/shipping in the request: updates them first. */
    private JsonObject profile(JsonObject p, String auth) {
        JsonObject u = userOf(auth, true);
        boolean changed = false;
        for (String f : new String[] {"first_name", "last_name", "email"}) {
            if (!p.has(f) || s(p, f).isEmpty()) continue;
            if (f.equals("email") && userByLogin(s(p, f), false) != null && userByLogin(s(p, f), false) != u) {
                throw new ApiError(400, "registration-error-email-exists", "An account is already registered with that email address.");
            }
            u.addProperty(f, s(p, f));
            changed = true;
        }
        for (String kind : new String[] {"billing", "shipping"}) {
            if (!p.has(kind) || !p.get(kind).isJsonObject()) continue;
            JsonObject target = u.getAsJsonObject(kind);
            p.getAsJsonObject(kind).entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
            changed = true;
        }
        if (changed) u.addProperty("date_modified", now());
        return profileJson(u);
    }

    private JsonObject profileJson(JsonObject u) {
        int id = i(u, "id", 0);
        JsonObject o = obj("id", id);
        o.addProperty("date_created", s(u, "date_created"));
        o.addProperty("date_created_gmt", s(u, "date_created"));
        String modified = s(u, "date_modified").isEmpty() ? s(u, "date_created") : s(u, "date_modified");
        o.addProperty("date_modified", modified);
        o.addProperty("date_modified_gmt", modified);
        o.addProperty("email", s(u, "email"));
        o.addProperty("first_name", s(u, "first_name"));
        o.addProperty("last_name", s(u, "last_name"));
        o.addProperty("name", displayName(u));
        o.addProperty("role", s(u, "role"));
        o.addProperty("username", s(u, "username"));
        o.add("billing", u.get("billing"));
        o.add("shipping", u.get("shipping"));
        boolean paying = false;
        for (JsonElement e : orders) paying |= i(e.getAsJsonObject(), "customer_id", 0) == id;
        o.addProperty("is_paying_customer", paying);
        o.addProperty("avatar_url", "");
        o.add("meta_data", new JsonArray());
        o.addProperty("ams-rewards-points-balance", i(u, "points", 0));
        JsonObject links = new JsonObject();
        links.add("self", hrefs(base + "/api/wc/user/profile"));
        links.add("collection", hrefs(base + "/api/wc/user/profile"));
        o.add("_links", links);
        return o;
    }

    private String displayName(JsonObject u) {
        String name = (s(u, "first_name") + " " + s(u, "last_name")).trim();
        return name.isEmpty() ? s(u, "username") : name;
    }

    /** The WordPress user record (VerifyUserData, ChangePasswordData). */
    private JsonObject wpUser(JsonObject u) {
        JsonObject o = obj("ID", s(u, "id"));
        o.addProperty("id", i(u, "id", 0));
        o.addProperty("user_login", s(u, "username"));
        o.addProperty("user_nicename", s(u, "username"));
        o.addProperty("user_email", s(u, "email"));
        o.addProperty("user_url", "");
        o.addProperty("user_registered", s(u, "date_created").replace('T', ' '));
        o.addProperty("user_activation_key", "");
        o.addProperty("user_status", "0");
        o.addProperty("user_pass", "");
        o.addProperty("display_name", displayName(u));
        o.addProperty("first_name", s(u, "first_name"));
        o.addProperty("last_name", s(u, "last_name"));
        JsonArray roles = new JsonArray();
        roles.add(s(u, "role"));
        o.add("roles", roles);
        return o;
    }

    private JsonObject changePassword(JsonObject p, String auth) {
        JsonObject u = userOf(auth, true);
        if (!s(u, "password").equals(s(p, "old_password"))) throw new ApiError(400, "incorrect_password", "The old password is incorrect.");
        if (s(p, "new_password").isEmpty() || !s(p, "new_password").equals(s(p, "confirm_password"))) {
            throw new ApiError(400, "password_mismatch", "The new passwords do not match.");
        }
        u.addProperty("password", s(p, "new_password"));
        return wpUser(u);
    }

    private JsonObject deleteUser(String auth) {
        JsonObject u = userOf(auth, true);
        JsonObject gone = profileJson(u);
        data.getAsJsonArray("users").remove(u);
        tokens.values().removeIf(id -> id == i(u, "id", 0));
        return gone;
    }

    private JsonObject authCookies(String auth) {
        JsonObject u = userOf(auth, true);
        String token = auth.substring(auth.lastIndexOf(' ') + 1);
        long expires = Instant.now().getEpochSecond() + 14 * 24 * 3600;
        // Here the name's suffix is Java's hashCode of the base, and the value has no trailing
        // hmac field. WordPress names its logged-in cookie with the md5 of the site URL, and the
        // value is user|expiration|token|hmac.
        JsonObject o = obj("cookie_hash", "wordpress_logged_in_" + Integer.toHexString(base.hashCode()));
        o.addProperty("wordpress_logged_in_", s(u, "username") + "|" + expires + "|" + token);
        return o;
    }

    // ------------------------------------------------------------------------------------------------ blog, pages, menus

    private List<JsonObject> filterPosts(List<JsonObject> all, JsonObject p) {
        Set<String> include = new HashSet<>(splitList(p, "include"));
        include.addAll(splitList(p, "include[]"));
        Set<String> exclude = new HashSet<>(splitList(p, "exclude"));
        Set<String> categories = new HashSet<>(splitList(p, "categories"));
        Set<String> tags = new HashSet<>(splitList(p, "tags"));
        String author = s(p, "author"), search = s(p, "search").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject x : all) {
            if (!include.isEmpty() && !include.contains(s(x, "id")) || exclude.contains(s(x, "id"))) continue;
            if (!categories.isEmpty() && ints(x, "categories").stream().noneMatch(c -> categories.contains(String.valueOf(c)))) continue;
            if (!tags.isEmpty() && ints(x, "tags").stream().noneMatch(t -> tags.contains(String.valueOf(t)))) continue;
            if (p.has("sticky") && flag(p, "sticky") != bool(x, "sticky")) continue;
            if (!author.isEmpty() && !author.equals(s(x, "author"))) continue;
            if (!search.isEmpty() && !(s(x, "title") + " " + s(x, "excerpt") + " " + s(x, "content")).toLowerCase(Locale.ROOT).contains(search)) continue;
            if (x.has("terms") && !customTermsMatch(x, p)) continue;
            found.add(x);
        }
        Comparator<JsonObject> by = s(p, "orderby").equals("title") ? Comparator.comparing(x -> s(x, "title").toLowerCase(Locale.ROOT))
                : s(p, "orderby").equals("menu_order") ? Comparator.comparingInt(x -> i(x, "menu_order", 0))
                : Comparator.comparing(x -> s(x, "date"));
        String order = s(p, "order").isEmpty() ? (s(p, "orderby").equals("menu_order") ? "asc" : "desc") : s(p, "order");
        found.sort(order.equalsIgnoreCase("asc") ? by : by.reversed());
        return found;
    }

    /** A custom post's taxonomy filters: ?<taxonomy rest_base or slug>=<term ids>. */
    private boolean customTermsMatch(JsonObject x, JsonObject p) {
        for (JsonObject t : list("taxonomies")) {
            List<String> wanted = splitList(p, p.has(s(t, "rest_base")) ? s(t, "rest_base") : s(t, "slug"));
            if (!wanted.isEmpty() && ints(x.getAsJsonObject("terms"), s(t, "slug")).stream().noneMatch(id -> wanted.contains(String.valueOf(id)))) {
                return false;
            }
        }
        return true;
    }

    private JsonArray postList(JsonObject p) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = new ArrayList<>(list("posts"));
        if (p.has("blog_id")) all.addAll(list("custom_posts")); // a post's detail by its id: WordPress ids are unique across post types
        page(filterPosts(all, p), p).forEach(x -> out.add(postJson(x)));
        return out;
    }

    private JsonObject postJson(JsonObject x) {
        String type = x.has("type") ? s(x, "type") : "post";
        JsonObject o = wpContent(x, type, base + (type.equals("post") ? "" : "/" + type) + "/" + s(x, "slug") + "/");
        o.addProperty("author", i(x, "author", 0));
        o.addProperty("sticky", bool(x, "sticky"));
        o.addProperty("format", "standard");
        o.addProperty("comment_status", "open");
        o.addProperty("featured_media", i(x, "id", 0) * 10);
        o.addProperty("featured_image_src", url(s(x, "image")));
        JsonObject blogImages = obj("large", url(s(x, "image")));
        blogImages.addProperty("medium", url(s(x, "image")));
        o.add("blog_images", blogImages);
        JsonArray termGroups = new JsonArray();
        if (type.equals("post")) {
            o.add("categories", x.get("categories"));
            o.add("tags", x.get("tags"));
            termGroups.add(termRefs("post_categories", ints(x, "categories"), "category"));
            termGroups.add(termRefs("post_tags", ints(x, "tags"), "post_tag"));
        } else {
            o.add("tags", new JsonArray());
            for (String taxonomy : x.getAsJsonObject("terms").keySet()) {
                o.add(taxonomy, x.getAsJsonObject("terms").get(taxonomy));
                termGroups.add(termRefs(null, ints(x.getAsJsonObject("terms"), taxonomy), taxonomy));
            }
        }
        JsonObject author = find("authors", i(x, "author", 0), "author");
        JsonObject a = obj("id", i(author, "id", 0));
        a.addProperty("name", s(author, "name"));
        a.addProperty("slug", s(author, "slug"));
        a.addProperty("description", s(author, "description"));
        a.addProperty("link", base + "/author/" + s(author, "slug") + "/");
        a.addProperty("url", "");
        JsonArray authors = new JsonArray();
        authors.add(a);
        JsonObject embedded = new JsonObject();
        embedded.add("author", authors);
        embedded.add("wp:term", termGroups);
        o.add("_embedded", embedded);
        return o;
    }

    /** Fields posts, pages and custom posts share (WordPress REST shape). */
    private JsonObject wpContent(JsonObject x, String type, String link) {
        JsonObject o = obj("id", i(x, "id", 0));
        o.addProperty("date", s(x, "date"));
        o.addProperty("date_gmt", s(x, "date"));
        o.addProperty("modified", s(x, "date"));
        o.addProperty("modified_gmt", s(x, "date"));
        o.addProperty("slug", s(x, "slug"));
        o.addProperty("status", "publish");
        o.addProperty("type", type);
        o.addProperty("link", link);
        o.add("guid", obj("rendered", base + "/?p=" + s(x, "id")));
        o.add("title", obj("rendered", s(x, "title")));
        JsonObject content = obj("rendered", s(x, "content"));
        content.addProperty("protected", false);
        o.add("content", content);
        JsonObject excerpt = obj("rendered", s(x, "excerpt"));
        excerpt.addProperty("protected", false);
        o.add("excerpt", excerpt);
        o.addProperty("ping_status", "closed");
        o.addProperty("template", "");
        o.add("meta", new JsonArray());
        o.add("acf", new JsonArray());
        o.add("ams_acf", new JsonArray());
        JsonObject links = new JsonObject();
        links.add("self", hrefs(link));
        o.add("_links", links);
        return o;
    }

    /** Embedded term references (id, name, slug, taxonomy, link) of a post. */
    private JsonArray termRefs(String listName, List<Integer> ids, String taxonomy) {
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject t = listName != null ? find(listName, id, "term") : taxonomyTerm(taxonomy, id);
            JsonObject o = obj("id", id);
            o.addProperty("name", s(t, "name"));
            o.addProperty("slug", s(t, "slug"));
            o.addProperty("taxonomy", taxonomy);
            o.addProperty("link", base + "/" + taxonomy + "/" + s(t, "slug") + "/");
            out.add(o);
        }
        return out;
    }

    private JsonObject taxonomyTerm(String taxonomy, int id) {
        for (JsonObject t : list("taxonomies")) {
            if (s(t, "slug").equals(taxonomy)) for (JsonElement e : t.getAsJsonArray("terms")) if (i(e.getAsJsonObject(), "id", 0) == id) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    /** Term lists: "categories" / "tags" of posts, or a custom taxonomy by rest_base or slug; counts its posts. */
    private JsonArray blogTerms(String restBase) {
        List<JsonObject> terms;
        String taxonomy;
        List<JsonObject> posts = list("posts");
        if (restBase.equals("categories") || restBase.equals("category")) {
            terms = list("post_categories");
            taxonomy = "category";
        } else if (restBase.equals("tags") || restBase.equals("post_tag")) {
            terms = list("post_tags");
            taxonomy = "post_tag";
        } else {
            JsonObject t = list("taxonomies").stream().filter(x -> s(x, "rest_base").equals(restBase) || s(x, "slug").equals(restBase))
                    .findFirst().orElseThrow(() -> new ApiError(404, "rest_taxonomy_invalid", "Invalid taxonomy " + restBase + "."));
            terms = new ArrayList<>();
            t.getAsJsonArray("terms").forEach(e -> terms.add(e.getAsJsonObject()));
            taxonomy = s(t, "slug");
            posts = list("custom_posts");
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : terms) {
            int id = i(t, "id", 0);
            String field = taxonomy.equals("category") ? "categories" : taxonomy.equals("post_tag") ? "tags" : null;
            long count = posts.stream().filter(x -> field != null ? ints(x, field).contains(id) : ints(x.getAsJsonObject("terms"), taxonomy).contains(id)).count();
            JsonObject o = obj("id", id);
            o.addProperty("term_id", id);
            o.addProperty("name", s(t, "name"));
            o.addProperty("slug", s(t, "slug"));
            o.addProperty("parent", i(t, "parent", 0));
            o.addProperty("count", count);
            o.addProperty("taxonomy", taxonomy);
            o.addProperty("description", "");
            o.addProperty("link", base + "/" + taxonomy + "/" + s(t, "slug") + "/");
            o.add("meta", new JsonArray());
            o.add("acf", new JsonArray());
            JsonObject links = new JsonObject();
            links.add("self", hrefs(base + "/api/wc/all-blog-categories/" + restBase));
            o.add("_links", links);
            out.add(o);
        }
        return out;
    }

    private JsonArray pageList(JsonObject p) {
        JsonObject q = p.deepCopy();
        if (!s(p, "page_id").isEmpty()) q.addProperty("include", s(p, "page_id"));
        if (!q.has("orderby")) q.addProperty("orderby", "menu_order");
        String parent = s(p, "parent");
        List<JsonObject> found = filterPosts(list("pages"), q);
        found.removeIf(x -> !parent.isEmpty() && !parent.equals(s(x, "parent")));
        JsonArray out = new JsonArray();
        page(found, p).forEach(x -> out.add(pageJson(x)));
        return out;
    }

    private JsonObject pageJson(JsonObject x) {
        JsonObject o = wpContent(x, "page", base + "/" + s(x, "slug") + "/");
        o.addProperty("author", 1);
        o.addProperty("parent", i(x, "parent", 0));
        o.addProperty("menu_order", i(x, "menu_order", 0));
        o.addProperty("featured_media", 0);
        o.addProperty("comment_status", "closed");
        return o;
    }

    /** custom-posts[/<type rest_base>[/<id>]] lists or shows posts; custom-posts/<taxonomy rest_base>[/<parent>] lists terms. */
    private JsonElement customPosts(String restBase, String id, JsonObject p) {
        JsonObject type = list("post_types").stream().filter(t -> s(t, "rest_base").equals(restBase) || s(t, "slug").equals(restBase))
                .findFirst().orElse(null);
        if (type == null && !restBase.isEmpty()) {
            JsonArray terms = new JsonArray();
            for (JsonElement e : blogTerms(restBase)) if (id.isEmpty() || s(e.getAsJsonObject(), "parent").equals(id)) terms.add(e);
            return terms;
        }
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject x : list("custom_posts")) if (type == null || s(x, "type").equals(s(type, "slug"))) posts.add(x);
        if (!id.isEmpty()) {
            return postJson(posts.stream().filter(x -> s(x, "id").equals(id)).findFirst()
                    .orElseThrow(() -> new ApiError(404, "rest_post_invalid_id", "Invalid post ID.")));
        }
        JsonArray out = new JsonArray();
        page(filterPosts(posts, p), p).forEach(x -> out.add(postJson(x)));
        return out;
    }

    private JsonArray menu(String key) {
        JsonObject menus = data.getAsJsonObject("menus");
        String name = key.isEmpty() ? "primary" : key;
        if (!menus.has(name)) throw new ApiError(404, "menu_not_found", "No menu " + name + ".");
        return menuItems(menus.getAsJsonArray(name));
    }

    /** Menu entries name store objects (product_cat, category, page) or are custom links; titles and links come from the objects. */
    private JsonArray menuItems(JsonArray entries) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject m = e.getAsJsonObject();
            String object = s(m, "object");
            int objectId = i(m, "object_id", 0);
            JsonObject target;
            String title, link, type = "taxonomy";
            switch (object) {
                case "product_cat":
                    target = find("categories", objectId, "category");
                    title = s(target, "name");
                    link = base + "/product-category/" + s(target, "slug") + "/";
                    break;
                case "category":
                    target = find("post_categories", objectId, "category");
                    title = s(target, "name");
                    link = base + "/category/" + s(target, "slug") + "/";
                    break;
                case "page":
                    target = find("pages", objectId, "page");
                    title = s(target, "title");
                    link = base + "/" + s(target, "slug") + "/";
                    type = "post_type";
                    break;
                default:
                    target = m;
                    title = s(m, "title");
                    link = url(s(m, "url"));
                    type = "custom";
            }
            JsonObject o = obj("status", 1);
            o.addProperty("item_position", out.size());
            o.addProperty("item_name", title);
            o.addProperty("item_title", title);
            o.addProperty("item_type", object);
            o.addProperty("object", object);
            o.addProperty("objectId", String.valueOf(objectId));
            o.addProperty("type", type);
            o.addProperty("slug", s(target, "slug"));
            o.addProperty("web_view_url", link);
            o.addProperty("isCustomProMenu", true);
            o.add("children", m.has("children") ? menuItems(m.getAsJsonArray("children")) : new JsonArray());
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------------ builder portal

    private JsonObject builder(String auth) {
        JsonObject b = data.getAsJsonObject("builder");
        if (builderLoggedOut || !auth.equals("Bearer " + s(b, "token"))) throw new ApiError(401, "401", "Unauthorized");
        return b;
    }

    private JsonObject builderApps(JsonObject p, String auth) {
        JsonObject b = builder(auth);
        String search = s(p, "search_field").toLowerCase(Locale.ROOT);
        int technology = switch (s(p, "product")) {
            case "woocommerce" -> 5;
            case "wordpress" -> 4;
            default -> 0;
        };
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("apps")) {
            JsonObject a = e.getAsJsonObject();
            if (!s(a, "app_name").toLowerCase(Locale.ROOT).contains(search)) continue;
            if (technology != 0 && i(a, "website_technology", 0) != technology) continue;
            JsonObject o = a.deepCopy();
            o.addProperty("image", url(s(a, "image")));
            o.addProperty("store_url", base);
            found.add(o);
        }
        JsonObject q = obj("page", i(p, "page", 1));
        q.addProperty("per_page", i(p, "limit", 20));
        JsonArray apps = new JsonArray();
        page(found, q).forEach(apps::add);
        JsonObject o = obj("code", 200);
        o.addProperty("status", "success");
        o.add("data", apps);
        JsonObject pageData = obj("limit", i(p, "limit", 20));
        pageData.addProperty("page", i(p, "page", 1));
        pageData.addProperty("role", i(b, "role", 0));
        o.add("page_data", pageData);
        o.add("token", new JsonArray());
        return o;
    }

    private JsonObject builderLogout(String auth) {
        builder(auth);
        builderLoggedOut = true;
        return obj("code", 200);
    }

    // ------------------------------------------------------------------------------------------------ helpers

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject find(String name, int id, String what) {
        for (JsonObject x : list(name)) if (i(x, "id", 0) == id) return x;
        throw new ApiError(404, "rest_invalid_id", "Invalid " + what + " ID " + id + ".");
    }

    private int nextId(String name, int first) {
        return list(name).stream().mapToInt(x -> i(x, "id", 0) + 1).max().orElse(first);
    }

    private String setting(String id) {
        return list("settings").stream().filter(x -> s(x, "id").equals(id)).map(x -> s(x, "value")).findFirst().orElse("");
    }

    private static <T> List<T> page(List<T> all, JsonObject p) {
        int perPage = Math.max(1, Math.min(100, i(p, "per_page", 10)));
        int from = (Math.max(1, i(p, "page", 1)) - 1) * perPage;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + perPage));
    }

    private String url(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    private static JsonArray hrefs(String href) {
        JsonArray a = new JsonArray();
        a.add(obj("href", href));
        return a;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    private static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String key, int def) {
        String v = s(o, key).trim();
        return v.isEmpty() ? def : (int) Double.parseDouble(v);
    }

    private static double dbl(String v) {
        return v == null || v.isBlank() ? 0 : Double.parseDouble(v.trim());
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }

    private static boolean flag(JsonObject p, String key) {
        String v = s(p, key);
        return v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes");
    }

    private static String firstOf(JsonObject p, String... keys) {
        for (String k : keys) if (!s(p, k).isEmpty()) return s(p, k);
        return "";
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(404, "rest_invalid_id", "Invalid ID " + v + ".");
        }
    }

    /** A parameter as a list: a JSON array, or a comma-separated string (also under key + "[]"). */
    private static List<String> splitList(JsonObject p, String key) {
        List<String> out = new ArrayList<>();
        for (String k : new String[] {key, key + "[]"}) {
            if (!p.has(k) || p.get(k).isJsonNull()) continue;
            if (p.get(k).isJsonArray()) p.getAsJsonArray(k).forEach(e -> out.add(e.getAsString()));
            else for (String v : s(p, k).split(",")) if (!v.isBlank()) out.add(v.trim());
        }
        return new ArrayList<>(new LinkedHashSet<>(out));
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        for (String v : strings(o, key)) out.add(Integer.parseInt(v));
        return out;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(ISO);
    }

    /** A post as the dashboard's sections carry it: its category ids under blog_categories (categories are product ones there). */
    private JsonObject dashboardPost(JsonObject x) {
        JsonObject o = postJson(x);
        o.add("blog_categories", o.remove("categories"));
        return o;
    }
}
