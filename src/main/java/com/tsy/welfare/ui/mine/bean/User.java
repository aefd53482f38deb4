package com.tsy.welfare.ui.mine.bean;

/**
 * The signed-in user: profile, the counts of claims waiting for share (1), delivery (2) and received (3), and
 * the mine page's ad. password is empty when none is set.
 */
public class User {

    private String nickname;
    private String icon;
    private String mobile;
    private String gender;
    private String qq;
    private String birth;
    private String password;
    private String obtainStatus1;
    private String obtainStatus2;
    private String obtainStatus3;
    private MyADBean myAD;

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getQq() {
        return qq;
    }

    public String getBirth() {
        return birth;
    }

    public String getPassword() {
        return password;
    }

    public String getObtainStatus1() {
        return obtainStatus1;
    }

    public String getObtainStatus2() {
        return obtainStatus2;
    }

    public String getObtainStatus3() {
        return obtainStatus3;
    }

    public MyADBean getMyAD() {
        return myAD;
    }

    /**
     * The ad of the mine page, shown when is_show is "1".
     */
    public static class MyADBean {

        private String is_show;
        private String pic;
        private String url;

        public String getIs_show() {
            return is_show;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
