/*
 * Lists training videos, one row per Formation with its title and a YouTube thumbnail, and opens
 * the tapped video in the YouTube standalone player. A bind sets the title, stores the video id in
 * the thumbnail view's tag and starts initializing that view. The asynchronous success callback
 * then hands the loader to the holder and loads the id from the tag. The same id and the API key
 * string resource feed both the thumbnail and the player intent. notifyList replaces the whole
 * list instead of appending to it.
 */
package go.boutique.affiliate.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.laravel.Formation;

import java.util.ArrayList;
import java.util.List;

public class FormationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int previousPosition = 0;
    /**
     * Starts empty; notifyList swaps in the caller's list, so a later clearList empties the
     * caller's own list object.
     */
    List<Formation> formations = new ArrayList<>();
    /**
     * Must be an Activity, because the click handler casts it to build the player intent.
     */
    Context context;

    public FormationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_formation, parent, false);
        return new MenuItemViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        menuItemHolder.txtTitle.setText(formations.get(position).getTitle());

        // Both callbacks are empty, so a finished or failed thumbnail load changes nothing else in
        // the row.
        YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {

            }

            @Override
            public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {

            }
        };


        // Every bind initializes the thumbnail view again, using the API key from string
        // resources. The view carries the video id of its latest bind for the late callback.
        menuItemHolder.youTubeThumbnailView.setTag(formations.get(position).getLink());
        menuItemHolder.youTubeThumbnailView.initialize(context.getResources().getString(R.string.youtube_api_key),
                new YouTubeThumbnailView.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                        // setVideo takes a YouTube video id, so getLink() must hold a bare id
                        // rather than a full URL. The same value is passed to createVideoIntent.
                        // A row keeps one loader: the one of its earlier bind is released.
                        if (menuItemHolder.youTubeThumbnailLoader != null) menuItemHolder.youTubeThumbnailLoader.release();
                        menuItemHolder.youTubeThumbnailLoader = youTubeThumbnailLoader;
                        youTubeThumbnailLoader.setVideo((String) youTubeThumbnailView.getTag());
                        youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
                    }

                    // A failed initialization leaves the holder's loader as it was; the click
                    // listener below does not depend on the loader.
                    @Override
                    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

                    }
                });

        // The tap builds the player intent from the key and the id at this bind's position, not
        // from the thumbnail loader.
        menuItemHolder.youTubeThumbnailView.setOnClickListener(view -> {
            Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, context.getResources().getString(R.string.youtube_api_key), formations.get(position).getLink());
            context.startActivity(intent);
        });
        previousPosition = position;
    }

    /**
     * Stores the given list reference and rebinds every row.
     */
    public void notifyList(List<Formation> formations) {
        this.formations = formations;
        notifyDataSetChanged();
    }

    public void clearList() {
        formations.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (formations != null ? formations.size() : 0);
    }


    /**
     * Non-static inner class; youTubeThumbnailLoader starts null and is set only by a successful
     * initialization.
     */
    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        YouTubeThumbnailView youTubeThumbnailView;
        YouTubeThumbnailLoader youTubeThumbnailLoader;

        public MenuItemViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txt_title);
            youTubeThumbnailView = itemView.findViewById(R.id.youtube_thumbnail);
        }
    }

}
