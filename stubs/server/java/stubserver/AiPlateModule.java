/*
 * Part of the stand-in for the platform's API server (stubs/server): the "services" module's AI
 * plates (AI挡牌) — the user's plate templates, and car photos whose plate is covered with one.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** services/*_template_* and *_block_* endpoints; all but get_block_info need the caller's app_user_id. */
final class AiPlateModule implements Module {
    /** Templates a user may keep, and the longest board text. */
    static final int MAX_TEMPLATES = 10;
    static final int MAX_TITLE = 10;

    @Override
    public void register(StubServer server) {
        Extras.of(server.state());
        server.post("services", "get_block_info", this::blockInfo);
        server.post("services", "get_template_list", this::templateList);
        server.post("services", "get_template_data", this::templateData);
        server.post("services", "create_template_data", this::createTemplate);
        server.post("services", "update_template_data", this::updateTemplate);
        server.post("services", "delete_template_data", this::deleteTemplate);
        server.post("services", "create_block_data", this::createBlock);
        server.post("services", "get_block_list", this::blockList);
        server.post("services", "get_block_data", this::blockData);
        server.post("services", "delete_block_data", this::deleteBlock);
    }

    /** AiPlateColorEntity: the board and text colours offered. */
    private Reply blockInfo(Req req) {
        Extras.PlateColors colors = Extras.of(req.state()).plateColors;
        return Reply.ok(Json.obj("bg_color", colorRows(colors.bg_color), "font_color", colorRows(colors.font_color)));
    }

    private static List<Map<String, Object>> colorRows(List<Extras.NamedColor> colors) {
        return colors.stream().map(c -> Json.obj("title", c.title, "color", c.color)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- templates

    /** The user's templates, newest first (AddAiPlateListEntity rows). */
    private Reply templateList(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        Extras.of(st).plateTemplates.values().stream().filter(t -> t.user_id.equals(u.user_id))
                .forEach(t -> rows.add(0, templateRow(st, t)));
        return Reply.page(rows, req);
    }

    private Reply templateData(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        PlateTemplate t = ownTemplate(st, u, req.str("template_id"));
        return t == null ? Reply.fail("模板不存在") : Reply.ok(templateRow(st, t));
    }

    private static Map<String, Object> templateRow(State st, PlateTemplate t) {
        return Json.obj("template_id", t.template_id, "title", t.title, "pic_url", st.url(t.pic),
                "bg_color", t.bg_color, "bg_text", t.bg_text, "font_color", t.font_color, "font_text", t.font_text);
    }

    private static PlateTemplate ownTemplate(State st, User u, String id) {
        PlateTemplate t = Extras.of(st).plateTemplates.get(id);
        return t == null || !t.user_id.equals(u.user_id) ? null : t;
    }

    private Reply createTemplate(Req req) {
        State st = req.state();
        Extras ex = Extras.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        if (ex.plateTemplates.values().stream().filter(t -> t.user_id.equals(u.user_id)).count() >= MAX_TEMPLATES) {
            return Reply.fail("最多创建" + MAX_TEMPLATES + "个模板");
        }
        PlateTemplate t = new PlateTemplate();
        t.user_id = u.user_id;
        String refusal = fill(ex, t, req);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        ex.addTemplate(t);
        return Reply.ok("提交成功", templateRow(st, t));
    }

    private Reply updateTemplate(Req req) {
        State st = req.state();
        Extras ex = Extras.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        PlateTemplate t = ownTemplate(st, u, req.str("template_id"));
        if (t == null) {
            return Reply.fail("模板不存在");
        }
        PlateTemplate changed = new PlateTemplate();
        String refusal = fill(ex, changed, req);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        t.title = changed.title;
        t.bg_color = changed.bg_color;
        t.bg_text = changed.bg_text;
        t.font_color = changed.font_color;
        t.font_text = changed.font_text;
        ex.drawTemplate(t);
        return Reply.ok("提交成功", templateRow(st, t));
    }

    /**
     * Takes title and the two colours from the request; each colour must be one offered by
     * get_block_info (its name is taken from there). Returns the refusal, or null.
     */
    private static String fill(Extras ex, PlateTemplate t, Req req) {
        String title = req.str("title");
        if (title.isEmpty()) {
            return "请先编辑文字";
        }
        if (title.codePointCount(0, title.length()) > MAX_TITLE) {
            return "文字不能超过" + MAX_TITLE + "个字";
        }
        Extras.NamedColor bg = offered(ex.plateColors.bg_color, req.str("bg_color"));
        if (bg == null) {
            return "请选择背景色";
        }
        Extras.NamedColor font = offered(ex.plateColors.font_color, req.str("font_color"));
        if (font == null) {
            return "请选择字体色";
        }
        if (bg.color.equalsIgnoreCase(font.color)) {
            return "字体色不能与背景色相同";
        }
        t.title = title;
        t.bg_color = bg.color;
        t.bg_text = bg.title;
        t.font_color = font.color;
        t.font_text = font.title;
        return null;
    }

    private static Extras.NamedColor offered(List<Extras.NamedColor> colors, String value) {
        return colors.stream().filter(c -> c.color.equalsIgnoreCase(value)).findFirst().orElse(null);
    }

    /** Deletes a template; the pictures made with it stay. */
    private Reply deleteTemplate(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        PlateTemplate t = ownTemplate(st, u, req.str("template_id"));
        if (t == null) {
            return Reply.fail("模板不存在");
        }
        Extras.of(st).plateTemplates.remove(t.template_id);
        return Reply.ok("删除成功", null);
    }

    // ---------------------------------------------------------------- generated pictures

    /** Covers the plate of the photo at old_pic_url (an upload of this server) with the template's board. */
    private Reply createBlock(Req req) {
        State st = req.state();
        Extras ex = Extras.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        PlateTemplate t = ownTemplate(st, u, req.str("template_id"));
        if (t == null) {
            return Reply.fail("模板不存在");
        }
        String oldPicUrl = req.str("old_pic_url");
        byte[] photo = oldPicUrl.isEmpty() ? null : ServiceQueryModule.picture(st, oldPicUrl);
        if (photo == null) {
            return Reply.fail("图片不存在，请重新上传");
        }
        byte[] result = PlateImages.cover(photo, t);
        if (result == null) {
            return Reply.fail("图片格式不支持，请上传JPG或PNG图片");
        }
        PlateBlock b = new PlateBlock();
        b.block_id = State.nextId(ex.plateBlocks);
        b.user_id = u.user_id;
        b.template_id = t.template_id;
        b.old_pic_url = oldPicUrl;
        b.new_pic = "uploads/" + st.addUpload(result, "png", "image/png").name;
        b.create_millis = st.now();
        ex.plateBlocks.put(b.block_id, b);
        return Reply.ok("生成成功", blockRow(st, b));
    }

    /** The user's generated pictures, newest first (AiPlateBlockEntity rows). */
    private Reply blockList(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        Extras.of(st).plateBlocks.values().stream().filter(b -> b.user_id.equals(u.user_id))
                .forEach(b -> rows.add(0, blockRow(st, b)));
        return Reply.page(rows, req);
    }

    private Reply blockData(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        PlateBlock b = Extras.of(st).plateBlocks.get(req.str("block_id"));
        return b == null || !b.user_id.equals(u.user_id) ? Reply.fail("记录不存在") : Reply.ok(blockRow(st, b));
    }

    private static Map<String, Object> blockRow(State st, PlateBlock b) {
        return Json.obj("block_id", b.block_id, "new_pic_url", st.url(b.new_pic));
    }

    /** Deletes one picture or several ("3,7"); nothing is deleted when one of them is not the user's. */
    private Reply deleteBlock(Req req) {
        State st = req.state();
        Extras ex = Extras.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Set<String> ids = new LinkedHashSet<>(AuctionModule.tokens(req.str("block_id")));
        if (ids.isEmpty()) {
            return Reply.fail("请先选择");
        }
        for (String id : ids) {
            PlateBlock b = ex.plateBlocks.get(id);
            if (b == null || !b.user_id.equals(u.user_id)) {
                return Reply.fail("记录不存在");
            }
        }
        ids.forEach(ex.plateBlocks::remove);
        return Reply.ok("删除成功", null);
    }
}
