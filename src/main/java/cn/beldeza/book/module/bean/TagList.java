/*
 * Wraps a list of TagBean from the tag view library; the list starts null until setTagList assigns
 * one.
 */
package cn.beldeza.book.module.bean;

import com.dorvator.tagview.TagBean;

import java.util.List;

/**
 * 标签列表（首页搜索历史）
 */
public class TagList {

    private List<TagBean> tagList;

    public List<TagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagBean> tagList) {
        this.tagList = tagList;
    }
}
