/*
 * The login result travels in the inherited data field; the three extra fields have setters only,
 * so nothing here reads them back.
 */
package event;

import com.dorretor.xhj.bean.YouzanLoginBean;

/**
 * 有赞登录; rela, kdtType, source 只随事件带回, 不发给服务器
 */
public class YouzanLoginEvent extends ModelEvent<YouzanLoginBean> {

    private String rela;
    private int kdtType;
    private String source;

    public void setRela(String rela) {
        this.rela = rela;
    }

    public void setKdtType(int kdtType) {
        this.kdtType = kdtType;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
