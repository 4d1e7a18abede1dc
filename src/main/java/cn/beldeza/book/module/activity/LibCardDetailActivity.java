/*
 * Shows one bound library card passed in the launching Intent and lets the user unbind it.
 * initView reads the card stored under "CardInfos" and fills the text views. Status 1 leaves the
 * status text blank, and any other status shows status_desc in red. Tapping unbind opens a confirm
 * dialog. On confirm, unbindCard sends the card's lib_no and card_no. A zero data code finishes
 * with RESULT_OK and the unbound card number, while failures show a toast.
 */
package cn.beldeza.book.module.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.gsonbean.SuccessBean;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.LocationDialog;
import cn.beldeza.book.widget.view.UnbindDialog;

import okhttp3.Call;
import okhttp3.Response;

public class LibCardDetailActivity extends BaseSimpleActivity {
	private Context context;
	@BindView(R.id.llBack)
	LinearLayout llBack;
	@BindView(R.id.tv_lib_name)
	TextView tvLibName;
	@BindView(R.id.tv_lib_card_name)
	TextView tvLibCardName;
	@BindView(R.id.tv_lib_card_normal)
	TextView tvLibCardNormal;
	@BindView(R.id.tv_unbind)
	TextView tvUnBind;
	@BindView(R.id.tv_lib_card_type)
	TextView tvLibCardType;
	@BindView(R.id.tv_lib_card_num)
	TextView tvLibCardNum;
	@BindView(R.id.llRoot)
	LinearLayout llRoot;
	
	/**
	 * unbindCard reads lib_no and card_no from this object, so the screen depends on the caller
	 * supplying it.
	 */
	private LibCardBean.DataBean.ItemListBean cardInfo;//保存卡信息
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_lib_card_detail;
	}
	
	@Override
	public void initView() {
		this.context = this;
		Intent intent = getIntent();//接收传来的数据
		// The caller must put a Serializable of this exact type under the key "CardInfos", or the
		// cast fails.
		cardInfo = (LibCardBean.DataBean.ItemListBean) intent.getExtras().getSerializable("CardInfos");
		if(cardInfo != null) {
			tvLibName.setText(cardInfo.name);
			tvLibCardName.setText(cardInfo.user_name);
			tvLibCardType.setText(cardInfo.card_name);
			tvLibCardNum.setText(cardInfo.card_no);
			
			// Status 1 counts as normal; for example, status 2 would display its status_desc in
			// red.
			if(cardInfo.status == 1){
				tvLibCardNormal.setText("");
			}else{
				tvLibCardNormal.setText(cardInfo.status_desc);
				tvLibCardNormal.setTextColor(ContextCompat.getColor(context,R.color.txt_red));
			}

		}
	}
	
	@OnClick({R.id.llBack, R.id.tv_unbind})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.llBack:
				finish();
				break;
			case R.id.tv_unbind:
				// The confirm listener type comes from LocationDialog, and only a true confirm
				// value triggers the network call.
				UnbindDialog unbindDialog = new UnbindDialog(context, R.style.dialog, new LocationDialog.ConfirmListener() {
					@Override
					public void onResult(Dialog dialog, boolean confirm) {
						if(confirm){
							unbindCard();
						}
					}
				});
				unbindDialog.show();
				break;
		}
	}
	/**
	 * Recorded when the request is sent, so finishWithResult reports the same card that was
	 * unbound.
	 */
	private String unbindCardNo;
	private SuccessBean result;
	//解绑
	private void unbindCard(){
		// A logged-out user is sent as "-1" here.
		String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
		String libNo = cardInfo.lib_no;
		unbindCardNo = cardInfo.card_no;
		BookApi.unbindLibCard(""
				, userId
				, libNo
				, unbindCardNo,
				new ResponseCallback() {
					@Override
					public void onSuccess(String respContent, Call call, Response response) {
						result = JsonUtils.fromJson(respContent,SuccessBean.class);
						// A success callback with a non-zero data code shows nothing and keeps the
						// screen open.
						if(result.data.code == 0){//成功
							finishWithResult();
						}
					}

					@Override
					public void onFailure(String respContent, Call call, Response response) {
						result = JsonUtils.fromJson(respContent,SuccessBean.class);
						// Parsing may yield no data, so the toast only appears when a message is
						// present.
						if (result != null && result.data != null) {
							ToastUtils.show(result.data.msg);
						}
					}

					@Override
					public void onRequestError(Call call, Response response, Exception e) {
						ToastUtils.show(e.toString());
					}
				});
	}
	//传递数据
	private void finishWithResult(){
		Intent intent = new Intent();
		// The caller receives the unbound card number under "UnBindCardNo" along with RESULT_OK.
		intent.putExtra("UnBindCardNo",unbindCardNo);
		setResult(Activity.RESULT_OK,intent);
		finish();
	}
}
