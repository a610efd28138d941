/*
 * Part of the shop's server replacement (see ShopServer): the administrative regions and the users' delivery
 * addresses. State:
 * - db "regions": flat, one item per region {dqdm, dqmc, fjdm (parent's code, "0000" for a province),
 *   dqjb ("province" | "city" | "district" | "street")}.
 * - db "addresses": flat, each item exactly as api/getUserAddressList answers an addrlist item {dzbm (int),
 *   mrdibz (1 = the user's default), shrxm, shrsjh, sheng, smc, shi, shimc, xian, xmc, zhen, zmc, xxdz} plus
 *   yhbm: sheng/shi/xian/zhen are the region codes of province/city/district/street, smc/shimc/xmc/zmc their names.
 * Changes answer the user's whole list (default first), or no data once it is empty.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class AddressApi {
    private static final String[][] LEVELS = {{"sheng", "smc"}, {"shi", "shimc"}, {"xian", "xmc"}, {"zhen", "zmc"}};
    private final ShopServer server;

    AddressApi(final ShopServer server) {
        this.server = server;
        // 下级地区：dqdm 为上级代码（"0000" 为全部省）
        server.on("obtainAdministrativeAreaInfo", form -> {
            JsonArray list = new JsonArray();
            for (JsonElement region : server.db.getAsJsonArray("regions")) {
                if (region.getAsJsonObject().get("fjdm").getAsString().equals(form.get("dqdm"))) {
                    list.add(region);
                }
            }
            return ShopServer.ok(list);
        });
        server.on("getUserAddressList", form -> answer(form, null));
        // 设为默认：xdzbm 新的默认地址
        server.on("setDefaultAddress", form -> answer(form, user -> {
            JsonObject chosen = find(user, form.get("xdzbm"));
            if (chosen == null) {
                return ShopServer.fail(40004, "地址不存在");
            }
            setDefault(user, chosen);
            return null;
        }));
        server.on("removeUserAddress", form -> answer(form, user -> {
            JsonObject address = find(user, form.get("dzbm"));
            if (address == null) {
                return ShopServer.fail(40004, "地址不存在");
            }
            server.db.getAsJsonArray("addresses").remove(address);
            return null;
        }));
        server.on("addUserAddress", form -> answer(form, user -> {
            int dzbm = 0;
            for (JsonElement item : server.db.getAsJsonArray("addresses")) {
                dzbm = Math.max(dzbm, item.getAsJsonObject().get("dzbm").getAsInt());
            }
            JsonObject address = new JsonObject();
            address.addProperty("yhbm", user.get("yhbm").getAsInt());
            address.addProperty("dzbm", dzbm + 1);
            address.addProperty("mrdibz", 0);
            JsonObject refused = fill(address, form);
            if (refused == null) {
                server.db.getAsJsonArray("addresses").add(address);
                if ("1".equals(form.get("mrdibz"))) {
                    setDefault(user, address);
                }
            }
            return refused;
        }));
        server.on("modifyUserAddress", form -> answer(form, user -> {
            JsonObject address = find(user, form.get("dzbm"));
            return address == null ? ShopServer.fail(40004, "地址不存在") : fill(address, form);
        }));
    }

    private interface Change {
        /** Changes the user's addresses; a refusal, or null when done. */
        JsonObject apply(JsonObject user);
    }

    /** Runs the change for the form's user, then answers its whole list. */
    private JsonObject answer(Map<String, String> form, Change change) {
        JsonObject user = server.user(form);
        if (user == null) {
            return ShopServer.fail(40001, "登录已失效，请重新登录");
        }
        JsonObject refused = change == null ? null : change.apply(user);
        if (refused != null) {
            return refused;
        }
        JsonArray list = new JsonArray();
        for (int mrdibz = 1; mrdibz >= 0; mrdibz--) {
            for (JsonElement item : server.db.getAsJsonArray("addresses")) {
                if (item.getAsJsonObject().get("mrdibz").getAsInt() == mrdibz && mine(user, item.getAsJsonObject())) {
                    list.add(item);
                }
            }
        }
        if (list.size() == 0) {
            return ShopServer.ok();
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.add("addrlist", list);
        return ShopServer.ok(data);
    }

    private static boolean mine(JsonObject user, JsonObject address) {
        return address.get("yhbm").getAsString().equals(user.get("yhbm").getAsString());
    }

    private JsonObject find(JsonObject user, String dzbm) {
        for (JsonElement item : server.db.getAsJsonArray("addresses")) {
            if (mine(user, item.getAsJsonObject()) && item.getAsJsonObject().get("dzbm").getAsString().equals(dzbm)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private void setDefault(JsonObject user, JsonObject chosen) {
        for (JsonElement item : server.db.getAsJsonArray("addresses")) {
            if (mine(user, item.getAsJsonObject())) {
                item.getAsJsonObject().addProperty("mrdibz", item == chosen ? 1 : 0);
            }
        }
    }

    /** Sets the form's consignee, detail and regions (each under the one before) on the address; a refusal, or null. */
    private JsonObject fill(JsonObject address, Map<String, String> form) {
        JsonObject[] regions = new JsonObject[LEVELS.length];
        String parent = "0000";
        for (int i = 0; i < LEVELS.length; i++) {
            regions[i] = region(server.db, form.get(LEVELS[i][0]));
            if (regions[i] == null || !regions[i].get("fjdm").getAsString().equals(parent)) {
                return ShopServer.fail(40002, "请选择正确的地区");
            }
            parent = regions[i].get("dqdm").getAsString();
        }
        for (int i = 0; i < LEVELS.length; i++) {
            address.add(LEVELS[i][0], regions[i].get("dqdm"));
            address.add(LEVELS[i][1], regions[i].get("dqmc"));
        }
        for (String key : new String[]{"shrxm", "shrsjh", "xxdz"}) {
            address.addProperty(key, form.get(key));
        }
        return null;
    }

    /** The region of the code, or null. */
    static JsonObject region(JsonObject db, String dqdm) {
        for (JsonElement region : db.getAsJsonArray("regions")) {
            if (region.getAsJsonObject().get("dqdm").getAsString().equals(dqdm)) {
                return region.getAsJsonObject();
            }
        }
        return null;
    }
}
