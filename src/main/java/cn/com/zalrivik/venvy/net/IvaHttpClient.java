package cn.com.zalrivik.venvy.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One HTTP request of the overlay. Without params it is a GET, with params a form POST.
 */
public final class IvaHttpClient {
    private final String url;
    private final Map<String, String> params;
    /**
     * volatile, because the request thread writes it and other threads read it.
     */
    private volatile long serverTime;

    private IvaHttpClient(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public static IvaHttpClient create(String url, Map<String, String> params) {
        return new IvaHttpClient(url, params);
    }

    /**
     * Sends the request on its own thread; the body reaches callback.onResponse on the main
     * thread. A failed request is only logged, and a null callback ignores the reply.
     */
    public void execute(ResponseCallback callback) {
        // Each call starts its own thread, so executing one client twice sends the request twice.
        new Thread(new RequestTask(this, callback)).start();
    }

    /**
     * The server's clock from the reply's Date header, or the local clock when the reply had none;
     * 0 before the reply came.
     */
    public long getServerTime() {
        return serverTime;
    }

    String request() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 10 s each to connect and to read. A slower server ends in an exception, which
            // RequestTask logs.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (params != null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // A null value is sent as an empty field, for example "key=".
                    String value = param.getValue() != null ? param.getValue() : "";
                    // Keys and values are percent-encoded as UTF-8. A space becomes '+'.
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
                // setDoOutput makes HttpURLConnection send a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            // The Date header is read before the status check, so the server time is set even for
            // an error reply.
            int code = connection.getResponseCode();
            long date = connection.getDate();
            serverTime = date != 0 ? date : System.currentTimeMillis();
            // Any status outside 200-299, for example 404 or 304, ends in an IOException.
            if (code / 100 != 2) {
                throw new IOException(code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is always decoded as UTF-8, whatever charset the reply names.
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on failure.
            connection.disconnect();
        }
    }
}
