/*
 * One callback asking a screen to show the view of the given class.
 */
package com.selrorex.view;

import android.support.annotation.NonNull;

public interface MainTypeView {

    void onShowView(@NonNull Class<?> view);
}
