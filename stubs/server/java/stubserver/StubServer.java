// Stand-in for the shop's backend server (not available): an HTTP server on 127.0.0.1 that answers
// the app's API paths from in-memory state (Shop, Orders) in the app's RequestResult envelope, and
// serves generated pictures (img/<name>.png), uploaded files (files/...) and the update APK (apk/...).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {
    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String path, boolean memberOnly, Handler handler) {}

    private static final int[] PALETTE = {0xE57373, 0xF06292, 0xBA68C8, 0x7986CB, 0x4FC3F7, 0x4DB6AC, 0xAED581, 0xFFD54F, 0xFF8A65, 0xA1887F};

    private final Model model;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Route> prefixRoutes = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        model = new Model(baseUrl());
        new Orders(this, model, new Shop(this, model));
        prefixRoutes.sort((a, b) -> b.path.length() - a.path.length());
    }

    /** Starts a server on 127.0.0.1 with a free port. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start();
            System.out.println("[stub-server] listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server", e);
        }
    }

    /** http://127.0.0.1:PORT/ (ends in a slash, as the app's base URL must). */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code "sent" to this mobile by plugins/sms/send, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (model) {
            return model.smsSent.get(mobile);
        }
    }

    /** Makes every authorization handed out so far invalid (member paths then answer invalidAuthorization). */
    public void expireSessions() {
        synchronized (model) {
            model.sessions.clear();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        System.out.println(s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    void route(String path, boolean memberOnly, Handler h) { routes.put(path, new Route(path, memberOnly, h)); }

    void prefix(String path, boolean memberOnly, Handler h) { prefixRoutes.add(new Route(path, memberOnly, h)); }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("img/") || path.startsWith("files/") || path.startsWith("apk/")) {
                serveFile(ex, path);
                return;
            }
            Req r;
            try {
                r = new Req(ex);
            } catch (RuntimeException e) {
                send(ex, 400, "application/json; charset=utf-8", gson.toJson(envelope(false, "badRequest", "Unreadable request: " + e.getMessage(), null, 0, 0)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(r.path);
            for (int i = 0; route == null && i < prefixRoutes.size(); i++) {
                if (r.path.startsWith(prefixRoutes.get(i).path)) {
                    route = prefixRoutes.get(i);
                    r.rest = r.path.substring(route.path.length());
                }
            }
            int status = 200;
            Map<String, Object> body;
            if (route == null) {
                status = 404;
                body = envelope(false, "notFound", "No such path: " + r.path, null, 0, 0);
            } else {
                synchronized (model) {
                    String memberId = r.authorization == null ? null : model.sessions.get(r.authorization);
                    r.member = memberId == null ? null : model.members.get(memberId);
                    try {
                        if (route.memberOnly && r.member == null) throw new Shop.Fail("invalidAuthorization", "Login expired, please log in again");
                        body = success(route.handler.handle(r));
                    } catch (Shop.Fail f) {
                        body = envelope(false, f.code, f.getMessage(), null, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = 500;
                        body = envelope(false, "error", String.valueOf(e), null, 0, 0);
                    }
                }
            }
            System.out.println("[stub-server] " + r.method + " /" + r.path + " -> " + body.get("responseCode"));
            send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> success(Object result) {
        String message = "success";
        if (result instanceof Shop.Msg m) {
            message = m.message();
            result = m.data();
        }
        if (result instanceof Shop.Page p) return envelope(true, "success", message, p.items(), p.page(), p.total());
        if (result instanceof List<?> l) return envelope(true, "success", message, l, 1, l.size());
        return envelope(true, "success", message, result, 0, 0);
    }

    private static Map<String, Object> envelope(boolean ok, String code, String message, Object data, int pager, int totals) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("status", ok);
        e.put("responseCode", code);
        e.put("message", message);
        e.put("data", data);
        e.put("pager", pager);
        e.put("totals", totals);
        return e;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        String type = "application/octet-stream";
        synchronized (model) {
            if (path.startsWith("img/") && path.endsWith(".png")) {
                // Any img/<name>.png path answers with a generated 96 x 96 single-colour picture
                // rather than a stored image. Its colour comes from PALETTE, indexed by the path's
                // hash, so the same name always gets the same picture, and it is cached in
                // pictures after the first request.
                data = pictures.computeIfAbsent(path, p -> png(PALETTE[Math.floorMod(p.hashCode(), PALETTE.length)], 96, 96));
                type = "image/png";
            } else if (path.startsWith("files/")) {
                String[] parts = path.split("/");
                Model.Upload u = parts.length > 1 ? model.uploads.get(parts[1]) : null;
                if (u != null) {
                    data = u.data;
                    type = u.type == null ? type : u.type;
                }
            } else if (path.endsWith(".apk")) {
                data = new byte[22];   // an empty zip archive: just the end-of-central-directory record
                System.arraycopy(new byte[]{'P', 'K', 5, 6}, 0, data, 0, 4);
                type = "application/vnd.android.package-archive";
            }
        }
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
    }

    /** A solid-colour RGB PNG of w x h pixels. */
    static byte[] png(int rgb, int w, int h) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
