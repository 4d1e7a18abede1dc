/*
 * Builds the 22 classification tiles for the search grid and fetches the library list for the
 * picker. getSearchItems combines three index-aligned arrays of drawable ids, localized names and
 * classification codes into SearchPicAndName objects held in searchItems. fetchLibList queries
 * BookApi with the user id and current city, parses the JSON into LibCardBean, and passes a
 * non-empty item list to the view's setLibList; an empty list shows a toast instead. Both failure
 * callbacks are empty, so on error the view is never updated.
 */
package cn.beldeza.book.module.activity.ClassifySearch;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.module.bean.SearchPicAndName;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ClassifySearchPresenterImpl extends ClassifySearchContract.ClassifySearchPresenter {
    ClassifySearchContract.ClassifySearchView view;
    /**
     * Created by the first getSearchItems call and reused afterwards; the activity keeps this same
     * instance.
     */
    private List<SearchPicAndName> searchItems;

    public ClassifySearchPresenterImpl(ClassifySearchContract.ClassifySearchView view) {
        this.view = view;
    }

    /**
     * Entry i must correspond to getIconNames()[i] and getKeyWords()[i]; the blank lines split the
     * 22 entries into groups of 5, 4, 6, 6 and 1.
     */
    private int[] getIconResIds() {
        return new int[]{
                R.drawable.cultural_education,
                R.drawable.language,
                R.drawable.literature,
                R.drawable.art,
                R.drawable.history,

                R.drawable.natural_science,
                R.drawable.mathematics,
                R.drawable.astronomy,
                R.drawable.bioscience,

                R.drawable.marx,
                R.drawable.philosophy,
                R.drawable.social_sciences,
                R.drawable.political_law,
                R.drawable.military,
                R.drawable.economics,

                R.drawable.medicine,
                R.drawable.agriculture,
                R.drawable.industrial,
                R.drawable.transport,
                R.drawable.spaceflight,
                R.drawable.environmental_protection,

                R.drawable.synthesis

        };
    }

    /**
     * Resolved on every call through the application context's resources; its length and order
     * must equal getIconResIds.
     */
    private String[] getIconNames() {
        return new String[]{
                App.getContext().getResources().getString(R.string.txt_class_search_cultural_education),
                App.getContext().getResources().getString(R.string.txt_class_search_language),
                App.getContext().getResources().getString(R.string.txt_class_search_literary),
                App.getContext().getResources().getString(R.string.txt_class_search_art),
                App.getContext().getResources().getString(R.string.txt_class_search_history),

                App.getContext().getResources().getString(R.string.txt_class_search_natural_science),
                App.getContext().getResources().getString(R.string.txt_class_search_mpc),
                App.getContext().getResources().getString(R.string.txt_class_search_astronomy),
                App.getContext().getResources().getString(R.string.txt_class_search_bioscience),

                App.getContext().getResources().getString(R.string.txt_class_search_marx),
                App.getContext().getResources().getString(R.string.txt_class_search_philosophy),
                App.getContext().getResources().getString(R.string.txt_class_search_social_sciences),
                App.getContext().getResources().getString(R.string.txt_class_search_political_law),
                App.getContext().getResources().getString(R.string.txt_class_search_military),
                App.getContext().getResources().getString(R.string.txt_class_search_economics),

                App.getContext().getResources().getString(R.string.txt_class_search_medical_science),
                App.getContext().getResources().getString(R.string.txt_class_search_agriculture),
                App.getContext().getResources().getString(R.string.txt_class_search_industry),
                App.getContext().getResources().getString(R.string.txt_class_search_traffic),
                App.getContext().getResources().getString(R.string.txt_class_search_space_flight),
                App.getContext().getResources().getString(R.string.txt_class_search_environmental_protection),

                App.getContext().getResources().getString(R.string.txt_class_search_synthesis)

        };
    }

    // 分类代码，与图标和名称按下标对应
    private String[] getKeyWords() {
        // The codes do not run alphabetically: the groups begin at G, N, A, R and Z so that they
        // follow the icon groups above.
        return new String[]{
                "G",
                "H",
                "I",
                "J",
                "K",

                "N",
                "O",
                "P",
                "Q",

                "A",
                "B",
                "C",
                "D",
                "E",
                "F",

                "R",
                "S",
                "T",
                "U",
                "V",
                "X",

                "Z"
        };
    }

    @Override
    List<SearchPicAndName> getSearchItems() {
        // The list is created once but never cleared, so each call appends another 22 items; a
        // second call returns 44.
        if (searchItems == null) {
            searchItems = new ArrayList<>();
        }
        int[] iconIds = getIconResIds();
        String[] iconNames = getIconNames();
        String[] keyWords = getKeyWords();
        // The loop is bounded by iconIds.length, so the name and code arrays must be at least as
        // long or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < iconIds.length; i++) {
            SearchPicAndName searchItem = new SearchPicAndName();
            searchItem.setIcon(iconIds[i]);
            searchItem.setIconName(iconNames[i]);
            searchItem.setKeyWord(keyWords[i]);
            searchItems.add(searchItem);
        }

        return searchItems;
    }


    @Override
    void fetchLibList() {
        // A user who is not logged in is sent with id "-1". The checked city is read from AppPrefs
        // twice, and the other literal arguments pass through to queryLibraries unchanged.
        String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
        // 未选择城市时使用默认城市代码
        BookApi.queryLibraries("", userId, 1, 1000000, "", "", AppPrefs.getCurCheckedCity() == null ? "3701" : AppPrefs.getCurCheckedCity().getCode(), new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                // The JSON is mapped to LibCardBean, and its data.item_list becomes the list given
                // to the view.
                LibCardBean temp = JsonUtils.fromJson(response, LibCardBean.class);
                List<LibCardBean.DataBean.ItemListBean> list = temp.data.item_list;
                // An empty list is reported with the network-error toast and not passed on, so the
                // view keeps its previous libList, which is null on first load.
                if (temp.data.item_list.size() == 0) {
                    ToastUtils.show(App.getContext().getResources().getString(R.string.txt_net_get_data_error));
                } else {
                    view.setLibList(list);
                }
            }
            // The failure and request-error callbacks do nothing: no toast is shown and setLibList
            // is not called.
            @Override
            public void onFailure(String response, Call call, Response response2) {
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
            }
        });
    }
}
