/*
 * Static helpers that turn raw inputs into ready-to-use values: a fixed label lookup for numeric
 * user flag codes, a repair pass over a goods-detail JSON response whose goods_specs entry is
 * empty, a generated list of 30 StickyModel items grouped into four runs, and a bundled sample
 * cart payload. getConstactData ties the last two pieces together by parsing the json field
 * through GsonHelper into CartLevelBean and returning its res list. There is no instance state;
 * the only shared data are the public static fields. Because json is not final, whatever it holds
 * at call time is what getConstactData parses.
 */
package org.zennolor.e.shop.utils;

import java.util.ArrayList;
import java.util.List;

import org.zennolor.e.shop.mvp.model.entity.CartLevelBean;
import org.zennolor.e.shop.mvp.model.entity.StickyModel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtil {
    /**
     * Number of items getData builds; the group thresholds 5, 15 and 25 are fixed, so a value
     * below 25 removes or shortens the later groups rather than scaling them, e.g. 12 gives five
     * items in the first group, seven in the second and none after.
     */
    public static final int MODEL_COUNT = 30;

    /**
     * Maps a numeric flag to its fixed label through the switch below; the codes handled are 1 to
     * 8, 10 to 13 and 99, and any other value, such as 0, 9 or 50, falls through every case and
     * returns the empty string set on the next line, never null.
     */
    public static String getUserAttrString(int flag) {
        String text = "";
        switch (flag) {
            case 1:
                text = "总公司管理";
                break;
            case 2:
                text = "采购管理";
                break;
            case 3:
                text = "一级合伙人";
                break;
            case 4:
                text = "二级合伙人";
                break;
            case 5:
                text = "掌柜宝实体销售门店";
                break;
            case 6:
                text = "财务";
                break;
            case 7:
                text = "公司其他部门";
                break;
            case 8:
                text = "报表管理";
                break;
            case 10:
                text = "虚拟销售终端";
                break;
            case 11:
                text = "E购便利店";
                break;
            case 12:
                text = "VIP会员";
                break;
            case 13:
                text = "VIP实体销售门店";
                break;
            case 99:
                text = "1级普通用户";
                break;
        }
        return text;
    }

    /**
     * Normalises a goods-detail response: the input is returned unchanged when Guard.isNullOrEmpty
     * rejects data.goods_specs as empty, otherwise a rebuilt copy is returned with goods_specs
     * replaced by an empty JSON array. Any JSONException, from malformed text or a missing data or
     * goods_specs key, is caught, its stack trace printed and the empty string returned, so
     * callers must treat an empty result as failure.
     */
    public static String getGoodsDetailString(String json) {
        String result = "";
        JSONObject object;
        JSONObject jsonObject;
        try {
            object = new JSONObject(json);
            // data is fetched as text with getString and parsed again into its own object, so the
            // edits below work on this separate JSONObject and must be written back into object
            // before serialising.
            jsonObject = new JSONObject(object.getString("data"));
            // getString throws when the key is absent, which lands in the catch and yields the
            // empty string instead of reaching the empty-spec branch.
            String specs = jsonObject.getString("goods_specs");
            if (!Guard.isNullOrEmpty(specs)) {
                // The original string is passed through as is, so its formatting and key order are
                // kept exactly.
                result = json;
                Tracer.e("json", "normal:" + result);
            } else {
                // empty specs: replace them with an empty JSON array
                jsonObject.remove("goods_specs");
                // When this branch runs on data {"goods_specs":""}, the result carries data
                // {"goods_specs":[]}, so later parsing sees an array in place of the old value.
                jsonObject.put("goods_specs", new JSONArray());
                object.remove("data");
                // Writing the edited copy back is required because jsonObject was built from text
                // rather than taken by reference from object; the output therefore holds data as a
                // nested object even if the input carried it as a quoted string.
                object.put("data", jsonObject);
                // The whole response is re-serialised here, so this branch returns compact JSON
                // whose layout can differ from the input.
                result = object.toString();
                Tracer.e("json", "bug:" + result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds MODEL_COUNT StickyModel items where the first constructor argument labels a run of
     * consecutive items: indices 0 to 4 get the first label, 5 to 14 the second, 15 to 24 the
     * third and 25 onward the fourth, giving runs of 5, 10, 10 and 5 with the default of 30. The
     * other three fields are numbered by index, e.g. i = 7 yields "name7", "gender7" and
     * "profession7" under the second label.
     */
    public static List<StickyModel> getData() {
        List<StickyModel> stickyExampleModels = new ArrayList<>();
        for (int i = 0; i < MODEL_COUNT; i++) {
            // Each upper bound is tested only after the earlier ones failed, so the ranges never
            // overlap and every index lands in exactly one run.
            if (i < 5) {
                stickyExampleModels.add(new StickyModel("吸顶文本1", "name" + i, "gender" + i, "profession" + i));
            } else if (i < 15) {
                stickyExampleModels.add(new StickyModel("吸顶文本2", "name" + i, "gender" + i, "profession" + i));
            } else if (i < 25) {
                stickyExampleModels.add(new StickyModel("吸顶文本3", "name" + i, "gender" + i, "profession" + i));
            } else {
                stickyExampleModels.add(new StickyModel("吸顶文本4", "name" + i, "gender" + i, "profession" + i));
            }
        }
        return stickyExampleModels;
    }

    /**
     * Bundled sample cart response: data.res holds four groups keyed by gysbm 1 to 4, each with a
     * gysbmmc name and a gyslist of two item objects. The field is public and not final, so
     * replacing it changes what getConstactData parses on its next call.
     */
    public static String json = "{\n" +
            "    \"reason\": \"成功\",\n" +
            "    \"result\": \"SUCCESS\",\n" +
            "    \"code\": 200,\n" +
            "    \"data\": {\n" +
            "        \"count\": 1,\n" +
            "        \"res\": [\n" +
            "            {\n" +
            "                \"gysbm\":1,\n" +
            "\t\t\t\t\"gysbmmc\": \"宜佳汇自营\",\n" +
            "\t\t\t\t\"gyslist\":[\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t\t\t\t\"yhbm\": \"6000006\",\n" +
            "\t\t\t\t\t\t\"spbm\": \"100013\",\n" +
            "\t\t\t\t\t\t\"lsjg\": \"999.00\",\n" +
            "\t\t\t\t\t\t\"spsl\": 12,\n" +
            "\t\t\t\t\t\t\"tjsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"xgsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"spsxbmj\": \"\",\n" +
            "\t\t\t\t\t\t\"kcsysl\": 54,\n" +
            "\t\t\t\t\t\t\"spjj\": \"格力空调\",\n" +
            "\t\t\t\t\t\t\"spmc\": \"格力空调\",\n" +
            "\t\t\t\t\t\t\"zxjg\": \"345.00\",\n" +
            "\t\t\t\t\t\t\"sfkgm\": 1,\n" +
            "\t\t\t\t\t\t\"spzstp\": \"http://shop-assets.example/150150098531942.jpg\",\n" +
            "\t\t\t\t\t\t\"jexj\": \"4140.00\",\n" +
            "\t\t\t\t\t\t\"jjtx\": \"比加入时降654元\"\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t\t\t\t\"yhbm\": \"6000006\",\n" +
            "\t\t\t\t\t\t\"spbm\": \"100013\",\n" +
            "\t\t\t\t\t\t\"lsjg\": \"5199.00\",\n" +
            "\t\t\t\t\t\t\"spsl\": 12,\n" +
            "\t\t\t\t\t\t\"tjsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"xgsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"spsxbmj\": \"\",\n" +
            "\t\t\t\t\t\t\"kcsysl\": 54,\n" +
            "\t\t\t\t\t\t\"spjj\": \"夏普 (SHARP) LCD-60SU465A 60英寸4K超高清wifi智能网络液晶平板电视机\",\n" +
            "\t\t\t\t\t\t\"spmc\": \"电视机\",\n" +
            "\t\t\t\t\t\t\"zxjg\": \"345.00\",\n" +
            "\t\t\t\t\t\t\"sfkgm\": 1,\n" +
            "\t\t\t\t\t\t\"spzstp\": \"https://img30.360buyimg.com/sku/jfs/t6184/237/2531541883/207858/3d1a70db/59635e44Nda2ac85e.jpg\",\n" +
            "\t\t\t\t\t\t\"jexj\": \"4140.00\",\n" +
            "\t\t\t\t\t\t\"jjtx\": \"比加入时降654元\"\n" +
            "\t\t\t\t\t}\n" +
            "\t\t\t\t]\n" +
            "\t\t\t\t\n" +
            "            },\n" +
            "\t\t\t{\n" +
            "                \"gysbm\":2,\n" +
            "\t\t\t\t\"gysbmmc\": \"老王特卖店\",\n" +
            "\t\t\t\t\"gyslist\":[\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t\t\t\t\"yhbm\": \"6000006\",\n" +
            "\t\t\t\t\t\t\"spbm\": \"100021\",\n" +
            "\t\t\t\t\t\t\"lsjg\": \"17699.00\",\n" +
            "\t\t\t\t\t\t\"spsl\": 12,\n" +
            "\t\t\t\t\t\t\"tjsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"xgsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"spsxbmj\": \"\",\n" +
            "\t\t\t\t\t\t\"kcsysl\": 54,\n" +
            "\t\t\t\t\t\t\"spjj\": \"外星人Alienware15C-R2738 15.6英寸Gsync屏游戏笔记本电脑(i7-7700HQ 16G 256GSSD+1T GTX1060 6G独显 FHD)\",\n" +
            "\t\t\t\t\t\t\"spmc\": \"笔记本电脑\",\n" +
            "\t\t\t\t\t\t\"zxjg\": \"345.00\",\n" +
            "\t\t\t\t\t\t\"sfkgm\": 1,\n" +
            "\t\t\t\t\t\t\"spzstp\": \"https://img30.360buyimg.com/uba/jfs/t5251/111/1909950899/70221/aa97fbf/5915992fN3454527d.jpg\",\n" +
            "\t\t\t\t\t\t\"jexj\": \"4140.00\",\n" +
            "\t\t\t\t\t\t\"jjtx\": \"比加入时降654元\"\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t\t\t\t\"yhbm\": \"6000006\",\n" +
            "\t\t\t\t\t\t\"spbm\": \"100013\",\n" +
            "\t\t\t\t\t\t\"lsjg\": \"5199.00\",\n" +
            "\t\t\t\t\t\t\"spsl\": 12,\n" +
            "\t\t\t\t\t\t\"tjsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"xgsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"spsxbmj\": \"\",\n" +
            "\t\t\t\t\t\t\"kcsysl\": 54,\n" +
            "\t\t\t\t\t\t\"spjj\": \"夏普 (SHARP) LCD-60SU465A 60英寸4K超高清wifi智能网络液晶平板电视机\",\n" +
            "\t\t\t\t\t\t\"spmc\": \"电视机\",\n" +
            "\t\t\t\t\t\t\"zxjg\": \"345.00\",\n" +
            "\t\t\t\t\t\t\"sfkgm\": 1,\n" +
            "\t\t\t\t\t\t\"spzstp\": \"https://img30.360buyimg.com/sku/jfs/t6184/237/2531541883/207858/3d1a70db/59635e44Nda2ac85e.jpg\",\n" +
            "\t\t\t\t\t\t\"jexj\": \"4140.00\",\n" +
            "\t\t\t\t\t\t\"jjtx\": \"比加入时降654元\"\n" +
            "\t\t\t\t\t}\n" +
            "\t\t\t\t]\n" +
            "\t\t\t\t\n" +
            "            },\n" +
            "\t\t\t{\n" +
            "                \"gysbm\":3,\n" +
            "\t\t\t\t\"gysbmmc\": \"王尼玛旗舰店\",\n" +
            "\t\t\t\t\"gyslist\":[\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t\t\t\t\"yhbm\": \"6000006\",\n" +
            "\t\t\t\t\t\t\"spbm\": \"100021\",\n" +
            "\t\t\t\t\t\t\"lsjg\": \"17699.00\",\n" +
            "\t\t\t\t\t\t\"spsl\": 12,\n" +
            "\t\t\t\t\t\t\"tjsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"xgsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"spsxbmj\": \"\",\n" +
            "\t\t\t\t\t\t\"kcsysl\": 54,\n" +
            "\t\t\t\t\t\t\"spjj\": \"外星人Alienware15C-R2738 15.6英寸Gsync屏游戏笔记本电脑(i7-7700HQ 16G 256GSSD+1T GTX1060 6G独显 FHD)\",\n" +
            "\t\t\t\t\t\t\"spmc\": \"笔记本电脑\",\n" +
            "\t\t\t\t\t\t\"zxjg\": \"345.00\",\n" +
            "\t\t\t\t\t\t\"sfkgm\": 1,\n" +
            "\t\t\t\t\t\t\"spzstp\": \"https://img30.360buyimg.com/uba/jfs/t5251/111/1909950899/70221/aa97fbf/5915992fN3454527d.jpg\",\n" +
            "\t\t\t\t\t\t\"jexj\": \"4140.00\",\n" +
            "\t\t\t\t\t\t\"jjtx\": \"比加入时降654元\"\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t\t\t\t\"yhbm\": \"6000006\",\n" +
            "\t\t\t\t\t\t\"spbm\": \"100013\",\n" +
            "\t\t\t\t\t\t\"lsjg\": \"5199.00\",\n" +
            "\t\t\t\t\t\t\"spsl\": 12,\n" +
            "\t\t\t\t\t\t\"tjsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"xgsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"spsxbmj\": \"\",\n" +
            "\t\t\t\t\t\t\"kcsysl\": 54,\n" +
            "\t\t\t\t\t\t\"spjj\": \"夏普 (SHARP) LCD-60SU465A 60英寸4K超高清wifi智能网络液晶平板电视机\",\n" +
            "\t\t\t\t\t\t\"spmc\": \"电视机\",\n" +
            "\t\t\t\t\t\t\"zxjg\": \"345.00\",\n" +
            "\t\t\t\t\t\t\"sfkgm\": 1,\n" +
            "\t\t\t\t\t\t\"spzstp\": \"https://img30.360buyimg.com/sku/jfs/t6184/237/2531541883/207858/3d1a70db/59635e44Nda2ac85e.jpg\",\n" +
            "\t\t\t\t\t\t\"jexj\": \"4140.00\",\n" +
            "\t\t\t\t\t\t\"jjtx\": \"比加入时降654元\"\n" +
            "\t\t\t\t\t}\n" +
            "\t\t\t\t]\n" +
            "\t\t\t\t\n" +
            "            },\n" +
            "\t\t\t{\n" +
            "                \"gysbm\":4,\n" +
            "\t\t\t\t\"gysbmmc\": \"有妖气\",\n" +
            "\t\t\t\t\"gyslist\":[\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t\t\t\t\"yhbm\": \"6000006\",\n" +
            "\t\t\t\t\t\t\"spbm\": \"100021\",\n" +
            "\t\t\t\t\t\t\"lsjg\": \"17699.00\",\n" +
            "\t\t\t\t\t\t\"spsl\": 12,\n" +
            "\t\t\t\t\t\t\"tjsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"xgsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"spsxbmj\": \"\",\n" +
            "\t\t\t\t\t\t\"kcsysl\": 54,\n" +
            "\t\t\t\t\t\t\"spjj\": \"外星人Alienware15C-R2738 15.6英寸Gsync屏游戏笔记本电脑(i7-7700HQ 16G 256GSSD+1T GTX1060 6G独显 FHD)\",\n" +
            "\t\t\t\t\t\t\"spmc\": \"笔记本电脑\",\n" +
            "\t\t\t\t\t\t\"zxjg\": \"345.00\",\n" +
            "\t\t\t\t\t\t\"sfkgm\": 1,\n" +
            "\t\t\t\t\t\t\"spzstp\": \"https://img30.360buyimg.com/uba/jfs/t5251/111/1909950899/70221/aa97fbf/5915992fN3454527d.jpg\",\n" +
            "\t\t\t\t\t\t\"jexj\": \"4140.00\",\n" +
            "\t\t\t\t\t\t\"jjtx\": \"比加入时降654元\"\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t{\n" +
            "\t\t\t\t\t\t\"yhbm\": \"6000006\",\n" +
            "\t\t\t\t\t\t\"spbm\": \"100013\",\n" +
            "\t\t\t\t\t\t\"lsjg\": \"5199.00\",\n" +
            "\t\t\t\t\t\t\"spsl\": 12,\n" +
            "\t\t\t\t\t\t\"tjsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"xgsj\": \"2017-08-04 13:26:22\",\n" +
            "\t\t\t\t\t\t\"spsxbmj\": \"\",\n" +
            "\t\t\t\t\t\t\"kcsysl\": 54,\n" +
            "\t\t\t\t\t\t\"spjj\": \"夏普 (SHARP) LCD-60SU465A 60英寸4K超高清wifi智能网络液晶平板电视机\",\n" +
            "\t\t\t\t\t\t\"spmc\": \"电视机\",\n" +
            "\t\t\t\t\t\t\"zxjg\": \"345.00\",\n" +
            "\t\t\t\t\t\t\"sfkgm\": 1,\n" +
            "\t\t\t\t\t\t\"spzstp\": \"https://img30.360buyimg.com/sku/jfs/t6184/237/2531541883/207858/3d1a70db/59635e44Nda2ac85e.jpg\",\n" +
            "\t\t\t\t\t\t\"jexj\": \"4140.00\",\n" +
            "\t\t\t\t\t\t\"jjtx\": \"比加入时降654元\"\n" +
            "\t\t\t\t\t}\n" +
            "\t\t\t\t]\n" +
            "\t\t\t\t\n" +
            "            }\t\t\t\t\n" +
            "\t\t\t]\n" +
            "    }\n" +
            "}";

    /**
     * Deserialises the json field into CartLevelBean through GsonHelper and returns data.res; with
     * the bundled text that is a list of four groups, each carrying two items.
     */
    public static List<CartLevelBean.DataBean.ResBean> getConstactData(){
        CartLevelBean cartLevelBean = GsonHelper.getInstanceByJson(CartLevelBean.class, json);
        // The getters are chained with no null check in this method, so it relies on cartLevelBean
        // and its data being non-null.
        return cartLevelBean.getData().getRes();
    }

}
