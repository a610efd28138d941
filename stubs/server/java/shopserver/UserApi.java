/*
 * Part of the shop's server replacement (see ShopServer): login, tokens, SMS codes, passwords, gesture passwords
 * and the member info of the "me" tab, on db "users". Passwords and gestures are md5 hex as the app sends them
 * (users' yhmm, ssmm). Each login hands out a new token; the old one then answers 40001. A user with "dxyz" true
 * must confirm each login by an SMS code (60001, with data.sjh); one with "csmm" true must change the initial
 * password first (60002). SMS codes go to db "sms_codes" under "<sjh>/<yzlx>" (yzlx 3 change, 4 forgot, 6 login)
 * and to the log: there is no phone. Five wrong gestures in a row lock the gesture check (60004) until the user
 * logs in again. The order counts come from db "orders" (see OrderApi): unpaid ddzt 1, yfhsl (shipped) ddzt 5.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

class UserApi {
    private static final JsonObject LOGIN = ShopServer.fail(40001, "登录已失效，请重新登录");
    private static final String[] USER_KEYS = {"sjh", "token", "yhnc", "ckbh", "yhbm", "yhxz", "yz", "tjrbm", "rzbz",
            "yhtx", "ssmm", "vipckbh"};
    private static final String[] MEMBER_KEYS = {"yhbm", "sjh", "token", "yhnc", "yhxz", "yhjb", "rzbz", "ckbh",
            "zsxm", "zydbz", "vipckbh"};
    private static final int GESTURE_TRIES = 5;
    private final SecureRandom random = new SecureRandom();
    private final ShopServer server;

    UserApi(final ShopServer server) {
        this.server = server;
        if (!server.db.has("sms_codes")) {
            server.db.add("sms_codes", new JsonObject());
        }

        // 登录；带 yhxmm 时先改密码
        server.on("business-login", form -> {
            JsonObject user = find("ckbh", form.get("ckbh"));
            if (user == null || !user.get("yhmm").getAsString().equals(form.get("yhmm"))) {
                return ShopServer.fail(400, "账号或密码错误");
            }
            String newPass = form.getOrDefault("yhxmm", "");
            if (!newPass.isEmpty()) {
                user.addProperty("yhmm", newPass);
                user.addProperty("csmm", false);
            } else if (flag(user, "dxyz") && form.getOrDefault("yzm", "").isEmpty()) {
                JsonObject answer = ShopServer.fail(60001, "请输入短信验证码");
                JsonObject data = new JsonObject();
                data.add("sjh", user.get("sjh"));
                answer.add("data", data);
                return answer;
            } else if (flag(user, "dxyz") && !useCode(user.get("sjh").getAsString(), "6", form.get("yzm"))) {
                return ShopServer.fail(400, "验证码错误");
            } else if (flag(user, "csmm")) {
                return ShopServer.fail(60002, "首次登录请修改密码");
            }
            user.addProperty("gesture_errors", 0);
            newToken(user);
            JsonObject data = new JsonObject();
            for (String key : USER_KEYS) {
                data.add(key, user.get(key));
            }
            return ShopServer.ok(data);
        });

        // 发短信验证码（记在日志里）
        server.on("getValidationCode", form -> {
            String sjh = form.getOrDefault("sjh", "");
            if (find("sjh", sjh) == null) {
                return ShopServer.fail(400, "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            server.db.getAsJsonObject("sms_codes").addProperty(sjh + "/" + form.get("yzlx"), code);
            System.out.println("SMS to " + sjh + " (yzlx " + form.get("yzlx") + "): " + code);
            JsonObject data = new JsonObject();
            data.addProperty("sjh", sjh);
            return ShopServer.ok(data);
        });

        // 忘记密码：手机验证码重设
        server.on("forgot-pwd", form -> {
            JsonObject user = find("sjh", form.get("cellphone"));
            if (user == null || !useCode(form.get("cellphone"), "4", form.get("code"))) {
                return ShopServer.fail(400, "验证码错误");
            }
            return newPassword(user, form);
        });

        // 修改密码：登录后用验证码
        server.on("reset-pwd", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            if (!useCode(user.get("sjh").getAsString(), "3", form.get("code"))) {
                return ShopServer.fail(400, "验证码错误");
            }
            return newPassword(user, form);
        });

        server.on("set-gesture-pwd", form -> gesture(form, user -> {
            user.addProperty("ssmm", form.get("gesture_pwd"));
            return ShopServer.ok();
        }));

        server.on("check-gesture-pwd", form -> gesture(form, user -> {
            int errors = user.has("gesture_errors") ? user.get("gesture_errors").getAsInt() : 0;
            if (errors >= GESTURE_TRIES) {
                return ShopServer.fail(60004, "手势密码错误次数过多，请重新登录");
            }
            if (user.get("ssmm").getAsString().equals(form.get("gesture_pwd"))) {
                user.addProperty("gesture_errors", 0);
                return ShopServer.ok();
            }
            user.addProperty("gesture_errors", ++errors);
            return errors >= GESTURE_TRIES ? ShopServer.fail(60004, "手势密码错误次数过多，请重新登录")
                    : ShopServer.fail(400, "手势密码错误，还可以输入" + (GESTURE_TRIES - errors) + "次");
        }));

        server.on("reset-gesture-pwd", form -> gesture(form, user -> {
            if (!user.get("ssmm").getAsString().equals(form.get("current_gesture_pwd"))) {
                return ShopServer.fail(400, "原手势密码错误");
            }
            user.addProperty("ssmm", form.get("new_gesture_pwd"));
            return ShopServer.ok();
        }));

        // 忘记手势密码：清除它并退出登录
        server.on("forgot-gesture-pwd", form -> gesture(form, user -> {
            user.addProperty("ssmm", "");
            user.addProperty("token", "");
            return ShopServer.ok();
        }));

        // 会员信息与订单数
        server.on("members", form -> {
            JsonObject user = server.user(form);
            if (user == null) {
                return LOGIN;
            }
            JsonObject data = new JsonObject();
            for (String key : MEMBER_KEYS) {
                data.add(key, user.get(key));
            }
            data.addProperty("unpaid", orders(user, 1));
            data.addProperty("yfhsl", orders(user, 5));
            return ShopServer.ok(data);
        });
    }

    private interface UserAction {
        JsonObject on(JsonObject user);
    }

    private JsonObject gesture(Map<String, String> form, UserAction action) {
        JsonObject user = server.user(form);
        if (user == null) {
            return LOGIN;
        }
        return action.on(user);
    }

    private JsonObject find(String key, String value) {
        for (JsonElement user : server.db.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (u.has(key) && u.get(key).getAsString().equals(value)) {
                return u;
            }
        }
        return null;
    }

    private static boolean flag(JsonObject user, String key) {
        return user.has(key) && user.get(key).getAsBoolean();
    }

    /** Whether the code is the one last sent to the phone for this use; a code serves once. */
    private boolean useCode(String sjh, String yzlx, String code) {
        JsonObject codes = server.db.getAsJsonObject("sms_codes");
        String key = sjh + "/" + yzlx;
        if (code == null || !codes.has(key) || !codes.get(key).getAsString().equals(code)) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        return token;
    }

    private JsonObject newPassword(JsonObject user, Map<String, String> form) {
        user.addProperty("yhmm", form.get("pwd"));
        JsonObject data = new JsonObject();
        data.addProperty("token", newToken(user));
        return ShopServer.ok(data);
    }

    private int orders(JsonObject user, int ddzt) {
        if (!server.db.has("orders")) {
            return 0;
        }
        int count = 0;
        for (JsonElement order : server.db.getAsJsonArray("orders")) {
            JsonObject o = order.getAsJsonObject();
            if (o.get("yhbm").getAsInt() == user.get("yhbm").getAsInt() && o.get("ddzt").getAsInt() == ddzt) {
                count++;
            }
        }
        return count;
    }
}
