package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's cart. Goods sent by direct mail ("zy") are grouped per origin country, bonded stock
 * ("xh") in one group. Group sums, postage and the total of the selected goods are computed from
 * the cart on every answer: a group's postage is free when nothing in it is selected or its
 * selected goods reach the template's free amount, the combined-shipping amount when the group
 * ships combined (isPd), and the template's amount otherwise.
 */
class Carts {

    /** One cart line: how many of the goods, and whether it is selected for checkout. */
    static class Line {
        int number;
        int selected = 1;

        Line(int number) {
            this.number = number;
        }
    }

    private final ShopServer server;

    Carts(ShopServer server) {
        this.server = server;
        server.route("/cart/queryPostageTemplate", form -> ShopServer.ok("", server.catalogue.postage));
        server.route("/cart/queryCartListForApp", form -> answer(form, ""));
        server.route("/cart/addGoodsToCartForApp", this::add);
    }

    /** The cart of the user the form names as the bean CartList, or -1 for an unknown user. */
    Map<String, Object> answer(Map<String, String> form, String message) {
        Accounts.User user = server.accounts.user(form.get("userId"));
        if (user == null) {
            return ShopServer.fail("请先登录");
        }
        return ShopServer.ok(message, model(user));
    }

    private Map<String, Object> add(Map<String, String> form) {
        Accounts.User user = server.accounts.user(form.get("userId"));
        Catalogue.Goods goods = goods(form);
        if (user == null || goods == null) {
            return ShopServer.fail(user == null ? "请先登录" : "没有这件商品");
        }
        int number = Integer.parseInt(form.get("goodsNum"));
        Line line = user.cart.get(goods.goodsId);
        if (line == null) {
            user.cart.put(goods.goodsId, new Line(number));
        } else {
            line.number += number;
        }
        return answer(form, "加入购物车成功");
    }

    Catalogue.Goods goods(Map<String, String> form) {
        try {
            return server.catalogue.goods(Long.parseLong(form.get("goodsId")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The group key of goods: "xh" or "zy:" and its country. */
    static String group(Catalogue.Goods goods) {
        return "xh".equals(goods.expressMail) ? "xh" : "zy:" + goods.countryId;
    }

    /** The cart as the bean CartModel. */
    Map<String, Object> model(Accounts.User user) {
        Map<String, List<Long>> groups = new LinkedHashMap<String, List<Long>>();
        int count = 0;
        for (Map.Entry<Long, Line> entry : user.cart.entrySet()) {
            String key = group(server.catalogue.goods(entry.getKey()));
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<Long>());
            }
            groups.get(key).add(entry.getKey());
            count += entry.getValue().number;
        }
        List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, List<Long>> group : groups.entrySet()) {
            Map<String, Object> type = cartType(user, group.getKey(), group.getValue());
            total = total.add((BigDecimal) type.get("balancePrice"));
            types.add(type);
        }
        Map<String, Object> model = new LinkedHashMap<String, Object>();
        model.put("shoppingCartNum", count);
        model.put("totalBalancePrice", total);
        model.put("shoppingCartTypeList", types);
        return model;
    }

    private Map<String, Object> cartType(Accounts.User user, String key, List<Long> goodsIds) {
        boolean xh = key.equals("xh");
        int countryId = xh ? 0 : Integer.parseInt(key.substring(3));
        List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
        BigDecimal totalPrice = BigDecimal.ZERO;
        BigDecimal balancePrice = BigDecimal.ZERO;
        int number = 0;
        for (Long goodsId : goodsIds) {
            Catalogue.Goods goods = server.catalogue.goods(goodsId);
            Line line = user.cart.get(goodsId);
            BigDecimal price = Views.money(goods.shopPrice);
            BigDecimal sum = price.multiply(BigDecimal.valueOf(line.number));
            totalPrice = totalPrice.add(sum);
            if (line.selected == 1) {
                balancePrice = balancePrice.add(sum);
            }
            number += line.number;
            Map<String, Object> cart = new LinkedHashMap<String, Object>();
            cart.put("goodsId", goodsId);
            cart.put("userId", user.userId);
            cart.put("goodsName", goods.goodsName);
            cart.put("goodsImgUrl", ShopServer.imageUrl("goods" + goodsId));
            cart.put("goodsPrice", price);
            cart.put("goodsNumber", line.number);
            cart.put("isselect", line.selected);
            lines.add(cart);
        }
        Catalogue.Postage template = server.catalogue.postage;
        BigDecimal free = new BigDecimal(xh ? template.avoidXhAmount : template.avoidZyAmount);
        boolean pd = !xh && user.combinedShipping.contains(countryId);
        BigDecimal postage;
        if (balancePrice.signum() == 0 || balancePrice.compareTo(free) >= 0) {
            postage = BigDecimal.ZERO;
        } else {
            postage = new BigDecimal(pd ? template.pdAmount : xh ? template.xhAmount : template.zyAmount);
        }
        Map<String, Object> type = new LinkedHashMap<String, Object>();
        type.put("id", key);
        type.put("type", xh ? "xh" : "zy");
        type.put("countryId", String.valueOf(countryId));
        type.put("countryName", xh ? "保税区" : server.catalogue.country(countryId).name);
        type.put("countryImage", ShopServer.imageUrl("country" + countryId));
        type.put("postage", postage);
        type.put("shoppingCartNum", number);
        type.put("totalPrice", totalPrice);
        type.put("balancePrice", balancePrice);
        type.put("leftToAvoid", free.subtract(balancePrice).max(BigDecimal.ZERO));
        type.put("hasAvoidPost", postage.signum() == 0 && balancePrice.signum() > 0 ? BigDecimal.ONE : BigDecimal.ZERO);
        type.put("isPd", pd ? 1 : 0);
        type.put("goodsArray", lines);
        return type;
    }
}
