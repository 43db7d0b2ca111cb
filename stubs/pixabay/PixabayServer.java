/*
 * Stand-in for the Pixabay API (https://pixabay.com/api/), which these machines cannot reach.
 * A small HTTP server, JDK only, answering GET /api/ in Pixabay's JSON shape from the small
 * catalogue below, really filtered by q, orientation, image_type, safesearch and per_page, and
 * serving the (plain placeholder) images it names. See README.md.
 *
 * Run alone: java pixabay.PixabayServer [port]; the start and the tests call start(0) and point
 * MainActivity.base_url at http://127.0.0.1:<port>/.
 */
package pixabay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Runs a loopback HTTP server with two handlers: /api/ searches the fixed catalogue and writes
 * result links that use the request's Host header, so a client following them reaches /get/ on the
 * same server, which draws each picture on request.
 */
public final class PixabayServer {

    record Image(int id, String tags, String type, int width, int height, boolean safe) {
    }

    static final List<Image> CATALOGUE = List.of(
            new Image(101, "animal, ai generated, tiger, fantasy", "photo", 1080, 1920, true),
            new Image(102, "animal, ai generated, owl, night", "photo", 1200, 2000, true),
            new Image(103, "animal, ai generated, fox, forest", "photo", 1920, 1080, true),
            new Image(104, "animal, ai generated, dragon, fantasy", "illustration", 1080, 1920, true),
            new Image(105, "animal, ai generated, wolf, moon", "photo", 1080, 1920, true),
            new Image(201, "animals, elephant, africa, safari", "photo", 1080, 1920, true),
            new Image(202, "animals, cat, pet, kitten", "photo", 1000, 1500, true),
            new Image(203, "animals, horse, meadow", "photo", 1920, 1280, true),
            new Image(204, "animals, lion, hunt, prey", "photo", 1080, 1920, false),
            new Image(205, "animals, parrot, bird, vector", "vector", 1080, 1920, true),
            new Image(206, "animals, rabbit, garden", "photo", 1280, 1920, true),
            new Image(207, "animals, penguin, ice", "photo", 1080, 1620, true));

    private PixabayServer() {
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", PixabayServer::search);
        server.createContext("/get/", PixabayServer::image);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Pixabay stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static List<Image> find(Map<String, String> query) {
        List<String> words = Arrays.stream(query.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("[^a-z0-9]+"))
                .filter(w -> !w.isEmpty()).toList();
        String orientation = query.getOrDefault("orientation", "all");
        String type = query.getOrDefault("image_type", "all");
        boolean safeOnly = Boolean.parseBoolean(query.getOrDefault("safesearch", "false"));
        List<Image> hits = new ArrayList<>();
        for (Image image : CATALOGUE) {
            List<String> tagWords = Arrays.asList(image.tags().split("[^a-z0-9]+"));
            boolean shape = orientation.equals("all")
                    || orientation.equals("vertical") == (image.height() > image.width());
            if (tagWords.containsAll(words) && shape && (type.equals("all") || type.equals(image.type()))
                    && (image.safe() || !safeOnly)) {
                hits.add(image);
            }
        }
        return hits;
    }

    private static void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (query.getOrDefault("key", "").isEmpty()) {
            send(exchange, 400, "text/plain", "[ERROR 400] \"key\" is missing.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<Image> hits = find(query);
        // per_page is used as given, with no check against Pixabay's accepted range of 3 to 200; a
        // non-number makes parseInt throw instead of giving an error reply. Unlike Pixabay, no
        // page parameter is read, so results always start at the first hit.
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "20"));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/get/";
        // Both counts are the full number of matches here, whereas Pixabay caps totalHits at the
        // number of images the API will return (500 by default).
        StringBuilder json = new StringBuilder("{\"total\":" + hits.size() + ",\"totalHits\":" + hits.size() + ",\"hits\":[");
        for (int i = 0; i < Math.min(perPage, hits.size()); i++) {
            Image image = hits.get(i);
            json.append(i > 0 ? "," : "").append(String.format(Locale.ROOT,
                    "{\"id\":%d,\"type\":\"%s\",\"tags\":\"%s\",\"webformatURL\":\"%s%d_640.png\","
                            + "\"largeImageURL\":\"%s%d_1280.png\",\"imageWidth\":%d,\"imageHeight\":%d}",
                    image.id(), image.type(), image.tags(), base, image.id(), base, image.id(),
                    image.width(), image.height()));
        }
        send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** /get/<id>_<640|1280>.png: one solid colour of that picture's own, in its proportions, a tenth of the named width. */
    private static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/get/".length());
        for (Image image : CATALOGUE) {
            for (int size : new int[] {640, 1280}) {
                if (name.equals(image.id() + "_" + size + ".png")) {
                    int width = size / 10;
                    BufferedImage picture = new BufferedImage(width, width * image.height() / image.width(),
                            BufferedImage.TYPE_INT_RGB);
                    Graphics graphics = picture.getGraphics();
                    graphics.setColor(Color.getHSBColor(CATALOGUE.indexOf(image) / (float) CATALOGUE.size(), 0.5f, 0.9f));
                    graphics.fillRect(0, 0, picture.getWidth(), picture.getHeight());
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(picture, "png", png);
                    send(exchange, 200, "image/png", png.toByteArray());
                    return;
                }
            }
        }
        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
