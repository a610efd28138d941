/*
 * Part of the shop's server replacement (see ShopServer): member info, the accounts a partner creates
 * (records in db "personnel", audited later: zt 1 待审核, 2 通过, 3 拒绝, 4 审核终止), real-name
 * authentication and the direct-store application. Photos come as base64 text, several joined by ",".
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

class ManageApi {
    private static final JsonObject LOGIN = ShopServer.fail(40001, "登录已失效，请重新登录");
    private static final String[] FORM_TEXTS = {"yhxm", "sjh", "zsxm", "zjhm", "zjtp", "qyzjmc", "qyzjhm", "qyzjzp",
            "tydfl", "tydgm", "mdzp"};
    private static final String[] INFO_KEYS = {"yhxz", "fxlx", "addr", "yhxm", "sjh", "zsxm", "zjhm", "zjtp", "qyzjmc",
            "qyzjhm", "qyzjzp", "tydfl", "tydgm", "mdzp"};
    private static final int PAGE_SIZE = 10;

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
