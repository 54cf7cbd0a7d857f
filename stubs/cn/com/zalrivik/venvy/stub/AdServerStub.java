/*
 * Stand-in for the overlay's ad server, which cn.com.zalrivik.venvy.net.ConnectUtils and
 * IvaHttpClient talk to: a plain HTTP server on 127.0.0.1 with an ephemeral port. It answers each
 * request from the JSON file named by the last part of its path (/api/connect -> connect.json,
 * /api/tags or a CDN url ending in /tags -> tags.json) in the directory it is given, with
 * "{server}" in a file replaced by its own address. Reports (/api/report/<kind>) are kept, each as
 * "<kind>?<form body>", and answered {"status":0}. Point the overlay at it with the system property
 * "venvy.server" set to start()'s result.
 */
package cn.com.zalrivik.venvy.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdServerStub {
    private final File dir;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String address;

    public AdServerStub(File dir) {
        this.dir = dir;
    }

    /**
     * Starts the server and returns its address, e.g. "http://127.0.0.1:41234".
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        return address;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Answers requests for name with body instead of name.json.
     */
    public void answer(String name, String body) {
        answers.put(name, body);
    }

    public List<String> getReports() {
        return reports;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String body = read(exchange.getRequestBody());
        String answer;
        if (path.startsWith("/api/report/")) {
            reports.add(name + "?" + body);
            answer = "{\"status\":0}";
        } else if (answers.containsKey(name)) {
            answer = answers.get(name);
        } else {
            File file = new File(dir, name + ".json");
            answer = file.isFile() ? new String(Files.readAllBytes(file.toPath()), "UTF-8").replace("{server}", address) : null;
        }
        byte[] bytes = (answer != null ? answer : "").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer != null ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Runs the stand-in on its own: args[0] is the JSON directory (default stubs/adserver).
     */
    public static void main(String[] args) throws IOException {
        AdServerStub stub = new AdServerStub(new File(args.length > 0 ? args[0] : "stubs/adserver"));
        System.out.println("ad server stand-in at " + stub.start() + " (-Dvenvy.server=that address)");
    }
}
