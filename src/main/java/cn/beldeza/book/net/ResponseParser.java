/*
 * Turns JSON response bodies into NetParseRet results for book details, comments, orders, book
 * lists, recommendations and search results. Every method first checks data.code. Without data or
 * code it shows a format-error toast and leaves code unset; a non-zero code is stored and shown in
 * a toast; only code 0 goes on to build objects into obj. Each JSONException is printed and
 * swallowed, so callers get a partly filled result instead of an exception and must check obj as
 * well as code. Toasts go through App.getContext(), so the application must already be created.
 */
package cn.beldeza.book.net;

import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.module.bean.Comment;
import cn.beldeza.book.module.bean.NetParseRet;
import cn.beldeza.book.module.bean.Order;
import cn.beldeza.book.module.bean.Receiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    //网络请求：获取图书信息
    public NetParseRet parseBookInfo(String s) {

        NetParseRet bookDetailRet = new NetParseRet();
        try {
            JSONObject jsonObject = new JSONObject(s);

            // Both keys must exist; if code is not numeric, getInt throws, and the outer catch
            // leaves code unset.
            if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("code")) {
                bookDetailRet.code = jsonObject.getJSONObject("data").getInt("code");
                if (bookDetailRet.code != 0) {
                    // Example: {"data":{"code":5}} sets code to 5, shows 错误编码：5 and returns with
                    // obj unassigned.
                    Toast.makeText(App.getContext(), "错误编码：" + jsonObject.getJSONObject("data").getInt("code"), Toast.LENGTH_SHORT).show();
                    return bookDetailRet;
                }
            } else {
                Toast.makeText(App.getContext(), "网络数据格式错误", Toast.LENGTH_SHORT).show();
                return bookDetailRet;
            }
            //图书信息
            JSONObject detailJson = jsonObject.getJSONObject("data").getJSONObject("item");
            // data.item must be an object, otherwise the method stops here with code 0 and obj
            // unassigned. Inside it every field is optional, and a missing key leaves that Book
            // property untouched.
            Book book = new Book();
            if (detailJson.has("title")) {
                book.setBookName(detailJson.getString("title"));
            }
            if (detailJson.has("isbn")) {
                book.setIsbn(detailJson.getString("isbn"));
            }
            if (detailJson.has("publish")) {
                book.setPublish(detailJson.getString("publish"));
            }
            if (detailJson.has("author")) {
                book.setAuthor(detailJson.getString("author"));
            }
            if (detailJson.has("bookinfo")) {
                book.setBrief(detailJson.getString("bookinfo"));
            }
            if (detailJson.has("img")) {
                book.setImagesUrl(detailJson.getString("img"));
            }
            // obj is assigned last, so it holds a Book only when every read above succeeded.
            bookDetailRet.obj = book;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bookDetailRet;
    }


    //请求网络：获取评论列表
    public NetParseRet parseCommentList(String s) {

        NetParseRet commentListRet = new NetParseRet();
        try {
            JSONObject jsonObject = new JSONObject(s);

            if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("code")) {
                commentListRet.code = jsonObject.getJSONObject("data").getInt("code");
                if (commentListRet.code != 0) {
                    Toast.makeText(App.getContext(), "错误编码：" + jsonObject.getJSONObject("data").getInt("code"), Toast.LENGTH_SHORT).show();
                    return commentListRet;
                }
            } else {
                Toast.makeText(App.getContext(), "网络数据格式错误", Toast.LENGTH_SHORT).show();
                return commentListRet;
            }

            //解析数据
            JSONArray arrayJson = jsonObject.getJSONObject("data").getJSONArray("item_list");
            // item_list must be an array. NetRequest turns an empty {} into [], but a missing key
            // throws and leaves obj unassigned with code 0.
            List<Comment> comments = new ArrayList<>();
            for (int i = 0; i < arrayJson.length(); i++) {

                // Each comment is parsed in its own try. An entry lacking any of the ten keys, or
                // with is_praised or is_hot not boolean, is skipped while the rest are kept: three
                // entries with one bad one give a list of two.
                try {
                    JSONObject commentJson = arrayJson.getJSONObject(i);
                    Comment comment = new Comment();
                    comment.setId(commentJson.getString("comment_id"));
                    comment.setUserName(commentJson.getString("nickname"));
                    comment.setHeaderUrl(commentJson.getString("avatar"));
                    comment.setContent(commentJson.getString("comment"));
                    comment.setPraise(commentJson.getBoolean("is_praised"));
                    comment.setPraiseNum(commentJson.getInt("praise_num"));
                    comment.setScore(commentJson.getDouble("score"));
                    comment.setTime(commentJson.getString("create_at"));
                    comment.setEssences(commentJson.getBoolean("is_hot"));
                    comment.setAimUserId(commentJson.getString("user_id"));

                    comments.add(comment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // obj is assigned before meta is read, so a body without data.meta still returns the
            // comments, while objEX1 and objEX2 stay unassigned.
            commentListRet.obj = comments;
            // getString turns a numeric value into text, so an average of 4.5 arrives as "4.5";
            // objEX1 holds the average and objEX2 the total.
            commentListRet.objEX1 = jsonObject.getJSONObject("data").getJSONObject("meta").getString("average");
            commentListRet.objEX2 = jsonObject.getJSONObject("data").getJSONObject("meta").getString("total");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return commentListRet;
    }

    //请求网络：进行最简单的结果----appCode解析
    public NetParseRet parseSimpleResult(String s) {
        // The result carries nothing but code, so a code of 0 is the only sign of success; any
        // other value has already been shown in a toast.
        NetParseRet ret = new NetParseRet();
        try {
            JSONObject jsonObject = new JSONObject(s);

            if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("code")) {
                ret.code = jsonObject.getJSONObject("data").getInt("code");
                if (ret.code != 0) {
                    Toast.makeText(App.getContext(), "错误编码：" + jsonObject.getJSONObject("data").getInt("code"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(App.getContext(), "网络数据格式错误", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    //请求网络：获取订单列表
    public NetParseRet parseOrderList(String s) {
        NetParseRet orderListRet = new NetParseRet();
        try {
            JSONObject jsonObject = new JSONObject(s);

            if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("code")) {
                orderListRet.code = jsonObject.getJSONObject("data").getInt("code");
                if (orderListRet.code != 0) {
                    // A non-zero code shows the server's msg text instead of the number; if msg is
                    // absent, getString throws and no toast appears.
                    Toast.makeText(App.getContext(), jsonObject.getJSONObject("data").getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    List<Order> orderlist = new ArrayList<>();
                    JSONArray arrayJson;
                    // A missing or non-array item_list becomes an empty array, so a code-0 reply
                    // with no orders puts an empty list in obj rather than leaving it unassigned.
                    try {
                        arrayJson = jsonObject.getJSONObject("data").getJSONArray("item_list");
                    } catch (JSONException e) {
                        arrayJson = new JSONArray();
                        e.printStackTrace();
                    }
                    // Orders have no per-entry try. One order missing a required key such as
                    // order_status or lib_no jumps to the outer catch, and obj is never assigned
                    // even if earlier orders parsed.
                    for (int i = 0; i < arrayJson.length(); i++) {

                        JSONObject jsonObject2 = arrayJson.getJSONObject(i);
                        Order order = new Order();
                        order.setId(jsonObject2.getString("order_id"));
                        order.setState(jsonObject2.getInt("order_status"));
                        order.setCreateDate(jsonObject2.getString("order_date"));
                        // fetch_code, fee, post_type and each book's bib_no are optional.
                        // order_id, order_status, order_date, lib_no, name and each book's
                        // book_name, author, isbn and img are required.
                        if (jsonObject2.has("fetch_code"))
                            order.setFetchCode(jsonObject2.getString("fetch_code"));
                        //填充馆藏信息
                        BookAgency bookAgency = new BookAgency();
                        bookAgency.setLibraryId(jsonObject2.getString("lib_no"));
                        bookAgency.setName(jsonObject2.getString("name"));
                        //费用信息
                        if (jsonObject2.has("fee")) {
                            // When fee is present, express, pledge and other_fee must all be there
                            // and numeric; each is read as a long.
                            order.setExpress(jsonObject2.getJSONObject("fee").getLong("express"));
                            order.setPledge(jsonObject2.getJSONObject("fee").getLong("pledge"));
                            order.setOther(jsonObject2.getJSONObject("fee").getLong("other_fee"));
                        }
                        //投递方式
                        if (jsonObject2.has("post_type"))
                            order.setWay(jsonObject2.getInt("post_type"));

                        List<Book> books = new ArrayList<>();
                        //填充书籍列表
                        JSONArray bookArray;
                        // As with item_list, a missing books array gives the order an empty book
                        // list instead of failing.
                        try {
                            bookArray = jsonObject2.getJSONArray("books");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            bookArray = new JSONArray();
                        }
                        for (int j = 0; j < bookArray.length(); j++) {
                            Book book = new Book();
                            JSONObject bookJson = bookArray.getJSONObject(j);

                            book.setBookName(bookJson.getString("book_name"));
                            book.setAuthor(bookJson.getString("author"));
                            if (bookJson.has("bib_no"))
                                book.setBibno(bookJson.getString("bib_no"));
                            book.setIsbn(bookJson.getString("isbn"));
                            book.setImagesUrl(bookJson.getString("img"));

                            books.add(book);
                        }
                        // The books hang off the BookAgency, which is then attached to the order,
                        // so the order reaches its books through getBookAgency().
                        bookAgency.setBooks(books);
                        order.setBookAgency(bookAgency);

                        //填充订单列表
                        orderlist.add(order);
                    }
                    orderListRet.obj = orderlist;
                }
            } else {
                Toast.makeText(App.getContext(), "订单查询网络数据格式错误", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return orderListRet;
    }


    //请求网络：获取图书列表
    public NetParseRet parseBookList(String s) {
        NetParseRet bookListRet = new NetParseRet();
        try {
            JSONObject jsonObject = new JSONObject(s);

            if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("code")) {
                bookListRet.code = jsonObject.getJSONObject("data").getInt("code");
                if (bookListRet.code != 0) {
                    Toast.makeText(App.getContext(), "错误编码：" + jsonObject.getJSONObject("data").getInt("code"), Toast.LENGTH_SHORT).show();
                    return bookListRet;
                }
            } else {
                Toast.makeText(App.getContext(), "网络数据格式错误", Toast.LENGTH_SHORT).show();
                return bookListRet;
            }

            // Unlike parseOrderList, item_list has no fallback here. A missing array, or a book
            // lacking title, isbn or img, ends parsing with code 0 and obj unassigned.
            List<Book> books = new ArrayList<>();
            //填充书籍列表
            JSONArray bookArray = jsonObject.getJSONObject("data").getJSONArray("item_list");
            for (int j = 0; j < bookArray.length(); j++) {
                Book book = new Book();
                JSONObject bookJson = bookArray.getJSONObject(j);

                book.setBookName(bookJson.getString("title"));
                book.setIsbn(bookJson.getString("isbn"));
                book.setImagesUrl(bookJson.getString("img"));
                books.add(book);
            }

            bookListRet.obj = books;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bookListRet;
    }


    //请求网络： 获取订单详情
    public NetParseRet parseOrderDetail(String s) {
        NetParseRet orderRet = new NetParseRet();
        try {
            JSONObject jsonObject = new JSONObject(s);

            if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("code")) {
                orderRet.code = jsonObject.getJSONObject("data").getInt("code");
                if (orderRet.code != 0) {
                    // As in parseOrderList, failure shows the server's msg rather than the numeric
                    // code.
                    Toast.makeText(App.getContext(), jsonObject.getJSONObject("data").getString("msg"), Toast.LENGTH_SHORT).show();
                    return orderRet;
                } else {
                    // On success msg is also required; without it the method stops before any
                    // order is built.
                    orderRet.msg = jsonObject.getJSONObject("data").getString("msg");
                    // data.item holds a single order. order_id, order_status, order_date and
                    // delivery_id are required, while fetch_code, remark and abort_time are
                    // optional.
                    JSONObject jsonObject2 = jsonObject.getJSONObject("data").getJSONObject("item");
                    Order order = new Order();
                    order.setId(jsonObject2.getString("order_id"));
                    if (jsonObject2.has("fetch_code"))
                        order.setFetchCode(jsonObject2.getString("fetch_code"));
                    if (jsonObject2.has("remark"))
                        order.setRemark(jsonObject2.getString("remark"));
                    if (jsonObject2.has("abort_time"))
                        order.setPayAbortTime(jsonObject2.getString("abort_time"));

                    order.setState(jsonObject2.getInt("order_status"));
                    order.setCreateDate(jsonObject2.getString("order_date"));
                    order.setDeliveryId(jsonObject2.getString("delivery_id"));

                    List<Book> books = new ArrayList<>();
                    //填充书籍列表
                    JSONArray bookArray;
                    // A missing books array falls back to an empty one, as in parseOrderList.
                    try {
                        bookArray = jsonObject2.getJSONArray("books");
                    } catch (JSONException e) {
                        bookArray = new JSONArray();
                        e.printStackTrace();
                    }
                    for (int j = 0; j < bookArray.length(); j++) {
                        Book book = new Book();
                        JSONObject bookJson = bookArray.getJSONObject(j);

                        book.setBookName(bookJson.getString("book_name"));
                        book.setAuthor(bookJson.getString("author"));
                        // book_status is required for every book here, while end_date, bib_no,
                        // book_remark and begin_date are optional.
                        book.setBookStatus(bookJson.getInt("book_status"));
                        book.setImagesUrl(bookJson.getString("img"));
                        book.setIsbn(bookJson.getString("isbn"));
                        if (bookJson.has("end_date"))
                            book.setEndDate(bookJson.getString("end_date"));
                        if (bookJson.has("bib_no"))
                            book.setBibno(bookJson.getString("bib_no"));

                        if (bookJson.has("book_remark"))
                            book.setBookRemark(bookJson.getString("book_remark"));
                        if (bookJson.has("begin_date"))
                            book.setBeginDate(bookJson.getString("begin_date"));

                        books.add(book);
                    }
                    // The BookAgency is created only after the books are read, then filled with
                    // lib_no and name taken from the order object.
                    order.setBookAgency(new BookAgency());
                    order.getBookAgency().setBooks(books);

                    order.getBookAgency().setLibraryId(jsonObject2.getString("lib_no"));
                    order.getBookAgency().setName(jsonObject2.getString("name"));

                    // address is required. Its user_name and user_phone fill one Receiver used as
                    // the contact.
                    JSONObject receiverJson = jsonObject2.getJSONObject("address");
                    order.setReceiverContact(new Receiver());
                    order.getReceiverContact().setName(receiverJson.getString("user_name"));
                    order.getReceiverContact().setPhone(receiverJson.getString("user_phone"));

                    // The detail text goes into a second Receiver used as the address. The
                    // delivery way that follows comes from address.way, not from the order's
                    // post_type as in parseOrderList.
                    order.setReceiverAddr(new Receiver());
                    order.getReceiverAddr().setAddr(receiverJson.getString("detail"));
                    //投递方式
                    order.setWay(receiverJson.getInt("way"));

                    //费用信息
                    if (jsonObject2.has("fee")) {
                        // If fee is present, express, pledge and other_fee are all required as
                        // numbers.
                        JSONObject feeJson = jsonObject2.getJSONObject("fee");
                        order.setExpress(feeJson.getLong("express"));
                        order.setPledge(feeJson.getLong("pledge"));
                        order.setOther(feeJson.getLong("other_fee"));
                    }

                    order.setReceiverContact(new Receiver());
                    order.getReceiverContact().setName(receiverJson.getString("user_name"));
                    order.getReceiverContact().setPhone(receiverJson.getString("user_phone"));

                    order.setReceiverAddr(new Receiver());
                    order.getReceiverAddr().setAddr(receiverJson.getString("detail"));
                    //投递方式
                    order.setWay(receiverJson.getInt("way"));

                    // obj is set only here, at the end. A missing required key anywhere above
                    // leaves code at 0, msg possibly set and obj unassigned, so a zero code alone
                    // does not mean an order arrived.
                    orderRet.obj = order;
                }
            } else {
                Toast.makeText(App.getContext(), "订单详情网络数据格式错误", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderRet;
    }


    //请求网络：获得可能喜欢的图书信息
    public NetParseRet parseRecommendBooks(String s) {
        NetParseRet rbRet = new NetParseRet();
        try {
            JSONObject jsonObject = new JSONObject(s);

            if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("code")) {
                rbRet.code = jsonObject.getJSONObject("data").getInt("code");
                //请求可能喜欢的书籍列表进行失败操作
                if (rbRet.code != 0) {
                    // Failure shows the server's msg text instead of the numeric code.
                    Toast.makeText(App.getContext(), jsonObject.getJSONObject("data").getString("msg"), Toast.LENGTH_SHORT).show();
                    return rbRet;
                } else {
                    // Success also requires msg, which is stored before the list is read.
                    rbRet.msg = jsonObject.getJSONObject("data").getString("msg");

                    JSONArray jsonArray;
                    // A missing item_list gives an empty book list rather than an unassigned obj.
                    try {
                        jsonArray = jsonObject.getJSONObject("data").getJSONArray("item_list");
                    } catch (JSONException e) {
                        jsonArray = new JSONArray();
                        e.printStackTrace();
                    }
                    List<Book> books = new ArrayList<>();
                    // Every book key is optional, so an entry such as {} still adds an empty Book.
                    // Only an entry that is not a JSON object aborts the loop, leaving obj
                    // unassigned.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Book book = new Book();

                        JSONObject bookJson = jsonArray.getJSONObject(i);
                        if (bookJson.has("title"))
                            book.setBookName(bookJson.getString("title"));

                        if (bookJson.has("isbn"))
                            book.setIsbn(bookJson.getString("isbn"));

                        if (bookJson.has("img"))
                            book.setImagesUrl(bookJson.getString("img"));

                        if (bookJson.has("tag"))
                            book.setTag(bookJson.getString("tag"));
                        books.add(book);

                    }
                    rbRet.obj = books;
                }

            } else {
                Toast.makeText(App.getContext(), "可能喜欢网络数据格式错误", Toast.LENGTH_SHORT).show();
                return rbRet;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rbRet;
    }


    //请求网络：获取搜索结果中的图书
    public NetParseRet parseSearchBooks(String s) {
        NetParseRet bookListRet = new NetParseRet();
        try {
            JSONObject jsonObject = new JSONObject(s);

            if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("code")) {
                bookListRet.code = jsonObject.getJSONObject("data").getInt("code");
                if (bookListRet.code != 0) {
                    Toast.makeText(App.getContext(), "错误编码：" + jsonObject.getJSONObject("data").getInt("code"), Toast.LENGTH_SHORT).show();
                    return bookListRet;
                }
            } else {
                Toast.makeText(App.getContext(), "网络数据格式错误", Toast.LENGTH_SHORT).show();
                return bookListRet;
            }

            // Same parsing as parseBookList: item_list and each book's title, isbn and img are
            // required, and any gap leaves obj unassigned with code 0.
            List<Book> books = new ArrayList<>();
            //填充书籍列表
            JSONArray bookArray = jsonObject.getJSONObject("data").getJSONArray("item_list");
            for (int j = 0; j < bookArray.length(); j++) {
                Book book = new Book();
                JSONObject bookJson = bookArray.getJSONObject(j);

                book.setBookName(bookJson.getString("title"));
                book.setIsbn(bookJson.getString("isbn"));
                book.setImagesUrl(bookJson.getString("img"));
                books.add(book);
            }

            bookListRet.obj = books;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bookListRet;
    }

}
