/*
 * Stand-in for JiGuang JShare's Platform (cn.jiguang.share.android.api, not served by any
 * registry): the platform a callback reports on, shown by its name.
 */
package cn.jiguang.share.android.api;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
