/*
 * Holds the settings that PermissionAgent and PermissionAspect read: application context, allowed
 * interval in milliseconds between repeated requests, raw XML resource id, cache listener and tip
 * listener. It can be filled through the full constructor, the setters, or the nested Builder.
 */
package com.jl.permission;

import android.app.Application;
import android.content.Context;

import androidx.annotation.RawRes;

public class PermissionConfig {

    private Application context;
    private long duringTime; //重复申请的允许时间间隔
    /**
     * Raw resource id of the permission tip XML that PermissionAgent opens and parses.
     */
    @RawRes
    private int permissionXml;
    /**
     * Supplies and stores the last request timestamp for each permission.
     */
    private OnCacheListener cacheListener;
    /**
     * Called only with non-empty tip text.
     */
    private OnHandleListener handleListener;

    /**
     * Leaves every field null or zero, so the setters must fill it before PermissionAgent.init,
     * which reads context and permissionXml at once.
     */
    public PermissionConfig() {
    }

    public PermissionConfig(Application context, long duringTime, int permissionXml, OnCacheListener cacheListener, OnHandleListener handleListener) {
        this.context = context;
        this.duringTime = duringTime;
        this.permissionXml = permissionXml;
        this.cacheListener = cacheListener;
        this.handleListener = handleListener;
    }

    /**
     * Exposed as Context, though only an Application can be stored.
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Application context) {
        this.context = context;
    }

    public long getDuringTime() {
        return duringTime;
    }

    public void setDuringTime(long duringTime) {
        this.duringTime = duringTime;
    }

    public int getPermissionXml() {
        return permissionXml;
    }

    public void setPermissionXml(int permissionXml) {
        this.permissionXml = permissionXml;
    }

    public OnCacheListener getCacheListener() {
        return cacheListener;
    }

    public void setCacheListener(OnCacheListener cacheListener) {
        this.cacheListener = cacheListener;
    }

    public OnHandleListener getHandleListener() {
        return handleListener;
    }

    public void setHandleListener(OnHandleListener handleListener) {
        this.handleListener = handleListener;
    }


    /**
     * Fluent builder; each setter returns the same builder so calls chain.
     */
    public static class Builder {
        private Application context;
        private long duringTime; //重复申请的允许时间间隔
        @RawRes
        private int permissionXml;
        private OnCacheListener cacheListener;
        private OnHandleListener handleListener;

        public Builder context(Application context){
            this.context = context;
            return this;
        };

        public Builder duringTime(long duringTime){
            this.duringTime = duringTime;
            return this;
        };

        public Builder permissionXml(int permissionXml){
            this.permissionXml = permissionXml;
            return this;
        };

        public Builder cacheListener(OnCacheListener cacheListener){
            this.cacheListener = cacheListener;
            return this;
        };

        public Builder handleListener(OnHandleListener handleListener){
            this.handleListener = handleListener;
            return this;
        };

        /**
         * No field is checked: unset values stay null or zero, and a zero interval lets a request
         * through once any millisecond has passed.
         */
        public PermissionConfig build(){
            return new PermissionConfig(context,duringTime,permissionXml,cacheListener,handleListener);
        }
    }
}
