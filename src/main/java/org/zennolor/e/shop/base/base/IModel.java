/*
 * Empty marker interface with no methods to implement.
 */
package org.zennolor.e.shop.base.base;

public interface IModel {
}
