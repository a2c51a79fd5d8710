// Stand-in for the push service's instance id: makes a local token, no network.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class a {
    public static a c(Context context) {
        return new a();
    }

    public String a(String authorizedEntity, String scope, Bundle extras) {
        return UUID.randomUUID().toString();
    }
}
