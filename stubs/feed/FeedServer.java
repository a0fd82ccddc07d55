// Stand-in for the league's feed server, which can't be had here. It serves the six requests of
// Rest/ApiInterface from a data folder, on this machine only:
//   java stubs/feed/FeedServer.java stubs/feed/data 8080
// matches.jsonl and news.jsonl hold one JSON object a line; the others are served as they are.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedServer {

    private static final Pattern SQUAD = Pattern.compile("/sifeeds/kabaddi/static/json/49_(\\d+)_squad\\.json");
    private static final Pattern START_DATE = Pattern.compile("\"start_date\"\\s*:\\s*\"(\\d{4})-(\\d{2})-(\\d{2})");

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args[0]);
        int port = Integer.parseInt(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, body(data, exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery())));
            } catch (RuntimeException e) {
                e.printStackTrace();
                exchange.close();
            }
        });
        server.start();
        System.out.println("Feed stand-in on http://localhost:" + port + "/ serving " + data);
    }

    /**
     * The body for a request, or null for an unknown address.
     */
    static String body(Path data, String path, Map<String, String> query) throws IOException {
        Matcher squad = SQUAD.matcher(path);
        switch (path) {
            case "/sifeeds/multisport/":
                return "{\"matches\":[" + String.join(",", matches(data, query.get("daterange"))) + "]}";
            case "/static-assets/app_data/new/mapping.json":
                return file(data.resolve("mapping.json"));
            case "/sifeeds/kabaddi/live/json/49_standing.json":
                return file(data.resolve("standing.json"));
            case "/api/listing":
                List<String> items = lines(data.resolve("news.jsonl"));
                int size = Integer.parseInt(query.getOrDefault("inum", "15"));
                int from = Math.min(items.size(), (Integer.parseInt(query.getOrDefault("pgnum", "1")) - 1) * size);
                List<String> page = items.subList(from, Math.min(items.size(), from + size));
                return "{\"content\":{\"items\":[" + String.join(",", page) + "]}}";
            default:
                return squad.matches() ? file(data.resolve("squad_" + squad.group(1) + ".json")) : null;
        }
    }

    /**
     * All matches, or with a "ddMMyyyy-ddMMyyyy" range only those whose start date lies in it,
     * both ends included.
     */
    static List<String> matches(Path data, String range) throws IOException {
        List<String> kept = new ArrayList<>();
        for (String match : lines(data.resolve("matches.jsonl"))) {
            Matcher date = START_DATE.matcher(match);
            if (range != null && date.find()) {
                String day = date.group(1) + date.group(2) + date.group(3);
                if (day.compareTo(yyyyMMdd(range.substring(0, 8))) < 0 || day.compareTo(yyyyMMdd(range.substring(9, 17))) > 0) {
                    continue;
                }
            }
            kept.add(match);
        }
        return kept;
    }

    static String yyyyMMdd(String ddMMyyyy) {
        return ddMMyyyy.substring(4) + ddMMyyyy.substring(2, 4) + ddMMyyyy.substring(0, 2);
    }

    static List<String> lines(Path file) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }

    static String file(Path file) throws IOException {
        return Files.exists(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println(exchange.getResponseCode() + " " + exchange.getRequestURI());
    }
}
