/*
 * Declares the Retrofit interface through which the app reaches its HTTP backend; a Retrofit
 * instance turns each method into a request. All but the last two methods POST a form-encoded body
 * to a URL given at call time. Each String argument is sent under the form key named in its
 * annotation, and the raw reply text comes back as an RxJava Observable. Callers pass the endpoint
 * URL first, then values already turned into strings, and most calls end with app_user_id. The
 * last two methods stream a download and send a multipart upload, both returning the unparsed
 * ResponseBody.
 */
package com.dratevo.car.api;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * APP内部接口
     */
    
    //Arbitrate--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> arbitrate_agree_arbitrate( 
        @Url() String url,
        @Field("auction_dealarbitrate_id") String auction_dealarbitrate_id, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * Takes the same two fields as arbitrate_agree_arbitrate above, so on the wire the two calls
     * differ only by the url passed in.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> arbitrate_cancel_arbitrate( 
        @Url() String url,
        @Field("auction_dealarbitrate_id") String auction_dealarbitrate_id, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * detail_json travels as one form value, so the caller must flatten any structured detail into
     * this single string first; form encoding then escapes its quotes, braces and spaces.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> arbitrate_create_data( 
        @Url() String url,
        @Field("auction_order_id") String auction_order_id, 
        @Field("arbitrate_type") String arbitrate_type, 
        @Field("detail_json") String detail_json, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * Sends the same id and user pair as the agree and cancel calls, so again only the url tells
     * them apart.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> arbitrate_get_data( 
        @Url() String url,
        @Field("auction_dealarbitrate_id") String auction_dealarbitrate_id, 
        @Field("app_user_id") String app_user_id);
    
    //Auction--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> auction_bid_price( 
        @Url() String url,
        @Field("auction_car_id") String auction_car_id, 
        @Field("price") String price, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * If auction_session_id is null, Retrofit leaves the key out of the form body entirely, while
     * an empty string still sends the key with no value.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> auction_get_auction_data( 
        @Url() String url,
        @Field("auction_session_id") String auction_session_id, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * Paging values are strings, so the caller formats them itself, for example page_no "1" and
     * page_size "20" for the first page of twenty. Any filter passed as null, such as day or
     * is_self, is dropped from the body.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> auction_get_auction_list( 
        @Url() String url,
        @Field("day") String day, 
        @Field("is_self") String is_self, 
        @Field("institution_id") String institution_id, 
        @Field("page_no") String page_no, 
        @Field("page_size") String page_size, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * The body holds only the user id; the url alone selects what is counted.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> auction_get_auction_num( 
        @Url() String url,
        @Field("app_user_id") String app_user_id);
    
    /**
     * Carries the same auction_car_id and price as auction_bid_price plus is_abnormal. All three
     * are text, so a price of 12500 is sent as "12500" with no numeric check here.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> auction_get_bid_price_confrim( 
        @Url() String url,
        @Field("auction_car_id") String auction_car_id, 
        @Field("price") String price, 
        @Field("is_abnormal") String is_abnormal, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * is_session is sent as a plain string flag; this interface puts no limit on its values.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> auction_get_car_data( 
        @Url() String url,
        @Field("auction_car_id") String auction_car_id, 
        @Field("is_session") String is_session, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * Same fields as auction_get_car_data without is_session. If this is polled, each
     * resubscription sends a fresh POST, because the Observable is cold.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> auction_get_car_data_timer( 
        @Url() String url,
        @Field("auction_car_id") String auction_car_id, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * The widest form here, with nineteen filter and paging fields plus the user id. Filters left
     * null are omitted from the body. Each range is two separate strings, so a range of 5 to 10
     * goes as min_price "5" and max_price "10".
     */
    @FormUrlEncoded
    @POST()
    Observable<String> auction_get_car_list( 
        @Url() String url,
        @Field("institution_id") String institution_id, 
        @Field("auction_session_id") String auction_session_id, 
        @Field("brand_id") String brand_id, 
        @Field("series_id") String series_id, 
        @Field("min_price") String min_price, 
        @Field("max_price") String max_price, 
        @Field("min_kilometers") String min_kilometers, 
        @Field("max_kilometers") String max_kilometers, 
        @Field("min_age") String min_age, 
        @Field("max_age") String max_age, 
        @Field("city") String city, 
        @Field("car_type") String car_type, 
        @Field("car_type_name") String car_type_name, 
        @Field("fuel_type") String fuel_type, 
        @Field("car_level") String car_level, 
        @Field("keywords") String keywords, 
        @Field("subscribe_id") String subscribe_id, 
        @Field("page_no") String page_no, 
        @Field("page_size") String page_size, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * The only field sent is the user id; no filter or paging.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> auction_get_search_info( 
        @Url() String url,
        @Field("app_user_id") String app_user_id);
    
    /**
     * Same one-field body as auction_get_search_info; only the url decides what comes back.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> auction_get_self_institution_list( 
        @Url() String url,
        @Field("app_user_id") String app_user_id);
    
    //Auctionorder--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> auctionorder_get_car_list( 
        @Url() String url,
        @Field("auction_status") String auction_status, 
        @Field("page_no") String page_no, 
        @Field("page_size") String page_size, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * Pages through the entries of a single auction_car_id. page_no and page_size are sent exactly
     * as the caller formats them.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> auctionorder_get_detail_list( 
        @Url() String url,
        @Field("auction_car_id") String auction_car_id, 
        @Field("page_no") String page_no, 
        @Field("page_size") String page_size, 
        @Field("app_user_id") String app_user_id);
    
    //Basic--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> basic_get_bank_list( 
        @Url() String url,
        @Field("app_user_id") String app_user_id);
    
    /**
     * Unlike the model and series calls below, this list takes no parent key, only the user id.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> basic_get_brand_list( 
        @Url() String url,
        @Field("app_user_id") String app_user_id);
    
    /**
     * Narrows by series_id, just as basic_get_series_list below narrows by brand_id.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> basic_get_model_list( 
        @Url() String url,
        @Field("series_id") String series_id, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * brand_id is the only filter; passing null drops the key, so the request then carries just
     * the user id.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> basic_get_series_list( 
        @Url() String url,
        @Field("brand_id") String brand_id, 
        @Field("app_user_id") String app_user_id);
    
    //Auth--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> business_create_data( 
        @Url() String url,
        @Field("business_name") String business_name, 
        @Field("uscc_code") String uscc_code, 
        @Field("business_term") String business_term, 
        @Field("legal_person_name") String legal_person_name, 
        @Field("legal_person_code") String legal_person_code, 
        @Field("business_license") String business_license, 
        @Field("business_place") String business_place, 
        @Field("depute_pic") String depute_pic, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * user_id is sent apart from app_user_id, so the record asked for need not belong to the
     * caller.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> business_get_data( 
        @Url() String url,
        @Field("user_id") String user_id, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * Paged list with no filter; both paging values are caller-formatted text.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> business_get_list( 
        @Url() String url,
        @Field("page_no") String page_no, 
        @Field("page_size") String page_size, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * Sends every field of business_create_data, with business_auth_id placed first. A field
     * passed as null is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> business_update_data( 
        @Url() String url,
        @Field("business_auth_id") String business_auth_id, 
        @Field("business_name") String business_name, 
        @Field("uscc_code") String uscc_code, 
        @Field("business_term") String business_term, 
        @Field("legal_person_name") String legal_person_name, 
        @Field("legal_person_code") String legal_person_code, 
        @Field("business_license") String business_license, 
        @Field("business_place") String business_place, 
        @Field("depute_pic") String depute_pic, 
        @Field("app_user_id") String app_user_id);
    
    //Coupon--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> coupon_get_all_list( 
        @Url() String url,
        @Field("institution_id") String institution_id, 
        @Field("auction_session_id") String auction_session_id, 
        @Field("page_no") String page_no, 
        @Field("page_size") String page_size, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * status and coupon_type filter the page; passing null for either omits that key entirely.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> coupon_get_list( 
        @Url() String url,
        @Field("status") String status, 
        @Field("coupon_type") String coupon_type, 
        @Field("page_no") String page_no, 
        @Field("page_size") String page_size, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * Nothing is sent until subscription, so subscribing to the returned Observable twice sends
     * two receive requests for the same coupon_template_id.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> coupon_receive_coupon( 
        @Url() String url,
        @Field("coupon_template_id") String coupon_template_id, 
        @Field("app_user_id") String app_user_id);
    
    //Files--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> files_upload( 
        @Url() String url,
        @Field("file_contents") String file_contents);

    /**
     * Same single file_contents field as files_upload, and likewise without app_user_id. The whole
     * content is one in-memory String, and URL-encoding enlarges it further before sending.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> files_upload_pdf( 
            @Url() String url,
            @Field("file_contents") String file_contents);
    
    //Home--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> home_get_banner_list( 
        @Url() String url,
        @Field("banner_type") String banner_type, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * is_out_standing and keywords filter alongside paging; a null for either drops the key from
     * the body.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> home_get_institution_all_list(
            @Url() String url,
            @Field("is_out_standing") String is_out_standing, 
            @Field("keywords") String keywords, 
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Looks up by institution_id, the key the auction list, car list and coupon list calls also
     * accept as a filter.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> home_get_institution_data( 
        @Url() String url,
        @Field("institution_id") String institution_id, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * Unpaged, unlike the all-list and manufacturer-list calls next to it, which take page_no and
     * page_size.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> home_get_institution_list( 
        @Url() String url,
        @Field("app_user_id") String app_user_id);
    
    /**
     * Paged only; there are no filter fields in this form.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> home_get_institution_manufacturer_list( 
        @Url() String url,
        @Field("page_no") String page_no, 
        @Field("page_size") String page_size, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * The body is just the user id.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> home_get_keyword_list( 
        @Url() String url,
        @Field("app_user_id") String app_user_id);
    
    /**
     * No coordinates are sent; the request body holds only the user id.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> home_get_location( 
        @Url() String url,
        @Field("app_user_id") String app_user_id);
    
    /**
     * Paging fields plus the user id, nothing else.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> home_get_notice_list( 
        @Url() String url,
        @Field("page_no") String page_no, 
        @Field("page_size") String page_size, 
        @Field("app_user_id") String app_user_id);
    
    /**
     * Takes no paging or filter fields, so the reply is whatever the url returns for this user.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> home_get_recommend_car(
            @Url() String url,
            @Field("app_user_id") String app_user_id);
    
    //Location--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> location_get_city_list( 
        @Url() String url,
        @Field("app_user_id") String app_user_id);
    
    /**
     * Like location_get_city_list above, this takes no parent key, so the city call is not
     * narrowed by a province here.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> location_get_province_list( 
        @Url() String url,
        @Field("app_user_id") String app_user_id);
    
    //Login--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> login_forgot_password(
            @Url() String url,
            @Field("phone") String phone, 
            @Field("code") String code, 
            @Field("password") String password);
    
    /**
     * Like the other login calls, this sends no app_user_id; phone and code make up the whole
     * body.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> login_login(
            @Url() String url,
            @Field("phone") String phone, 
            @Field("code") String code);
    
    /**
     * Uses password in place of the code field of login_login, and again sends no app_user_id.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> login_login_password(
            @Url() String url,
            @Field("phone") String phone, 
            @Field("password") String password);
    
    /**
     * Combines the code and password fields of the two login forms with province_name and
     * city_name; no app_user_id is sent.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> login_register(
            @Url() String url,
            @Field("phone") String phone, 
            @Field("code") String code, 
            @Field("password") String password, 
            @Field("province_name") String province_name, 
            @Field("city_name") String city_name);
    
    //Message--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> message_get_index(
            @Url() String url,
            @Field("app_user_id") String app_user_id);
    
    /**
     * message_type filters the page; null drops it from the body.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> message_get_list(
            @Url() String url,
            @Field("message_type") String message_type, 
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Addresses a whole message_type for the user, whereas message_update_is_read below takes a
     * single message_id.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> message_update_data(
            @Url() String url,
            @Field("message_type") String message_type, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Targets one message by message_id; the reply is returned as raw text for the caller to
     * check.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> message_update_is_read(
            @Url() String url,
            @Field("message_id") String message_id, 
            @Field("app_user_id") String app_user_id);
    
    //Order--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> order_confirm_pay(
            @Url() String url,
            @Field("auction_order_id") String auction_order_id, 
            @Field("coupon_id") String coupon_id, 
            @Field("pay_type") String pay_type, 
            @Field("is_balance") String is_balance, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Needs only auction_order_id and the user, unlike order_confirm_pay above, which also carries
     * coupon_id, pay_type and is_balance.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> order_confirm_pickup(
            @Url() String url,
            @Field("auction_order_id") String auction_order_id, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * status filters the paged list; passing null omits it.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> order_get_bidding_list(
            @Url() String url,
            @Field("status") String status, 
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Keys by order_id, not the auction_order_id used by the confirm calls; the key name sent must
     * be the one the url's server reads.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> order_get_order_data(
            @Url() String url,
            @Field("order_id") String order_id, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Sends keyword in the singular, where the home and auction searches send keywords; key names
     * go out exactly as written.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> order_get_order_list(
            @Url() String url,
            @Field("status") String status, 
            @Field("keyword") String keyword, 
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Passing null for coupon_id removes the key from the body, while an empty string still sends
     * coupon_id with an empty value.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> order_get_order_settle_info(
            @Url() String url,
            @Field("order_id") String order_id, 
            @Field("coupon_id") String coupon_id, 
            @Field("app_user_id") String app_user_id);
    
    //Service--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> services_create_block_data(
            @Url() String url,
            @Field("template_id") String template_id, 
            @Field("old_pic_url") String old_pic_url, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Every value, sign_pic included, is form text, so no image bytes travel in this request body.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_create_order(
            @Url() String url,
            @Field("vin") String vin, 
            @Field("service_type") String service_type, 
            @Field("sign_pic") String sign_pic, 
            @Field("pay_type") String pay_type, 
            @Field("coupon_id") String coupon_id, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * The same five text fields as services_update_template_data, which adds template_id in front.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_create_template_data(
            @Url() String url,
            @Field("title") String title, 
            @Field("bg_color") String bg_color, 
            @Field("font_color") String font_color, 
            @Field("bg_text") String bg_text, 
            @Field("font_text") String font_text, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * block_id alone picks the target; no confirmation field is sent.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_delete_block_data(
            @Url() String url,
            @Field("block_id") String block_id, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Mirrors services_delete_block_data, keyed by template_id instead of block_id.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_delete_template_data(
            @Url() String url,
            @Field("template_id") String template_id, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Reads by block_id; the reply comes back as unparsed text.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_get_block_data(
            @Url() String url,
            @Field("block_id") String block_id, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * The body is only the user id, with no block_id.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_get_block_info(
            @Url() String url,
            @Field("app_user_id") String app_user_id);
    
    
    /**
     * Paged list with no filter fields.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_get_block_list(
            @Url() String url,
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * model_id is the only key, with no city, date or mileage, unlike services_get_model_price.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_get_history_price(
            @Url() String url,
            @Field("model_id") String model_id, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * service_type and status both filter the page; either can be dropped by passing null.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_get_list(
            @Url() String url,
            @Field("service_type") String service_type, 
            @Field("status") String status, 
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * vin is sent as text exactly as given; no length or format check happens here.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_get_model_info(
            @Url() String url,
            @Field("vin") String vin, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * plate_first_date and kilometers are passed as strings in whatever format the caller builds;
     * this interface does no conversion or checking.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_get_model_price(
            @Url() String url,
            @Field("model_id") String model_id, 
            @Field("city_name") String city_name, 
            @Field("plate_first_date") String plate_first_date, 
            @Field("kilometers") String kilometers, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * User id only; no service_type, unlike services_get_service_pay below.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_get_service_info(
            @Url() String url,
            @Field("app_user_id") String app_user_id);
    
    /**
     * service_type selects which pay details the url returns for this user.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_get_service_pay(
            @Url() String url,
            @Field("service_type") String service_type, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Reads by template_id, the same key used by the update and delete template calls.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_get_template_data(
            @Url() String url,
            @Field("template_id") String template_id, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Paged list; page values are caller-formatted strings.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_get_template_list(
            @Url() String url,
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * pic_url is sent as text, so the picture itself is not part of this body.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_get_vin_by_pic(
            @Url() String url,
            @Field("pic_url") String pic_url, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Takes service_order_id and pay_type but no coupon_id, unlike services_create_order.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_pay_order(
            @Url() String url,
            @Field("service_order_id") String service_order_id, 
            @Field("pay_type") String pay_type, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Same fields as services_create_template_data with template_id first. Fields passed as null
     * are omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> services_update_template_data(
            @Url() String url,
            @Field("template_id") String template_id, 
            @Field("title") String title, 
            @Field("bg_color") String bg_color, 
            @Field("font_color") String font_color, 
            @Field("bg_text") String bg_text, 
            @Field("font_text") String font_text, 
            @Field("app_user_id") String app_user_id);
    
    //Sms--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> sms_check_code(
            @Url() String url,
            @Field("phone") String phone, 
            @Field("code") String code, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Sends no app_user_id, whereas sms_check_code above does; sms_type and phone are the whole
     * body.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> sms_send_sms(
            @Url() String url,
            @Field("sms_type") String sms_type, 
            @Field("phone") String phone);
    
    //Subscribe--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> subscribe_create_data(
            @Url() String url,
            @Field("title") String title, 
            @Field("brand_list") String brand_list, 
            @Field("series_list") String series_list, 
            @Field("city_list") String city_list, 
            @Field("price_list") String price_list, 
            @Field("mileage_list") String mileage_list, 
            @Field("age_list") String age_list, 
            @Field("emission_list") String emission_list, 
            @Field("fuel_list") String fuel_list, 
            @Field("level_list") String level_list, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * subscribe_id alone identifies the target for this user.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> subscribe_delete_data(
            @Url() String url,
            @Field("subscribe_id") String subscribe_id, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Same two fields as subscribe_delete_data; only the url differs.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> subscribe_get_data(
            @Url() String url,
            @Field("subscribe_id") String subscribe_id, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Paged list of the user's entries with no filter.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> subscribe_get_list(
            @Url() String url,
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Same list fields as subscribe_create_data plus subscribe_id. Each *_list value is a single
     * string, so the caller joins several choices into one value before the call.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> subscribe_update_data(
            @Url() String url,
            @Field("subscribe_id") String subscribe_id, 
            @Field("title") String title, 
            @Field("brand_list") String brand_list, 
            @Field("series_list") String series_list, 
            @Field("city_list") String city_list, 
            @Field("price_list") String price_list, 
            @Field("mileage_list") String mileage_list, 
            @Field("age_list") String age_list, 
            @Field("emission_list") String emission_list, 
            @Field("fuel_list") String fuel_list, 
            @Field("level_list") String level_list, 
            @Field("app_user_id") String app_user_id);
    
    //UserBond--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> userBond_bond_recharge(
            @Url() String url,
            @Field("amount") String amount, 
            @Field("trade_source") String trade_source, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Same seven fields in the same order as user_bond_withdraw below, so only the url tells the
     * two apart.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> userBond_bond_withdraw(
            @Url() String url,
            @Field("amount") String amount, 
            @Field("bank_name") String bank_name, 
            @Field("bank_no") String bank_no, 
            @Field("bank_sub_name") String bank_sub_name, 
            @Field("bank_user_name") String bank_user_name, 
            @Field("reason") String reason, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * status filters this paged log; null omits it.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> userBond_get_log_list(
            @Url() String url,
            @Field("status") String status, 
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Paged with no filter, unlike userBond_get_log_list above, which also takes status.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> userBond_get_serial_list(
            @Url() String url,
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    //User--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> user_bond_withdraw(
            @Url() String url,
            @Field("amount") String amount, 
            @Field("bank_name") String bank_name, 
            @Field("bank_no") String bank_no, 
            @Field("bank_sub_name") String bank_sub_name, 
            @Field("bank_user_name") String bank_user_name, 
            @Field("reason") String reason, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Sends old, new and repeated password together; this interface does not check that
     * new_password equals re_password.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_change_password(
            @Url() String url,
            @Field("old_password") String old_password, 
            @Field("new_password") String new_password, 
            @Field("re_password") String re_password, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Only new_phone and the user id are sent; no verification code is part of this request.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_change_phone(
            @Url() String url,
            @Field("new_phone") String new_phone, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * follow_type and event_id together name what is followed; both are plain strings.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_create_follow_data(
            @Url() String url,
            @Field("follow_type") String follow_type, 
            @Field("event_id") String event_id, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * The body is only app_user_id, with nothing else in the form.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_delete_user(
            @Url() String url,
            @Field("app_user_id") String app_user_id);
    
    /**
     * Paged with no filter fields.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_get_balance_log_list(
            @Url() String url,
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * User id only; the reply is the raw text of the user's data.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_get_data(
            @Url() String url,
            @Field("app_user_id") String app_user_id);
    
    /**
     * types filters the page; passing null drops the key.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_get_follow_list(
            @Url() String url,
            @Field("types") String types, 
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Adds keyword to the types filter of user_get_follow_list; either can be null to omit it.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_get_history_list(
            @Url() String url,
            @Field("types") String types, 
            @Field("keyword") String keyword, 
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Takes only the user id.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_get_recharge_info(
            @Url() String url,
            @Field("app_user_id") String app_user_id);
    
    /**
     * trade_type filters the paged list.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_get_recharge_order_list(
            @Url() String url,
            @Field("trade_type") String trade_type, 
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Two filters, types and status, before the paging fields.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_get_withdraw_list(
            @Url() String url,
            @Field("types") String types, 
            @Field("status") String status, 
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * realname and id_no are sent as given; this interface does no format check on id_no.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_realname_authentication(
            @Url() String url,
            @Field("realname") String realname, 
            @Field("id_no") String id_no, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Carries twelve fields. Passing null for fields left unchanged removes them from the body,
     * whereas an empty string sends them with empty values.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_update_data(
            @Url() String url,
            @Field("realname") String realname, 
            @Field("id_no") String id_no, 
            @Field("is_realname_auth") String is_realname_auth, 
            @Field("avatar") String avatar, 
            @Field("province_name") String province_name, 
            @Field("city_name") String city_name, 
            @Field("address") String address, 
            @Field("bank_name") String bank_name, 
            @Field("bank_no") String bank_no, 
            @Field("bank_user_name") String bank_user_name, 
            @Field("bank_sub_name") String bank_sub_name, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * Same amount, trade_source and user fields as userBond_bond_recharge; amount is text, so
     * 100.50 goes as "100.50" with no rounding here.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> user_user_recharge(
            @Url() String url,
            @Field("amount") String amount, 
            @Field("trade_source") String trade_source, 
            @Field("app_user_id") String app_user_id);
    
    //Version--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> version_get_data(
            @Url() String url,
            @Field("type") String type, 
            @Field("app_user_id") String app_user_id);
    
    //Vip--------------------------------------------------
    @FormUrlEncoded
    @POST()
    Observable<String> vip_buy_vip(
            @Url() String url,
            @Field("template_id") String template_id, 
            @Field("pay_type") String pay_type, 
            @Field("app_user_id") String app_user_id);
    
    /**
     * User id only; no paging, unlike vip_get_vip_order_list below.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> vip_get_list(
            @Url() String url,
            @Field("app_user_id") String app_user_id);
    
    /**
     * Paged list; both paging values are strings the caller formats.
     */
    @FormUrlEncoded
    @POST()
    Observable<String> vip_get_vip_order_list(
            @Url() String url,
            @Field("page_no") String page_no, 
            @Field("page_size") String page_size, 
            @Field("app_user_id") String app_user_id);
    
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String storeUrl);
    /**
     * The Part annotation has no name, which Retrofit accepts only for a MultipartBody.Part. That
     * part carries its own form name, filename and content type, all built by the caller. The
     * reply is returned unparsed as a ResponseBody.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(
            @Url String url,
            @Part MultipartBody.Part file);

}
