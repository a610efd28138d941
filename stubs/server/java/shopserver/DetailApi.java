/*
 * Part of the shop's server replacement (see ShopServer): the goods page (api/item, from "goods", "goods_details",
 * "stocks", "activities"), the spec check, follows and the view history. State: db "follows" {yhbm, spbm, gzsj} and
 * db "views" {yhbm, spbm, llsj}, newest last; api/item records a view of a logged-in user and, asked with the hdbm
 * of a flash-sale session (HomeApi's "seckill_sessions") that offers the goods, answers that offer as its activity.
 * Lists answer 10 a page and no data when empty.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static shopserver.CartApi.find;

class DetailApi {
    private final ShopServer server;

    DetailApi(final ShopServer server) {
        this.server = server;

        // 商品详情：spbm, token（登录时记录浏览并回答是否已关注）, hdbm
        server.on("item", form -> {
            JsonObject goods = find(server, "goods", "spbm", form.get("spbm"));
            if (goods == null) {
                return ShopServer.fail(40004, "商品不存在");
            }
            JsonObject detail = find(server, "goods_details", "spbm", form.get("spbm"));
            JsonObject user = server.user(form);
            int spbm = goods.get("spbm").getAsInt();
            JsonObject item = goods.deepCopy();
            item.add("zdgmsl", detail.get("zdgmsl"));
            item.addProperty("has_concern", user != null && mine("follows", user, spbm) != null ? 1 : 0);
            int stock = 0;
            for (JsonElement element : server.db.getAsJsonArray("stocks")) {
                JsonObject spec = element.getAsJsonObject();
                if (spec.get("spbm").getAsInt() == spbm) {
                    stock += spec.get("kcsl").getAsInt();
                    if (spec.get("spsxj").getAsString().equals(defaults(detail))) {
                        item.addProperty("spkcbm", spec.get("spkcbm").getAsString());
                    }
                }
            }
            item.addProperty("kcbz", stock > 0 ? 1 : 0);
            item.addProperty("sfkgm", 1);
            JsonObject data = new JsonObject();
            data.add("goods", item);
            JsonObject images = new JsonObject();
            images.addProperty("spbm", spbm);
            images.add("sptplb", detail.get("sptplb"));
            images.add("spxqtp", detail.get("spxqtp"));
            data.add("goods_detail", images);
            data.add("goods_attribute", detail.get("goods_attribute"));
            data.add("goods_specs", detail.get("goods_specs"));
            JsonObject session = find(server, "seckill_sessions", "hdbm", form.get("hdbm"));
            JsonObject activity = session == null ? activity(server, goods) : flash(session, goods);
            if (activity != null) {
                data.add("goods_activity_info", activity);
            }
            JsonObject share = new JsonObject();
            share.addProperty("h5_share_link", server.baseUrl() + "h5/goods?spbm=" + spbm);
            share.add("h5_share_title", goods.get("spmc"));
            share.add("h5_share_desc", goods.get("spbt"));
            data.add("share_data", share);
            JsonArray similar = new JsonArray();
            for (JsonElement other : server.db.getAsJsonArray("goods")) {
                if (other.getAsJsonObject().get("spflbm").equals(goods.get("spflbm")) && !other.equals(goods)) {
                    JsonObject like = other.getAsJsonObject().deepCopy();
                    JsonObject its = activity(server, like);
                    like.addProperty("hdlogo", its == null ? "" : its.get("hdlogo").getAsString());
                    similar.add(like);
                }
            }
            data.add("similar_goods", similar);
            if (user != null) {
                JsonObject view = mine("views", user, spbm);
                server.db.getAsJsonArray("views").remove(view);
                server.db.getAsJsonArray("views").add(record(user, spbm, "llsj"));
            }
            return ShopServer.ok(data);
        });

        // 规格校验：spbm, spsxj（各属性选中的值，逗号分隔）→ 该规格的库存编码；无此规格或已售罄时拒绝
        server.on("check-goods-attr", form -> {
            for (JsonElement element : server.db.getAsJsonArray("stocks")) {
                JsonObject spec = element.getAsJsonObject();
                if (spec.get("spbm").getAsString().equals(form.get("spbm"))
                        && spec.get("spsxj").getAsString().equals(form.get("spsxj"))) {
                    if (spec.get("kcsl").getAsInt() <= 0) {
                        return ShopServer.fail(40003, "该规格已售罄");
                    }
                    JsonObject data = new JsonObject();
                    data.add("spkcbm", spec.get("spkcbm"));
                    data.add("kcsl", spec.get("kcsl"));
                    return ShopServer.ok(data);
                }
            }
            return ShopServer.fail(40004, "商品规格不存在");
        });

        // 关注与取消关注：yhbm, spbm；成功无数据
        server.on("addConcern", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            int spbm = CartApi.number(form.get("spbm"));
            if (find(server, "goods", "spbm", spbm) == null) {
                return ShopServer.fail(40004, "商品不存在");
            }
            if (mine("follows", user, spbm) == null) {
                server.db.getAsJsonArray("follows").add(record(user, spbm, "gzsj"));
            }
            return ShopServer.ok();
        });
        server.on("cancelConcern", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            server.db.getAsJsonArray("follows").remove(mine("follows", user, CartApi.number(form.get("spbm"))));
            return ShopServer.ok();
        });

        // 关注的商品，新关注的在前：yhbm, page → {last_page, pagingdata}
        server.on("getConcernGoodsList", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            List<JsonObject> found = goodsOf("follows", user);
            if (found.isEmpty()) {
                return ShopServer.ok();
            }
            JsonObject data = GoodsApi.page(found, form, "pagingdata");
            data.add("last_page", data.remove("page").getAsJsonObject().get("last_page"));
            return ShopServer.ok(data);
        });

        // 浏览历史，最近的在前：token, page → {page: {last_page, ...}, goods_pv_log}
        server.on("goods-pv-list", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            List<JsonObject> found = goodsOf("views", user);
            if (found.isEmpty()) {
                return ShopServer.ok();
            }
            return ShopServer.ok(GoodsApi.page(found, form, "goods_pv_log"));
        });
    }

    /** The value ids of the goods' preselected values, as the stock entries join them. */
    private static String defaults(JsonObject detail) {
        StringBuilder ids = new StringBuilder();
        for (JsonElement attribute : detail.getAsJsonArray("goods_attribute")) {
            for (JsonElement value : attribute.getAsJsonObject().getAsJsonArray("child")) {
                if (value.getAsJsonObject().get("default").getAsInt() == 1) {
                    ids.append(ids.length() > 0 ? "," : "").append(value.getAsJsonObject().get("spsxflbm").getAsString());
                }
            }
        }
        return ids.toString();
    }

    /** The goods' running activity as the goods page reads it, or null. */
    static JsonObject activity(ShopServer server, JsonObject goods) {
        JsonObject activity = find(server, "activities", "hdbm", goods.get("hdbm").getAsString());
        String now = now();
        if (activity == null || now.compareTo(activity.get("kssj").getAsString()) < 0
                || now.compareTo(activity.get("jssj").getAsString()) > 0) {
            return null;
        }
        JsonObject info = activity.deepCopy();
        info.add("xlsj", goods.get("hdlsjg"));
        info.add("ylsj", goods.get("lsjg"));
        info.add("hdspzsl", goods.get("hdspzsl"));
        info.add("hdspyssl", goods.get("hdspyssl"));
        info.addProperty("current_time", now);
        return info;
    }

    /** The goods' offer in the flash-sale session as the goods page reads it, or null. */
    private static JsonObject flash(JsonObject session, JsonObject goods) {
        JsonObject offer = PayApi.seckillGoods(session, goods.get("spbm").getAsString());
        if (offer == null) {
            return null;
        }
        JsonObject info = session.deepCopy();
        info.remove("goods");
        offer.entrySet().forEach(entry -> info.add(entry.getKey(), entry.getValue()));
        info.add("ylsj", goods.get("lsjg"));
        LocalDateTime[] times = HomeApi.times(session);
        info.addProperty("kssj", times[0].toString().replace('T', ' '));
        info.addProperty("jssj", times[1].toString().replace('T', ' '));
        info.addProperty("current_time", now());
        return info;
    }

    private JsonObject mine(String array, JsonObject user, int spbm) {
        for (JsonElement element : server.db.getAsJsonArray(array)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("yhbm").equals(user.get("yhbm")) && item.get("spbm").getAsInt() == spbm) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject record(JsonObject user, int spbm, String timeKey) {
        JsonObject item = new JsonObject();
        item.add("yhbm", user.get("yhbm"));
        item.addProperty("spbm", spbm);
        item.addProperty(timeKey, now());
        return item;
    }

    /** The goods of the user's follows or views, newest first. */
    private List<JsonObject> goodsOf(String array, JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.db.getAsJsonArray(array)) {
            if (element.getAsJsonObject().get("yhbm").equals(user.get("yhbm"))) {
                found.add(0, find(server, "goods", "spbm", element.getAsJsonObject().get("spbm").getAsString()));
            }
        }
        return found;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
