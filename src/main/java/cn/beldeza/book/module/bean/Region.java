/*
 * Models a node of a code-and-name region tree and reads provinces, cities and areas out of
 * AppConfig.rootRegion by position. The root's regionList holds the provinces, each province's
 * regionList holds its cities, and each city's regionList holds its areas. Lookups return null
 * when a level is missing or the position is at or past the end; for example, position 5 in a list
 * of 5 gives null.
 */
package cn.beldeza.book.module.bean;

import cn.beldeza.book.utils.AppConfig;

import java.util.List;

public class Region {
	private String code = "";
	private String name = "";
	private List<Region> regionList = null;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Region> getRegionList() {
		return regionList;
	}

	public void setRegionList(List<Region> regionList) {
		this.regionList = regionList;
	}
	
	
	public static List<Region> getProvinces() {
		if (AppConfig.rootRegion == null
				|| AppConfig.rootRegion.getRegionList() == null) {
			return null;
		}
		return AppConfig.rootRegion.getRegionList();
	}
	
	/**
	 * getProvinces() is called again for each check, so each call rereads AppConfig.rootRegion.
	 */
	public static Region getProvince(int position) {
		if (getProvinces() == null || getProvinces().size() <= position) {
			return null;
		}
		return getProvinces().get(position);
	}

	public static Region getCity(Region province, int cityPostion) {
		if (province == null || province.getRegionList() == null || province.getRegionList().size() <= cityPostion) {
			return null;
		}
		return province.getRegionList().get(cityPostion);
	}
	
	public static Region getArea(Region city, int areaPostion) {
		if (city == null || city.getRegionList() == null || city.getRegionList().size() <= areaPostion) {
			return null;
		}
		return city.getRegionList().get(areaPostion);
	}

}
