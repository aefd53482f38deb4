/*
 * Carries a response with an error code string, a nested user record, a token, a signature string,
 * a check flag, a mobile number and an openid. Setters exist only for user, AppToken and userSign.
 * The other outer fields can be filled only by code that writes fields directly; otherwise they
 * stay null, or 0 for the int. UserBean mirrors one account record field by field, with a plain
 * getter and setter for each. Neither class checks or converts anything: each setter stores its
 * argument and each getter returns it unchanged.
 */
package com.tsy.welfare.bean.response;

public class UserLoginResponse {
    /**
     * Kept as a String, not a number, and has no setter. A caller that compares it must compare
     * text and must handle null when nothing filled it.
     */
    private String errorNum;

    public String getErrorNum() {
        return errorNum;
    }

    /**
     * Nested record. It stays null until set or filled from outside, so callers must check it
     * before reading any UserBean getter.
     */
    private UserBean user;
    /**
     * The field keeps its leading capital letter, unlike the other fields. Anything that matches
     * fields by exact name has to use "AppToken", not "appToken".
     */
    private String AppToken;
    /**
     * Opaque string stored and returned as is. The class neither builds nor checks it.
     */
    private String userSign;
    /**
     * The field is spelled all lower case but read through getIsCheck. There is no setter, so it
     * is 0 unless filled from outside.
     */
    private int ischeck;
    /**
     * Separate from UserBean's own mobile field. The two may differ, and neither is copied into
     * the other here.
     */
    private String mobile;
    /**
     * Read-only like mobile. It stays null unless filled from outside.
     */
    private String openid;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getAppToken() {
        return AppToken;
    }

    public void setAppToken(String AppToken) {
        this.AppToken = AppToken;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public int getIsCheck() {
        return ischeck;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenid() {
        return openid;
    }

    /**
     * Flat account record. The comment below lists one sample value per field. Fields whose sample
     * shows null are typed Object, so they accept any value type and a reader must cast or check
     * before use. Several fields whose samples are numbers are typed String instead:
     * lastlogindate, addtime, growth_total_score, last_spending_time and channel. Arithmetic on
     * them needs parsing first.
     */
    public static class UserBean {
        /**
         * id :
         * username :
         * password :
         * passwordlev : 0
         * authKey : null
         * accessToken : null
         * realyname :
         * certtype : 0
         * certno :
         * certapproved : 0
         * certpic :
         * check_remarks : null
         * email : null
         * mobile :
         * ischeckmobile : 1
         * sex : 0
         * nickname :
         * pic :
         * authkey :
         * account_weibo : null
         * account_qq :
         * qq_openid : null
         * buyercredit : null
         * sellercredit : null
         * newpm : 0
         * Islocked : 0
         * Islockeddate : null
         * lastlogindate : 1543223102
         * lastloginip :
         * usergroupids : null
         * lastpasswordchangeddate : null
         * failedpasswordattemptcount : 0
         * failedpasswordattemptwindowstart : null
         * failedpasswordanswerattemptcount : 0
         * failedpasswordanswerattemptwindowstart : null
         * comment : null
         * regip :
         * addtime : 1543223102
         * isdel : 0
         * regsource : 1
         * certapprovetime : 0
         * growth_total_score : 6
         * last_spending_gameid : 121
         * last_spending_time : 1544010530
         * vip_level : 2
         * channel : 0
         */

        private int id;
        private String username;
        /**
         * Stored and returned as given. Nothing here hashes, masks or clears it.
         */
        private String password;
        private int passwordlev;
        /**
         * Distinct from the String field authkey below; the two names differ only in the case of
         * the K. getAuthKey returns this Object and getAuthkey returns the String, so picking the
         * wrong getter reads the other field.
         */
        private Object authKey;
        /**
         * Typed Object because its sample is null. The real type is unknown until a value arrives.
         */
        private Object accessToken;
        private String realyname;
        private int certtype;
        private String certno;
        private int certapproved;
        private String certpic;
        private Object check_remarks;
        private Object email;
        /**
         * The record's own mobile, independent of the outer response's mobile field.
         */
        private String mobile;
        private int ischeckmobile;
        private int sex;
        private String nickname;
        private String pic;
        /**
         * String companion to the Object field authKey above. See that field for how the getters
         * differ.
         */
        private String authkey;
        private Object account_weibo;
        private String account_qq;
        private Object qq_openid;
        private Object buyercredit;
        private Object sellercredit;
        private int newpm;
        /**
         * Capitalised field name. Its getter and setter are getIslocked and setIslocked.
         */
        private int Islocked;
        private Object Islockeddate;
        /**
         * String although the sample is a plain number. Compare or sort it only after parsing,
         * because text order differs from numeric order when lengths differ, e.g. "9" sorts after
         * "10".
         */
        private String lastlogindate;
        private String lastloginip;
        private Object usergroupids;
        private Object lastpasswordchangeddate;
        private int failedpasswordattemptcount;
        private Object failedpasswordattemptwindowstart;
        private int failedpasswordanswerattemptcount;
        private Object failedpasswordanswerattemptwindowstart;
        private Object comment;
        private String regip;
        /**
         * Same String-for-number choice as lastlogindate, so the same parsing applies.
         */
        private String addtime;
        private int isdel;
        private int regsource;
        /**
         * Unlike the similar fields lastlogindate and addtime, this one is an int.
         */
        private int certapprovetime;
        /**
         * String even though the sample is a small number such as 6. Sums or comparisons need
         * parsing first.
         */
        private String growth_total_score;
        private int last_spending_gameid;
        /**
         * String, while last_spending_gameid above is an int.
         */
        private String last_spending_time;
        private int vip_level;
        /**
         * String although the sample shows 0. Compare it as text, so "0" and "00" are different
         * values.
         */
        private String channel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getPasswordlev() {
            return passwordlev;
        }

        public void setPasswordlev(int passwordlev) {
            this.passwordlev = passwordlev;
        }

        public Object getAuthKey() {
            return authKey;
        }

        public void setAuthKey(Object authKey) {
            this.authKey = authKey;
        }

        public Object getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(Object accessToken) {
            this.accessToken = accessToken;
        }

        public String getRealyname() {
            return realyname;
        }

        public void setRealyname(String realyname) {
            this.realyname = realyname;
        }

        public int getCerttype() {
            return certtype;
        }

        public void setCerttype(int certtype) {
            this.certtype = certtype;
        }

        public String getCertno() {
            return certno;
        }

        public void setCertno(String certno) {
            this.certno = certno;
        }

        public int getCertapproved() {
            return certapproved;
        }

        public void setCertapproved(int certapproved) {
            this.certapproved = certapproved;
        }

        public String getCertpic() {
            return certpic;
        }

        public void setCertpic(String certpic) {
            this.certpic = certpic;
        }

        public Object getCheck_remarks() {
            return check_remarks;
        }

        public void setCheck_remarks(Object check_remarks) {
            this.check_remarks = check_remarks;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getIscheckmobile() {
            return ischeckmobile;
        }

        public void setIscheckmobile(int ischeckmobile) {
            this.ischeckmobile = ischeckmobile;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getAuthkey() {
            return authkey;
        }

        public void setAuthkey(String authkey) {
            this.authkey = authkey;
        }

        public Object getAccount_weibo() {
            return account_weibo;
        }

        public void setAccount_weibo(Object account_weibo) {
            this.account_weibo = account_weibo;
        }

        public String getAccount_qq() {
            return account_qq;
        }

        public void setAccount_qq(String account_qq) {
            this.account_qq = account_qq;
        }

        public Object getQq_openid() {
            return qq_openid;
        }

        public void setQq_openid(Object qq_openid) {
            this.qq_openid = qq_openid;
        }

        public Object getBuyercredit() {
            return buyercredit;
        }

        public void setBuyercredit(Object buyercredit) {
            this.buyercredit = buyercredit;
        }

        public Object getSellercredit() {
            return sellercredit;
        }

        public void setSellercredit(Object sellercredit) {
            this.sellercredit = sellercredit;
        }

        public int getNewpm() {
            return newpm;
        }

        public void setNewpm(int newpm) {
            this.newpm = newpm;
        }

        public int getIslocked() {
            return Islocked;
        }

        public void setIslocked(int Islocked) {
            this.Islocked = Islocked;
        }

        public Object getIslockeddate() {
            return Islockeddate;
        }

        public void setIslockeddate(Object Islockeddate) {
            this.Islockeddate = Islockeddate;
        }

        public String getLastlogindate() {
            return lastlogindate;
        }

        public void setLastlogindate(String lastlogindate) {
            this.lastlogindate = lastlogindate;
        }

        public String getLastloginip() {
            return lastloginip;
        }

        public void setLastloginip(String lastloginip) {
            this.lastloginip = lastloginip;
        }

        public Object getUsergroupids() {
            return usergroupids;
        }

        public void setUsergroupids(Object usergroupids) {
            this.usergroupids = usergroupids;
        }

        public Object getLastpasswordchangeddate() {
            return lastpasswordchangeddate;
        }

        public void setLastpasswordchangeddate(Object lastpasswordchangeddate) {
            this.lastpasswordchangeddate = lastpasswordchangeddate;
        }

        public int getFailedpasswordattemptcount() {
            return failedpasswordattemptcount;
        }

        public void setFailedpasswordattemptcount(int failedpasswordattemptcount) {
            this.failedpasswordattemptcount = failedpasswordattemptcount;
        }

        public Object getFailedpasswordattemptwindowstart() {
            return failedpasswordattemptwindowstart;
        }

        public void setFailedpasswordattemptwindowstart(Object failedpasswordattemptwindowstart) {
            this.failedpasswordattemptwindowstart = failedpasswordattemptwindowstart;
        }

        public int getFailedpasswordanswerattemptcount() {
            return failedpasswordanswerattemptcount;
        }

        public void setFailedpasswordanswerattemptcount(int failedpasswordanswerattemptcount) {
            this.failedpasswordanswerattemptcount = failedpasswordanswerattemptcount;
        }

        public Object getFailedpasswordanswerattemptwindowstart() {
            return failedpasswordanswerattemptwindowstart;
        }

        public void setFailedpasswordanswerattemptwindowstart(Object failedpasswordanswerattemptwindowstart) {
            this.failedpasswordanswerattemptwindowstart = failedpasswordanswerattemptwindowstart;
        }

        public Object getComment() {
            return comment;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        public String getRegip() {
            return regip;
        }

        public void setRegip(String regip) {
            this.regip = regip;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getIsdel() {
            return isdel;
        }

        public void setIsdel(int isdel) {
            this.isdel = isdel;
        }

        public int getRegsource() {
            return regsource;
        }

        public void setRegsource(int regsource) {
            this.regsource = regsource;
        }

        public int getCertapprovetime() {
            return certapprovetime;
        }

        public void setCertapprovetime(int certapprovetime) {
            this.certapprovetime = certapprovetime;
        }

        public String getGrowth_total_score() {
            return growth_total_score;
        }

        public void setGrowth_total_score(String growth_total_score) {
            this.growth_total_score = growth_total_score;
        }

        public int getLast_spending_gameid() {
            return last_spending_gameid;
        }

        public void setLast_spending_gameid(int last_spending_gameid) {
            this.last_spending_gameid = last_spending_gameid;
        }

        public String getLast_spending_time() {
            return last_spending_time;
        }

        public void setLast_spending_time(String last_spending_time) {
            this.last_spending_time = last_spending_time;
        }

        public int getVip_level() {
            return vip_level;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }
}
