// Stand-in for the analytics service, which can't be had here: it only logs what it is told.
package com.selrorex.model.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.utils.LoggerUtils;

public class AnalyticsUseCase implements IAnalyticsUseCase {

    @Override
    public void screen(@Nullable String name) {
        LoggerUtils.debug("AnalyticsUseCase<screen>: " + name);
    }

    @Override
    public void event(@NonNull String name) {
        LoggerUtils.debug("AnalyticsUseCase<event>: " + name);
    }
}
