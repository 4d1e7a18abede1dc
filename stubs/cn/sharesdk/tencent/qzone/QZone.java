// Stand-in for ShareSDK's QZone platform (cn.sharesdk, no sign-in or share service here): signs in as Platform says.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
