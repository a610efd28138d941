/*
 * Turns a JSON element into a CallbackBean by reading the reason, result, data and code keys of a
 * JSON object. Any key that is missing or JSON null falls back to an empty string for the three
 * text values and 0 for code. Non-object input such as an array or a primitive skips all reads and
 * yields a bean built only from those defaults. method shows the wiring: a GsonBuilder registers
 * this class as the adapter for CallbackBean, after which fromJson sends parsing through
 * deserialize.
 */
package org.zennolor.e.shop.mvp.model.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CallbackDeserializer implements JsonDeserializer<CallbackBean> {

    /**
     * Registers this deserializer with Gson and parses a one-key object; the returned bean is not
     * kept.
     */
    void method() {
        Gson gson = new GsonBuilder().registerTypeAdapter(CallbackBean.class, new CallbackDeserializer()).create();
        gson.fromJson("{service: ''}", CallbackBean.class);
    }


    @Override
    public CallbackBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String reason = "";
        String result = "";
        String data = "";
        int code = 0;

        // With none of the four keys present, as in {service: ''}, every branch takes its default
        // and the bean is built from "", "", "" and 0.
        if (json.isJsonObject()) {
            JsonObject ob = json.getAsJsonObject();
            if (ob.has("reason") && !ob.get("reason").isJsonNull()) {
                reason = ob.get("reason").getAsString();
            } else {
                reason = "";
            }
            if (ob.has("result") && !ob.get("result").isJsonNull()) {
                result = ob.get("result").getAsString();
            } else {
                result = "";
            }
            if (ob.has("data") && !ob.get("data").isJsonNull()) {
                // getAsString works on primitives; a data value that is a nested object makes Gson
                // throw instead of falling back to the default.
                data = ob.get("data").getAsString();
            } else {
                data = "";
            }
            if (ob.has("code") && !ob.get("code").isJsonNull()) {
                // getAsInt also parses numeric text, so a code sent as the string "200" yields
                // 200, while text like "ok" throws NumberFormatException.
                code = ob.get("code").getAsInt();
            } else {
                code = 0;
            }

        }
        // Arguments follow the constructor order reason, result, data, code.
        return new CallbackBean(reason, result, data, code);
    }
}
