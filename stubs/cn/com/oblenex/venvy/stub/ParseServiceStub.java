// Stand-in for the player SDK's parse service, which turns the URL of a video page into the JSON
// of its streams (the JSON cn.com.oblenex.venvy.parse.VideoSDKParser reads). A plain HTTP server
// on 127.0.0.1 with a free port, serving JSON files from a folder: GET /parse?url=<page URL>
// answers the file that the folder's pages.json names for that page URL; GET /<name> answers the
// file of that name (a video's JSON description, for the player's type 4). Anything else is a 404.
// The player finds it through the system property venvy.parse.server = getAddress().
package cn.com.oblenex.venvy.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

public class ParseServiceStub {
    private final File mFolder;
    private final HttpServer mServer;

    public ParseServiceStub(File folder) throws IOException {
        mFolder = folder;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        mServer.start();
    }

    public String getAddress() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        try {
            if (name.equals("parse")) {
                String pages = new String(Files.readAllBytes(new File(mFolder, "pages.json").toPath()), "UTF-8");
                name = new JSONObject(pages).optString(queryParameter(exchange, "url"), "");
            }
        } catch (Exception e) {
            name = "";
        }
        File file = new File(mFolder, name);
        byte[] body = name.isEmpty() || !file.isFile() ? new byte[0] : Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String queryParameter(HttpExchange exchange, String key) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(key)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return "";
    }
}
