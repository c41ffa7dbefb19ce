/* Stand-in for the more-apps server behind StartApps.url: a plain HTTP server on loopback, which the app reaches
 * through the JVM's http.proxyHost/http.proxyPort. more_app_json.php answers {"Apps":[{"Link":…,"path":…}]} from
 * a data file (one app a line: its link, a tab, its image path); other paths under /moreapps/ are files beside it. */
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MoreAppsServer {

    /* Starts serving appsFile on a free loopback port and points the JVM's HTTP proxy at it */
    public static HttpServer start(final File appsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/moreapps/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/moreapps/".length());
                File file = new File(appsFile.getParentFile(), name);
                byte[] body = name.equals("more_app_json.php") ? appsJson(appsFile)
                        : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    static byte[] appsJson(File appsFile) throws IOException {
        StringBuilder json = new StringBuilder("{\"Apps\":[");
        for (String line : Files.readAllLines(appsFile.toPath(), StandardCharsets.UTF_8)) {
            String[] app = line.split("\t");
            if (app.length == 2) {
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                        .append("{\"Link\":").append(JSONObject.quote(app[0]))
                        .append(",\"path\":").append(JSONObject.quote(app[1])).append('}');
            }
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }
}
