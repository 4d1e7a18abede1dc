/*
 * Arranges inflated tag views in left-to-right rows that wrap at the view's width, and tracks
 * which tags are checked. setTags stores the item layout, text view id and selection mode, then
 * calls notifyDataChage, which builds one child per TagBean, wires its click handling and applies
 * colors through refreshTags. Children are positioned during onMeasure by getMultiTotalHeight,
 * which both lays them out and returns the content height, while onLayout does nothing. Checked
 * state lives in the TagBean objects, and children are matched to list entries by index.
 */
package com.dorvator.tagview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签自适应流式布局
 * @desc 类<code>TagCloudView</code>
 */
public class TagCloudView extends ViewGroup {
    private ArrayList<TagBean> mListTag;       //List传值
    private boolean mSingleselect = false;      //单选
    private boolean mMultiselect = false;       //多选

    private int mItemSpaceH = 0;            // 水平间距
    private int mItemSpaceV = 0;            // 垂直间距
    /**
     * Row limit; 0 or less means no limit, since getMultiTotalHeight only checks it when positive.
     */
    private int mMaxLines = 0;

    private int mTagViewHeight;             //当前TagView的高度
    private int mTagViewWidth;              //当前TagView的宽度

    /**
     * Item layout inflated per tag; notifyDataChage needs setTags to have replaced the -1 default
     * first.
     */
    private int mTagLayoutID = -1;             //TagLayout id
    private int mTagResId;                  //TagLayout 的tag文本id

    private int mTagColor;                  //TagLayout 的tag文本颜色
    private int mTagCheckedColor;           //TagLayout 的tag选中文本颜色
    private int mBackground;                //TagLayout 的背景背景资源
    private int mBackgroundChecked;         //TagLayout 的背景选中背景资源

    private static final int DEFAULT_TEXT_COLOR = 0xFF000000;
    private static final int DEFAULT_TEXT_CHECKED_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_TEXT_SIZE = 14;
    private static final int DEFAULT_TEXT_BACKGROUND = R.drawable.tag_background;

    private LayoutInflater mInflater;     //给View写的布局添加具体的指向
    private TypedArray attributes;        //自定义属性

    private OnTagClickListener onTagClickListener;
    /**
     * Set by the first click and never cleared; together with index it changes how notifyDataChage
     * preselects the first tag.
     */
    public boolean isClick=false;
    private int index;

    public TagCloudView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagCloudView, defStyle, defStyle);
        // Unset attributes fall back to the defaults above; both backgrounds default to the same
        // drawable, so checked tags only change background when tcvBackgroundChecked is given. The
        // array is recycled once every value is read.
        mTagColor = attributes.getColor(R.styleable.TagCloudView_tcvTextColor, DEFAULT_TEXT_COLOR);
        mTagCheckedColor = attributes.getColor(R.styleable.TagCloudView_tcvTextCheckedColor, DEFAULT_TEXT_CHECKED_COLOR);
        mBackground = attributes.getResourceId(R.styleable.TagCloudView_tcvBackground, DEFAULT_TEXT_BACKGROUND);
        mBackgroundChecked = attributes.getResourceId(R.styleable.TagCloudView_tcvBackgroundChecked, DEFAULT_TEXT_BACKGROUND);

        mItemSpaceH = attributes.getDimensionPixelSize(R.styleable.TagCloudView_tcvItemSpaceH, 0);
        mItemSpaceV = attributes.getDimensionPixelSize(R.styleable.TagCloudView_tcvItemSpaceV, 0);
        mMaxLines = attributes.getInteger(R.styleable.TagCloudView_tcvMaxLines, 0);

        attributes.recycle();
    }

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public void setMaxLines(int maxLines) {
        this.mMaxLines = maxLines;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        mTagViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mTagViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int totalHeight = getMultiTotalHeight(0, 0);
        // Width always takes the spec size; height follows the spec only when it is EXACTLY,
        // otherwise the content height, e.g. 90 in the two-row case traced at getMultiTotalHeight.
        setMeasuredDimension(mTagViewWidth, heightSpecMode == MeasureSpec.EXACTLY ? mTagViewHeight : totalHeight);
    }

    /**
     * Walks children in order, keeping width as the running right edge plus one trailing gap and
     * maxItemHeight as the bottom of the current row. Example with row width 300, both gaps 10 and
     * tags of 100x40: children 0 and 1 sit at x 0 and 110 on row 0-40; child 2 would end at 320,
     * so it wraps to x 0, top 50, bottom 90, and 90 is returned. With no children it returns t.
     */
    private int getMultiTotalHeight(int l, int t) {
        int width = l;
        int maxItemHeight = t;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();
            width += childMeasuredWidth + mItemSpaceH;
            if (i == 0)// 默认第一个子 View 高度最大，并测量了 TagView 可占用的最大高度
                maxItemHeight = childMeasuredHeight;
            // Subtracting mItemSpaceH drops the trailing gap, so a tag may end exactly at the
            // right edge without wrapping.
            if (width - mItemSpaceH > mTagViewWidth) {
                width = 0;
                // The limit assumes every row is as tall as child 0: with mMaxLines 2 in the
                // example, the next wrap gives 90 + 10 > 2*40 + 10, so the loop stops and later
                // children keep their earlier positions.
                if (mMaxLines > 0
                        && maxItemHeight + mItemSpaceV > mMaxLines * getChildAt(0).getMeasuredHeight()
                        + (mMaxLines - 1) * mItemSpaceV) {
                    break;
                }
                // The new row's bottom is the old bottom plus the gap plus the height of the child
                // opening the row; tags in a row are bottom-aligned to it.
                maxItemHeight += childMeasuredHeight + mItemSpaceV;
                child.layout(width, maxItemHeight - childMeasuredHeight,
                        width + childMeasuredWidth,
                        maxItemHeight);
                width += childMeasuredWidth + mItemSpaceH;
            } else {
                child.layout(width - childMeasuredWidth - mItemSpaceH,
                        maxItemHeight - childMeasuredHeight,
                        width - mItemSpaceH,
                        maxItemHeight);
            }
        }
        return maxItemHeight;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


    }

    /**
     * selectMode 1 enables single selection and 2 multi selection; other values leave both flags
     * unchanged, and neither flag is set back to false here.
     */
    public void setTags(ArrayList<TagBean> listTag, int tagLayoutID, int tagResId, int selectMode) {


        mListTag = listTag;
        mTagLayoutID = tagLayoutID;
        mTagResId = tagResId;
        switch (selectMode) {
            case 1:
                mSingleselect = true;

                break;
            case 2:
                mMultiselect = true;
                break;
        }
        notifyDataChage(listTag);
    }


    /**
     * Rebuilds every child from listTag, dropping earlier views and their listeners; a null or
     * empty list leaves the view empty.
     */
    public void notifyDataChage(ArrayList<TagBean> listTag) {
        mListTag = listTag;
        removeAllViews();
        if (mListTag != null && mListTag.size() > 0) {
            for (int i = 0; i < mListTag.size(); i++) {
                final View view = mInflater.inflate(mTagLayoutID, this, false);
                view.setTag(mListTag.get(i).getId());
                view.setClickable(true);
                view.setBackgroundResource(mBackground);
                TextView tvContent = view.findViewById(mTagResId);
                tvContent.setText(mListTag.get(i).getTag());
                tvContent.setTag(i);
                // Before any click the first tag is preselected (and disabled in single mode);
                // after a click this only happens when the last clicked position was 0.
                if (isClick) {

                    if ( index == 0) {
                        if (mSingleselect && i == 0) {
                            view.setEnabled(false);
                            mListTag.get(0).setChecked(true);
                        } else if (mMultiselect && i == 0) {
                            mListTag.get(0).setChecked(true);
                        }
                    }
                } else {
                    if (mSingleselect && i == 0) {
                        view.setEnabled(false);
                        mListTag.get(0).setChecked(true);
                    } else if (mMultiselect && i == 0) {
                        mListTag.get(0).setChecked(true);
                    }
                }

                /**
                 * 点击事件
                 */
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        index = indexOfChild(v);
                        isClick = true;

                        if (mSingleselect) {
                            // Single mode clears every bean and re-enables every child, then
                            // disables the clicked one, so tapping the selected tag again does not
                            // run this listener.
                            for (int j = 0; j < getChildCount(); j++) {
                                getChildAt(j).setEnabled(true);
                                mListTag.get(j).setChecked(false);
                            }
                            view.setEnabled(false);
                            mListTag.get(index).setChecked(true);
                            refreshTags();
                        }
                        if (mMultiselect) {
                            mListTag.get(index).setChecked(!mListTag.get(index).isChecked() ? true : false);
                            refreshTags();
                        }
                        // Runs after checked state and colors are updated, so getCheckedPos inside
                        // the callback already reflects this click.
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick(index, mListTag.get(index).getId(),  mListTag.get(index).getTag());
                        }
                    }
                });
                addView(view);
            }
        }
        refreshTags();
        this.postInvalidate();
    }

    /**
     * Reads child i for list entry i, so it expects at least as many children as beans. A bean
     * gets the checked background and color only when mBackgroundChecked is non-zero.
     */
    private void refreshTags() {
        if (mListTag != null && mListTag.size() > 0) {
            for (int i = 0; i < mListTag.size(); i++) {
                View objChooseD = getChildAt(i);
                if (mListTag.get(i).isChecked() && mBackgroundChecked != 0) {
                    objChooseD.setBackgroundResource(mBackgroundChecked);
                    TextView view = objChooseD.findViewById(mTagResId);
                    view.setTextColor(mTagCheckedColor);
                } else {
                    objChooseD.setBackgroundResource(mBackground);
                    TextView view = objChooseD.findViewById(mTagResId);
                    view.setTextColor(mTagColor);
                }
            }
        }
    }

    /**
     * item的点击事件
     *
     */
    public interface OnTagClickListener {
        void onTagClick(int position,int id,String tag);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }
    /**
     * Returns positions of checked beans in ascending order; mListTag is read without a null
     * check, so a list must have been set first.
     */
    public List<Integer> getCheckedPos(){
        List<Integer> l= new ArrayList<>();
        for(int i=0;i<mListTag.size();i++){
            if(mListTag.get(i).isChecked()){
                l.add(i);
            }
        }
        return l;
    }

}
