/*
 * Defines the outcome values of an injection pre action.
 */
package com.selrorex.model.injection;

public interface Injection {

    /**
     * How a pre action ended: SUCCESS lets the action go on, BLOCKED does not.
     */
    enum Result {
        SUCCESS,
        BLOCKED
    }
}
