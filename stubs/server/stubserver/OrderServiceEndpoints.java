package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static stubserver.ApiStandIn.fail;
import static stubserver.ApiStandIn.ok;
import static stubserver.CommonServiceEndpoints.empty;
import static stubserver.CommonServiceEndpoints.filter;
import static stubserver.CommonServiceEndpoints.find;
import static stubserver.CommonServiceEndpoints.is;
import static stubserver.CommonServiceEndpoints.list;
import static stubserver.CommonServiceEndpoints.now;
import static stubserver.CommonServiceEndpoints.page;
import static stubserver.CommonServiceEndpoints.reversed;
import static stubserver.CommonServiceEndpoints.str;
import static stubserver.PersonalDataServiceEndpoints.mine;

/**
 * The stand-in's answers to OrderService. Billing: recharge orders are recorded and stay unpaid
 * (the payment SDK stand-ins end every payment unpaid); nothing is credited. Course orders list
 * what the held data says was bought.
 */
final class OrderServiceEndpoints {
    /** The answer to a balance payment: the stand-in charges nothing, so the order stays unpaid. */
    static final String BALANCE_UNPAID = "余额支付未完成，请选择其他支付方式";

    static void register(ApiStandIn api) {
        JsonObject data = api.data;

        mine(api, "/order/recharge", (r, user) -> {
            double money;
            try {
                money = Double.parseDouble(r.get("money"));
            } catch (RuntimeException e) {
                money = 0;
            }
            if (money <= 0) {
                return fail(400, "请输入充值金额");
            }
            if ("0".equals(r.get("pay_type"))) {
                return fail(400, "请选择支付宝或微信支付");
            }
            return unpaid(data, user, "recharge", r.get("pay_type"), String.format("%.2f", money), "余额充值");
        });
        mine(api, "/user/get-course-order", (r, user) -> {
            JsonArray list = new JsonArray();
            // course_type: "1" live courses, "2" video classes
            String type = "2".equals(r.get("course_type")) ? "video" : "1";
            for (JsonElement e : CommonServiceEndpoints.paidOrders(data, user, type)) {
                JsonObject order = e.getAsJsonObject();
                JsonObject course = find(list(data, "1".equals(type) ? "courses" : "video_classes"), "id", str(order, "course_id"));
                JsonArray lessons = filter(list(data, "lessons"), l -> is(l, "course_id", str(order, "course_id")));
                JsonObject item = new JsonObject();
                item.addProperty("title", str(order, "title"));
                item.addProperty("img_url", str(order, "cover"));
                item.addProperty("buy_time", CommonServiceEndpoints.dateTime(str(order, "created_time")));
                item.addProperty("price", str(order, "price"));
                item.addProperty("class_hour", "1".equals(type) ? String.valueOf(lessons.size()) : "0");
                item.addProperty("learn_num", course == null ? "0" : course.has("learn_num") ? str(course, "learn_num") : str(course, "buy_num"));
                item.addProperty("subject_name", course == null ? "" : CommonServiceEndpoints.nameOf(data, "subjects",
                        str(course, course.has("subject") ? "subject" : "subject_id")));
                item.addProperty("live_status", filter(lessons, l -> "1".equals(CommonServiceEndpoints.lessonStatus(l))).size() > 0 ? "1" : "0");
                list.add(item);
            }
            return ok(page(list, r));
        });
    }

    /**
     * Records an unpaid order and answers the AliPayBean the payment SDK takes; the SDK stand-ins
     * end it unpaid. Balance payment (pay_type 0) is not taken: nothing is charged.
     */
    static JsonElement unpaid(JsonObject data, JsonObject user, String kind, String payType, String money, String title) {
        if ("0".equals(payType)) {
            return fail(400, BALANCE_UNPAID);
        }
        if (!"1".equals(payType) && !"2".equals(payType)) {
            return fail(400, "请选择支付方式");
        }
        String orderNo = "PAY" + System.currentTimeMillis() + list(data, "pay_orders").size();
        JsonObject order = new JsonObject();
        order.addProperty("order_no", orderNo);
        order.add("user_id", user.get("id"));
        order.addProperty("kind", kind);
        order.addProperty("pay_type", payType);
        order.addProperty("money", money);
        order.addProperty("title", title);
        order.addProperty("status", "0");
        order.addProperty("created_time", now());
        list(data, "pay_orders").add(order);

        JsonObject pay = new JsonObject();
        pay.addProperty("ali_info", "out_trade_no=" + orderNo + "&total_amount=" + money + "&subject=" + title);
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "standin");
        wx.addProperty("partnerid", "standin");
        wx.addProperty("prepayid", orderNo);
        wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", "unsigned");
        pay.add("wx_info", wx);
        return ok(pay);
    }

    private OrderServiceEndpoints() {
    }
}
