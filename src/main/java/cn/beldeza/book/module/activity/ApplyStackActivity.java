/*
 * Collects a name, a phone number, a detailed address and a province, city and district picked
 * from a popup, then submits them as an application through BookApi.applyPoint. Clicks on back,
 * the area field and the save button all go to one listener that switches on view id. Picking an
 * area stores three Region objects in fields, and submitApply later reads their codes. The area
 * must therefore be picked before a submit.
 */
package cn.beldeza.book.module.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.bean.Region;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.AreaPickerPopup;

import okhttp3.Call;

/**
 * 申请栈点
 */
public class ApplyStackActivity extends BaseSimpleActivity {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    private Context context;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    /**
     * Declared as a TextView because the area is not typed in: the picker fills it, and tapping it
     * opens that picker.
     */
    @BindView(R.id.edtArea)
    TextView edtArea;
    @BindView(R.id.edtAddrDetail)
    EditText edtAddrDetail;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Rebuilt on each tap of the area field. The pick callback dismisses the popup through this
     * field.
     */
    private AreaPickerPopup areaPicker;
    /**
     * Set together with city and district only by the picker callback; submitApply reads their
     * codes.
     */
    private Region province;
    private Region city;
    private Region district;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_stack;
    }

    @Override
    public void initView() {
        context = this;
        bindListeners();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llBack:
                    finish();
                    break;
                case R.id.edtArea:
                    areaPicker = new AreaPickerPopup(context, new AreaPickerPopup.OnAreaPickedListener() {

                        @Override
                        public void onAreaPicked(Region pickedProvince, Region pickedCity, Region pickedDistrict) {
                            province = pickedProvince;
                            city = pickedCity;
                            district = pickedDistrict;
                            // The shown text joins the three names with no separator; for example,
                            // names A, B and C show as ABC. The save check only tests that this
                            // text is non-empty.
                            edtArea.setText(province.getName() + city.getName() + district.getName());
                            areaPicker.dismiss();
                        }
                    });
                    areaPicker.show4();
                    break;
                case R.id.btn_save:{
                    String name = edtName.getText().toString().trim();
                    String phone = edtPhone.getText().toString().trim();
                    String addrDetail = edtAddrDetail.getText().toString().trim();
                    String area = edtArea.getText().toString().trim();
                    // Any field left blank or containing only spaces shows a prompt to complete
                    // the information, and nothing is sent.
                    if (name == null || name.length() <= 0 || phone == null || phone.length() <= 0 ||
                            addrDetail == null || addrDetail.length() <= 0 || area == null || area.length() <= 0) {
                        ToastUtils.show("请完善信息后继续");
                    } else {
                        // finish runs right after submitApply returns, without waiting for the
                        // request's callbacks.
                        submitApply(name, phone, addrDetail);
                        finish();
                    }
                }

                    break;
            }
        }
    };

    private void bindListeners() {
        llBack.setOnClickListener(clickListener);
        edtArea.setOnClickListener(clickListener);
        btnSave.setOnClickListener(clickListener);
    }

    private void submitApply(String name, String phone, String detailAddress) {
        // The request sends Region codes, not names, and sends "-1" as the user id when no one is
        // logged in.
        BookApi.applyPoint(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1", name, phone, province.getCode(), city.getCode(), district.getCode(), detailAddress, new ResponseCallback() {

            @Override
            public void onSuccess(String response, Call call, okhttp3.Response rawResponse) {
                // Only a reply containing code":0 shows the confirmation; any other reply passed
                // to onSuccess stays silent.
                if (response.contains("code\":0")) {
                    ToastUtils.show("发送申请栈点请求成功");
                }
            }

            @Override
            public void onFailure(String errorMsg, Call call, okhttp3.Response rawResponse) {
                ToastUtils.show("");
            }

            @Override
            public void onRequestError(Call call, okhttp3.Response response, Exception e) {
                ToastUtils.show("");

            }
        });
    }
}
