// Stand-in for the app's own API server (http://api.example/api/v2/), which can't be had: a small
// HTTP server on a loopback port that serves every endpoint of api/ApiService with the data of
// stubs/apistub/seed.json, keeps likes, stars and used images per device, and keeps the contact
// messages and problem reports it receives. Its images are plain PNGs it draws itself.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ApiStubServer {

    /** The system property api/ApiClient reads its base URL from. */
    public static final String BASE_URL_SETTING = "api.base.url";
    public static final File SEED = new File("stubs/apistub/seed.json");

    static final int QUOTES_PAGE = 20;
    static final int LIST_PAGE = 20;
    static final int PREMIUM_PAGE = 30;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject seed;
    private final Map<String, Set<Integer>> likes = new HashMap<>();
    private final Map<String, Set<Integer>> stars = new HashMap<>();
    private final Map<String, Set<Integer>> used = new HashMap<>();
    private final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    private final List<Map<String, String>> messages = new ArrayList<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<byte[]> reportImages = new ArrayList<>();
    private volatile boolean imagesFailing;
    private volatile boolean apiFailing;
    private final List<Map<String, String>> requests = new ArrayList<>();

    private ApiStubServer(File seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v2/", this::handleApi);
        server.createContext("/images/", this::handleImage);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "api-stub");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts the server on a free loopback port and points the app (the base-URL setting) at it. */
    public static ApiStubServer start() throws IOException {
        ApiStubServer stub = new ApiStubServer(SEED);
        System.setProperty(BASE_URL_SETTING, stub.baseUrl() + "/api/v2/");
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(BASE_URL_SETTING);
    }

    public synchronized List<Map<String, String>> getContactMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized List<Map<String, String>> getReports() {
        return new ArrayList<>(reports);
    }

    public synchronized List<byte[]> getReportImages() {
        return new ArrayList<>(reportImages);
    }

    public synchronized Map<String, String> getDevice(String deviceId) {
        return devices.get(deviceId);
    }

    public synchronized Set<Integer> getLikes(String deviceId) {
        return new HashSet<>(ids(likes, deviceId));
    }

    public synchronized Set<Integer> getStars(String deviceId) {
        return new HashSet<>(ids(stars, deviceId));
    }

    public synchronized Set<Integer> getUsed(String deviceId) {
        return new HashSet<>(ids(used, deviceId));
    }

    /** While set, image requests fail (HTTP 503), as when the image host is down. */
    public void setImagesFailing(boolean failing) {
        imagesFailing = failing;
    }

    /** While set, API requests fail (HTTP 503), as when the API server is down. */
    public void setApiFailing(boolean failing) {
        apiFailing = failing;
    }

    /** The form fields of each request received on an endpoint, in order (while the server was up). */
    public synchronized List<Map<String, String>> getRequests(String endpoint) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> request : requests) {
            if (endpoint.equals(request.get("endpoint"))) {
                list.add(request);
            }
        }
        return list;
    }

    // ---- HTTP plumbing ----

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(readAll(in), StandardCharsets.UTF_8);
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/api/v2/".length());
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        if (apiFailing) {
            send(exchange, 503, "text/plain", new byte[0]);
            return;
        }
        Object answer;
        try {
            answer = answer(endpoint, form(exchange));
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        if (imagesFailing) {
            send(exchange, 503, "text/plain", new byte[0]);
            return;
        }
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                image.setRGB(x, y, (x / 20 + y / 20) % 2 == 0 ? color.getRGB() : color.darker().getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    // ---- the API ----

    private static int number(Map<String, String> fields, String key, int fallback) {
        String value = fields.get(key);
        return value == null || value.trim().isEmpty() ? fallback : Integer.parseInt(value.trim());
    }

    private static Set<Integer> ids(Map<String, Set<Integer>> perDevice, String deviceId) {
        return perDevice.computeIfAbsent(String.valueOf(deviceId), d -> new LinkedHashSet<>());
    }

    private static Map<String, Object> result(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "success");
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    /** An empty list page is answered as "no data" (not "success"): the app shows its empty view on that. */
    private static Map<String, Object> listOrNone(List<?> items) {
        if (!items.isEmpty()) {
            return result(items);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "failure");
        answer.put("message", "No data found");
        return answer;
    }

    private static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= items.size() ? Collections.emptyList() : items.subList(from, Math.min(items.size(), from + size));
    }

    private synchronized Object answer(String endpoint, Map<String, String> f) {
        Map<String, String> request = new LinkedHashMap<>(f);
        request.put("endpoint", endpoint);
        requests.add(request);
        String device = f.get("device_id");
        switch (endpoint) {
            case "register-device":
            case "update-version":
                devices.put(device, f);
                Map<String, Object> topic = result(null);
                topic.put("topic", f.getOrDefault("app_version", "").replace('.', '_'));
                return topic;
            case "contact-us":
                messages.add(f);
                return result(null);
            case "submit-report-problem":
                reports.add(f);
                reportImages.add(Base64.getDecoder().decode(f.getOrDefault("image_file", "")));
                return result(null);
            case "categories":
                return result(categories("categories", "category"));
            case "premium-categories":
                return result(categories("premium_categories", "premium_category"));
            case "quotes":
                return result(quotes(f.get("cat_id"), f.getOrDefault("quote_ids", ""), device));
            case "liked-quotes":
                return listOrNone(page(likedQuotes(device), number(f, "page", 1), LIST_PAGE));
            case "like-unlike-quote":
                mark(likes, device, number(f, "quote_id", -1), number(f, "flag", 0) == 1);
                return result(null);
            case "star-unstar-premium-image":
                mark(stars, device, number(f, "pi_id", -1), number(f, "flag", 0) == 1);
                return result(null);
            case "used-premium-image":
                mark(used, device, number(f, "pi_id", -1), true);
                return result(null);
            case "premium-images":
                return result(page(premiumImages(number(f, "premium_cat_id", -1), null, device),
                        number(f, "page", 1), PREMIUM_PAGE));
            case "get-starred-premium-image":
                return listOrNone(page(premiumImages(-1, ids(stars, device), device), number(f, "page", 1), LIST_PAGE));
            case "get-used-premium-image":
                return listOrNone(page(premiumImages(-1, ids(used, device), device), number(f, "page", 1), LIST_PAGE));
            default:
                return null;
        }
    }

    private static void mark(Map<String, Set<Integer>> perDevice, String device, int id, boolean on) {
        Set<Integer> set = ids(perDevice, device);
        if (on) {
            set.remove(id);
            set.add(id);
        } else {
            set.remove(id);
        }
    }

    private List<Map<String, Object>> categories(String key, String imagePrefix) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject c = e.getAsJsonObject();
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("id", c.get("id").getAsInt());
            category.put("name", c.get("name").getAsString());
            category.put("url", baseUrl() + "/images/" + imagePrefix + "_" + c.get("id").getAsInt() + ".png");
            list.add(category);
        }
        return list;
    }

    private Map<String, Object> quote(JsonObject q, String device) {
        int id = q.get("id").getAsInt();
        Map<String, Object> quote = new LinkedHashMap<>();
        quote.put("id", id);
        quote.put("image_name", q.get("image_name").getAsString());
        quote.put("url", baseUrl() + "/images/" + q.get("image_name").getAsString());
        quote.put("thumbnail_url", baseUrl() + "/images/thumb_" + q.get("image_name").getAsString());
        quote.put("width", q.get("width").getAsString());
        quote.put("height", q.get("height").getAsString());
        quote.put("flag", ids(likes, device).contains(id) ? 1 : 0);
        return quote;
    }

    private List<Map<String, Object>> quotes(String categoryId, String shownIds, String device) {
        Set<String> shown = new HashSet<>();
        for (String id : shownIds.split(",")) {
            shown.add(id.trim());
        }
        int category = categoryId == null || categoryId.trim().isEmpty() ? 0 : Integer.parseInt(categoryId.trim());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("quotes")) {
            JsonObject q = e.getAsJsonObject();
            if ((category == 0 || q.get("category_id").getAsInt() == category)
                    && !shown.contains(q.get("id").getAsString()) && list.size() < QUOTES_PAGE) {
                list.add(quote(q, device));
            }
        }
        return list;
    }

    private List<Map<String, Object>> likedQuotes(String device) {
        Map<Integer, JsonObject> byId = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("quotes")) {
            byId.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        List<Integer> liked = new ArrayList<>(ids(likes, device));
        Collections.reverse(liked);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : liked) {
            if (byId.containsKey(id)) {
                list.add(quote(byId.get(id), device));
            }
        }
        return list;
    }

    private List<Map<String, Object>> premiumImages(int category, Set<Integer> only, String device) {
        Map<Integer, JsonObject> byId = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("premium_images")) {
            byId.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        List<Integer> order = new ArrayList<>();
        if (only == null) {
            order.addAll(byId.keySet());
        } else {
            order.addAll(only);
            Collections.reverse(order);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : order) {
            JsonObject p = byId.get(id);
            if (p == null || (category >= 0 && p.get("premium_cat_id").getAsInt() != category)) {
                continue;
            }
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("id", id);
            image.put("main_url", baseUrl() + "/images/premium_" + id + ".png");
            image.put("thumb_url", baseUrl() + "/images/premium_thumb_" + id + ".png");
            image.put("thumb_300", baseUrl() + "/images/premium_300_" + id + ".png");
            image.put("width", p.get("width").getAsInt());
            image.put("height", p.get("height").getAsInt());
            image.put("starred", ids(stars, device).contains(id) ? 1 : 0);
            image.put("used", ids(used, device).contains(id) ? 1 : 0);
            list.add(image);
        }
        return list;
    }
}
