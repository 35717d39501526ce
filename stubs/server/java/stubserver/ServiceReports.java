/*
 * Part of the stand-in for the platform's API server (stubs/server): the reports of the record
 * queries (维保记录 / 出险报告 / 事故简报), published as H5 pages once generated.
 */
package stubserver;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The data provider's answer for a VIN, worked out from the car the server knows by that VIN: a
 * maintenance visit about every six months with the mileage growing evenly to the car's present
 * one, and zero to two insurance claims fixed by the VIN (the same in every report of the car).
 */
final class ServiceReports {
    private static final String[] PARTS = {"前保险杠", "后保险杠", "左前翼子板", "右后车门", "前大灯总成"};

    private ServiceReports() {
    }

    /** An insurance claim: month, amount paid (yuan) and the damaged part. */
    static final class Claim {
        final YearMonth month;
        final int amount;
        final String part;

        Claim(YearMonth month, int amount, String part) {
            this.month = month;
            this.amount = amount;
            this.part = part;
        }
    }

    /** The H5 page of a generated order: report.html?order_no=…. */
    static Catalog.Page page(State st, Extras ex, ServiceOrder o) {
        Car car = ex.carByVin(o.vin);
        Catalog.Page page = new Catalog.Page();
        page.path = "report.html";
        page.query = Map.of("order_no", o.order_no);
        String title = ex.services.get(o.service_type).title;
        page.title = title.endsWith("报告") || title.endsWith("简报") ? title : title + "报告";
        List<String> p = new ArrayList<>();
        p.add("报告编号：" + o.order_no);
        p.add("VIN码：" + o.vin.toUpperCase());
        p.add("车型：" + car.name(st));
        p.add("初次登记：" + car.plate_first_date + "　表显里程：" + car.kilometersText());
        p.add("查询时间：" + State.time(o.paid_millis));
        List<Claim> claims = claims(car);
        int paid = claims.stream().mapToInt(c -> c.amount).sum();
        switch (o.service_type) {
            case "1":
                p.addAll(maintenance(car, claims));
                break;
            case "2":
                if (claims.isEmpty()) {
                    p.add("未查询到出险记录。");
                }
                for (Claim c : claims) {
                    p.add(c.month + "　出险　赔付 " + c.amount + " 元　损失部位：" + c.part);
                }
                p.add("共出险 " + claims.size() + " 次，累计赔付 " + paid + " 元。");
                break;
            default:
                p.add("结构件：未见损伤　火烧：无　水泡：无");
                p.add("出险次数：" + claims.size() + " 次　累计赔付：" + paid + " 元");
                p.add("结论：" + (claims.isEmpty() ? "无事故记录。" : paid < 5000 ? "小额剐蹭，无重大事故。"
                        : "有一般事故记录，建议到店检测。"));
                break;
        }
        page.paragraphs = p;
        return page;
    }

    /** Visits every six months from registration until now; body work in the months of the claims. */
    private static List<String> maintenance(Car car, List<Claim> claims) {
        List<String> lines = new ArrayList<>();
        YearMonth first = YearMonth.parse(car.plate_first_date);
        int months = Math.max(1, car.age_months);
        long km = Math.round(car.kilometers * 10_000);
        int visits = 0;
        YearMonth last = first;
        long lastKm = 0;
        for (int m = 6; m <= months; m += 6) {
            visits++;
            last = first.plusMonths(m);
            lastKm = km * m / months;
            String work = visits % 4 == 0 ? "二级保养：更换机油、机油滤清器、空气滤清器、空调滤清器、制动液"
                    : "常规保养：更换机油、机油滤清器";
            lines.add(last + "　里程 " + lastKm + " 公里　" + work);
        }
        for (Claim c : claims) {
            lines.add(c.month + "　钣金喷漆：" + c.part);
        }
        if (visits == 0) {
            lines.add("未到首次保养时间，暂无保养记录。");
        } else {
            lines.add("共 " + visits + " 次保养，最近一次 " + last + "，里程 " + lastKm + " 公里；里程记录连续，未见调表迹象。");
        }
        return lines;
    }

    /** Zero to two claims, fixed by the VIN, in months the car was on the road. */
    static List<Claim> claims(Car car) {
        int h = car.vin.toUpperCase().hashCode() & 0x7fffffff;
        int count = h % 3;
        YearMonth first = YearMonth.parse(car.plate_first_date);
        int months = Math.max(1, car.age_months);
        List<Claim> claims = new ArrayList<>();
        for (int k = 0; k < count; k++) {
            int bits = h >>> (7 * k + 2);
            claims.add(new Claim(first.plusMonths(bits % months), 800 + (bits >>> 3) % 5200, PARTS[(bits >>> 5) % PARTS.length]));
        }
        claims.sort((a, b) -> a.month.compareTo(b.month));
        return claims;
    }
}
