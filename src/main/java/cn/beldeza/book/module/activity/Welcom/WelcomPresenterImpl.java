/*
 * Fetches the region code list and converts the JSON into a tree of Province, City and Area
 * objects for WelcomView. A response is accepted only when data.code is 0 and item_list is not the
 * empty array. Each province, its cities and each city's areas are then read with their name, code
 * and status, and the finished list goes to showProvinces. A non-zero code, a malformed body, an
 * HTTP failure or a request error is reported through showRegionError. The code is -1 whenever no
 * server code is available.
 */
package cn.beldeza.book.module.activity.Welcom;

import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.Province;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomPresenterImpl extends WelcomContract.WelcomPresenter {

    WelcomContract.WelcomView view;

    public WelcomPresenterImpl(WelcomContract.WelcomView view) {
        this.view = view;
    }

    @Override
    void loadData() {
        BookApi.getRegionCodeList(new ResponseCallback() {
            @Override
            public void onSuccess(String rawJson, Call call, Response response) {
                Log.d("beldeza-okgo","regioncodelist:"+"\n"+rawJson);
                try {
                    final JSONObject jsonObject = new JSONObject(rawJson);
                    JSONArray jsonArray = null;
                    // The body must contain a data object with a code field. Otherwise a toast is
                    // shown and the load is reported as failed with -1.
                    if(jsonObject.has("data") && jsonObject.getJSONObject("data").has("code")){
                        // A non-zero server code is passed on together with the server's msg.
                        if(jsonObject.getJSONObject("data").getInt("code") != 0){
                            view.showRegionError(jsonObject.getJSONObject("data").getInt("code"), jsonObject.getJSONObject("data").getString("msg"));
                        }else{
                            // The empty-list check is a plain text match on the raw body. It only
                            // recognises item_list written as an empty array with no spaces.
                            if (rawJson.contains("\"item_list\":[]")) {
                                view.showRegionError(-1,"");
                                return;
                            } else {
                                jsonArray = jsonObject.getJSONObject("data").getJSONArray("item_list");
                                List<Province> provinces = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject provinceJson = jsonArray.getJSONObject(i);
                                    Province province = new Province();
                                    // name, code and status are required at every level. A missing
                                    // one throws JSONException, which is caught below and fails
                                    // the whole load.
                                    province.name = provinceJson.getString("name");
                                    province.code = provinceJson.getString("code");
                                    province.status = provinceJson.getInt("status");
                                    List<City> cities = new ArrayList<>();
                                    JSONArray citiesJsonArray = null;
                                    try {
                                        // A province without a cities array gets an empty city
                                        // list instead of failing the whole load. The caught
                                        // exception is only printed.
                                        citiesJsonArray = provinceJson.getJSONArray("cities");
                                    } catch (JSONException e) {
                                        citiesJsonArray = new JSONArray();
                                        e.printStackTrace();
                                    }
                                    // Example: a province with two cities, where the first has
                                    // three areas and the second has no areas array, yields a
                                    // cityList of size 2 with areaList sizes 3 and 0.
                                    for (int j = 0; j < citiesJsonArray.length(); j++) {
                                        JSONObject cityJson = citiesJsonArray.getJSONObject(j);
                                        City city = new City();
                                        city.city = cityJson.getString("name");
                                        city.status = cityJson.getInt("status");
                                        city.code = cityJson.getString("code");
                                        JSONArray areasJsonArray = null;
                                        List<Area> areas = new ArrayList<>();
                                        try {
                                            // In the same way, a city without an areas array keeps
                                            // an empty area list.
                                            areasJsonArray = cityJson.getJSONArray("areas");
                                        } catch (JSONException e) {
                                            areasJsonArray = new JSONArray();
                                            e.printStackTrace();
                                        }
                                        for (int k = 0; k < areasJsonArray.length(); k++) {
                                            JSONObject areaJson = areasJsonArray.getJSONObject(k);
                                            Area area = new Area();
                                            area.name = areaJson.getString("name");
                                            area.code = areaJson.getString("code");
                                            area.status = areaJson.getInt("status");
                                            areas.add(area);
                                        }
                                        city.areaList = areas;
                                        cities.add(city);
                                    }
                                    province.cityList = cities;
                                    provinces.add(province);
                                }
                                // Called once, after the whole tree is built, so a parse error
                                // never delivers a partial list.
                                view.showProvinces(provinces);
                            }

                        }
                    }else{
                        Toast.makeText(App.getContext(), "获取城市编码列表网络数据格式错误", Toast.LENGTH_SHORT).show();
                        view.showRegionError(-1, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showRegionError(-1,"");
                }

            }

            @Override
            public void onFailure(String rawJson, Call call, Response response) {
                // HTTP failures and request errors are not told apart here. Both report -1, which
                // still lets the launch screen continue.
                view.showRegionError(-1,"");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                view.showRegionError(-1,"");
            }
        });
    }
}
