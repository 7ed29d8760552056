package shopserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Checkout and orders. What is bought is the cart's selected goods (isFromCart 1) or one goods
 * bought now (isFromCart 0, goodsId and goodsNum), grouped as the cart groups them, each group
 * with its postage. An order starts unpaid (orderStatus 0); payment is a billing service that
 * isn't rebuilt here. Buying from the cart removes the bought goods from it.
 */
class Orders {

    /** As the bean Order: a package, whose sub-orders (one a group) hold the goods. */
    static class Order {
        Long orderId;
        String orderSn;
        Integer orderStatus;
        Integer payStatus;
        BigDecimal orderAmount;
        BigDecimal moneyPaid;
        BigDecimal shippingFee;
        String packName;
        String consignee;
        String mobile;
        String address;
        Long addTime;
        List<Order> subOrderList;
        List<Map<String, Object>> orderGoods;
    }

    /** One group of what is bought. */
    private static class Group {
        final String key;
        final Map<Long, Integer> numbers = new LinkedHashMap<Long, Integer>();
        BigDecimal amount = Views.money(0);
        BigDecimal postage;
        int count;

        Group(String key) {
            this.key = key;
        }
    }

    private final ShopServer server;
    private final Carts carts;
    private final Views views;
    private long lastOrderId = 8000;

    Orders(ShopServer server, Carts carts) {
        this.server = server;
        this.carts = carts;
        this.views = server.views;
        server.route("/balance/queryGoodsBalanceList", this::balance);
        server.route("/order/createNewOrder", this::create);
        server.route("/order/queryOrderListWithPackage", this::list);
        server.route("/order/cancelOrderForApp", this::cancel);
    }

    /** What the form buys, in groups; empty when nothing is. */
    private List<Group> groups(Accounts.User user, Map<String, String> form) {
        Map<Long, Integer> bought = new LinkedHashMap<Long, Integer>();
        if ("1".equals(form.get("isFromCart"))) {
            for (Map.Entry<Long, Carts.Line> line : user.cart.entrySet()) {
                if (line.getValue().selected == 1) {
                    bought.put(line.getKey(), line.getValue().number);
                }
            }
        } else {
            Catalogue.Goods goods = server.catalogue.goods(form.get("goodsId"));
            if (goods != null && form.get("goodsNum") != null) {
                bought.put(goods.goodsId, Integer.valueOf(form.get("goodsNum")));
            }
        }
        Map<String, Group> groups = new LinkedHashMap<String, Group>();
        for (Map.Entry<Long, Integer> entry : bought.entrySet()) {
            Catalogue.Goods goods = server.catalogue.goods(entry.getKey());
            String key = Carts.group(goods);
            if (!groups.containsKey(key)) {
                groups.put(key, new Group(key));
            }
            Group group = groups.get(key);
            group.numbers.put(goods.goodsId, entry.getValue());
            group.amount = group.amount.add(Views.money(server.catalogue.price(goods))
                    .multiply(BigDecimal.valueOf(entry.getValue())));
            group.count += entry.getValue();
        }
        for (Group group : groups.values()) {
            boolean xh = group.key.equals("xh");
            boolean pd = !xh && user.combinedShipping.contains(Integer.valueOf(group.key.substring(3)));
            group.postage = carts.postage(xh, pd, group.amount);
        }
        return new ArrayList<Group>(groups.values());
    }

    /** As the bean BalanceList: the default address, the groups and the sums. */
    private Map<String, Object> balance(Map<String, String> form) {
        Accounts.User user = server.accounts.signedIn(form);
        List<Map<String, Object>> groupViews = new ArrayList<Map<String, Object>>();
        BigDecimal total = Views.money(0);
        BigDecimal postage = Views.money(0);
        int count = 0;
        for (Group group : groups(user, form)) {
            boolean xh = group.key.equals("xh");
            int countryId = xh ? 0 : Integer.parseInt(group.key.substring(3));
            Map<String, Object> view = new LinkedHashMap<String, Object>();
            view.put("cartType", xh ? "xh" : "zy");
            view.put("countryId", countryId);
            view.put("countryName", xh ? "保税区" : server.catalogue.country(countryId).name);
            view.put("countryIcon", ShopServer.imageUrl("country" + countryId));
            view.put("isPd", !xh && user.combinedShipping.contains(countryId) ? 1 : 0);
            view.put("isFromCart", Integer.valueOf(form.get("isFromCart")));
            view.put("productMap", group.numbers);
            List<Map<String, Object>> goodsList = views.goodsList(new ArrayList<Long>(group.numbers.keySet()), user);
            for (Map<String, Object> goods : goodsList) { // each line at what it sells for
                goods.put("shopPrice", Views.money(server.catalogue.price(server.catalogue.goods((Long) goods.get("goodsId")))));
            }
            view.put("goodsList", goodsList);
            view.put("balanceGoodsAmount", group.amount);
            view.put("balanceGoodsPostage", group.postage);
            view.put("packagePayAmount", group.amount.add(group.postage));
            view.put("cartGoodsNum", group.count);
            groupViews.add(view);
            total = total.add(group.amount);
            postage = postage.add(group.postage);
            count += group.count;
        }
        Map<String, Object> model = new LinkedHashMap<String, Object>();
        model.put("defaultAddress", Addresses.defaultAddress(user));
        model.put("availableBonusList", new ArrayList<Object>());
        model.put("availableBalance", Views.money(0));
        model.put("balanceGoodsList", groupViews);
        model.put("goodsPostage", postage);
        model.put("goodsTotal", total);
        model.put("payAmount", total.add(postage));
        model.put("totalNum", count);
        return ShopServer.ok("", model);
    }

    /** As the bean CommitOrderList; -1 without an address of the user's, anything to buy or the stock for it. */
    private Map<String, Object> create(Map<String, String> form) {
        Accounts.User user = server.accounts.signedIn(form);
        Addresses.Address address = Addresses.find(user, form.get("addressId"));
        if (address == null) {
            return ShopServer.fail("请设置收货地址");
        }
        List<Group> groups = groups(user, form);
        if (groups.isEmpty()) {
            return ShopServer.fail("没有要结算的商品");
        }
        for (Group group : groups) {
            for (Map.Entry<Long, Integer> entry : group.numbers.entrySet()) {
                Catalogue.Goods goods = server.catalogue.goods(entry.getKey());
                if (goods.goodsNumber < entry.getValue()) {
                    return ShopServer.fail(goods.goodsName + " 库存不足");
                }
            }
        }
        Order order = new Order();
        order.orderId = ++lastOrderId;
        order.orderSn = "HW" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + order.orderId;
        order.orderStatus = 0;
        order.payStatus = 0;
        order.consignee = address.consignee;
        order.mobile = address.mobile;
        order.address = address.provinceName + address.cityName + address.districtName + address.address;
        order.addTime = System.currentTimeMillis();
        order.subOrderList = new ArrayList<Order>();
        order.shippingFee = Views.money(0);
        BigDecimal amount = Views.money(0);
        int count = 0;
        for (Group group : groups) {
            Order sub = new Order();
            sub.orderGoods = new ArrayList<Map<String, Object>>();
            for (Map.Entry<Long, Integer> entry : group.numbers.entrySet()) {
                Catalogue.Goods goods = server.catalogue.goods(entry.getKey());
                Map<String, Object> line = new LinkedHashMap<String, Object>();
                line.put("orderId", order.orderId);
                line.put("goodsId", goods.goodsId);
                line.put("goodsName", goods.goodsName);
                line.put("goodsThumb", ShopServer.imageUrl("goods" + goods.goodsId));
                line.put("goodsImg", ShopServer.imageUrl("goods" + goods.goodsId));
                line.put("goodsPrice", Views.money(server.catalogue.price(goods)));
                line.put("marketPrice", Views.money(goods.marketPrice));
                line.put("goodsNumber", entry.getValue());
                sub.orderGoods.add(line);
                if ("1".equals(form.get("isFromCart"))) {
                    user.cart.remove(goods.goodsId);
                }
            }
            order.subOrderList.add(sub);
            order.shippingFee = order.shippingFee.add(group.postage);
            amount = amount.add(group.amount);
            count += group.count;
        }
        order.orderAmount = amount.add(order.shippingFee);
        order.moneyPaid = Views.money(0);
        order.packName = "海外购订单（" + count + "件）";
        user.orders.add(0, order);

        Map<String, Object> commit = new LinkedHashMap<String, Object>();
        commit.put("userId", user.userId);
        commit.put("orderId", order.orderId);
        commit.put("orderAmount", order.orderAmount);
        commit.put("packName", order.packName);
        return ShopServer.ok("订单创建成功", commit);
    }

    /** The user's orders, the latest first; with orderStatus, only those in that state. */
    private Map<String, Object> list(Map<String, String> form) {
        Accounts.User user = server.accounts.signedIn(form);
        List<Order> list = new ArrayList<Order>();
        for (Order order : user.orders) {
            if (form.get("orderStatus") == null || String.valueOf(order.orderStatus).equals(form.get("orderStatus"))) {
                list.add(order);
            }
        }
        return ShopServer.ok("", list);
    }

    /** Cancels an unpaid order: it leaves the user's orders. */
    private Map<String, Object> cancel(Map<String, String> form) {
        Accounts.User user = server.accounts.user(form.get("userId"));
        if (user != null) {
            for (Order order : user.orders) {
                if (String.valueOf(order.orderId).equals(form.get("orderId")) && order.orderStatus == 0) {
                    user.orders.remove(order);
                    return ShopServer.ok("订单已取消", null);
                }
            }
        }
        return ShopServer.fail("没有可以取消的订单");
    }
}
