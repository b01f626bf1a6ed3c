/*
 * Stand-in for JiGuang JShare's WechatMoments platform (no registry serves JShare): its Name
 * picks sharing to WeChat Moments.
 */
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
