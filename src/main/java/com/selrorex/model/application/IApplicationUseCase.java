/*
 * App-level actions and the rated flag, registered in Provider under this interface.
 */
package com.selrorex.model.application;

import android.support.annotation.StringRes;

public interface IApplicationUseCase {

    void share();

    void openUrl(@StringRes int url);

    void rate();

    boolean isRated();
}
