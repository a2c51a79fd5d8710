// Stand-in for the second ad service's interstitial ad: never loads, never shows.
package com.facebook.ads;

import android.content.Context;

public class g {
    public g(Context context, String placementId) {
    }

    public void a(h listener) {
    }

    public void a() {
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
