// Stand-in for the app's backend (the mobile wellness, cart and customer-communication services and the OAuth
// token service), which can't be had here: a small HTTP server on 127.0.0.1 over the data file
// stub-server-data.json (products with nutrition, scores and preference flags; banners with their stores;
// users with their cards; receipts; discover categories; config). Sign-in is not rebuilt: the token endpoint
// gives a token to a user and password of the data file and refuses others with 401.
// Start alone: java -cp <classes>:<gson> stubs.server.StubServer [port] (README).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final int SEARCH_PAGE_SIZE = 10;

    private final JsonObject data;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Integer>> baskets = new ConcurrentHashMap<>();
    /** Per card: "transactionId|upc" to the quantity the user left out of the score. */
    private final Map<String, Map<String, Integer>> omitted = new ConcurrentHashMap<>();
    private final Map<String, String> storeOfUser = new ConcurrentHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<String> pushTokens = new ArrayList<>();
    private final HttpServer http;
    private volatile int searchPageSize = SEARCH_PAGE_SIZE;

    private StubServer(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stub-server-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement product : data.getAsJsonArray("products")) {
            products.put(str(product, "upc"), product.getAsJsonObject());
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            storeOfUser.put(str(user, "email"), str(user, "store"));
        }
        addRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port given, or a free one for 0. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    /** "http://127.0.0.1:port/", the address the app's LOCAL environment takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Ends every session, as a server does when tokens are revoked: the next call with them gets 401. */
    public void expireSessions() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    /** The user changes their preferred store on the banner's website. */
    public void setPreferredStore(String email, String store) {
        storeOfUser.put(email, store);
    }

    /** The user's basket: UPC to quantity. */
    public Map<String, Integer> basket(String email) {
        return new HashMap<>(baskets.getOrDefault(email, new HashMap<>()));
    }

    /** Search replies carry this many products a page (SEARCH_PAGE_SIZE unless set). */
    public void setSearchPageSize(int size) {
        searchPageSize = size;
    }

    public synchronized List<JsonObject> comments() {
        return new ArrayList<>(comments);
    }

    // ---- routing

    private interface Route {
        Object answer(HttpExchange exchange, Matcher path, String user) throws IOException;
    }

    private final Map<Pattern, Route> routes = new LinkedHashMap<>();

    private void addRoutes() {
        route("POST", "oauth/token", (e, m, u) -> token(e));
        route("GET", "api/v1/users/[^/]+/profile", (e, m, u) -> signedIn(u, () -> profile(u)));
        route("GET", "api/v1/manageScore/([^/]+)/[^/]+", (e, m, u) -> signedIn(u, () -> score(u)));
        route("GET", "api/v1/households/([^/]+)", (e, m, u) -> signedIn(u, () -> score(u)));
        route("POST", "api/v1/manageScore/[^/]+/[^/]+/[^/]+", (e, m, u) -> signedIn(u, () -> manageScore(u, body(e))));
        route("GET", "api/v1/products(/[^/]+/[^/]+/[^/]+)?", (e, m, u) -> search(query(e)));
        route("POST", "api/v1/products(/[^/]+/[^/]+/[^/]+)?", (e, m, u) -> fetch(body(e).getAsJsonArray()));
        route("GET", "api/v1/discover/purchased", (e, m, u) -> purchasedPage(query(e)));
        route("GET", "api/v1/discover/categories", (e, m, u) -> discover());
        route("GET", "api/v1/alternates/(?:[^/]+/[^/]+/[^/]+/)?([^/]+)", (e, m, u) -> alternates(m.group(1)));
        route("POST", "api/v1/cart/([^/]+)", (e, m, u) -> signedIn(u, () -> cartAdd(u, m.group(1))));
        route("GET", "api/v1/purchased/([^/]+)/[^/]+", (e, m, u) -> signedIn(u, () -> receipts(u)));
        route("GET", "api/v1/config", (e, m, u) -> data.get("config"));
        route("POST", "api/v1/notifications/push", (e, m, u) -> pushToken(body(e)));
        route("GET", "api/v2/basket", (e, m, u) -> signedIn(u, () -> cart(u)));
        route("POST", "api/v2/basketSync", (e, m, u) -> signedIn(u, () -> basketSync(u, body(e).getAsJsonObject())));
        route("POST", "1/customer-comment/[^/]+", (e, m, u) -> comment(body(e).getAsJsonObject()));
    }

    private void route(String method, String path, Route route) {
        routes.put(Pattern.compile(method + " /" + path), route);
    }

    /** An answer with a status and no body, or with a body to send as JSON. */
    private static final class Status {
        final int code;
        final Object body;

        Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private interface Answer {
        Object get() throws IOException;
    }

    private static Object signedIn(String user, Answer answer) throws IOException {
        return user == null ? new Status(401, error("unauthorized")) : answer.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            for (Map.Entry<Pattern, Route> entry : routes.entrySet()) {
                Matcher matcher = entry.getKey().matcher(key);
                if (matcher.matches()) {
                    Object answer = entry.getValue().answer(exchange, matcher, userOf(exchange));
                    Status status = answer instanceof Status ? (Status) answer : new Status(200, answer);
                    send(exchange, status.code, status.body);
                    return;
                }
            }
            send(exchange, 404, error("no such endpoint: " + key));
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    private static void send(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        if (code >= 400 && body instanceof JsonObject) {
            exchange.getResponseHeaders().set("X-ErrorReason", str((JsonObject) body, "error"));
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String reason) {
        JsonObject error = new JsonObject();
        error.addProperty("error", reason);
        return error;
    }

    private static JsonElement body(HttpExchange exchange) {
        return new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return form(exchange.getRequestURI().getRawQuery());
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    /** The signed-in user's email, from the bearer token, or null. */
    private String userOf(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Authorization", List.of())) {
            if (header.startsWith("Bearer ")) {
                String email = accessTokens.get(header.substring(7));
                if (email != null) {
                    return email;
                }
            }
        }
        return null;
    }

    // ---- sign-in

    private Object token(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String email = null;
        if ("password".equals(form.get("grant_type"))) {
            JsonObject user = userByEmail(form.get("username"));
            if (user != null && str(user, "password").equals(form.get("password"))
                    && str(user, "banner").equalsIgnoreCase(form.get("scope"))) {
                email = str(user, "email");
            }
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            email = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
        }
        if (email == null) {
            return new Status(401, error("invalid_grant"));
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, email);
        refreshTokens.put(refresh, email);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("scope", str(userByEmail(email), "banner"));
        token.addProperty("expires_in", 1800);
        token.addProperty("token_type", "Bearer");
        return token;
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (str(user, "email").equalsIgnoreCase(String.valueOf(email))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject store(String banner, String number) {
        for (JsonElement each : data.getAsJsonArray("banners")) {
            if (str(each, "key").equals(banner)) {
                for (JsonElement store : each.getAsJsonObject().getAsJsonArray("stores")) {
                    if (str(store, "store").equals(number)) {
                        return store.getAsJsonObject();
                    }
                }
            }
        }
        throw new IllegalStateException("no store " + number + " at " + banner);
    }

    private Object profile(String email) {
        JsonObject account = userByEmail(email);
        JsonObject user = account.getAsJsonObject("user").deepCopy();
        JsonObject store = store(str(account, "banner"), storeOfUser.get(email));
        user.addProperty("preferredStoreNumber", str(store, "store"));
        user.addProperty("preferredDivisionNumber", str(store, "division"));
        user.addProperty("preferredStoreVanityName", str(store, "name"));
        user.addProperty("preferredStoreAddress", str(store, "address"));
        user.addProperty("preferredStoreCity", str(store, "city"));
        user.addProperty("preferredStoreState", str(store, "state"));
        JsonObject wrapper = new JsonObject();
        wrapper.add("user", user);
        return wrapper;
    }

    // ---- products

    private Object search(Map<String, String> query) {
        String[] terms = query.getOrDefault("query", "").toLowerCase(Locale.US).trim().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : products.values()) {
            String description = str(product, "cficDescription").toLowerCase(Locale.US);
            boolean all = true;
            for (String term : terms) {
                all &= description.contains(term);
            }
            if (all) {
                found.add(product);
            }
        }
        return page(found, Integer.parseInt(query.getOrDefault("start", "0")), searchPageSize,
                Integer.parseInt(query.getOrDefault("start", "0")));
    }

    /** The products from offset first, size at most; meta's pageNumber is pageNumber. */
    private static JsonObject page(List<JsonObject> all, int first, int size, int pageNumber) {
        JsonArray products = new JsonArray();
        for (int i = Math.max(0, first); i < Math.min(all.size(), first + size); i++) {
            products.add(all.get(i));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("pageNumber", pageNumber);
        meta.addProperty("pageSize", size);
        meta.addProperty("totalPages", (all.size() + size - 1) / size);
        meta.addProperty("dateUpdated", date(new Date()));
        JsonObject wrapper = new JsonObject();
        wrapper.add("products", products);
        wrapper.add("meta", meta);
        return wrapper;
    }

    private Object fetch(JsonArray upcs) {
        JsonArray found = new JsonArray();
        for (JsonElement upc : upcs) {
            JsonObject product = products.get(upc.getAsString());
            if (product != null) {
                found.add(product);
            }
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("products", found);
        return wrapper;
    }

    /** The products shoppers buy, a page of limit at a time (start is the page). */
    private Object purchasedPage(Map<String, String> query) {
        int limit = Integer.parseInt(query.getOrDefault("limit", "50"));
        int page = Integer.parseInt(query.getOrDefault("start", "0"));
        return page(new ArrayList<>(products.values()), page * limit, limit, page);
    }

    private Object discover() {
        JsonArray categories = new JsonArray();
        for (JsonElement each : data.getAsJsonArray("discover")) {
            JsonArray items = new JsonArray();
            for (JsonElement upc : each.getAsJsonObject().getAsJsonArray("upcs")) {
                JsonObject product = products.get(upc.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("upc", upc.getAsString());
                item.addProperty("category", str(each, "title"));
                item.addProperty("commodityCode", str(product, "category"));
                item.addProperty("commodityDescription", str(product, "category"));
                item.addProperty("subCommodityCode", str(product, "category"));
                item.addProperty("subCommodityDescription", str(product, "category"));
                items.add(item);
            }
            JsonObject category = new JsonObject();
            category.addProperty("title", str(each, "title"));
            category.add("products", items);
            categories.add(category);
        }
        JsonObject inner = new JsonObject();
        inner.add("categories", categories);
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", inner);
        return wrapper;
    }

    /** Products of the same category with a better score, best first. */
    private Object alternates(String upc) {
        JsonObject product = products.get(upc);
        if (product == null) {
            return new Status(404, error("no product " + upc));
        }
        List<JsonObject> better = new ArrayList<>();
        for (JsonObject other : products.values()) {
            if (str(other, "category").equals(str(product, "category"))
                    && other.get("healthScore").getAsFloat() > product.get("healthScore").getAsFloat()) {
                better.add(other);
            }
        }
        better.sort(Comparator.comparing((JsonObject p) -> p.get("healthScore").getAsFloat()).reversed());
        JsonArray alternates = new JsonArray();
        for (int i = 0; i < better.size(); i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("rank", i + 1);
            entry.add("product", better.get(i));
            alternates.add(entry);
        }
        JsonObject inner = new JsonObject();
        inner.add("alternates", alternates);
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", inner);
        return wrapper;
    }

    // ---- cart

    private Object cartAdd(String email, String upc) {
        baskets.computeIfAbsent(email, k -> new ConcurrentHashMap<>()).merge(upc, 1, Integer::sum);
        return cart(email);
    }

    private Object basketSync(String email, JsonObject request) {
        Map<String, Integer> basket = baskets.computeIfAbsent(email, k -> new ConcurrentHashMap<>());
        for (JsonElement add : array(request, "adds")) {
            basket.merge(str(add, "upc"), add.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
        }
        for (JsonElement update : array(request, "updates")) {
            basket.put(str(update, "upc"), update.getAsJsonObject().get("quantity").getAsInt());
        }
        for (JsonElement delete : array(request, "deletes")) {
            basket.remove(delete.getAsString());
        }
        return cart(email);
    }

    private Object cart(String email) {
        JsonArray items = new JsonArray();
        baskets.getOrDefault(email, Map.of()).forEach((upc, quantity) -> {
            JsonObject item = new JsonObject();
            item.addProperty("upc", upc);
            item.addProperty("quantity", quantity);
            items.add(item);
        });
        JsonObject cart = new JsonObject();
        cart.addProperty("profileId", str(userByEmail(email).getAsJsonObject("user"), "id"));
        cart.addProperty("basketId", "basket-" + Math.abs(email.hashCode()));
        cart.addProperty("name", "Cart");
        cart.add("items", items);
        cart.add("failedOperations", new JsonArray());
        cart.addProperty("eTag", Integer.toHexString(items.toString().hashCode()));
        return cart;
    }

    // ---- receipts and scores

    private List<JsonObject> receiptsOf(String email) {
        String card = str(userByEmail(email).getAsJsonObject("user"), "shopperCardNumber");
        List<JsonObject> receipts = new ArrayList<>();
        for (JsonElement receipt : data.getAsJsonArray("receipts")) {
            if (str(receipt, "card").equals(card)) {
                receipts.add(receipt.getAsJsonObject());
            }
        }
        receipts.sort(Comparator.comparing(r -> str(r, "date")));
        return receipts;
    }

    private int omittedOf(String email, String transactionId, String upc) {
        return omitted.getOrDefault(email, Map.of()).getOrDefault(transactionId + "|" + upc, 0);
    }

    private Object receipts(String email) {
        JsonObject account = userByEmail(email);
        JsonArray receipts = new JsonArray();
        Map<String, JsonObject> bought = new LinkedHashMap<>();
        for (JsonObject each : receiptsOf(email)) {
            JsonObject store = store(str(account, "banner"), str(each, "store"));
            JsonObject id = new JsonObject();
            id.addProperty("userId", str(account.getAsJsonObject("user"), "id"));
            id.addProperty("divisionNumber", str(store, "division"));
            id.addProperty("storeNumber", str(store, "store"));
            id.addProperty("transactionDate", str(each, "date").substring(0, 10));
            id.addProperty("terminalNumber", str(each, "terminal"));
            id.addProperty("transactionId", str(each, "transactionId"));
            JsonArray items = new JsonArray();
            int total = 0;
            for (JsonElement line : each.getAsJsonArray("items")) {
                JsonArray row = line.getAsJsonArray();
                String upc = row.get(0).getAsString();
                JsonObject item = new JsonObject();
                item.addProperty("upc", upc);
                item.addProperty("count", row.get(1).getAsInt());
                item.addProperty("price", row.get(2).getAsFloat());
                item.addProperty("omittedCount", omittedOf(email, str(each, "transactionId"), upc));
                items.add(item);
                total += row.get(1).getAsInt();
                bought.put(upc, products.get(upc));
            }
            JsonObject receipt = new JsonObject();
            receipt.add("receiptId", id);
            receipt.addProperty("location", str(store, "address") + ", " + str(store, "city"));
            receipt.addProperty("storeName", str(store, "name"));
            receipt.addProperty("loyaltyId", str(each, "card"));
            receipt.addProperty("timestamp", str(each, "date"));
            receipt.addProperty("optUpItems", items.size());
            receipt.addProperty("totalItems", total);
            receipt.add("receiptProducts", items);
            receipts.add(receipt);
        }
        if (receipts.size() == 0) {
            return new Status(404, error("no recent purchases"));
        }
        JsonArray productList = new JsonArray();
        bought.values().forEach(productList::add);
        JsonObject inner = new JsonObject();
        inner.add("receipts", receipts);
        inner.add("products", productList);
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", inner);
        return wrapper;
    }

    private Object manageScore(String email, JsonElement request) {
        Map<String, Integer> left = omitted.computeIfAbsent(email, k -> new ConcurrentHashMap<>());
        for (JsonElement receipt : array(request.getAsJsonObject(), "manageScoreReceipts")) {
            for (JsonElement item : array(receipt.getAsJsonObject(), "manageScoreItems")) {
                left.put(str(receipt, "receiptId") + "|" + str(item, "upc"),
                        item.getAsJsonObject().get("omittedQuantity").getAsInt());
            }
        }
        return score(email);
    }

    /**
     * The household score on the app's 0-1000 scale: ten times the mean health score of the items bought,
     * weighted by quantity, over every item (HOUSEHOLD_SCORE), and the same leaving out what the user omitted
     * (MANAGE_SCORE, the user's own score); its history holds the score after each receipt.
     */
    private Object score(String email) {
        JsonArray scores = new JsonArray();
        scores.add(scoreOf(email, "HOUSEHOLD_SCORE", false));
        scores.add(scoreOf(email, "MANAGE_SCORE", true));
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", scores);
        return wrapper;
    }

    private JsonObject scoreOf(String email, String identity, boolean leaveOutOmitted) {
        List<JsonObject> receipts = receiptsOf(email);
        double sum = 0;
        int count = 0;
        Map<String, Integer> byClass = new HashMap<>();
        JsonArray history = new JsonArray();
        List<Integer> scores = new ArrayList<>();
        for (JsonObject receipt : receipts) {
            for (JsonElement line : receipt.getAsJsonArray("items")) {
                JsonArray row = line.getAsJsonArray();
                String upc = row.get(0).getAsString();
                int quantity = row.get(1).getAsInt()
                        - (leaveOutOmitted ? omittedOf(email, str(receipt, "transactionId"), upc) : 0);
                JsonObject product = products.get(upc);
                sum += product.get("healthScore").getAsDouble() * Math.max(0, quantity);
                count += Math.max(0, quantity);
                byClass.merge(str(product, "mmmClass"), Math.max(0, quantity), Integer::sum);
            }
            int score = count == 0 ? 0 : (int) Math.round(10 * sum / count);
            scores.add(score);
            JsonObject point = new JsonObject();
            point.addProperty("score", score);
            point.addProperty("endDate", str(receipt, "date"));
            history.add(point);
        }
        int overall = scores.isEmpty() ? 0 : scores.get(scores.size() - 1);
        JsonObject score = new JsonObject();
        score.addProperty("dashboardIdentity", identity);
        score.addProperty("householdCode", str(userByEmail(email).getAsJsonObject("user"), "shopperCardNumber"));
        score.addProperty("goalScore", userByEmail(email).get("goalScore").getAsInt());
        score.addProperty("averageScore", data.get("averageScore").getAsInt());
        score.addProperty("recentChange", scores.size() < 2 ? 0 : overall - scores.get(scores.size() - 2));
        if (!receipts.isEmpty()) {
            score.addProperty("lastReceiptDate", str(receipts.get(receipts.size() - 1), "date"));
        }
        score.addProperty("overallScore", overall);
        score.addProperty("overallMaintainPercent", percent(byClass.get("maintain"), count));
        score.addProperty("overallModeratePercent", percent(byClass.get("moderate"), count));
        score.addProperty("overallMinimizePercent", percent(byClass.get("minimize"), count));
        score.addProperty("receiptCount", receipts.size());
        score.addProperty("productCount", count);
        score.add("history", history);
        return score;
    }

    private static int percent(Integer part, int whole) {
        return part == null || whole == 0 ? 0 : (int) Math.round(100.0 * part / whole);
    }

    // ---- messages

    private synchronized Object comment(JsonObject feedback) {
        if (str(feedback, "comment").isEmpty()) {
            return new Status(400, error("a comment is required"));
        }
        comments.add(feedback);
        return null;
    }

    private synchronized Object pushToken(JsonElement body) {
        pushTokens.add(str(body, "deviceToken"));
        return null;
    }

    // ---- JSON helpers

    private static String str(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? new JsonArray() : value.getAsJsonArray();
    }

    private static String date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
    }
}
