/*
 * A plain object carrying one flag, which is set only in the constructor and read through
 * isRepart.
 */
package com.dorretor.xhj.module.home.binding.event;

/**
 * 描述 绑定完成后发送此事件
 */
public class BindingFinishEvent {
    boolean isRepart;
    public BindingFinishEvent(boolean isRepart){
        this.isRepart=isRepart;
    }

    public boolean isRepart() {
        return isRepart;
    }

}
