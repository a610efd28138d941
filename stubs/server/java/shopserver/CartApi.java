/*
 * Part of the shop's server replacement (see ShopServer): the stock per spec and the carts. State:
 * - db "goods_details": per goods {spbm, zdgmsl (least quantity to buy), sptplb (banner images, comma list),
 *   spxqtp (detail images, comma list), goods_specs [{spggcsmc, spggnr}] (parameters), goods_attribute
 *   [{spsxflbm, sxflmc, child [{spsxflbm, sxflmc, spsxtp, default (1 = preselected)}]}]} (its attributes and
 *   their values, as api/item answers them).
 * - db "stocks": one entry per spec (combination of one value of each attribute of a goods) {spkcbm (stock code),
 *   spbm, spsxj (the value ids in the goods' attribute order, joined by ","), spsxbmj (their names, joined by " "),
 *   kcsl (stock left), lsjg (price; a goods' specs share its price, the only one its page shows)}.
 * - db "suppliers": {gysbm, gysbmmc, yf (freight of an order of its goods), myje (amount from which it is free)}.
 * - db "carts": the cart lines of all users {yhbm, spkcbm, spsl (quantity), sfxz (1 = selected), lsjg (price when
 *   added)}; a user has at most one line per spkcbm.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

class CartApi {
    /** The most of one spec a cart line holds. */
    static final int MAX_LINE = 50;

    CartApi(final ShopServer server) {

        // 加入购物车：yhbm, spbm, kcbm, lsjg, gxsl；数量加到已有的行上；成功无数据
        server.on("addGoodsToShoppingCart", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            JsonObject stock = find(server, "stocks", "spkcbm", form.get("kcbm"));
            int count = number(form.get("gxsl"));
            if (stock == null || !stock.get("spbm").getAsString().equals(form.get("spbm"))) {
                return ShopServer.fail(40004, "商品规格不存在");
            }
            if (count < find(server, "goods_details", "spbm", stock.get("spbm").getAsString()).get("zdgmsl").getAsInt()) {
                return ShopServer.fail(40002, "购买数量有误");
            }
            JsonObject line = line(server, user, stock.get("spkcbm").getAsInt());
            if (line == null) {
                line = new JsonObject();
                line.add("yhbm", user.get("yhbm"));
                line.add("spkcbm", stock.get("spkcbm"));
                line.addProperty("spsl", 0);
                line.addProperty("sfxz", 1);
                line.addProperty("lsjg", form.getOrDefault("lsjg", "").isEmpty() ? stock.get("lsjg").getAsString() : form.get("lsjg"));
                server.db.getAsJsonArray("carts").add(line);
            }
            int total = line.get("spsl").getAsInt() + count;
            if (total > Math.min(MAX_LINE, stock.get("kcsl").getAsInt())) {
                if (line.get("spsl").getAsInt() == 0) {
                    server.db.getAsJsonArray("carts").remove(line);
                }
                return ShopServer.fail(40003, "库存不足");
            }
            line.addProperty("spsl", total);
            return ShopServer.ok();
        });

        // 购物车：yhbm → 按供应商分组的整个购物车，空时成功无数据
        server.on("queryShoppingCartList", form -> cart(server, form, user -> null));
        // 选中或取消：kcbm（一个或逗号分隔的多个）, sfxz
        server.on("selectedGoods", form -> cart(server, form, user -> {
            for (String kcbm : form.getOrDefault("kcbm", "").split(",")) {
                JsonObject line = line(server, user, number(kcbm));
                if (line != null) {
                    line.addProperty("sfxz", number(form.get("sfxz")) == 1 ? 1 : 0);
                }
            }
            return null;
        }));
        // 改数量：kcbm, gxsl（不少于起购量，不多于每行上限与库存）
        server.on("modifyShoppingCartItems", form -> cart(server, form, user -> {
            JsonObject line = line(server, user, number(form.get("kcbm")));
            if (line == null) {
                return ShopServer.fail(40004, "购物车中没有该商品");
            }
            JsonObject stock = find(server, "stocks", "spkcbm", line.get("spkcbm").getAsString());
            int count = number(form.get("gxsl"));
            if (count < find(server, "goods_details", "spbm", stock.get("spbm").getAsString()).get("zdgmsl").getAsInt()
                    || count > MAX_LINE) {
                return ShopServer.fail(40002, "购买数量有误");
            }
            if (count > stock.get("kcsl").getAsInt()) {
                return ShopServer.fail(40003, "库存不足");
            }
            line.addProperty("spsl", count);
            return null;
        }));
        // 删除：kcbm（逗号分隔）
        server.on("delShoppingCartItems", form -> cart(server, form, user -> {
            for (String kcbm : form.getOrDefault("kcbm", "").split(",")) {
                server.db.getAsJsonArray("carts").remove(line(server, user, number(kcbm)));
            }
            return null;
        }));

        // 购物车中的商品（行）数
        server.on("cart-goods-amount", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("cart_goods_amount", lines(server, user).size());
            return ShopServer.ok(data);
        });
    }

    /** Makes the change (which answers null, or a refusal) on the cart of the form's user and answers the cart. */
    private static JsonObject cart(ShopServer server, Map<String, String> form, Function<JsonObject, JsonObject> change) {
        JsonObject user = server.user(form);
        if (user == null) {
            return ShopServer.fail(40001, "登录已失效，请重新登录");
        }
        JsonObject refused = change.apply(user);
        if (refused != null) {
            return refused;
        }
        Map<Integer, JsonObject> shops = new TreeMap<>();
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        JsonArray lines = lines(server, user);
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject stock = find(server, "stocks", "spkcbm", line.get("spkcbm").getAsString());
            JsonObject goods = find(server, "goods", "spbm", stock.get("spbm").getAsString());
            JsonObject item = goods.deepCopy();
            item.add("spkcbm", line.get("spkcbm"));
            item.add("spsl", line.get("spsl"));
            item.add("sfxz", line.get("sfxz"));
            item.add("spsxbmj", stock.get("spsxbmj"));
            item.add("spjj", goods.get("spmc"));
            BigDecimal price = price(server, stock);
            item.addProperty("zxjg", price.toPlainString());
            item.add("lsjg", line.get("lsjg"));
            item.add("kcsysl", stock.get("kcsl"));
            item.add("zdgmsl", find(server, "goods_details", "spbm", goods.get("spbm").getAsString()).get("zdgmsl"));
            BigDecimal drop = money(line.get("lsjg")).subtract(price);
            item.addProperty("jjtx", drop.signum() > 0 ? "比加入时降" + drop + "元" : "");
            BigDecimal sum = price.multiply(new BigDecimal(line.get("spsl").getAsInt()));
            item.addProperty("jexj", sum);
            if (line.get("sfxz").getAsInt() == 1) {
                total = total.add(sum);
            }
            JsonObject shop = shops.get(goods.get("gysbm").getAsInt());
            if (shop == null) {
                shop = new JsonObject();
                shop.add("gysbm", goods.get("gysbm"));
                shop.add("gysbmmc", find(server, "suppliers", "gysbm", goods.get("gysbm").getAsString()).get("gysbmmc"));
                shop.addProperty("shopSelect", 1);
                shop.add("goodsList", new JsonArray());
                shops.put(goods.get("gysbm").getAsInt(), shop);
            }
            shop.getAsJsonArray("goodsList").add(item);
            shop.addProperty("shopSelect", Math.min(shop.get("shopSelect").getAsInt(), line.get("sfxz").getAsInt()));
        }
        if (lines.size() == 0) {
            return ShopServer.ok();
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", lines.size());
        data.addProperty("jehj", total);
        JsonArray res = new JsonArray();
        shops.values().forEach(res::add);
        data.add("res", res);
        return ShopServer.ok(data);
    }

    /** A spec's price now: its goods' running activity price (a group buy's only for the order that joins it), else its own. */
    static BigDecimal price(ShopServer server, JsonObject stock) {
        JsonObject activity = DetailApi.activity(server, find(server, "goods", "spbm", stock.get("spbm").getAsString()));
        return money(activity != null && activity.get("hdlx").getAsInt() != 2 ? activity.get("xlsj") : stock.get("lsjg"));
    }

    /** The user's cart lines. */
    static JsonArray lines(ShopServer server, JsonObject user) {
        JsonArray lines = new JsonArray();
        for (JsonElement line : server.db.getAsJsonArray("carts")) {
            if (line.getAsJsonObject().get("yhbm").equals(user.get("yhbm"))) {
                lines.add(line);
            }
        }
        return lines;
    }

    static JsonObject line(ShopServer server, JsonObject user, int spkcbm) {
        for (JsonElement line : lines(server, user)) {
            if (line.getAsJsonObject().get("spkcbm").getAsInt() == spkcbm) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    /** The item of the db array whose key has the value (as text), or null. */
    static JsonObject find(ShopServer server, String array, String key, Object value) {
        for (JsonElement item : server.db.getAsJsonArray(array)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(String.valueOf(value))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static BigDecimal money(JsonElement value) {
        return new BigDecimal(value.getAsString()).setScale(2, RoundingMode.HALF_UP);
    }
}
