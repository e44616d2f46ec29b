/*
 * Int constants for the user's tier, with checks for the two paid ones. Values outside 0 to 2
 * match neither check.
 */
package com.selrorex.model.user;

public final class UserType {

    public static final int FREE = 0;
    public static final int TRIAL = 1;
    public static final int PREMIUM = 2;

    private UserType() {
    }

    public static boolean isPremium(int type) {
        return PREMIUM == type;
    }

    public static boolean isTrial(int type) {
        return TRIAL == type;
    }
}
