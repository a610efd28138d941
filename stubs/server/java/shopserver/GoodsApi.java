/*
 * Part of the shop's server replacement (see ShopServer): the goods lists, read from the catalogue in the
 * seed ("goods", "categories", "brands", "activities", "search_hot"). Paged lists answer 10 a page.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class GoodsApi {
    private static final int PER_PAGE = 10;
    private final ShopServer server;

    GoodsApi(final ShopServer server) {
        this.server = server;
        // 商品列表：spflbm（一级或二级分类）、jxbz 精选、pfbz 批发、ppbm 品牌、ssnr 关键字（商品名称或标题），page；
        // goods_category 为除分类外其它条件下商品所在的二级分类
        server.on("goods-list", form -> {
            String spflbm = value(form, "spflbm");
            String ssnr = value(form, "ssnr");
            String ppbm = value(form, "ppbm");
            boolean jxbz = "1".equals(form.get("jxbz"));
            boolean pfbz = "1".equals(form.get("pfbz"));
            List<JsonObject> found = new ArrayList<>();
            Set<JsonObject> categories = new LinkedHashSet<>();
            for (JsonObject goods : goods()) {
                if (jxbz && goods.get("jxbz").getAsInt() != 1 || pfbz && goods.get("pfbz").getAsInt() != 1
                        || !ppbm.isEmpty() && !ppbm.equals(str(goods, "ppbm"))
                        || !str(goods, "spmc").contains(ssnr) && !str(goods, "spbt").contains(ssnr)) {
                    continue;
                }
                JsonObject category = category(str(goods, "spflbm"));
                categories.add(category);
                if (spflbm.isEmpty() || spflbm.equals(str(category, "spflbm")) || spflbm.equals(str(category, "fjflbm"))) {
                    found.add(named(goods));
                }
            }
            JsonObject data = page(found, form, "goods");
            JsonArray list = new JsonArray();
            categories.forEach(list::add);
            data.add("goods_category", list);
            return ShopServer.ok(data);
        });
        // 分类页：全部分类、广告、精选与批发入口
        server.on("goods-category", form -> {
            JsonObject data = new JsonObject();
            data.add("categorys", server.db.getAsJsonArray("categories"));
            data.add("banners", server.db.getAsJsonArray("banners"));
            data.add("choiceness_wholesaling", server.db.getAsJsonArray("choiceness_wholesaling"));
            return ShopServer.ok(data);
        });
        // 热门搜索
        server.on("search-hot", form -> {
            JsonObject data = new JsonObject();
            data.add("search_hot", server.db.getAsJsonArray("search_hot"));
            return ShopServer.ok(data);
        });
        // 活动（促销、团购）的商品：hdbm, page
        server.on("activity-goods", form -> {
            JsonObject activity = null;
            for (JsonElement element : server.db.getAsJsonArray("activities")) {
                if (str(element.getAsJsonObject(), "hdbm").equals(value(form, "hdbm"))) {
                    activity = element.getAsJsonObject();
                }
            }
            if (activity == null) {
                return ShopServer.fail(40004, "活动不存在");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : goods()) {
                if (str(goods, "hdbm").equals(str(activity, "hdbm"))) {
                    JsonObject item = named(goods);
                    item.addProperty("ylsj", str(goods, "lsjg"));
                    item.addProperty("xlsj", str(goods, "hdlsjg"));
                    item.add("hdms", activity.get("hdms"));
                    item.add("kssj", activity.get("kssj"));
                    item.add("jssj", activity.get("jssj"));
                    found.add(item);
                }
            }
            JsonObject data = page(found, form, "goods_list");
            JsonObject info = activity.deepCopy();
            info.addProperty("current_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            data.add("activity_info", info);
            return ShopServer.ok(data);
        });
        // 品牌刊号：有品牌的商品，按品牌排列，page
        server.on("brand-goods", form -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : goods()) {
                if (goods.get("ppbm").getAsInt() != 0) {
                    found.add(named(goods));
                }
            }
            found.sort(Comparator.comparingInt(goods -> goods.get("ppbm").getAsInt()));
            return ShopServer.ok(page(found, form, "recommend_brand_goods"));
        });
        // 新品：最近上架（sjsj）的6件
        server.on("new-goods", form -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : goods()) {
                found.add(named(goods));
            }
            found.sort(Comparator.comparing((JsonObject goods) -> str(goods, "sjsj")).reversed());
            JsonArray list = new JsonArray();
            found.subList(0, Math.min(6, found.size())).forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("goods_new", list);
            return ShopServer.ok(data);
        });
    }

    private List<JsonObject> goods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.db.getAsJsonArray("goods")) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /** The goods with the names of its category and brand and its activity's logo. */
    private JsonObject named(JsonObject goods) {
        JsonObject item = goods.deepCopy();
        item.addProperty("flmc", str(category(str(goods, "spflbm")), "flmc"));
        item.addProperty("ppmc", "");
        for (JsonElement brand : server.db.getAsJsonArray("brands")) {
            if (str(brand.getAsJsonObject(), "ppbm").equals(str(goods, "ppbm"))) {
                item.add("ppmc", brand.getAsJsonObject().get("ppmc"));
            }
        }
        item.addProperty("hdlogo", "");
        for (JsonElement activity : server.db.getAsJsonArray("activities")) {
            if (str(activity.getAsJsonObject(), "hdbm").equals(str(goods, "hdbm"))) {
                item.add("hdlogo", activity.getAsJsonObject().get("hdlogo"));
            }
        }
        return item;
    }

    /** The second-level category {spflbm, flmc, fltp, fjflbm} of the code. */
    private JsonObject category(String spflbm) {
        for (JsonElement top : server.db.getAsJsonArray("categories")) {
            for (JsonElement child : top.getAsJsonObject().getAsJsonArray("child")) {
                JsonObject category = child.getAsJsonObject();
                if (str(category, "spflbm").equals(spflbm)) {
                    JsonObject item = new JsonObject();
                    item.add("spflbm", category.get("spflbm"));
                    item.add("flmc", category.get("flmc"));
                    item.add("fltp", category.get("fltp"));
                    item.add("fjflbm", top.getAsJsonObject().get("spflbm"));
                    return item;
                }
            }
        }
        throw new IllegalStateException("no category " + spflbm);
    }

    /** {page: {total, per_page, current_page, last_page}, <key>: the items of the form's page}. */
    static JsonObject page(List<JsonObject> all, Map<String, String> form, String key) {
        return page(all, form, key, PER_PAGE);
    }

    static JsonObject page(List<JsonObject> all, Map<String, String> form, String key, int perPage) {
        String asked = value(form, "page");
        int page = asked.isEmpty() ? 1 : Integer.parseInt(asked);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(all.size(), page * perPage); i++) {
            items.add(all.get(i));
        }
        JsonObject info = new JsonObject();
        info.addProperty("total", all.size());
        info.addProperty("per_page", perPage);
        info.addProperty("current_page", page);
        info.addProperty("last_page", Math.max(1, (all.size() + perPage - 1) / perPage));
        JsonObject data = new JsonObject();
        data.add("page", info);
        data.add(key, items);
        return data;
    }

    private static String value(Map<String, String> form, String key) {
        return form.containsKey(key) ? form.get(key) : "";
    }

    private static String str(JsonObject object, String key) {
        return object.get(key).getAsString();
    }
}
