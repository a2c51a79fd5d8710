// Stand-in for the image loading library's request builder under its shrunk name: hands on to Glide.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public class g_2 {
    private final Glide glide;

    private g_2(Glide glide) {
        this.glide = glide;
    }

    public static g_2 b(Context context) {
        return new g_2(Glide.with(context));
    }

    public static g_2 a(Activity activity) {
        return new g_2(Glide.with(activity));
    }

    public g_2 a(String source) {
        glide.load(source);
        return this;
    }

    public g_2 h() {
        return this;
    }

    public g_2 a() {
        return this;
    }

    public g_2 c() {
        return this;
    }

    public g_2 a(int resId) {
        glide.placeholder(resId);
        return this;
    }

    public void a(ImageView view) {
        glide.into(view);
    }
}
