/*
 * Holder for Callback, which reports how an injection pre action ended and logs each result in its
 * base method; the holder itself cannot be instantiated.
 */
package com.selrorex.model.injection;

import android.support.annotation.NonNull;

import com.selrorex.utils.LoggerUtils;

public final class BlockInjection {

    private BlockInjection() {
    }

    /**
     * Told when a pre action has ended; overriding methods call super so that each result is logged.
     */
    public static class Callback {

        public void onFinish(@NonNull String action, @NonNull Injection.Result result) {
            LoggerUtils.debug("BlockInjection<onFinish>: " + action + " " + result);
        }
    }
}
