/*
 * Registers the start-up routes for login count, agreements, guide banners and versions, then has
 * each service endpoint file register its own routes on the same ApiStandIn.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.ApiStandIn.fail;
import static stubserver.ApiStandIn.ok;

/** The endpoints of the stand-in, by the paths the app's Retrofit services declare. */
final class Endpoints {

    static void register(ApiStandIn api) {
        JsonObject data = api.data;

        // Start: login record, agreements, intro images, version
        api.route("/user/add-login-record", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return fail(401, "认证失败");
            }
            user.addProperty("login_count", user.has("login_count") ? user.get("login_count").getAsInt() + 1 : 1);
            return ok(null);
        });
        api.route("/setting/get-agreement", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement agreement : data.getAsJsonArray("agreements")) {
                if (agreement.getAsJsonObject().get("type").getAsString().equals(r.get("type"))) {
                    list.add(agreement);
                }
            }
            return list.size() == 0 ? fail(400, "没有该协议") : ok(list);
        });
        api.route("/setting/get-guide-banner", r -> ok(data.get("guide_banners")));
        api.route("/user/get-version-updating", r -> ok(data.get("versions")));
        IndexEndpoints.register(api);
        CommonServiceEndpoints.register(api);
        LoginServiceEndpoints.register(api);
        PersonalDataServiceEndpoints.register(api);
        UserServiceEndpoints.register(api);
        OrderServiceEndpoints.register(api);
        LearnServiceEndpoints.register(api);
        ExerciseServiceEndpoints.register(api);
        UploadServiceEndpoints.register(api);
    }

    private Endpoints() {
    }
}
