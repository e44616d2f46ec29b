/*
 * Source of the banner view that MainFreeFragment shows on each resume; it may return null.
 */
package com.selrorex.model.ads;

import android.support.annotation.Nullable;
import android.view.View;

public interface IBannerAdView {

    @Nullable
    View banner();
}
