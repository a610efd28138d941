/*
 * Part of the shop's server replacement (see ShopServer): the endpoints the start of the app posts.
 */
package shopserver;

import com.google.gson.JsonObject;

class CommonApi {

    CommonApi(final ShopServer server) {
        // 缓存过期时间与图片域名
        server.on("app-cache-expiries", form -> {
            JsonObject data = server.db.getAsJsonObject("settings").deepCopy();
            data.addProperty("oss_domain", server.baseUrl() + "img/");
            return ShopServer.ok(data);
        });
    }
}
