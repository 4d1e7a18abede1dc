/*
 * Persists app settings in the package-named private SharedPreferences file: flags as booleans,
 * plain strings as they are, and objects (user, cities, province and tag lists) as Gson JSON under
 * fixed keys. Every public method is static and synchronized on the class, and each first calls
 * getInstance(), which creates the single instance on first use and, through the constructor,
 * assigns the shared prefs field. Getters parse the stored JSON back and, apart from getUser,
 * replace a missing or unparsable value with a default. Setters write with commit(), which blocks
 * until the value is written.
 */
package cn.beldeza.book.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.CityList;
import cn.beldeza.book.module.bean.ProvinceList;
import cn.beldeza.book.module.bean.TagList;
import cn.beldeza.book.module.bean.User;

import com.google.gson.Gson;

import java.util.ArrayList;

public class AppPrefs {
	/**
	 * instance and prefs must stay declared above cityCode. Its initializer calls
	 * getCurCheckedCity(), which fills them through getInstance(), and an "instance = null"
	 * initializer placed after it would reset instance. cityCode is read once when the class
	 * loads; the app title is kept under the code of the city checked when it is read or set.
	 */
	private static AppPrefs instance = null;
	private static SharedPreferences prefs;

	// Code of the city that was checked when the class loaded
	private final static String cityCode = getCurCheckedCity().code;

	/**
	 * Private so only getInstance() creates it; although it is an instance constructor, it assigns
	 * the static prefs field that every static method reads.
	 */
	private AppPrefs() {

		String pkgName = App.getContext().getPackageName();
		prefs = App.getContext().getSharedPreferences(pkgName, Context.MODE_PRIVATE);
	}

	/**
	 * Lazily builds the single instance; the synchronized static methods that call it hold the
	 * same class lock, so these nested calls re-enter rather than block.
	 */
	private static synchronized AppPrefs getInstance() {
		if (instance == null) {
			instance = new AppPrefs();
		}
		return instance;
	}

	public static synchronized void setPreUserCode(String code) {
		getInstance();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("PreUserCode", code);
		editor.commit();
	}



	public static synchronized boolean isLogined() {
		getInstance();
		return prefs.getBoolean("IsLogined", false);
	}

	public static synchronized void setLogined(boolean isLogined) {
		getInstance();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("IsLogined", isLogined);
		editor.commit();
	}

	public static synchronized boolean isFirstEnter() {
		getInstance();
		// Defaults to true, so callers read true until setFirstEnter(false) has been stored.
		return prefs.getBoolean("IsFirstEnter", true);
	}

	public static synchronized void setFirstEnter(boolean isFirstFnter) {
		getInstance();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("IsFirstEnter", isFirstFnter);
		editor.commit();
	}


	public static synchronized User getUser() {
		getInstance();
		String strUserInfo = prefs.getString("User", "");

		// Unlike the other object getters there is no fallback here: a missing, unparsable or
		// null-parsed value yields null, so callers must check the result.
		User user = null;
		try {
			user = (User) fromJson(strUserInfo, User.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}

	public static synchronized void setUser(User user) {
		getInstance();
		SharedPreferences.Editor editor = prefs.edit();
		// If serialization throws, the exception is only printed and null is passed to putString
		// for the key.
		String strCateList = null;
		try {
			strCateList = toJson(user);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.putString("User", strCateList);
		editor.commit();
	}

	public static synchronized City getCurLocation(){
		getInstance();
		String strCurLocation = prefs.getString("cur_location_info", "");

		City curLocation = null;
		try {
			curLocation = (City) fromJson(strCurLocation, City.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing or unparsable stored location falls back to a new City with a fixed name and
		// code instead of null.
		if(curLocation == null){
			curLocation = new City();
			curLocation.setCity("济南市");
			curLocation.setCode("3701");
		}
		return curLocation;
	}

	public static synchronized void setCurLocation(City city) {
		getInstance();
		SharedPreferences.Editor editor = prefs.edit();
		String strCurLocation = null;
		try {
			strCurLocation = toJson(city);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.putString("cur_location_info", strCurLocation);
		editor.commit();
	}


	/**
	 * Also called by the static initializer of cityCode and by getAppTitle and setAppTitle, so
	 * when no city has been checked, the default city's code is the key the title is stored under.
	 */
	public static synchronized City getCurCheckedCity() {
		getInstance();
		String strCurCity = prefs.getString("cur_checked_city", "");

		City curCity = null;
		try {
			curCity = (City) fromJson(strCurCity, City.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Same fallback as getCurLocation.
		if (curCity == null) {
			curCity = new City();
			curCity.setCity("济南市");
			curCity.setCode("3701");
		}
		return curCity;
	}

	/**
	 * Changing the checked city changes the key used by getAppTitle and setAppTitle, so a title
	 * stored for the previous city stays in prefs but is no longer read.
	 */
	public static synchronized void setCurCheckedCity(City city) {
		getInstance();
		SharedPreferences.Editor editor = prefs.edit();
		String strCurCity = null;
		try {
			strCurCity = toJson(city);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.putString("cur_checked_city", strCurCity);
		editor.commit();
	}

	public static synchronized TagList getHomeSearchHistory() {
		getInstance();
		String strSearchHistory = prefs.getString("HomeSearchHistory", "");
		TagList searchHistroy = null;
		try {
			searchHistroy = (TagList) fromJson(strSearchHistory, TagList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns an empty list instead of null so callers can add to or iterate the history
		// directly.
		if (searchHistroy == null) {
			searchHistroy = new TagList();
			searchHistroy.setTagList(new ArrayList<>());
		}
		return searchHistroy;
	}

	public static synchronized void setHomeSearchHistory(TagList list) {
		getInstance();
		SharedPreferences.Editor editor = prefs.edit();
		String strSearchHistory = null;
		try {
			strSearchHistory = toJson(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.putString("HomeSearchHistory", strSearchHistory);
		editor.commit();
	}


	public static synchronized CityList getCityOpened() {
		getInstance();
		String strCityOpened = prefs.getString("CityOpened", "");

		CityList curCityOpened = null;
		try {
			curCityOpened = (CityList) fromJson(strCityOpened, CityList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Same empty-list fallback for the opened cities; getCitySoon and getAllProvince do the
		// same for their own keys.
		if (curCityOpened == null) {
			curCityOpened = new CityList();
			curCityOpened.setCityList(new ArrayList<City>());
		}
		return curCityOpened;
	}

	public static synchronized void setCityOpened(CityList cityOpened) {
		getInstance();
		SharedPreferences.Editor editor = prefs.edit();
		String strCityOpened = null;
		try {
			strCityOpened = toJson(cityOpened);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.putString("CityOpened", strCityOpened);
		editor.commit();
	}


	public static synchronized CityList getCitySoon() {
		getInstance();
		String strCitySoon = prefs.getString("CitySoon", "");

		CityList curCitySoon = null;
		try {
			curCitySoon = (CityList) fromJson(strCitySoon, CityList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (curCitySoon == null) {
			curCitySoon = new CityList();
			curCitySoon.setCityList(new ArrayList<City>());
		}
		return curCitySoon;
	}

	public static synchronized void setCitySoon(CityList citySoon) {
		getInstance();
		SharedPreferences.Editor editor = prefs.edit();
		String strCitySoon = null;
		try {
			strCitySoon = toJson(citySoon);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.putString("CitySoon", strCitySoon);
		editor.commit();
	}

	public static synchronized ProvinceList getAllProvince() {
		getInstance();
		String strAllProvince = prefs.getString("AllProvince", "");

		ProvinceList allProvince = null;
		try {
			allProvince = (ProvinceList) fromJson(strAllProvince, ProvinceList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (allProvince == null) {
			allProvince = new ProvinceList();
			allProvince.setProvinceList(new ArrayList<>());
		}
		return allProvince;
	}

	public static synchronized void setAllProvince(ProvinceList provinceList) {
		getInstance();
		SharedPreferences.Editor editor = prefs.edit();
		String strAllProvince = null;
		try {
			strAllProvince = toJson(provinceList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.putString("AllProvince", strAllProvince);
		editor.commit();
	}

	public static synchronized String getAppTitle() {
		getInstance();
		// The key is the code of the currently checked city. The app name resource is returned when
		// nothing is stored under it.
		return prefs.getString(getCurCheckedCity().code, App.getContext().getResources().getString(R.string.app_name));
	}

	/**
	 * Example: while the checked city has code A, setAppTitle("T") stores "T" under A; after
	 * setCurCheckedCity switches to a city with code B, getAppTitle returns the app_name string
	 * until a title is set for B.
	 */
	public static synchronized void setAppTitle(String appTitle) {
		getInstance();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(getCurCheckedCity().code,appTitle);
		editor.commit();
	}

	/**
	 * 这个地方使用google.gson提供的json解析方式，要注意proguard配置
	 */
	private static String toJson(Object data) throws Exception {
		// A Gson class missing at runtime raises NoClassDefFoundError, an Error that catch
		// (Exception) would not catch; it and any Gson exception are rethrown as a checked
		// Exception carrying only the message, which the setters catch and print.
		try {
			Gson gson = new Gson();
			return gson.toJson(data);
		} catch (NoClassDefFoundError e) {
			throw new Exception(e.getMessage());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Public and not synchronized; it returns Object, so each caller casts to the class it passed
	 * in, and Gson exceptions on malformed JSON reach the caller.
	 */
	public static <T> Object fromJson(String jsonString, Class<T> c) {
		Gson gson = new Gson();
		return gson.fromJson(jsonString, c);
	}
}
