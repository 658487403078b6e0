// Stand-in for the site's API server, which can't be had here: serves stubs/data.tsv on 127.0.0.1:18765.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Posts by category, ListInCate pages of 10, a placeholder PNG under img/, else a 404. Run from
 * the project folder: java stubs/ApiServer.java
 */
public class ApiServer {

    public static void main(String[] args) throws IOException {
        start(18765);
        System.out.println("API stand-in on 127.0.0.1:18765");
    }

    public static HttpServer start(int port) throws IOException {
        // kind, categories (post) or cate_id (entry), id, date, link, title, excerpt, content, cover
        final List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs", "data.tsv"))) {
            rows.add(line.split("\t"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    query.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
                }
                List<String> found = new ArrayList<>();
                for (String[] row : rows) {
                    if (row[0].equals("post") && path.equals("/app/wp-json/wp/v2/posts")
                            && Arrays.asList(row[1].split(",")).contains(query.get("categories"))
                            || row[0].equals("entry") && path.equals("/app/ListInCate")
                            && row[1].equals(query.get("cate_id"))) {
                        found.add("{\"id\":" + row[2] + ",\"date\":" + quote(row[3]) + ",\"link\":" + quote(row[4])
                                + ",\"title\":{\"rendered\":" + quote(row[5]) + "},\"excerpt\":{\"rendered\":"
                                + quote(row[6]) + "},\"content\":{\"rendered\":" + quote(row[7])
                                + "},\"better_featured_image\":{\"source_url\":" + quote(row[8]) + "}}");
                    }
                }
                byte[] body;
                // All matching posts go back in one array, and page and per_page are ignored,
                // unlike the WordPress REST API, which returns 10 posts per page by default.
                if (path.equals("/app/wp-json/wp/v2/posts")) {
                    body = ("[" + String.join(",", found) + "]").getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/app/ListInCate")) {
                    int from = Math.min(found.size(), (Integer.parseInt(query.get("page")) - 1) * 10);
                    body = ("{\"data\":[" + String.join(",", found.subList(from, Math.min(found.size(), from + 10)))
                            + "]}").getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/app/img/")) {
                    BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                    Graphics cover = image.getGraphics();
                    cover.setColor(new Color(70, 130, 180));
                    cover.fillRect(0, 0, 64, 48);
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    body = png.toByteArray();
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
