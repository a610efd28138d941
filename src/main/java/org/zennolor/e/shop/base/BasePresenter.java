/*
 * Abstract presenter whose only contract is a protected getData hook for subclasses.
 */
package org.zennolor.e.shop.base;

public abstract class BasePresenter {
    protected abstract void getData();
}
