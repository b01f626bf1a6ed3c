/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.talleno.talkback.net.bean;

public class UpdateLogoutInfo {
}
