/*
 * Stand-in for the video server, which can't be had here: over catalogue.tsv (key, title, category,
 * channel, views, rating, date), GET /videos?category=C (or channel=C)&sort=S&page=N answers page N
 * of C's videos, highest first in S's field: a line a video with its key, title, video URL and
 * thumbnail URL, tab-separated.
 */
package server;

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
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class VideoServer {

    private static final int PAGE_SIZE = 6;
    private static final Map<String, Integer> SORT_FIELDS = Map.of("recent", 6, "views", 4, "rating", 5);

    private final List<String[]> catalogue;
    private final HttpServer http;

    public VideoServer(Path catalogueFile, int port) throws IOException {
        catalogue = Files.readAllLines(catalogueFile).stream()
                .map(line -> line.split("\t")).collect(Collectors.toList());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/videos", this::answer);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        int filterField = query.containsKey("category") ? 2 : 3;
        String filter = query.getOrDefault("category", query.get("channel"));
        int sortField = SORT_FIELDS.get(query.get("sort"));
        int page = Integer.parseInt(query.get("page"));
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body = catalogue.stream()
                .filter(video -> video[filterField].equals(filter))
                .sorted(Comparator.comparingDouble(
                        (String[] video) -> Double.parseDouble(video[sortField].replace("-", "")))
                        .reversed())
                .skip((long) (page - 1) * PAGE_SIZE)
                .limit(PAGE_SIZE)
                .map(video -> video[0] + "\t" + video[1] + "\t" + host + "/media/" + video[0]
                        + ".mp4\t" + host + "/thumbs/" + video[0] + ".jpg\n")
                .collect(Collectors.joining())
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
