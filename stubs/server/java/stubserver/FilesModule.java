/*
 * Part of the stand-in for the platform's API server (stubs/server): the "files" module — uploads
 * sent as base64 text, stored in memory and served back under /uploads/.
 */
package stubserver;

import java.util.Base64;

/** files/upload. */
final class FilesModule implements Module {

    @Override
    public void register(StubServer server) {
        server.post("files", "upload", this::upload);
    }

    /** file_contents: base64 (a "data:…;base64," prefix and line breaks are allowed). Replies {pic_url}. */
    private Reply upload(Req req) {
        State st = req.state();
        String text = req.str("file_contents");
        int comma = text.indexOf(',');
        if (text.startsWith("data:") && comma > 0) {
            text = text.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return Reply.fail("文件格式错误");
        }
        if (bytes.length == 0) {
            return Reply.fail("文件内容为空");
        }
        String[] type = type(bytes);
        Upload upload = st.addUpload(bytes, type[0], type[1]);
        return Reply.ok("上传成功", Json.obj("pic_url", st.url("uploads/" + upload.name)));
    }

    /** {extension, content type} by the file's first bytes. */
    private static String[] type(byte[] b) {
        if (starts(b, 0x89, 'P', 'N', 'G')) {
            return new String[]{"png", "image/png"};
        } else if (starts(b, 0xFF, 0xD8, 0xFF)) {
            return new String[]{"jpg", "image/jpeg"};
        } else if (starts(b, 'G', 'I', 'F', '8')) {
            return new String[]{"gif", "image/gif"};
        } else if (starts(b, 'R', 'I', 'F', 'F') && b.length > 12 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return new String[]{"webp", "image/webp"};
        } else if (starts(b, '%', 'P', 'D', 'F')) {
            return new String[]{"pdf", "application/pdf"};
        }
        return new String[]{"bin", "application/octet-stream"};
    }

    private static boolean starts(byte[] bytes, int... prefix) {
        if (bytes.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if ((bytes[i] & 0xFF) != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
