/*
 * Extends FileProvider without adding any behaviour.
 */
package org.zennolor.e.shop.utils;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
