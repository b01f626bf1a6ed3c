/*
 * Empty subclass of the androidx FileProvider that inherits all of its behaviour.
 */
package com.dorretor.xhj.common.provider;

public class FileProvider extends androidx.core.content.FileProvider {
}
