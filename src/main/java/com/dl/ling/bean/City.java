/*
 * Holds a city or district with an id, a name, a pinyin key and an abbreviation. Unlike the
 * response beans here, cid, name and areaKey have both getters and setters, so code can build City
 * objects itself. The abbreviation has only a setter.
 */
package com.dl.ling.bean;

/**
 * 城市或区县 (activity/getLocation)
 */
public class City {
    private String cid;
    private String name;
    // 拼音，首字母用于索引
    private String areaKey;
    private String areaAbbr;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaKey() {
        return areaKey;
    }

    public void setAreaKey(String areaKey) {
        this.areaKey = areaKey;
    }

    public void setAreaAbbr(String areaAbbr) {
        this.areaAbbr = areaAbbr;
    }
}
