package shopserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue's records as the app's beans read them (field names = the beans' getter names),
 * and paging.
 */
class Views {

    private final Catalogue catalogue;

    Views(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    static BigDecimal money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
    }

    /** The goods as the bean Goods; isCollected is 1 when user (may be null) collected it. */
    Map<String, Object> goods(Catalogue.Goods g, Accounts.User user) {
        Catalogue.Brand brand = catalogue.brand(g.brandId);
        Catalogue.Category category = catalogue.category(g.catId);
        Catalogue.Country country = catalogue.country(g.countryId);
        Map<String, Object> view = new LinkedHashMap<String, Object>();
        view.put("goodsId", g.goodsId);
        view.put("brandId", g.brandId);
        view.put("goodsName", g.goodsName);
        view.put("goodsBrief", g.goodsBrief);
        view.put("goodsImg", ShopServer.imageUrl("goods" + g.goodsId));
        view.put("goodsThumb", ShopServer.imageUrl("goods" + g.goodsId));
        view.put("countryIcon", ShopServer.imageUrl("country" + g.countryId));
        view.put("countryName", country.name);
        view.put("shopPrice", money(g.shopPrice));
        view.put("marketPrice", money(g.marketPrice));
        view.put("costPrice", money(g.costPrice));
        view.put("promotePrice", money(g.promotePrice));
        view.put("isPromote", g.isPromote);
        view.put("isCollected", user != null && user.collectedGoods.contains(g.goodsId) ? 1 : 0);
        view.put("goodsNumber", g.goodsNumber);
        view.put("goodsDesc", "<h3>" + g.goodsName + "</h3><p>" + g.goodsBrief + "</p><img src=\""
                + ShopServer.imageUrl("goods" + g.goodsId) + "\"/>");
        view.put("expressMail", g.expressMail);
        Map<String, Object> specification = new LinkedHashMap<String, Object>();
        specification.put("brandId", g.brandId);
        specification.put("brandName", brand.brandName);
        specification.put("brandLogo", ShopServer.imageUrl("brand" + g.brandId));
        specification.put("catId", g.catId);
        specification.put("catName", category.catName);
        specification.put("exCatName", country.name);
        view.put("specification", specification);
        return view;
    }

    List<Map<String, Object>> goodsList(List<Long> goodsIds, Accounts.User user) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Long id : goodsIds) {
            list.add(goods(catalogue.goods(id), user));
        }
        return list;
    }

    /** The booth as the bean Booth, with its goods. */
    Map<String, Object> booth(Catalogue.Booth b, Accounts.User user) {
        Map<String, Object> view = new LinkedHashMap<String, Object>();
        view.put("id", b.id);
        view.put("boothName", b.boothName);
        view.put("boothPicUrl", ShopServer.imageUrl("booth" + b.id));
        view.put("boothPosition", b.position);
        view.put("keyValue", b.keyValue);
        view.put("goodsList", goodsList(b.goodsIds, user));
        return view;
    }

    /**
     * The page that pageNo (from 1) and pageSize ask for; without them, everything. A page past
     * the end is empty.
     */
    static <T> List<T> page(List<T> all, Map<String, String> form) {
        String pageNo = form.get("pageNo");
        String pageSize = form.get("pageSize");
        if (pageNo == null || pageSize == null) {
            return all;
        }
        int size = Integer.parseInt(pageSize);
        int from = (Integer.parseInt(pageNo) - 1) * size;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
