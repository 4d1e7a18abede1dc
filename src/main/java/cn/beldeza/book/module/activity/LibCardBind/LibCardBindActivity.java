/*
 * Lets a signed-in user link a library card: the user picks a library and card type from two
 * popups, types or scans the card number, enters password, ID number and name, and the presenter
 * sends them to the binding service. The library popup drives the rest, because choosing a library
 * replaces the card type list and shows its first type and tips. Scanning checks login and then
 * camera permission before starting the scanner for result 1890, whose value fills the card number
 * field. A successful bind returns the bound item to the caller under "BindInfo" with RESULT_OK
 * and closes the screen.
 */
package cn.beldeza.book.module.activity.LibCardBind;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.module.activity.DonateScanActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.bean.BookLib;
import cn.beldeza.book.utils.CameraChecker;
import cn.beldeza.book.utils.AppSettingsUtils;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.CardTypePopup;
import cn.beldeza.book.widget.view.LibCardPopup;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LibCardBindActivity extends BaseActivity implements LibCardBindContract.LibCardBindView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.btn_bind_lib_card)
    Button btnBindLibCard;
    @BindView(R.id.edt_lib_card_num)
    EditText edtLibCardNum;
    @BindView(R.id.edt_lib_card_pwd)
    EditText edtLibCardPwd;
    private LibCardPopup libPicker;
    private Context context;
    /**
     * Replaced by the chosen library's type_list on each selection, so the card type popup must be
     * handed the new list through setCardTypes rather than relying on the list it was built with.
     */
    List<LibCardBean.DataBean.CardTypeBean> cardTypes;
    private CardTypePopup cardTypeDialog;
    @BindView(R.id.tv_lib)
    TextView tvLib;
    @BindView(R.id.rlLib)
    RelativeLayout rlLib;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.edt_id_card)
    EditText edtIdCard;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.img_scan)
    ImageView imgScan;
    private BookLib bookLib;
    private List<BookLib> libs;
    private List<String> libNames;
    private int scanRequestCode = 200;

    @BindView(R.id.ll_scan)
    LinearLayout llScan;

    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    @BindView(R.id.tv_lib_type)
    TextView tvLibType;

    @BindView(R.id.rvLibType)
    RelativeLayout rvLibType;

    /**
     * Stays null until a library is chosen in the popup; the presenter reads lib_no and type_list
     * from it, so a library must be chosen before binding.
     */
    private LibCardBean.DataBean.ItemListBean selectedLib;
    private Context appContext;


    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_lib_card_bind;
    }

    public LibCardBindPresenterImpl buildPresenter() {
        return new LibCardBindPresenterImpl(this);
    }

    @Override
    protected void initView() {
        appContext=App.getContext();
        // The loading view covers llRoot until the library popup calls back, either with a
        // selection, which calls showError, or with onError, which swaps in the retry view.
        showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);

        context = this;
        setupListeners();
        // Each collection is created only when absent, so a repeated initView keeps data already
        // loaded.
        if (libs == null) {
            libs = new ArrayList<>();
        }
        if (libNames == null) {
            libNames = new ArrayList<>();
        }
        if (bookLib == null) {
            bookLib = new BookLib();
        }
        if (cardTypes == null) {
            cardTypes = new ArrayList<>();
        }

        libPicker = new LibCardPopup(this, new LibCardPopup.LibCardListener() {
            @Override
            public void onCardSelected(LibCardBean.DataBean.ItemListBean bean, boolean select) {
                // Runs on every callback, including when select is false, before the selection is
                // checked.
                showError();
                if (select) {
                    libPicker.dismiss();
                    selectedLib = bean;
                    tvLib.setText( selectedLib.name);
                    cardTypes = selectedLib.type_list;
                    // The first card type is the default: with types [A, B], A's name and desc are
                    // shown until the user picks B. This needs type_list to have at least one
                    // entry.
                    tvLibType.setText(cardTypes.get(0).card_name);
                    tvTips.setText(cardTypes.get(0).desc);
                    // cardTypeDialog is assigned further down in initView, so this line relies on
                    // the selection arriving after initView has finished.
                    cardTypeDialog.setCardTypes(cardTypes);
                }
            }

            @Override
            public void onError() {
                showViewWithRetry(R.layout.view_error_net, llRoot, R.id.bt);
            }
        });

        // Built with the list held at this point, which is empty until a library is chosen; a pick
        // only updates the two labels and closes the popup, and the chosen type is not kept in a
        // field.
        cardTypeDialog = new CardTypePopup(this, cardTypes, new CardTypePopup.CardTypeListener() {
            @Override
            public void onCardTypeSelected(LibCardBean.DataBean.CardTypeBean bean) {
                tvLibType.setText(bean.card_name);
                tvTips.setText(bean.desc);
                cardTypeDialog.dismiss();
            }
        });
    }

    private void setupListeners() {
    }

    @Override
    public void onBindSuccess(LibCardBean.DataBean.ItemBean itemInfo) {
        Intent intent = new Intent();
        intent.putExtra("BindInfo", itemInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getCardNum() {
        // Trimmed, so a number typed as " 123 " reaches the presenter as "123".
        return edtLibCardNum.getText().toString().trim();
    }

    @Override
    public String getCardPwd() {
        return edtLibCardPwd.getText().toString().trim();
    }

    @Override
    public LibCardBean.DataBean.ItemListBean getSelectedLib() {
        return selectedLib;
    }


    @OnClick({R.id.llBack, R.id.rlLib, R.id.rvLibType, R.id.ll_scan, R.id.btn_bind_lib_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.rlLib:
                libPicker.showPopupWindow();
                break;
            case R.id.rvLibType:
                cardTypeDialog.showPopupWindow();
                break;
            case R.id.ll_scan:
                // A user who is not logged in is sent to the login screen and the scanner is not
                // opened.
                if(!AppPrefs.isLogined()){
                    jumpTo(LoginActivity.class);
                    break;
                }
                // Computed for every scan click but used only on the Meizu branch for API 23 and
                // above.
                boolean ok= AppSettingsUtils.isCameraUsable();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    //api<23不需要手动授予权限
                    openScanner();
                } else {
                    // On Meizu devices the camera usability check decides between the scanner and
                    // the settings dialog; other devices go straight to openScanner's runtime
                    // permission flow.
                    if (CameraChecker.isMeizu()) {
                        handleCameraAccess(ok);
                    } else {
                        openScanner();
                    }
                }
                break;
            case R.id.btn_bind_lib_card:
                // Only ID number and name are checked here; card number and password are read by
                // the presenter through getCardNum and getCardPwd without a check.
                if (edtIdCard.getText().toString().trim().isEmpty() || edtName.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("");
                    break;
                }
                ((LibCardBindPresenterImpl) presenter).bindLibCard(edtIdCard.getText().toString().trim(), edtName.getText().toString().trim());
                break;
        }
    }

    /**
     * With ok false, shows a dialog that cannot be cancelled; its positive button opens the app's
     * system settings page and its negative button only closes it.
     */
    private void handleCameraAccess(boolean ok){
        if (ok) {
            openScanner();
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle("");
            dialogBuilder.setMessage("未获得您手机的拍照使用权限，请前往权限设置打开权限。");
            dialogBuilder.setPositiveButton("", (dialog, which) -> {
                AppSettingsUtils.openAppSettings(App.getContext());
                dialog.dismiss();
            });
            dialogBuilder.setNegativeButton("", (dialog, which) -> {
                dialog.dismiss();
            });
            dialogBuilder.setCancelable(false);
            dialogBuilder.create().show();
        }
    }

    @Override
    public void onRetry() {
        // Reloads the library list in the popup, whose callbacks then clear or re-show the error
        // view as above.
        libPicker.loadCards();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1890 matches the request code used in openScanner; an empty "lib_card" value leaves the
        // card number field unchanged.
        if (resultCode == RESULT_OK && requestCode == 1890) {
            String scanresult = data.getStringExtra("lib_card");
            if (!scanresult.isEmpty()) {
                edtLibCardNum.setText(scanresult);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, on a grant for 122, calls openScanner again through its
        // annotation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // Opens the scanner, asking for the camera permission first if needed
    @AfterPermissionGranted(122)
    private void openScanner() {
        // On a second call after the grant this branch is taken, so the scanner opens without
        // another click. Type 2 is passed to the scan screen as an extra.
        if (EasyPermissions.hasPermissions(App.getContext(), Manifest.permission.CAMERA)) {
            Intent intent = new Intent();
            intent.setClass(App.getContext(), DonateScanActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 1890);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.cam_),
                    122, Manifest.permission.CAMERA);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) { }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Handle denied permission
        if (AppSettingsUtils.shouldOpenSettings()) {
            // Settings open only when AppSettingsUtils says so; otherwise a denial just leaves the
            // scan undone.
            AppSettingsUtils.openAppSettings(context);
        }
    }
}
