/*
 * Stand-in for Twitter's search endpoint, GET <restBaseURL>search/tweets.json, which can't be had
 * here: it serves the statuses of a JSON data file on this machine.
 */
package twitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import twitter4j.HttpParameter;
import twitter4j.JSONArray;
import twitter4j.JSONObject;

/** Answers with the statuses that hold every word of q, newest first, at most pageSize a page. */
public class SearchServer {
    /** Arguments: port, data file, page size. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], Integer.parseInt(args[2]));
    }

    /** Starts the server on localhost:port. */
    public static HttpServer start(int port, String dataFile, int pageSize) throws IOException {
        JSONArray data = new JSONArray(Files.readString(Paths.get(dataFile)));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/1.1/search/tweets.json", exchange -> search(exchange, data, pageSize));
        server.start();
        return server;
    }

    private static void search(HttpExchange exchange, JSONArray data, int pageSize) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        for (HttpParameter param : HttpParameter.decodeParameters("" + exchange.getRequestURI().getRawQuery())) {
            params.put(param.getName(), param.getValue());
        }
        String q = params.getOrDefault("q", "").trim();
        String lang = params.get("lang");
        String count = params.getOrDefault("count", "15");
        long maxId = Long.parseLong(params.getOrDefault("max_id", "" + Long.MAX_VALUE));
        // Each whitespace-separated word of q only has to occur somewhere in the lowercased text,
        // so "tea" also matches "steam", and search operators such as OR are not interpreted,
        // unlike Twitter's search.
        List<JSONObject> found = IntStream.range(0, data.length()).mapToObj(data::getJSONObject)
                .filter(status -> status.getLong("id") <= maxId && (lang == null || lang.equals(status.getString("lang")))
                        && Stream.of(q.toLowerCase().split("\\s+")).allMatch(status.getString("text").toLowerCase()::contains))
                .sorted((a, b) -> Long.compare(b.getLong("id"), a.getLong("id"))).toList();
        int size = Math.min(found.size(), Math.min(Integer.parseInt(count), pageSize));
        JSONObject metadata = new JSONObject();
        if (size < found.size()) {
            metadata.put("next_results", "?max_id=" + (found.get(size - 1).getLong("id") - 1) + "&q="
                    + HttpParameter.encode(q) + (lang == null ? "" : "&lang=" + lang) + "&count=" + count);
        }
        byte[] body = (q.isEmpty() ? "{\"errors\":[{\"code\":25,\"message\":\"Query parameters are missing.\"}]}"
                : new JSONObject().put("statuses", new JSONArray(found.subList(0, size))).put("search_metadata", metadata)
                        .toString()).getBytes("UTF-8");
        exchange.sendResponseHeaders(q.isEmpty() ? 400 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
