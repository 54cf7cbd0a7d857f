/*
 * Runs one HTTP GET off the main thread and reports the outcome to the handler as a single
 * message; no exception escapes the task.
 */
package cn.com.oblenex.venvy.http;

import android.os.Handler;
import android.os.Message;

import cn.com.oblenex.venvy.parse.VideoSDKParser;
import cn.com.oblenex.venvy.task.BackgroundTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one address and answers the handler: 600 with the parsed reply, or 501 when the request
 * fails or the server doesn't answer 200.
 */
final class RequestTask extends BackgroundTask {
    final Handler handler;

    RequestTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A fresh Message is made on each run; obj stays null on 501.
        Message message = new Message();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL((String) params[0]).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getResponseCode sends the request. Any status other than 200, even another 2xx,
            // becomes 501.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                message.what = 501;
            } else {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                // Copies the whole body in 4096-byte chunks before decoding, so a multi-byte
                // character split across chunks still decodes whole.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                in.close();
                message.what = 600;
                message.obj = VideoSDKParser.parse(out.toString("UTF-8"));
            }
        } catch (Exception e) {
            message.what = 501;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Sent from the background thread; the handler handles it on its own looper's thread.
        this.handler.sendMessage(message);
        return null;
    }
}
