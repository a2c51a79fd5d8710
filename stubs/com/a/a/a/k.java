// Stand-in for the request library's queue factory.
package com.a.a.a;

import android.content.Context;

import com.a.a.m;

public class k {
    public static m a(Context context) {
        return new m();
    }
}
