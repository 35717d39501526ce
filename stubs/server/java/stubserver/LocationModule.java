/*
 * Part of the stand-in for the platform's API server (stubs/server): the "location" module —
 * provinces with their cities, and the city picker's list.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** location/* endpoints. */
final class LocationModule implements Module {

    @Override
    public void register(StubServer server) {
        server.post("location", "get_province_list", this::provinceList);
        server.post("location", "get_city_list", this::cityList);
    }

    /** data.datalist: provinces, each with city_list (CityProvinceEntity). */
    private Reply provinceList(Req req) {
        List<Map<String, Object>> rows = req.state().provinces.stream()
                .map(p -> Json.obj("province_id", p.province_id, "name", p.name,
                        "city_list", p.cities.stream().map(c -> Json.obj("city_id", c.city_id, "name", c.name))
                                .collect(Collectors.toList())))
                .collect(Collectors.toList());
        return Reply.list(rows);
    }

    /** Cities by first letter, and the hot ones led by 全国 (city_id "0", no city filter) (CityEntity). */
    private Reply cityList(Req req) {
        State st = req.state();
        Map<String, List<Catalog.City>> byLetter = new TreeMap<>();
        List<Map<String, Object>> hot = new ArrayList<>();
        hot.add(Json.obj("city_id", "0", "name", "全国"));
        for (Catalog.Province p : st.provinces) {
            for (Catalog.City c : p.cities) {
                byLetter.computeIfAbsent(c.first_char, k -> new ArrayList<>()).add(c);
                if ("1".equals(c.is_hot)) {
                    hot.add(Json.obj("city_id", c.city_id, "name", c.name));
                }
            }
        }
        List<Map<String, Object>> groups = byLetter.entrySet().stream().map(e -> Json.obj("first_char", e.getKey(),
                "city_list", e.getValue().stream().map(c -> Json.obj("city_id", c.city_id, "name", c.name))
                        .collect(Collectors.toList()))).collect(Collectors.toList());
        return Reply.ok(Json.obj("hot_list", hot, "datalist", groups));
    }
}
