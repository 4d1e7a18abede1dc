/*
 * Checks for and installs app updates. checkUpdate fetches a JSON document on a background thread,
 * compares its version_code with the installed versionCode and reports through UpdateCallback,
 * storing the download URL and the change notes in fields. startDownload then streams the APK into
 * the external download folder on another thread, reporting progress, and at the end posts message
 * 2 to handler, whose thread runs installApk. installApk starts the system installer only when the
 * file's package name and signatures match the running app. startDownload therefore needs a prior
 * checkUpdate that found an update, since only that sets downloadUrl.
 */
package cn.beldeza.book.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;

import cn.beldeza.book.widget.view.ConfirmDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {
    public static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");


    /**
     * Holds the version-check URL passed to the constructor, not the APK address; the APK URL
     * comes from the check response into downloadUrl.
     */
    private String apkUrl = "";
    private String updateContent = "";
    private String downloadUrl = "";
    private boolean cancelled = false;
    private Context context;
    private UpdateCallback listener = null;
    private String apkName = "songshuzhijia.apk";
    /**
     * Set by the download thread and read by installApk to find the file; null until a download
     * has started.
     */
    private String downloadDir;

    public UpdateManager(Context context, String updateUrl, UpdateCallback callback) {
        this.context = context;
        apkUrl = updateUrl;
        listener = callback;
    }

    public void checkUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives this worker thread a message queue so callback code that needs a Looper
                // can run here; Looper.loop() at the end then keeps the thread serving that queue.
                Looper.prepare();
                try {
                    int versionCode = UpdateManager.getVersionCode(context);
                    URL url = new URL(apkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Accept-Charset", "utf-8");
                    conn.setRequestProperty("contentType", "utf-8");
                    conn.setRequestProperty("Content-type", "json");
                    conn.setRequestMethod("GET");
                    conn.setReadTimeout(6000);
                    // Any status other than 200 ends the check silently, with no callback.
                    if (conn.getResponseCode() != 200) {
                        return;
                    }
                    InputStream is = conn.getInputStream();
                    String result;
                    try {
                        result = readStream(is);
                    } finally {
                        is.close();
                        conn.disconnect();
                    }
                    JSONObject updateData = new JSONObject(result);
                    int version = updateData.getInt("version_code");
                    // Example: a response with version_code 12 while the installed code is 11
                    // reports an update, and with content ["a","b"] the text passed on is
                    // "a\nb\n". An equal or lower code reports false with empty text.
                    if (version > versionCode) {
                        downloadUrl = updateData.getString("url");
                        updateContent = "";
                        JSONArray contents = updateData.getJSONArray("content");
                        for (int i = 0; i < contents.length(); i++) {
                            updateContent += (contents.getString(i) + "\n");
                        }
                        // Listener calls run on this worker thread, so UI work in them must be
                        // posted to the main thread.
                        if (listener != null) {
                            listener.onCheckResult(true, updateContent);
                        }
                    } else {
                        if (listener != null) {
                            listener.onCheckResult(false, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Looper.loop();
            }
        }).start();
    }

    private void installApk(){
        // Runs on the handler's thread after a download finishes; a missing file or a failed
        // signature check stops it, and a file that fails the check is deleted.
        File apkfile = new File(downloadDir, apkName);
        if (!apkfile.exists()) {
            return;
        }
        if (!isSignedLikeThisApp(apkfile)) {
            apkfile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 the installer needs a content URI from the FileProvider with this authority
        // plus a read grant; older versions accept a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri data = FileProvider.getUriForFile(context, "cn.beldeza.book.fileProvider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Passes only when the archive parses, carries signatures, has this app's package name, and
     * its signature array equals the installed one element by element in order.
     */
    private boolean isSignedLikeThisApp(File apkfile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void startDownload() {
        new DownloadThread().start();
    }

    /**
     * Built with the default constructor, so it binds to the Looper of the thread that constructs
     * UpdateManager; that thread must have one, and installApk runs on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                // Does nothing when external storage is not mounted: no progress report and no
                // install.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    downloadDir = sdpath + "download";

                    URL url = new URL(downloadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    FileOutputStream fos = null;
                    try {
                        File file = new File(downloadDir);
                        if (!file.exists()) {
                            // mkdir creates only the last folder level, here "download" under the
                            // storage root.
                            file.mkdir();
                        }
                        File ApkFile = new File(downloadDir, apkName);
                        LogUtil.debug("UpdateManager", "mFileName " + apkName);
                        fos = new FileOutputStream(ApkFile);
                        int count = 0;
                        int numread = 0;
                        byte buf[] = new byte[1024];
                        // Reads 1 KB at a time until read returns -1; that last pass reports 100
                        // and posts message 2 so installApk runs. Example: 512000 of 1024000 bytes
                        // read gives progress 50.
                        do {
                            numread = is.read(buf);
                            count += numread;
                            int progress = (int) (((float) count / length) * 100);
                            progress = numread <= 0 ? 100 : progress;
                            if (listener != null) {
                                listener.onProgress(progress);
                            }
                            if (numread <= 0) {
                                handler.sendEmptyMessage(2);
                                break;
                            }
                            fos.write(buf, 0, numread);
                        } while (!cancelled);
                    } finally {
                        // Closes the file stream first, then the network stream, even if closing
                        // the file throws.
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } finally {
                            is.close();
                        }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void cancel() {
    }

    public interface UpdateCallback {
        void onCheckResult(boolean isUpdate, String updateContent);

        void onProgress(int Prog);
    }

    /**
     * Returns whether the system downloads provider package is enabled. Any disabled state, or an
     * exception while querying, gives false and shows a dialog whose confirm button opens that
     * package's app details settings.
     */
    public static boolean checkDownloadEnabled(final Context context) {
        boolean state = false;
        try {
            int setting = context.getPackageManager()
                    .getApplicationEnabledSetting("com.android.providers.downloads");
            state = !(setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!state) {
            new ConfirmDialog(context, "取消", "去开启", "提示",
                    "系统检测到您的设备“下载应用”未开启， 是否前去开启？", new ConfirmDialog.ConfirmListener() {

                @Override
                public void onOk() {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
                    context.startActivity(intent);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        return state;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context ctx) {
        // Returns 0 when the package lookup fails, so any positive server version_code then counts
        // as newer.
        int versionCode = 0;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        // Returns an empty string when the package lookup fails.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Joins lines without their line breaks, which JSONObject parsing does not need; an
     * IOException mid-read returns the text read so far.
     */
    private String readStream(InputStream is) {
        String result = "";
        if (is == null) {
            return result;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuffer sb = new StringBuffer();
        String line = null;

        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        result = sb.toString();

        return result;
    }
}
