/*
 * Sends named app events to the analytics instance App hands it, the same one registered as
 * IAnalyticsUseCase.
 */
package com.selrorex.model.events;

import android.support.annotation.NonNull;

import com.selrorex.model.analytics.IAnalyticsUseCase;

public final class EventUseCase {

    private final IAnalyticsUseCase analyticsUseCase;

    public EventUseCase(@NonNull IAnalyticsUseCase analyticsUseCase) {
        this.analyticsUseCase = analyticsUseCase;
    }

    public void send(@NonNull String event) {
        analyticsUseCase.event(event);
    }
}
