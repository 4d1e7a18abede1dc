/*
 * Screen for changing or deleting an existing contact, which arrives in the "link_man" extra.
 * initView copies the contact into the form, and the save button validates the form and stores the
 * edited name and phone. Both save and delete go through submitEdit, which sends the contact with
 * an operation type to BookApi.editLinkMan. On a zero result code, the contact is returned to the
 * caller under a key chosen by that operation type, and a MsgEvent is posted on the default
 * EventBus. operationType links the click handler to submitEdit and returnResult, so it must be
 * set before submitEdit runs.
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
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.Receiver;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑联系人
 */
public class LinkManEditActivity extends BaseSimpleActivity{
    private Context context;
    /**
     * 编辑的联系人
     */
    private Receiver receiver;
    /**
     * 操作类型 1 删除 2编辑
     */
    private int operationType;
    @Override
    public int getLayoutId() {
        return R.layout.activity_link_man_edit;
    }

    @Override
    public void initView() {
        context = this;
        // If the extra is absent, receiver is null here; the else branch below replaces it with an
        // empty contact so that later calls on it work.
        receiver = (Receiver) getIntent().getSerializableExtra("link_man");
        if (receiver != null){
            edtLinkManName.setText(receiver.getName());
            edtLinkManPhone.setText(receiver.getPhone());
            // The label is styled by hand because defCheckListener is attached only at the end of
            // initView, so this performClick checks the box without running the listener; receiver
            // keeps the default flag it arrived with.
            if (receiver.isDef()){
                tvSetDef.setTextColor(context.getResources().getColor(R.color.txt_def));
                tvSetDef.setText("默认联系人");
                ckbSetDef.performClick();
            }
        } else {
            receiver = new Receiver();
        }
        // A contact that starts out as the default has its row made unclickable, so the row cannot
        // be used to untick it.
        if (ckbSetDef.isChecked()){
            llSetDef.setClickable(false);
        }
        bindListeners();
    }


    /**
     * Once bindListeners has attached it, this listener copies the checkbox state into the label
     * and into the receiver's default flag.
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
    /**
     * The extra key depends on operationType: 2 (edit) returns the contact under "link_maon", and
     * any other value, here delete, returns it under "link_maon_del".
     */
    private void returnResult(){
        Intent intent1 = new Intent();
        intent1.putExtra(operationType == 2 ? "link_maon" : "link_maon_del", receiver);
        this.setResult(RESULT_OK, intent1);
        finish();
    }

    @OnClick({R.id.llBack, R.id.llSetDef, R.id.btnLinkManSave, R.id.tvLinkManDel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llSetDef:
                ckbSetDef.performClick();
                break;
            case R.id.btnLinkManSave:
                // If either trimmed field is empty, saving is blocked; on this screen no phone
                // format check follows.
                if (edtLinkManPhone.getText().toString().trim().equals("")
                        || edtLinkManName.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入有效的联系人姓名和联系电话");
                } else {
                    receiver.setName(edtLinkManName.getText().toString().trim());
                    receiver.setPhone(edtLinkManPhone.getText().toString().trim());
                    // Set before submitEdit so that the request and returnResult both see the edit
                    // type.
                    operationType = 2;
                    submitEdit();
                }
                break;
            case R.id.tvLinkManDel:
                // Delete sends the contact as it arrived; unsaved edits in the form are not copied
                // into it.
                operationType = 1;
                submitEdit();
                break;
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
    @BindView(R.id.tvLinkManDel)
    TextView tvLinkManDel;
    private ResponseParser parser;
    private void submitEdit(){
        if (parser == null)
            parser = new ResponseParser();
        // When no user is logged in, the user id is empty; set_id is 1 for a default contact and 0
        // otherwise.
        String user_id = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "";
        int set_id = receiver.isDef() ? 1 : 0;
        BookApi.editLinkMan(user_id, receiver.getId(), receiver.getPhone(), receiver.getName(),
                operationType, set_id, new ResponseCallback() {


            @Override
            public void onSuccess(String s, Call call, Response response) {
            Log.d("beldeza-okgo" , "linkManEdit\n" +s);
            // Only code 0 closes the screen and notifies others; returnResult calls finish, but
            // the toast and the event post after it still run in this callback.
            if (parser.parseSimpleResult(s).code == 0){
                returnResult();
                ToastUtils.show("编辑成功");
                // The event is posted after both an edit and a delete, since operationType is not
                // checked here.
                MsgEvent msgEvent = new MsgEvent(MsgEvent.LinkEditOrder, 30200);
                EventBus.getDefault().post(msgEvent);
            }
            }

            @Override
            public void onFailure(String s, Call call, Response response) {
                Log.d("beldeza-okgo" , "linkManEdit\n" +s);
                Toast.makeText(App.getContext(), "数据异常:" + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Log.d("beldeza-okgo" , "linkManEdit\n" +e.toString());
                Toast.makeText(App.getContext(), "数据错误:" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
