package shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The shop's catalogue, read from catalogue.json beside this server: origin countries,
 * categories (a parentId of 0 is a top category), brands, goods and the address regions
 * (country, province, city, district by parentId).
 */
class Catalogue {

    static class Country {
        int id;
        String name;
    }

    static class Category {
        long catId;
        String catName;
        long parentId;
    }

    static class Brand {
        long brandId;
        String brandName;
        String brandDesc;
        int countryId;
    }

    static class Goods {
        long goodsId;
        String goodsName;
        String goodsBrief;
        long brandId;
        long catId;
        int countryId;
        double shopPrice;
        double marketPrice;
        double costPrice;
        double promotePrice;
        int isPromote;
        int goodsNumber;
        String expressMail;
        int clickCount;
        int salesCount;
        String addTime;
    }

    static class Region {
        long regionId;
        String regionName;
        long parentId;
    }

    /** A shop window: position 1 carousel, 10 hot banner, 11 bottom goods, 20 recommend tiles, 30 global. */
    static class Booth {
        int id;
        String boothName;
        int position;
        String keyValue;
        List<Long> goodsIds;
    }

    static class Article {
        int id;
        String title;
        String content;
        List<Long> goodsIds;
    }

    static class VideoAuthor {
        int id;
        String authorName;
        String authorDesc;
        int userId;
        List<Long> goodsIds;
    }

    static class Comment {
        String userName;
        String commentDesc;
    }

    static class Video {
        long id;
        String spTitle;
        int authorId;
        String spDesc;
        int spZan;
        List<Comment> comments;
    }

    /** The newest release of the app. */
    static class Version {
        String version;
        String versionPro;
        String deployTime;
        int isMust;
        String phoneType;
    }

    static class FlashSale {
        List<Long> today;
        List<Long> tomorrow;
    }

    /** Postage per shipping way and the amounts above which it is free; as the app reads them, text. */
    static class Postage {
        String zyAmount;
        String avoidZyAmount;
        String xhAmount;
        String avoidXhAmount;
        String pdAmount;
    }

    List<Country> countries;
    List<Category> categories;
    List<Brand> brands;
    List<Goods> goods;
    List<Region> regions;
    List<Booth> booths;
    List<Article> articles;
    FlashSale flashSale;
    /** Goods sold in variants: each serial maps its goods ids to their attribute values. */
    List<Map<String, Map<String, String>>> serials;
    List<VideoAuthor> videoAuthors;
    List<Video> videos;
    Version version;
    Postage postage;

    Goods goods(long goodsId) {
        for (Goods g : goods) {
            if (g.goodsId == goodsId) {
                return g;
            }
        }
        return null;
    }

    /** What the goods sells for: its promotePrice, the sale price, while in today's flash sale, else its shopPrice. */
    double price(Goods g) {
        return flashSale.today.contains(g.goodsId) ? g.promotePrice : g.shopPrice;
    }

    /** The goods whose id the app sent as text, or null for a missing or unknown id. */
    Goods goods(String goodsId) {
        try {
            return goodsId == null ? null : goods(Long.parseLong(goodsId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Brand brand(long brandId) {
        for (Brand b : brands) {
            if (b.brandId == brandId) {
                return b;
            }
        }
        return null;
    }

    Category category(long catId) {
        for (Category c : categories) {
            if (c.catId == catId) {
                return c;
            }
        }
        return null;
    }

    Country country(int id) {
        for (Country c : countries) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Booth booth(int id) {
        for (Booth b : booths) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    /** The serial the goods belongs to, or null. */
    Map<String, Map<String, String>> serial(long goodsId) {
        for (Map<String, Map<String, String>> serial : serials) {
            if (serial.containsKey(String.valueOf(goodsId))) {
                return serial;
            }
        }
        return null;
    }

    static Catalogue load() {
        try (Reader in = new InputStreamReader(Catalogue.class.getResourceAsStream("/catalogue.json"),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Catalogue.class);
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.json can't be read", e);
        }
    }
}
