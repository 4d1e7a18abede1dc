package cn.beldeza.book.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the outer class is Serializable. DataBean is not, so serializing an instance with non-null
 * data throws NotSerializableException.
 */
public class NetBookInfos implements Serializable {

    public HeaderBean header;
    public DataBean data;

    public static class HeaderBean {
        public String version;
    }

    public static class DataBean {

        public int code;
        public String msg;
        public ItemBean item;
        public MetaBean meta;
        public List<ItemListBean> item_list;

        public static class ItemBean {
        }

        public static class MetaBean {
            public int page_nums;
        }

        public static class ItemListBean {

            public String bookinfo;
            public String isbn;
            public String author;
            public String publish;
            public String img;
            public String pubdate;
            public String title;
            public String bibno;
            public String libno;
            public String tag;
            public String authorinfo;
        }
    }
}
