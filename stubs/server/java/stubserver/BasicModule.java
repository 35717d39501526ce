/*
 * Part of the stand-in for the platform's API server (stubs/server): the "basic" module — the car
 * catalogue (brands, series, models) and the bank list.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** basic/* endpoints. */
final class BasicModule implements Module {

    @Override
    public void register(StubServer server) {
        server.post("basic", "get_brand_list", this::brandList);
        server.post("basic", "get_series_list", this::seriesList);
        server.post("basic", "get_model_list", this::modelList);
        server.post("basic", "get_bank_list", this::bankList);
    }

    /**
     * Brands by first letter (CarBrandEntity). The first group is "#" with the single brand 不限
     * (brand_id "0"), which the brand pickers show as "any brand" or drop.
     */
    private Reply brandList(Req req) {
        State st = req.state();
        List<Map<String, Object>> groups = new ArrayList<>();
        groups.add(Json.obj("first_char", "#", "brand_list",
                List.of(Json.obj("brand_id", "0", "brand_name", "不限", "brand_logo_pic_url", ""))));
        Map<String, List<Catalog.Brand>> byLetter = new TreeMap<>();
        st.brands.values().forEach(b -> byLetter.computeIfAbsent(b.first_char, k -> new ArrayList<>()).add(b));
        byLetter.forEach((letter, brands) -> groups.add(Json.obj("first_char", letter,
                "brand_list", brands.stream().map(b -> brandRow(st, b)).collect(Collectors.toList()))));
        List<Map<String, Object>> hot = st.brands.values().stream().filter(b -> "1".equals(b.is_hot))
                .map(b -> brandRow(st, b)).collect(Collectors.toList());
        return Reply.ok(Json.obj("hot_list", hot, "datalist", groups));
    }

    private static Map<String, Object> brandRow(State st, Catalog.Brand b) {
        return Json.obj("brand_id", b.brand_id, "brand_name", b.brand_name, "brand_logo_pic_url", st.url(b.logo));
    }

    /** A brand's series grouped by manufacturer (CarSeriesEntity rows). */
    private Reply seriesList(Req req) {
        State st = req.state();
        String brandId = req.str("brand_id");
        if (st.brand(brandId) == null) {
            return Reply.fail("品牌不存在");
        }
        Map<String, List<Catalog.Series>> byMaker = new LinkedHashMap<>();
        st.series.values().stream().filter(s -> s.brand_id.equals(brandId))
                .forEach(s -> byMaker.computeIfAbsent(s.manufactory_name, k -> new ArrayList<>()).add(s));
        List<Map<String, Object>> rows = byMaker.entrySet().stream().map(e -> Json.obj("manufactory_name", e.getKey(),
                "series_list", e.getValue().stream().map(s -> Json.obj("series_id", s.series_id, "series_name", s.series_name))
                        .collect(Collectors.toList()))).collect(Collectors.toList());
        return Reply.list(rows);
    }

    /** A series' models grouped by model year, newest first (CarModelEntity rows). */
    private Reply modelList(Req req) {
        State st = req.state();
        String seriesId = req.str("series_id");
        if (st.series(seriesId) == null) {
            return Reply.fail("车系不存在");
        }
        Map<String, List<Catalog.CarModel>> byYear = new TreeMap<>((a, b) -> b.compareTo(a));
        st.models.values().stream().filter(m -> m.series_id.equals(seriesId))
                .forEach(m -> byYear.computeIfAbsent(m.year, k -> new ArrayList<>()).add(m));
        List<Map<String, Object>> rows = byYear.entrySet().stream().map(e -> Json.obj("year_coty_name", e.getKey(),
                "model_list", e.getValue().stream().map(m -> Json.obj("model_id", m.model_id, "model_name", m.model_name,
                        "full_name", m.fullName(st))).collect(Collectors.toList()))).collect(Collectors.toList());
        return Reply.list(rows);
    }

    /** Banks by first letter plus the common ones (SelectBankEntity). */
    private Reply bankList(Req req) {
        State st = req.state();
        Map<String, List<Catalog.Bank>> byLetter = new TreeMap<>();
        st.banks.forEach(b -> byLetter.computeIfAbsent(b.first_char, k -> new ArrayList<>()).add(b));
        List<Map<String, Object>> groups = byLetter.entrySet().stream().map(e -> Json.obj("first_char", e.getKey(),
                "bank_list", e.getValue().stream().map(BasicModule::bankRow).collect(Collectors.toList())))
                .collect(Collectors.toList());
        List<Map<String, Object>> hot = st.banks.stream().filter(b -> "1".equals(b.is_hot)).map(BasicModule::bankRow)
                .collect(Collectors.toList());
        return Reply.ok(Json.obj("hot_list", hot, "datalist", groups));
    }

    private static Map<String, Object> bankRow(Catalog.Bank b) {
        return Json.obj("bank_id", b.bank_id, "bank_name", b.bank_name);
    }
}
