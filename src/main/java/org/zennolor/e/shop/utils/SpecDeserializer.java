/*
 * Gson deserializer that builds a GoodsDetail by hand from a response envelope. It unwraps "data"
 * and hands "goods", "goods_detail" and each element of "similar_goods", "goods_attribute" and an
 * array "goods_specs" to the context for normal deserialization. It then assembles them into one
 * DataBean. "goods_specs" may arrive as a non-array, which is handled separately.
 */
package org.zennolor.e.shop.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.zennolor.e.shop.mvp.model.entity.GoodsDetail;

public class SpecDeserializer implements JsonDeserializer<GoodsDetail> {
    @Override
    public GoodsDetail deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        GoodsDetail detail = new GoodsDetail();

        JsonObject jsonObject = json.getAsJsonObject();
        // With "data" absent or JSON null, the result is a bare GoodsDetail whose setData was
        // never called.
        if(jsonObject.get("data") == null || jsonObject.get("data").isJsonNull()){
            return detail;
        }
        jsonObject = jsonObject.get("data").getAsJsonObject();
        // These four keys must be present with the shown types: a missing key yields null and the
        // chained call throws, and a wrong type makes getAsJsonObject or getAsJsonArray throw.
        JsonObject goods = jsonObject.get("goods").getAsJsonObject();
        JsonObject goods_detail = jsonObject.get("goods_detail").getAsJsonObject();
        JsonArray similar_goods = jsonObject.get("similar_goods").getAsJsonArray();
        JsonArray goods_attribute = jsonObject.get("goods_attribute").getAsJsonArray();
        // Kept as a raw element because it can be an array or a scalar, and may be missing
        // entirely, in which case specs are left unset.
        JsonElement specs = jsonObject.get("goods_specs");

        GoodsDetail.DataBean dataBean = new GoodsDetail.DataBean();
        GoodsDetail.DataBean.GoodsBean goodsBean = context.deserialize(goods, GoodsDetail.DataBean.GoodsBean.class);
        GoodsDetail.DataBean.GoodsDetailBean goodsDetailBean = context.deserialize(goods_detail, GoodsDetail.DataBean.GoodsDetailBean.class);

        if (specs != null) {
            if (specs.isJsonArray()) {
                // Re-reads the same element already held in specs, now as an array; every entry
                // must be a JSON object.
                JsonArray goods_specs = jsonObject.get("goods_specs").getAsJsonArray();

                List<GoodsDetail.DataBean.GoodsSpecsBean> specsBeanList = new ArrayList<>();
                for (int i = 0; i < goods_specs.size(); i++) {
                    JsonObject jo = goods_specs.get(i).getAsJsonObject();
                    GoodsDetail.DataBean.GoodsSpecsBean goodsSpecsBean = context.deserialize(jo, GoodsDetail.DataBean.GoodsSpecsBean.class);
                    specsBeanList.add(goodsSpecsBean);
                }
                dataBean.setGoods_specs(specsBeanList);

            } else {
                // a JSON null has no string form
                String value = specs.isJsonNull() ? "" : specs.getAsString();
                Tracer.e("deserializer", "specs null");
                // For example, "goods_specs": "" or null gives value "" and sets specs to null
                // explicitly, while a non-empty string leaves them unset.
                if(Guard.isNullOrEmpty(value)){
                    dataBean.setGoods_specs(null);
                }
            }
        }

        dataBean.setGoods(goodsBean);
        dataBean.setGoods_detail(goodsDetailBean);

        List<GoodsDetail.DataBean.SimilarGoodsBean> similarList = new ArrayList<>();
        // An empty similar_goods array yields an empty list rather than null.
        for (int i = 0; i < similar_goods.size(); i++) {
            JsonObject jo = similar_goods.get(i).getAsJsonObject();
            GoodsDetail.DataBean.SimilarGoodsBean similarGoodsBean = context.deserialize(jo, GoodsDetail.DataBean.SimilarGoodsBean.class);
            similarList.add(similarGoodsBean);
        }
        dataBean.setSimilar_goods(similarList);

        // Same per-element delegation as above; an empty array gives an empty attribute list.
        List<GoodsDetail.DataBean.GoodsAttributeBean> attrList = new ArrayList<>();
        for (int i = 0; i < goods_attribute.size(); i++) {
            JsonObject jo = goods_attribute.get(i).getAsJsonObject();
            GoodsDetail.DataBean.GoodsAttributeBean attributeBean = context.deserialize(jo, GoodsDetail.DataBean.GoodsAttributeBean.class);
            attrList.add(attributeBean);
        }
        dataBean.setGoods_attribute(attrList);

        // Reached only when every required key parsed, so a returned detail either has a full
        // DataBean or none.
        detail.setData(dataBean);
        return detail;
    }
}
