/*
 * Builds the app's start screen. onCreate binds the views, starts two animations and, when a
 * network is present, loads the server ad list, a native ad and the more-apps lists; it then
 * registers for the push token and prepares two interstitial ads. Two background requests fill
 * static lists in AppData: loadAds fills adList, whose entries the rotating ad icon shows one at a
 * time in a full-screen dialog, and fetchAppList fills the horizontal list and the grid of other
 * apps, plus the links the More and Privacy entries need. Share, rate, more apps and privacy
 * policy can be reached from both the action bar menu and a popup on the menu icon. Back opens an
 * exit screen, and an OK result from it finishes this one.
 */
package magic.movement.x_rayclothscannerprank.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import magic.movement.x_rayclothscannerprank.R;
import magic.movement.x_rayclothscannerprank.c.AppStoreAdapter;
import magic.movement.x_rayclothscannerprank.c.SplashAdapter;
import magic.movement.x_rayclothscannerprank.data.ApiClient;
import magic.movement.x_rayclothscannerprank.data.AppData;
import magic.movement.x_rayclothscannerprank.gcm_notification.RegistrationIntentService;
import magic.movement.x_rayclothscannerprank.b.AppConstants;
import magic.movement.x_rayclothscannerprank.b.AppInfo;
import magic.movement.x_rayclothscannerprank.b.ImageScanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start screen with entry buttons, more-apps lists, menus and ads. It implements InterstitialAdListener, whose
 * callbacks below are empty.
 */
public class Splash extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener {
    public static String adMode = "1";
    /**
     * Position in AppData.adList of the ad the dialog shows. It is static, so it keeps its value
     * across instances of this screen; loadAds resets it to 0 whenever it refills the list, which
     * keeps it inside the new list's range.
     */
    public static int adIndex = 0;
    /**
     * Request code for ExitActivity. As a final int initialized with a constant it is a constant
     * variable, so it can serve as a case label in onActivityResult.
     */
    private final int startRequestCode = 1;
    /**
     * Panel that onKeyDown closes with the Back key before the key reaches normal handling.
     */
    private SlidingLayer slidingLayer;
    private ImageView menuButton, adImage, dialogBanner, dialogClose;
    private LinearLayout slidingContainer, startLayout, myCreationLayout, bannerLayout;
    private GridView moreAppsGrid;
    LinearLayout moreLayout;
    RecyclerView moreAppsList;
    ImageView arrowImage;
    private TextView privacyPolicyText;
    private BroadcastReceiver tokenReceiver;
    private InterstitialAd admobInterstitial;
    private AdRequest admobRequest;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Adapter for the horizontal list, rebuilt from the AppData lists each time
     * setupMoreAppsAdapter runs.
     */
    private AppStoreAdapter appsAdapter;
    boolean adsLoaded = false;

    /**
     * Writes the banner drawable to image.png in the external cache directory, overwriting any
     * earlier copy, and offers it with the app link through the system chooser.
     */
    private void shareImage() {
        {
            //---Get Bitmap ---
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.banner);

            //---Save bitmap to external cache dir/image.png---
            File file = new File(getExternalCacheDir()+"/"+"image.png");
            FileOutputStream fOut;
            try {
                fOut = new FileOutputStream(file);
                // PNG is lossless, so the encoder ignores the quality value of 100.
                bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (Exception e) {
                // Any failure to open, write or close the file is rethrown unchecked, so the
                // chooser is not reached and the exception leaves this method.
                throw new RuntimeException(e);
            }

            //---Share File---
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // The shared text is the app link, sent alongside the image file.
            intent.putExtra(Intent.EXTRA_TEXT, ImageScanner.appUrl);
            // The image goes out as a file: URI pointing into the app's external cache.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(intent, "Share Image using"));
        }
    }

    /**
     * Must run before setupLayout and the menu handlers, which use these fields without null
     * checks. Only the four entry views get this activity as their click listener; the menu icon
     * and the ad icon get their own listeners in setupLayout.
     */
    private void bindViews() {
        slidingContainer = (LinearLayout) findViewById(R.id.linearSlidingLayer);
        moreAppsGrid = (GridView) findViewById(R.id.grid_More_Apps);
        bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
        arrowImage = (ImageView) findViewById(R.id.arrow);
        slidingLayer = (SlidingLayer) findViewById(R.id.slidingLayer1);
        privacyPolicyText = (TextView) findViewById(R.id.textPrivecyPolicy);
        privacyPolicyText.setOnClickListener(this);
        moreAppsList = (RecyclerView)findViewById(R.id.more_Apps);
        startLayout = (LinearLayout) findViewById(R.id.llStart);
        startLayout.setOnClickListener(this);
        moreLayout = (LinearLayout) findViewById(R.id.llMore);
        moreLayout.setOnClickListener(this);
        myCreationLayout = (LinearLayout) findViewById(R.id.llMycreation);
        myCreationLayout.setOnClickListener(this);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(Splash.this, LinearLayoutManager.HORIZONTAL, false);
        // Horizontal and not reversed, so the more-apps list scrolls sideways in the order the
        // server sent.
        moreAppsList.setLayoutManager(horizontalLayoutManager);
        menuButton = (ImageView) findViewById(R.id.menu);
        adImage = (ImageView) findViewById(R.id.ivAd);

    }

    /**
     * Starts the animations, then acts on connectivity at this moment: online it loads the ad list
     * and the native ad and fetches the more-apps lists; offline it shows the banner layout in
     * place of the native ad and hides the sliding container.
     */
    private void setupLayout() {
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        adImage.startAnimation(rotate);
        Animation blink = AnimationUtils.loadAnimation(this, R.anim.blink);
        arrowImage.startAnimation(blink);
        if (isNetworkAvailable()) {
            loadAds(Splash.this);
        }

        if (isNetworkAvailable()) {
            loadNativeAd();
        } else
            bannerLayout.setVisibility(View.VISIBLE);
        // The shared app lists are emptied first, so the list and the grid start empty on each
        // creation of this screen.
        AppData.iconLinks.clear();
        AppData.appNames.clear();
        AppData.appLinks.clear();
        AppData.gridIconLinks.clear();
        AppData.gridAppNames.clear();
        AppData.gridAppLinks.clear();
        if (isNetworkAvailable()) {
            slidingContainer.setVisibility(View.VISIBLE);

            if (AppData.iconLinks.size() > 0) {
                setupMoreAppsAdapter();
                setupSecondAppsAdapter();
            } else {
                fetchAppList();
            }
        } else {
            slidingContainer.setVisibility(View.GONE);
        }
        // The menu icon opens the popup built in showPopup, not the action bar menu.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });
        // Tapping the rotating ad icon advances adIndex before opening the dialog, so the first
        // tap after a load shows entry 1, not entry 0.
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("true") holds only for the exact string true, and a null status skips
                // everything.
                if (AppData.adStatus != null && AppData.adStatus.matches("true")) {
                    if (AppData.adList != null && AppData.adList.size() > 0) {

                        // The empty-banner check applies to the entry at the current index, before
                        // the advance. matches("") holds only for an empty string.
                        if (!AppData.adList.get(adIndex).getBannerUrl().matches("")) {
                            // Wraps to the start after the last entry. With three ads, 0 becomes
                            // 1, 1 becomes 2 and 2 becomes 0; with a single ad the index stays 0.
                            if (adIndex == AppData.adList.size() - 1) {
                                adIndex = 0;
                            } else if (AppData.adList.size() > 1) {
                                adIndex = adIndex + 1;
                            }
                            showAdDialog();
                        }
                    }
                }
            }
        });

    }

    /**
     * Shows the AppData.adList entry at adIndex as a full-screen translucent dialog; its image
     * opens the ad's link and its close icon dismisses it. The caller has already checked that the
     * list is non-empty and that adStatus is non-null.
     */
    private void showAdDialog() {
        final Dialog dialog = new Dialog(Splash.this, android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // A factor of 1.0 sizes the dialog to the whole display, for example 1080 by 1920 pixels
        // on a screen of that size.
        int height = (int) (1.0 * metrics.heightPixels);

        int width = (int) (1.0 * metrics.widthPixels);

        // The no-title feature is requested before setContentView, which Android requires for
        // window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.dialog_ad);

        dialog.getWindow().setLayout(width, height);

        dialog.setCanceledOnTouchOutside(true);

        dialogBanner = (ImageView) dialog.findViewById(R.id.set_banner);
        // Glide loads the banner asynchronously with the application context, so the load is tied
        // to the app rather than to this dialog.
        Glide.with(getApplicationContext()).load(AppData.adList.get(adIndex).getBannerUrl()).into(dialogBanner);

        dialogBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adIndex is read at tap time, so if loadAds has reset it in the meantime, the
                // link can belong to a different entry than the banner on screen.
                openUrl(AppData.adList.get(adIndex).getUrl());
            }
        });

        dialogClose = (ImageView) dialog.findViewById(R.id.ic_close);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Repeats the status and banner checks from the click handler; the dialog is built either
        // way but is shown only when both pass.
        if (AppData.adStatus.matches("true")) {
            if (!AppData.adList.get(adIndex).getBannerUrl().matches("")) {

                dialog.show();
                Log.i("vvbb", "setLayoutForAd: " + "dialog show");
            }
        }
    }

    /**
     * Loads the native express ad into its view. The request lists test devices, and those devices
     * get test ads instead of live ones.
     */
    private void loadNativeAd() {

        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adViewsplash);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("3C2A08F8604F5F8EC422B63651202127")
                .build();
        adView.loadAd(request);
        Log.e("Dev", "load native ads");
    }

    /**
     * Creates the AdMob interstitial with the unit id from resources, plus one AdRequest that
     * every later load reuses.
     */
    private void initAdmobInterstitial() {
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(getString(R.string.admob_interstitial));

        admobRequest = new AdRequest.Builder().build();

        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Reloading on close keeps a fresh ad ready for the next Start tap; the first load
                // comes from onCreate.
                super.onAdClosed();
                loadAdmobInterstitial();
            }
        });
    }

    private void loadAdmobInterstitial() {
        admobInterstitial.loadAd(admobRequest);
    }

    /**
     * Does nothing while no ad is loaded, so Start still opens MainActivity without an ad. It
     * depends on initAdmobInterstitial having run in onCreate.
     */
    private void showAdmobInterstitial() {
        if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        }
    }

    /**
     * Creates the Facebook interstitial with this activity as listener and starts its only load.
     * The dismiss callback below is empty, so nothing reloads it after it shows.
     */
    private void initFacebookInterstitial() {
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial));
        fbInterstitial.setAdListener(this);
        loadFacebookInterstitial();
    }

    private void loadFacebookInterstitial() {
        fbInterstitial.loadAd();
    }

    private void showFacebookInterstitial() {
        // Shown only once loaded; a tap before the load finishes opens My Creation without it.
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        }
    }

    /**
     * Binds AppData's first list, which fetchAppList fills with up to ten apps, to the horizontal
     * list. setAdapter is posted with runOnUiThread, so it runs on the main thread even when the
     * fetch callback calls this method.
     */
    private void setupMoreAppsAdapter() {

        moreAppsList.setHasFixedSize(true);
        appsAdapter = new AppStoreAdapter(Splash.this, AppData.appLinks, AppData.iconLinks, AppData.appNames);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                moreAppsList.setAdapter(appsAdapter);
            }
        });
        moreAppsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.parse(AppData.appLinks.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Splash.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Binds the grid lists to the grid, again posting setAdapter to the main thread. A tap opens
     * the link at the same position in gridAppLinks, and a toast appears when no app can view it.
     */
    private void setupSecondAppsAdapter() {

        final SplashAdapter adapter = new SplashAdapter(this, AppData.gridAppLinks, AppData.gridIconLinks, AppData.gridAppNames);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                moreAppsGrid.setAdapter(adapter);
            }
        });
        moreAppsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.parse(AppData.gridAppLinks.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Splash.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Requests the app list for AppData.appId on a new thread. It stores the response's two links,
     * splits the entries between the list and the grid, and then binds both adapters.
     */
    private void fetchAppList() {
        AppData.iconLinks.clear();
        AppData.appNames.clear();
        AppData.appLinks.clear();
        AppData.gridIconLinks.clear();
        AppData.gridAppNames.clear();
        AppData.gridAppLinks.clear();
        new Thread(new Runnable() {
            public void run() {

                ApiClient.sendRequest("", "/app_link/spalsh1_magicmovement/" + AppData.appId, false, new ApiClient.ApiCallback() {
                    @Override
                    public void onSuccess(int i, String str) {

                        System.out.println("Response-" + str);
                        System.out.println("Code-" + i);
                        try {

                            // A missing key or a non-JSON body throws JSONException, which is
                            // caught below. Entries already read stay stored, but the adapters are
                            // not bound.
                            JSONObject job = new JSONObject(str);
                            AppData.acLink = (String) job.get("ac_link");
                            AppData.privacyLink = (String) job.get("privacy_link");
                            JSONArray obj = job.getJSONArray("data");
                            int i1 = 0;
                            while (true) {
                                if (i1 < obj.length()) {
                                    JSONObject jObj = obj.getJSONObject(i1);
                                    String app_name = jObj.getString("application_name");
                                    String appLink = jObj.getString("application_link");
                                    String iconLink = jObj.getString("icon_link");
                                    System.out.println("photo_url -" + app_name);
                                    System.out.println("photo_url -" + appLink);
                                    System.out.println("photo_url -" + iconLink);
                                    System.out.println("privacy -" + AppData.privacyLink);
                                    // Indices 0 to 9 go to the horizontal list and indices from 4
                                    // upward go to the grid, so entries 4 to 9 appear in both.
                                    // With 12 entries, the list gets 10 (0 to 9) and the grid gets
                                    // 8 (4 to 11).
                                    if (i1 < 10) {
                                        AppData.iconLinks.add(iconLink);
                                        AppData.appNames.add(app_name);
                                        AppData.appLinks.add(appLink);
                                    }

                                    if (i1 > 3) {
                                        AppData.gridIconLinks.add(iconLink);
                                        AppData.gridAppNames.add(app_name);
                                        AppData.gridAppLinks.add(appLink);
                                    }
                                    i1++;

                                } else {
                                    // Reached only after every entry is stored, so both adapters
                                    // see the complete lists.
                                    Splash.this.setupMoreAppsAdapter();
                                    Splash.this.setupSecondAppsAdapter();
                                    break;
                                }

                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int i, String str) {

                    }
                });
            }
        }).start();
    }

    /**
     * Listens for the local registrationComplete broadcast and, when the stored flag says the
     * token reached the server, copies the stored device_token into AppData. The receiver is
     * registered before the service starts, so a broadcast the service sends finds it in place.
     */
    private void registerTokenReceiver() {
        tokenReceiver = new BroadcastReceiver() {
            @SuppressLint("LongLogTag")
            @Override
            public void onReceive(Context context, Intent intent) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
                if (sentToken) {
                    // A missing device_token yields null here.
                    AppData.deviceToken = sharedPreferences.getString("device_token", null);
                    Log.d("MainMainActivity", "onReceive() called with: DEVICE_ID received");
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver, new IntentFilter("registrationComplete"));
        startService(new Intent(Splash.this, RegistrationIntentService.class));
    }

    /**
     * Opens AppData.acLink, which fetchAppList sets from the response; every caller checks it for
     * null first.
     */
    private void openAcLink() {
        Uri uri = Uri.parse(AppData.acLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Splash.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the ad list with Volley and rebuilds AppData.adList from it. Volley delivers the
     * response on the main thread, so the listener can change adImage directly.
     */
    public void loadAds(Context context) {

        try {

            RequestQueue queue = Volley.newRequestQueue(context);
            String url = ApiClient.baseUrl + "/ads/" + AppData.appId;
            Log.e("url", " " + url);
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject v) {

                            try {

                                Log.e("reponse", v.toString());
                                // data and status are read before adList is cleared, so a response
                                // missing either key leaves the previous list and index in place.
                                JSONArray jobj = v.getJSONArray("data");
                                AppData.adStatus=v.getString("status");
                                // Clearing the list and resetting adIndex together keeps the index
                                // inside the new list.
                                AppData.adList.clear();
                                adIndex = 0;
                                // Each data entry yields one main ad plus up to five extras,
                                // numbered 1 to 5. An extra is added only when both its link and
                                // its banner are non-empty. For example, link1 and banner1 set,
                                // link2 set with banner2 empty and the rest empty gives two
                                // entries.
                                for (int i = 0; i < jobj.length(); i++) {
                                    AppInfo appInfo = new AppInfo();
                                    appInfo.setUrl(jobj.getJSONObject(i).getString("ads_link"));
                                    appInfo.setImageUrl(jobj.getJSONObject(i).getString("ads_name"));
                                    appInfo.setName("http://ads.example/liveok/images/banner/" + jobj.getJSONObject(i).getString("banner"));
                                    AppData.adList.add(appInfo);
                                    // getString throws if any of these keys is missing. That ends
                                    // the loop with the entries added so far and skips the
                                    // visibility update below.
                                    if (!jobj.getJSONObject(i).getString("ads_link1").equals("")) {
                                        if (!jobj.getJSONObject(i).getString("banner1").equals("")) {
                                            AppInfo appInfo1 = new AppInfo();
                                            appInfo1.setUrl(jobj.getJSONObject(i).getString("ads_link1"));
                                            appInfo1.setName("http://ads.example/liveok/images/banner/" + jobj.getJSONObject(i).getString("banner1"));
                                            AppData.adList.add(appInfo1);
                                        }
                                    }
                                    if (!jobj.getJSONObject(i).getString("ads_link2").equals("")) {
                                        if (!jobj.getJSONObject(i).getString("banner2").equals("")) {

                                            AppInfo appInfo2 = new AppInfo();
                                            appInfo2.setUrl(jobj.getJSONObject(i).getString("ads_link2"));
                                            appInfo2.setName("http://ads.example/liveok/images/banner/" + jobj.getJSONObject(i).getString("banner2"));
                                            AppData.adList.add(appInfo2);
                                        }
                                    }
                                    if (!jobj.getJSONObject(i).getString("ads_link3").equals("")) {
                                        if (!jobj.getJSONObject(i).getString("banner3").equals("")) {
                                            AppInfo appInfo3 = new AppInfo();
                                            appInfo3.setUrl(jobj.getJSONObject(i).getString("ads_link3"));
                                            appInfo3.setName("http://ads.example/liveok/images/banner/" + jobj.getJSONObject(i).getString("banner3"));
                                            AppData.adList.add(appInfo3);
                                        }
                                    }
                                    if (!jobj.getJSONObject(i).getString("ads_link4").equals("")) {
                                        if (!jobj.getJSONObject(i).getString("banner4").equals("")) {
                                            AppInfo appInfo4 = new AppInfo();
                                            appInfo4.setUrl(jobj.getJSONObject(i).getString("ads_link4"));
                                            appInfo4.setName("http://ads.example/liveok/images/banner/" + jobj.getJSONObject(i).getString("banner4"));
                                            AppData.adList.add(appInfo4);
                                        }
                                    }
                                    if (!jobj.getJSONObject(i).getString("ads_link5").equals("")) {
                                        if (!jobj.getJSONObject(i).getString("banner5").equals("")) {

                                            AppInfo appInfo5 = new AppInfo();
                                            appInfo5.setUrl(jobj.getJSONObject(i).getString("ads_link5"));
                                            appInfo5.setName("http://ads.example/liveok/images/banner/" + jobj.getJSONObject(i).getString("banner5"));
                                            AppData.adList.add(appInfo5);
                                        }
                                    }
                                }

                                // The ad icon is made visible only for a status of exactly true;
                                // otherwise its visibility stays as it was.
                                if (AppData.adStatus != null) {
                                    if (AppData.adStatus.equals("true")) {
                                        adImage.setVisibility(View.VISIBLE);
                                    }

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed request is only logged, and adList keeps its previous
                            // contents.
                            Log.e("Error", "Error: " + error.getMessage());
                        }
                    }
            );
            // A new queue is created from the given context on every call.
            queue.add(jsObjRequest);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    /**
     * A failed Facebook load is not retried here.
     */
    @Override
    public void onError(Ad ad, AdError error) {

    }

    /**
     * Opens any URL with ACTION_VIEW. When no app can handle it, a toast appears with the same
     * Play-related wording used for every link.
     */
    public void openUrl(String Url) {
        Uri uri = Uri.parse(Url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Splash.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * No active network gives null, which counts as offline; a connection still being set up
     * counts as available.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Opens this app's own store page through the market: scheme, which needs an installed app
     * that handles that scheme.
     */
    public void openPlayStoreListing() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Splash.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only an OK result for startRequestCode, the ExitActivity request from onBackPressed,
     * finishes this screen. Results for MainActivity (111) and MyCreation (101) are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case startRequestCode:
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens ExitActivity instead of closing this screen, unless onKeyDown has already
        // consumed the key to close the sliding layer.
        Intent intent = new Intent(this, ExitActivity.class);
        startActivityForResult(intent, startRequestCode);
    }

    /**
     * Start and My Creation launch their screen first and then ask for an interstitial, which
     * shows only if one has loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.llStart:
                Intent launchMain = new Intent(Splash.this, MainActivity.class);
                startActivityForResult(launchMain, 111);
                showAdmobInterstitial();
                break;

            case R.id.llMycreation:
                Intent launchCreation = new Intent(Splash.this, MyCreation.class);
                startActivityForResult(launchCreation, 101);
                showFacebookInterstitial();
                break;

            case R.id.llMore:
                // Needs acLink from fetchAppList. While it is null, the no-connection toast
                // appears even when a network is up.
                if (isNetworkAvailable() && AppData.acLink != null) {
                    openAcLink();

                } else
                    Toast.makeText(Splash.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                break;
            case R.id.textPrivecyPolicy:
                if (isNetworkAvailable() && AppData.acLink != null) {
                    startActivity(new Intent(Splash.this, WebActivity.class));
                } else
                    Toast.makeText(Splash.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);


        // bindViews must come before setupLayout, and initAdmobInterstitial before
        // loadAdmobInterstitial, because each later call uses fields the earlier one sets.
        bindViews();
        setupLayout();
        registerTokenReceiver();
        initAdmobInterstitial();
        loadAdmobInterstitial();
        initFacebookInterstitial();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Ends up false only if super.onKeyDown returns false; closing the sliding layer leaves it
        // true to mark Back as consumed.
        boolean retVal = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The break sits inside the if. When slidingLayer.isOpened() is true,
                // slidingLayer.closeLayer(true) is called and the key is consumed. Otherwise the back key
                // falls through to default and gets the normal handling.
                if (slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                    break;
                }

            default:
                retVal = super.onKeyDown(keyCode, event);
                break;
        }

        return retVal;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // On API 23 and later the image is shared only when READ_EXTERNAL_STORAGE is granted;
            // otherwise this tap makes a permission request with code 5 and shares nothing. Below
            // API 23 it shares directly.
            case R.id.share:
                //share app
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        shareImage();
                    } else {
                        if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]
                                    {Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                        }
                    }
                } else {
                    shareImage();
                }
                break;
            // Rate opens this app's store page through openPlayStoreListing.
            case R.id.rate:
                //rate yourself
                openPlayStoreListing();
                break;
            // More apps gates on AppData.acLink, as the popup does. Privacy Policy gates on
            // AppConstants.privacyUrl, while the popup's checks AppData.privacyLink.
            case R.id.more:
                //more apps
                if (isNetworkAvailable() && AppData.acLink != null) {
                    openAcLink();
                } else
                    Toast.makeText(Splash.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                break;
            case R.id.privacy_policy:
                //open policy activity
                if (isNetworkAvailable() && AppConstants.privacyUrl != null) {

                    startActivity(new Intent(Splash.this, WebActivity.class));
                } else
                    Toast.makeText(Splash.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                break;
        }
        // Returns true for every item, including ones not handled above, so the event is always
        // reported as handled.
        return true;
    }


    /**
     * Shows the action bar's menu as a popup anchored on the tapped view, with the same actions,
     * except that share requests permission with code 1011 and privacy policy checks
     * AppData.privacyLink.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.main_menu, popup.getMenu());
        try {
            // Force the popup menu to show item icons
            Field field = Class.forName(popup.getClass().getName()).getDeclaredField("mPopup");
            field.setAccessible(true);
            Object menuPopupHelper = field.get(popup);
            Class<?> classPopupHelper = Class.forName(menuPopupHelper
                    .getClass().getName());
            Method setForceIcons = classPopupHelper.getMethod(
                    "setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Menu subm = popup.getMenu();
        for (int j = 0; j < subm.size(); j++) {
            SubMenu submuu = subm.getItem(j).getSubMenu();
            if (submuu != null && submuu.size() > 0) {
                for (int k = 0; k < submuu.size(); k++) {
                    MenuItem subSubItem = submuu.getItem(k);

                }
            }
        }
        // The listener is attached before show, so the first tap on the popup is already handled.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate:
                        //rate yourself
                        openPlayStoreListing();
                        break;
                    case R.id.share:
                        //share app
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                shareImage();
                            } else {
                                if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]
                                            {Manifest.permission.READ_EXTERNAL_STORAGE}, 1011);
                                }
                            }
                        } else {
                            shareImage();
                        }
                        break;
                    case R.id.more:
                        //more apps
                        if (isNetworkAvailable() && AppData.acLink != null) {
                            openAcLink();
                        } else
                            Toast.makeText(Splash.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.privacy_policy:
                        //open policy activity
                        if (isNetworkAvailable() && AppData.privacyLink != null) {
                            startActivity(new Intent(Splash.this, WebActivity.class));
                        } else
                        Toast.makeText(Splash.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                        break;
                }
                return true;
            }
        });

        popup.show();
    }

}
