/*
 * Carries settings for a cache clear: a toast flag and its text, a clear type, a restart flag, and
 * a reload flag with its URL. The flags are stored as ints and read back as booleans.
 */
package com.dorretor.xhj.module.communal.bean;

/**
 * @desc 清除h5缓存数据
 */

public class ClearCacheBean {

    /**
     * A flag counts as true only when it equals 1, so any other value, such as 2 or -1, reads as
     * false. A new instance reports the toast as off and restart and reload as on.
     */
    private int isShowToast = 0;
    private String toastMsg = "";
    private int clearType = 0;
    private int isRestartApp = 1;
    private int isReloadUrl = 1;
    private String webUrl = "";

    public boolean isShowToast() {
        return isShowToast == 1 ? true : false;
    }

    public void setShowToast(int showToast) {
        isShowToast = showToast;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public int getClearType() {
        return clearType;
    }

    public void setClearType(int clearType) {
        this.clearType = clearType;
    }

    public boolean isRestartApp() {
        return isRestartApp == 1 ? true : false;
    }

    public void setRestartApp(int restartApp) {
        isRestartApp = restartApp;
    }

    public boolean getIsReloadUrl() {
        return isReloadUrl == 1 ? true :  false;
    }

    public void setIsReloadUrl(int reloadUrl) {
        isReloadUrl = reloadUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
