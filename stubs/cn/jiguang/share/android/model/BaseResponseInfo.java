/*
 * Stand-in for JiGuang JShare's BaseResponseInfo (cn.jiguang.share.android.model, not served by
 * any registry): a platform's answer, with the raw data it came as.
 */
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
    private final String originData;

    public BaseResponseInfo(String originData) {
        this.originData = originData;
    }

    public String getOriginData() {
        return originData;
    }

    @Override
    public String toString() {
        return originData;
    }
}
