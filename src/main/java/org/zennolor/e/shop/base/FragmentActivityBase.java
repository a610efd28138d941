/*
 * Empty subclass of BaseActivity that adds nothing to its lifecycle or click throttle.
 */
package org.zennolor.e.shop.base;

public abstract class FragmentActivityBase extends BaseActivity {
}
