/*
 * Sends a GET and then a POST through NetWorkUtils to a local HttpServer that answers with the
 * request method, and checks the callback order. Each request must call onSuccess with the body
 * and then onFinished.
 */
package com.dradelor.crazylive.util;

import com.dradelor.crazylive.Stand;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.http.RequestParams;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NetWorkUtilsTest {

    @Test
    public void getAndPostHandTheBodyToOnSuccess() throws Exception {
        // Port 0 binds any free port, read back below for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestMethod() + " ok").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final List<String> bodies = new ArrayList<>();
        NetWorkUtils.HttpCallback callback = new NetWorkUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                bodies.add(result);
            }

            @Override
            public void onfailed() {
            }

            @Override
            public void onFinished() {
                bodies.add("finished");
            }
        };
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/live";
            NetWorkUtils.getHttpRequest(new RequestParams(url), callback);
            // Waits for both GET callbacks before sending the POST, so the four entries arrive in
            // a fixed order.
            Stand.await(() -> bodies.size() == 2);
            NetWorkUtils.postHttpRequest(new RequestParams(url), callback);
            Stand.await(() -> bodies.size() == 4);
        } finally {
            // Stopped in finally, so a timeout in await doesn't leave the port bound.
            server.stop(0);
        }
        assertEquals("[GET ok, finished, POST ok, finished]", bodies.toString());
    }
}
