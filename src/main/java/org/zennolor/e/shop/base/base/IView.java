/*
 * View contract for loading indicators, messages, launching an Intent and closing itself; the
 * message and the intent are marked non-null.
 */
package org.zennolor.e.shop.base.base;

import android.content.Intent;
import android.support.annotation.NonNull;

public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(@NonNull String message);

    void launchActivity(@NonNull Intent intent);

    void killMyself();
}
