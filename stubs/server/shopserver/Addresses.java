package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each user's delivery addresses, one of them the default, and the region tree they are chosen
 * from (country, province, city, district).
 */
class Addresses {

    /** As the bean Address. */
    static class Address {
        long addressId;
        String consignee;
        String address;
        String mobile;
        Long country;
        Long province;
        Long city;
        Long district;
        String countryName;
        String provinceName;
        String cityName;
        String districtName;
        Integer isDefaultSendAddress;
    }

    private final ShopServer server;
    private long lastAddressId = 500;

    Addresses(ShopServer server) {
        this.server = server;
        server.route("/region/queryProvinceListForApp", form -> regions(form.get("countryId")));
        server.route("/region/queryCityListForApp", form -> regions(form.get("provinceId")));
        server.route("/region/queryDistrictListForApp", form -> regions(form.get("cityId")));
        server.route("/address/queryAdressListForApp", this::list);
        server.route("/address/insertOrUpdateAddressForApp", this::save);
        server.route("/address/deleteAddressForApp", this::delete);
        server.route("/user/updateDefaultAddressForApp", this::makeDefault);
    }

    /** The regions under parentId, as the bean RegionList. */
    private Map<String, Object> regions(String parentId) {
        List<Catalogue.Region> list = new ArrayList<Catalogue.Region>();
        for (Catalogue.Region region : server.catalogue.regions) {
            if (String.valueOf(region.parentId).equals(parentId)) {
                list.add(region);
            }
        }
        return ShopServer.ok("", list);
    }

    private String regionName(Long regionId) {
        for (Catalogue.Region region : server.catalogue.regions) {
            if (regionId != null && region.regionId == regionId) {
                return region.regionName;
            }
        }
        return null;
    }

    private static Long id(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Address find(Accounts.User user, String addressId) {
        for (Address address : user.addresses) {
            if (String.valueOf(address.addressId).equals(addressId)) {
                return address;
            }
        }
        return null;
    }

    /** The user's default address, or null. */
    static Address defaultAddress(Accounts.User user) {
        for (Address address : user.addresses) {
            if (address.isDefaultSendAddress == 1) {
                return address;
            }
        }
        return null;
    }

    private Map<String, Object> list(Map<String, String> form) {
        return ShopServer.ok("", server.accounts.signedIn(form).addresses);
    }

    /**
     * Adds an address, never the default until the user makes it one, or with addressId changes
     * that one. As the bean RegionSingle.
     */
    private Map<String, Object> save(Map<String, String> form) {
        Accounts.User user = server.accounts.signedIn(form);
        Address address = find(user, form.get("addressId"));
        if (form.get("addressId") != null && address == null) {
            return ShopServer.fail("没有这个地址");
        }
        if (address == null) {
            address = new Address();
            address.addressId = ++lastAddressId;
            address.isDefaultSendAddress = 0;
            user.addresses.add(address);
        }
        address.consignee = form.get("consignee");
        address.address = form.get("address");
        address.mobile = form.get("phone");
        address.country = id(form.get("countryId"));
        address.province = id(form.get("provinceId"));
        address.city = id(form.get("cityId"));
        address.district = id(form.get("districtId"));
        address.countryName = regionName(address.country);
        address.provinceName = regionName(address.province);
        address.cityName = regionName(address.city);
        address.districtName = regionName(address.district);
        return ShopServer.ok("保存成功", address);
    }

    private Map<String, Object> delete(Map<String, String> form) {
        Accounts.User user = server.accounts.user(form.get("userId"));
        Address address = user == null ? null : find(user, form.get("addressId"));
        if (address == null) {
            return ShopServer.fail("没有这个地址");
        }
        if (address.isDefaultSendAddress == 1) {
            return ShopServer.fail("默认地址不能删除");
        }
        user.addresses.remove(address);
        return ShopServer.ok("删除成功", null);
    }

    private Map<String, Object> makeDefault(Map<String, String> form) {
        Accounts.User user = server.accounts.user(form.get("userId"));
        Address chosen = user == null ? null : find(user, form.get("addressId"));
        if (chosen == null) {
            return ShopServer.fail("没有这个地址");
        }
        for (Address address : user.addresses) {
            address.isDefaultSendAddress = address == chosen ? 1 : 0;
        }
        return ShopServer.ok("设置成功", null);
    }
}
