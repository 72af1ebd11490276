// Stand-in for the shop's backend server (not available): one parsed request. Parameters come
// uniformly from the query string, a form body, a JSON object body or multipart form fields.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    record Part(String filename, String type, byte[] data) {}

    final String method, path, authorization;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Part> files = new HashMap<>();
    JsonElement json;        // the JSON body as sent (object or array), if any
    String rest;             // the path after a prefix route, e.g. the id in order/order/{id}
    Model.Member member;     // set for member paths, and for public paths with a valid authorization

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        String p = ex.getRequestURI().getPath();
        path = p.replaceAll("^/+", "");
        authorization = ex.getRequestHeaders().getFirst("authorization");
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length == 0) return;
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) multipart(body, m.group(1));
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                });
            }
        } else {
            form(text);
        }
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, delim, 0);
        while (i >= 0) {
            int start = i + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2;
            int next = indexOf(b, delim, start), headEnd = indexOf(b, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "(?i)[;\\s]name=\"([^\"]*)\""), filename = attr(head, "(?i)filename=\"([^\"]*)\"");
            if (filename != null) files.put(name, new Part(filename, attr(head, "(?i)content-type:\\s*([^\\r\\n]+)"), data));
            else if (name != null) params.put(name, new String(data, StandardCharsets.UTF_8));
            i = next;
        }
    }

    private static String attr(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] b, byte[] sub, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - sub.length; i++) {
            for (int j = 0; j < sub.length; j++) if (b[i + j] != sub[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The parameter, or null when absent, empty or the text "null". */
    String get(String key) {
        String v = params.get(key);
        return v == null || v.isBlank() || v.equals("null") ? null : v.trim();
    }

    String need(String key) {
        String v = get(key);
        if (v == null) throw new Shop.Fail("missingParameter", "Missing parameter: " + key);
        return v;
    }

    int integer(String key, int def) {
        String v = get(key);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Shop.Fail("invalidParameter", "Not a number: " + key);
        }
    }

    boolean bool(String key) { return "true".equalsIgnoreCase(get(key)) || "1".equals(get(key)); }

    /** A list parameter: "1,2,3", "1 2 3" or a JSON array ["1","2"]. */
    List<String> list(String key) {
        String v = get(key);
        List<String> out = new ArrayList<>();
        if (v != null) for (String s : v.replaceAll("[\\[\\]\"]", " ").split("[,;\\s]+")) if (!s.isEmpty()) out.add(s);
        return out;
    }
}
