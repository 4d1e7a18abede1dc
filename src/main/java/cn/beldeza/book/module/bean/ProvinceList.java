/*
 * Looks up provinces, cities and areas in the province tree that AppPrefs.getAllProvince()
 * returns, by list position, by code, by city object or by area name. Each static lookup reads the
 * tree from AppPrefs again, walks province.cityList and then city.areaList, and returns null when
 * the tree, a list or a match is missing. getOpendAreas is the one lookup that changes what it
 * finds: it removes closed areas from the list it got from the tree and returns that same list.
 */
package cn.beldeza.book.module.bean;

import cn.beldeza.book.utils.AppPrefs;

import java.util.List;

public class ProvinceList {
	
	/**
	 * The wrapper list, each province's cityList and each city's areaList form the three levels
	 * that the static lookups walk.
	 */
	private List<Province> provinceList;

	public List<Province> getProvinceList() {
		return provinceList;
	}
	
	public void setProvinceList(List<Province> provinceList) {
		this.provinceList = provinceList;
	}
	
	/**
	 * Returns the province at a zero-based position, or null when the position is past the end.
	 * With three provinces, position 2 passes 3 >= 3 and gives the third one, while position 3
	 * gives null.
	 */
	public static Province getProvince(int position) {
		List<Province> provinceList = AppPrefs.getAllProvince().getProvinceList();
		if (provinceList != null && provinceList.size() >= position + 1) {
			return provinceList.get(position);
		}
		return null;
	}

	/**
	 * provinceCode is matched against each city's code, not against a province's own code. The
	 * first province that holds such a city is returned, and provinces whose cityList is null or
	 * empty are skipped.
	 */
	public static Province getProvince(String provinceCode) {
		if (provinceCode == null) return null;
		List<Province> provinceList = AppPrefs.getAllProvince().getProvinceList();
		if (provinceList == null) return null;
		for (int i = 0; i < provinceList.size(); i++) {
			if (provinceList.get(i).cityList != null && provinceList.get(i).cityList.size() > 0) {
				for (int j = 0; j < provinceList.get(i).cityList.size(); j++) {
					if (provinceList.get(i).cityList.get(j).code.equals(provinceCode)) {
						return provinceList.get(i);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same city-code search as the String overload, using city.code; a null city gives null.
	 */
	public static Province getProvince(City city) {
		if (city == null) return null;
		List<Province> provinceList = AppPrefs.getAllProvince().getProvinceList();
		if (provinceList == null) return null;
		for (int i = 0; i < provinceList.size(); i++) {
			if (provinceList.get(i).cityList != null && provinceList.get(i).cityList.size() > 0) {
				for (int j = 0; j < provinceList.get(i).cityList.size(); j++) {
					if (provinceList.get(i).cityList.get(j).code.equals(city.code)) {
						return provinceList.get(i);
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the city at a position in the given province, with the same size >= position + 1
	 * bound as the province lookup; a null province or cityList gives null.
	 */
	public static City getCity(Province province, int position) {
		if (province != null && province.cityList != null && province.cityList.size() >= position + 1) {
			return province.cityList.get(position);
		}
		return null;
	}
	
	/**
	 * Returns the province's own City instance whose code equals city.code, which may be a
	 * different object from the argument.
	 */
	public static City getCity(Province province, City city) {
		if (city == null || province ==  null || province.cityList == null) return null;
		for (int j = 0; j < province.cityList.size(); j++) {
			if (province.cityList.get(j).code.equals(city.code)) {
				return province.cityList.get(j);
			}
		}
		return null;
	}
	
	public static City getCity(Province province, String cityCode) {
		if (cityCode == null || province ==  null || province.cityList == null) return null;
		for (int j = 0; j < province.cityList.size(); j++) {
			if (province.cityList.get(j).code.equals(cityCode)) {
				return province.cityList.get(j);
			}
		}
		return null;
	}
	
	
	/**
	 * Area at a position in the city's areaList, bounded the same way as the city and province
	 * lookups.
	 */
	public static Area getArea(City city, int position) {
		if (city != null && city.areaList != null && city.areaList.size() >= position + 1) {
			return city.areaList.get(position);
		}
		return null;
	}
	
	/**
	 * 根据区县名称获取区县信息
	 */
	public static Area getArea(City city, String areaName) {
		// Names are matched loosely in both directions: an area is returned when either name
		// contains the other, so a shorter or longer form of the name still matches. The first
		// such area in list order wins.
		if (city == null) return null;
		if (city.areaList != null && city.areaList.size() > 0) {
			for (int j = 0; j < city.areaList.size(); j++) {
				if (city.areaList.get(j).name.contains(areaName) || areaName.contains(city.areaList.get(j).name)) {
					return city.areaList.get(j);
				}
			}
		}
		return null;
	}
	
	/**
	 * Searches every province for the city with this code and returns its areaList as stored,
	 * which can itself be null. A null or empty code returns null at once.
	 */
	public static List<Area> getAreas(String cityCode) {
		if (cityCode == null || cityCode.length() <= 0) return null;
		List<Province> provinceList = AppPrefs.getAllProvince().getProvinceList();
		if (provinceList == null || provinceList.size() <= 0) return null;
		for (int i = 0; i < provinceList.size(); i++) {
			if (provinceList.get(i).cityList == null || provinceList.get(i).cityList.size() <= 0) continue;
			for (int j = 0; j < provinceList.get(i).cityList.size(); j++) {
				if (provinceList.get(i).cityList.get(j).code.equals(cityCode)) {
					return provinceList.get(i).cityList.get(j).areaList;
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Same search as getAreas(String), but the found list is filtered in place before it is
	 * returned.
	 */
	public static List<Area> getOpendAreas(String cityCode) {
		if (cityCode == null || cityCode.length() <= 0) return null;
		List<Province> provinceList = AppPrefs.getAllProvince().getProvinceList();
		if (provinceList == null || provinceList.size() <= 0) return null;
		for (int i = 0; i < provinceList.size(); i++) {
			if (provinceList.get(i).cityList == null || provinceList.get(i).cityList.size() <= 0) continue;
			for (int j = 0; j < provinceList.get(i).cityList.size(); j++) {
				if (provinceList.get(i).cityList.get(j).code.equals(cityCode)) {
					List<Area> areas = provinceList.get(i).cityList.get(j).areaList;
					if (areas == null) return null;
					// drops areas that are not open (status != 1) from the shared list
					for (int k = areas.size()-1; k >= 0; k--) {
						// Walking backwards means remove(k) only shifts entries that were already
						// checked, so no item is skipped.
						if (areas.get(k).status != Area.StatusOpened) areas.remove(k);
					}
					return areas;
				}
			}
		}
		return null;
	}

	/**
	 * 根据城市获取县区列表
	 */
	public static List<Area> getAreas(City city) {
		// City-object form of getAreas(String): it matches on city.code and returns the areaList
		// from the tree, not the argument's own areaList.
		if (city == null) return null;
		List<Province> provinceList = AppPrefs.getAllProvince().getProvinceList();
		if (provinceList == null || provinceList.size() <= 0) return null;
		for (int i = 0; i < provinceList.size(); i++) {
			if (provinceList.get(i).cityList == null || provinceList.get(i).cityList.size() <= 0) continue;
			for (int j = 0; j < provinceList.get(i).cityList.size(); j++) {
				if (provinceList.get(i).cityList.get(j).code.equals(city.code)) {
					return provinceList.get(i).cityList.get(j).areaList;
				}
			}
		}
		return null;
	}
}
