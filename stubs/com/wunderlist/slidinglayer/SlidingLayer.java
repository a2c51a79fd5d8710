// Stand-in for the sliding layer view: a FrameLayout that a tap opens and closeLayer(boolean) closes.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {
    private boolean open;

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                open = true;
            }
        });
    }

    public boolean isOpened() {
        return open;
    }

    public void closeLayer(boolean smoothAnimation) {
        open = false;
    }
}
