// Stand-in for the support library's RecyclerView: a LinearLayout that adds one bound holder view per item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private boolean reverse;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        setOrientation(layout.orientation);
        reverse = layout.reverseLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Items are laid out once per adapter, so there is nothing to change.
    }

    public <VH extends v> void setAdapter(a<VH> adapter) {
        removeAllViews();
        int count = adapter.a();
        for (int i = 0; i < count; i++) {
            VH holder = adapter.a(this, 0);
            holder.position = i;
            adapter.a(holder, i);
            if (reverse) {
                addView(holder.itemView, 0);
            } else {
                addView(holder.itemView);
            }
        }
    }

    public abstract static class a<VH extends v> {
        public abstract int a();

        public abstract VH a(ViewGroup parent, int viewType);

        public abstract void a(VH holder, int position);
    }

    public abstract static class v {
        public final View itemView;
        int position = -1;

        public v(View itemView) {
            this.itemView = itemView;
        }

        public final int e() {
            return position;
        }
    }
}
