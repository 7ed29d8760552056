package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Each user's own lists: the goods collected, the brands followed and the goods browsed.
 */
class Favourites {

    private final ShopServer server;
    private final Views views;

    Favourites(ShopServer server) {
        this.server = server;
        this.views = server.views;
        server.route("/goods/queryCollectGoodsListByPageForApp", form -> list(form, user -> user.collectedGoods,
                "goodsId", "goods", (id, user) -> views.goods(server.catalogue.goods(id), user)));
        server.route("/brand/queryCollectBrandListByPageForApp", form -> list(form, user -> user.followedBrands,
                "brandId", "brand", (id, user) -> Categories.brand(server.catalogue.brand(id))));
        server.route("/goods/queryUserHistoryByPageForApp", form -> list(form, user -> user.history,
                "goodsId", "goods", (id, user) -> views.goods(server.catalogue.goods(id), user)));
        server.route("/goods/browserGoodsForApp", this::browse);
        server.route("/goods/addCollectGoodsForApp", form -> change(form, "goodsId", user -> user.collectedGoods, true));
        server.route("/goods/cancelCollectGoodsForApp", form -> change(form, "goodsId", user -> user.collectedGoods, false));
        server.route("/brand/addCollectBrandForApp", form -> change(form, "brandId", user -> user.followedBrands, true));
        server.route("/brand/cancelCollectBrandForApp", form -> change(form, "brandId", user -> user.followedBrands, false));
    }

    /**
     * The ids in the user's set, the latest first, each as {idName: id, itemName: view of it}: the
     * beans CollectGoods and CollectBrand.
     */
    private Map<String, Object> list(Map<String, String> form, Function<Accounts.User, Set<Long>> setOf,
                                     String idName, String itemName, BiFunction<Long, Accounts.User, Object> view) {
        Accounts.User user = server.accounts.signedIn(form);
        List<Long> ids = new ArrayList<Long>(setOf.apply(user));
        Collections.reverse(ids);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Long id : ids) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put(idName, id);
            item.put(itemName, view.apply(id, user));
            list.add(item);
        }
        return ShopServer.ok("", Views.page(list, form));
    }

    /** Records the goods as the user's latest browsed one. */
    private Map<String, Object> browse(Map<String, String> form) {
        Accounts.User user = server.accounts.signedIn(form);
        Long goodsId = Long.valueOf(form.get("goodsId"));
        user.history.remove(goodsId);
        user.history.add(goodsId);
        return ShopServer.ok("", null);
    }

    /**
     * Adds the id the form names under idName to the user's set, or removes it. Adding one already
     * there, or removing one not there, answers -1.
     */
    private Map<String, Object> change(Map<String, String> form, String idName,
                                       Function<Accounts.User, Set<Long>> setOf, boolean add) {
        Accounts.User user = server.accounts.signedIn(form);
        Set<Long> set = setOf.apply(user);
        Long id = Long.valueOf(form.get(idName));
        if (add ? !set.add(id) : !set.remove(id)) {
            return ShopServer.fail(add ? "已经收藏过了" : "没有收藏过");
        }
        return ShopServer.ok(add ? "收藏成功" : "取消收藏成功", null);
    }
}
