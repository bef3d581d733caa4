/*
 * Glide listener for an image on the details screen. On success it puts the drawable into the
 * given ImageView and then reveals the movie info. On failure it reveals the info without an
 * image. Both paths do nothing while the activity is finishing.
 */
package tv.evrodor.activity;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class DrawableLoadListener implements RequestListener<Drawable> {

    private DetailsActivity activity;
    private ImageView imageView;

    DrawableLoadListener(DetailsActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        boolean success = false;
        // Returning true tells Glide the failure is handled, so the target gets no error callback.
        // While the activity is finishing it returns false and leaves Glide's default handling.
        if(!activity.isFinishing()) {
            DetailsActivity.showMovieInfo(activity);
            success = true;
        }

        return success;
    }

    public boolean showDrawable(Drawable drawable) {
        boolean success = false;
        if(!activity.isFinishing()) {
            imageView.setImageDrawable(drawable);
            DetailsActivity.showMovieInfo(activity);
            success = true;
        }

        return success;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning true means the image was already set here, so Glide does not also set it on
        // the target.
        return showDrawable(resource);
    }
}
