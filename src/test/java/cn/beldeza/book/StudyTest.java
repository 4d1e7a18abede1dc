/*
 * Exercises the study screens. The tests cover my own study filtered by tag, saving its name and
 * description, removing books and opening a book's detail. They also cover another reader's study
 * and following it, adding a book by hand with tags and an amount, the fans and follows lists, and
 * StudyFragment hosted in the main screen. Logins and view lookups reuse StacksTest's helpers. The
 * tall screen and the @After flag reset work as they do there.
 */
package cn.beldeza.book;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.beldeza.book.module.activity.MyFans.MyFansActivity;
import cn.beldeza.book.module.activity.MyFollow.MyFollowActivity;
import cn.beldeza.book.module.activity.OhterStudy.OtherStudyActivity;
import cn.beldeza.book.module.activity.Study.StudyActivity;
import cn.beldeza.book.module.activity.StudtyDetail.StudyBookDetailActivity;
import cn.beldeza.book.module.activity.StudyHand.StudyHandActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.Comment;
import cn.beldeza.book.module.fragment.study.StudyFragment;
import cn.beldeza.book.utils.AppPrefs;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static cn.beldeza.book.StacksTest.login;
import static cn.beldeza.book.StacksTest.row;
import static cn.beldeza.book.StacksTest.tag;
import static cn.beldeza.book.StacksTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h1500dp")
public class StudyTest extends AppTest {

    @After
    public void logout() {
        AppPrefs.setLogined(false);
    }

    private static void waitForToast(String text) throws Exception {
        // Compares with the latest toast only, so an earlier toast with the same text does not
        // count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A click, then a frame of the main looper (ButterKnife takes one click a turn; lists lay out their rows again). */
    private static void click(View view) {
        view.performClick();
        // idleFor advances the main looper's clock by 100ms and runs tasks posted or delayed
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Logs in user 10001 and waits for 万历十五年, so callers get a loaded list. A later call builds a
     * fresh screen, which is how saved values are read back.
     */
    private static StudyActivity myStudy() throws Exception {
        login("10001", "13800000001");
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        RecyclerView books = study.findViewById(R.id.rv_study_all);
        waitFor(() -> row(books, R.id.tv_book_name, "万历十五年") != null);
        return study;
    }

    @Test
    public void myStudyShowsBooksByTagAndSavesNameAndDescription() throws Exception {
        StudyActivity study = myStudy();
        RecyclerView books = study.findViewById(R.id.rv_study_all);
        // The 历史(1) tag keeps 万历十五年 and drops 红楼梦.
        tag(study.findViewById(R.id.tcvHot), "历史(1)").performClick();
        waitFor(() -> row(books, R.id.tv_book_name, "红楼梦") == null && row(books, R.id.tv_book_name, "万历十五年") != null);

        City here = new City();
        here.setLatitude("36.651216");
        here.setLongitude("117.120098");
        // A current location is in AppPrefs before the save.
        AppPrefs.setCurLocation(here);
        ((EditText) study.findViewById(R.id.et_study_name)).setText("读书角");
        ((EditText) study.findViewById(R.id.et_study_abstract)).setText("周末读书");
        study.findViewById(R.id.btn_save).performClick();
        waitForToast("修改成功");
        StudyActivity again = myStudy();
        assertEquals("读书角", text(again, R.id.et_study_name));
        assertEquals("周末读书", text(again, R.id.et_study_abstract));

        ((EditText) again.findViewById(R.id.et_study_name)).setText("");
        again.findViewById(R.id.btn_save).performClick();
        waitForToast("修改失败");
    }

    @Test
    public void booksAreRemovedFromMyStudy() throws Exception {
        StudyActivity study = myStudy();
        RecyclerView books = study.findViewById(R.id.rv_study_all);
        // The delete button is taken from the ll_bottom bar. tv_manage is clicked through click()
        // so that the looper runs after manage mode is switched on.
        View delete = study.findViewById(R.id.ll_bottom).findViewById(R.id.btn_del);
        click(study.findViewById(R.id.tv_manage));
        delete.performClick();
        // With nothing selected, delete toasts at once with no wait.
        assertEquals("请先选择要删除的图书", ShadowToast.getTextOfLatestToast());

        waitFor(() -> row(books, R.id.tv_book_name, "三体") != null);
        // Tapping a book's cover in manage mode selects it, and the counter shows one chosen book.
        row(books, R.id.tv_book_name, "三体").findViewById(R.id.iv_book_pic).performClick();
        assertEquals("已选择1本书", text(study, R.id.tv_choose_amount));
        delete.performClick();
        waitForToast("删除成功");
        // The list is awaited again before checking that 三体 is gone, so the check runs on the
        // reloaded list.
        waitFor(() -> row(books, R.id.tv_book_name, "万历十五年") != null);
        assertNull(row(books, R.id.tv_book_name, "三体"));
    }

    @Test
    public void aStudyBookOpensItsDetailWithTheCopiesHeld() throws Exception {
        StudyActivity study = myStudy();
        RecyclerView books = study.findViewById(R.id.rv_study_all);
        row(books, R.id.tv_book_name, "红楼梦").findViewById(R.id.iv_book_pic).performClick();
        StudyBookDetailActivity detail = StartTest.next(study, StudyBookDetailActivity.class);
        // The detail screen shows the number of copies held as X followed by the count; for 红楼梦 it
        // is X2.
        assertEquals("X2", text(detail, R.id.tv_book_amount));
    }

    private static OtherStudyActivity otherStudy(String userId) {
        Comment comment = new Comment();
        comment.setAimUserId(userId);
        // The screen receives a whole Comment under the aimUserId extra, with only aimUserId set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherStudyActivity.class).putExtra("aimUserId", comment);
        return Robolectric.buildActivity(OtherStudyActivity.class, intent).setup().get();
    }

    @Test
    public void anotherReadersStudyShowsItsBooksAndIsFollowed() throws Exception {
        login("10001", "13800000001");
        OtherStudyActivity other = otherStudy("10004");
        RecyclerView books = other.findViewById(R.id.rvRoot);
        waitFor(() -> row(books, R.id.tvBookName, "小王子") != null);
        assertEquals("老周的书房", text(other, R.id.tvUserName));
        // User 10004's study shows 小王子 under 老周的书房 and a follow count of 0.
        assertEquals("0", text(other, R.id.tvFollowNum));

        other.findViewById(R.id.tvFollow).performClick();
        waitForToast("关注成功");
        // A fresh screen after following shows a count of 1 and 已关注.
        OtherStudyActivity again = otherStudy("10004");
        waitFor(() -> text(again, R.id.tvFollowNum).equals("1"));
        assertEquals("已关注", text(again, R.id.tvFollow));

        // User 10003 has no books and gets the empty view. User 20000 gets the failure toast.
        OtherStudyActivity empty = otherStudy("10003");
        waitFor(() -> empty.findViewById(R.id.llOrtherStudyEmpty).getVisibility() == View.VISIBLE);
        otherStudy("20000");
        waitForToast("获取数据失败");
    }

    @Test
    public void aBookIsAddedToTheStudyByHandWithTags() throws Exception {
        login("10001", "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyHandActivity.class)
                .putExtra("isbn", "9787532734030").putExtra("studyId", 1);
        StudyHandActivity hand = Robolectric.buildActivity(StudyHandActivity.class, intent).setup().get();
        // the book's detail (book_detail) is the books area's method: the test hands the screen the book
        Book book = new Book("9787532734030", "小王子", "", 1);
        hand.showBook(book);
        ViewGroup tags = hand.findViewById(R.id.tcvBook);
        // Ten tags are expected once the book is shown.
        waitFor(() -> tags.getChildCount() == 10);
        // With only 小说 clicked, confirm is refused with the pick-a-tag toast. After 少儿 is also
        // clicked it goes through.
        tag(tags, "小说").performClick();
        click(hand.findViewById(R.id.btn_affirm));
        assertEquals("请您至少选择一个标签", ShadowToast.getTextOfLatestToast());

        tag(tags, "少儿").performClick();
        EditText amount = hand.findViewById(R.id.edt_amount);
        amount.setText("3");
        click(hand.findViewById(R.id.btn_del)); // counts down from the typed amount
        assertEquals("2", amount.getText().toString());
        click(hand.findViewById(R.id.btn_del));
        click(hand.findViewById(R.id.btn_del)); // the amount stays at 1
        click(hand.findViewById(R.id.btn_affirm));
        waitFor(hand::isFinishing);

        StudyActivity study = myStudy();
        RecyclerView books = study.findViewById(R.id.rv_study_all);
        waitFor(() -> row(books, R.id.tv_book_name, "小王子") != null);
        // Three minus-clicks from 3 leave the amount at 1, so the study lists 小王子 as X1.
        assertEquals("X1", text(row(books, R.id.tv_book_name, "小王子"), R.id.tv_book_amount));
    }

    @Test
    public void myFansShowWhoFollowsMeAreFollowedBackAndOpenTheirStudy() throws Exception {
        login("10001", "13800000001");
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        RecyclerView list = fans.findViewById(R.id.rlv_my_fans);
        waitFor(() -> row(list, R.id.tv_my_fans_name, "阿青") != null);
        // 小林 already shows the follow-back mark. Clicking 阿青's unfollowed mark should turn 阿青's
        // mark visible too.
        assertEquals(View.VISIBLE, row(list, R.id.tv_my_fans_name, "小林").findViewById(R.id.tv_fans).getVisibility());
        row(list, R.id.tv_my_fans_name, "阿青").findViewById(R.id.tv_unfans).performClick();
        waitFor(() -> row(list, R.id.tv_my_fans_name, "阿青") != null
                && row(list, R.id.tv_my_fans_name, "阿青").findViewById(R.id.tv_fans).getVisibility() == View.VISIBLE);
        // Tapping a fan's row opens that fan's study, titled with the fan's name plus 的书房.
        row(list, R.id.tv_my_fans_name, "小林").findViewById(R.id.rlv_my_fans_item).performClick();
        OtherStudyActivity other = StartTest.next(fans, OtherStudyActivity.class);
        waitFor(() -> text(other, R.id.tvUserName).equals("小林的书房"));
    }

    @Test
    public void theStudiesIFollowAreListedAndOpened() throws Exception {
        login("10001", "13800000001");
        MyFollowActivity follows = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        RecyclerView list = follows.findViewById(R.id.rlv_my_follow);
        waitFor(() -> row(list, R.id.tv_my_follow_name, "小林") != null);
        View row = row(list, R.id.tv_my_follow_name, "小林");
        // 小林 is followed both ways, so the row shows 相互关注 and a count of one book.
        assertEquals("相互关注", text(row, R.id.tv_unfollow));
        assertEquals("1本藏书", text(row, R.id.tv_my_follow_book_amount));
        row.findViewById(R.id.rlv_my_follow_item).performClick();
        OtherStudyActivity other = StartTest.next(follows, OtherStudyActivity.class);
        waitFor(() -> text(other, R.id.tvUserName).equals("小林的书房"));

        // User 10004 follows no one, so the no-follow view appears.
        login("10004", "13800000004");
        MyFollowActivity none = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.ll_no_follow).getVisibility() == View.VISIBLE);
    }

    @Test
    public void studyFragmentShowsMyStudyWhenHosted() throws Exception {
        login("10004", "13800000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StudyFragment fragment = StudyFragment.newInstance();
        // commitNow adds the fragment straight away, so getView() already returns its layout on
        // the next line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.home_container, fragment).commitNow();
        RecyclerView books = fragment.getView().findViewById(R.id.rv_study_all);
        waitFor(() -> row(books, R.id.tv_book_name, "活着") != null);
        assertEquals("老周的书房", text(fragment.getView(), R.id.et_study_name));
        // tag() throws when 少儿(1) is missing, so this bare call checks that the tag is there.
        tag(fragment.getView().findViewById(R.id.tcvHot), "少儿(1)");
    }
}
