/*
 * Stand-in for JiGuang JShare's WeChat Moments platform (cn.jiguang.share.wechat, not served by
 * any registry): the name that picks WeChat Moments as the target of a share.
 */
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
