package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Categories, brands and search: the category tree, each top category's brands, the brand list
 * and a brand's page, a brand's goods and the keyword search, with paging and sorting
 * (saleSort, priceSort, clickSort = asc|desc).
 */
class Categories {

    private final ShopServer server;
    private final Views views;

    Categories(ShopServer server) {
        this.server = server;
        this.views = server.views;
        server.route("/category/queryAllCategoryListForApp", form -> ShopServer.ok("", topCategories(false)));
        server.route("/category/queryBrandCategoryListForApp", form -> ShopServer.ok("", topCategories(true)));
        server.route("/category/querySubCategoryListForApp", this::subCategories);
        server.route("/brand/queryAllBrandListForApp", form -> ShopServer.ok("", brands(server.catalogue.brands)));
        server.route("/brand/queryBrandDetailForApp", this::brandDetail);
        server.route("/goods/queryGoodsListByBrandAndPageForApp", this::brandGoods);
        server.route("/goods/queryGoodsListByKeywordAndPageForApp", this::search);
    }

    private Map<String, Object> category(Catalogue.Category c) {
        Map<String, Object> view = new LinkedHashMap<String, Object>();
        view.put("catId", c.catId);
        view.put("catName", c.catName);
        view.put("catnameCoverImages", ShopServer.imageUrl("category" + c.catId));
        return view;
    }

    private List<Catalogue.Category> children(long parentId) {
        List<Catalogue.Category> list = new ArrayList<Catalogue.Category>();
        for (Catalogue.Category c : server.catalogue.categories) {
            if (c.parentId == parentId) {
                list.add(c);
            }
        }
        return list;
    }

    /** The top categories; withBrands adds to each the brands of the goods in it. */
    private List<Map<String, Object>> topCategories(boolean withBrands) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Catalogue.Category top : children(0)) {
            Map<String, Object> view = category(top);
            if (withBrands) {
                Set<Catalogue.Brand> brands = new LinkedHashSet<Catalogue.Brand>();
                for (Catalogue.Goods g : server.catalogue.goods) {
                    if (server.catalogue.category(g.catId).parentId == top.catId) {
                        brands.add(server.catalogue.brand(g.brandId));
                    }
                }
                view.put("subBrandList", brands(new ArrayList<Catalogue.Brand>(brands)));
            }
            list.add(view);
        }
        return list;
    }

    /** The category asked for, holding its sub-categories. */
    private Map<String, Object> subCategories(Map<String, String> form) {
        Catalogue.Category top = server.catalogue.category(Long.parseLong(form.get("categoryId")));
        if (top == null) {
            return ShopServer.fail("没有这个分类");
        }
        List<Map<String, Object>> subs = new ArrayList<Map<String, Object>>();
        for (Catalogue.Category c : children(top.catId)) {
            subs.add(category(c));
        }
        Map<String, Object> view = category(top);
        view.put("subCategoryList", subs);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(view);
        return ShopServer.ok("", list);
    }

    static Map<String, Object> brand(Catalogue.Brand b) {
        Map<String, Object> view = new LinkedHashMap<String, Object>();
        view.put("brandId", b.brandId);
        view.put("brandName", b.brandName);
        view.put("brandLogo", ShopServer.imageUrl("brand" + b.brandId));
        view.put("brandCoverlogoUrl", ShopServer.imageUrl("brandcover" + b.brandId));
        view.put("brandDesc", b.brandDesc);
        return view;
    }

    static List<Map<String, Object>> brands(List<Catalogue.Brand> brands) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Catalogue.Brand b : brands) {
            list.add(brand(b));
        }
        return list;
    }

    private Map<String, Object> brandDetail(Map<String, String> form) {
        Catalogue.Brand brand = server.catalogue.brand(Long.parseLong(form.get("brandId")));
        return brand == null ? ShopServer.fail("没有这个品牌") : ShopServer.ok("", brand(brand));
    }

    private Map<String, Object> brandGoods(Map<String, String> form) {
        long brandId = Long.parseLong(form.get("brandId"));
        List<Catalogue.Goods> found = new ArrayList<Catalogue.Goods>();
        for (Catalogue.Goods g : server.catalogue.goods) {
            if (g.brandId == brandId) {
                found.add(g);
            }
        }
        return goodsPage(found, form);
    }

    /**
     * Goods whose name, brief, brand, category, its parent, origin country or cart group (the
     * country's name + "直邮", or "保税现货") holds the keyword.
     */
    private Map<String, Object> search(Map<String, String> form) {
        String keyword = form.get("keyword") == null ? "" : form.get("keyword").trim().toLowerCase();
        List<Catalogue.Goods> found = new ArrayList<Catalogue.Goods>();
        for (Catalogue.Goods g : server.catalogue.goods) {
            Catalogue.Category category = server.catalogue.category(g.catId);
            String text = (g.goodsName + " " + g.goodsBrief + " " + server.catalogue.brand(g.brandId).brandName + " "
                    + category.catName + " " + server.catalogue.category(category.parentId).catName + " "
                    + server.catalogue.country(g.countryId).name + ("xh".equals(g.expressMail) ? " 保税现货" : "直邮"))
                    .toLowerCase();
            if (!keyword.isEmpty() && text.contains(keyword)) {
                found.add(g);
            }
        }
        return goodsPage(found, form);
    }

    /** Sorts by the sort the form names (none: catalogue order), then gives the page asked for. */
    private Map<String, Object> goodsPage(List<Catalogue.Goods> goods, Map<String, String> form) {
        Comparator<Catalogue.Goods> order = null;
        String direction = null;
        if (form.containsKey("saleSort")) {
            order = Comparator.comparingInt(g -> g.salesCount);
            direction = form.get("saleSort");
        } else if (form.containsKey("priceSort")) {
            order = Comparator.comparingDouble(g -> g.shopPrice);
            direction = form.get("priceSort");
        } else if (form.containsKey("clickSort")) {
            order = Comparator.comparingInt(g -> g.clickCount);
            direction = form.get("clickSort");
        }
        if (order != null) {
            goods.sort("desc".equals(direction) ? order.reversed() : order);
        }
        List<Long> ids = new ArrayList<Long>();
        for (Catalogue.Goods g : goods) {
            ids.add(g.goodsId);
        }
        return ShopServer.ok("", views.goodsList(Views.page(ids, form), server.accounts.user(form.get("userId"))));
    }
}
