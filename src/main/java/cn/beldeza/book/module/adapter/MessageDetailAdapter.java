/*
 * Shows message rows whose text may carry a book ISBN, and turns that ISBN into a colored,
 * tappable span that opens the book detail screen. The library calls convert for each row, and
 * convert hands off to bindMessage. bindMessage fills in the text and time, finds the first "ISBN:
 * " token, stores it as the TextView's tag and builds the span from it. The click handler later
 * reads the ISBN back from that tag, so the tag is the state shared between binding and the tap.
 */
package cn.beldeza.book.module.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.bean.Msg;
import cn.beldeza.book.utils.TouchFeedbackUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageDetailAdapter extends BaseQuickAdapter<Msg, BaseViewHolder> {
    public MessageDetailAdapter(@LayoutRes int layoutResId, @Nullable List<Msg> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Msg item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(BaseViewHolder helper, Msg item) {
        TextView textView = (TextView) helper.getView(R.id.tv_msg_text);
        helper.setText(R.id.tv_msg_text, item.getContent());
        helper.setText(R.id.tv_msg_time, item.getTime());
        String isbmStr = "";
        // The pattern needs a space after the word characters, so an ISBN at the very end of the
        // content is not matched and the row stays plain.
        Matcher m = Pattern.compile("ISBN: \\w+ ").matcher(item.getContent());
        if (m.find()) {
            // Trimming drops the trailing space the pattern required, so the tag and the span
            // cover only "ISBN: " plus the number.
            isbmStr = m.group(0).trim();
            textView.setTag(isbmStr);
        }


        // The span is built only when a tag is present; content without one is shown as the plain
        // text set above.
        if (textView != null && textView.getTag() != null && textView.getTag().toString() != null && textView.getTag().toString().length() > 0) {
            // indexOf finds the first occurrence, which is the same text the matcher found first,
            // so start and end bracket exactly the ISBN token.
            int start = item.getContent().indexOf(isbmStr);
            int end = start + isbmStr.length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.getContent());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.base));//设置前景色
            spannableStringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setOnTouchListener(TouchFeedbackUtils.create());//设置需要区域有点击效果
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Dropping the six characters of "ISBN: " leaves the number: a tag of "ISBN:
                    // 9787111" becomes "9787111".
                    String isbnStr = textView.getTag().toString().substring(6, textView.getTag().toString().length()).trim();
                    //跳转到图书详细页面
                    Intent intent = new Intent(App.getContext(), BookDetailActivity.class);
                    intent.putExtra("isbn", isbnStr);
                    // The activity is started from the application context rather than from an
                    // activity, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContext().startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//去除下划线
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        }
    }
}
