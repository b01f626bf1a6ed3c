/*
 * Storage hook for each permission's last request timestamp, read and written by PermissionAgent.
 */
package com.jl.permission;

public interface OnCacheListener {
    long getDuringTime(String permission);
    void setDuringTime(String permission, long value);
}
