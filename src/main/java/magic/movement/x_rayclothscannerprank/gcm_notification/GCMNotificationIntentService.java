/*
 * Turns an incoming push message into a custom notification that opens a link.
 * GcmBroadcastReceiver starts this IntentService while holding a wake lock. onHandleIntent runs on
 * the service's worker thread, passes non-empty extras to showNotification, and then releases the
 * wake lock. showNotification builds a RemoteViews layout from the icon, app_name and message
 * extras, downloads the icon through getBitmapFromUrl, and posts a notification whose tap opens
 * play_link with ACTION_VIEW.
 */
package magic.movement.x_rayclothscannerprank.gcm_notification;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import magic.movement.x_rayclothscannerprank.R;

public class GCMNotificationIntentService extends IntentService {
    Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    public static int notificationIndex = 1;
    public static int notificationRequestCode = 111222;

    public GCMNotificationIntentService() {
        super("GcmIntentService");

    }

    private void showNotification(Context context, Bundle extras) {

        Log.i("vv", "handleMessage:  DEVICE_ID" + extras);

        // Nothing is shown unless play_link, icon and app_name are all present; message is not
        // checked and may be missing.
        if (extras.getString("play_link") != null && (extras.getString("icon") != null && extras.getString("app_name") != null)) {
            RemoteViews remoteViews = new RemoteViews(getPackageName(),
                    R.layout.notification_layout);
            try {
                Log.v("TAG_IMAGE",""+extras.getString("message"));
                Log.v("TAG_IMAGE",""+extras.getString("icon"));
                Log.v("TAG_IMAGE",""+extras.getString("play_link"));
                Log.v("TAG_IMAGE",""+extras.getString("app_name"));
                String imageUrl = extras.getString("icon");
                String appName = extras.getString("app_name");
                String message = extras.getString("message");
                // This blocking download runs on the service's worker thread, not the main thread;
                // a failed download gives a null bitmap for the left image.
                Bitmap bitmap = getBitmapFromUrl(imageUrl);
                remoteViews.setImageViewBitmap(R.id.imagenotileft, bitmap);
                remoteViews.setImageViewResource(R.id.imagenotiright, R.mipmap.download);
                remoteViews.setTextViewText(R.id.title, appName);
                remoteViews.setTextViewText(R.id.text, message);
                String html_link = extras.getString("play_link");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(html_link));
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.notification_icon).setContentTitle(appName).setAutoCancel(true).setContentIntent(pendingIntent).setSound(notificationSound).setVibrate(new long[]{100, 250, 100, 250}).setContent(remoteViews);
                NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The id is a random value from 0 to 111, so two messages that draw the same id
                // replace each other instead of stacking.
                mNotifyMgr.notify(new Random().nextInt(112), mBuilder.build());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    //Function To Get Bitmap From the ImageUrl
    public Bitmap getBitmapFromUrl(String strURL) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            URL url1 = new URL(strURL);
            HttpURLConnection connection1 = (HttpURLConnection) url1.openConnection();
            InputStream input1 = connection1.getInputStream();
            bitmap = BitmapFactory.decodeStream(input1);
            input1.close();
            connection1.disconnect();
        } catch (IOException e) {
            Log.i("vv", "getBitmapFromURL: " + e);
            e.printStackTrace();
        }
        // Returns null when the URL is malformed, a connection or read throws IOException, or
        // BitmapFactory cannot decode the stream.
        return bitmap;
    }

    /**
     * Each intent forwarded by GcmBroadcastReceiver is handled here one at a time. The wake lock
     * taken by startWakefulService is held until completeWakefulIntent runs at the end, so that
     * call has to stay on every path out of this method.
     */
    @SuppressLint("LongLogTag")
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle

            showNotification(getApplicationContext(), extras);


            Log.i("GCMIntentService", "Received: " + extras.toString());


        }
        // Tell the receiver that this intent has been handled.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
