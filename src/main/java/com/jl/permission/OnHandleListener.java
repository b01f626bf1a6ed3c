/*
 * Receives the joined tip text for denied permissions so the app can show it.
 */
package com.jl.permission;

public interface OnHandleListener {

    void onPermissionsTip(String permissionsTip);

}
