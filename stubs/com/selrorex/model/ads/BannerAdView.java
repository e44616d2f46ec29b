// Stand-in for the ad network's banner, which can't be had here: one plain view that says "Ad".
package com.selrorex.model.ads;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BannerAdView implements IBannerAdView {

    private final TextView banner;

    public BannerAdView(@NonNull Context context) {
        banner = new TextView(context);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(0x60, 0x60, 0x60));
    }

    @Override
    public View banner() {
        return banner;
    }
}
