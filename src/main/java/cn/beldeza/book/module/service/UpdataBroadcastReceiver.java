/*
 * Installs the update package once its download completes. onReceive compares the download id in
 * the broadcast with the id stored under download_id in the package-named preferences. Only on a
 * match does it ask getDownloadedFile for the local file and start an install view intent.
 * getDownloadedFile queries DownloadManager for the stored id, filtered to successful downloads,
 * and turns the local URI column into a File.
 */
package cn.beldeza.book.module.service;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import cn.beldeza.book.App;

import java.io.File;

public class UpdataBroadcastReceiver extends BroadcastReceiver {
    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both this extra and the stored id default to -1, so a broadcast with no id matches when
        // nothing is stored. getDownloadedFile then returns null and nothing is started.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        String PACKAGE_NAME = context.getPackageName();
        SharedPreferences sharedPreferences = App.getContext().getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
        long refrence = sharedPreferences.getLong("download_id", -1);
        if (refrence == id) {
            //android版本不低于24时需要通过FileProvider去安装
            Intent install = new Intent(Intent.ACTION_VIEW);
            File downloadedFile = getDownloadedFile(context);
            if (downloadedFile == null) {
                return;
            }
            // From API 24 a file URI cannot be passed to another app, so the file is shared
            // through the FileProvider authority with a read grant. Older versions use the plain
            // file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, "cn.beldeza.book.fileprovider", downloadedFile);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                context.startActivity(install);
            } else {
                Uri fromFile = Uri.fromFile(downloadedFile);
                install.setDataAndType(fromFile, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        }
    }

    /**
     * 获取安装包的文件地址
     *
     * @param context 上下文
     * @return 下载文件地址
     */
    public static File getDownloadedFile(Context context) {
        File downloadedFile = null;
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        String PACKAGE_NAME = context.getPackageName();
        SharedPreferences sharedPreferences = App.getContext().getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
        long downloadId = sharedPreferences.getLong("download_id", -1);
        // -1 means no download has been recorded, so no query is made and null is returned.
        if (downloadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // The status filter gives an empty cursor for a download that is unfinished or failed,
            // so moveToFirst fails and null comes back.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cursor = downloadManager.query(query);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uri)) {
                        // getPath drops the scheme from the local URI string and leaves the
                        // filesystem path.
                        downloadedFile = new File(Uri.parse(uri).getPath());
                    }
                }
                cursor.close();
            }
        }
        return downloadedFile;
    }
}
