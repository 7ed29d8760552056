package shopserver;

import java.util.Map;

/**
 * The goods each user collected.
 */
class Favourites {

    private final ShopServer server;

    Favourites(ShopServer server) {
        this.server = server;
        server.route("/goods/addCollectGoodsForApp", form -> collect(form, true));
        server.route("/goods/cancelCollectGoodsForApp", form -> collect(form, false));
    }

    /** Collecting goods already collected, or cancelling one not collected, answers -1. */
    private Map<String, Object> collect(Map<String, String> form, boolean add) {
        Accounts.User user = server.accounts.user(form.get("userId"));
        if (user == null) {
            return ShopServer.fail("请先登录");
        }
        Long goodsId = Long.valueOf(form.get("goodsId"));
        if (add ? !user.collectedGoods.add(goodsId) : !user.collectedGoods.remove(goodsId)) {
            return ShopServer.fail(add ? "已经收藏过了" : "没有收藏这件商品");
        }
        return ShopServer.ok(add ? "收藏成功" : "取消收藏成功", null);
    }
}
