package shopserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users and SMS codes. A code is made per phone and purpose (userRegister, forgetPassword) and
 * "sent" by writing it to the server's log; registering or resetting with it uses it up.
 */
class Accounts {

    /**
     * What the app reads of a user (the bean User); the password and the user's own state (cart,
     * favourites) stay on the server.
     */
    static class User {
        long userId;
        String mobilePhone;
        String nickName;
        String headpic;
        int userRank;
        Integer sex = 0;
        String birthday = "";
        transient String password;
        /** Cart lines by goods id, in the order they were added. */
        transient final Map<Long, Carts.Line> cart = new LinkedHashMap<Long, Carts.Line>();
        /** The origin countries whose direct-mail group ships combined. */
        transient final Set<Integer> combinedShipping = new LinkedHashSet<Integer>();
        transient final Set<Long> collectedGoods = new LinkedHashSet<Long>();
        transient final Set<Long> followedBrands = new LinkedHashSet<Long>();
        transient final List<Addresses.Address> addresses = new ArrayList<Addresses.Address>();
        /** Orders, the latest first. */
        transient final List<Orders.Order> orders = new ArrayList<Orders.Order>();
        /** Browsed goods, the latest last. */
        transient final Set<Long> history = new LinkedHashSet<Long>();
    }

    private final ShopServer server;
    private final Map<String, User> usersByPhone = new HashMap<String, User>();
    private final Map<Long, User> usersById = new HashMap<Long, User>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private long lastUserId = 10000;

    Accounts(ShopServer server) {
        this.server = server;
        server.route("/sms/obtainSmsForApp", this::obtainSms);
        server.route("/user/registerForApp", this::register);
        server.route("/user/loginForApp", this::login);
        server.route("/user/forgetPasswordForApp", this::forgetPassword);
        server.route("/user/updateDataForApp", this::updateData);
        server.route("/user/updateHeadPicForApp", this::updateHeadPic);
    }

    /** The user whose id the app sent, or null for a missing or unknown id. */
    User user(String userId) {
        try {
            return userId == null ? null : usersById.get(Long.valueOf(userId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The user the form's userId names; without one, ShopServer answers the call -1 "请先登录". */
    User signedIn(Map<String, String> form) {
        User user = user(form.get("userId"));
        if (user == null) {
            throw new NotSignedIn();
        }
        return user;
    }

    /** A call that needs a user names none. */
    static class NotSignedIn extends RuntimeException {
    }

    private Map<String, Object> obtainSms(Map<String, String> form) {
        String phone = form.get("phone");
        String type = form.get("type");
        if (phone == null || phone.isEmpty()) {
            return ShopServer.fail("手机号为空");
        }
        boolean known = usersByPhone.containsKey(phone);
        if ("forgetPassword".equals(type) && !known) {
            return ShopServer.fail("该手机号没有注册");
        }
        if ("userRegister".equals(type) && known) {
            return ShopServer.fail("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + phone, code);
        server.log("SMS to " + phone + " (" + type + "): " + code);
        return ShopServer.ok("验证码已发送", null);
    }

    /** True, and the code used up, when it is the one last sent to phone for type. */
    private boolean useCode(String type, String phone, String code) {
        String key = type + ":" + phone;
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private Map<String, Object> register(Map<String, String> form) {
        String phone = form.get("phone");
        if (usersByPhone.containsKey(phone)) {
            return ShopServer.fail("该手机号已注册");
        }
        if (!useCode("userRegister", phone, form.get("verifyCode"))) {
            return ShopServer.fail("验证码错误");
        }
        User user = new User();
        user.userId = ++lastUserId;
        user.mobilePhone = phone;
        user.nickName = phone;
        user.headpic = ShopServer.imageUrl("head" + user.userId);
        user.password = form.get("password");
        usersByPhone.put(phone, user);
        usersById.put(user.userId, user);
        return ShopServer.ok("注册成功", user);
    }

    private Map<String, Object> login(Map<String, String> form) {
        User user = usersByPhone.get(form.get("userName"));
        if (user == null || !user.password.equals(form.get("password"))) {
            return ShopServer.fail("用户名或密码错误");
        }
        return ShopServer.ok("登录成功", user);
    }

    /** Changes the nickname, birthday and sex (0 secret, 1 male, 2 female) the form gives. */
    private Map<String, Object> updateData(Map<String, String> form) {
        User user = signedIn(form);
        if (form.get("nickName") != null) {
            user.nickName = form.get("nickName");
        }
        if (form.get("birthday") != null) {
            user.birthday = form.get("birthday");
        }
        if (form.get("sex") != null) {
            user.sex = Integer.valueOf(form.get("sex"));
        }
        return ShopServer.ok("修改成功", user);
    }

    /** The uploaded picture (multipart field headPic) becomes the user's photo. */
    private Map<String, Object> updateHeadPic(Map<String, String> form) {
        User user = signedIn(form);
        if (form.get("headPic") == null) {
            return ShopServer.fail("没有收到图片");
        }
        user.headpic = form.get("headPic");
        return ShopServer.ok("头像已更新", user);
    }

    private Map<String, Object> forgetPassword(Map<String, String> form) {
        String phone = form.get("phone");
        User user = usersByPhone.get(phone);
        if (user == null) {
            return ShopServer.fail("该手机号没有注册");
        }
        if (!useCode("forgetPassword", phone, form.get("verifyCode"))) {
            return ShopServer.fail("验证码错误");
        }
        user.password = form.get("password");
        return ShopServer.ok("密码修改成功", null);
    }
}
