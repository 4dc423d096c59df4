/*
 * Supplies a ViewPager with one page per product Image, loading each image's woocommerce_single
 * size into a center-cropped ImageView created on demand. The page view itself is the pager's key
 * object: instantiateItem adds and returns it, isViewFromObject compares by identity, and
 * destroyItem removes it. Tapping a page builds a new cancelable dialog for that tap. The full
 * source image then loads into a zoomable PhotoView, and a progress bar is hidden once the image
 * is ready.
 */
package go.boutique.affiliate.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.woocommerce.Image;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    // Context object
    Context context;

    // Images to show
    List<Image> images;

    // Constructor
    public ViewPagerAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // Reads the list size on each call. The list is held by reference, so changes to it need
        // notifyDataSetChanged before the pager sees them.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Both listener callbacks return false, so Glide still hands the result or error to the
        // ImageView itself. DATA caching keeps the downloaded source on disk, and the memory cache
        // stays enabled.
        Glide.with(context).load(images.get(position).getWoocommerce_single())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .into(imageView);
        // The pager only displays views that instantiateItem adds to the container itself.
        container.addView(imageView);


        // Tapping the image opens the full-size picture in a zoomable dialog
        imageView.setOnClickListener(view -> {
            final Dialog nagDialog = new Dialog(context, R.style.AppTheme_Splash);
            nagDialog.setContentView(R.layout.dialog_image);
            nagDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            nagDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            nagDialog.setCancelable(true);
            nagDialog.setCanceledOnTouchOutside(true);
            PhotoView cover = nagDialog.findViewById(R.id.photo_view);
            ImageView img_close = nagDialog.findViewById(R.id.img_close);
            ProgressBar progressBar = nagDialog.findViewById(R.id.progress_bar);
            img_close.setOnClickListener(v -> nagDialog.dismiss());
            // Loads the full-size src rather than the smaller single-product size shown on the
            // page. If this load fails, the progress bar stays visible, since only onResourceReady
            // hides it.
            Glide.with(context).load(images.get(position).getSrc())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false)
                    .into(cover);
            nagDialog.show();
        });

        // Returning the view makes it the key object that isViewFromObject and destroyItem later
        // receive.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
