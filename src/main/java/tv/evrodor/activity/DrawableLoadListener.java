package tv.evrodor.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class DrawableLoadListener implements com.a.a.g.c {

    private DetailsActivity activity;
    private ImageView imageView;

    DrawableLoadListener(DetailsActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public boolean a() {
        boolean success = false;
        if(!activity.isFinishing()) {
            DetailsActivity.onImageLoaded(activity);
            success = true;
        }

        return success;
    }

    public boolean showDrawable(Drawable drawable) {
        boolean success = false;
        if(!activity.isFinishing()) {
            imageView.setImageDrawable(drawable);
            DetailsActivity.onImageLoaded(activity);
            success = true;
        }

        return success;
    }

    @Override
    public boolean a(Object resource, Object model, com.a.a.g.a.h target, com.a.a.c.a_2 dataSource, boolean isFirstResource) {
        return showDrawable((Drawable) resource);
    }
}
