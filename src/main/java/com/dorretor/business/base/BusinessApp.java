/*
 * Subclass of FrameworkApp that adds no members of its own.
 */
package com.dorretor.business.base;

import com.dorretor.framework.FrameworkApp;

public class BusinessApp extends FrameworkApp {
}
