/*
 * Gson target for one province of the region picker's data; each province holds its cities, and
 * each city holds its area names as plain strings.
 */
package com.valnevan.xiaogong.user.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of the province.json asset: [{name, city:[{name, area:[...]}]}]. The picker shows
 * getPickerViewText().
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * Returns the JSON key city, which holds the whole list.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
