/*
 * Drives the app's book screens end to end under Robolectric, against the server that
 * AppConfig.baseUrl points at. Each test opens a screen with open, acts on it with click, and
 * checks lists, texts and toasts once the asynchronous loads have arrived. The static helpers
 * share one set of assumptions. Lists are RecyclerViews backed by BaseQuickAdapter, rows are read
 * only after waitFor has seen the data, and click drains the main looper so the click's posted
 * work runs. AppPrefs holds state that every test sees (city, login, user, search history), so
 * inJinan resets it and tests that need a user call login after that.
 */
package cn.beldeza.book;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.beldeza.book.config.AppConfig;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.BorrowRank.BorrowRankActivity;
import cn.beldeza.book.module.activity.ChildBookList.ChildBookListActivity;
import cn.beldeza.book.module.activity.ClassifySearch.ClassifySearchActivity;
import cn.beldeza.book.module.activity.ClassifySearchRet.ClassifySearchRetActivity;
import cn.beldeza.book.module.activity.CommentDetail.CommentDetailActivity;
import cn.beldeza.book.module.activity.CommentList.CommentListActivity;
import cn.beldeza.book.module.activity.CommentWrite.CommentWriteActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.MuseumCollection.MuseumCollectionActivity;
import cn.beldeza.book.module.activity.MyCollection.MyCollectionActivity;
import cn.beldeza.book.module.activity.NewShelves.NewShelvesActivity;
import cn.beldeza.book.module.activity.RecommBooks.RecommBooksActivity;
import cn.beldeza.book.module.activity.SearchBook.SearchBookActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.utils.AppPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BookServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BooksTest extends AppTest {

    /**
     * Runs before each test, so every test starts with the same city chosen and with no one logged
     * in.
     */
    @Before
    public void inJinan() {
        City city = new City();
        city.setCity("济南市");
        city.setCode("3701");
        AppPrefs.setCurCheckedCity(city);
        AppPrefs.setLogined(false);
    }

    /**
     * Stores a user in AppPrefs and marks the app as logged in. The collect, praise, comment and
     * bag actions below rely on it. A comment written afterwards shows this user's name on the
     * book's detail screen.
     */
    static void login() {
        User user = new User();
        user.setId("10001");
        user.setPhone("13800000001");
        user.setName("读者");
        AppPrefs.setUser(user);
        AppPrefs.setLogined(true);
    }

    /**
     * Builds the intent and runs the activity through setup, so it comes back created, started and
     * resumed. Only a Book or a String value becomes an extra. A null value adds nothing, so the
     * key may then be null too, as in open(SearchBookActivity.class, null, null). Any other type
     * fails the String cast with ClassCastException.
     */
    static <T extends Activity> T open(Class<T> screen, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The cast chooses the putExtra overload that matches the value's type.
        if (value instanceof Book) {
            intent.putExtra(key, (Book) value);
        } else if (value != null) {
            intent.putExtra(key, (String) value);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Book book(String isbn, String title, String author) {
        Book book = new Book();
        book.setIsbn(isbn);
        book.setBookName(title);
        book.setAuthor(author);
        return book;
    }

    static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /**
     * Counts the adapter's data rather than the laid-out children, so items that are off screen
     * still count. This fails if the adapter is not a BaseQuickAdapter.
     */
    static int count(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /** The view with this id in the list's row at position, once the list has laid it out. */
    static View row(RecyclerView rv, int position, int id) throws Exception {
        // An unbound position has no view holder, so the list is scrolled first. For example, row
        // 21 of the class grid is only bound once it has been scrolled to. The wait then gives the
        // layout pass time to happen.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 returns the whole row, which the tests click or read texts from.
        return id == 0 ? item : item.findViewById(id);
    }

    /**
     * Fails if the view is absent or is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view and runs what the click posted (ButterKnife takes clicks again only after that). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View popup() {
        // Uses the most recent popup shown in the app, so it must be called right after the click
        // that opened that popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void searchesByKindWithHistoryAndLibraryFilter() throws Exception {
        SearchBookActivity a = open(SearchBookActivity.class, null, null);
        RecyclerView rv = list(a, R.id.rvResult);
        // With the field still empty, the search is refused with a toast.
        click(a.findViewById(R.id.btnSearch));
        assertEquals("请输入内容后继续...", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_search)).setText("三体");
        click(a.findViewById(R.id.btnSearch));
        waitFor(() -> count(rv) == 1);
        assertEquals("三体", text(row(rv, 0, 0), R.id.tvBookName));
        // The successful query becomes the first entry in the home search history.
        assertEquals("三体", AppPrefs.getHomeSearchHistory().getTagList().get(0).getTag());

        // Choosing author as the kind and the library in row 1 of the picker narrows the next
        // query. The author query then returns the one matching book.
        click(a.findViewById(R.id.ll_classes));
        click(popup().findViewById(R.id.rv_author));
        assertEquals("作者", text(a.getWindow().getDecorView(), R.id.tv_classes));
        click(a.findViewById(R.id.llSearchLib));
        click(row((RecyclerView) popup().findViewById(R.id.rv_lib_picker), 1, 0));
        assertEquals("历城区图书馆", text(a.getWindow().getDecorView(), R.id.tvSearchLib));
        ((EditText) a.findViewById(R.id.et_search)).setText("马尔克斯");
        click(a.findViewById(R.id.btnSearch));
        waitFor(() -> count(rv) == 1 && text(row(rv, 0, 0), R.id.tvBookName).equals("百年孤独"));

        ((EditText) a.findViewById(R.id.et_search)).setText("刘慈欣");
        click(a.findViewById(R.id.btnSearch));
        // A query with no hits empties the list and shows the tag area again.
        waitFor(() -> count(rv) == 0 && a.findViewById(R.id.llTags).getVisibility() == View.VISIBLE);
    }

    @Test
    public void classifiedSearchShowsTheClassInTheChosenLibrary() throws Exception {
        ClassifySearchActivity a = open(ClassifySearchActivity.class, null, null);
        RecyclerView grid = list(a, R.id.iv_classity);
        // The whole row is fetched first, so row scrolls the grid until position 21 is bound.
        assertEquals("综合性图书", text(row(grid, 21, 0), R.id.tv_name));
        // Clicking the class at position 2 opens the result screen with that class as its title.
        click(row(grid, 2, 0));
        ClassifySearchRetActivity ret = StartTest.next(a, ClassifySearchRetActivity.class);
        assertEquals("文学", text(ret.getWindow().getDecorView(), R.id.tvTitle));
        waitFor(() -> count(list(ret, R.id.rvClassify)) == 5);

        settle();
        click(a.findViewById(R.id.rlLib));
        // The picker's libraries load after the popup opens, so the wait checks for the popup and
        // for its two entries.
        waitFor(() -> popup() != null && count((RecyclerView) popup().findViewById(R.id.rv_lib_picker)) == 2);
        // Choosing library 0 changes the library used by the next class search. The class at
        // position 4 then yields exactly one book.
        click(row((RecyclerView) popup().findViewById(R.id.rv_lib_picker), 0, 0));
        click(row(grid, 4, 0));
        ClassifySearchRetActivity history = StartTest.next(a, ClassifySearchRetActivity.class);
        waitFor(() -> count(list(history, R.id.rvClassify)) == 1);
        assertEquals("万历十五年", text(row(list(history, R.id.rvClassify), 0, 0), R.id.tvBookName));
    }

    @Test
    public void childrensBooksAreListedByAgeAndOpenTheirDetail() throws Exception {
        ChildBookListActivity a = open(ChildBookListActivity.class, null, null);
        // The fragments are read in tab order; index 0 is the all-ages list.
        List<Fragment> ages = a.getSupportFragmentManager().getFragments();
        RecyclerView all = (RecyclerView) ages.get(0).getView().findViewById(R.id.rvChildBook);
        waitFor(() -> count(all) == 1);
        assertEquals("小王子", text(row(all, 0, 0), R.id.tvBookName));
        // A count of zero is asserted only after settle, because an empty list that has not loaded
        // yet would pass for the wrong reason.
        settle();
        // 0-6: none; 6-12: the one children's book in Jinan
        assertEquals(0, count((RecyclerView) ages.get(1).getView().findViewById(R.id.rvChildBook)));
        ViewPager pager = (ViewPager) a.findViewById(R.id.vpMain);
        // Tab 2's view exists only once the pager has moved to it, so the wait checks for the view
        // before reading its list.
        pager.setCurrentItem(2);
        Fragment older = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        waitFor(() -> older.getView() != null && count((RecyclerView) older.getView().findViewById(R.id.rvChildBook)) == 1);
        // Clicking the book in the all-ages list opens its detail screen, which loads the title
        // itself.
        click(row(all, 0, 0));
        BookDetailActivity detail = StartTest.next(a, BookDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvBookName).equals("小王子"));

        // Android rebuilds the age tabs when it recreates the screen, after a rotation say
        ActivityController<ChildBookListActivity> again = Robolectric.buildActivity(ChildBookListActivity.class).setup().recreate();
        List<Fragment> restored = again.get().getSupportFragmentManager().getFragments();
        waitFor(() -> count((RecyclerView) restored.get(0).getView().findViewById(R.id.rvChildBook)) == 1);
        settle();
        // Settled for the same reason as in the first pass: zero must mean loaded and empty.
        assertEquals(0, count((RecyclerView) restored.get(1).getView().findViewById(R.id.rvChildBook)));
    }

    @Test
    public void newestShelvesOpenABooksDetail() throws Exception {
        NewShelvesActivity a = open(NewShelvesActivity.class, null, null);
        RecyclerView rv = list(a, R.id.rvNewShelves);
        // Six books arrive, and the first is the one opened.
        waitFor(() -> count(rv) == 6);
        assertEquals("活着", text(row(rv, 0, 0), R.id.tvBookName));
        click(row(rv, 0, 0));
        BookDetailActivity detail = StartTest.next(a, BookDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvBookName).equals("活着"));
    }

    @Test
    public void recommendedBooksAreListed() throws Exception {
        RecommBooksActivity a = open(RecommBooksActivity.class, null, null);
        RecyclerView rv = list(a, R.id.rvRecommBooks);
        waitFor(() -> count(rv) == 4);
        assertEquals("红楼梦", text(row(rv, 0, 0), R.id.tvBookName));
    }

    @Test
    public void borrowRankingPutsTheMostBorrowedFirst() throws Exception {
        BorrowRankActivity a = open(BorrowRankActivity.class, null, null);
        RecyclerView rv = list(a, R.id.rvBorrowRank);
        // The order is checked on the first two rows only.
        waitFor(() -> count(rv) == 6);
        assertEquals("三体", text(row(rv, 0, 0), R.id.tvBookName));
        assertEquals("小王子", text(row(rv, 1, 0), R.id.tvBookName));
    }

    @Test
    public void bookDetailShowsCommentsAndSimilarBooksAndCollects() throws Exception {
        // Logging in comes before opening the screen, so collecting goes through instead of
        // sending the user to log in.
        login();
        BookDetailActivity a = open(BookDetailActivity.class, "isbn", "9787536692930");
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tvBookName).equals("三体"));
        // Each part of the detail screen fills on its own, so each part is waited for separately.
        waitFor(() -> count(list(a, R.id.rvAlikeBook)) == 3);
        waitFor(() -> count(list(a, R.id.rvAuthorOtherBook)) == 1);
        waitFor(() -> a.findViewById(R.id.rv_comment).getVisibility() == View.VISIBLE);
        assertEquals("前半部分稍慢。", text(root, R.id.tvComment));
        assertEquals("8.5", text(root, R.id.tvScoreTotal));
        // Before any toggle, the label reads as not collected.
        assertEquals("收藏", text(root, R.id.tv_coll));

        click(a.findViewById(R.id.ll_collection));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh screen has to read the collected state again, so it proves the toggle was stored
        // and not only redrawn on the first screen.
        BookDetailActivity again = open(BookDetailActivity.class, "isbn", "9787536692930");
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.tv_coll).equals("已收藏"));
        click(again.findViewById(R.id.ll_collection));
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        BookDetailActivity third = open(BookDetailActivity.class, "isbn", "9787536692930");
        // Settling before the assertion makes sure the loaded state is checked, not the label's
        // initial value, which has the same text.
        settle();
        assertEquals("收藏", text(third.getWindow().getDecorView(), R.id.tv_coll));
    }

    /** Android pauses the finishing screen, starts the next one, and only then destroys the first. */
    @Test
    public void aSimilarBookOpensInTheDetailScreenThatFollows() throws Exception {
        // A controller is built here instead of using open, so the test can step through pause,
        // stop and destroy by hand.
        ActivityController<BookDetailActivity> first = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("isbn", "9787536692930")).setup();
        RecyclerView alike = list(first.get(), R.id.rvAlikeBook);
        waitFor(() -> count(alike) == 3);
        // The similar book's name is captured before the click so the next screen can be checked
        // against it.
        String similar = ((Book) ((BaseQuickAdapter) alike.getAdapter()).getItem(0)).getBookName();
        // The click goes to the row's ll_book_item view, which carries the click for that item.
        click(row(alike, 0, R.id.ll_book_item));
        BookDetailActivity next;
        synchronized (server()) { // the stand-in answers once the first screen is gone
            first.pause();
            next = StartTest.next(first.get(), BookDetailActivity.class);
            first.stop().destroy();
        }
        // The following screen must end up showing the book that was clicked, even though the
        // first screen is destroyed while it loads.
        waitFor(() -> text(next.getWindow().getDecorView(), R.id.tvBookName).equals(similar));
    }

    @Test
    public void bookDetailOfAnUnknownBookOrLoggedOutCollectFails() throws Exception {
        // An unknown ISBN leaves the bt view in the layout instead of a book.
        BookDetailActivity a = open(BookDetailActivity.class, "isbn", "9780000000000");
        waitFor(() -> a.findViewById(R.id.bt) != null);
        BookDetailActivity b = open(BookDetailActivity.class, "isbn", "9787020002207");
        waitFor(() -> text(b.getWindow().getDecorView(), R.id.tvBookName).equals("红楼梦"));
        // This book has no comments, so the empty-comment image shows.
        assertEquals(View.VISIBLE, b.findViewById(R.id.imgCommentNone).getVisibility());
        // Still logged out after inJinan, so collecting starts LoginActivity instead of sending a
        // request.
        click(b.findViewById(R.id.ll_collection));
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBagFromABooksDetailIsTheRunningMainScreensBagTab() throws Exception {
        // The main screen has to be running before the detail screen opens, so the bag intent has
        // a screen to go to.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        BookDetailActivity a = open(BookDetailActivity.class, "isbn", "9787020002207");
        waitFor(() -> a.findViewById(R.id.llBookBag).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.llBookBag));
        Intent main = shadowOf(a).getNextStartedActivity();
        // the system hands the intent of a singleTask screen to the running one, which comes to the front
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(main.getComponent(), 0).launchMode);
        // Robolectric does not deliver the intent by itself. The test replays the system's steps:
        // the running screen stops, gets the new intent, and comes back. Tab 2 must then be
        // selected.
        running.pause().stop().newIntent(main).restart().start().resume();
        assertEquals(2, running.get().mTabLayout.getSelectedTabPosition());
    }

    @Test
    public void commentListOpensADetailThatPraises() throws Exception {
        login();
        CommentListActivity a = open(CommentListActivity.class, "book", book("9787536692930", "三体", "刘慈欣"));
        RecyclerView rv = list(a, R.id.rvComments);
        waitFor(() -> count(rv) == 2);
        // The second comment starts with one praise.
        assertEquals("1", text(row(rv, 1, 0), R.id.tvPraiseNum));
        click(row(rv, 1, R.id.rlComment));
        CommentDetailActivity detail = StartTest.next(a, CommentDetailActivity.class);
        assertEquals("宏大的宇宙图景。", text(detail.getWindow().getDecorView(), R.id.tvComment));
        // Praising from the detail screen has to raise the count that a fresh list later shows.
        click(detail.findViewById(R.id.llPraise));
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        CommentListActivity again = open(CommentListActivity.class, "book", book("9787536692930", "三体", "刘慈欣"));
        RecyclerView rv2 = list(again, R.id.rvComments);
        waitFor(() -> count(rv2) == 2);
        assertEquals("2", text(row(rv2, 1, 0), R.id.tvPraiseNum));
        // A second praise from the same user leaves the count at 2.
        click(row(rv2, 1, R.id.llCommentPraise));
        assertEquals("2", text(row(rv2, 1, 0), R.id.tvPraiseNum));

        // with the server out of reach the first page offers a retry, which loads it
        BookServer gone = BookServer.start();
        AppConfig.baseUrl = gone.url();
        gone.stop();
        CommentListActivity offline = open(CommentListActivity.class, "book", book("9787536692930", "三体", "刘慈欣"));
        waitFor(() -> offline.findViewById(R.id.bt) != null && offline.findViewById(R.id.bt).isShown());
        AppConfig.baseUrl = server().url();
        click(offline.findViewById(R.id.bt));
        waitFor(() -> count(list(offline, R.id.rvComments)) == 2);
    }

    @Test
    public void writtenCommentNeedsScoreAndTextThenShowsOnTheBook() throws Exception {
        login();
        CommentWriteActivity a = open(CommentWriteActivity.class, "book", book("9787506365437", "活着", "余华"));
        // With neither a score nor text, submitting shows one toast.
        click(a.findViewById(R.id.llSubmit));
        assertEquals(1, ShadowToast.shownToastCount());
        LinearLayout stars = (LinearLayout) a.findViewById(R.id.llScore);
        // Child 3 is the fourth star, which the screen shows as 8.0.
        click(stars.getChildAt(3));
        assertEquals("8.0", text(a.getWindow().getDecorView(), R.id.tvScore));
        // A score without text is still refused: a second toast appears and the screen stays open.
        click(a.findViewById(R.id.llSubmit));
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(!a.isFinishing());
        ((EditText) a.findViewById(R.id.edtText)).setText("读完很久不能平静。");
        click(a.findViewById(R.id.llSubmit));
        // With both a score and text, the submit succeeds and the screen finishes.
        waitFor(a::isFinishing);

        BookDetailActivity detail = open(BookDetailActivity.class, "isbn", "9787506365437");
        // The new comment is the one the detail screen shows, under the logged-in user's name.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvComment).equals("读完很久不能平静。"));
        assertEquals("读者", text(detail.getWindow().getDecorView(), R.id.tvUserName));
    }

    @Test
    public void holdingsAddACopyToTheBagOnce() throws Exception {
        login();
        Book book = book("9787532734030", "小王子", "圣埃克苏佩里");
        // The book goes in under the key BookDetail, not book.
        MuseumCollectionActivity a = open(MuseumCollectionActivity.class, "BookDetail", book);
        RecyclerView rv = list(a, R.id.rv_lib_info);
        waitFor(() -> count(rv) == 1);
        assertEquals("历城区图书馆", text(row(rv, 0, 0), R.id.tv_lib_name));
        assertEquals("4", text(row(rv, 0, 0), R.id.tv_borrow_num));
        click(row(rv, 0, R.id.bt_can_borrow));
        waitFor(() -> "书包加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Adding a copy to the bag lowers the library's borrowable count from 4 to 3.
        assertEquals("3", text(row(rv, 0, 0), R.id.tv_borrow_num));

        MuseumCollectionActivity again = open(MuseumCollectionActivity.class, "BookDetail", book);
        RecyclerView rv2 = list(again, R.id.rv_lib_info);
        waitFor(() -> count(rv2) == 1);
        // A new screen still shows 3, so the lowered count was stored.
        assertEquals("3", text(row(rv2, 0, 0), R.id.tv_borrow_num));
        click(row(rv2, 0, R.id.bt_can_borrow));
        // Adding the same book again is refused, because it is already in the bag.
        waitFor(() -> "该书已在书包中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myCollectionListsAndSearchesTheUsersBooks() throws Exception {
        login();
        MyCollectionActivity a = open(MyCollectionActivity.class, null, null);
        RecyclerView rv = list(a, R.id.rlv_my_collection);
        // At least one book is expected, not an exact number, because collections can change on
        // the server.
        waitFor(() -> count(rv) >= 1);
        ((EditText) a.findViewById(R.id.edt_my_collection_search)).setText("水浒");
        click(a.findViewById(R.id.ll_search));
        // A term with no match shows the empty view.
        waitFor(() -> a.findViewById(R.id.ll_no_collection).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(R.id.edt_my_collection_search)).setText("万历");
        click(a.findViewById(R.id.ll_search));
        // A matching term brings the list back with a single book.
        waitFor(() -> rv.getVisibility() == View.VISIBLE && count(rv) == 1);
        assertEquals("万历十五年", text(row(rv, 0, 0), R.id.tv_book_name));
    }
}
