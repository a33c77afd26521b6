package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.UUID;

import static stubserver.ApiStandIn.fail;
import static stubserver.ApiStandIn.ok;
import static stubserver.PersonalDataServiceEndpoints.mine;

/**
 * The stand-in's answer to UploadService: takes the multipart part named "file", stores it under
 * target/uploads and answers the URL the stand-in serves it at (/uploads/…).
 */
final class UploadServiceEndpoints {
    static final Path UPLOADS = Paths.get("target", "uploads");

    static void register(ApiStandIn api) {
        mine(api, "/upload/upload-img", (r, user) -> {
            byte[] file = part(r.body, "file");
            if (file == null || file.length == 0) {
                return fail(400, "请选择图片");
            }
            String name = UUID.randomUUID().toString().replace("-", "") + extension(r.body);
            try {
                Files.createDirectories(UPLOADS);
                Files.write(UPLOADS.resolve(name), file);
            } catch (IOException e) {
                return fail(500, "上传失败");
            }
            JsonObject image = new JsonObject();
            image.addProperty("absolute_path", "${base}/uploads/" + name);
            return ok(image);
        });
    }

    /** The content of the named part of a multipart body; its boundary is the body's first line. */
    static byte[] part(byte[] body, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (!text.startsWith("--") || eol < 0) {
            return null;
        }
        String boundary = "\r\n" + text.substring(0, eol);
        int at = 0;
        while (at >= 0 && at < text.length()) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            if (headersEnd < 0) {
                return null;
            }
            String headers = text.substring(at, headersEnd);
            int end = text.indexOf(boundary, headersEnd + 4);
            if (end < 0) {
                return null;
            }
            if (headers.contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, end);
            }
            at = end + boundary.length();
        }
        return null;
    }

    /** The file name's extension from the part's headers (".png" if none). */
    private static String extension(byte[] body) {
        String text = new String(body, 0, Math.min(body.length, 2048), StandardCharsets.UTF_8);
        int at = text.indexOf("filename=\"");
        if (at >= 0) {
            String file = text.substring(at + 10, text.indexOf('"', at + 10));
            int dot = file.lastIndexOf('.');
            if (dot >= 0 && file.length() - dot <= 5) {
                return file.substring(dot);
            }
        }
        return ".png";
    }

    private UploadServiceEndpoints() {
    }
}
