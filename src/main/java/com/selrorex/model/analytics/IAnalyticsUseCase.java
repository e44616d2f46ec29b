/*
 * Analytics sink for screen changes and named events; EventUseCase forwards its events to event.
 */
package com.selrorex.model.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IAnalyticsUseCase {

    /**
     * The screen now shown, null when it is left.
     */
    void screen(@Nullable String name);

    void event(@NonNull String name);
}
