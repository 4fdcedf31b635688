// Stand-in for the app's quiz server (https://quiz.sampledev.example): a local HTTP server on
// 127.0.0.1 that serves the question lists and images from the files under stubs/quizserver/data/.
package quizserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class QuizServer {
    private static final Path DATA = Paths.get("stubs", "quizserver", "data");
    private static final Set<String> LANGUAGES = Set.of("ingless", "arabes", "telugus", "urdus");

    private QuizServer() {
    }

    /** Starts the server on a free loopback port and returns its base URL, "http://127.0.0.1:PORT". */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ae/", QuizServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        // parts: "", "ae", then "img" and a file name, or a language
        if (parts.length == 4 && parts[2].equals("img") && !parts[3].startsWith(".")) {
            Path file = DATA.resolve("img").resolve(parts[3]);
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
                return;
            }
        } else if (parts.length == 3 && LANGUAGES.contains(parts[2])) {
            List<JsonElement> records = new ArrayList<>();
            String json = Files.readString(DATA.resolve(parts[2] + ".json"));
            JsonParser.parseString(json).getAsJsonArray().forEach(records::add);
            String query = exchange.getRequestURI().getQuery();
            List<String> params = Arrays.asList(query == null ? new String[0] : query.split("&"));
            if (params.contains("order=random")) {
                Collections.shuffle(records);
            }
            for (String param : params) {
                if (param.startsWith("limit=")) {
                    int limit = Integer.parseInt(param.substring("limit=".length()));
                    records = records.subList(0, Math.max(0, Math.min(limit, records.size())));
                }
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            JsonArray body = new JsonArray();
            for (JsonElement record : records) {
                JsonObject question = record.getAsJsonObject();
                String image = question.get("imagen").getAsString();
                if (!image.isEmpty() && !image.contains("://")) {
                    question.addProperty("imagen", "http://" + host + "/" + image);
                }
                body.add(question);
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8", bytes);
            return;
        }
        send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
