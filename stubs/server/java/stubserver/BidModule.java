/*
 * Part of the stand-in for the platform's API server (stubs/server): one car's details and bidding
 * ("auction" module), the caller's bids by state and a car's bid records ("auctionorder" module),
 * and the caller's bids of the "order" module.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** auction/get_car_data … bid_price, auctionorder/*, order/get_bidding_list. */
final class BidModule implements Module {

    @Override
    public void register(StubServer server) {
        Ledger.of(server.state());
        server.post("auction", "get_car_data", this::carData);
        server.post("auction", "get_car_data_timer", this::carDataTimer);
        server.post("auction", "get_bid_price_confrim", this::confirm);
        server.post("auction", "bid_price", this::bid);
        server.post("auctionorder", "get_car_list", this::myCars);
        server.post("auctionorder", "get_detail_list", this::bidList);
        server.post("order", "get_bidding_list", this::myCars);
    }

    /** The details page (CarSourceDetailsEntity); a look counts as a view and goes into the viewer's history. */
    private Reply carData(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        Car car = st.car(req.str("auction_car_id"));
        if (car == null) {
            return Reply.fail("车辆不存在或已下架");
        }
        User viewer = req.user();
        car.view_num++;
        if (viewer != null) {
            Extras.of(st).viewed(viewer.user_id, car.auction_car_id);
        }
        return Reply.ok(details(st, lg, car, viewer));
    }

    private static Map<String, Object> details(State st, Ledger lg, Car car, User viewer) {
        Car.Timing t = lg.timing(car);
        AuctionSession s = st.session(car.auction_session_id);
        Institution inst = st.institution(s.institution_id);
        Catalog.CarModel model = st.model(car.model_id);
        Catalog.Series series = model == null ? null : st.series(model.series_id);
        Catalog.Brand brand = st.brand(car.brandId(st));
        boolean sealed = t.status == 2;
        Bid mine = viewer == null ? null : lg.bestBid(viewer.user_id, car.auction_car_id);
        long base = mine != null ? mine.price : nextPrice(lg, car, viewer, t);
        long commission = lg.commission(base);
        long fee = lg.serviceFee(base);
        String emission = car.emission.isEmpty() ? "--" : car.emission;
        List<Map<String, Object>> top = List.of(
                info("上牌时间", car.plate_first_date), info("表显里程", car.kilometersText()),
                info("排放标准", emission), info("所在地", car.city_name));
        List<Map<String, Object>> basic = List.of(
                info("品牌", brand == null ? "" : brand.brand_name),
                info("车系", series == null ? "" : series.series_name),
                info("车型", model == null ? "" : model.year + " " + model.model_name),
                info("车身颜色", car.color), info("车辆类型", car.car_type), info("车辆级别", car.car_level),
                info("燃料类型", car.fuel_type), info("排量", car.displacement.isEmpty() ? "--" : car.displacement),
                info("变速箱", car.gearbox), info("排放标准", emission), info("VIN码", car.vin));
        List<Map<String, Object>> procedures = new ArrayList<>();
        procedures.add(info("车牌号码", car.plate));
        procedures.add(info("上牌时间", car.plate_first_date));
        for (String paper : List.of("行驶证", "登记证书")) {
            boolean has = car.certificates.stream().anyMatch(p -> p.img_name.equals(paper));
            procedures.add(info(paper, has ? "有" : "无"));
        }
        procedures.add(info("车辆所在地", car.city_name));
        String grades = car.wg_grade.isEmpty() ? "" : "外观" + car.wg_grade + " · 骨架" + car.gj_grade + " · 内饰" + car.ns_grade;
        return Json.obj(
                "auction_car_id", car.auction_car_id,
                "auction_session_id", car.auction_session_id,
                "institution_id", s.institution_id,
                "auction_car_no", car.auction_car_no,
                "car_name", car.name(st),
                "vin", car.vin,
                "is_self", inst.is_self,
                "car_picture_list", car.pictures.stream().map(p -> picture(st, p)).collect(Collectors.toList()),
                "certificate_picture_list", car.certificates.stream().map(p -> picture(st, p)).collect(Collectors.toList()),
                "top_information_list", top,
                "basic_information_list", basic,
                "procedure_information_list", procedures,
                "show_price", showPrice(car, t),
                "price_tips", priceTips(car, t),
                "price_label", priceLabel(car, t),
                "now_price", sealed ? car.start_price : car.now_price,
                "min_price", String.valueOf(car.start_price),
                "max_price", "",
                "fixed_price", car.auction_type == 7 ? State.wan(car.now_price) : "",
                "auction_type", car.auction_type,
                "auciton_time_status", t.status,
                "auction_time_status_text", t.text,
                "count_down", t.count_down,
                "show_time", t.show_time,
                "start_time", State.time(s.start_millis),
                "end_time", State.time(s.end_millis),
                "is_follow", viewer != null && viewer.follows.contains(car.auction_car_id) ? "1" : "0",
                "follow_num", String.valueOf(st.users.values().stream().filter(u -> u.follows.contains(car.auction_car_id)).count()),
                "is_realname_auth", viewer == null ? "0" : viewer.is_realname_auth,
                "is_bond", viewer != null && lg.bondReady(viewer, car.auction_car_id) ? "1" : "0",
                "view_num", String.valueOf(car.view_num),
                "new_car_price", model == null || model.guide_price.isEmpty() ? "--" : model.guide_price + "万",
                "ap_bid_price_num", viewer == null ? lg.rules.sealed_bid_limit : lg.sealedLeft(viewer.user_id, car.auction_car_id),
                "bid_price", nextPrice(lg, car, viewer, t),
                "bid_price_text", mine == null ? "暂未出价" : "我的出价 " + mine.price + "元",
                "commission", String.valueOf(commission),
                "auction_amount", String.valueOf(fee),
                "total_amount", String.valueOf(base + commission + fee),
                "total_amount_text", (base + commission + fee) + "元",
                "wg_grade", car.wg_grade,
                "gj_grade", car.gj_grade,
                "ns_grade", car.ns_grade,
                "zh_car_level_describe", grades,
                "car_skeleton_url", "",
                "car_config_url", "",
                "certification_requirements", "竞拍须完成实名认证，每台车冻结保证金" + lg.rules.bond_per_car
                        + "元（会员可用免费竞拍次数），未成交自动退回",
                "view_car_addres", car.view_car_address,
                "one_information_title", "竞拍规则",
                "one_information_contents", "明拍每次加价不少于" + lg.rules.min_increment + "元；暗拍每人限出价"
                        + lg.rules.sealed_bid_limit + "次；一口价按标价成交",
                "one_information_url", st.url(lg.pages.rules),
                "two_information_title", "平台服务协议",
                "two_information_contents", "成交后" + lg.rules.inspection_days + "天内到场验车，验车确认后付款提车",
                "two_information_url", st.url(lg.pages.agreement),
                "commission_url", st.url(lg.pages.rules),
                "amount_url", st.url(lg.pages.rules),
                "share_image", st.url(car.pic),
                "share_title", car.name(st),
                "share_content", car.typeText() + " · 起拍价" + State.wan(car.start_price) + " · " + car.city_name
                        + " · " + car.plate_first_date + "上牌",
                "share_url", st.url("infomation.html?id=4"));
    }

    private static Map<String, Object> info(String title, String contents) {
        return Json.obj("title", title, "contents", contents);
    }

    private static Map<String, Object> picture(State st, Car.Picture p) {
        return Json.obj("pic_url", st.url(p.pic_url), "img_name", p.img_name);
    }

    /** The lowest price the viewer may bid now (the fixed price of a 一口价 car). */
    private static long nextPrice(Ledger lg, Car car, User viewer, Car.Timing t) {
        if (car.auction_type == 7) {
            return car.now_price;
        }
        if (t.status == 2 || t.status == 1 && (car.auction_type == 2 || car.auction_type == 3)) {
            Bid last = viewer == null ? null : lg.lastBid(viewer.user_id, car.auction_car_id);
            return Math.max(car.start_price, last == null ? 0 : last.price) + lg.rules.min_increment;
        }
        return car.now_price + lg.rules.min_increment;
    }

    /** The price shown ("12.8万"): hidden ("") in a sealed round. */
    private static String showPrice(Car car, Car.Timing t) {
        return t.status == 2 ? "" : State.wan(car.now_price);
    }

    private static String priceTips(Car car, Car.Timing t) {
        switch (t.status) {
            case 1:
                return car.auction_type == 7 ? "一口价" : "起拍价";
            case 2:
                return "暗拍中 价格保密";
            case 4:
                return car.auction_type == 7 ? "一口价" : "当前价";
            case 7:
                return "成交价";
            case 6:
                return "最高出价";
            default:
                return "起拍价";
        }
    }

    /** "1" under the reserve, "2" at or above it, "" when the price is hidden or fixed. */
    private static String priceLabel(Car car, Car.Timing t) {
        if (t.status == 2 || car.auction_type == 7) {
            return "";
        }
        return car.now_price < car.reserve_price ? "1" : "2";
    }

    /** The live part of the details (CarSourceDetailsTimerEntity): time left, price, and the next car of the session. */
    private Reply carDataTimer(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        Car car = st.car(req.str("auction_car_id"));
        if (car == null) {
            return Reply.fail("车辆不存在或已下架");
        }
        Car.Timing t = lg.timing(car);
        String next = "0";
        if (t.status >= 5) {
            List<Car> sessionCars = st.carsOf(st.session(car.auction_session_id));
            int at = sessionCars.indexOf(car);
            for (Car c : sessionCars.subList(at + 1, sessionCars.size())) {
                if (lg.timing(c).status < 5) {
                    next = c.auction_car_id;
                    break;
                }
            }
        }
        return Reply.ok(Json.obj(
                "auction_car_id", car.auction_car_id,
                "count_down", t.count_down,
                "now_price", t.status == 2 ? car.start_price : car.now_price,
                "show_price", showPrice(car, t),
                "price_label", priceLabel(car, t),
                "next_car_id", Integer.parseInt(next)));
    }

    /** Checks a bid before the user confirms it and shows what it would cost (AuctionBidPriceEntity). */
    private Reply confirm(Req req) {
        return bidOrConfirm(req, false);
    }

    /** Places a bid: the price must beat the current one; the user needs real-name authentication and bond. */
    private Reply bid(Req req) {
        return bidOrConfirm(req, true);
    }

    private Reply bidOrConfirm(Req req, boolean place) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Car car = st.car(req.str("auction_car_id"));
        if (car == null) {
            return Reply.fail("车辆不存在或已下架");
        }
        Double d = req.num("price");
        if (d == null || d <= 0) {
            return Reply.fail("请输入出价金额");
        }
        if (d != Math.floor(d) || d > 1e10) {
            return Reply.fail("出价金额须为整数元");
        }
        long price = d.longValue();
        String refusal = lg.bidRefusal(u, car, price);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        // A bid over twice the current (sealed: starting) price is asked back once as "异常出价";
        // the app asks again with is_abnormal "1" when the user keeps it.
        if (!place && !"1".equals(req.str("is_abnormal"))
                && price > 2 * (lg.timing(car).status == 2 ? car.start_price : car.now_price)) {
            return Reply.fail("异常出价");
        }
        Bid bid = null;
        int sealedLeft = lg.sealedLeft(u.user_id, car.auction_car_id);
        if (place) {
            bid = lg.placeBid(u, car, price);
            sealedLeft = lg.sealedLeft(u.user_id, car.auction_car_id);
        }
        Car.Timing t = lg.timing(car);
        long commission = lg.commission(price);
        long fee = lg.serviceFee(price);
        long total = price + commission + fee;
        String message = !place ? "success" : car.auction_type == 7 ? "恭喜您，拍得该车" : "出价成功";
        return Reply.ok(message, Json.obj(
                "id", bid == null ? "" : bid.bid_id,
                "bid_price", price,
                "commission", String.valueOf(commission),
                "auction_amount", String.valueOf(fee),
                "total_amount", String.valueOf(total),
                "total_amount_text", total + "元",
                "bid_price_text", (place ? "我的出价 " : "出价 ") + price + "元",
                "show_price", showPrice(car, t),
                "price_label", priceLabel(car, t),
                "price_tips", priceTips(car, t),
                "ap_bid_price_num", sealedLeft,
                "now_price", t.status == 2 ? car.start_price : car.now_price));
    }

    /**
     * The caller's cars by auction_status (BiddingOrderEntity): "1" bidding (auction not over),
     * "2" closing (结标中: ended under the reserve, the seller deciding), "3" history (sold or
     * failed); "" or anything else all. Most recent bid first.
     */
    private Reply myCars(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String status = req.opt("auction_status") != null ? req.str("auction_status") : req.str("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String carId : lg.carsBidBy(u.user_id)) {
            Car car = st.car(carId);
            if (car == null) {
                continue;
            }
            String stage = stage(lg, car);
            if (List.of("1", "2", "3").contains(status) && !status.equals(stage)) {
                continue;
            }
            rows.add(myCarRow(st, lg, car, u));
        }
        return Reply.page(rows, req);
    }

    private static String stage(Ledger lg, Car car) {
        Ledger.Result r = lg.results.get(car.auction_car_id);
        if (r == null) {
            return lg.timing(car).status >= 5 ? "3" : "1";
        }
        return Ledger.Result.PENDING.equals(r.outcome) ? "2" : "3";
    }

    private static Map<String, Object> myCarRow(State st, Ledger lg, Car car, User u) {
        Map<String, Object> row = car.row(st, u);
        Car.Timing t = lg.timing(car);
        Ledger.Result r = lg.results.get(car.auction_car_id);
        Bid mine = lg.bestBid(u.user_id, car.auction_car_id);
        Bid top = lg.topBid(car.auction_car_id);
        boolean max = top != null && top.user_id.equals(u.user_id);
        boolean won = r != null && Ledger.Result.SOLD.equals(r.outcome) && r.winner_id.equals(u.user_id);
        int status = t.status;
        String text = t.text;
        String auctionStatus;
        String showTime = t.show_time;
        if (r == null && t.status < 5) {
            auctionStatus = t.status == 1 ? "1" : "2";
        } else if (r != null && Ledger.Result.PENDING.equals(r.outcome)) {
            auctionStatus = "2";
            showTime = "卖家确认中，" + State.shortTime(r.until) + "前答复";
        } else if (won) {
            auctionStatus = "3";
            text = "已中标";
        } else if (r != null && Ledger.Result.SOLD.equals(r.outcome)) {
            auctionStatus = "10";
            status = 5;
            text = "已出局";
        } else {
            auctionStatus = "4";
            status = 5;
            text = "已流拍";
        }
        boolean sealed = t.status == 2;
        row.put("auction_order_id", won ? r.auction_order_id : "");
        row.put("auction_status", auctionStatus);
        row.put("auciton_time_status", status);
        row.put("auction_time_status_text", text);
        row.put("count_down", t.count_down);
        row.put("show_tips", text);
        row.put("show_time", showTime);
        row.put("next_show_time", t.next_show_time);
        row.put("max_user_id", "");
        row.put("max_price", sealed ? "" : State.wan(car.now_price));
        row.put("my_bid_price", mine == null ? "" : State.wan(mine.price));
        row.put("is_max", max ? "1" : "0");
        row.put("is_show_price", sealed ? "0" : "1");
        row.put("show_price", sealed ? "" : State.wan(car.now_price));
        return row;
    }

    /**
     * The bids on a car (OfferListEntity), newest first. While a sealed round runs, others' sealed
     * bids stay hidden.
     */
    private Reply bidList(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        Car car = st.car(req.str("auction_car_id"));
        if (car == null) {
            return Reply.fail("车辆不存在或已下架");
        }
        User viewer = req.user();
        boolean sealedRound = lg.timing(car).status == 2;
        List<Map<String, Object>> rows = lg.bidsOn(car.auction_car_id).stream()
                .filter(b -> !(sealedRound && b.sealed && (viewer == null || !b.user_id.equals(viewer.user_id))))
                .sorted(Comparator.comparingLong((Bid b) -> b.millis).reversed()
                        .thenComparing(b -> -Long.parseLong(b.bid_id)))
                .map(b -> Json.obj("bid_price", b.price + "元", "bid_time", State.time(b.millis), "is_anpai", b.sealed ? "1" : "0"))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }
}
