/*
 * Part of the shop's server replacement (see ShopServer): checkout and payment. spxlb lists the lines to buy as
 * "spkcbm:quantity,...". A line costs its spec's price now (CartApi.price), the group price (goods hdlsjg, within the
 * group's quota) when the order names the goods' running group buy (hdbm), or the flash price of a flash-sale
 * access_token (api/seckill, one per buy, held in memory, used up by the order). Freight is per supplier, free from its
 * myje. api/createOrder appends one order per supplier to db "orders" in OrderApi's shape, unpaid (ddzt 1), takes the
 * stock and, for an order of the ticked cart lines (the cart's checkout), those lines,
 * and answers {ddjybh, ddzje}: the order's number, or for several orders a payment number kept in db "payments"
 * {zfbh, yhbm, ddjybh: [order numbers], ddzje}. The pay endpoints hand out what the billing SDK needs for an
 * unpaid order; the provider's notice api/pay-notify {orderno, zffs} (which the provider sends, here only a test)
 * marks its orders paid (ddzt 4, a group buy 8 拼团中) and open to after-sale (thhbz 3).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import static shopserver.CartApi.find;
import static shopserver.CartApi.money;
import static shopserver.CartApi.number;

class PayApi {
    private static final JsonObject LOGIN = ShopServer.fail(40001, "登录已失效，请重新登录");
    private static final String[][] LEVELS = {{"province", "sheng", "smc"}, {"city", "shi", "shimc"},
            {"district", "xian", "xmc"}, {"street", "zhen", "zmc"}};
    private final ShopServer server;
    /** The flash-sale access tokens handed out: {yhbm, hdbm, spkcbm, gmsl, xlsj}. */
    private final Map<String, JsonObject> tokens = new HashMap<>();

    PayApi(final ShopServer server) {
        this.server = server;

        // 秒杀资格：token, hdbm（进行中的场次）, spbm, spkcbm, gmsl → access_token
        server.on("seckill", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            JsonObject session = find(server, "seckill_sessions", "hdbm", form.get("hdbm"));
            LocalDateTime[] times = session == null ? null : HomeApi.times(session);
            if (times == null || times[0].isAfter(LocalDateTime.now()) || !times[1].isAfter(LocalDateTime.now())) {
                return ShopServer.fail(40005, "秒杀未开始或已结束");
            }
            JsonObject item = find(server, "stocks", "spkcbm", form.get("spkcbm"));
            JsonObject offer = seckillGoods(session, item == null ? "" : item.get("spbm").getAsString());
            int count = number(form.get("gmsl"));
            if (offer == null || !item.get("spbm").getAsString().equals(form.get("spbm")) || count < 1) {
                return ShopServer.fail(40004, "该商品不在本场秒杀中");
            }
            if (offer.get("hdspzsl").getAsInt() - offer.get("hdspyssl").getAsInt() < count) {
                return ShopServer.fail(40003, "已抢光");
            }
            JsonObject token = new JsonObject();
            token.add("yhbm", user.get("yhbm"));
            token.add("hdbm", session.get("hdbm"));
            token.add("spkcbm", item.get("spkcbm"));
            token.addProperty("gmsl", count);
            token.add("xlsj", offer.get("xlsj"));
            String key = UUID.randomUUID().toString();
            tokens.put(key, token);
            JsonObject data = new JsonObject();
            data.addProperty("access_token", key);
            return ShopServer.ok(data);
        });

        // 确认订单：yhbm/token, dzbm（空时默认地址）, spxlb, hdbm, access_token；没有收货地址时成功无数据
        server.on("preOrderCreation", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            JsonObject order = settle(user, form);
            if (order == null) {
                return ShopServer.fail(40004, "商品不存在");
            }
            JsonObject address = address(user, form.get("dzbm"));
            if (address == null) {
                return ShopServer.ok();
            }
            JsonObject shxx = new JsonObject();
            for (String key : new String[]{"dzbm", "shrxm", "shrsjh", "xxdz", "mrdibz"}) {
                shxx.add(key, address.get(key));
            }
            shxx.addProperty("xzdq", region(address));
            JsonObject data = new JsonObject();
            data.add("shxx", shxx);
            data.add("order", order);
            return ShopServer.ok(data);
        });

        // 提交订单：yhbm, spxlb, dzbm, bzxx（[{gysbm, beiz}]）, hdbm, access_token → {ddjybh, ddzje}
        server.on("createOrder", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            JsonObject address = address(user, form.get("dzbm"));
            if (address == null) {
                return ShopServer.fail(40004, "请选择收货地址");
            }
            return create(user, form, address.get("shrxm").getAsString(), address.get("shrsjh").getAsString(),
                    region(address) + " " + address.get("xxdz").getAsString());
        });

        // 终端大宗下单：yhbm, spxlb, shrxm, shrsjh, dqdm（街道）, xxdz → {ddjybh, ddzje}
        server.on("terminalCreateOrder", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            StringBuilder area = new StringBuilder();
            for (JsonObject region = find(server, "regions", "dqdm", form.get("dqdm")); region != null;
                 region = find(server, "regions", "dqdm", region.get("fjdm").getAsString())) {
                area.insert(0, region.get("dqmc").getAsString());
            }
            if (area.length() == 0) {
                return ShopServer.fail(40004, "请选择所在地区");
            }
            return create(user, form, form.get("shrxm"), form.get("shrsjh"), area + " " + form.get("xxdz"));
        });

        // 用户所在地区（默认收货地址的省市区街道）：yhbm → {area: [{dqjb, dqdm, dqmc}]}；没有地址时成功无数据
        server.on("getUserArea", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            JsonObject address = address(user, "");
            if (address == null) {
                return ShopServer.ok();
            }
            JsonArray area = new JsonArray();
            for (String[] level : LEVELS) {
                JsonObject item = new JsonObject();
                item.addProperty("dqjb", level[0]);
                item.add("dqdm", address.get(level[1]));
                item.add("dqmc", address.get(level[2]));
                area.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("area", area);
            return ShopServer.ok(data);
        });

        // 支付：token, orderno, platform → 各支付方式的下单信息
        server.on("alipay-app", form -> pay(form, (orderno, amount) -> {
            JsonObject info = new JsonObject();
            // The pay info is a plain, unsigned parameter string. The order string that Alipay's
            // app SDK expects also carries the app id, the method and an RSA sign.
            info.addProperty("signature", "out_trade_no=" + orderno + "&total_amount=" + amount
                    + "&subject=" + orderno + "&notify_url=" + server.baseUrl() + "api/pay-notify");
            return wrap("pay_info", info);
        }));
        server.on("wechat-app", form -> pay(form, (orderno, amount) -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("partnerid", "1900000109");
            sign.addProperty("prepayid", "wx" + md5(orderno).substring(0, 28));
            sign.addProperty("noncestr", md5(UUID.randomUUID().toString()));
            sign.addProperty("timestamp", System.currentTimeMillis() / 1000);
            // The sign hashes these fields plus the package with no appid and no merchant key.
            // WeChat Pay's app sign also covers the appid and appends the merchant key before the
            // MD5.
            StringBuilder text = new StringBuilder();
            for (String key : new String[]{"noncestr", "partnerid", "prepayid", "timestamp"}) {
                text.append(key).append('=').append(sign.get(key).getAsString()).append('&');
            }
            sign.addProperty("sign", md5(text + "package=Sign=WXPay").toUpperCase());
            JsonObject info = new JsonObject();
            info.add("signature", sign);
            return wrap("pay_info", info);
        }));
        server.on("unionpay-app", form -> pay(form, (orderno, amount) ->
                wrap("tradeno", new JsonPrimitive(new BigInteger(md5(orderno).substring(0, 15), 16).toString()))));

        // 支付机构的到账通知：orderno, zffs（1 微信, 2 支付宝, 3 银联）；成功无数据
        server.on("pay-notify", form -> {
            List<JsonObject> orders = orders(form.get("orderno"));
            if (orders.isEmpty()) {
                return ShopServer.fail(40004, "订单不存在");
            }
            for (JsonObject order : orders) {
                if (order.get("ddzt").getAsInt() == 1) {
                    int status = order.get("tgzt").getAsInt() == 1 ? 8 : 4;
                    order.addProperty("ddzt", status);
                    order.addProperty("zffs", number(form.get("zffs")));
                    order.addProperty("zfsj", DetailApi.now());
                    for (JsonElement line : order.getAsJsonArray("ddsp")) {
                        line.getAsJsonObject().addProperty("ddwlzt", status);
                        line.getAsJsonObject().addProperty("thhbz", 3);
                        line.getAsJsonObject().add("kthhsl", line.getAsJsonObject().get("spsl"));
                    }
                }
            }
            return ShopServer.ok();
        });
    }

    private interface Billing {
        JsonObject info(String orderno, String amount);
    }

    /** The billing information of the form's unpaid orders. */
    private JsonObject pay(Map<String, String> form, Billing billing) {
        JsonObject user = server.user(form);
        if (user == null) {
            return LOGIN;
        }
        BigDecimal amount = BigDecimal.ZERO;
        List<JsonObject> orders = orders(form.get("orderno"));
        for (JsonObject order : orders) {
            if (!order.get("yhbm").equals(user.get("yhbm")) || order.get("ddzt").getAsInt() != 1) {
                return ShopServer.fail(40006, "订单不是待付款状态");
            }
            amount = amount.add(money(order.get("ddsjzfje")));
        }
        return orders.isEmpty() ? ShopServer.fail(40004, "订单不存在")
                : ShopServer.ok(billing.info(form.get("orderno"), amount.toPlainString()));
    }

    /** The orders of an order number or of a payment number. */
    private List<JsonObject> orders(String orderno) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject payment = find(server, "payments", "zfbh", orderno);
        for (JsonElement element : server.db.getAsJsonArray("orders")) {
            String ddjybh = element.getAsJsonObject().get("ddjybh").getAsString();
            if (ddjybh.equals(orderno) || payment != null && payment.getAsJsonArray("ddjybh").contains(element.getAsJsonObject().get("ddjybh"))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** The user's address of the code, else the default one, else the first; null if the user has none. */
    private JsonObject address(JsonObject user, String dzbm) {
        JsonObject found = null;
        for (JsonElement element : server.db.getAsJsonArray("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("yhbm").equals(user.get("yhbm"))) {
                if (address.get("dzbm").getAsString().equals(dzbm)) {
                    return address;
                }
                if (found == null || address.get("mrdibz").getAsInt() == 1 && found.get("mrdibz").getAsInt() != 1) {
                    found = address;
                }
            }
        }
        return found;
    }

    private static String region(JsonObject address) {
        StringBuilder text = new StringBuilder();
        for (String[] level : LEVELS) {
            text.append(address.get(level[2]).getAsString());
        }
        return text.toString();
    }

    /** The session's offer of the goods, or null. */
    static JsonObject seckillGoods(JsonObject session, String spbm) {
        for (JsonElement offer : session.getAsJsonArray("goods")) {
            if (offer.getAsJsonObject().get("spbm").getAsString().equals(spbm)) {
                return offer.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The order of the form's lines as the confirmation reads it: {gmslhj, yfhj, hyf, jehj, ddsp: per supplier
     * {gysbm, gysbmmc, gmslxj, yfxj, gysjehj, spxx: [{spbm, kcbm, spmc, spjj, spzstp, spsxbmj, lsjg, gmsl, sysl,
     * sfks (0 = not to be had in that quantity), gysbm}]}}; null if a line is unknown.
     */
    private JsonObject settle(JsonObject user, Map<String, String> form) {
        JsonObject token = tokens.get(form.getOrDefault("access_token", ""));
        Map<Integer, JsonObject> shops = new TreeMap<>();
        for (String entry : form.getOrDefault("spxlb", "").split(",")) {
            String[] pair = entry.split(":");
            JsonObject stock = find(server, "stocks", "spkcbm", pair[0]);
            int count = pair.length > 1 ? number(pair[1]) : 0;
            if (stock == null || count < 1) {
                return null;
            }
            JsonObject goods = find(server, "goods", "spbm", stock.get("spbm").getAsString());
            BigDecimal price = CartApi.price(server, stock);
            int left = stock.get("kcsl").getAsInt();
            JsonObject activity = DetailApi.activity(server, goods);
            if (activity != null && activity.get("hdlx").getAsInt() == 2 && goods.get("hdbm").getAsString().equals(form.get("hdbm"))) {
                price = money(activity.get("xlsj"));
                left = Math.min(left, activity.get("hdspzsl").getAsInt() - activity.get("hdspyssl").getAsInt());
            }
            if (token != null && token.get("yhbm").equals(user.get("yhbm")) && token.get("spkcbm").equals(stock.get("spkcbm"))) {
                price = money(token.get("xlsj"));
                JsonObject offer = seckillGoods(find(server, "seckill_sessions", "hdbm", token.get("hdbm").getAsString()),
                        goods.get("spbm").getAsString());
                left = Math.min(left, offer.get("hdspzsl").getAsInt() - offer.get("hdspyssl").getAsInt());
            }
            JsonObject item = new JsonObject();
            item.add("spbm", goods.get("spbm"));
            item.add("kcbm", stock.get("spkcbm"));
            item.add("spmc", goods.get("spmc"));
            item.add("spjj", goods.get("spmc"));
            item.add("spzstp", goods.get("spzstp"));
            item.add("spsxbmj", stock.get("spsxbmj"));
            item.addProperty("lsjg", price.toPlainString());
            item.addProperty("gmsl", String.valueOf(count));
            item.addProperty("sysl", left);
            item.addProperty("sfks", left >= count ? 1 : 0);
            item.add("gysbm", goods.get("gysbm"));
            JsonObject shop = shops.computeIfAbsent(goods.get("gysbm").getAsInt(), gysbm -> {
                JsonObject created = new JsonObject();
                created.addProperty("gysbm", gysbm);
                created.add("gysbmmc", find(server, "suppliers", "gysbm", gysbm).get("gysbmmc"));
                created.addProperty("gmslxj", 0);
                created.addProperty("spje", "0.00");
                created.add("spxx", new JsonArray());
                return created;
            });
            shop.getAsJsonArray("spxx").add(item);
            shop.addProperty("gmslxj", shop.get("gmslxj").getAsInt() + count);
            shop.addProperty("spje", money(shop.get("spje")).add(price.multiply(new BigDecimal(count))).toPlainString());
        }
        JsonObject order = new JsonObject();
        JsonArray ddsp = new JsonArray();
        int pieces = 0;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject shop : shops.values()) {
            JsonObject supplier = find(server, "suppliers", "gysbm", shop.get("gysbm").getAsString());
            BigDecimal sum = money(shop.get("spje"));
            BigDecimal yf = sum.compareTo(money(supplier.get("myje"))) >= 0 ? BigDecimal.ZERO.setScale(2) : money(supplier.get("yf"));
            shop.addProperty("yfxj", yf);
            shop.addProperty("gysjehj", sum.add(yf).toPlainString());
            pieces += shop.get("gmslxj").getAsInt();
            freight = freight.add(yf);
            total = total.add(sum).add(yf);
            ddsp.add(shop);
        }
        order.addProperty("gmslhj", pieces);
        order.addProperty("yfhj", freight);
        order.addProperty("hyf", freight);
        order.addProperty("jehj", total);
        order.add("ddsp", ddsp);
        return order;
    }

    /** Appends the orders of the form's lines for the consignee, takes their stock and cart lines; answers the number to pay. */
    private JsonObject create(JsonObject user, Map<String, String> form, String shrxm, String shrsjh, String shrdz) {
        JsonObject settled = settle(user, form);
        if (settled == null) {
            return ShopServer.fail(40004, "商品不存在");
        }
        Map<String, String> remarks = new HashMap<>();
        if (!form.getOrDefault("bzxx", "").isEmpty()) {
            JsonParser.parseString(form.get("bzxx")).getAsJsonArray().forEach(remark ->
                    remarks.put(remark.getAsJsonObject().get("gysbm").getAsString(), remark.getAsJsonObject().get("beiz").getAsString()));
        }
        for (JsonElement shop : settled.getAsJsonArray("ddsp")) {
            for (JsonElement item : shop.getAsJsonObject().getAsJsonArray("spxx")) {
                if (item.getAsJsonObject().get("sfks").getAsInt() == 0) {
                    return ShopServer.fail(40003, item.getAsJsonObject().get("spmc").getAsString() + "库存不足");
                }
            }
        }
        JsonArray all = server.db.getAsJsonArray("orders");
        int ddjybm = 0;
        int ddspbm = 0;
        for (JsonElement order : all) {
            ddjybm = Math.max(ddjybm, order.getAsJsonObject().get("ddjybm").getAsInt());
            for (JsonElement line : order.getAsJsonObject().getAsJsonArray("ddsp")) {
                ddspbm = Math.max(ddspbm, line.getAsJsonObject().get("ddspbm").getAsInt());
            }
        }
        String date = DetailApi.now().substring(0, 10).replace("-", "");
        JsonObject token = tokens.remove(form.getOrDefault("access_token", ""));
        Set<String> ticked = new HashSet<>();
        for (JsonElement line : CartApi.lines(server, user)) {
            if (line.getAsJsonObject().get("sfxz").getAsInt() == 1) {
                ticked.add(line.getAsJsonObject().get("spkcbm") + ":" + line.getAsJsonObject().get("spsl"));
            }
        }
        boolean fromCart = ticked.equals(new HashSet<>(Arrays.asList(form.getOrDefault("spxlb", "").split(","))));
        JsonArray numbers = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement element : settled.getAsJsonArray("ddsp")) {
            JsonObject shop = element.getAsJsonObject();
            JsonObject order = new JsonObject();
            order.add("yhbm", user.get("yhbm"));
            order.addProperty("ddjybm", ++ddjybm);
            order.addProperty("ddjybh", String.format("DD%s%04d", date, ddjybm));
            order.add("gysbm", shop.get("gysbm"));
            order.add("gysbmmc", shop.get("gysbmmc"));
            order.addProperty("ddzt", 1);
            order.addProperty("zffs", 0);
            JsonObject activity = find(server, "activities", "hdbm", form.getOrDefault("hdbm", ""));
            order.addProperty("tgzt", activity != null && activity.get("hdlx").getAsInt() == 2 ? 1 : 0);
            order.addProperty("ddcjsj", DetailApi.now());
            order.addProperty("zfsj", "");
            order.add("ddspsl", shop.get("gmslxj"));
            order.add("ddsjzfje", shop.get("gysjehj"));
            order.addProperty("yf", money(shop.get("yfxj")).toPlainString());
            order.addProperty("fx", "0.00");
            order.add("hyf", shop.get("gysjehj"));
            order.addProperty("beiz", remarks.getOrDefault(shop.get("gysbm").getAsString(), ""));
            order.addProperty("shrxm", shrxm);
            order.addProperty("shrsjh", shrsjh);
            order.addProperty("shrdz", shrdz);
            JsonArray lines = new JsonArray();
            for (JsonElement spxx : shop.getAsJsonArray("spxx")) {
                JsonObject item = spxx.getAsJsonObject();
                int count = number(item.get("gmsl").getAsString());
                JsonObject line = new JsonObject();
                line.addProperty("ddspbm", ++ddspbm);
                line.add("spbm", item.get("spbm"));
                line.add("spkcbm", item.get("kcbm"));
                line.add("spmc", item.get("spmc"));
                line.add("spsxbm", item.get("spsxbmj"));
                line.add("sptp", item.get("spzstp"));
                line.addProperty("spsl", count);
                line.add("lsjg", item.get("lsjg"));
                line.addProperty("spje", money(item.get("lsjg")).multiply(new BigDecimal(count)).toPlainString());
                line.addProperty("yhje", "0.00");
                line.add("gysbm", item.get("gysbm"));
                line.addProperty("ddwlzt", 1);
                line.addProperty("ddwlbh", "");
                line.addProperty("wlgsmc", "");
                line.addProperty("thhbz", 0);
                line.addProperty("kthhsl", 0);
                lines.add(line);
                JsonObject stock = find(server, "stocks", "spkcbm", item.get("kcbm").getAsString());
                stock.addProperty("kcsl", stock.get("kcsl").getAsInt() - count);
                if (fromCart) {
                    server.db.getAsJsonArray("carts").remove(CartApi.line(server, user, item.get("kcbm").getAsInt()));
                }
                if (token != null && token.get("spkcbm").equals(item.get("kcbm"))) {
                    JsonObject offer = seckillGoods(find(server, "seckill_sessions", "hdbm", token.get("hdbm").getAsString()),
                            item.get("spbm").getAsString());
                    offer.addProperty("hdspyssl", offer.get("hdspyssl").getAsInt() + count);
                }
            }
            order.add("ddsp", lines);
            all.add(order);
            numbers.add(order.get("ddjybh"));
            amount = amount.add(money(order.get("ddsjzfje")));
        }
        JsonObject data = new JsonObject();
        data.addProperty("ddzje", amount.toPlainString());
        if (numbers.size() == 1) {
            data.add("ddjybh", numbers.get(0));
        } else {
            JsonObject payment = new JsonObject();
            payment.addProperty("zfbh", String.format("ZF%s%04d", date, ddjybm));
            payment.add("yhbm", user.get("yhbm"));
            payment.add("ddjybh", numbers);
            payment.addProperty("ddzje", amount.toPlainString());
            server.db.getAsJsonArray("payments").add(payment);
            data.add("ddjybh", payment.get("zfbh"));
        }
        return ShopServer.ok(data);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        return data;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
