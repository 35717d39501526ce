/*
 * Holds one service page: a cover URL, three fixed sample picture URLs, a list of buttons and a
 * list of questions with answers. All of them are text reached through getters.
 */
package com.dratevo.car.entity;

import java.util.List;

/**
 * The data of services/get_service_info: the service page cover, sample pictures, buttons and FAQ.
 */
public class ServiceInfoEntity {
    private String cover;
    /**
     * These are three separate fields, not a list, so adding a fourth sample needs a new field and
     * a new getter.
     */
    private String sample_url1;
    private String sample_url2;
    private String sample_url3;
    /**
     * item_list and list may be null when not set; check them before use.
     */
    private List<ItemListBean> item_list;
    private List<ListBean> list;

    public String getCover() {
        return cover;
    }

    public String getSample_url1() {
        return sample_url1;
    }

    public String getSample_url2() {
        return sample_url2;
    }

    public String getSample_url3() {
        return sample_url3;
    }

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One service button.
     */
    public static class ItemListBean {
        private String link_type;
        private String title;
        private String pic_url;

        public String getLink_type() {
            return link_type;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }
    }

    /**
     * One question and its answer.
     */
    public static class ListBean {
        /**
         * Numbers and texts are stored side by side as received; nothing here checks that
         * question_no and answer_no match.
         */
        private String question_no;
        private String question;
        private String answer_no;
        private String answer;

        public String getQuestion_no() {
            return question_no;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer_no() {
            return answer_no;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
