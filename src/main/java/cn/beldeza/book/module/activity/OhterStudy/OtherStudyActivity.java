/*
 * Shows another user's study profile: a header with avatar, name, follower count, description and
 * a tag cloud, above a three-column grid of the study's books that pages in as the user scrolls.
 * initView reads the Comment passed under the "aimUserId" extra and asks OtherStudyPresenter for
 * the study detail. showStudy fills the header and requests the first page of books with no tag
 * filter. Tapping a tag resets the presenter's page to 1 and reloads with that tag, and load-more
 * reuses the same tag. The presenter appends results to the list returned by getBookItems and
 * passes it back to showBooks, which rebuilds the adapter's book list from it.
 */
package cn.beldeza.book.module.activity.OhterStudy;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.StudyBean;
import cn.beldeza.book.gsonbean.StudyBookListBean;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.StudtyDetail.StudyBookDetailActivity;
import cn.beldeza.book.module.adapter.OtherStudyBookAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.Comment;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvator.tagview.TagBean;
import com.dorvator.tagview.TagCloudView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class OtherStudyActivity extends BaseActivity implements OtherStudyContract.OtherStudyView{
    @BindView(R.id.rvRoot)
    RecyclerView rvRoot;
    private OtherStudyBookAdapter bookAdapter;
    private Comment comment;
    String aimUserId;

    private Context context;
    private LinearLayout backLayout;
    private ImageView headerBgImage;
    private ImageView headerImage;
    private TextView userNameText;
    private TextView followNumText;
    private TextView praiseNumText;
    private TextView briefText;
    private TextView followText;
    private TextView praiseText;
    private RelativeLayout msgLayout;
    private TagCloudView tagCloud;
    private ArrayList<TagBean> tagBeans;
    /**
     * The list the adapter currently shows; showBooks replaces it, and the item click listener
     * indexes it by position.
     */
    private List<Book> books;
    /**
     * Owned here but filled by the presenter, which clears it on page 1 and appends each later
     * page.
     */
    private List<StudyBookListBean.DataBean.ItemListBean> bookItems = new ArrayList<>();
    private StudyBean studyBean;
    private LinearLayout emptyLayout;
    /**
     * Labels shown in the tag cloud, built in showStudy with the total entry first.
     */
    List tagNames = new ArrayList();
    /**
     * Tag filter for book requests, where an empty string means all tags; it stays null until a
     * tag is tapped.
     */
    String selectedTag;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public OtherStudyPresenter newPresenter() {
        return new OtherStudyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_study;
    }

    @Override
    protected void initView() {
        context = this;
        showView( R.layout.view_loading,  rvRoot, R.id.imgAnim, R.drawable.anim_loading_frame);
        // "-1" stands in as the user id for a signed-out viewer; the same expression recurs in the
        // listeners below.
        String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
        // The extra is a serialized Comment, not a string; only its aim user id is used.
        comment =(Comment) getIntent().getSerializableExtra("aimUserId");

        aimUserId = comment.getAimUserId();
        ((OtherStudyPresenter) presenter).loadStudyDetail(aimUserId, userId);
        books = new ArrayList<>();
        bookAdapter = new OtherStudyBookAdapter(R.layout.item_other_study_book, books);
        // Inflated against the RecyclerView's parent for layout params but not attached, because
        // addHeaderView attaches it.
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_other_study_head, (ViewGroup) rvRoot.getParent(), false);
        bookAdapter.addHeaderView(headerView);
        GridLayoutManager manager = new GridLayoutManager(App.getContext(), 3);
        rvRoot.setLayoutManager(manager);
        rvRoot.setAdapter(bookAdapter);
        // Header widgets are looked up inside the adapter's header layout, not the activity
        // layout, so they can be found only after addHeaderView.
        backLayout = (LinearLayout) bookAdapter.getHeaderLayout().findViewById(R.id.llBack);
        headerBgImage = (ImageView) bookAdapter.getHeaderLayout().findViewById(R.id.imgHeaderBG);
        headerImage = (ImageView) bookAdapter.getHeaderLayout().findViewById(R.id.imgHeader);
        followNumText = (TextView) bookAdapter.getHeaderLayout().findViewById(R.id.tvFollowNum);
        praiseNumText = (TextView) bookAdapter.getHeaderLayout().findViewById(R.id.tvPraiseNum);
        userNameText = (TextView) bookAdapter.getHeaderLayout().findViewById(R.id.tvUserName);
        briefText = (TextView) bookAdapter.getHeaderLayout().findViewById(R.id.tvStudyBrief);
        followText = (TextView) bookAdapter.getHeaderLayout().findViewById(R.id.tvFollow);
        praiseText = (TextView) bookAdapter.getHeaderLayout().findViewById(R.id.tvPraise);
        msgLayout = (RelativeLayout) bookAdapter.getHeaderLayout().findViewById(R.id.rlMsg);
        tagCloud = (TagCloudView) bookAdapter.getHeaderLayout().findViewById(R.id.tcvTag);
        emptyLayout = (LinearLayout)bookAdapter.getHeaderLayout().findViewById(R.id.llOrtherStudyEmpty);
        bindListeners();
    }

    private void fillTags() {
        tagBeans = new ArrayList<>();
        for (int i = 0; i < tagNames.size(); i++) {
            TagBean tagBean = new TagBean();
            tagBean.setTag(tagNames.get(i).toString());
            tagBeans.add(tagBean);
        }
        // Each label becomes one TagBean in tagNames order, so a tag's index in the cloud equals
        // its index in tagNames.
        tagCloud.setTags(tagBeans, R.layout.item_study_tag, R.id.tvTag, 1);
        tagCloud.setOnTagClickListener(tagClickListener);
    }
    TagCloudView.OnTagClickListener tagClickListener = new TagCloudView.OnTagClickListener() {

        @Override
        public void onTagClick(int index, int dataType, String tagName) {
            // Index 0 is the total entry that showStudy inserts first, so it clears the filter.
            // Any other index is shifted by one to reach item_list: tapping index 2 selects
            // item_list[1]. Page is reset to 1 so the presenter drops the current books before
            // adding the filtered ones.
            if (index==0) {
                ((OtherStudyPresenter) presenter).page = 1;
                selectedTag = "";
            } else{
                ((OtherStudyPresenter) presenter).page = 1;
                selectedTag = studyBean.getData().getItem_list().get(index - 1).getTag_name();
            }
            String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
            ((OtherStudyPresenter) presenter).loadStudyBooks(userId, studyBean.getData().getItem().getStudy_id(), selectedTag);
        }
    };

    private void bindListeners() {
        backLayout.setOnClickListener(clickListener);
        followText.setOnClickListener(clickListener);
        bookAdapter.setOnItemChildClickListener(itemChildClickListener);
        bookAdapter.setOnLoadMoreListener(loadMoreListener, rvRoot);
    }

    @Override
    public List<StudyBookListBean.DataBean.ItemListBean> getBookItems() {
        return bookItems;
    }

    @Override
    public void showStudy(StudyBean studyBean) {
        this.studyBean = studyBean;
        // The avatar is loaded twice: blurred with radius 15 for the background, and cropped to a
        // circle with a cross-fade for the profile picture, both with a default placeholder.
        Glide.with(App.getContext()).load(this.studyBean.getData().getItem().getUser_avatar())
                .placeholder(R.drawable.header_default)
                .bitmapTransform(new Transformation[]{new BlurTransformation(App.getContext(), 15)})
                .into(headerBgImage);
        Glide.with(App.getContext()).load(this.studyBean.getData().getItem().getUser_avatar())
                .placeholder(R.drawable.header_default)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(App.getContext())})
                .crossFade()
                .into(headerImage);
        userNameText.setText(studyBean.getData().getItem().getStudy_name());
        // Appending "" turns the int count into text; the follow handler later parses this text
        // back to an int.
        followNumText.setText(studyBean.getData().getItem().getCollects() + "");

        // An already-followed study shows the followed label and its button stops responding;
        // otherwise the button stays tappable.
        if (this.studyBean.getData().getItem().isCollected()) {
            followText.setText("已关注");
            followText.setClickable(false);
        } else {
            followText.setClickable(true);
        }

        briefText.setText(this.studyBean.getData().getItem().getDescribe());
        // The first page of books is requested only once the detail is known, because the study id
        // comes from it; the empty tag means no filter.
        String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
        ((OtherStudyPresenter) presenter).loadStudyBooks(userId, this.studyBean.getData().getItem().getStudy_id(), "");

        int bookNums = studyBean.getData().getItem().getBook_nums();
        // Example: book_nums 12 with tags A holding 5 and B holding 7 gives the total label for 12
        // first, then "A(5)" and "B(7)".
        tagNames.add(0, "全部(" + bookNums + ")");
        for (int i = 0; i < this.studyBean.getData().getItem_list().size(); i++) {
            String tagName = this.studyBean.getData().getItem_list().get(i).getTag_name();
            int tagNums = this.studyBean.getData().getItem_list().get(i).getTag_nums();
            tagNames.add(tagName + "(" + tagNums + ")");
        }
        fillTags();
    }

    @Override
    public void showBooks(List<StudyBookListBean.DataBean.ItemListBean> bookItems, boolean isLastPage){
        showError();
        // Rebuilds the full list from all items gathered so far, not just the new page: with
        // pageSize 5, a first page of 5 and a second of 3 arrive as one list of 8. Each Book takes
        // the isbn, title, image and total.
        books = new ArrayList<>();
        for (int i = 0; i < bookItems.size(); i++) {
            Book book = new Book(
                    bookItems.get(i).getIsbn(),
                    bookItems.get(i).getTitle(),
                    bookItems.get(i).getImg(),
                    bookItems.get(i).getTotal()
            );
            books.add(book);
        }
        // The adapter and the click listener must share this new list, since books was just
        // replaced.
        bookAdapter.updateData(books);
        if ( isLastPage) {
            bookAdapter.loadMoreEnd();
        } else {
            bookAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showFollowSuccess() {
        // The click handler has already set the label; here the button is disabled again and a
        // confirmation toast is shown.
        followText.setClickable(false);
        ToastUtils.show("关注成功");
    }

    @Override
    public void showEmpty() {
        showError();
        // The empty message lives in the header, so the tag cloud is hidden and the empty layout
        // shown in its place.
        tagCloud.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llBack:
                    finish();
                    break;
                case R.id.tvFollow:
                    if (AppPrefs.isLogined()) {
                        // A logged-in user with an empty phone number is sent to bind one first,
                        // and no follow request is sent.
                        if (AppPrefs.getUser().getPhone().length() <= 0){
                            jumpTo(BindPhoneActivity.class);
                        } else {
                            String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
                            ((OtherStudyPresenter) presenter).follow(studyBean.getData().getItem().getStudy_id(), userId );
                            // The count is bumped on screen right after the request is sent,
                            // without waiting for its result: "7" becomes "8".
                            int followNum = Integer.parseInt(followNumText.getText().toString().trim());
                            followNumText.setText(followNum + 1 + "");
                            followText.setText("已关注");
                            followText.setClickable(false);
                        }
                    } else {
                        // Signed-out users are sent to login instead.
                        jumpTo(LoginActivity.class);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRetry() {

    }

    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent();
            switch (view.getId()) {
                // Only taps on the ll_book child open details, passing that book's isbn and its
                // num under "bookNum", with request code 10008.
                case R.id.ll_book:
                    intent.setClass(App.getContext(), StudyBookDetailActivity.class);
                    intent.putExtra("isbn", books.get(position).getIsbn());
                    intent.putExtra("bookNum",books.get(position).getNum());
                    startActivityForResult(intent, 10008);
                    break;
                default:
                    break;
            }

        }
    };
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Asks for the next page with the current selectedTag; the presenter has already
            // advanced its page after the last success.
            String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
            ((OtherStudyPresenter) presenter).loadStudyBooks(userId, studyBean.getData().getItem().getStudy_id(), selectedTag);
        }
    };
}
