package org.zennolor.e.shop.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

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
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (IOException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    /**
     * 读取保存的对象，原样返回保存时的类型
     */
    public static Object getObject(Context context, String key, Class<?> cls) {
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
            return null;
        }
    }

    public static void clearObject(Context context, String... keys) {
        SharedPreferences.Editor editor = context.getSharedPreferences(OBJECTS, Context.MODE_PRIVATE).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * 缓存有效时间（秒）
     */
    public static String getCacheTime(Context context) {
        return Guard.isNullReturn((String) getObject(context, "CacheTime", String.class));
    }
}
