/*
 * Callback whose update receives zero or more Strings as one varargs array.
 */
package org.zennolor.e.shop.mvp.di.component;

public interface TimeCountListener {
    void update(String... data);
}
