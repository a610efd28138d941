/*
 * Part of the shop's server replacement (see ShopServer): a user's orders, their logistics, refunds and
 * after-sale applications.
 *
 * db "orders": a flat array, one object per order (one supplier each), newest ddjybm last. Each order is what
 * api/getOrderDetails answers (OrderDetailBean.DataBean) plus yhbm and the logistics "wl":
 *   yhbm (owner), ddjybm (int, unique: the next is the greatest + 1), ddjybh (order number, unique string),
 *   gysbm, gysbmmc (the supplier, db "suppliers"), ddzt (status: 1 待付款, 3 已取消, 4 已付款·正在出库,
 *   5 已发货·等待收货, 6 已完成, 8 拼团中; paying moves 1 to 4 and sets zffs and zfsj), zffs (0 not paid yet, 1 微信,
 *   2 支付宝, 3 银联), tgzt (0: no group buy), ddcjsj (created, "yyyy-MM-dd HH:mm:ss"), zfsj (paid at, "" while
 *   unpaid), ddspsl (count of all pieces), ddsjzfje (amount to pay: sum of the lines' spje + yf - fx), yf (freight:
 *   the supplier's yf below its myje, else 0), fx (cash back), hyf (as ddsjzfje: the detail shows it as paid),
 *   beiz (buyer's remark), shrxm, shrsjh, shrdz (consignee name, phone, whole address), ddsp (the lines):
 *     ddspbm (int, unique over all orders), spbm, spkcbm (the spec's entry in db "stocks", see CartApi), spmc,
 *     spsxbm (the spec's text: spsxbmj), sptp (goods image path), spsl (pieces), lsjg (unit price),
 *     spje (lsjg * spsl), yhje (discount), gysbm, ddwlzt (the line's status, same codes as ddzt and kept equal
 *     to it), ddwlbh, wlgsmc (waybill number and carrier, "" until shipped), thhbz (after-sale allowed: 0/4 none,
 *     1 exchange only, 2 return only, 3 both), kthhsl (pieces still open to return/exchange).
 *   wl (only once shipped): {number, wlgsmc, list: [{status, time}], the newest step first}, as api/viewLogistics
 *   answers it.
 * List tabs (getOrderList ddzt): 0 all, 1 待付款 (ddzt 1), 2 待收货 (4, 5, 8), 3 已取消 (3), 4 已完成 (6).
 *
 * db "aftersales": refund, return and exchange applications, one per order line, as api/afterSaleApplyRecord
 * answers them (OrderRecordBean.DataBean) plus yhbm, ddjybh and the reason thhyy: ddspbm, spmc, sptp,
 * thhlx (1 退货, 2 换货, 3 退款), sqsl (pieces), thdje (amount returned), zt (7 申请审核中, 2 申请被拒绝 with the reason
 * shjjyy, 3-6 later steps), sqsj (applied at).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

class OrderApi {
    private static final JsonObject LOGIN = ShopServer.fail(40001, "登录已失效，请重新登录");
    /** The order statuses each list tab shows. */
    private static final int[][] TABS = {{}, {1}, {4, 5, 8}, {3}, {6}};
    private final ShopServer server;

    OrderApi(final ShopServer server) {
        this.server = server;

        // 订单列表：yhbm, ddzt (标签), page；没有订单时成功无数据
        server.on("getOrderList", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            int tab = Integer.parseInt(form.getOrDefault("ddzt", "0"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : orders()) {
                if (mine(order, user) && (tab == 0 || Arrays.stream(TABS[tab]).anyMatch(s -> s == status(order)))) {
                    found.add(0, shown(order));
                }
            }
            return page(found, form);
        });

        // 订单详情：yhbm, ddjybm
        server.on("getOrderDetails", form -> {
            JsonObject order = order(form);
            JsonObject user = server.user(form);
            return order == null || !mine(order, user) ? ShopServer.fail(404, "订单不存在") : ShopServer.ok(shown(order));
        });

        // 删除已取消或已完成的订单：ddjybm, ddjybh；成功无数据
        server.on("delOrder", form -> {
            JsonObject order = order(form);
            if (order == null || status(order) != 3 && status(order) != 6) {
                return ShopServer.fail(400, "该订单不能删除");
            }
            server.db.getAsJsonArray("orders").remove(order);
            return ShopServer.ok();
        });

        // 取消待付款的订单：ddjybm；成功无数据
        server.on("cancelOrder", form -> change(order(form), 1, 3, "该订单不能取消"));

        // 确认收货：ddjybm, ddjybh；成功无数据
        server.on("confirmOrder", form -> change(order(form), 5, 6, "该订单不能确认收货"));

        // 再次购买：yhbm, ddspbmlb (逗号分隔的订单商品)；按原数量加入购物车（见 CartApi），有一件库存不足则都不加；成功无数据
        server.on("buyAgain", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject order : orders()) {
                for (JsonElement line : order.getAsJsonArray("ddsp")) {
                    if (mine(order, user) && Arrays.asList(form.getOrDefault("ddspbmlb", "").split(","))
                            .contains(line.getAsJsonObject().get("ddspbm").getAsString())) {
                        lines.add(line.getAsJsonObject());
                    }
                }
            }
            for (JsonObject line : lines) {
                JsonObject cart = CartApi.line(server, user, line.get("spkcbm").getAsInt());
                int total = line.get("spsl").getAsInt() + (cart == null ? 0 : cart.get("spsl").getAsInt());
                if (total > Math.min(CartApi.MAX_LINE, CartApi.find(server, "stocks", "spkcbm", line.get("spkcbm")).get("kcsl").getAsInt())) {
                    return ShopServer.fail(40003, line.get("spmc").getAsString() + "库存不足");
                }
            }
            for (JsonObject line : lines) {
                JsonObject cart = CartApi.line(server, user, line.get("spkcbm").getAsInt());
                if (cart == null) {
                    cart = new JsonObject();
                    cart.add("yhbm", user.get("yhbm"));
                    cart.add("spkcbm", line.get("spkcbm"));
                    cart.addProperty("spsl", 0);
                    cart.addProperty("sfxz", 1);
                    cart.add("lsjg", CartApi.find(server, "stocks", "spkcbm", line.get("spkcbm")).get("lsjg"));
                    server.db.getAsJsonArray("carts").add(cart);
                }
                cart.addProperty("spsl", cart.get("spsl").getAsInt() + line.get("spsl").getAsInt());
            }
            return lines.isEmpty() ? ShopServer.fail(404, "订单商品不存在") : ShopServer.ok();
        });

        // 物流：yhbm, ddjybh；未发货时成功无数据
        server.on("viewLogistics", form -> {
            for (JsonObject order : orders()) {
                if (order.get("ddjybh").getAsString().equals(form.get("ddjybh")) && mine(order, server.user(form))) {
                    return order.has("wl") ? ShopServer.ok(order.get("wl")) : ShopServer.ok();
                }
            }
            return ShopServer.fail(404, "订单不存在");
        });

        // 申请退款（已付款未发货）：ddjybh, tkyy, yhbm；每个商品记一条退款申请，成功无数据
        server.on("applyForRefund", form -> {
            JsonObject user = server.user(form);
            for (JsonObject order : orders()) {
                if (order.get("ddjybh").getAsString().equals(form.get("ddjybh")) && mine(order, user)) {
                    if (status(order) != 4 || applied(order.get("ddjybh").getAsString(), 3)) {
                        return ShopServer.fail(400, status(order) != 4 ? "该订单不能退款" : "该订单已申请退款");
                    }
                    for (JsonElement line : order.getAsJsonArray("ddsp")) {
                        JsonObject item = line.getAsJsonObject();
                        record(user, order, item, 3, item.get("spsl").getAsInt(), item.get("spje").getAsString(), form.get("tkyy"));
                    }
                    return ShopServer.ok();
                }
            }
            return ShopServer.fail(404, "订单不存在");
        });

        // 可申请售后的订单（已发货、已完成）：yhbm, page；ddwlbh 为订单编号，ddwlzt 为订单状态
        server.on("afterSaleOrderList", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : orders()) {
                if (mine(order, user) && (status(order) == 5 || status(order) == 6)) {
                    JsonObject item = new JsonObject();
                    item.add("ddjybm", order.get("ddjybm"));
                    item.add("ddwlbh", order.get("ddjybh"));
                    item.add("zfsj", order.get("zfsj"));
                    item.add("ddwlzt", order.get("ddzt"));
                    item.add("spxx", order.get("ddsp"));
                    found.add(0, item);
                }
            }
            return page(found, form);
        });

        // 申请退货/换货一件商品：ddspbm, czbz (1 退货, 2 换货), thhsl, thhyy, yhbm；成功无数据
        server.on("afterSaleApply", form -> {
            JsonObject user = server.user(form);
            for (JsonObject order : orders()) {
                for (JsonElement line : order.getAsJsonArray("ddsp")) {
                    JsonObject item = line.getAsJsonObject();
                    if (!mine(order, user) || !item.get("ddspbm").getAsString().equals(form.get("ddspbm"))) {
                        continue;
                    }
                    int czbz = Integer.parseInt(form.getOrDefault("czbz", "0"));
                    int thhbz = item.get("thhbz").getAsInt();
                    int count = Integer.parseInt(form.getOrDefault("thhsl", "0"));
                    int open = item.get("kthhsl").getAsInt();
                    if (status(order) != 6 || czbz != 1 && czbz != 2 || thhbz != 3 && thhbz != 3 - czbz) {
                        return ShopServer.fail(400, czbz == 2 ? "该商品不支持换货" : "该商品不支持退货");
                    }
                    if (count < 1 || count > open) {
                        return ShopServer.fail(400, "可申请数量为" + open);
                    }
                    item.addProperty("kthhsl", open - count);
                    String amount = czbz == 1 ? String.format("%.2f", item.get("lsjg").getAsDouble() * count) : "0.00";
                    record(user, order, item, czbz, count, amount, form.get("thhyy"));
                    return ShopServer.ok();
                }
            }
            return ShopServer.fail(404, "订单商品不存在");
        });

        // 售后申请记录，新的在前：yhbm；没有记录时成功无数据
        server.on("afterSaleApplyRecord", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            JsonArray all = server.db.getAsJsonArray("aftersales");
            JsonArray newest = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (mine(all.get(i).getAsJsonObject(), user)) {
                    newest.add(all.get(i));
                }
            }
            return newest.size() == 0 ? ShopServer.ok() : ShopServer.ok(newest);
        });
    }

    private List<JsonObject> orders() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.db.getAsJsonArray("orders")) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /** The order the form's ddjybm names, or null. */
    private JsonObject order(Map<String, String> form) {
        for (JsonObject order : orders()) {
            if (order.get("ddjybm").getAsString().equals(form.get("ddjybm"))) {
                return order;
            }
        }
        return null;
    }

    private static boolean mine(JsonObject item, JsonObject user) {
        return user != null && item.get("yhbm").getAsInt() == user.get("yhbm").getAsInt();
    }

    private static int status(JsonObject order) {
        return order.get("ddzt").getAsInt();
    }

    /** The order as the app reads it: without the owner and the logistics. */
    private static JsonObject shown(JsonObject order) {
        JsonObject item = order.deepCopy();
        item.remove("yhbm");
        item.remove("wl");
        return item;
    }

    /** Moves the order and its lines from one status to the next; a success with no data. */
    private static JsonObject change(JsonObject order, int from, int to, String refusal) {
        if (order == null || status(order) != from) {
            return ShopServer.fail(400, refusal);
        }
        order.addProperty("ddzt", to);
        for (JsonElement line : order.getAsJsonArray("ddsp")) {
            line.getAsJsonObject().addProperty("ddwlzt", to);
        }
        return ShopServer.ok();
    }

    private boolean applied(String ddjybh, int thhlx) {
        for (JsonElement record : server.db.getAsJsonArray("aftersales")) {
            JsonObject item = record.getAsJsonObject();
            if (item.get("ddjybh").getAsString().equals(ddjybh) && item.get("thhlx").getAsInt() == thhlx) {
                return true;
            }
        }
        return false;
    }

    private void record(JsonObject user, JsonObject order, JsonObject line, int thhlx, int count, String amount, String reason) {
        JsonObject record = new JsonObject();
        record.add("yhbm", user.get("yhbm"));
        record.add("ddjybh", order.get("ddjybh"));
        for (String key : new String[]{"ddspbm", "spmc", "sptp"}) {
            record.add(key, line.get(key));
        }
        record.addProperty("thhlx", thhlx);
        record.addProperty("sqsl", count);
        record.addProperty("thdje", amount);
        record.addProperty("thhyy", reason);
        record.addProperty("zt", 7);
        record.addProperty("shjjyy", "");
        record.addProperty("sqsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.db.getAsJsonArray("aftersales").add(record);
    }

    /** {data: the items of the form's page, current_page, last_page, total}; a success with no data when empty. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> form) {
        if (all.isEmpty()) {
            return ShopServer.ok();
        }
        JsonObject paged = GoodsApi.page(all, form, "data");
        JsonObject data = paged.getAsJsonObject("page");
        data.add("data", paged.get("data"));
        return ShopServer.ok(data);
    }
}
