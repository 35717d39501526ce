/*
 * Holds one auction session's details as string fields with getter and setter pairs and no logic.
 * Every field is a String, including the codes auction_type, status and is_self. Numeric-looking
 * codes such as "-1" must therefore be compared as text or parsed first. Besides the session's
 * name, picture, id and time range, it keeps display texts and share fields (image, title,
 * content, URL) exactly as set.
 */
package com.dratevo.car.entity;

public class AuctionInfoEntity {


    /**
     * Compared as text here, while AuctionCarEntity keeps its own auction_type as an int.
     */
    private String auction_type;   //拍卖类型  1-普通拍卖专场 2-竞拍车辆

    private String session_name;    //专场名称
    private String session_pic_url; //专场图片
    private String auction_session_id;  //专场id

    private String start_time;          //拍卖开始时间
    private String end_time;            //拍卖结束时间
    private String auction_type_text;   //拍卖类型描述
    /**
     * Holds signed codes as text. Parsing the listed codes with Integer.parseInt gives values from
     * -4 to 2.
     */
    private String status;              //0=未开始,1=预热,2=拍卖中,-1=违约（流拍）,-2=其他下架,-3=已售,-4=其他下架

    private String is_self;            //0不是我的拍卖 1我的拍卖

    private String show_end_time;           //预计下一场拍卖结束时间


    /**
     * A single string, not a list. BiddingListEntity keeps both a string and a list form of
     * tag_arr, but this class keeps only the string.
     */
    private String tag_arr;
    /**
     * Per its comment this applies only to normal sessions (auction_type 1), yet the class stores
     * it for any type.
     */
    private String show_car_num;            //展示车辆数量，只有普通拍卖专场的时候显示，
    private String show_time;               //展示开始时间，只有普通拍卖专场的时候显示，
    private String share_image;// 图片链接
    private String share_title;// 标题
    private String share_content;// 内容
    /**
     * Stored as given, with no check that it is a well-formed URL.
     */
    private String share_url;// 分享链接


    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getAuction_session_id() {
        return auction_session_id;
    }

    public void setAuction_session_id(String auction_session_id) {
        this.auction_session_id = auction_session_id;
    }

    public String getSession_pic_url() {
        return session_pic_url;
    }

    public void setSession_pic_url(String session_pic_url) {
        this.session_pic_url = session_pic_url;
    }

    public String getSession_name() {
        return session_name;
    }

    public void setSession_name(String session_name) {
        this.session_name = session_name;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getShow_end_time() {
        return show_end_time;
    }

    public void setShow_end_time(String show_end_time) {
        this.show_end_time = show_end_time;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string, so values outside the commented code list are stored unchanged.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTag_arr() {
        return tag_arr;
    }

    public void setTag_arr(String tag_arr) {
        this.tag_arr = tag_arr;
    }

    public String getAuction_type_text() {
        return auction_type_text;
    }

    public void setAuction_type_text(String auction_type_text) {
        this.auction_type_text = auction_type_text;
    }

    public String getShow_car_num() {
        return show_car_num;
    }

    public void setShow_car_num(String show_car_num) {
        this.show_car_num = show_car_num;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }
}
