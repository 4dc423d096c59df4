/*
 * Shows a list of banner images and, when an image is tapped, opens that banner's link in whatever
 * app handles a view intent. notifyList swaps in the given list and redraws everything, so the
 * adapter holds the caller's list object itself.
 */
package go.boutique.affiliate.views.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.local.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int previousPosition = 0;
    List<Banner> banners = new ArrayList<>();
    Context context;

    public BannersAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
        // Glide's DATA strategy keeps the downloaded original on disk, and the memory cache stays
        // on, so a banner seen before can be served from cache instead of being downloaded again.
        Glide.with(context).load(banners.get(position).getGuid()).diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false).into(menuItemHolder.rowBanner);

        menuItemHolder.rowBanner.setOnClickListener(v -> {
            try {
                String url = banners.get(position).getUrl();
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }

                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse(url));
                context.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, context.getString(R.string.url_invalid), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        });
        previousPosition = position;
    }

    public void notifyList(List<Banner> list) {
        banners = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts zero when notifyList was given null.
        return (banners != null) ? banners.size() : 0;
    }

    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {
        PorterShapeImageView rowBanner;

        public MenuItemViewHolder(View view) {
            super(view);
            rowBanner = view.findViewById(R.id.row_banner);
        }
    }
}
