/*
 * Holds one user account record as a flat set of boxed and String fields: identity and contact
 * details, password and security-question data, balances and points, registration and login
 * details, and several flag values. Values enter through the all-field constructor or the setters
 * and leave through the getters and toString. No method here validates a field or relates one
 * field to another. Every field is boxed, so an unset value is null, and unboxing a getter result
 * without a check throws NullPointerException.
 */
package com.garravex.haiwaiu.mybean;

import java.math.BigDecimal;

public class User {
    private Long userId;//用户ID
    private String userName;//用户名称
    private String mobilePhone;//手机号
    private String email;//邮箱
    private String nickName;
    private String password;//密码
    private String headpic;
    private String question;//问题
    private String answer;//答案
    /**
     * sex is an Integer, not an enum, so this class places no limit on which codes it holds.
     */
    private Integer sex;//性别
    /**
     * birthday, regTime and lastTime are kept as Strings with no date parsing or format check
     * here, while lastLogin is an Integer.
     */
    private String birthday; //生日
    /**
     * userMoney, frozenMoney and creditLine are BigDecimal, so amounts such as 0.10 stay exact
     * instead of becoming binary approximations.
     */
    private BigDecimal userMoney;//用户金额
    private BigDecimal frozenMoney;//冻结金钱
    /**
     * payPoints and rankPoints are separate Integer counters; nothing here links one to the other.
     */
    private Integer payPoints;//消费积分
    private Integer rankPoints;//等级积分
    /**
     * addressId is only a Long id; this class holds no address object.
     */
    private Long addressId;//地址Id
    private String regTime;//注册时间
    private Integer lastLogin;//最后登录时间
    private String lastTime;//最后时间
    private String lastIp;//最后ip地址
    /**
     * visitCount is a Short, so it holds values from -32768 to 32767 only.
     */
    private Short visitCount;//访问次数
    /**
     * userRank and isSpecial are Bytes, as are flag and isValidated below, so each holds only -128
     * to 127.
     */
    private Byte userRank;//用户等级
    private Byte isSpecial;

    /**
     * ecSalt and salt are two separate String fields with independent accessors; nothing here
     * derives one from the other.
     */
    private String ecSalt;
    private String salt;
    /**
     * parentId is an Integer, while userId is a Long.
     */
    private Integer parentId;
    private Integer isuse;
    /**
     * isurlreg is the class's only Boolean field. isuse and isedit are Integers and isImport is a
     * String, so their type does not fix which values they hold.
     */
    private Boolean isurlreg;//是否为来自网站注册
    private Byte flag;
    private String alias;
    private String msn;
    private String qq;
    private String officePhone;
    private String homePhone;
    private Byte isValidated;
    private BigDecimal creditLine;

    /**
     * passwdQuestion and passwdAnswer are separate from question and answer above, each with its
     * own accessors.
     */
    private String passwdQuestion;//密码问题
    private String passwdAnswer;//密码答案

    private String isImport;
    /**
     * status is an Integer with no range enforced here.
     */
    private Integer status;

    private String avatar;

    /**
     * openid and aiteId are plain Strings with no format check.
     */
    private String openid;

    private Integer regtype;

    private Integer isedit;//能不能改

    private String aiteId;

    /**
     * Assigns all forty-five arguments to the fields in declaration order. Long runs of same-typed
     * parameters, such as the eight Strings from userName to answer or alias through homePhone,
     * mean a swapped pair compiles and lands in the wrong field. The no-argument constructor with
     * setters avoids depending on position.
     */
    public User(Long userId, String userName, String mobilePhone, String email, String nickName, String password, String headpic, String question, String answer, Integer sex, String birthday, BigDecimal userMoney, BigDecimal frozenMoney, Integer payPoints, Integer rankPoints, Long addressId, String regTime, Integer lastLogin, String lastTime, String lastIp, Short visitCount, Byte userRank, Byte isSpecial, String ecSalt, String salt, Integer parentId, Integer isuse, Boolean isurlreg, Byte flag, String alias, String msn, String qq, String officePhone, String homePhone, Byte isValidated, BigDecimal creditLine, String passwdQuestion, String passwdAnswer, String isImport, Integer status, String avatar, String openid, Integer regtype, Integer isedit, String aiteId) {
        this.userId = userId;
        this.userName = userName;
        this.mobilePhone = mobilePhone;
        this.email = email;
        this.nickName = nickName;
        this.password = password;
        this.headpic = headpic;
        this.question = question;
        this.answer = answer;
        this.sex = sex;
        this.birthday = birthday;
        this.userMoney = userMoney;
        this.frozenMoney = frozenMoney;
        this.payPoints = payPoints;
        this.rankPoints = rankPoints;
        this.addressId = addressId;
        this.regTime = regTime;
        this.lastLogin = lastLogin;
        this.lastTime = lastTime;
        this.lastIp = lastIp;
        this.visitCount = visitCount;
        this.userRank = userRank;
        this.isSpecial = isSpecial;
        this.ecSalt = ecSalt;
        this.salt = salt;
        this.parentId = parentId;
        this.isuse = isuse;
        this.isurlreg = isurlreg;
        this.flag = flag;
        this.alias = alias;
        this.msn = msn;
        this.qq = qq;
        this.officePhone = officePhone;
        this.homePhone = homePhone;
        this.isValidated = isValidated;
        this.creditLine = creditLine;
        this.passwdQuestion = passwdQuestion;
        this.passwdAnswer = passwdAnswer;
        this.isImport = isImport;
        this.status = status;
        this.avatar = avatar;
        this.openid = openid;
        this.regtype = regtype;
        this.isedit = isedit;
        this.aiteId = aiteId;
    }

    /**
     * Leaves every field null, for callers that fill the record through the setters.
     */
    public User() {
    }

    /**
     * Setters store the given reference as is, null included, with no validation.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * BigDecimal is immutable, so the caller cannot later change the stored amount through the
     * reference passed in.
     */
    public void setUserMoney(BigDecimal userMoney) {
        this.userMoney = userMoney;
    }

    public void setFrozenMoney(BigDecimal frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public void setPayPoints(Integer payPoints) {
        this.payPoints = payPoints;
    }

    public void setRankPoints(Integer rankPoints) {
        this.rankPoints = rankPoints;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setLastLogin(Integer lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public void setVisitCount(Short visitCount) {
        this.visitCount = visitCount;
    }

    public void setUserRank(Byte userRank) {
        this.userRank = userRank;
    }

    public void setIsSpecial(Byte isSpecial) {
        this.isSpecial = isSpecial;
    }

    public void setEcSalt(String ecSalt) {
        this.ecSalt = ecSalt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setIsuse(Integer isuse) {
        this.isuse = isuse;
    }

    public void setIsurlreg(Boolean isurlreg) {
        this.isurlreg = isurlreg;
    }

    public void setFlag(Byte flag) {
        this.flag = flag;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public void setIsValidated(Byte isValidated) {
        this.isValidated = isValidated;
    }

    public void setCreditLine(BigDecimal creditLine) {
        this.creditLine = creditLine;
    }

    public void setPasswdQuestion(String passwdQuestion) {
        this.passwdQuestion = passwdQuestion;
    }

    public void setPasswdAnswer(String passwdAnswer) {
        this.passwdAnswer = passwdAnswer;
    }

    public void setIsImport(String isImport) {
        this.isImport = isImport;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * regtype and isedit accept any Integer; no set of allowed codes is enforced here.
     */
    public void setRegtype(Integer regtype) {
        this.regtype = regtype;
    }

    public void setIsedit(Integer isedit) {
        this.isedit = isedit;
    }

    public void setAiteId(String aiteId) {
        this.aiteId = aiteId;
    }

    /**
     * Getters return the stored reference directly, so an unset field comes back as null.
     */
    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public Integer getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * The returned BigDecimal is immutable, so getUserMoney().subtract(getFrozenMoney()) computes
     * without changing this record, provided neither value is null.
     */
    public BigDecimal getUserMoney() {
        return userMoney;
    }

    public BigDecimal getFrozenMoney() {
        return frozenMoney;
    }

    public Integer getPayPoints() {
        return payPoints;
    }

    public Integer getRankPoints() {
        return rankPoints;
    }

    public Long getAddressId() {
        return addressId;
    }

    public String getRegTime() {
        return regTime;
    }

    public Integer getLastLogin() {
        return lastLogin;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getLastIp() {
        return lastIp;
    }

    public Short getVisitCount() {
        return visitCount;
    }

    public Byte getUserRank() {
        return userRank;
    }

    public Byte getIsSpecial() {
        return isSpecial;
    }

    public String getEcSalt() {
        return ecSalt;
    }

    public String getSalt() {
        return salt;
    }

    public Integer getParentId() {
        return parentId;
    }

    public Integer getIsuse() {
        return isuse;
    }

    /**
     * Returns a Boolean that can be null, so a test such as if (getIsurlreg()) throws when the
     * field is unset.
     */
    public Boolean getIsurlreg() {
        return isurlreg;
    }

    public Byte getFlag() {
        return flag;
    }

    public String getAlias() {
        return alias;
    }

    public String getMsn() {
        return msn;
    }

    public String getQq() {
        return qq;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public Byte getIsValidated() {
        return isValidated;
    }

    public BigDecimal getCreditLine() {
        return creditLine;
    }

    public String getPasswdQuestion() {
        return passwdQuestion;
    }

    public String getPasswdAnswer() {
        return passwdAnswer;
    }

    public String getIsImport() {
        return isImport;
    }

    public Integer getStatus() {
        return status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOpenid() {
        return openid;
    }

    public Integer getRegtype() {
        return regtype;
    }

    public Integer getIsedit() {
        return isedit;
    }

    public String getAiteId() {
        return aiteId;
    }

    /**
     * Builds one line naming every field in declaration order. String fields are wrapped in single
     * quotes and the others are not, and null values print as null. A record with only userId 7
     * set begins User{userId=7, userName='null'.
     */
    @Override
    public String toString() {
        return "User{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", email='" + email + '\'' +
                ", nickName='" + nickName + '\'' +
                ", password='" + password + '\'' +
                ", headpic='" + headpic + '\'' +
                ", question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", userMoney=" + userMoney +
                ", frozenMoney=" + frozenMoney +
                ", payPoints=" + payPoints +
                ", rankPoints=" + rankPoints +
                ", addressId=" + addressId +
                ", regTime='" + regTime + '\'' +
                ", lastLogin=" + lastLogin +
                ", lastTime='" + lastTime + '\'' +
                ", lastIp='" + lastIp + '\'' +
                ", visitCount=" + visitCount +
                ", userRank=" + userRank +
                ", isSpecial=" + isSpecial +
                ", ecSalt='" + ecSalt + '\'' +
                ", salt='" + salt + '\'' +
                ", parentId=" + parentId +
                ", isuse=" + isuse +
                ", isurlreg=" + isurlreg +
                ", flag=" + flag +
                ", alias='" + alias + '\'' +
                ", msn='" + msn + '\'' +
                ", qq='" + qq + '\'' +
                ", officePhone='" + officePhone + '\'' +
                ", homePhone='" + homePhone + '\'' +
                ", isValidated=" + isValidated +
                ", creditLine=" + creditLine +
                ", passwdQuestion='" + passwdQuestion + '\'' +
                ", passwdAnswer='" + passwdAnswer + '\'' +
                ", isImport='" + isImport + '\'' +
                ", status=" + status +
                ", avatar='" + avatar + '\'' +
                ", openid='" + openid + '\'' +
                ", regtype=" + regtype +
                ", isedit=" + isedit +
                ", aiteId='" + aiteId + '\'' +
                '}';
    }


}
