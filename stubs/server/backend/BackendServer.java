/*
 * A stand-in for the app's backend, whose real server is unknown. It answers every call of
 * APIService from a JSON data file (stubs/server/data.json), computing each answer from the
 * request: pages (offset is a page index, count entries a page), look-ups by id, and device tokens
 * kept per device. Every answer has the envelope the screens check:
 * {"error_type":"200","status":"true","message":"...","response":{...}}; a failure (unknown id,
 * page past the end, missing field) has error_type "404" or "400", status "false" and a message.
 * An entry with a bannerId is an ad. Data strings that start with "/" are made absolute on this
 * server; /img/* answers a generated PNG, /media/* an empty stream and /page/* a small web page.
 * JDK only, with a tiny JSON reader and writer at the end.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final String[] CHANNEL = {"channel_id", "channel_name", "channel_url", "channel_type", "channel_photo", "bannerId"};
    private static final String[] SHOW = {"show_id", "show_name", "show_logo", "show_logo_type", "show_order", "show_date", "channel_name", "channel_photo", "bannerId"};
    private static final String[] EPISODE = {"show_id", "episode_id", "episode_name", "episode_image", "episode_no", "video_id", "episode_type",
            "episode_url", "episode_desc", "channel_name", "channel_photo", "views", "date", "bannerId"};
    private final Map<String, Object> data;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private HttpServer server;
    private String base;

    @SuppressWarnings("unchecked")
    public BackendServer(String dataFile) {
        try {
            data = (Map<String, Object>) new Json(new String(Files.readAllBytes(Paths.get(dataFile)), UTF_8)).read();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = "http://127.0.0.1:" + port;
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The token stored for a device, or null if it sent none. */
    public String tokenOf(String deviceId) {
        return tokens.get(deviceId);
    }

    /** Arguments: the data file (default stubs/server/data.json) and the port (default 18089). */
    public static void main(String[] args) {
        new BackendServer(args.length > 0 ? args[0] : "stubs/server/data.json").start(args.length > 1 ? Integer.parseInt(args[1]) : 18089);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/img/")) send(ex, "image/png", png(name));
            else if (path.startsWith("/media/")) send(ex, "application/octet-stream", new byte[0]);
            else if (path.startsWith("/page/")) send(ex, "text/html", ("<html><body><h1>" + name + "</h1></body></html>").getBytes(UTF_8));
            else {
                Map<String, String> q = params(ex.getRequestURI().getRawQuery());
                if ("POST".equals(ex.getRequestMethod())) q.putAll(params(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
                Map<String, Object> response, answer = new LinkedHashMap<>();
                String[] head; // error_type, status, message
                try {
                    response = answer(path.substring(1), q);
                    head = new String[]{"200", "true", Objects.toString(response.remove("message"), "")};
                } catch (Failure f) {
                    response = Map.of();
                    head = new String[]{f.errorType, "false", f.getMessage()};
                }
                answer.put("error_type", head[0]);
                answer.put("status", head[1]);
                answer.put("message", head[2]);
                answer.put("response", response);
                send(ex, "application/json; charset=utf-8", Json.write(answer).getBytes(UTF_8));
            }
        }
    }

    /** The response object of a call; its "message" entry becomes the envelope's message. */
    private Map<String, Object> answer(String call, Map<String, String> q) {
        Map<String, Object> r = new LinkedHashMap<>();
        switch (call) {
            case "getLiveTv":
                r.put("message", "Live TV");
                r.put("banners", pick(list(data, "banners"), "banner_image"));
                r.put("channelList", pick(real(list(data, "channels")), CHANNEL));
                r.put("tv_shows", pick(real(list(data, "shows")), "show_id", "show_name", "show_logo", "show_logo_type", "show_order"));
                r.put("catchups", pick(list(data, "catchups"), "catchup_id", "catchup_time", "catchup_logo"));
                r.put("left_menu", pick(list(data, "left_menu"), "left_menu_id", "left_menu_name", "left_menu_service", "webURLStatus", "webURL"));
                r.put("admob_list", List.of(pick(map(data, "admob"), "home_banner", "catchup_banner")));
                return r;
            case "getChannelList": {
                List<Map<String, Object>> page = page(list(data, "channels"), q, "channels");
                r.put("message", "Channels, page " + q.getOrDefault("offset", "0"));
                r.put("channelList", pick(page, CHANNEL));
                return r;
            }
            case "getChannelShows": {
                String id = q.getOrDefault("channelId", "");
                if (!id.isEmpty()) need(channel(id), "No channel with id " + id);
                List<Map<String, Object>> page = page(filter(list(data, "shows"), s -> id.isEmpty() || id.equals(str(s, "channel_id"))), q, "shows");
                r.put("message", "Shows, page " + q.getOrDefault("offset", "0"));
                r.put("tv_shows", pick(linked(page, null), SHOW));
                return r;
            }
            case "getChannelDetails": {
                String id = q.getOrDefault("channelId", "");
                Map<String, Object> c = need(channel(id), "No channel with id " + id);
                r.put("message", str(c, "channel_name"));
                r.putAll(pick(c, "channel_id", "channel_name", "channel_url", "channel_type", "channel_photo", "video_id"));
                r.put("bannerId", str(map(data, "admob"), "channel_banner"));
                r.put("channelList", pick(filter(real(list(data, "channels")), o -> o != c), CHANNEL));
                return r;
            }
            case "getChannelShowsPrograms": {
                String id = q.getOrDefault("showId", ""), episodeId = q.getOrDefault("episodeId", "");
                Map<String, Object> show = need(find(real(list(data, "shows")), "show_id", id), "No show with id " + id);
                List<Map<String, Object>> episodes = linked(list(show, "episodes"), show), real = real(episodes);
                Map<String, Object> episode = episodeId.isEmpty() ? need(real.isEmpty() ? null : real.get(0), "No episodes yet")
                        : need(find(real, "episode_id", episodeId), "No episode with id " + episodeId);
                List<Map<String, Object>> page = page(episodes, q, "episodes");
                r.put("message", "Episodes, page " + q.getOrDefault("offset", "0"));
                r.putAll(pick(episode, EPISODE));
                r.put("tv_programs", pick(page, EPISODE));
                return r;
            }
            case "getCatchups": {
                String channelId = q.getOrDefault("channelId", ""), id = q.getOrDefault("catchupId", "");
                List<Map<String, Object>> all = filter(list(data, "catchups"), c -> channelId.isEmpty() || channelId.equals(str(c, "channel_id")));
                Map<String, Object> c = need(id.isEmpty() ? (all.isEmpty() ? null : all.get(0)) : find(all, "catchup_id", id), id.isEmpty() ? "No catch-ups" : "No catch-up with id " + id);
                List<Object> dates = new ArrayList<>();
                for (int d = 0; d < number(str(c, "days"), 1); d++) { // "days" dates, counted back from today
                    String date = LocalDate.now().minusDays(d).toString();
                    List<Object> times = new ArrayList<>();
                    for (Object t : (List<?>) c.getOrDefault("times", List.of()))
                        times.add(pick(Map.of("catchup_time", t, "catchup_url", str(c, "catchup_url").replace("{date}", date)
                                .replace("{time}", t.toString().replace(":", ""))), "catchup_time", "catchup_url"));
                    dates.add(pick(Map.of("catch_date", date, "catchups", times), "catch_date", "catchups"));
                }
                r.put("message", str(c, "catchup_time"));
                r.putAll(pick(c, "catchup_id", "channel_id", "catchup_time"));
                r.put("channel_url", absolute(str(Objects.requireNonNullElse(channel(str(c, "channel_id")), Map.of()), "channel_url")));
                r.put("catchups", dates);
                return r;
            }
            case "getRadio":
                r.put("message", "Radio");
                r.put("radio", pick(list(data, "radio"), "radio_name", "radio_url", "radio_logo"));
                return r;
            case "getNotifications":
                r.put("message", "Notifications");
                r.put("notifications", pick(list(data, "notifications"), "episode_image", "episode_name", "episode_desc", "views", "date"));
                return r;
            case "getVendorAboutUs":
                r.put("message", "About us");
                r.put("vendor_about_us", need(str(data, "vendor_about_us").isEmpty() ? null : str(data, "vendor_about_us"), "No about-us text yet"));
                return r;
            case "updateDeviceToken": {
                String device = q.getOrDefault("deviceId", ""), token = q.getOrDefault("token", "");
                if (device.isEmpty() || token.isEmpty()) throw new Failure("400", "deviceId and token are required");
                tokens.put(device, token);
                r.put("message", "Token saved");
                r.put("deviceId", device);
                r.put("deviceType", q.getOrDefault("deviceType", ""));
                return r;
            }
            default:
                throw new Failure("404", "Unknown call " + call);
        }
    }

    @SuppressWarnings("serial")
    private static final class Failure extends RuntimeException {
        final String errorType;
        Failure(String errorType, String message) { super(message); this.errorType = errorType; }
    }

    /** The value, or a failure with error_type "404" and the message if it is null. */
    private static <T> T need(T value, String message) {
        if (value == null) throw new Failure("404", message);
        return value;
    }

    /** Page {@code offset} (a page index) of {@code count} entries; past the end, a failure. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, String> q, String what) {
        int offset = number(q.get("offset"), 0), count = number(q.get("count"), 10);
        long from = (long) offset * (count = count > 0 ? count : 10);
        if (offset < 0 || from >= all.size()) throw new Failure("404", (offset == 0 ? "No " : "No more ") + what);
        return all.subList((int) from, (int) Math.min(all.size(), from + count));
    }

    private static int number(String s, int fallback) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return fallback; }
    }

    /** A channel (not an ad) by id, or null. */
    private Map<String, Object> channel(String id) {
        return find(real(list(data, "channels")), "channel_id", id);
    }

    /** Copies of shows, or of a show's episodes, with their channel's name and photo and the show's id. */
    private List<Map<String, Object>> linked(List<Map<String, Object>> entries, Map<String, Object> show) {
        List<Map<String, Object>> out = new ArrayList<>();
        int no = 0;
        for (Map<String, Object> e : entries) {
            Map<String, Object> m = new LinkedHashMap<>(e), c = channel(str(show == null ? e : show, "channel_id"));
            if (show != null) m.put("show_id", show.get("show_id"));
            if (!str(e, "bannerId").isEmpty()) c = null; // an ad gets no images: the adapters would load an empty path
            else if (show != null) m.putIfAbsent("episode_no", String.valueOf(++no));
            if (c != null) m.putIfAbsent("channel_name", c.get("channel_name"));
            if (c != null) m.putIfAbsent("channel_photo", c.get("channel_photo"));
            out.add(m);
        }
        return out;
    }

    private static List<Map<String, Object>> real(List<Map<String, Object>> entries) {
        return filter(entries, e -> str(e, "bannerId").isEmpty());
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> entries, Predicate<Map<String, Object>> keep) {
        return entries.stream().filter(keep).collect(Collectors.toList());
    }

    private static Map<String, Object> find(List<Map<String, Object>> entries, String key, String id) {
        return entries.stream().filter(e -> !id.isEmpty() && str(e, key).equals(id)).findFirst().orElse(null);
    }

    private List<Map<String, Object>> pick(List<Map<String, Object>> entries, String... keys) {
        return entries.stream().map(e -> pick(e, keys)).collect(Collectors.toList());
    }

    /** The given keys of an entry in that order: missing ones as "", scalars as strings, "/..." made absolute. */
    private Map<String, Object> pick(Map<String, ?> entry, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            Object v = entry.get(k);
            m.put(k, v instanceof Map || v instanceof List ? v : absolute(Objects.toString(v, "")));
        }
        return m;
    }

    private String absolute(String s) { return s.startsWith("/") ? base + s : s; }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) { return (List<Map<String, Object>>) m.getOrDefault(key, List.of()); }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String key) { return (Map<String, Object>) m.getOrDefault(key, Map.of()); }

    private static String str(Map<String, ?> m, String key) { return Objects.toString(m.get(key), ""); }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** A plain 160x90 PNG whose colour follows the file name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[160 * 90];
        Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f));
        image.setRGB(0, 0, 160, 90, pixels, 0, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A minimal JSON reader (objects as LinkedHashMap, arrays as ArrayList, numbers as BigDecimal) and writer. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) { this.s = s; }

        Object read() {
            Object v = value();
            if (skip() < s.length()) throw new IllegalArgumentException("Bad JSON at " + i);
            return v;
        }

        private int skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i;
        }

        /** Skips whitespace, then consumes c if it comes next. */
        private boolean next(char c) {
            return skip() < s.length() && s.charAt(i) == c && ++i > 0;
        }

        private void expect(char c) {
            if (!next(c)) throw new IllegalArgumentException("Expected " + c + " at " + i);
        }

        private Object value() {
            if (next('{') || next('[')) {
                boolean isMap = s.charAt(i - 1) == '{';
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                if (!next(isMap ? '}' : ']')) {
                    do {
                        if (!isMap) l.add(value());
                        else {
                            expect('"');
                            String key = string();
                            expect(':');
                            m.put(key, value());
                        }
                    } while (next(','));
                    expect(isMap ? '}' : ']');
                }
                return isMap ? m : l;
            }
            if (next('"')) return string();
            for (Object literal : new Object[]{true, false, null})
                if (s.startsWith(String.valueOf(literal), i)) {
                    i += String.valueOf(literal).length();
                    return literal;
                }
            int start = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw new IllegalArgumentException("Bad JSON at " + i);
            return new BigDecimal(s.substring(start, i));
        }

        /** The rest of a string whose opening quote has been read. */
        private String string() {
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') b.append(c);
                else if ((c = s.charAt(i++)) == 'u') b.append((char) Integer.parseInt(s.substring(i, i += 4), 16));
                else b.append("bfnrt".indexOf(c) < 0 ? c : "\b\f\n\r\t".charAt("bfnrt".indexOf(c)));
            }
            return b.toString();
        }

        static String write(Object v) {
            return write(v, new StringBuilder()).toString();
        }

        private static StringBuilder write(Object v, StringBuilder b) {
            if (v instanceof Map || v instanceof List) {
                boolean isMap = v instanceof Map;
                b.append(isMap ? '{' : '[');
                String comma = "";
                for (Object o : isMap ? ((Map<?, ?>) v).entrySet() : (List<?>) v) {
                    b.append(comma);
                    comma = ",";
                    if (isMap) write(((Map.Entry<?, ?>) o).getKey().toString(), b);
                    write(isMap ? ((Map.Entry<?, ?>) o).getValue() : o, isMap ? b.append(':') : b);
                }
                b.append(isMap ? '}' : ']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray())
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                b.append('"');
            } else {
                b.append(v);
            }
            return b;
        }
    }
}
