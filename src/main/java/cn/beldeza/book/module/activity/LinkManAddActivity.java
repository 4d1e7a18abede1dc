/*
 * Screen for creating a new contact: the user types a name and a phone number and may mark the
 * contact as the default. The save button validates the input, sends it to the server through
 * BookApi.editLinkMan and, on a zero result code, hands the new Receiver back to the caller as the
 * activity result. The receiver field is the shared state: the checkbox listener writes its
 * default flag, and the save path fills in the name and phone just before the request. initView
 * needs the views already bound, because it attaches the checkbox listener.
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
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.net.ResponseParser;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.bean.Receiver;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.utils.CommonUtils;

import okhttp3.Call;
import okhttp3.Response;

public class LinkManAddActivity extends BaseSimpleActivity {
    private Context context;
    /**
     * 新建的联系人
     */
    private Receiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_link_man_add;
    }

    @Override
    public void initView() {
        // Stored so that the listeners can look up colour resources.
        context = this;
        receiver = new Receiver();
        bindListeners();
    }


    /**
     * Keeps the label text, the label colour and the receiver's default flag in step with the
     * checkbox; it runs on every checked change once bindListeners has attached it.
     */
    CheckBox.OnCheckedChangeListener defCheckListener = new CheckBox.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                tvSetDef.setTextColor(context.getResources().getColor(R.color.txt_def));
                tvSetDef.setText("默认联系人");
                receiver.setDef(true);
            } else {
                tvSetDef.setTextColor(context.getResources().getColor(R.color.txt_gray_2));
                tvSetDef.setText("设为默认");
                receiver.setDef(false);
            }
        }
    };

    private void bindListeners() {
        ckbSetDef.setOnCheckedChangeListener(defCheckListener);
    }


    @OnClick({R.id.llBack, R.id.llSetDef, R.id.btnLinkManSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llSetDef:
                // Tapping anywhere on the row toggles the checkbox through performClick, which
                // fires defCheckListener just as a direct tap would.
                ckbSetDef.performClick();
                break;
            case R.id.btnLinkManSave:
                // Both fields are trimmed first, so input made only of spaces counts as empty; the
                // empty check comes before the phone format check so that each case gets its own
                // message.
                if (edtLinkManPhone.getText().toString().trim().equals("")
                        || edtLinkManName.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入有效的联系人姓名和联系电话");
                } else {
                    // The phone rule itself lives in CommonUtils.isPhoneNumber; on failure the
                    // method returns without touching receiver.
                    if (!CommonUtils.isPhoneNumber(edtLinkManPhone.getText().toString().trim())){
                        ToastUtils.show("请输入有效的联系电话");
                        return;
                    }
                    if (receiver == null) {
                        receiver = new Receiver();
                    }
                    receiver.setPhone(edtLinkManPhone.getText().toString().trim());
                    receiver.setName(edtLinkManName.getText().toString().trim());
                    saveLinkMan();
                }
                break;
        }
    }

    /**
     * Puts the contact into the result under the extra key "link_maon_add" and closes the screen.
     */
    private void returnResult() {
        if (receiver != null) {
            Intent intent1 = new Intent();
            intent1.putExtra("link_maon_add", receiver);
            this.setResult(RESULT_OK, intent1);
            finish();
        }
    }

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.btnLinkManSave)
    Button btnLinkManSave;
    @BindView(R.id.edtLinkManName)
    EditText edtLinkManName;
    @BindView(R.id.edtLinkManPhone)
    EditText edtLinkManPhone;
    @BindView(R.id.ckbSetDef)
    CheckBox ckbSetDef;
    @BindView(R.id.tvSetDef)
    TextView tvSetDef;
    @BindView(R.id.llSetDef)
    LinearLayout llSetDef;

    private ResponseParser parser;

    /**
     * 保存联系人信息
     */
    private void saveLinkMan() {
        if (receiver != null) {
            if (parser == null)
                parser = new ResponseParser();
            // When no user is logged in, the user id is sent as an empty string.
            String user_id = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "";
            // The default flag is sent as an int: a checked box gives set_id 1 and an unchecked
            // box gives 0.
            int set_id = receiver.isDef() ? 1 : 0;
            // A new contact is sent with an empty id and operation 0, whereas the edit screen
            // sends the stored id with operation 1 or 2.
            BookApi.editLinkMan(user_id, "", receiver.getPhone(), receiver.getName(),
                    0, set_id, new ResponseCallback() {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.d("beldeza-okgo", "linkManEdit\n" + s);
                    // Only result code 0 returns the contact; any other code is just logged and
                    // the screen stays open.
                    if (parser.parseSimpleResult(s).code == 0) {
                        returnResult();
                        ToastUtils.show("添加成功");
                    }
                }

                @Override
                public void onFailure(String s, Call call, Response response) {
                    Log.d("beldeza-okgo", "linkManEdit\n" + s);
                    // Both the failure path and the request-error path show a toast through the
                    // application context and leave the screen open, so the user can try again.
                    Toast.makeText(App.getContext(), "数据异常:" + s, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestError(Call call, Response response, Exception e) {
                    Log.d("beldeza-okgo", "linkManEdit\n" + e.toString());
                    Toast.makeText(App.getContext(), "数据错误:" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
