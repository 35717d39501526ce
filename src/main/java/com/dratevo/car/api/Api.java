/*
 * Holds one shared Retrofit ApiService and turns each WsMethod constant into a relative request
 * path that carries a sign parameter. Callers get the service from getApiService, build their
 * query pairs, and pass getUrl(method, params) as the first argument of a service call, as the
 * splash screen does for banners. getUrl maps the constant to a module and an action through one
 * switch. The three-argument overload then formats the path and computes the signature from the
 * pairs and Token. The service is built lazily against HOST on first use and reused after that.
 */
package com.dratevo.car.api;

import com.dratevo.car.base.BaseApi;
import com.dratevo.car.utils.StringUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class Api {
    /**
     * Read only when the service is first built, so changing it after the first getApiService call
     * does not affect the cached service.
     */
    public static String HOST = "https://api.carauction.example/api/";                         //接口host
    public static String HOST_H5 = "http://m.carauction.example/";                         //H5接口host

    /**
     * In each constant, the text before the first underscore names the module and the rest names
     * the action, matching the literals the switch in getUrl passes on.
     */
    public enum WsMethod {
        login_login, login_login_password, login_register, login_forgot_password,
        home_get_banner_list, home_get_institution_list, home_get_recommend_car, home_get_keyword_list,
        sms_send_sms,
        user_get_history_list,
        auction_get_car_list, auction_get_auction_num, auction_get_auction_list, auction_get_self_institution_list,
        services_get_service_info,auction_get_auction_data,user_change_phone,sms_check_code,user_delete_user,user_change_password,
        coupon_get_list,user_get_data,user_create_follow_data,location_get_province_list,user_update_data,files_upload,
        home_get_location,location_get_city_list,message_get_index,message_get_list,message_update_data,user_get_follow_list,
        business_get_data,business_create_data,services_get_template_list,services_delete_template_data,services_create_template_data,
        services_get_template_data,services_update_template_data,services_create_block_data,services_get_block_list,services_delete_block_data,
        services_get_block_data,services_get_block_info,services_get_vin_by_pic,services_get_service_pay,services_create_order,services_get_model_info,
        home_get_institution_all_list,home_get_institution_data,home_get_institution_manufacturer_list,business_update_data,auction_get_search_info,
        services_get_list,services_pay_order,user_get_balance_log_list,vip_get_list,business_get_list,vip_buy_vip,user_get_recharge_info,userBond_bond_recharge,
        userBond_get_serial_list,userBond_get_log_list,userBond_bond_withdraw,user_get_recharge_order_list,
        basic_get_brand_list,basic_get_series_list,basic_get_model_list,services_get_history_price,services_get_model_price,auction_get_car_data,
        auction_get_bid_price_confrim,auction_bid_price,order_get_bidding_list,order_get_order_list,
        user_get_withdraw_list,user_bond_withdraw,basic_get_bank_list,subscribe_get_list,subscribe_get_data,subscribe_delete_data,
        auction_get_car_data_timer,auctionorder_get_car_list,version_get_data,subscribe_create_data,subscribe_update_data,order_get_order_data,
        arbitrate_create_data,arbitrate_get_data,arbitrate_agree_arbitrate,arbitrate_cancel_arbitrate,order_get_order_settle_info,
        order_confirm_pickup,auctionorder_get_detail_list,vip_get_vip_order_list,order_confirm_pay,home_get_notice_list,coupon_get_all_list,coupon_receive_coupon,
        user_realname_authentication,message_update_is_read,user_user_recharge,
    }

    //接口访问TOKEN
    public final static String Token="YOUR_API_TOKEN";

    /**
     * volatile, so a thread that reads a non-null reference also sees the fully built service.
     */
    private static volatile ApiService apiService;

    /**
     * 获取ApiService实例
     */
    public static ApiService getApiService() {
        // Once the service is set, this check returns it without taking the lock.
        if (apiService == null) {
            synchronized (Api.class) {
                // Checked again under the lock, so two threads that both passed the first check
                // build the service only once.
                if (apiService == null) {
                    // The private constructor stores into the static field as a side effect; the
                    // Api instance itself is discarded.
                    new Api();
                }
            }
        }
        return apiService;
    }
    /**
     * 私有实现单例
     */
    private Api() {
        // Builds Retrofit on HOST through BaseApi and creates the ApiService implementation from
        // the interface.
        apiService = new BaseApi().getRetrofit(HOST).create(ApiService.class);
    }

    /**
     * 获取接口访问的URL
     *
     * @param method 匹配接口方法
     */
    public static String getUrl(WsMethod method, List<NameValuePair> params) {
        // Stays empty when the switch has no case for the constant, and that empty string is then
        // returned.
        String urlStr = "";
        // The module and action are separate string literals, not read from the constant's name,
        // so renaming a constant leaves its path unchanged. A null method throws
        // NullPointerException here.
        switch (method) {
            // Module and action may be the same word; this yields login/login.html?sign= followed
            // by the digest.
            case login_login://登录
                urlStr = getUrl("login", "login", params);
                break;
            // Only the first underscore divides module from action, so the action keeps its inner
            // underscore: login/login_password.html.
            case login_login_password://密码登录
                urlStr = getUrl("login", "login_password", params);
                break;
            case login_register://注册
                urlStr = getUrl("login", "register", params);
                break;
            case login_forgot_password://忘记密码
                urlStr = getUrl("login", "forgot_password", params);
                break;
            // SplashActivity calls this with banner_type and app_user_id pairs. Those pairs change
            // only the sign value, not the path home/get_banner_list.html.
            case home_get_banner_list://获取广告
                urlStr = getUrl("home", "get_banner_list", params);
                break;
            case home_get_institution_list://首页-快捷入口
                urlStr = getUrl("home", "get_institution_list", params);
                break;
            case home_get_recommend_car://首页-获取热门竞拍车辆
                urlStr = getUrl("home", "get_recommend_car", params);
                break;
                case home_get_keyword_list://车辆搜索-搜索首页
                    urlStr = getUrl("home", "get_keyword_list", params);
                    break;
            // The module is sms and the action is send_sms; the repeated module word at the end
            // belongs to the action.
            case sms_send_sms://验证码发送
                urlStr = getUrl("sms", "send_sms", params);
                break;
            case user_get_history_list://用户-浏览记录-列表
                urlStr = getUrl("user", "get_history_list", params);
                break;
            case auction_get_car_list://拍卖会-列表-全国列表
                urlStr = getUrl("auction", "get_car_list", params);
                break;
                case auction_get_auction_num://车辆详情-车辆-获取竞拍价格
                    urlStr = getUrl("auction", "get_auction_num", params);
                    break;
            // Same module as the case above with a different action, giving
            // auction/get_auction_list.html.
            case auction_get_auction_list://获取竞拍场次
                urlStr = getUrl("auction", "get_auction_list", params);
                break;
            case auction_get_self_institution_list://拍卖会-列表-自营列表
                urlStr = getUrl("auction", "get_self_institution_list", params);
                break;
            // The services module is reached by many cases below, each a separate action such as
            // get_service_info here.
            case services_get_service_info://自营车辆详情
                urlStr = getUrl("services", "get_service_info", params);
                break;
                case auction_get_auction_data://车辆详情-获取竞拍场次信息
                    urlStr = getUrl("auction", "get_auction_data", params);
                    break;
                case user_change_phone://用户-更换手机-确认并绑定
                    urlStr = getUrl("user", "change_phone", params);
                    break;
                case sms_check_code://验证码验证
                    urlStr = getUrl("sms", "check_code", params);
                    break;
                case user_delete_user://删除账户
                    urlStr = getUrl("user", "delete_user", params);
                    break;
                case user_change_password://用户-更改密码
                    urlStr = getUrl("user", "change_password", params);
                    break;
                case coupon_get_list://优惠券-列表
                    urlStr = getUrl("coupon", "get_list", params);
                    break;
                case user_get_data://用户资料-获取详情
                    urlStr = getUrl("user", "get_data", params);
                    break;
                    case user_create_follow_data://用户-关注我的车源
                        urlStr = getUrl("user", "create_follow_data", params);
                        break;
                    case location_get_province_list://定位信息-获取省份列表
                        urlStr = getUrl("location", "get_province_list", params);
                        break;
                case user_update_data://用户资料-修改
                    urlStr = getUrl("user", "update_data", params);
                    break;
                // The action is upload, giving files/upload.html; the pairs passed in still only
                // affect sign.
                case files_upload://文件上传
                    urlStr = getUrl("files", "upload", params);
                    break;
                case home_get_location://定位信息-获取定位信息
                    urlStr = getUrl("home", "get_location", params);
                    break;
                case location_get_city_list://定位信息-获取 省份/城市 列表
                    urlStr = getUrl("location", "get_city_list", params);
                    break;
                case message_get_index://消息-首页
                    urlStr = getUrl("message", "get_index", params);
                    break;
                case message_get_list://消息
                    urlStr = getUrl("message", "get_list", params);
                    break;
                case message_update_data://消息-已读
                    urlStr = getUrl("message", "update_data", params);
                    break;
                case user_get_follow_list://关注-列表
                    urlStr = getUrl("user", "get_follow_list", params);
                    break;
                case business_get_data://商户信息-商户认证
                    urlStr = getUrl("business", "get_data", params);
                    break;
                case business_create_data://商户信息-申请商户认证
                    urlStr = getUrl("business", "create_data", params);
                    break;
                case services_get_template_list://检测项-分类列表
                    urlStr = getUrl("services", "get_template_list", params);
                    break;
                case services_delete_template_data://检测项-删除分类
                    urlStr = getUrl("services", "delete_template_data", params);
                    break;
                case services_create_template_data://检测项-添加分类
                    urlStr = getUrl("services", "create_template_data", params);
                    break;
                case services_get_template_data://检测项-编辑分类
                    urlStr = getUrl("services", "get_template_data", params);
                    break;
                case services_update_template_data://检测项-修改分类
                    urlStr = getUrl("services", "update_template_data", params);
                    break;
                case services_create_block_data://服务团体档案-添加服务团体
                    urlStr = getUrl("services", "create_block_data", params);
                    break;
                case services_get_block_list://服务团体档案-自营列表
                    urlStr = getUrl("services", "get_block_list", params);
                    break;
                case services_delete_block_data://服务团体档案-自营删除
                    urlStr = getUrl("services", "delete_block_data", params);
                    break;
                case services_get_block_data://服务团体档案-自营团体获取详细
                    urlStr = getUrl("services", "get_block_data", params);
                    break;
                // Carries the same description as get_block_data above but reaches a different
                // action, so the two are not interchangeable.
                case services_get_block_info://服务团体档案-自营团体获取详细
                    urlStr = getUrl("services", "get_block_info", params);
                    break;
                case services_get_vin_by_pic://自动获取车辆信息
                    urlStr = getUrl("services", "get_vin_by_pic", params);
                    break;
                case services_get_service_pay://自营服务-支付信息
                    urlStr = getUrl("services", "get_service_pay", params);
                    break;
                case services_create_order://自营-车辆档案-创建自营车辆
                    urlStr = getUrl("services", "create_order", params);
                    break;
                case services_get_model_info://连连举牌-预获取车型信息
                    urlStr = getUrl("services", "get_model_info", params);
                    break;
                // The module comes from the name prefix, not from the neighbouring cases, so this
                // stays under home: home/get_institution_all_list.html.
                case home_get_institution_all_list://连连举牌-公司列表
                    urlStr = getUrl("home", "get_institution_all_list", params);
                    break;
                case home_get_institution_data://连连举牌-公司详情
                    urlStr = getUrl("home", "get_institution_data", params);
                    break;
                case home_get_institution_manufacturer_list://连连举牌-厂商列表
                    urlStr = getUrl("home", "get_institution_manufacturer_list", params);
                    break;
                case business_update_data://商户信息-修改
                    urlStr = getUrl("business", "update_data", params);
                    break;
                case auction_get_search_info://车辆列表-搜索
                    urlStr = getUrl("auction", "get_search_info", params);
                    break;
                // The shortest services action, giving services/get_list.html; other modules below
                // reuse the action name get_list.
                case services_get_list://自营列表
                    urlStr = getUrl("services", "get_list", params);
                    break;
                case services_pay_order://自营订单-支付完成
                    urlStr = getUrl("services", "pay_order", params);
                    break;
                case user_get_balance_log_list://用户-余额明细
                    urlStr = getUrl("user", "get_balance_log_list", params);
                    break;
                case vip_get_list://会员-列表
                    urlStr = getUrl("vip", "get_list", params);
                    break;
                case business_get_list://获取商户信息
                    urlStr = getUrl("business", "get_list", params);
                    break;
                case vip_buy_vip://会员-购买
                    urlStr = getUrl("vip", "buy_vip", params);
                    break;
                case user_get_recharge_info://用户-获取充值信息
                    urlStr = getUrl("user", "get_recharge_info", params);
                    break;
                 // The module text keeps its capital letter, so userBond_bond_recharge becomes
                 // userBond/bond_recharge.html exactly as written.
                 case userBond_bond_recharge://保证金-充值
                    urlStr = getUrl("userBond", "bond_recharge", params);
                    break;
                case userBond_get_serial_list://保证金-流水纪录
                    urlStr = getUrl("userBond", "get_serial_list", params);
                    break;
                case userBond_get_log_list://保证金-缴纳纪录
                    urlStr = getUrl("userBond", "get_log_list", params);
                    break;
                case userBond_bond_withdraw://保证金-提现
                    urlStr = getUrl("userBond", "bond_withdraw", params);
                    break;
                case user_get_recharge_order_list://用户-获取充值订单
                    urlStr = getUrl("user", "get_recharge_order_list", params);
                    break;
                case basic_get_brand_list://品牌列表
                    urlStr = getUrl("basic", "get_brand_list", params);
                    break;
                case basic_get_series_list://车系列表
                    urlStr = getUrl("basic", "get_series_list", params);
                    break;
                case basic_get_model_list://车型列表
                    urlStr = getUrl("basic", "get_model_list", params);
                    break;
                case services_get_history_price://车辆拍卖-获取历史价格
                    urlStr = getUrl("services", "get_history_price", params);
                    break;
                case services_get_model_price://车辆拍卖-获取类型价格
                    urlStr = getUrl("services", "get_model_price", params);
                    break;
                case auction_get_car_data://车辆详情
                    urlStr = getUrl("auction", "get_car_data", params);
                    break;
                // The action literal get_bid_price_confrim is sent letter for letter as it stands.
                case auction_get_bid_price_confrim://获取竞拍报价确认
                    urlStr = getUrl("auction", "get_bid_price_confrim", params);
                    break;
                case auction_bid_price://竞拍-报价
                    urlStr = getUrl("auction", "bid_price", params);
                    break;
                // The order module begins here. Its actions get_bidding_list and get_order_list
                // differ only in the action segment.
                case order_get_bidding_list://竞拍中订单
                    urlStr = getUrl("order", "get_bidding_list", params);
                    break;
                case order_get_order_list://历史订单
                    urlStr = getUrl("order", "get_order_list", params);
                    break;
                case user_get_withdraw_list://获取钱包-提现列表
                    urlStr = getUrl("user", "get_withdraw_list", params);
                    break;
                // Goes to module user, unlike userBond_bond_withdraw above, which goes to
                // userBond; the two constants differ only in case and one underscore.
                case user_bond_withdraw://提交提现记录
                    urlStr = getUrl("user", "bond_withdraw", params);
                    break;
                case basic_get_bank_list://获取银行列表
                    urlStr = getUrl("basic", "get_bank_list", params);
                    break;
                case subscribe_get_list://预约提醒-列表
                    urlStr = getUrl("subscribe", "get_list", params);
                    break;
                case subscribe_get_data://预约提醒-获取详情
                    urlStr = getUrl("subscribe", "get_data", params);
                    break;
                case subscribe_delete_data://预约提醒-删除
                    urlStr = getUrl("subscribe", "delete_data", params);
                    break;
                case auction_get_car_data_timer://车辆详情-拍卖场次顶部
                    urlStr = getUrl("auction", "get_car_data_timer", params);
                    break;
                // auctionorder is a single lower-case module word, distinct from auction: this
                // gives auctionorder/get_car_list.html, while auction_get_car_list gives
                // auction/get_car_list.html.
                case auctionorder_get_car_list://车辆保存-参数拍卖类型
                    urlStr = getUrl("auctionorder", "get_car_list", params);
                    break;
                // Several modules share the action get_data, so only the module segment tells
                // version/get_data.html apart from user/get_data.html.
                case version_get_data://获取版本信息
                    urlStr = getUrl("version", "get_data", params);
                    break;
                case subscribe_create_data://预约提醒-添加
                    urlStr = getUrl("subscribe", "create_data", params);
                    break;
                case subscribe_update_data://预约提醒
                    urlStr = getUrl("subscribe", "update_data", params);
                    break;
                case order_get_order_data://获取订单详情
                    urlStr = getUrl("order", "get_order_data", params);
                    break;
                // The arbitrate cases share one module and differ only in the action: create_data,
                // get_data, agree_arbitrate and cancel_arbitrate.
                case arbitrate_create_data://仲裁-卖方申请
                    urlStr = getUrl("arbitrate", "create_data", params);
                    break;
                case arbitrate_get_data://仲裁-详情
                    urlStr = getUrl("arbitrate", "get_data", params);
                    break;
                case arbitrate_agree_arbitrate://仲裁-同意
                    urlStr = getUrl("arbitrate", "agree_arbitrate", params);
                    break;
                case arbitrate_cancel_arbitrate://仲裁-撤销申请
                    urlStr = getUrl("arbitrate", "cancel_arbitrate", params);
                    break;
                case order_get_order_settle_info://获取订单结算信息
                    urlStr = getUrl("order", "get_order_settle_info", params);
                    break;
                case order_confirm_pickup://确认买方提车
                    urlStr = getUrl("order", "confirm_pickup", params);
                    break;
                case auctionorder_get_detail_list://获取拍卖商品详情
                    urlStr = getUrl("auctionorder", "get_detail_list", params);
                    break;
                case vip_get_vip_order_list://会员-购买记录
                    urlStr = getUrl("vip", "get_vip_order_list", params);
                    break;
                case order_confirm_pay://确认卖方收款
                    urlStr = getUrl("order", "confirm_pay", params);
                    break;
                case home_get_notice_list://消息公告
                    urlStr = getUrl("home", "get_notice_list", params);
                    break;
                case coupon_get_all_list://获取当前可用优惠券
                    urlStr = getUrl("coupon", "get_all_list", params);
                    break;
                // Produces coupon/receive_coupon.html.
                case coupon_receive_coupon:
                    urlStr = getUrl("coupon", "receive_coupon", params);
                    break;
                case user_realname_authentication://实名认证
                    urlStr = getUrl("user", "realname_authentication", params);
                    break;
                case message_update_is_read://系统消息详情
                    urlStr = getUrl("message", "update_is_read", params);
                    break;
                // Splits at the first underscore into module user and action user_recharge, giving
                // user/user_recharge.html.
                case user_user_recharge://车辆保证金
                    urlStr = getUrl("user", "user_recharge", params);
                    break;
        }

        // The result has no host part; HOST is applied only when the service is built.
        return urlStr;

    }

    /**
     * 获取接口访问的URL
     *
     * @param service 调用模块名称
     * @param method  调用方法
     */
    public static String getUrl(String service, String method, List<NameValuePair> params) {
        // Produces module/action.html?sign=X, where X is StringUtils.getMD5Str of
        // StringUtils.getSing(params) followed by &token= and Token. For home and get_banner_list
        // the result begins home/get_banner_list.html?sign=. Token appears only in the digest
        // input, never in the returned text, and the pairs enter only through the digest.
        return String.format("%s/%s.html?sign=%s", service, method, StringUtils.getMD5Str(StringUtils.getSing(params)+"&token="+Token));
    }
}
