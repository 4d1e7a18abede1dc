/*
 * Shows a book looked up by ISBN and lets the user set an amount and pick tags from a paged tag
 * cloud, then submits both. initView reads the isbn and studyId extras, shows a loading view and
 * asks the presenter for the book. The presenter answers through showBook, showNotFound or
 * showNetError; showBook fills the fields and requests the first tag page. showTags fills the
 * cloud and enables the confirm and change-page controls. Confirm sends the checked tag texts and
 * amount, and onAddSuccess posts an event and closes the screen.
 */
package cn.beldeza.book.module.activity.StudyHand;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.dorvator.tagview.TagBean;
import com.dorvator.tagview.TagCloudView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyHandActivity extends BaseActivity implements StudyHandContract.StudyHandView{
  @BindView(R.id.iv_book_pic)
  ImageView ivBookPic; //图书封面
  @BindView(R.id.edt_book_name)
  EditText edtBookName; //图书名
  @BindView(R.id.edt_book_author)
  EditText edtBookAuthor; //作者
  @BindView(R.id.edt_book_isbn)
  EditText edtBookIsbn;//isbn
  @BindView(R.id.btn_del)
  Button btnDel;
  @BindView(R.id.edt_amount)
  EditText edtAmount;
  @BindView(R.id.btn_add)
  Button btnAdd;
  /**
   * Fallback for the counter when the amount field is empty; starts at 1.
   */
  private int amount=1;
  @BindView(R.id.tv_change)
  TextView tvChange;
  @BindView(R.id.btn_affirm)
  Button btnAffirm;
  @BindView(R.id.tcvBook)
  TagCloudView tcvBook; //标签云
  @BindView(R.id.rlAll)
  RelativeLayout rlAll;
  /**
   * Tags currently shown in the cloud; checked positions index into this list. It stays null until
   * the first showTags call.
   */
  private ArrayList<TagBean> tags;
  private int pendingCount = 0;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.btnBack)
  TextView btnBack;
  @BindView(R.id.llBack)
  LinearLayout llBack;
  String bookIsbn;
  private Book book;
  /**
   * Tag page to request: starts at 1 and grows by one on each change-page click.
   */
  int pageNo = 1;
  private  int studyId;
  /**
   * Raw list of the chosen tag strings, rebuilt on each confirm click.
   */
  private List selectedTags=new ArrayList();
  @BindView(R.id.study_hand_not_find)
  LinearLayout studyHandNotFind;

  @Override
  public BasePresenter createPresenter() {
    // Other methods cast presenter to StudyHandPresenterImpl, so this must return that type.
    return newPresenter();
  }

  public StudyHandPresenterImpl newPresenter() {
    return new StudyHandPresenterImpl(this);
  }
  @Override
  protected int getLayoutId() {
    return R.layout.activity_study_hand;
  }

  @Override
  protected void initView() {
    // The (int) cast unboxes an Integer, so a missing studyId extra throws when other extras are
    // present.
    if (getIntent() != null && getIntent().getExtras() != null){
      bookIsbn=(String)getIntent().getExtras().getSerializable("isbn");
      studyId=(int)getIntent().getExtras().getSerializable("studyId");

    }
    // The loading view covers rlAll until the presenter reports back.
    showView(R.layout.view_loading, rlAll, R.id.imgAnim, R.drawable.anim_loading_frame);
    ((StudyHandPresenterImpl)presenter).loadBook(bookIsbn);
    // Confirm stays off until showTags has given tags to pick from.
    btnAffirm.setClickable(false);
  }

  @OnClick({R.id.llBack, R.id.btn_del, R.id.btn_add, R.id.btn_affirm,R.id.tv_change})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.llBack:
        finish();
        break;
      // Example: field "5" gives 4, "1" stays 1, and an empty field starts from the stored amount.
      case R.id.btn_del:
        // Keeps the amount at 1 or more. The counter first takes the value in the text field.
        this.amount = readAmount();
        if(this.amount>1) {
          this.amount--;
        }
        edtAmount.setText(""+this.amount);
        break;
      case R.id.btn_add:
        // Field "3" gives 4; non-numeric text makes readAmount throw NumberFormatException.
        this.amount = readAmount();
        this.amount++;
        edtAmount.setText(""+this.amount);
        break;
      case R.id.btn_affirm: //添加图书的标签
        // Each checked position becomes a string, then an index into tags. Example: checked [0, 2]
        // with tags a, b, c gives selectedTags [a, c].
        List checkedPos = tcvBook.getCheckedPos();
        selectedTags.clear();
        TagBean tagBean=new TagBean();
        for (int i=0;i<checkedPos.size();i++) {
          int index = Integer.parseInt("" + checkedPos.get(i).toString());
          tagBean.setTag(tags.get(index).getTag());
          selectedTags.add(tagBean.getTag());
        }
        // An empty selection only shows a toast and sends nothing.
        if(selectedTags.size()==0){
          ToastUtils.show("请您至少选择一个标签");
        }else {
          ((StudyHandPresenterImpl) presenter).addBookTags(studyId, bookIsbn, readAmount(), selectedTags);
        }
        break;
      case R.id.tv_change:
        // Change-page stays off until showTags runs again, so tag requests don't overlap. Every
        // presenter outcome for a tag page calls showTags.
        pageNo++;
        ((StudyHandPresenterImpl)presenter).loadTagPage(pageNo);
        tvChange.setClickable(false);
        break;
    }
  }

//请求图书之后展示到页面
  @Override
  public void showBook(Book book) {
    showError();
    // A null book leaves the fields empty and requests no tags.
    if (book != null) {
      this.book = book;
      // The placeholder shows while the cover loads or if it fails.
      Glide.with(getApplicationContext()).load(book.getImagesUrl()).placeholder(R.drawable.book_no_pic).centerCrop().into(ivBookPic);
      edtBookName.setText(book.getBookName());
      edtBookAuthor.setText(book.getAuthor());
      edtBookIsbn.setText(book.getIsbn());
      //网络请求到了之后,请求标签
      ((StudyHandPresenterImpl) presenter).loadTagPage(pageNo);
    }
  }

  @Override
  public void showNetError() {
    showError();
    // Error layout with a retry button of id bt, placed in rlAll.
    showViewWithRetry(R.layout.view_error_net, rlAll, R.id.bt);
  }

  @Override
  public void showTags(ArrayList<TagBean> tags) {
    this.tags = new ArrayList<>();
    this.tags = tags;
    tcvBook.setTags(this.tags, R.layout.item_study_tag, R.id.tvTag, 2);
    // Reached even with an empty list after a failed tag request, so both controls come back on.
    tvChange.setClickable(true);
    btnAffirm.setClickable(true);
  }

  @Override
  public void onAddSuccess() {
    // Lets subscribers learn that a study book was added before this screen closes.
    EventBus.getDefault().post(new MsgEvent(MsgEvent.ADDSTUDYBOOK,10000));
    finish();
  }

  /**
   * Parses the trimmed field, so " 7 " gives 7; an empty field returns the stored amount.
   */
  private int readAmount() {
    String text = edtAmount.getText().toString().trim();
    return text.isEmpty() ? this.amount : Integer.parseInt(text);
  }

  @Override
  public void showNotFound(String message) {
    // Hides the whole content area in favour of the not-found panel.
    rlAll.setVisibility(View.GONE);
    studyHandNotFind.setVisibility(View.VISIBLE);
  }
}
