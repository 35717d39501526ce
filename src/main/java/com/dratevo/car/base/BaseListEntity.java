/*
 * Gson target for paged list replies; Gson fills the fields by name, and there are getters only. A
 * key missing from the reply leaves its field null, or 0 for tp.
 */
package com.dratevo.car.base;

import java.util.List;

/**
 * A paged list reply: {"code","message","data":{"datalist":[...],"page":{"tp":N}}}.
 */
public class BaseListEntity<T> {
    private String code;
    private String message;
    private DataBean<T> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean<T> getData() {
        return data;
    }

    public static class DataBean<T> {
        /**
         * Null, not empty, when the reply has no datalist.
         */
        private List<T> datalist;
        private PageBean page;

        public List<T> getDatalist() {
            return datalist;
        }

        public PageBean getPage() {
            return page;
        }
    }

    public static class PageBean {
        /**
         * When the page member is missing, getPage returns null, so read tp only after checking
         * it.
         */
        private int tp;//总页数

        public int getTp() {
            return tp;
        }
    }
}
