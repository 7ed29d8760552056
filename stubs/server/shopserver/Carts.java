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
        server.route("/cart/reduceGoodsFromCartForApp", this::reduce);
        server.route("/cart/deleteGoodsFromCartForApp", this::delete);
        server.route("/cart/updateCartSelectStatus", this::select);
        server.route("/cart/patchUpdateCartSelectStatus", this::selectGroup);
        server.route("/cart/updateCartIsPd", this::combine);
    }

    /** The cart of the user the form names as the bean CartList, or -1 for an unknown user. */
    Map<String, Object> answer(Map<String, String> form, String message) {
        Accounts.User user = server.accounts.signedIn(form);
        return ShopServer.ok(message, model(user));
    }

    private Map<String, Object> add(Map<String, String> form) {
        Accounts.User user = server.accounts.signedIn(form);
        Catalogue.Goods goods = server.catalogue.goods(form.get("goodsId"));
        if (goods == null) {
            return ShopServer.fail("没有这件商品");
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

    /** The line of the goods the form names in the cart of the user it names, or null. */
    private Line line(Map<String, String> form) {
        Accounts.User user = server.accounts.user(form.get("userId"));
        Catalogue.Goods goods = server.catalogue.goods(form.get("goodsId"));
        return user == null || goods == null ? null : user.cart.get(goods.goodsId);
    }

    /** Takes goodsNum off the goods' line; a line that reaches 0 leaves the cart. */
    private Map<String, Object> reduce(Map<String, String> form) {
        Line line = line(form);
        if (line == null) {
            return ShopServer.fail("购物车里没有这件商品");
        }
        line.number -= Integer.parseInt(form.get("goodsNum"));
        if (line.number <= 0) {
            server.accounts.user(form.get("userId")).cart.values().remove(line);
        }
        return answer(form, "");
    }

    private Map<String, Object> delete(Map<String, String> form) {
        Line line = line(form);
        if (line == null) {
            return ShopServer.fail("购物车里没有这件商品");
        }
        server.accounts.user(form.get("userId")).cart.values().remove(line);
        return answer(form, "删除成功");
    }

    private Map<String, Object> select(Map<String, String> form) {
        Line line = line(form);
        if (line == null) {
            return ShopServer.fail("购物车里没有这件商品");
        }
        line.selected = Integer.parseInt(form.get("isSelect"));
        return answer(form, "");
    }

    /** Selects or unselects a group: cartType zy with its countryId, cartType xh, or, with neither, the whole cart. */
    private Map<String, Object> selectGroup(Map<String, String> form) {
        Accounts.User user = server.accounts.signedIn(form);
        String cartType = form.get("cartType");
        String group = cartType == null ? null : "xh".equals(cartType) ? "xh" : "zy:" + form.get("countryId");
        for (Map.Entry<Long, Line> entry : user.cart.entrySet()) {
            if (group == null || group.equals(group(server.catalogue.goods(entry.getKey())))) {
                entry.getValue().selected = Integer.parseInt(form.get("isSelect"));
            }
        }
        return answer(form, "");
    }

    /** Switches combined shipping (isPd 1 or 0) of a country's direct-mail group. */
    private Map<String, Object> combine(Map<String, String> form) {
        Accounts.User user = server.accounts.signedIn(form);
        Integer countryId = Integer.valueOf(form.get("countryId"));
        if ("1".equals(form.get("isPd"))) {
            user.combinedShipping.add(countryId);
        } else {
            user.combinedShipping.remove(countryId);
        }
        return answer(form, "");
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
        BigDecimal total = Views.money(0);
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

    BigDecimal freeAbove(boolean xh) {
        return new BigDecimal(xh ? server.catalogue.postage.avoidXhAmount : server.catalogue.postage.avoidZyAmount);
    }

    /** The postage of a group's goods worth amount: bonded (xh) or direct mail, shipped combined (pd) or not. */
    BigDecimal postage(boolean xh, boolean pd, BigDecimal amount) {
        Catalogue.Postage template = server.catalogue.postage;
        if (amount.signum() == 0 || amount.compareTo(freeAbove(xh)) >= 0) {
            return Views.money(0);
        }
        return Views.money(Double.parseDouble(pd ? template.pdAmount : xh ? template.xhAmount : template.zyAmount));
    }

    private Map<String, Object> cartType(Accounts.User user, String key, List<Long> goodsIds) {
        boolean xh = key.equals("xh");
        int countryId = xh ? 0 : Integer.parseInt(key.substring(3));
        List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
        BigDecimal totalPrice = Views.money(0);
        BigDecimal balancePrice = Views.money(0);
        int number = 0;
        for (Long goodsId : goodsIds) {
            Catalogue.Goods goods = server.catalogue.goods(goodsId);
            Line line = user.cart.get(goodsId);
            BigDecimal price = Views.money(server.catalogue.price(goods));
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
        BigDecimal free = freeAbove(xh);
        boolean pd = !xh && user.combinedShipping.contains(countryId);
        BigDecimal postage = postage(xh, pd, balancePrice);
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
        type.put("leftToAvoid", free.subtract(balancePrice).max(Views.money(0)));
        type.put("hasAvoidPost", postage.signum() == 0 && balancePrice.signum() > 0 ? BigDecimal.ONE : BigDecimal.ZERO);
        type.put("isPd", pd ? 1 : 0);
        type.put("goodsArray", lines);
        return type;
    }
}
