/*
 * Holds a flag for whether to show an H5 address page and that page's URL, with plain accessors.
 */
package com.dorretor.xhj.bean;

import java.io.Serializable;

public class ShopAddressBean implements Serializable {

    private boolean showH5Url;
    private String h5Url;

    public boolean isShowH5Url() {
        return showH5Url;
    }

    public void setShowH5Url(boolean showH5Url) {
        this.showH5Url = showH5Url;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    @Override
    public String toString() {
        // Prints the flag unquoted and the URL in quotes.
        return "ShopAddressBean{" +
                "showH5Url=" + showH5Url +
                ", h5Url='" + h5Url + '\'' +
                '}';
    }
}
