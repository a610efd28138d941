/*
 * Callback taking an int position and a price passed as a String.
 */
package org.zennolor.e.shop.mvp.di.component;

public interface SaveEditListener {
    void saveData(int position, String price);
}
