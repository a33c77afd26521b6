package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import static stubserver.ApiStandIn.fail;
import static stubserver.ApiStandIn.ok;
import static stubserver.CommonServiceEndpoints.empty;
import static stubserver.CommonServiceEndpoints.find;
import static stubserver.CommonServiceEndpoints.ids;
import static stubserver.CommonServiceEndpoints.is;
import static stubserver.CommonServiceEndpoints.list;
import static stubserver.CommonServiceEndpoints.nextId;
import static stubserver.CommonServiceEndpoints.str;
import static stubserver.CommonServiceEndpoints.userJson;

/**
 * The stand-in's answers to LoginService: sign-in by account and password, SMS codes (kept in
 * ApiStandIn.smsCodes by phone number), sign-up and password reset checked against the code
 * issued, third-party sign-in and binding, and one-tap sign-in with the verify SDK's token.
 */
final class LoginServiceEndpoints {

    static void register(ApiStandIn api) {
        JsonObject data = api.data;

        api.route("/login/login", r -> {
            JsonObject user = find(list(data, "users"), "mobile", r.get("account"));
            if (user == null || !is(user, "password", r.get("password"))) {
                return fail(400, "账号或密码错误");
            }
            return ok(userJson(user));
        });
        api.route("/login/get-verify", r -> issue(api, r.get("country_code"), r.get("mobile")));
        api.route("/v3-user/get-verify", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return fail(401, "认证失败");
            }
            return issue(api, str(userJson(user), "country_code"), r.get("mobile"));
        });
        api.route("/login/register", r -> {
            String error = checkCode(api, r.get("mobile"), r.get("sms_id"), r.get("sms_code"));
            if (error != null) {
                return fail(400, error);
            }
            String account = account(r.get("country_code"), r.get("mobile"));
            if (find(list(data, "users"), "mobile", account) != null) {
                return fail(400, "该手机号已注册");
            }
            if (empty(r.get("password")) || r.get("password").length() < 6) {
                return fail(400, "密码至少6位");
            }
            return ok(userJson(newUser(data, account, r.get("password"))));
        });
        api.route("/login/forget-password", r -> {
            String error = checkCode(api, r.get("mobile"), r.get("sms_id"), r.get("sms_code"));
            if (error != null) {
                return fail(400, error);
            }
            JsonObject user = find(list(data, "users"), "mobile", account(r.get("country_code"), r.get("mobile")));
            if (user == null) {
                return fail(400, "该手机号未注册");
            }
            if (empty(r.get("password")) || r.get("password").length() < 6) {
                return fail(400, "密码至少6位");
            }
            user.addProperty("password", r.get("password"));
            return ok(userJson(user));
        });
        api.route("/login/other-login", r -> {
            JsonObject user = boundTo(data, r.get("type"), r.get("other_id"));
            return user == null ? fail(400, "未绑定此三方账号") : ok(userJson(user));
        });
        api.route("/login/bind-other-login", r -> {
            JsonObject user = find(list(data, "users"), "mobile", r.get("account"));
            if (user == null || !is(user, "password", r.get("password"))) {
                return fail(400, "账号或密码错误");
            }
            if (empty(r.get("other_id"))) {
                return fail(400, "缺少三方账号");
            }
            if (boundTo(data, r.get("type"), r.get("other_id")) != null) {
                return fail(400, "该三方账号已绑定其他账号");
            }
            JsonObject binding = new JsonObject();
            binding.addProperty("type", r.get("type"));
            binding.addProperty("other_id", r.get("other_id"));
            binding.addProperty("open_id", r.get("open_id"));
            ids(user, "other_logins").add(binding);
            user.addProperty("wx_id", r.get("other_id"));
            user.addProperty("wx_name", r.get("other_name"));
            return ok(userJson(user));
        });
        api.route("/v3-login/one-click-login", r -> {
            String token = r.get("login_token");
            if (token == null || !token.startsWith("jverify:") || token.length() <= "jverify:".length()) {
                return fail(400, "一键登录失败，请使用其他方式登录");
            }
            String number = token.substring("jverify:".length());
            String code = empty(r.get("country_code")) ? "86" : r.get("country_code");
            String account = account(code, number);
            JsonObject user = find(list(data, "users"), "mobile", account);
            if (user == null) {
                user = newUser(data, account, "");
            }
            return ok(userJson(user));
        });
        api.route("/user/remove-user-binding", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return fail(401, "认证失败");
            }
            user.remove("other_logins");
            user.addProperty("wx_id", "");
            user.addProperty("wx_name", "");
            return ok(null);
        });
    }

    static String account(String countryCode, String mobile) {
        return (empty(countryCode) ? "86" : countryCode.replace("+", "").trim()) + "-" + mobile;
    }

    /** Issues a six-digit code for the number, kept by number in smsCodes, and answers its sms_id. */
    private static JsonElement issue(ApiStandIn api, String countryCode, String mobile) {
        if (empty(mobile) || !mobile.matches("\\d{5,15}")) {
            return fail(400, "请输入正确的手机号");
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        JsonArray issued = list(api.data, "sms_issued");
        JsonObject sms = new JsonObject();
        sms.addProperty("sms_id", nextId(issued, "sms_id"));
        sms.addProperty("mobile", mobile);
        sms.addProperty("country_code", countryCode);
        sms.addProperty("code", code);
        issued.add(sms);
        synchronized (api.smsCodes) {
            api.smsCodes.put(mobile, code);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("sms_id", str(sms, "sms_id"));
        return ok(answer);
    }

    /**
     * Checks the code against the one issued for the number (and the sms_id, when the app sends
     * it); a code is good once. Answers the error message, or null when it is right.
     */
    static String checkCode(ApiStandIn api, String mobile, String smsId, String code) {
        if (empty(code)) {
            return "请输入验证码";
        }
        JsonObject sms = null;
        for (JsonElement e : list(api.data, "sms_issued")) {
            JsonObject issued = e.getAsJsonObject();
            if ((mobile == null || is(issued, "mobile", mobile)) && (empty(smsId) || is(issued, "sms_id", smsId))) {
                sms = issued;
            }
        }
        if (sms == null || !is(sms, "code", code.trim()) || sms.has("used")) {
            return "验证码错误";
        }
        sms.addProperty("used", true);
        return null;
    }

    private static JsonObject boundTo(JsonObject data, String type, String otherId) {
        if (empty(otherId)) {
            return null;
        }
        for (JsonElement e : list(data, "users")) {
            JsonObject user = e.getAsJsonObject();
            for (JsonElement b : ids(user, "other_logins")) {
                if (is(b.getAsJsonObject(), "other_id", otherId) && (empty(type) || is(b.getAsJsonObject(), "type", type))) {
                    return user;
                }
            }
        }
        return null;
    }

    private static JsonObject newUser(JsonObject data, String account, String password) {
        JsonArray users = list(data, "users");
        String id = nextId(users, "id");
        JsonObject user = new JsonObject();
        user.addProperty("id", Integer.parseInt(id));
        user.addProperty("mobile", account);
        user.addProperty("password", password);
        user.addProperty("access_token", "token-" + UUID.randomUUID());
        user.addProperty("nickname", "学员" + account.substring(Math.max(0, account.length() - 4)));
        user.addProperty("avatar", "${base}/files/avatar.png");
        user.addProperty("sex", 0);
        user.addProperty("balance", "0.00");
        user.addProperty("integral", 0);
        user.addProperty("pay_password", "");
        user.addProperty("wy_uuid", "student" + id);
        users.add(user);
        return user;
    }

    private LoginServiceEndpoints() {
    }
}
