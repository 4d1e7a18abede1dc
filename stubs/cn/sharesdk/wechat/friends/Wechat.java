// Stand-in for ShareSDK's Wechat platform (cn.sharesdk, no sign-in or share service here): signs in as Platform says.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
