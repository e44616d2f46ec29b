/*
 * One purchase as reported by billing; only whether it is a trial matters to UserUseCase.
 */
package com.selrorex.model.billing;

public final class Purchase {

    private final boolean trial;

    public Purchase(boolean trial) {
        this.trial = trial;
    }

    public boolean isTrial() {
        return trial;
    }
}
