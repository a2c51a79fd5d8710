/*
 * Uploads a device token to a push server on a background thread. doInBackground passes its
 * arguments to uploadToken, which POSTs the app id from AppData and the first token as a
 * URL-encoded form, records the HTTP status, reads the response body and parses it as JSON.
 * onPostExecute then runs handleResult on the main thread. The status, response stream and parsed
 * JSON are kept in fields of the task, and an AsyncTask instance can be executed only once.
 */
package magic.movement.x_rayclothscannerprank.gcm_notification;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import magic.movement.x_rayclothscannerprank.data.AppData;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class DeviceTokenUploadTask extends AsyncTask<String, String, Void> {
    Context context;
    InputStream responseStream;
    int responseCode;
    JSONObject jsonResponse;
    private String serverUrl = "http://push-server.example/liveok/service/storeGCM/magic_movement_app";


    public DeviceTokenUploadTask(Context context) {
        this.context = context;
    }

    /**
     * Expects at least one argument; only tokens[0] is sent, and a call with no arguments throws
     * on the background thread. If sending fails, responseCode and jsonResponse stay unset, the
     * client is shut down and the method returns early.
     */
    protected Void uploadToken(String... tokens) {
        String token = tokens[0];
        Log.i("Token", "uploading device token");
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(serverUrl);
        HttpResponse httpResponse;
        try {

            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("app_id", AppData.appId));
            nameValuePairs.add(new BasicNameValuePair("device_token", token));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpResponse = httpClient.execute(httpPost);
            responseCode = httpResponse.getStatusLine().getStatusCode();
        } catch (Exception e) {
            Log.e("Fail1", e.toString());
            httpClient.getConnectionManager().shutdown();
            return null;
        }

        try {

            responseStream = httpResponse.getEntity().getContent();

            //Read content using Buffered
            BufferedReader buffer = new BufferedReader(new InputStreamReader(responseStream, "iso-8859-1"), 8);
            // Lines are decoded as ISO-8859-1 and joined without separators, so a body split over
            // two lines as {"a": and 1} becomes {"a":1} before parsing.
            StringBuilder responseStrBuilder = new StringBuilder();
            String inputStr = "";
            while ((inputStr = buffer.readLine()) != null) {

                responseStrBuilder.append(inputStr);
                System.out.println(responseStrBuilder);
            }

            // A body that is not valid JSON throws here, and the catch below ignores it, leaving
            // jsonResponse null.
            jsonResponse = new JSONObject(responseStrBuilder.toString());

            Log.e("jdoe", "token:" + jsonResponse.toString());

        } catch (Exception e) {

        } finally {
            // Runs after both success and failure; if the stream was never obtained, the close
            // throws and is ignored before the client is shut down.
            try {
                responseStream.close();
            } catch (Exception e) {
            }
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    protected void handleResult(Void result) {

        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(String... params) {
        return uploadToken(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        handleResult(aVoid);
    }
}
