/*
 * Holds three lists of City entries, each starting as an empty ArrayList so getters return
 * non-null until a setter stores null; setters keep the caller's list reference rather than a
 * copy.
 */
package com.dl.ling.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {
    List<City> local = new ArrayList<>();
    List<City> restCityHot = new ArrayList<>();
    List<City> restCityCommon = new ArrayList<>();

    public List<City> getLocal() {
        return local;
    }

    public void setLocal(List<City> local) {
        this.local = local;
    }

    public List<City> getRestCityHot() {
        return restCityHot;
    }

    public void setRestCityHot(List<City> restCityHot) {
        this.restCityHot = restCityHot;
    }

    public List<City> getRestCityCommon() {
        return restCityCommon;
    }

    public void setRestCityCommon(List<City> restCityCommon) {
        this.restCityCommon = restCityCommon;
    }

}
