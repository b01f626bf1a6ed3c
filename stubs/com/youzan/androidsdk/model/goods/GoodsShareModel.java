/*
 * Stand-in for com.youzan.androidsdk.model.goods.GoodsShareModel of the Youzan SDK, which no
 * registry serves: the goods item a page shares.
 */
package com.youzan.androidsdk.model.goods;

public class GoodsShareModel {

    private String title;
    private String desc;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
