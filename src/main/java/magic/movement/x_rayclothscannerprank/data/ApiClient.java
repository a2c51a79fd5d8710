/*
 * Sends one HTTP request to the base URL plus a path and reports the outcome through a two-method
 * callback. A POST writes the body as UTF-8; any other call goes out as the connection's default
 * GET with no body. The whole response is read as text from the input stream below status 400, or
 * from the error stream otherwise. Then only a 2xx status reaches onSuccess, and every other
 * status, including 3xx, reaches onFailure with the body text.
 */
package magic.movement.x_rayclothscannerprank.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the backend's service root. The request runs on the caller's thread, and the callback
 * is answered on that thread.
 */
public class ApiClient {
    public static String baseUrl = "http://push-server.example/liveok/service";

    public interface ApiCallback {
        void onSuccess(int code, String text);

        void onFailure(int code, String message);
    }

    /**
     * body is read only when post is true and must then be non-null.
     */
    public static void sendRequest(String body, String path, boolean post, ApiCallback callback) {
        // Stays -1 when the failure comes before any status is read, such as an unreachable host.
        int code = -1;
        String text;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            code = connection.getResponseCode();
            // getErrorStream can return null when the server sent no error body; the null check
            // below turns that into empty text.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            text = bytes.toString("UTF-8");
        } catch (IOException e) {
            callback.onFailure(code, e.getMessage());
            return;
        }
        if (code >= 200 && code < 300) {
            callback.onSuccess(code, text);
        } else {
            callback.onFailure(code, text);
        }
    }
}
