/*
 * Binds books to rows that show the name, author and cover. Taps and long presses on the info area
 * and on the cover are exposed for the host to handle.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.Book;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookBagBookInvalidAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {


  public BookBagBookInvalidAdapter(@LayoutRes int layoutResId, @Nullable List<Book> data) {
    super(layoutResId, data);
    // A null list is replaced by an empty one so later reads of mData never hit null.
    if (data == null) {
      mData = new ArrayList<>();
    } else {
      mData = data;
    }
  }

  @Override
  protected void convert(BaseViewHolder helper, final Book item) {
    bindBook(helper, item);
  }

  protected void bindBook(BaseViewHolder helper, final Book item) {
    helper.setText(R.id.tvBookName, item.getBookName());
    helper.setText(R.id.tvBookAuthor, item.getAuthor());
    // Glide shows book_no_pic until the cover at getImagesUrl loads, then cross-fades the cover
    // in.
    Glide.with(App.getContext()).load(item.getImagesUrl()).placeholder(R.drawable.book_no_pic).crossFade().into((ImageView) helper.getView(R.id.imgBookPic));
    //设置长按监听事件
    helper.addOnLongClickListener(R.id.llBookInfo);
    helper.addOnLongClickListener(R.id.imgBookPic);

    //设置单击监听事件
    helper.addOnClickListener(R.id.llBookInfo);
    helper.addOnClickListener(R.id.imgBookPic);

  }
}
