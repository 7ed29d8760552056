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
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Replacement for the shop's server, which doesn't exist here: a small HTTP server on a loopback
 * port that answers the app's calls from the catalogue data file (catalogue.json) and from the
 * users' own state, kept in memory. It routes on the path alone ("/service/user/loginForApp"),
 * so the host the app names doesn't matter; the app reaches it through the JVM's http.proxyHost
 * and http.proxyPort. The app's https calls reach it through https.proxyHost and https.proxyPort:
 * a loopback tunnel port answers their CONNECT, ends the TLS with a key made at start for the
 * hosts in TLS_HOSTS (its key store is the app's trust store too) and passes the plain HTTP on to
 * the server. Every answer is the app's envelope {resultCode, message, data}: 0 success,
 * -1 failure. Pictures under /images/ are plain one-colour PNGs made from their name.
 */
public class ShopServer {

    /** The host the answers put in picture URLs; any host works, as routing is on the path. */
    static final String IMAGE_HOST = "http://img.shop.example/images/";
    /** The hosts of the app's https URLs, named by the tunnel's certificate. */
    private static final String[] TLS_HOSTS = {"soa.shop.example", "soa.shoptest.example"};
    /** The password of the key store made at start. */
    public static final String KEY_STORE_PASSWORD = "shopserver";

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
    /** Names in uploads served without their length (chunked), as a server streaming them does. */
    private final Set<String> unsized = new HashSet<String>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer http;
    private final ServerSocket tunnel;
    private final Path keyStore;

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
        keyStore = makeKeyStore();
        SSLContext tls = tls(keyStore);
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket client = tunnel.accept();
                    daemon(() -> tunnel(client, tls));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    /** Starts the server on a loopback port; 0 takes any free one. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server on 127.0.0.1:" + server.port() + ", its https tunnel on 127.0.0.1:"
                + server.tunnelPort() + ", trust store " + server.keyStore() + " (password " + KEY_STORE_PASSWORD + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The port that answers the https proxy's CONNECT (https.proxyPort). */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    /** The PKCS12 key store made at start: the app trusts it as javax.net.ssl.trustStore. */
    public Path keyStore() {
        return keyStore;
    }

    public void stop() {
        http.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** A key store with a new key whose certificate names TLS_HOSTS, made by the JDK's keytool. */
    private static Path makeKeyStore() throws IOException {
        Path file = Files.createTempDirectory("shopserver").resolve("shop.p12");
        file.getParent().toFile().deleteOnExit();
        file.toFile().deleteOnExit();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", file.toString(), "-storetype", "PKCS12", "-storepass", KEY_STORE_PASSWORD,
                "-alias", "shop", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "30",
                "-dname", "CN=" + TLS_HOSTS[0], "-ext", "SAN=dns:" + String.join(",dns:", TLS_HOSTS))
                .redirectErrorStream(true).start();
        String output = new String(readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + output);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return file;
    }

    private static SSLContext tls(Path keyStore) throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStore)) {
                keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEY_STORE_PASSWORD.toCharArray());
            // its own trust managers: null would fix the JVM's default ones before the app's trust store is set
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Answers a proxy's CONNECT as done, then ends the TLS the app speaks through it and passes
     * the plain HTTP both ways between it and the server's port.
     */
    private void tunnel(Socket client, SSLContext tls) {
        try {
            InputStream in = client.getInputStream();
            // the CONNECT request's head ends with an empty line
            for (int last = 0, b; last != 0x0d0a0d0a && (b = in.read()) != -1; last = last << 8 | b) {
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
            secure.setUseClientMode(false);
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), port());
            daemon(() -> pipe(plain, secure));
            pipe(secure, plain);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException closing) {
                // already closed
            }
        }
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run, "shop server tunnel");
        thread.setDaemon(true);
        thread.start();
    }

    /** Copies from one socket to the other until either ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try (Socket in = from; Socket out = to) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.getInputStream().read(buffer)) != -1; ) {
                out.getOutputStream().write(buffer, 0, n);
                out.getOutputStream().flush();
            }
        } catch (IOException e) {
            // the other way has closed the sockets
        }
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

    /** Serves bytes at /uploads/name without their length. */
    void serveUnsized(String name, byte[] bytes) {
        serve(name, bytes);
        unsized.add(name);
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
                String name = path.substring("/uploads/".length());
                // length 0: sent in chunks, with no Content-Length
                send(exchange, 200, "application/octet-stream", uploads.get(name), unsized.contains(name) ? 0 : uploads.get(name).length);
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
        send(exchange, status, type, bytes, bytes.length);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes, long length) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
