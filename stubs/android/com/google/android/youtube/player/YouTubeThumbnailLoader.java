// Stand-in for the YouTube Android Player API's YouTubeThumbnailLoader: reports each video set as loaded (fetches no image).
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

public class YouTubeThumbnailLoader {

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    public enum ErrorReason {
        /** The video id given was null or empty. */
        INVALID_VIDEO_ID
    }

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    /** Loading is asynchronous: the result goes, on the main thread, to the listener set by then. */
    public void setVideo(String videoId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (videoId == null || videoId.isEmpty()) listener.onThumbnailError(view, ErrorReason.INVALID_VIDEO_ID);
            else listener.onThumbnailLoaded(view, videoId);
        });
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    /** Lets the loader go: a result still to come reaches no listener. */
    public void release() {
        listener = null;
    }
}
