/*
 * Builds the settings screen: it shows the app version and the current cache size, and sends every
 * row tap through onViewClicked. Clearing the cache measures the cache directory again, deletes
 * its contents and measures once more. The update row creates one UpdateManager the first time it
 * is tapped, and that object's callback drives an update dialog and then a download progress
 * dialog. Logging out asks for confirmation first, then clears the stored auth accounts and the
 * login flag, posts a LogoutSuccess MsgEvent and closes the screen.
 */
package cn.beldeza.book.module.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.utils.ShareUtils;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.utils.UpdateManager;
import cn.beldeza.book.widget.view.ConfirmDialog;
import cn.beldeza.book.widget.view.ProgressDialog;
import cn.beldeza.book.widget.view.UpdateDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseSimpleActivity {

    @BindView(R.id.ll_feed_back)
    LinearLayout llFeedBack;

    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;

    @BindView(R.id.ll_clean_cookie)
    LinearLayout llCleanCookie;

    @BindView(R.id.ll_log_out)
    LinearLayout llLogOut;

    @BindView(R.id.ll_version_beta)
    LinearLayout llVersionBeta;

    @BindView(R.id.llBack)
    LinearLayout llBack;

    @BindView(R.id.tvVersionName)
    TextView tvVersionName;

    @BindView(R.id.tvCache)
    TextView tvCache;
    /**
     * Set to this activity in initView; the click handler and the update and logout callbacks
     * created later all read it.
     */
    Context context;
    /**
     * Stays null until the user confirms an update and downloading is enabled; onProgress checks
     * for null so progress reported before that point is ignored.
     */
    private ProgressDialog downloadDialog;

    /**
     * Created on the first tap of the version row and reused after that, so later taps keep the
     * same callback and share the downloadDialog field.
     */
    private UpdateManager updateChecker;

    /**
     * cacheDir and cacheSize are always refreshed together by updateCacheSize; cacheSize is an
     * empty string until initView runs.
     */
    private File cacheDir;
    private String cacheSize = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        context = this;
        // The label is the version name with a "V" in front, so a version name of 1.2 shows as
        // "V1.2".
        tvVersionName.setText("V" + UpdateManager.getVersionName(context));
        updateCacheSize();
        tvCache.setText(cacheSize);
    }

    /**
     * Sums the size of the app cache directory with CommonUtils.getFolderSize and formats it into
     * cacheSize; it does not touch the UI, so callers must copy the result into tvCache
     * themselves.
     */
    private void updateCacheSize() {
        cacheDir = getCacheDir();
        cacheSize = CommonUtils.formatFileSize(CommonUtils.getFolderSize(cacheDir));
    }

    /**
     * One handler for all six rows, chosen by view id; an id added here needs a matching case
     * below or it falls to default and does nothing.
     */
    @OnClick({R.id.llBack, R.id.ll_feed_back, R.id.ll_about_us, R.id.ll_clean_cookie, R.id.ll_version_beta,
            R.id.ll_log_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.ll_feed_back:
                jumpTo(FeedBackActivity.class);
                break;
            case R.id.ll_about_us:
                jumpTo(AboutActivity.class);
                break;
            case R.id.ll_clean_cookie:
                // Measures again before comparing, so the check uses what is on disk now and not
                // the value from when the screen opened.
                updateCacheSize();
                // an empty cache directory is formatted as "0.0B"
                if (cacheSize.equals("0.0B")) {
                    ToastUtils.show("没有缓存哦");
                    return;
                }
                // After deleting, the size is measured again so the label shows whatever is left,
                // not an assumed zero.
                CommonUtils.deleteFile(cacheDir.getAbsolutePath(), true);
                updateCacheSize();
                tvCache.setText(cacheSize);
                ToastUtils.show("清除成功");
                break;
            case R.id.ll_version_beta:
                // Creating the manager lazily means the update URL and callback are only set up if
                // the user actually asks for a check.
                if (updateChecker == null) {
                    updateChecker = new UpdateManager(
                            context,
                            cn.beldeza.book.config.AppConfig.settingUpdateUrl,
                            new UpdateManager.UpdateCallback() {
                                @Override
                                public void onCheckResult(boolean hasUpdate, String updateContent) {
                                    // With no update, a short toast is shown and no dialog opens.
                                    if (!hasUpdate) {
                                        Toast.makeText(context,
                                                "当前为最新版本", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    UpdateDialog dialog = new UpdateDialog(context, R.style.dialog, updateContent,
                                            new UpdateDialog.UpdateDialogListener() {
                                                @Override
                                                public void onConfirm() {
                                                    // The download only starts when checkDownloadEnabled
                                                    // allows it; otherwise confirming closes the dialog
                                                    // with nothing else happening.
                                                    if (UpdateManager.checkDownloadEnabled(context)) {
                                                        updateChecker.startDownload();
                                                        // The progress dialog is created after
                                                        // startDownload, so early progress calls find
                                                        // downloadDialog null and are skipped.
                                                        downloadDialog = new ProgressDialog(context,
                                                                "取消",
                                                                context.getResources().getString(R.string.app_name)
                                                                , null);
                                                        downloadDialog.show();
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                    dialog.show();
                                }

                                @Override
                                public void onProgress(int progress) {
                                    // A value of 100 or more closes the dialog, and anything lower
                                    // updates the bar; for example, 42 sets the bar to 42 and 100
                                    // dismisses it.
                                    if (progress >= 100 && downloadDialog != null) {
                                        downloadDialog.dismiss();
                                    } else {
                                        if (downloadDialog != null) {
                                            downloadDialog.setProgress(progress);
                                        }
                                    }
                                }
                            }
                    );
                }
                // Runs on every tap, including when the manager already exists, so each tap starts
                // a new check.
                updateChecker.checkUpdate();
                break;
            case R.id.ll_log_out:
                // If the user is already logged out, a toast is shown and no confirmation dialog
                // opens.
                if (!AppPrefs.isLogined()) {
                    ToastUtils.show("已经退出登陆了");
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(context, "确定", "取消", null,
                        "确定退出登录吗？", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onOk() {
                        // Clears the shared auth accounts before setting the login flag to false,
                        // then posts the event so subscribers can react before this screen
                        // finishes.
                        ShareUtils.removeAuthAccounts();
                        AppPrefs.setLogined(false);

                        EventBus.getDefault().post(new MsgEvent(MsgEvent.LogoutSuccess, null));
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }
}
