// Stand-in for the ad service's ad listener: empty callbacks.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void b() {
    }

    public void c() {
    }
}
