/*
 * Checks whether the camera can be used, both by the granted permission and by opening it, and
 * sends the user to this app's system settings page.
 */
package cn.beldeza.book.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import cn.beldeza.book.App;

/**
 * Camera permission checks and the way to the app's settings page, where a permission the system
 * no longer asks for can be turned on by hand.
 */
public class AppSettingsUtils {

    /**
     * 摄像头能否打开：有的系统（如魅族）权限检查总是通过，只有真正打开摄像头才知道能否使用
     */
    public static boolean isCameraUsable() {
        Camera camera = null;
        try {
            // Camera.open returns null on a device without a back-facing camera and throws when it
            // cannot connect, for example while the camera is in use; either case gives false.
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            // Releasing in finally frees the camera on the success path too, so this check never
            // leaves it held.
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * 应用是否已获得拍照权限
     */
    public static boolean isScanAllowedFor(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 拍照权限被拒绝后仍未获得时，需要到设置页手动打开
     */
    public static boolean shouldOpenSettings() {
        // Uses the application context from App, so callers need no context; true whenever the
        // permission is not granted.
        return !isScanAllowedFor(App.getContext());
    }

    /**
     * 打开本应用的系统设置页（权限设置）
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Needed because the context may not be an Activity, and starting an activity from another
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
