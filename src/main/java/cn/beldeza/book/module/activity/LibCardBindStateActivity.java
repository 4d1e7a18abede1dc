/*
 * Shows the result screen after a library card bind and, below it, a four-column grid of suggested
 * books. initView stores the activity as context and calls loadProbablyBooks, which requests the
 * books through BookApi with the logged-in user id and the current city code. On a zero result
 * code, the callback replaces the books field, builds the adapter and sets up the RecyclerView.
 * Button clicks open the card list or the card handling screen and then finish this one. Tapping a
 * child view inside a grid item opens book detail for the ISBN at that position in the same list
 * the adapter was built from.
 */
package cn.beldeza.book.module.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.net.ResponseParser;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.LibCardHandle.LibCardHandleActivity;
import cn.beldeza.book.module.activity.MyLibCard.MyLibCardActivity;
import cn.beldeza.book.module.adapter.BookPicNameAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.NetParseRet;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.widget.view.GridSpacingEdgeItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LibCardBindStateActivity extends BaseSimpleActivity{
	
	/**
	 * Assigned in initView and used as the launch context by every click handler, so it must be
	 * set before any click can arrive.
	 */
	private Context context;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.btnBack)
	Button btnBack;
	@BindView(R.id.llBack)
	LinearLayout llBack;
	@BindView(R.id.llTitle)
	RelativeLayout llTitle;
	@BindView(R.id.tv_bind_success)
	TextView tvBindSuccess;
	@BindView(R.id.tv_bind_fail)
	TextView tvBindFail;
	@BindView(R.id.btn_bind_success_my_card)
	Button btnBindSuccessMyCard;
	@BindView(R.id.btn_bind_fail_my_card)
	Button btnBindFailMyCard;
	@BindView(R.id.btn_bind_fail_card_handle)
	Button btnBindFailCardHandle;
	@BindView(R.id.ll_bind_fail_btn)
	LinearLayout llBindFailBtn;
	@BindView(R.id.rvProbablyBook)
	RecyclerView rvProbablyBook;
	
	/**
	 * Replaced wholesale on a successful load, so the item click listener indexes the same list
	 * object the adapter displays.
	 */
	private List<Book> books = new ArrayList<>();
	/**
	 * Created on the first successful response and reused for later ones.
	 */
	private ResponseParser parser;
	private BookPicNameAdapter adapter;
	@Override
	public int getLayoutId() {
		return R.layout.activity_lib_card_bind_state;
	}

	@Override
	public void initView() {
		this.context = this;
		// The null passed here is forwarded to BookApi unchanged as the books argument.
		loadProbablyBooks(null);
	}

	@OnClick({R.id.llBack, R.id.btn_bind_success_my_card, R.id.btn_bind_fail_my_card, R.id.btn_bind_fail_card_handle})
	public void onViewClicked(View view) {
		// One Intent serves every branch; the back branch never uses it.
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.llBack:
				finish();
				break;
			case R.id.btn_bind_success_my_card:
				intent.setClass(context,MyLibCardActivity.class);
				context.startActivity(intent);
				// Finishing after startActivity takes this result screen off the back stack, so
				// Back from the opened screen does not return here.
				finish();
				break;
			case R.id.btn_bind_fail_my_card:
				intent.setClass(context,MyLibCardActivity.class);
				context.startActivity(intent);
				finish();
				break;
			case R.id.btn_bind_fail_card_handle:
				intent.setClass(context,LibCardHandleActivity.class);
				context.startActivity(intent);
				finish();
				break;
		}
	}
	//获取相关的书籍列表
	public void loadProbablyBooks(List<Book> books){
		// Each optional value falls back to an empty string: the user id when nobody is logged in,
		// and the city code when no city is selected. The 1 and 8 are passed through unchanged.
		BookApi.getProbablyBooks(
				AppPrefs.isLogined()?AppPrefs.getUser().getId():""
				,books
				,AppPrefs.getCurCheckedCity() == null?"":AppPrefs.getCurCheckedCity().getCode()
				,1
				,8
				, new ResponseCallback() {
					@Override
					public void onSuccess(String respContent, Call call, Response response) {
						Log.d("beldeza-probablybook",""+respContent);
						if(parser == null){
							parser = new ResponseParser();
						}
						NetParseRet netParseRet = parser.parseRecommendBooks(respContent);
						// The list is only used when the code is 0; on any other code it is
						// dropped and the grid stays as it was.
						List<Book> list = (List<Book>) netParseRet.obj;
						if(netParseRet.code == 0){
							// Assigning the field rather than a local keeps the click listener's
							// books.get(position) in step with the adapter's data.
							LibCardBindStateActivity.this.books = list;
							adapter = new BookPicNameAdapter(R.layout.item_book,LibCardBindStateActivity.this.books);
							// Four columns with vertical scrolling disabled, so the grid lays out
							// all its rows instead of scrolling on its own; for example, 8 books
							// give two rows of 4.
							GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getContext(),4){
								@Override
								public boolean canScrollVertically() {
									return false;
								}
							};
							// The first argument, 4, must match the layout manager's span count,
							// or the spacing is computed for the wrong column count.
							GridSpacingEdgeItemDecoration spacingItemDecoration = new GridSpacingEdgeItemDecoration(4,32,false);
							rvProbablyBook.setLayoutManager(gridLayoutManager);
							rvProbablyBook.addItemDecoration(spacingItemDecoration);
							rvProbablyBook.setAdapter(adapter);
							// Keeps the RecyclerView from taking focus.
							rvProbablyBook.setFocusable(false);
							adapter.setOnItemChildClickListener(itemChildClickListener);
						}
					}

					@Override
					public void onFailure(String respContent, Call call, Response response) {
						// The failure and error paths only log, so the grid stays empty.
						Log.d("beldeza-probablybook",""+respContent);
					}

					@Override
					public void onRequestError(Call call, Response response, Exception e) {
						Log.d("beldeza-probablybook","" + e.toString());
					}
				});
	}
	/**
	 * Fires for child views inside an item, not for taps on the whole item, and uses the position
	 * to look up the book's ISBN.
	 */
	private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
		@Override
		public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

			Intent intent = new Intent();
			intent.setClass(context, BookDetailActivity.class);
			intent.putExtra("isbn",books.get(position).getIsbn());
			// Started for a result with request code 10000, and this screen stays open underneath.
			startActivityForResult(intent, 10000);
		}
	};
}
