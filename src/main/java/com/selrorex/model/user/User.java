/*
 * Immutable holder of a user's type, one of the UserType int values.
 */
package com.selrorex.model.user;

public final class User {

    private final int type;

    public User(int type) {
        this.type = type;
    }

    /**
     * One of the UserType constants.
     */
    public int getType() {
        return type;
    }
}
