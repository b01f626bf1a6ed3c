/*
 * Stand-in for JiGuang JShare's Wechat platform (no registry serves JShare): its Name picks
 * sharing to / signing in with a WeChat friend.
 */
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
