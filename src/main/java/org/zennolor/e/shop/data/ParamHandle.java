/*
 * Prepares request parameters. getMapValue copies the map with null values replaced by "", and
 * getValue joins that copy as key=value pairs separated by &.
 */
package org.zennolor.e.shop.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数处理
 */
public class ParamHandle {

    /**
     * @return 提交的参数，null 值换成 ""
     */
    public Map<String, Object> getMapValue(Map<String, Object> map) {
        Map<String, Object> value = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // The input map is left unchanged. {a:1, b:null} becomes {a:1, b:""}, which getValue
            // prints as a=1&b= in HashMap order, not insertion order.
            value.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return value;
    }

    /**
     * @return 参数的文本形式 key=value&key=value，用于日志
     */
    public String getValue(Map<String, Object> map) {
        StringBuilder value = new StringBuilder();
        for (Map.Entry<String, Object> entry : getMapValue(map).entrySet()) {
            if (value.length() > 0) {
                value.append('&');
            }
            value.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return value.toString();
    }
}
