/*
 * Part of the shop's server replacement (see ShopServer): the commission account of a user, its bound
 * withdrawal accounts (bank cards, WeChat, Alipay) and its withdrawals. State: db "accounts" (one per yhbm,
 * made empty on first use), db "withdraw_amount" (the single-withdrawal limits) and db "concessions" (the
 * commission records: yhbm, ddjybh, mxlx 1 管理 2 零售, ddlx 1 正常 2 退货 3 退款, fse 发生额, ye 余额, rmxsj).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AccountApi {
    private static final int PAGE_SIZE = 20;
    private final ShopServer server;

    AccountApi(final ShopServer server) {
        this.server = server;

        // 佣金账户：可提现(数字)、待确认、提现中、已提现、本月、累计
        server.on("concession", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            JsonObject account = account(user);
            JsonObject data = new JsonObject();
            data.addProperty("ktxje", money(account, "ktxje"));
            for (String key : new String[]{"dqrje", "txzje", "ytxje", "byje", "ljzje"}) {
                data.addProperty(key, money(account, key).toPlainString());
            }
            return ShopServer.ok(data);
        });

        // 提现限额与某类型(zhlx)的绑定账号
        server.on("withdraw-account", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            JsonArray bound = new JsonArray();
            for (JsonElement item : account(user).getAsJsonArray("bindAccounts")) {
                if (item.getAsJsonObject().get("zhlx").getAsString().equals(form.get("zhlx"))) {
                    bound.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("withdrawAmount", server.db.get("withdraw_amount"));
            data.add("bindAccounts", bound);
            return ShopServer.ok(data);
        });

        // 佣金明细：date 月份（yyyy-MM 或 yyyy-M），page；该月的笔数、金额合计与明细，新的在前；该月没有明细时无数据
        server.on("concession-list", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            String[] date = form.getOrDefault("date", "").split("-");
            String month;
            try {
                month = String.format("%04d-%02d-", Integer.parseInt(date[0]), Integer.parseInt(date[1]));
            } catch (RuntimeException e) {
                return ShopServer.fail(40002, "月份不正确");
            }
            List<JsonObject> found = new ArrayList<>();
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonElement item : server.db.getAsJsonArray("concessions")) {
                JsonObject record = item.getAsJsonObject();
                if (record.get("yhbm").getAsInt() == user.get("yhbm").getAsInt()
                        && record.get("rmxsj").getAsString().startsWith(month)) {
                    found.add(record);
                    amount = amount.add(record.get("fse").getAsBigDecimal());
                }
            }
            if (found.isEmpty()) {
                return ShopServer.ok();
            }
            found.sort((a, b) -> b.get("rmxsj").getAsString().compareTo(a.get("rmxsj").getAsString()));
            JsonObject count = new JsonObject();
            count.addProperty("month_total", String.valueOf(found.size()));
            count.addProperty("month_amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            JsonObject data = GoodsApi.page(found, form, "concession_list");
            data.add("concession_month_count", count);
            return ShopServer.ok(data);
        });

        // 绑定微信（授权得到的 openid、nickname、avatar）为提现账号；成功无数据
        server.on("bind-wechat", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            if (form.getOrDefault("openid", "").isEmpty()) {
                return ShopServer.fail(40002, "微信授权信息不全");
            }
            JsonObject wechat = new JsonObject();
            wechat.addProperty("zhbm", nextZhbm());
            wechat.addProperty("kh", form.get("openid"));
            wechat.addProperty("zhlx", 1);
            wechat.addProperty("hm", form.get("nickname"));
            wechat.addProperty("khhmc", "微信");
            wechat.addProperty("zhtp", form.get("avatar"));
            account(user).getAsJsonArray("bindAccounts").add(wechat);
            return ShopServer.ok();
        });

        // 绑定银行卡：bankcard 卡号, realname 持卡人, bankaddress 开户支行；成功无数据
        server.on("bind-bank-card", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            JsonObject account = account(user);
            JsonObject card = new JsonObject();
            card.addProperty("zhbm", nextZhbm());
            card.addProperty("kh", form.get("bankcard"));
            card.addProperty("zhlx", 4);
            card.addProperty("hm", form.get("realname"));
            card.addProperty("khhmc", form.get("bankaddress"));
            card.addProperty("zhtp", "");
            account.getAsJsonArray("bindAccounts").add(card);
            return ShopServer.ok();
        });

        // 申请提现：zhbm 绑定账号, sqje 金额；可提现减少，提现中增加，记录状态 0 申请中；成功无数据
        server.on("withdraw", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            JsonObject account = account(user);
            JsonObject bound = null;
            for (JsonElement item : account.getAsJsonArray("bindAccounts")) {
                if (item.getAsJsonObject().get("zhbm").getAsString().equals(form.get("zhbm"))) {
                    bound = item.getAsJsonObject();
                }
            }
            if (bound == null) {
                return ShopServer.fail(40002, "提现账号不存在");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(form.get("sqje"));
            } catch (RuntimeException e) {
                return ShopServer.fail(40002, "提现金额不正确");
            }
            JsonObject limits = server.db.getAsJsonObject("withdraw_amount");
            if (amount.scale() > 2 || amount.compareTo(limits.get("withdraw_min_amount").getAsBigDecimal()) < 0
                    || amount.compareTo(limits.get("withdraw_max_amount").getAsBigDecimal()) > 0) {
                return ShopServer.fail(40002, "提现金额不正确");
            }
            if (amount.compareTo(money(account, "ktxje")) > 0) {
                return ShopServer.fail(40002, "可提现金额不足");
            }
            account.addProperty("ktxje", money(account, "ktxje").subtract(amount));
            account.addProperty("txzje", money(account, "txzje").add(amount));
            JsonObject log = new JsonObject();
            log.addProperty("sqje", amount.setScale(2).toPlainString());
            log.addProperty("sqsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            log.addProperty("zt", 0);
            log.addProperty("zhlx", bound.get("zhlx").getAsInt());
            account.getAsJsonArray("withdraw_log").add(log);
            return ShopServer.ok();
        });

        // 提现记录，新的在前，page 从 1 起
        server.on("withdraw-list", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return ShopServer.fail(40001, "登录已失效，请重新登录");
            }
            JsonArray all = account(user).getAsJsonArray("withdraw_log");
            List<JsonObject> logs = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                logs.add(all.get(i).getAsJsonObject());
            }
            return ShopServer.ok(GoodsApi.page(logs, form, "withdraw_log", PAGE_SIZE));
        });
    }

    /** The user's account, made empty on first use. */
    private JsonObject account(JsonObject user) {
        if (!server.db.has("accounts")) {
            server.db.add("accounts", new JsonArray());
        }
        JsonArray accounts = server.db.getAsJsonArray("accounts");
        for (JsonElement item : accounts) {
            if (item.getAsJsonObject().get("yhbm").getAsInt() == user.get("yhbm").getAsInt()) {
                return item.getAsJsonObject();
            }
        }
        JsonObject account = new JsonObject();
        account.addProperty("yhbm", user.get("yhbm").getAsInt());
        for (String key : new String[]{"ktxje", "dqrje", "txzje", "ytxje", "byje", "ljzje"}) {
            account.addProperty(key, 0);
        }
        account.add("bindAccounts", new JsonArray());
        account.add("withdraw_log", new JsonArray());
        accounts.add(account);
        return account;
    }

    private static BigDecimal money(JsonObject account, String key) {
        return account.get(key).getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    private int nextZhbm() {
        int max = 0;
        for (JsonElement account : server.db.getAsJsonArray("accounts")) {
            for (JsonElement item : account.getAsJsonObject().getAsJsonArray("bindAccounts")) {
                max = Math.max(max, item.getAsJsonObject().get("zhbm").getAsInt());
            }
        }
        return max + 1;
    }
}
