/*
 * Holds one cell of a multi-type BaseQuickAdapter list. getItemType returns the value passed in,
 * such as BOOK or ADD, and the adapter uses it to choose the item layout. The other fields carry
 * the book's image, name, id, counts and display flags.
 */
package cn.beldeza.book.module.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StudyMultiItem implements MultiItemEntity {
	public static final int BOOK = 1;
	public static final int ADD = 2;
	/**
	 * Display-state flags with no behaviour in this class; all start false.
	 */
	boolean addOrDelIsVisiable;
	boolean numIsVisible;
	boolean checked;
	private int itemType;
	String imageUrls;
	String bookName;
	/**
	 * bookNum starts at 0 and selectBookNum at 1, but the constructor overwrites both.
	 */
	int bookNum = 0;
	int postion;
	int selectBookNum = 1;
	int bookId;
	
	/**
	 * Parameter order differs from field order: position comes first, then itemType, image URL,
	 * bookNum, bookName and bookId, with selectBookNum last. Callers must pass the values in
	 * exactly this order.
	 */
	public StudyMultiItem(int postion,int itemType,String imageUrl,int bookNum, String bookName,int bookId,int selectBookNum) {
		this.itemType = itemType;
		this.imageUrls = imageUrl;
		this.bookNum = bookNum;
		this.bookName = bookName;
		this.postion = postion;
		this.bookId = bookId;
		this.selectBookNum = selectBookNum;
	}
	
	public int getSelectBookNum() {
		return selectBookNum;
	}

	public void setSelectBookNum(int selectBookNum) {
		this.selectBookNum = selectBookNum;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isNumIsVisible() {
		return numIsVisible;
	}

	public void setNumIsVisible(boolean numIsVisible) {
		this.numIsVisible = numIsVisible;
	}

	public boolean isAddOrDelIsVisiable() {
		return addOrDelIsVisiable;
	}

	public void setAddOrDelIsVisiable(boolean addOrDelIsVisiable) {
		this.addOrDelIsVisiable = addOrDelIsVisiable;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getImageUrls() {
		return imageUrls;
	}
	public void setImageUrls(String imageUrls) {
		this.imageUrls = imageUrls;
	}
	public int getBookNum() {
		return bookNum;
	}
	public void setBookNum(int bookNum) {
		this.bookNum = bookNum;
	}
	
	public int getPostion() {
		return postion;
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}
	
	public String getBookName() {
		return bookName;
	}
	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
	/**
	 * Required by MultiItemEntity; the adapter reads this value to pick the view type.
	 */
	@Override
	public int getItemType() {
		return itemType;
	}

	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	
}
