/*
 * Stand-in for BRVAH 2.x's SectionEntity (com.chad.library), which no registry serves: one row of a
 * sectioned list, either a header with its text or a content row carrying an item.
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public String header;
    public T t;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
