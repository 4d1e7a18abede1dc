/*
 * Form that creates a delivery address or edits an existing one. initView picks the mode from the
 * "addr" extra, fills the fields and chooses the city that seeds the area picker. The picker
 * writes province, city and region names and codes into the shared addr object, and the checkbox
 * writes its flag. Save sends these with the typed detail through BookApi.editSendAddress. On
 * success the updated addr and the mode go back to the caller as the activity result; failures
 * only show a toast.
 */
package cn.beldeza.book.module.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.Province;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.AddressPickerPopup;

import okhttp3.Call;
import okhttp3.Response;

public class AddAddrActivity extends BaseSimpleActivity {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ckbSetDef)
    CheckBox ckbSetDef;
    @BindView(R.id.llSetDef)
    LinearLayout llSetDef;
    @BindView(R.id.edtAddrDetail)
    EditText edtAddrDetail;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Single record that every listener writes into; after initView it is never null, because new
     * addresses get a blank instance.
     */
    private SendAddrInfoskBean.DataBean.ItemListBean addr;
    /**
     * Also sent to the server as edit_type and returned to the caller as "edit_type".
     */
    private int editType = 0;// 0 新建地址， 1，编辑地址
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvSetDef)
    TextView tvSetDef;
    @BindView(R.id.edtArea)
    TextView edtArea;
    @BindView(R.id.edtReceiverName)
    EditText edtReceiverName;
    @BindView(R.id.edtReceiverPhone)
    EditText edtReceiverPhone;
    private AddressPickerPopup areaPicker;
    /**
     * City code that seeds the area picker, taken from the intent or from the currently checked
     * city.
     */
    private String cityCode = "";
    private NetDataBean response;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_addr;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llBack:
                    finish();
                    break;
                case R.id.btn_save:
                    String area = edtArea.getText().toString().trim();
                    String detail = edtAddrDetail.getText().toString().trim();
                    // Empty area or detail text after trimming stops the save with a toast.
                    if (area == null || area.length() <= 0 || detail == null || detail.length() <= 0) {
                        Toast.makeText(context, "请完善信息后继续", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The three codes come only from the picker or from the passed-in address; if
                    // any is missing, the save stops without any message.
                    if (addr.province_code == null || addr.province_code.length() <= 0 ||
                            addr.city_code == null || addr.city_code.length() <= 0 ||
                            addr.region_code == null || addr.region_code.length() <= 0) {
                        break;
                    }
                    // Detail is stored in addr before the request, so the object that
                    // finishWithResult returns carries it.
                    addr.detail = detail;
                    saveAddress(addr.province_code, addr.city_code, addr.region_code, addr.detail, addr.flag, editType);
                    break;
                case R.id.edtArea:
                    // A new popup is built on each tap. A selection overwrites all six name and
                    // code fields and shows the names joined, e.g. "A", "B", "C" display as "ABC".
                    areaPicker = new AddressPickerPopup(context, cityCode, new AddressPickerPopup.OnAddressSelectedListener() {
                        @Override
                        public void onSelected(Province province, City city, Area area) {
                            addr.province = province.name;
                            addr.province_code = province.code;
                            addr.city = city.city;
                            addr.city_code = city.code;
                            addr.region = area.name;
                            addr.region_code = area.code;
                            edtArea.setText(addr.province + addr.city + addr.region);
                        }
                    });
                    areaPicker.show();
                    break;
                case R.id.llSetDef:
                    // Tapping the row toggles the checkbox, which in turn runs checkedListener.
                    ckbSetDef.performClick();
                    break;
            }
        }
    };
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            // Flag 1 marks the default address and 0 a normal one; the value is sent on save.
            if (isChecked) {
                tvSetDef.setTextColor(context.getResources().getColor(R.color.txt_def));
                tvSetDef.setText("默认地址");
                addr.flag = 1;

            } else {
                tvSetDef.setTextColor(context.getResources().getColor(R.color.txt_gray_2));
                tvSetDef.setText("设为默认");
                addr.flag = 0;
            }
        }
    };


    @Override
    public void initView() {
        context = this;
        // A present "addr" extra means edit mode; its absence means a new address.
        addr = (SendAddrInfoskBean.DataBean.ItemListBean) getIntent().getSerializableExtra("addr");
        if (addr == null) {
            tvTitle.setText("新建地址");
            editType = 0;
            addr = new SendAddrInfoskBean.DataBean.ItemListBean();
        } else {
            editType = 1;
            tvTitle.setText("编辑地址");
            edtAddrDetail.setText(addr.detail);
            edtArea.setText(addr.province + addr.city + addr.region);
            // setChecked runs before bindListeners, so checkedListener does not fire here; that is
            // why the label text is set by hand on the next line, and its colour stays as laid
            // out.
            ckbSetDef.setChecked(addr.flag == 1);
            tvSetDef.setText(addr.flag == 1 ? "默认地址" : "设为默认");
        }
        cityCode = getIntent().getStringExtra("city_code");
        if (cityCode == null || cityCode.length() <= 0) {
            // Fallback when the caller passes no city code: use the city currently chosen in
            // AppPrefs.
            cityCode = AppPrefs.getCurCheckedCity().code;
        }
        bindListeners();
    }


    private void bindListeners() {
        llBack.setOnClickListener(clickListener);
        llSetDef.setOnClickListener(clickListener);
        edtArea.setOnClickListener(clickListener);
        btnSave.setOnClickListener(clickListener);
        ckbSetDef.setOnCheckedChangeListener(checkedListener);
    }


    /**
     * The caller receives the mode and the addr object as edited here, not data parsed from the
     * server reply.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("edit_type", editType);
        intent.putExtra("addr", addr);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void saveAddress(String province_code, String city_code, String area_code, String detail, int flag, int edit_type) {
        // An empty string is sent as the user id when nobody is logged in.
        BookApi.editSendAddress(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : ""
                , province_code
                , city_code
                , area_code
                , detail
                , edit_type
                , flag
                , addr.address_id
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        Log.d("reader-okgo", "addr-edit\n" + data);
                        AddAddrActivity.this.response = JsonUtils.fromJson(data, NetDataBean.class);
                        finishWithResult();
                    }

                    @Override
                    public void onFailure(String data, Call call, Response response) {
                        Log.d("reader-okgo", "addr-edit\n" + data);
                        AddAddrActivity.this.response = JsonUtils.fromJson(data, NetDataBean.class);
                        // The failure body must parse into a bean with data.msg, or this line
                        // fails.
                        ToastUtils.show(AddAddrActivity.this.response.data.msg);
                    }

                    @Override
                    public void onRequestError(Call call, Response response, Exception e) {
                        Log.d("reader-okgo", "addr-edit\n" + e.toString());
                        // Transport errors show the exception text as the toast.
                        ToastUtils.show(e.toString());
                    }
                });
    }
}
