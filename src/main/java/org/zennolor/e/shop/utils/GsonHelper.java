/*
 * Wraps one shared Gson instance for mapping JSON to and from objects, and reads single top-level
 * values by key. getValue is the common parser: anything that fails to parse or is not a JSON
 * object gives null, which the public readers turn into "", 0 or null. JsonToArray chains these
 * steps to pull a cart list out of data.res.
 */
package org.zennolor.e.shop.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.zennolor.e.shop.mvp.model.entity.ShopCartBean;

public class GsonHelper {
    /**
     * Shared across all calls; Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();

    /**
     * @return json 为空或不能解析时返回 null
     */
    public static <T> T getInstanceByJson(Class<T> cls, String json) {
        if (Guard.isNullOrEmpty(json)) {
            return null;
        }
        try {
            // A syntax or type mismatch throws a runtime exception in Gson, which is turned into
            // null here.
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * @return key 对应的值：字符串去掉引号，对象/数组为 json 文本；没有时返回 ""
     */
    public static String getStrFromJson(String json, String key) {
        JsonElement value = getValue(json, key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        // Example: for {"a":"x","b":{"c":1}}, key a gives x with no quotes, and key b gives
        // {"c":1}.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static int getIntFromJson(String json, String key) {
        JsonElement value = getValue(json, key);
        // A numeric string also works: "12" gives 12. A missing key, an object value or an array
        // value gives 0.
        return value == null || !value.isJsonPrimitive() ? 0 : value.getAsInt();
    }

    private static JsonElement getValue(String json, String key) {
        try {
            JsonElement element = JsonParser.parseString(json);
            // Only looks at top-level keys of an object; arrays and primitives give null.
            return element.isJsonObject() ? ((JsonObject) element).get(key) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String ObjectToString(Object object) {
        return gson.toJson(object);
    }

    /**
     * @return 购物车列表返回中的 data.res
     */
    public static List<ShopCartBean.DataBean.ResBean> JsonToArray(String json) {
        // Re-reads data as text and parses it again to find res. If data or res is absent,
        // getValue returns null and Gson's fromJson returns null for a null element.
        JsonElement res = getValue(getStrFromJson(json, "data"), "res");
        return gson.fromJson(res, new TypeToken<List<ShopCartBean.DataBean.ResBean>>() {
        }.getType());
    }
}
