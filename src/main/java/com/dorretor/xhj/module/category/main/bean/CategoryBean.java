package com.dorretor.xhj.module.category.main.bean;

import com.dorretor.xhj.bean.MenuBean;

import java.io.Serializable;
import java.util.List;

/**
 * A category of menus (HomeModel's search result): its name and the menus under it.
 */
public class CategoryBean implements Serializable {

    private String className;
    private List<MenuBean> children;

    public String getClassName() {
        return className;
    }

    public List<MenuBean> getChildren() {
        return children;
    }
}
