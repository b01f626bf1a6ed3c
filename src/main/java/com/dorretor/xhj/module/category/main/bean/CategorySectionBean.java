/*
 * Row type for a sectioned list: the two-argument constructor makes a header row, the other an
 * item row holding one MenuBean.
 */
package com.dorretor.xhj.module.category.main.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.dorretor.xhj.bean.MenuBean;

/**
 * 分区bean
 */

public class CategorySectionBean extends SectionEntity<MenuBean> {
    public CategorySectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CategorySectionBean(MenuBean menuBean) {
        super(menuBean);
    }
}
