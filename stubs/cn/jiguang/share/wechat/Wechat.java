/*
 * Stand-in for JiGuang JShare's WeChat platform (cn.jiguang.share.wechat, not served by any
 * registry): the name that picks WeChat chats as the target of a share or an authorization.
 */
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
