/*
 * Static helpers for a private SharedPreferences file that stores any Serializable value as Base64
 * text of its Java serialization. The logged-in user is kept under the key UserInfo as a UserBean.
 * getUser reads it for getUserId and getToken and can start LoginActivity when none is stored, and
 * setToken rewrites it. The class also joins selected spec values into comma lists and hands out a
 * fresh request parameter map.
 */
package org.zennolor.e.shop.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.zennolor.e.shop.mvp.model.entity.UserBean;
import org.zennolor.e.shop.mvp.ui.activity.LoginActivity;
import org.zennolor.e.shop.utils.Guard;

/**
 * 公共参数与本地缓存的对象
 */
public class Constants {
    private static final String OBJECTS = "Objects";

    /**
     * 请求参数
     */
    public static Map<String, Object> getMap(Context context) {
        // Returns a new empty HashMap on every call, so each request fills its own map.
        return new HashMap<>();
    }

    /**
     * 保存对象（序列化后存入 SharedPreferences），value 为 null 时删除
     */
    public static void setObject(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(OBJECTS, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // Base64.DEFAULT may insert line breaks, which Base64.decode in getObject accepts.
            // apply writes in the background but updates the in-memory preferences at once.
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (IOException e) {
            // A value that cannot be serialized, such as one with a non-Serializable field,
            // surfaces as an IllegalArgumentException naming the key.
            throw new IllegalArgumentException(key, e);
        }
    }

    /**
     * 读取保存的对象，原样返回保存时的类型
     */
    public static Object getObject(Context context, String key, Class<?> cls) {
        // The returned class comes from the stored bytes alone. Callers cast it, so the stored
        // type must match their cast.
        String value = context.getSharedPreferences(OBJECTS, Context.MODE_PRIVATE).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            // Corrupt data, or a class that no longer deserializes, gives null, the same as a
            // missing key.
            return null;
        }
    }

    public static void clearObject(Context context, String... keys) {
        SharedPreferences.Editor editor = context.getSharedPreferences(OBJECTS, Context.MODE_PRIVATE).edit();
        for (String key : keys) {
            // All removals go into one editor and are written by a single apply.
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * 缓存有效时间（秒）
     */
    public static String getCacheTime(Context context) {
        // Reads the string stored under CacheTime and passes it, possibly null, to
        // Guard.isNullReturn.
        return Guard.isNullReturn((String) getObject(context, "CacheTime", String.class));
    }

    /**
     * 清除会员与用户信息（退出登录）
     */
    public static void clearMember(Context context) {
        clearObject(context, "Member", "UserInfo");
    }

    /**
     * 保存的用户，未登录时为 null
     */
    private static UserBean.DataBean getUser(Context context, boolean toLogin) {
        UserBean user = (UserBean) getObject(context, "UserInfo", UserBean.class);
        // A stored UserBean whose data is null counts as not logged in.
        if (user != null && user.getData() != null) {
            return user.getData();
        }
        if (toLogin) {
            // Login is only started here. The method still returns null, so the public getters
            // return "" and callers must not use that as a real id or token.
            context.startActivity(new Intent(context, LoginActivity.class).putExtra("action", "UserInfo"));
        }
        return null;
    }

    /**
     * 用户编码，未登录时跳转登录并返回 ""
     */
    public static String getUserId(Context context) {
        return getUserId(context, true);
    }

    /**
     * @param toLogin 未登录时是否跳转登录
     */
    public static String getUserId(Context context, boolean toLogin) {
        UserBean.DataBean user = getUser(context, toLogin);
        return user == null ? "" : String.valueOf(user.getYhbm());
    }

    /**
     * 用户编码，未登录时返回 ""（不跳转）
     */
    public static String getId(Context context) {
        return getUserId(context, false);
    }

    public static String getToken(Context context) {
        return getToken(context, true);
    }

    public static String getToken(Context context, boolean toLogin) {
        UserBean.DataBean user = getUser(context, toLogin);
        return user == null ? "" : Guard.isNullReturn(user.getToken());
    }

    /**
     * 更新保存的用户 token
     */
    public static void setToken(Context context, String token) {
        UserBean user = (UserBean) getObject(context, "UserInfo", UserBean.class);
        if (user != null && user.getData() != null) {
            // Does nothing when no user is stored; otherwise the whole bean is serialized again
            // with the new token.
            user.getData().setToken(token);
            setObject(context, "UserInfo", user);
        }
    }

    /**
     * 选中的规格属性值，按属性位置以 "," 连接
     */
    public static String getSparseArrayValue(SparseArray<SparseArray<String>> array) {
        StringBuilder builder = new StringBuilder();
        // SparseArray iterates keys in ascending order, so the outer position and then the inner
        // position decide the order: {0:{2:"red"},1:{0:"XL"}} gives "red,XL".
        for (int i = 0; i < array.size(); i++) {
            SparseArray<String> item = array.valueAt(i);
            for (int j = 0; j < item.size(); j++) {
                append(builder, item.valueAt(j));
            }
        }
        return builder.toString();
    }

    public static String getMapArrayValue(Map<Integer, Map<Integer, Object>> map) {
        StringBuilder builder = new StringBuilder();
        // Copying into a TreeMap sorts by key, whatever the source map type:
        // {1:{0:"M"},0:{3:"blue"}} gives "blue,M".
        for (Map<Integer, Object> item : new TreeMap<>(map).values()) {
            for (Object value : new TreeMap<>(item).values()) {
                append(builder, value);
            }
        }
        return builder.toString();
    }

    private static void append(StringBuilder builder, Object value) {
        // A comma goes in only once the builder holds text, so "" followed by "XL" gives "XL". A
        // null value is appended as "null".
        if (builder.length() > 0) {
            builder.append(',');
        }
        builder.append(value);
    }
}
