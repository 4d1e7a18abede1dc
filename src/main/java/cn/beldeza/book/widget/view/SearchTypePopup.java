/*
 * Presents a popup of search-type rows (book name, author, the out row and ISBN) whose check boxes
 * act as one single-choice group. The constructor checks the box that matches the current type
 * string. Each row tap checks exactly one box and posts a SEARCHBOOK MsgEvent on EventBus with a
 * numeric type code for subscribers to apply. The inflated view is kept in contentView so that
 * initViews and getAnimaView can look up its children.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.Number;

/**
 * 选择搜索类型
 */

public class SearchTypePopup extends BasePopups.BasePopup implements View.OnClickListener {
    private CheckBox bookNameCheck;
    private RelativeLayout bookNameRow;
    private CheckBox authorCheck;
    private RelativeLayout authorRow;
    private CheckBox outCheck;
    private RelativeLayout outRow;
    private RelativeLayout isbnRow;
    private CheckBox isbnCheck;
    private View contentView;
    /**
     * Label of the type currently in use. It is compared against fixed strings to preselect a box,
     * and equals is called on it, so it must not be null.
     */
    private String searchType;

    public SearchTypePopup(Activity context,String searchType) {
        super(context);
        this.searchType=searchType;
        // initViews reads contentView, which only createPopupView assigns, so createPopupView must already
        // have run by this point.
        initViews();
    }

    private void initViews() {
        bookNameRow = (RelativeLayout) contentView.findViewById(R.id.rv_book_name);
        bookNameCheck= (CheckBox) contentView.findViewById(R.id.cb_book_name);

        authorRow = (RelativeLayout) contentView.findViewById(R.id.rv_author);
        authorCheck= (CheckBox) contentView.findViewById(R.id.cb_author);

        outRow = (RelativeLayout) contentView.findViewById(R.id.rv_out);
        outCheck= (CheckBox) contentView.findViewById(R.id.cb_out);

        isbnRow = (RelativeLayout) contentView.findViewById(R.id.rv_isbn);
        isbnCheck= (CheckBox) contentView.findViewById(R.id.cb_isbn);

        // The boxes are cleared first so that only the matching type ends up checked. A string
        // that matches none of the three leaves these boxes unchecked.
        bookNameCheck.setChecked(false);
        authorCheck.setChecked(false);
        isbnCheck.setChecked(false);
        if(searchType.equals("书名")){
            bookNameCheck.setChecked(true);
        }else if(searchType.equals("作者")){
            authorCheck.setChecked(true);
        }else if(searchType.equals("ISBN")){
            isbnCheck.setChecked(true);
        }

        bindListeners();
    }

    private void bindListeners() {
        bookNameRow.setOnClickListener(this);
        authorRow.setOnClickListener(this);
        outRow.setOnClickListener(this);
        isbnRow.setOnClickListener(this);
    }

    @Override
    protected Animation createShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupView();
    }

    @Override
    public View createPopupView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_search_classes, null);
        return contentView;
    }

    @Override
    public View getAnimaView() {
        return contentView.findViewById(R.id.ll);
    }

    @Override
    public void onClick(View v) {
        // Each branch checks one box and posts its code: book name 0, author 1, ISBN 2, out 3. The
        // codes do not follow row order, so any subscriber that switches on them must use this
        // mapping.
        switch (v.getId()){
            case R.id.rv_book_name:
                setCheckedStates(true,false,false,false);
                EventBus.getDefault().post(new MsgEvent(MsgEvent.SEARCHBOOK,new Number(0)));
                break;
            case R.id.rv_author:
                setCheckedStates(false,true,false,false);
                EventBus.getDefault().post(new MsgEvent(MsgEvent.SEARCHBOOK,new Number(1)));
                break;
            case R.id.rv_out:
                setCheckedStates(false,false,true,false);
                EventBus.getDefault().post(new MsgEvent(MsgEvent.SEARCHBOOK,new Number(3)));
                break;
            case R.id.rv_isbn:
                setCheckedStates(false,false,false,true);
                EventBus.getDefault().post(new MsgEvent(MsgEvent.SEARCHBOOK,new Number(2)));
                break;
        }
    }

    /**
     * Sets all four boxes in one call so a tap cannot leave two types checked. The arguments
     * follow the order book name, author, out, ISBN.
     */
    private void setCheckedStates(boolean c1,boolean c2,boolean c3,boolean c4){
        bookNameCheck.setChecked(c1);
        authorCheck.setChecked(c2);
        outCheck.setChecked(c3);
        isbnCheck.setChecked(c4);
    }
}
