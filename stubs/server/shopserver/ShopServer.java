package shopserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Replacement for the shop's server, which doesn't exist here: a small HTTP server on a loopback
 * port that answers the app's calls from the catalogue data file (catalogue.json) and from the
 * users' own state, kept in memory. It routes on the path alone ("/service/user/loginForApp"),
 * so the host the app names doesn't matter; the app reaches it through the JVM's http.proxyHost
 * and http.proxyPort. Every answer is the app's envelope {resultCode, message, data}: 0 success,
 * -1 failure. Pictures under /images/ are plain one-colour PNGs made from their name.
 */
public class ShopServer {

    /** The host the answers put in picture URLs; any host works, as routing is on the path. */
    static final String IMAGE_HOST = "http://img.shop.example/images/";

    interface Route {
        Map<String, Object> answer(Map<String, String> form);
    }

    private static final Gson GSON = new Gson();

    final Catalogue catalogue = Catalogue.load();
    final Views views = new Views(catalogue);
    final Accounts accounts;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    /** Files the app uploaded, by the name they are served under at /uploads/. */
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer http;

    private ShopServer(int port) throws IOException {
        accounts = new Accounts(this);
        new Browsing(this);
        new Categories(this);
        new Details(this);
        Carts carts = new Carts(this);
        new Orders(this, carts);
        new Addresses(this);
        new Favourites(this);
        new Videos(this);
        new Releases(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on a loopback port; 0 takes any free one. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server on 127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** What the server has written to its log, oldest first (SMS codes are "sent" here). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    void log(String line) {
        log.add(line);
        System.out.println("[shop server] " + line);
    }

    /** Serves bytes at /uploads/name. */
    void serve(String name, byte[] bytes) {
        uploads.put(name, bytes);
    }

    void route(String path, Route route) {
        routes.put("/service" + path, route);
    }

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("resultCode", 0);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> answer = ok(message, null);
        answer.put("resultCode", -1);
        return answer;
    }

    static String imageUrl(String name) {
        return IMAGE_HOST + name + ".png";
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", picture(path.substring("/images/".length())));
                return;
            }
            if (path.startsWith("/uploads/") && uploads.containsKey(path.substring("/uploads/".length()))) {
                send(exchange, 200, "application/octet-stream", uploads.get(path.substring("/uploads/".length())));
                return;
            }
            if (path.startsWith("/share/index/userid/") || path.equals("/about")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                log("no route for " + path);
                send(exchange, 404, "text/plain", ("no route for " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = type != null && type.startsWith("multipart/form-data")
                    ? parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()))
                    : parseForm(new String(body, StandardCharsets.UTF_8));
            Map<String, Object> answer;
            try {
                answer = route.answer(form);
            } catch (Accounts.NotSignedIn e) {
                answer = fail("请先登录");
            }
            String json = GSON.toJson(answer);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("error on " + path + ": " + e);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The plain HTML pages the app opens in WebViews: a user's share page and the about page. */
    private static String page(String path) {
        String body = path.equals("/about") ? "<h2>关于我们</h2><p>海外好货，直邮到家。</p>"
                : "<h2>邀请好友</h2><p>好友用邀请码 " + path.substring(path.lastIndexOf('/') + 1)
                + " 注册，双方各得优惠券。</p>";
        return "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return form;
    }

    /**
     * The fields of a multipart form; a file part is stored as an upload and its field holds the
     * URL it is served at.
     */
    private Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> form = new HashMap<String, String>();
        // ISO-8859-1 keeps one char a byte, so a file's bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, part.length() - 2);
            String name = attribute(head, "name");
            if (name == null) {
                continue;
            }
            if (attribute(head, "filename") != null) {
                String stored = uploads.size() + 1 + "-" + attribute(head, "filename");
                serve(stored, content.getBytes(StandardCharsets.ISO_8859_1));
                form.put(name, "http://img.shop.example/uploads/" + stored);
            } else {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The value of name="..." in a part's Content-Disposition, or null. */
    private static String attribute(String head, String name) {
        String key = " " + name + "=\"";
        int start = head.indexOf(key);
        return start < 0 ? null : head.substring(start + key.length(), head.indexOf('"', start + key.length()));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 64x64 PNG of one colour, the colour taken from the picture's name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
