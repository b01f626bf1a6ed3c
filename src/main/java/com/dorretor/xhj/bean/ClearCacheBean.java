/*
 * Describes a cache-clearing request and turns its 0/1 integer flags into booleans. It has no
 * setters or constructor arguments, so its values can only arrive through reflection or
 * serialization.
 */
package com.dorretor.xhj.bean;

public class ClearCacheBean {
    /**
     * isReloadUrl : 是否重新加载url 0不加载，1加载
     * isRestartApp : 是否重启应用  0不重启，1重启
     * isShowToast ： 是否显示toast 0不显示，1显示
     */

    private int clearType;
    /**
     * Only the exact value 1 reads as true. Both 0 and 2 give false.
     */
    private int isReloadUrl;
    private String toastMsg;
    private String webUrl;
    private int isRestartApp;
    private int isShowToast;

    public int getClearType() {
        return clearType;
    }

    public boolean isReloadUrl() {
        return isReloadUrl==1;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isRestartApp(){
        return isRestartApp==1;
    }
    public boolean isShowToast(){return isShowToast==1;}
}
