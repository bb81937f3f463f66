/*
 * Holds the outlets list answer: a status code, a message, a total count, and one RowsBean per
 * outlet with its company, address and contact details. It is read-only, with getters and no
 * setters.
 */
package com.solmelia.android_zoren.data;

import java.util.List;

/**
 * Response of /api/outlets/list: {code, msg, total, rows[]}.
 */
public class ContactBean {
    private Integer code;
    private String msg;
    /**
     * The boxed Integer fields stay null when the answer leaves them out, so callers must check
     * before unboxing.
     */
    private Integer total;
    private List<RowsBean> rows;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One outlet; any field missing from the answer is null.
     */
    public static class RowsBean {
        private String company;
        private String address;
        private String telephone;
        private String fax;
        private String email;
        private String contactPerson;

        public String getCompany() {
            return company;
        }

        public String getAddress() {
            return address;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getFax() {
            return fax;
        }

        public String getEmail() {
            return email;
        }

        public String getContactPerson() {
            return contactPerson;
        }
    }
}
