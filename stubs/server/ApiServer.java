/*
 * Stand-in for the middleware API server that the app talks to (the real one can't be had): a small
 * HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, that answers the app's API
 * requests <base>/<name> (POST form or GET query; JSON replies, application/json; charset=utf-8)
 * from the in-memory store of Store.java, loaded from stubs/server/data.json. It also serves the
 * stream URLs it hands out (<base>stream/<id>.m3u8, a text playlist: a film's ends after its length)
 * and the relative icon and poster paths (<base>img/<kind>/<key>.png, solid placeholder shapes
 * generated from the data's colours).
 * Run: java -cp <classes>:<gson jar> server.ApiServer [port]   (port 0 = any free port; prints the base URL)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ApiServer {

    /** The request names the app sends (rules: <mw>/<name>). */
    private static final Set<String> NAMES = Set.of("login", "settings", "settings_set", "channel_list",
            "get_url", "epg", "langs", "vod_genres", "vod_list", "vod_info", "vod_favlist", "vod_geturl",
            "vod_favadd", "vod_favsub", "mgg_genres", "mgg_list", "mgg_info", "mgg_favlist", "mgg_geturl",
            "mgg_favadd", "mgg_favsub", "messages");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final String baseUrl;

    private ApiServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with the data of stubs/server/data.json. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port, new Store(dataFile()));
        } catch (IOException e) {
            throw new IllegalStateException("API server stand-in did not start", e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    /** Property server.data, else stubs/server/data.json under the working directory or the project. */
    private static Path dataFile() {
        String property = System.getProperty("server.data");
        if (property != null) return Paths.get(property);
        Path file = Paths.get("stubs", "server", "data.json");
        try {
            // <project>/<build dir>/classes/server/ApiServer.class
            Path classes = Paths.get(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path fromProject = classes.getParent().getParent().resolve(file);
            if (!Files.exists(file) && Files.exists(fromProject)) return fromProject;
        } catch (Exception e) {
            // no code source: keep the working directory's path
        }
        return file;
    }

    /** A film's playlist: 10-second segments over its length, then the end; a live channel's: one segment, no end. */
    private byte[] playlist(String name) {
        long seconds = store.streamLength(name) * 60;
        StringBuilder playlist = new StringBuilder(
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (long i = 0; i < Math.max(1, seconds / 10); i++) {
            playlist.append("#EXTINF:10.0,\n").append(name).append('-').append(i).append(".ts\n");
        }
        if (seconds > 0) {
            playlist.append("#EXT-X-ENDLIST\n");
        }
        return playlist.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("img/") && path.endsWith(".png")) {
                String[] parts = path.substring(4, path.length() - 4).split("/");
                String color = parts.length == 2 ? store.color(parts[0], parts[1]) : null;
                if (color == null) {
                    reply(exchange, 404, "text/plain; charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(exchange, 200, "image/png", png(parts[0], color));
                }
            } else if (path.startsWith("stream/") && path.endsWith(".m3u8")
                    && store.streamLength(path.substring(7, path.length() - 5)) >= 0) {
                reply(exchange, 200, "application/vnd.apple.mpegurl", playlist(path.substring(7, path.length() - 5)));
            } else if (NAMES.contains(path)) {
                Map<String, String> params = new HashMap<>();
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                try (InputStream in = exchange.getRequestBody()) {
                    parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
                }
                String json = GSON.toJson(store.handle(path, params, baseUrl));
                reply(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A PNG of one solid shape: a disc for a channel, a 2:3 rectangle for a poster, else a square. */
    static byte[] png(String kind, String color) throws IOException {
        int w = 96, h = kind.equals("poster") ? 144 : 96;
        int rgb = Integer.parseInt(color.substring(1), 16);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < w; x++) {
                double dx = x - w / 2.0 + 0.5, dy = y - h / 2.0 + 0.5;
                boolean inside = !kind.equals("channel") || dx * dx + dy * dy <= (w / 2.0) * (w / 2.0);
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
                raw.write(inside ? 255 : 0);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(w);
        ihdr.writeInt(h);
        ihdr.write(new byte[]{8, 6, 0, 0, 0}); // 8 bit RGBA
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
