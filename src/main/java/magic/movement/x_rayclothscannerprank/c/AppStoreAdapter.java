/*
 * Shows up to ten advertised apps in a RecyclerView, each row a card with a name and a logo loaded
 * by Glide. The three lists passed in are indexed by the same position: names and image addresses
 * fill the row when it is bound. Clicking a card opens the link at that position with a VIEW
 * intent, falling back to a toast when no activity can handle it.
 */
package magic.movement.x_rayclothscannerprank.c;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import magic.movement.x_rayclothscannerprank.R;

public class AppStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<String> names;
    ArrayList<String> imageUrls;
    View rowView;
    LayoutInflater inflater;
    Context context;
    /**
     * The empty list is replaced by the constructor's argument, so links must have an entry for
     * every shown position.
     */
    ArrayList<String> links = new ArrayList<String>();

    /**
     * The passed lists are held by reference, not copied.
     */
    public AppStoreAdapter(Context context, ArrayList<String> links, ArrayList<String> imageUrls, ArrayList<String> names) {
        this.context = context;
        this.links = links;
        this.names = names;
        this.imageUrls = imageUrls;
        this.inflater = LayoutInflater.from(context);
    }

    // item count, capped at 10
    @Override
    public int getItemCount() {
        // Example: 14 names give 10 rows and 3 names give 3; imageUrls and links must be at least
        // as long as the count returned.
        if (this.names.size() <= 10) {
            return this.names.size();
        }
        return 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppStoreHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppStoreHolder((AppStoreHolder) holder, position);
    }

    public void bindAppStoreHolder(AppStoreHolder holder, int position) {
        holder.nameView.setText(this.names.get(position));

        // The logo resource shows until the bitmap arrives, and the bitmap is cropped to fill the
        // view.
        Glide.with(this.context).load(imageUrls.get(position))
                .asBitmap().centerCrop()
                .placeholder(R.mipmap.logo)
                .into(holder.logoView);
    }

    public AppStoreHolder createAppStoreHolder(ViewGroup parent, int viewType) {
        // rowView keeps only the most recently inflated row; each holder gets its own view.
        this.rowView = this.inflater.inflate(R.layout.list_appstore, parent, false);
        return new AppStoreHolder(this.rowView);
    }

    class AppStoreHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView logoView;
        TextView nameView;

        public AppStoreHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.txtname);
            this.logoView = (ImageView) itemView.findViewById(R.id.imglogo);
            this.cardView = (CardView) itemView.findViewById(R.id.cvApp);

            // The listener is attached once per holder and reads getAdapterPosition at click time,
            // so a recycled holder opens the link of whatever row it currently shows.
            this.cardView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        AppStoreAdapter.this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppStoreAdapter.this.links.get(AppStoreHolder.this.getAdapterPosition()))));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(AppStoreAdapter.this.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
