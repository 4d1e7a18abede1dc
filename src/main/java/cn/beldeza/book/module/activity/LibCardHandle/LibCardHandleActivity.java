/*
 * Screen for applying for a library card. It fills a spinner of libraries through its presenter,
 * lets the user tick agreement and attach a cropped certificate photo, opens the delivery-type and
 * contact screens, and shows a payment popup on submit. initView must run first: it sets the
 * context, creates the lists and the spinner adapter, asks the presenter for the libraries, and
 * only then attaches listeners. A chosen photo comes back through onActivityResult and is shown in
 * the certificate image.
 */
package cn.beldeza.book.module.activity.LibCardHandle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.DeliveryType.DeliveryTypeActivity;
import cn.beldeza.book.module.activity.LinkMan.LinkManActivity;
import cn.beldeza.book.module.adapter.SpinnerTextAdapter;
import cn.beldeza.book.module.bean.BookLib;
import cn.beldeza.book.widget.view.CardPayPopup;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class LibCardHandleActivity extends BaseActivity implements LibCardHandleContract.View2 {

    /**
     * Set to this activity in initView; createSubmitter casts it back to Activity, so it is only
     * usable after initView has run.
     */
    private Context context;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.spLib)
    Spinner spLib;
    @BindView(R.id.llLib)
    LinearLayout llLib;
    @BindView(R.id.tvOwnerName)
    EditText tvOwnerName;
    @BindView(R.id.edtIDCardNO)
    EditText edtIDCardNO;
    @BindView(R.id.tvOwnerSchool)
    EditText tvOwnerSchool;
    @BindView(R.id.tvGuardianName)
    EditText tvGuardianName;
    @BindView(R.id.tvGuardianPhone)
    EditText tvGuardianPhone;
    @BindView(R.id.tvVerifyCode)
    EditText tvVerifyCode;
    @BindView(R.id.imgVerifyStatus)
    ImageView imgVerifyStatus;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.llDeliveryType)
    LinearLayout llDeliveryType;
    @BindView(R.id.tvReceiverName)
    TextView tvReceiverName;
    @BindView(R.id.tvReceiverPhone)
    TextView tvReceiverPhone;
    @BindView(R.id.tvDeposit)
    TextView tvDeposit;
    @BindView(R.id.tvExpress)
    TextView tvExpress;
    @BindView(R.id.imgCertificates)
    ImageView imgCertificates;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.ckbAgree)
    CheckBox ckbAgree;
    @BindView(R.id.llAgree)
    LinearLayout llAgree;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.llSubmit)
    LinearLayout llSubmit;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Libraries and their display names, matched by position; itemSelectListener reads the name
     * for the selected position from libNames.
     */
    private List<BookLib> bookLibs;
    private List<String> libNames;
    @BindView(R.id.ll_link_man)
    LinearLayout llLinkMan;

    @Override
    public BasePresenter createPresenter() {
        // Returns the concrete LibCardHandlePresenter, which is what lets initView cast the
        // inherited presenter field back to that type when it calls showLibs.
        return this.buildPresenter();
    }

    public CardPayPopup createSubmitter() {
        // Each call builds a fresh popup, so every submit tap opens a new instance rather than
        // reusing an earlier one.
        return new CardPayPopup((Activity) context);
    }

    public LibCardHandlePresenter buildPresenter() {
        return new LibCardHandlePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lib_card_handle;
    }

    @Override
    protected void initView() {
        context = this;
        bookLibs = new ArrayList<>();
        libNames = new ArrayList<>();
        // The adapter keeps this list object, and showLibs only redraws it with
        // notifyDataSetChanged, so the spinner shows whatever this list holds.
        libAdapter = new SpinnerTextAdapter(context, libNames);
        spLib.setAdapter(libAdapter);
        // Offsets the drop-down by the spinner's natural height plus 20 pixels so that the open
        // list starts below the selector row.
        spLib.setDropDownVerticalOffset(measureHeight(spLib) + 20);
        ((LibCardHandlePresenter) presenter).showLibs(bookLibs, libNames);
        // Listeners are attached only after the lists, the adapter and the presenter request are
        // in place.
        setListeners();
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llLib:
                    // A tap anywhere on the row opens the spinner's drop-down, as if the spinner
                    // itself were tapped.
                    spLib.performClick();
                    break;
                case R.id.llAgree:
                    // The whole agreement row toggles the checkbox, not just the small box.
                    ckbAgree.setChecked(!ckbAgree.isChecked());
                    break;
                case R.id.btnSubmit:
                    CardPayPopup cardPayPopup = createSubmitter();
                    cardPayPopup.showPopupWindow();
                    break;
                case R.id.imgAdd:
                    // Opens the photo picker with the camera allowed, no preview, a single photo,
                    // and cropping fixed at a 5:3 ratio; the result comes back through
                    // onActivityResult.
                    PhotoPicker.builder()
                            .setShowCamera(true)
                            .setCrop(true)
                            .setPreviewEnabled(false)
                            .setPhotoCount(1)
                            .setCropXY(5, 3)
                            .setCropColors(R.color.base, R.color.colorPrimaryDark)
                            .start(LibCardHandleActivity.this);
                    break;
            }
        }
    };

    private AdapterView.OnItemSelectedListener itemSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i indexes libNames, which is in the same order as the adapter's data; the
            // toast just echoes the chosen name.
            Toast.makeText(App.getContext(), libNames.get(i), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    private SpinnerTextAdapter libAdapter;

    private void setListeners() {
        // llDeliveryType and llLinkMan are not wired here; their clicks reach onViewClicked
        // through the view binding.
        llLib.setOnClickListener(clickListener);
        spLib.setOnItemSelectedListener(itemSelectListener);
        llAgree.setOnClickListener(clickListener);
        btnSubmit.setOnClickListener(clickListener);
        imgAdd.setOnClickListener(clickListener);
    }

    @Override
    public void showLibs(final List<BookLib> bookLibs, final List<String> libNames) {
        this.bookLibs = bookLibs;
        this.libNames = libNames;
        libAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {

    }

    /**
     * Gives the view's natural height: with both specs UNSPECIFIED, the view measures itself as
     * large as its content needs.
     */
    private int measureHeight(View view) {
        // 构建MeasureSpec，参数1表示测量的实际宽高，对于LayoutParams.WARP_CONTENT和LayoutParams.FILL_PARENT都是不精确的
        // 参数2表示测量的规格，可以为EXACTLY（精确测量），AT_MOST（最大可能为某个值），UNSPECIFIED（不受限制的）
        int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(wSpec, hSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Each row opens another screen through jumpTo; the view binding routes clicks from both rows
     * here.
     */
    @OnClick({R.id.llDeliveryType, R.id.ll_link_man})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llDeliveryType:
                jumpTo(DeliveryTypeActivity.class);
                break;
            case R.id.ll_link_man:
                jumpTo(LinkManActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the previous image stays in place.
        if (resultCode == RESULT_OK) {

            // Only request code 101 is handled. It reads the file path from the extra key
            // CAMEAR_PATH and has Glide load that file into the certificate image with the
            // application context.
            if (requestCode == 101) {
                String pathCamera = data.getStringExtra("CAMEAR_PATH");

                File cardFile = new File(pathCamera);
                Glide.with(getApplicationContext())
                        .load(Uri.fromFile(cardFile))
                        .into(imgCertificates);
            }
        }
    }
}
