/*
 * Overlay for on-demand video built from intent extras: stream path, ad path, an ivi flag and an
 * info text. The title shows the ad string first when ads are expected and switches to the info
 * text once applyTitle is called with state 1.
 */
package player;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import tv.chitram.mobile.R;

final class VodOverlay extends PlayerOverlay {

    private final String path;
    private final String adPath;
    private final boolean isIvi;
    private final String info;
    private final AppCompatActivity activity;

    VodOverlay(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        path = activity.getIntent().getStringExtra("path");
        adPath = activity.getIntent().getStringExtra("adPath");
        isIvi = activity.getIntent().getBooleanExtra("ivi", false);
        info = activity.getIntent().getStringExtra("info");
        titleView.setText(applyTitle(0) ? activity.getString(R.string.ad) : info);
    }

    @Override
    public final String getUrl() {
        return path;
    }

    @Override
    public final String getAdPath() {
        return adPath;
    }

    /**
     * hasAds is true for ivi content or a non-empty ad path. State 0 only reports it, while state
     * 1 also sets the title to info.
     */
    public final boolean applyTitle(int state) {
        boolean hasAds = isIvi || !TextUtils.isEmpty(adPath);
        if (hasAds && state == 1) {
            titleView.setText(info);
        }
        return hasAds;
    }

    /** True when the caller started the player with startActivityForResult. */
    public final boolean isLaunchedForResult() {
        return activity.getCallingActivity() != null;
    }

    public final boolean isIvi() {
        return isIvi;
    }

}
