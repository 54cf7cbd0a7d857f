/*
 * Sends one request to a url on whichever thread runs it, reading only the response code; any
 * failure is printed. CardAdView starts one on a new thread per tracking link.
 */
package cn.com.zalrivik.venvy.view;

import java.net.HttpURLConnection;
import java.net.URL;


public final class  UrlPinger implements Runnable {

    final BaseOverlayView owner;

    private String url = null;

    public UrlPinger(BaseOverlayView owner, String  url) {
        this.owner = owner;
        this.url = url;
    }
    @Override
    public void run() {
        try{
            HttpURLConnection connection =  (HttpURLConnection) new URL(url).openConnection();
            // Asking for the response code is what actually sends the request.
            connection.getResponseCode();
        }catch (Exception ex){
            ex.printStackTrace();
        }


    }
}
