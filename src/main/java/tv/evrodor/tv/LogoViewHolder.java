package tv.evrodor.tv;

import android.view.View;

final class LogoViewHolder extends android.support.v17.leanback.widget.ae {

    public LogoViewHolder(View view) {
        super(view);
    }

    @Override
    public final android.support.v17.leanback.widget.aq a() {
        return a;
    }

    @Override
    public final android.support.v17.leanback.widget.av b() {
        return b;
    }
}
