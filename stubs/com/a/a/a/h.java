// Stand-in for the request library's JSON object request: one HTTP call, answers posted to the main thread.
package com.a.a.a;

import android.os.Handler;
import android.os.Looper;

import com.a.a.n;
import com.a.a.s;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class h implements Runnable {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

    private final int method;
    private final String url;
    private final JSONObject body;
    private final n.b<JSONObject> listener;
    private final n.a errorListener;

    public h(int method, String url, JSONObject body, n.b<JSONObject> listener, n.a errorListener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod(METHODS[method]);
                if ((method == 1 || method == 2) && body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                }
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    postError(new s("HTTP status " + code));
                    return;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder text = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line).append('\n');
                }
                reader.close();
                final JSONObject json = new JSONObject(text.toString());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(json);
                    }
                });
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            postError(new s(e));
        } catch (JSONException e) {
            postError(new s(e));
        }
    }

    private void postError(final s error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                errorListener.a(error);
            }
        });
    }
}
