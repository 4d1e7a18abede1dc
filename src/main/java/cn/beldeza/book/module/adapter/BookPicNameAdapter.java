/*
 * Shows books as cover-and-name tiles, with the whole tile reporting taps as a child click. The
 * list can be swapped wholesale.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.utils.TextUtils2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookPicNameAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
  public BookPicNameAdapter(@LayoutRes int layoutResId, @Nullable List<Book> data) {
    super(layoutResId, data);
    if (data == null) {
      mData = new ArrayList<>();
    } else {
      mData = data;
    }
  }

  /**
   * A null list becomes an empty one. Otherwise the given list is used directly, and every row is
   * redrawn.
   */
  public void replaceBooks(List<Book> datas) {
    if (datas == null) {
      mData = new ArrayList<>();
    } else {
      mData = datas;
    }
    notifyDataSetChanged();
  }

  @Override
  protected void convert(BaseViewHolder helper, Book item) {
    bindBook(helper, item);
  }

  protected void bindBook(BaseViewHolder helper, final Book item) {
    // The name goes through TextUtils2.truncate with a limit of 4 before display. The cover loads
    // through the adapter's mContext with a placeholder.
    helper.setText(R.id.book_name, TextUtils2.truncate(item.getBookName(),4));
    Glide.with(mContext).load(item.getImagesUrl()).placeholder(R.drawable.book_no_pic).crossFade().into((ImageView) helper.getView(R.id.book_pic));
    helper.addOnClickListener(R.id.ll_book_item);

  }

}
