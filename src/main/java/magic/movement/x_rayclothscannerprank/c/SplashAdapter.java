/*
 * Two ListView adapters that show apps as a logo and a name: the outer one inflates list_splash
 * rows and the nested one list_appstore rows, and otherwise they behave alike. Row count comes
 * from items, while names and imageUrls are read at the same position, so all three lists must
 * stay aligned. Rows are recycled through a holder kept in the view's tag, and Glide loads each
 * logo over a placeholder.
 */
package magic.movement.x_rayclothscannerprank.c;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import magic.movement.x_rayclothscannerprank.R;

public class SplashAdapter extends BaseAdapter {
    ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Only its size is used, as the row count; its entries are never read.
     */
    ArrayList<String> items = new ArrayList<String>();
    ArrayList<String> names = new ArrayList<String>();
    private Activity activity;

    static class SplashHolder {
        ImageView logoView;
        TextView nameView;

        SplashHolder() {
        }
    }

    /**
     * Static nested, so it needs no outer adapter instance to be created.
     */
    public static class AppStoreListAdapter extends BaseAdapter {
        ArrayList<String> imageUrls = new ArrayList<String>();
        ArrayList<String> items = new ArrayList<String>();
        ArrayList<String> names = new ArrayList<String>();
        private Activity activity;

        static class AppStoreListHolder {
            ImageView logoView;
            TextView nameView;

            AppStoreListHolder() {
            }
        }

        public AppStoreListAdapter(Activity a, ArrayList<String> items, ArrayList<String> imageUrls, ArrayList<String> names) {
            this.activity = a;
            this.items = items;
            this.names = names;
            this.imageUrls = imageUrls;
        }

        public int getCount() {
            // With five items but four names, binding the fifth row throws
            // IndexOutOfBoundsException.
            return this.items.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            AppStoreListHolder holder;
            // A null convertView means there is no row to recycle, so one is inflated and its
            // holder stored in the tag; otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_appstore, parent, false);
                holder = new AppStoreListHolder();
                holder.logoView = (ImageView) convertView.findViewById(R.id.imglogo);
                holder.nameView = (TextView) convertView.findViewById(R.id.txtname);
                convertView.setTag(holder);
            } else {
                holder = (AppStoreListHolder) convertView.getTag();
            }
            holder.nameView.setText(this.names.get(position));

            // The logo resource shows until the image loads, then the image fades in, cropped to
            // fill.
            Glide.with(this.activity).load(imageUrls.get(position))
                    .centerCrop()
                    .placeholder(R.mipmap.logo).crossFade()
                    .into(holder.logoView);


            System.gc();
            return convertView;
        }
    }

    /**
     * Lists are kept by reference, not copied.
     */
    public SplashAdapter(Activity a, ArrayList<String> items, ArrayList<String> imageUrls, ArrayList<String> names) {
        this.activity = a;
        this.items = items;
        this.names = names;
        this.imageUrls = imageUrls;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Same recycling as the nested adapter, but each row uses the list_splash layout.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        SplashHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_splash, parent, false);
            holder = new SplashHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtname);
            convertView.setTag(holder);
        } else {
            holder = (SplashHolder) convertView.getTag();
        }
        holder.nameView.setText(this.names.get(position));

        Glide.with(this.activity).load(imageUrls.get(position))
                .centerCrop()
                .placeholder(R.mipmap.logo)
                .crossFade()
                .into(holder.logoView);

        // Requests a garbage collection each time a row is bound.
        System.gc();
        return convertView;
    }
}
