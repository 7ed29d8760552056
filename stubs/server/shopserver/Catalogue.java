package shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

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

    List<Country> countries;
    List<Category> categories;
    List<Brand> brands;
    List<Goods> goods;
    List<Region> regions;

    static Catalogue load() {
        try (Reader in = new InputStreamReader(Catalogue.class.getResourceAsStream("/catalogue.json"),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Catalogue.class);
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.json can't be read", e);
        }
    }
}
