/*
 * Color helpers: a(fg, bg) composites one ARGB color over another channel by channel, and b
 * replaces only the alpha byte.
 */
package com.scwang.smartrefresh.layout.e;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;

/**
 * 颜色助手
 */

public final class a {

    private static final ThreadLocal<double[]> a = new ThreadLocal<>();

    /**
     * 叠加颜色
     * @param fg 前景色
     * @param bg 背景色
     */
    public static int a(@ColorInt int fg, @ColorInt int bg) {
        int bgAlpha = Color.alpha(bg);
        int fgAlpha = Color.alpha(fg);
        int a = c(fgAlpha, bgAlpha);
        int r = a(Color.red(fg), fgAlpha, Color.red(bg), bgAlpha, a);
        int g = a(Color.green(fg), fgAlpha, Color.green(bg), bgAlpha, a);
        int b = a(Color.blue(fg), fgAlpha, Color.blue(bg), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }

    // 合成两层叠加后的透明度
    private static int c(int aAlpha, int bAlpha) {
        // E.g. foreground alpha 128 over a transparent background: 255 - 255*127/255 = 128.
        return 255 - (255 - bAlpha) * (255 - aAlpha) / 255;
    }

    // 按透明度混合单个颜色通道
    private static int a(int a, int aAlpha, int b, int bAlpha, int outAlpha) {
        // A zero output alpha returns 0, avoiding division by zero.
        return outAlpha == 0 ? 0 : ((255 * a * aAlpha) + (b * bAlpha * (255 - aAlpha))) / (255 * outAlpha);
    }

    @ColorInt
    public static int b(@ColorInt int baseColor, @IntRange(from = 0,to = 255) int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // E.g. 0xFFFF0000 with alpha 0x80 gives 0x80FF0000.
        return (baseColor & 0x00FFFFFF) | (alpha << 24);
    }
}
