// Stand-in for the push service client: reads a push's message type.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class a {
    public static a a(Context context) {
        return new a();
    }

    public String a(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }
}
