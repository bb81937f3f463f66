/*
 * Holds a place list answer: a status code, a message and a list of entries. In each entry, the
 * field that matches the list that was requested carries the place name.
 */
package com.solmelia.android_zoren.data;

import java.util.List;

/**
 * Response of /api/outlets/countryList and /api/outlets/cityList/{country}: {code, msg, data[]}.
 * Each entry carries a country or a city.
 */
public class ContactOutletsBean {
    private Integer code;
    private String msg;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike the outer fields, country and city have setters, so an entry can also be filled in
     * code.
     */
    public static class DataBean {
        private String country;
        private String city;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
