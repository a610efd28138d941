/*
 * Part of the shop's server replacement (see ShopServer): the accounts a partner creates
 * (records in db "personnel", audited later: zt 1 待审核, 2 通过, 3 拒绝, 4 审核终止), real-name
 * authentication and the direct-store application. Photos come as base64 text, several joined by ",".
 * Also the distributor tree (a user's subordinates are the users whose tjrbm is theirs) with each one's own
 * sales in db "distributor_sales" (yhbm; xssl, xse, thsl, the: [day, week, month] as czbz 0/1/2 indexes),
 * the leaflets of each region (db "leaflets") and the regional report's rows (db "regional_sales", ssyhbm =
 * the user who sees them).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ManageApi {
    private static final JsonObject LOGIN = ShopServer.fail(40001, "登录已失效，请重新登录");
    private static final String[] FORM_TEXTS = {"yhxm", "sjh", "zsxm", "zjhm", "zjtp", "qyzjmc", "qyzjhm", "qyzjzp",
            "tydfl", "tydgm", "mdzp"};
    private static final String[] INFO_KEYS = {"yhxz", "fxlx", "addr", "yhxm", "sjh", "zsxm", "zjhm", "zjtp", "qyzjmc",
            "qyzjhm", "qyzjzp", "tydfl", "tydgm", "mdzp"};
    private static final int PAGE_SIZE = 10;
    private static final String[] SALES = {"xssl", "xse", "thsl", "the"};
    private static final String[] REPORT_COUNTS = {"yc", "hhr", "xszd", "xnfd", "ydhy"};

    ManageApi(final ShopServer server) {
        // 我创建的账号的审核记录，新的在前
        server.on("createPersonnelRecord", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            JsonArray mine = new JsonArray();
            JsonArray all = server.db.getAsJsonArray("personnel");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject record = all.get(i).getAsJsonObject();
                if (record.get("cjrbm").getAsInt() == user.get("yhbm").getAsInt()) {
                    mine.add(record);
                }
            }
            int page = Integer.parseInt(form.getOrDefault("page", "1"));
            JsonArray paging = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, mine.size()); i++) {
                JsonObject record = mine.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[]{"shxxid", "zt", "cjyhmc", "jjyy"}) {
                    item.add(key, record.get(key));
                }
                paging.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("last_page", Math.max(1, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            data.add("pagingdata", paging);
            return ShopServer.ok(data);
        });

        // 一条开户资料（被拒绝后重新提交时回填）
        server.on("personnelInfo", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            JsonObject record = record(server, user, form);
            if (record == null) {
                return ShopServer.fail(404, "记录不存在");
            }
            JsonObject data = new JsonObject();
            for (String key : INFO_KEYS) {
                data.add(key, record.get(key));
            }
            return ShopServer.ok(data);
        });

        // 创建下级账号（待审核）；带 shxxid 时重新提交被拒绝的记录
        server.on("createPersonnel", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            JsonObject record;
            if (form.containsKey("shxxid")) {
                record = record(server, user, form);
                if (record == null || record.get("zt").getAsInt() != 3) {
                    return ShopServer.fail(400, "该记录不能重新提交");
                }
            } else {
                String sjh = form.getOrDefault("sjh", "");
                if (sjh.length() != 11) {
                    return ShopServer.fail(400, "请输入正确的手机号");
                }
                JsonArray all = server.db.getAsJsonArray("personnel");
                int shxxid = 0;
                int ckbh = 0;
                for (JsonElement e : all) {
                    shxxid = Math.max(shxxid, e.getAsJsonObject().get("shxxid").getAsInt());
                    ckbh = Math.max(ckbh, e.getAsJsonObject().get("ckbh").getAsInt());
                }
                for (JsonElement e : server.db.getAsJsonArray("users")) {
                    ckbh = Math.max(ckbh, e.getAsJsonObject().get("ckbh").getAsInt());
                }
                record = new JsonObject();
                record.addProperty("shxxid", shxxid + 1);
                record.addProperty("cjrbm", user.get("yhbm").getAsInt());
                record.addProperty("ckbh", ckbh + 1);
                record.addProperty("yhmm", sjh.substring(5));//初始密码：手机号后6位
                all.add(record);
            }
            for (String key : FORM_TEXTS) {
                record.addProperty(key, form.getOrDefault(key, ""));
            }
            record.addProperty("yhxz", Integer.parseInt(form.getOrDefault("yhxz", "0")));
            record.addProperty("fxlx", Integer.parseInt(form.getOrDefault("fxlx", "0")));
            record.add("addr", JsonParser.parseString(form.getOrDefault("addr", "[]")));
            record.addProperty("cjyhmc", form.getOrDefault("yhxm", ""));
            record.addProperty("zt", 1);
            record.addProperty("jjyy", "");
            JsonObject data = new JsonObject();
            data.addProperty("ckbh", record.get("ckbh").getAsString());
            data.add("yhmm", record.get("yhmm"));
            data.add("sjh", record.get("sjh"));
            return ShopServer.ok(data);
        });

        // 实名认证：提交后审核中
        server.on("members-auth", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            if (user.get("rzbz").getAsInt() != 1 && user.get("rzbz").getAsInt() != 2) {
                return ShopServer.fail(400, user.get("rzbz").getAsInt() == 3 ? "实名认证正在审核中" : "该账号已认证");
            }
            for (String key : new String[]{"zsxm", "zjhm", "zjtp", "qyzjzp"}) {
                user.addProperty(key, form.getOrDefault(key, ""));
            }
            user.addProperty("rzbz", 3);
            return ShopServer.ok();
        });

        // 申请开直营店
        server.on("direct-store-apply", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            if (user.get("zydbz").getAsInt() != 0) {
                return ShopServer.fail(400, "已提交开直营店申请，无需再申请");
            }
            user.addProperty("mdzp", form.getOrDefault("mdzp", ""));
            user.addProperty("zydbz", 1);
            return ShopServer.ok();
        });

        // 分销管理：yhbm 的资料与团队本期（czbz 0 日、1 周、2 月）销售合计及排名，直属下级按团队销售额排名、分页；
        // 没有下级时不带 pagingdata，用户不存在时无数据
        server.on("getDistributorInfo", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.ok();
            }
            int yhbm = user.get("yhbm").getAsInt();
            int czbz = Integer.parseInt(form.getOrDefault("czbz", "0"));
            BigDecimal[] team = team(server, yhbm, czbz);
            JsonObject yhxx = new JsonObject();
            yhxx.add("yhtx", user.get("yhtx"));
            yhxx.add("yhnc", user.get("yhnc"));
            yhxx.add("yddh", user.get("sjh"));
            yhxx.add("qyrq", user.get("cjsj"));
            yhxx.addProperty("xslhj", team[0]);
            yhxx.addProperty("xsehj", team[1].toPlainString());
            for (JsonObject row : ranked(server, user.get("tjrbm").getAsInt(), czbz)) {
                if (row.get("yhbm").getAsInt() == yhbm) {
                    yhxx.add("pm", row.get("xjpm"));
                }
            }
            List<JsonObject> subordinates = ranked(server, yhbm, czbz);
            JsonObject page = GoodsApi.page(subordinates, form, "pagingdata");
            JsonObject data = new JsonObject();
            data.add("yhxx", yhxx);
            data.add("last_page", page.getAsJsonObject("page").get("last_page"));
            if (!subordinates.isEmpty()) {
                data.add("pagingdata", page.get("pagingdata"));
            }
            return ShopServer.ok(data);
        });

        // 我推荐的会员（tjrbm 是我的），新注册的在前
        server.on("members-recommend-next-level", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject member : subordinates(server, user.get("yhbm").getAsInt())) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"sjh", "yhnc", "yhjb"}) {
                    item.add(key, member.get(key));
                }
                item.addProperty("cjsj", member.has("cjsj") ? member.get("cjsj").getAsString() : "");
                members.add(item);
            }
            members.sort((a, b) -> b.get("cjsj").getAsString().compareTo(a.get("cjsj").getAsString()));
            return ShopServer.ok(GoodsApi.page(members, form, "recommend_members"));
        });

        // 电子单页：dqdm 地区的
        server.on("activity-leaflet-list", form -> {
            if (server.user(form) == null) {
                return LOGIN;
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.db.getAsJsonArray("leaflets")) {
                if (e.getAsJsonObject().get("dqdm").getAsString().equals(form.get("dqdm"))) {
                    JsonObject leaflet = e.getAsJsonObject().deepCopy();
                    leaflet.addProperty("dzdytp", server.baseUrl() + "img/" + leaflet.get("dzdytp").getAsString());
                    found.add(leaflet);
                }
            }
            return ShopServer.ok(GoodsApi.page(found, form, "leaflet_list"));
        });

        // 区域销售报表：yhbm 看到的人员行，按累计交易额排序，算出占比（%）与合计；没有行时无数据
        server.on("regional-sales-report", form -> {
            List<JsonObject> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal today = BigDecimal.ZERO;
            int[] counts = new int[REPORT_COUNTS.length];
            for (JsonElement e : server.db.getAsJsonArray("regional_sales")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                if (row.remove("ssyhbm").getAsString().equals(form.get("yhbm"))) {
                    rows.add(row);
                    total = total.add(row.get("ljjye").getAsBigDecimal());
                    today = today.add(row.get("drjye").getAsBigDecimal());
                    for (int i = 0; i < counts.length; i++) {
                        counts[i] += row.get(REPORT_COUNTS[i]).getAsInt();
                    }
                }
            }
            if (rows.isEmpty()) {
                return ShopServer.ok();
            }
            rows.sort((a, b) -> b.get("ljjye").getAsBigDecimal().compareTo(a.get("ljjye").getAsBigDecimal()));
            JsonArray mxsj = new JsonArray();
            for (JsonObject row : rows) {
                row.addProperty("pm", String.valueOf(mxsj.size() + 1));
                row.addProperty("ljjyzb", total.signum() == 0 ? 0 : row.get("ljjye").getAsBigDecimal()
                        .multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP).doubleValue());
                mxsj.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("mxsj", mxsj);
            data.addProperty("jls", String.valueOf(rows.size()));
            data.addProperty("ljjyjehjzb", total.signum() == 0 ? 0 : 100);
            data.addProperty("dyddjyzje", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.addProperty("drddjyzje", today.setScale(2, RoundingMode.HALF_UP).toPlainString());
            for (int i = 0; i < counts.length; i++) {
                data.addProperty(REPORT_COUNTS[i] + "zs", counts[i]);
            }
            return ShopServer.ok(data);
        });
    }

    /** The users whose tjrbm is the given yhbm. */
    private static List<JsonObject> subordinates(ShopServer server, int yhbm) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().has("tjrbm") && e.getAsJsonObject().get("tjrbm").getAsInt() == yhbm) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** A user's own sales of the period: xssl, xse, thsl, the (none: zeros). */
    private static BigDecimal[] sales(ShopServer server, int yhbm, int czbz) {
        BigDecimal[] sales = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonElement e : server.db.getAsJsonArray("distributor_sales")) {
            if (e.getAsJsonObject().get("yhbm").getAsInt() == yhbm) {
                for (int i = 0; i < SALES.length; i++) {
                    sales[i] = e.getAsJsonObject().getAsJsonArray(SALES[i]).get(czbz).getAsBigDecimal();
                }
            }
        }
        return sales;
    }

    /** The sales count and money of the period of the user and all below them. */
    private static BigDecimal[] team(ShopServer server, int yhbm, int czbz) {
        BigDecimal[] own = sales(server, yhbm, czbz);
        BigDecimal[] team = {own[0], own[1].setScale(2, RoundingMode.HALF_UP)};
        for (JsonObject subordinate : subordinates(server, yhbm)) {
            BigDecimal[] below = team(server, subordinate.get("yhbm").getAsInt(), czbz);
            team[0] = team[0].add(below[0]);
            team[1] = team[1].add(below[1]);
        }
        return team;
    }

    /** The subordinates' rows of the period, ranked (xjpm) by their team's sales money, with its share (xsezb). */
    private static List<JsonObject> ranked(ShopServer server, int yhbm, int czbz) {
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject subordinate : subordinates(server, yhbm)) {
            int id = subordinate.get("yhbm").getAsInt();
            BigDecimal[] team = team(server, id, czbz);
            BigDecimal[] own = sales(server, id, czbz);
            JsonObject row = new JsonObject();
            row.addProperty("yhbm", id);
            row.add("yhnc", subordinate.get("yhnc"));
            row.addProperty("xslhj", team[0]);
            row.addProperty("xsehj", team[1].toPlainString());
            row.addProperty("xssl", own[0]);
            row.addProperty("xse", own[1].setScale(2, RoundingMode.HALF_UP).toPlainString());
            row.addProperty("thsl", own[2]);
            row.addProperty("the", own[3].setScale(2, RoundingMode.HALF_UP).toPlainString());
            rows.add(row);
            sum = sum.add(team[1]);
        }
        rows.sort((a, b) -> b.get("xsehj").getAsBigDecimal().compareTo(a.get("xsehj").getAsBigDecimal()));
        for (JsonObject row : rows) {
            row.addProperty("xjpm", rows.indexOf(row) + 1);
            row.addProperty("xsezb", sum.signum() == 0 ? 0
                    : row.get("xsehj").getAsBigDecimal().divide(sum, 4, RoundingMode.HALF_UP).floatValue());
        }
        return rows;
    }

    /** The creator's record named by the form's shxxid, or null. */
    private static JsonObject record(ShopServer server, JsonObject user, Map<String, String> form) {
        for (JsonElement e : server.db.getAsJsonArray("personnel")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("shxxid").getAsString().equals(form.get("shxxid"))
                    && record.get("cjrbm").getAsInt() == user.get("yhbm").getAsInt()) {
                return record;
            }
        }
        return null;
    }
}
