package shopserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue's windows: booths by position, the recommend tiles, a booth's goods, the global
 * country halls, brand-story articles, the newest goods and the flash sale.
 */
class Browsing {

    private final ShopServer server;
    private final Views views;

    Browsing(ShopServer server) {
        this.server = server;
        this.views = server.views;
        server.route("/booth/queryBothByPosition", form -> ShopServer.ok("", booths(
                Integer.parseInt(form.get("positionId")), form)));
        server.route("/app/queryRecommendsForApp", form -> ShopServer.ok("", booths(20, form)));
        server.route("/booth/queryAppGlodbalTopList", form -> ShopServer.ok("", booths(30, form)));
        server.route("/booth/queryBoothGoodsList", this::boothGoods);
        server.route("/booth/queryArticleList", this::articles);
        server.route("/booth/queryAppArticleDetail", this::article);
        server.route("/goods/queryLastGoodsByPage", this::lastGoods);
        server.route("/app/queryShangouGoodsForApp", this::flashSale);
    }

    private List<Map<String, Object>> booths(int position, Map<String, String> form) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Catalogue.Booth booth : server.catalogue.booths) {
            if (booth.position == position) {
                list.add(views.booth(booth, server.accounts.user(form.get("userId"))));
            }
        }
        return Views.page(list, form);
    }

    private Map<String, Object> boothGoods(Map<String, String> form) {
        Catalogue.Booth booth = server.catalogue.booth(Integer.parseInt(form.get("boothId")));
        if (booth == null) {
            return ShopServer.fail("没有这个展位");
        }
        return ShopServer.ok("", Views.page(views.goodsList(booth.goodsIds,
                server.accounts.user(form.get("userId"))), form));
    }

    private Map<String, Object> articles(Map<String, String> form) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Catalogue.Article article : server.catalogue.articles) {
            Map<String, Object> view = new LinkedHashMap<String, Object>();
            view.put("id", article.id);
            view.put("articleCoverUrl", ShopServer.imageUrl("article" + article.id));
            list.add(view);
        }
        return ShopServer.ok("", Views.page(list, form));
    }

    private Map<String, Object> article(Map<String, String> form) {
        for (Catalogue.Article article : server.catalogue.articles) {
            if (String.valueOf(article.id).equals(form.get("articleId"))) {
                Map<String, Object> view = new LinkedHashMap<String, Object>();
                view.put("id", article.id);
                view.put("articleCoverUrl", ShopServer.imageUrl("article" + article.id));
                view.put("articleContent", article.content);
                view.put("goodsList", views.goodsList(article.goodsIds, server.accounts.user(form.get("userId"))));
                return ShopServer.ok("", view);
            }
        }
        return ShopServer.fail("没有这篇文章");
    }

    /** All goods, the newest (latest addTime) first. */
    private Map<String, Object> lastGoods(Map<String, String> form) {
        List<Catalogue.Goods> newest = new ArrayList<Catalogue.Goods>(server.catalogue.goods);
        newest.sort(Comparator.comparing((Catalogue.Goods g) -> g.addTime).reversed()
                .thenComparing(g -> g.goodsId));
        List<Long> ids = new ArrayList<Long>();
        for (Catalogue.Goods g : newest) {
            ids.add(g.goodsId);
        }
        return ShopServer.ok("", views.goodsList(Views.page(ids, form), server.accounts.user(form.get("userId"))));
    }

    /**
     * dateType 1 is today's sale, which ends at midnight; 2 is tomorrow's, which starts then and
     * ends a day later. startSeconds and endSeconds are milliseconds from now, which the app
     * counts down.
     */
    private Map<String, Object> flashSale(Map<String, String> form) {
        boolean today = !"2".equals(form.get("dateType"));
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long untilMidnight = midnight.getTimeInMillis() - System.currentTimeMillis();
        Map<String, Object> sale = new LinkedHashMap<String, Object>();
        sale.put("startSeconds", today ? 0L : untilMidnight);
        sale.put("endSeconds", today ? untilMidnight : untilMidnight + 24L * 3600 * 1000);
        sale.put("goodsList", views.goodsList(today ? server.catalogue.flashSale.today
                : server.catalogue.flashSale.tomorrow, server.accounts.user(form.get("userId"))));
        return ShopServer.ok("", sale);
    }
}
