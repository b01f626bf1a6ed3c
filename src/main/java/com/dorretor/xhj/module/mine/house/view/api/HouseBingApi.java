/*
 * Declares a public interface with no methods or constants.
 */
package com.dorretor.xhj.module.mine.house.view.api;

public interface HouseBingApi {
}
