/*
 * Part of the shop's server replacement (see ShopServer): the home page and the flash sales. State:
 * - db "home_banners": the home carousel {ggmc, ggtp, gglx (1 web page at gglj, a path under this server,
 *   3 activity hdbm=spbm of kind hdlx, else goods spbm), gglj, hdlx, spbm, spflbm, dqdm ("" everywhere, else
 *   only in that region and the regions under it)}.
 * - db "seckill_sessions": today's flash-sale sessions, repeated daily {hdbm, hdmc, hdms, hdtp, hdlogo, hdlx 3,
 *   kssj, jssj ("HH:mm:ss"; an end not after the start is on the next day), goods [{spbm, xlsj (flash price),
 *   hdspzsl (put on sale), hdspyssl (sold)}]}.
 * Hot goods are the six best-selling (xssl) goods; activity blocks are db "activities" with their goods.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PER_PAGE = 6;
    private final ShopServer server;

    HomeApi(final ShopServer server) {
        this.server = server;
        // 首页：所在地区（dqdm）的广告、推荐品牌、精选、活动与其商品、热卖
        server.on("home", form -> {
            JsonArray banners = new JsonArray();
            for (JsonElement element : server.db.getAsJsonArray("home_banners")) {
                JsonObject banner = element.getAsJsonObject().deepCopy();
                if (within(form.get("dqdm"), banner.get("dqdm").getAsString())) {
                    if (banner.get("gglx").getAsInt() == 1) {
                        banner.addProperty("gglj", server.baseUrl() + banner.get("gglj").getAsString());
                    }
                    banners.add(banner);
                }
            }
            JsonArray choiceness = new JsonArray();
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement goods : server.db.getAsJsonArray("goods")) {
                all.add(withActivity(goods.getAsJsonObject()));
                if (goods.getAsJsonObject().get("jxbz").getAsInt() == 1) {
                    choiceness.add(goods);
                }
            }
            JsonArray activities = new JsonArray();
            for (JsonElement element : server.db.getAsJsonArray("activities")) {
                JsonObject activity = element.getAsJsonObject().deepCopy();
                JsonArray goods = new JsonArray();
                for (JsonObject item : all) {
                    if (item.get("hdbm").equals(activity.get("hdbm"))) {
                        item.addProperty("ylsj", item.get("lsjg").getAsString());
                        item.addProperty("xlsj", item.get("hdlsjg").getAsString());
                        item.addProperty("yjf", item.get("spjf").getAsInt());
                        item.addProperty("xjf", item.get("hdspjf").getAsInt());
                        goods.add(item);
                    }
                }
                activity.add("goods", goods);
                activities.add(activity);
            }
            all.sort(Comparator.comparingInt((JsonObject goods) -> goods.get("xssl").getAsInt()).reversed());
            JsonArray hot = new JsonArray();
            all.subList(0, Math.min(6, all.size())).forEach(hot::add);
            JsonObject data = new JsonObject();
            data.add("banners", banners);
            data.add("brand_recommend", server.db.get("brands"));
            data.add("goods_choiceness", choiceness);
            data.add("activity_list", activities);
            data.add("goods_hot", hot);
            return ShopServer.ok(data);
        });
        // 首页秒杀：正在进行的（或今天下一场）秒杀与其前3件商品（全部见秒杀列表）；今天没有了则无数据
        server.on("seckill-home", form -> {
            JsonObject current = session(server.db, "");
            if (current == null) {
                return ShopServer.ok();
            }
            JsonObject activity = info(current);
            JsonArray goods = goods(current);
            while (goods.size() > 3) {
                goods.remove(3);
            }
            activity.add("goods", goods);
            JsonObject data = new JsonObject();
            data.add("seckill_activity", activity);
            return ShopServer.ok(data);
        });
        // 秒杀列表：hdbm 场次（空为当前场次），page；今天的全部场次，该场次的商品每页6件
        server.on("seckill-list", form -> {
            JsonObject session = session(server.db, form.containsKey("hdbm") ? form.get("hdbm") : "");
            if (session == null) {
                return ShopServer.fail(40004, "秒杀场次不存在");
            }
            JsonArray sessions = new JsonArray();
            for (JsonElement element : server.db.getAsJsonArray("seckill_sessions")) {
                JsonObject item = info(element.getAsJsonObject());
                item.remove("kssj");
                item.remove("jssj");
                sessions.add(item);
            }
            List<JsonObject> all = new ArrayList<>();
            goods(session).forEach(goods -> all.add(goods.getAsJsonObject()));
            JsonObject data = GoodsApi.page(all, form, "goods_list", PER_PAGE);
            data.add("seckill_info", info(session));
            data.add("intraday_seckill", sessions);
            return ShopServer.ok(data);
        });
    }

    /** Whether the district is the region or lies under it ("" is everywhere). */
    private boolean within(String dqdm, String region) {
        for (JsonObject area = AddressApi.region(server.db, dqdm); !region.isEmpty(); ) {
            if (area == null) {
                return false;
            }
            if (area.get("dqdm").getAsString().equals(region)) {
                return true;
            }
            area = AddressApi.region(server.db, area.get("fjdm").getAsString());
        }
        return true;
    }

    /** A copy of the goods with its activity's logo ("" without one). */
    private JsonObject withActivity(JsonObject goods) {
        JsonObject item = goods.deepCopy();
        item.addProperty("hdlogo", "");
        for (JsonElement activity : server.db.getAsJsonArray("activities")) {
            if (activity.getAsJsonObject().get("hdbm").equals(goods.get("hdbm"))) {
                item.add("hdlogo", activity.getAsJsonObject().get("hdlogo"));
            }
        }
        return item;
    }

    /** Today's start and end of the session. */
    static LocalDateTime[] times(JsonObject session) {
        LocalDateTime start = LocalDate.now().atTime(LocalTime.parse(session.get("kssj").getAsString()));
        LocalDateTime end = LocalDate.now().atTime(LocalTime.parse(session.get("jssj").getAsString()));
        return new LocalDateTime[]{start, end.isAfter(start) ? end : end.plusDays(1)};
    }

    /** The session of the code, or for "" the running one (else today's next one); null if none. */
    static JsonObject session(JsonObject db, String hdbm) {
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement element : db.getAsJsonArray("seckill_sessions")) {
            JsonObject session = element.getAsJsonObject();
            if (hdbm.isEmpty() ? times(session)[1].isAfter(now) : session.get("hdbm").getAsString().equals(hdbm)) {
                return session;
            }
        }
        return null;
    }

    /** The session without its goods, with today's times and whether it has started or ended. */
    private static JsonObject info(JsonObject session) {
        LocalDateTime[] times = times(session);
        LocalDateTime now = LocalDateTime.now();
        JsonObject info = session.deepCopy();
        info.remove("goods");
        info.addProperty("kssj", TIME.format(times[0]));
        info.addProperty("jssj", TIME.format(times[1]));
        info.addProperty("start_time", TIME.format(times[0]));
        info.addProperty("end_time", TIME.format(times[1]));
        info.addProperty("current_time", TIME.format(now));
        info.addProperty("is_start", !times[0].isAfter(now));
        info.addProperty("is_end", !times[1].isAfter(now));
        return info;
    }

    /** The session's goods with their names, pictures and normal (ylsj) and flash (xlsj) prices. */
    private JsonArray goods(JsonObject session) {
        JsonArray list = new JsonArray();
        for (JsonElement element : session.getAsJsonArray("goods")) {
            for (JsonElement goods : server.db.getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("spbm").equals(element.getAsJsonObject().get("spbm"))) {
                    JsonObject item = goods.getAsJsonObject().deepCopy();
                    item.addProperty("ylsj", item.get("lsjg").getAsString());
                    element.getAsJsonObject().entrySet().forEach(entry -> item.add(entry.getKey(), entry.getValue()));
                    item.add("hdbm", session.get("hdbm"));
                    item.add("hdlx", session.get("hdlx"));
                    item.add("hdlogo", session.get("hdlogo"));
                    list.add(item);
                }
            }
        }
        return list;
    }
}
