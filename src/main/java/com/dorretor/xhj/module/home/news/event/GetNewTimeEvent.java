/*
 * Result event for the current-time request, carrying a NewTimeBean plus the MenuBean that
 * NewsModel.getNewTime attaches before its first post, so that menu item travels with the start,
 * success and failure posts.
 */
package com.dorretor.xhj.module.home.news.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.home.news.bean.NewTimeBean;

/**
 *  获取当前系统时间
 */
public class GetNewTimeEvent extends BaseEvent<NewTimeBean, String> {

    private MenuBean mMenuBean;

    public MenuBean getMenuBean() {
        return mMenuBean;
    }

    public void setMenuBean(MenuBean menuBean) {
        mMenuBean = menuBean;
    }

    @Override
    public String toString() {
        return "GetNewTimeEvent{" +
                "mMenuBean=" + mMenuBean +
                '}';
    }
}
