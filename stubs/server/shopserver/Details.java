package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A goods' details page: the goods with postage, its brand's other goods and goods of its
 * category; the attribute values of goods sold in variants and the switch between variants.
 */
class Details {

    /** How many goods of the brand and of the category the details page gets. */
    private static final int ROW = 6;

    private final ShopServer server;
    private final Views views;

    Details(ShopServer server) {
        this.server = server;
        this.views = server.views;
        server.route("/goods/queryGoodsDetailForApp", this::details);
        server.route("/goods/listGoodsSerialAttrValue", this::attributes);
        server.route("/goods/queryGoodsBySerialAttrValue", this::variant);
    }

    /** Ids of up to ROW other goods that match: of the same brand, or of the same category. */
    private List<Long> others(Catalogue.Goods goods, boolean sameBrand) {
        List<Long> ids = new ArrayList<Long>();
        for (Catalogue.Goods g : server.catalogue.goods) {
            boolean matches = sameBrand ? g.brandId == goods.brandId : g.catId == goods.catId;
            if (matches && g.goodsId != goods.goodsId && ids.size() < ROW) {
                ids.add(g.goodsId);
            }
        }
        return ids;
    }

    /** As the bean GoodsDetailsList; -1 for an unknown goods. */
    private Map<String, Object> details(Map<String, String> form) {
        Catalogue.Goods goods = server.catalogue.goods(form.get("goodsId"));
        if (goods == null) {
            return ShopServer.fail("没有这件商品");
        }
        Accounts.User user = server.accounts.user(form.get("userId"));
        Map<String, Object> brand = Categories.brand(server.catalogue.brand(goods.brandId));
        brand.put("goodsList", views.goodsList(others(goods, true), user));
        List<Map<String, Object>> brands = new ArrayList<Map<String, Object>>();
        brands.add(brand);
        Map<String, Object> detail = new LinkedHashMap<String, Object>();
        detail.put("goodsInfo", views.goods(goods, user));
        detail.put("postage", server.catalogue.postage);
        detail.put("similarBrandList", brands);
        detail.put("recommendGoodsList", views.goodsList(others(goods, false), user));
        detail.put("isSerial", server.catalogue.serial(goods.goodsId) == null ? 0 : 1);
        return ShopServer.ok("", detail);
    }

    /**
     * Each attribute of the goods' serial with its values, as the bean AttributeValue: checked 1
     * for the goods' own value, 0 for a value another variant in stock has, -1 when the variants
     * with it are sold out.
     */
    private Map<String, List<Map<String, Object>>> attributeMap(long goodsId) {
        Map<String, Map<String, String>> serial = server.catalogue.serial(goodsId);
        Map<String, String> own = serial.get(String.valueOf(goodsId));
        Map<String, List<Map<String, Object>>> attributes = new LinkedHashMap<String, List<Map<String, Object>>>();
        for (String name : own.keySet()) {
            Set<String> values = new LinkedHashSet<String>();
            Set<String> inStock = new LinkedHashSet<String>();
            for (Map.Entry<String, Map<String, String>> variant : serial.entrySet()) {
                String value = variant.getValue().get(name);
                values.add(value);
                if (server.catalogue.goods(Long.parseLong(variant.getKey())).goodsNumber > 0) {
                    inStock.add(value);
                }
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (String value : values) {
                Map<String, Object> attribute = new LinkedHashMap<String, Object>();
                attribute.put("attrValue", value);
                attribute.put("checked", value.equals(own.get(name)) ? 1 : inStock.contains(value) ? 0 : -1);
                list.add(attribute);
            }
            attributes.put(name, list);
        }
        return attributes;
    }

    private Map<String, Object> attributes(Map<String, String> form) {
        Catalogue.Goods goods = server.catalogue.goods(form.get("goodsId"));
        if (goods == null || server.catalogue.serial(goods.goodsId) == null) {
            return ShopServer.fail("该商品没有规格");
        }
        return ShopServer.ok("", attributeMap(goods.goodsId));
    }

    /** The variant with the value that lastChoose ("name:value") names, as the bean ContentJson. */
    private Map<String, Object> variant(Map<String, String> form) {
        Catalogue.Goods goods = server.catalogue.goods(form.get("goodsId"));
        String lastChoose = form.get("lastChoose");
        if (goods == null || server.catalogue.serial(goods.goodsId) == null || lastChoose == null
                || !lastChoose.contains(":")) {
            return ShopServer.fail("该商品没有规格");
        }
        String name = lastChoose.substring(0, lastChoose.indexOf(':'));
        String value = lastChoose.substring(lastChoose.indexOf(':') + 1);
        for (Map.Entry<String, Map<String, String>> variant : server.catalogue.serial(goods.goodsId).entrySet()) {
            if (value.equals(variant.getValue().get(name))) {
                long variantId = Long.parseLong(variant.getKey());
                Map<String, Object> content = new LinkedHashMap<String, Object>();
                content.put("goodsId", variant.getKey());
                content.put("goodsPrice", Views.money(server.catalogue.goods(variantId).shopPrice).toPlainString());
                content.put("attributeMap", attributeMap(variantId));
                return ShopServer.ok("", content);
            }
        }
        return ShopServer.fail("没有这个规格");
    }
}
