/*
 * Reads app settings from resources.
 */
package com.selrorex.model.config;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.R;

public final class ConfigUseCase {

    private final Context context;

    public ConfigUseCase(@NonNull Context context) {
        this.context = context;
    }

    /**
     * How long a free session lasts, in milliseconds.
     */
    public long getSessionTime() {
        // The resource holds minutes; multiplying by the long 60000L keeps the product a long,
        // e.g. 30 gives 1,800,000 ms.
        return context.getResources().getInteger(R.integer.session_time_minutes) * 60000L;
    }
}
