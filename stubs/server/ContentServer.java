/*
 * Stand-in for the app's content server (app-server.example) and its two image hosts
 * (cdn.shirts.example, cdn.app-assets.example), which are not reachable here. It answers every
 * request from its path and parameters, using the files under data/: each list is a
 * tab-separated file whose first line names the JSON fields, and each image is a file under
 * data/<host>/<path>. The app reaches it through the JVM's http.proxyHost/http.proxyPort, so it
 * sees the whole URL as the request URI.
 *
 * Run: java stubs/server/ContentServer.java PORT [DATA_DIR]   (DATA_DIR: stubs/server/data)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ContentServer {

    /** Each list request's path and the data file that answers it. */
    static final Map<String, String> LISTS = Map.of(
            "/api/shirts/league_list", "leagues.tsv",
            "/api/shirts/league_detail_list", "shirts_groups.tsv",
            "/api/shirts/shirts_list", "shirts.tsv",
            "/api/stadium/group_list", "stadium_groups.tsv",
            "/api/stadium/stadium_list", "stadiums.tsv",
            "/api/event/team_list", "event_teams.tsv",
            "/api/event/player_list", "event_players.tsv");
    static final String WHATS_NEW = "/api/common/whats_new";
    static final List<String> CDN_HOSTS = List.of("cdn.shirts.example", "cdn.app-assets.example");

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(Integer.parseInt(args[0]), data);
        System.out.println("content server on 127.0.0.1:" + server.getAddress().getPort() + ", data " + data);
    }

    /** Starts serving on 127.0.0.1; port 0 takes a free port (see getAddress()). */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, data);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, Path data) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":.*", "");
        String path = uri.getPath();
        System.out.println(exchange.getRequestMethod() + " http://" + host + path);

        if (CDN_HOSTS.contains(host)) {
            Path file = data.resolve(host + path);
            if (path.contains("..") || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        parseForm(uri.getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);

        String json;
        if (path.equals(WHATS_NEW)) {
            // The newest shirt group is the open one with the highest id.
            long newest = 0;
            for (Map<String, String> group : rows(data.resolve("shirts_groups.tsv"), Map.of("is_open", "1"))) {
                newest = Math.max(newest, Long.parseLong(group.get("league_detail_id")));
            }
            json = "{\"result\":{\"league_detail_id\":" + newest + "}}";
        } else if (LISTS.containsKey(path)) {
            StringBuilder sb = new StringBuilder("{\"result\":[");
            List<Map<String, String>> rows = rows(data.resolve(LISTS.get(path)), params);
            for (int i = 0; i < rows.size(); i++) {
                if (i > 0) sb.append(',');
                sb.append(toJson(rows.get(i)));
            }
            json = sb.append("]}").toString();
        } else {
            send(exchange, 404, "application/json", "{\"error\":\"unknown path\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The file's rows, keeping those that match every parameter naming one of its columns. */
    static List<Map<String, String>> rows(Path file, Map<String, String> params) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        String[] names = lines.get(0).split("\t", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new java.util.LinkedHashMap<>();
            for (int i = 0; i < names.length; i++) {
                row.put(names[i], i < cells.length ? cells[i] : "");
            }
            boolean match = true;
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (row.containsKey(p.getKey()) && !row.get(p.getKey()).equals(p.getValue())) match = false;
            }
            if (match) rows.add(row);
        }
        return rows;
    }

    /** Whole numbers are written as JSON numbers, everything else as strings. */
    static String toJson(Map<String, String> row) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> cell : row.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append('"').append(cell.getKey()).append("\":");
            String value = cell.getValue();
            if (value.matches("-?\\d+")) {
                sb.append(value);
            } else {
                sb.append('"').append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
        }
        return sb.append('}').toString();
    }

    static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
