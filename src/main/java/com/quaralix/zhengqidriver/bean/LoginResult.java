/*
 * Holds a login result: a token, an isadmin string, a nested Userinfo and a nested CompanyInfo,
 * each reachable through plain getters and setters. The nested classes are static, so they can be
 * created without a LoginResult instance.
 */
package com.quaralix.zhengqidriver.bean;

public class LoginResult {

    private String token;
    /**
     * A String rather than a boolean, so callers compare its text; this class does not fix its
     * possible values.
     */
    private String isadmin;
    private Userinfo userinfo;
    /**
     * Null until set; check it before calling getComtel.
     */
    private CompanyInfo company_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public Userinfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(Userinfo userinfo) {
        this.userinfo = userinfo;
    }

    public CompanyInfo getCompany_info() {
        return company_info;
    }

    public void setCompany_info(CompanyInfo company_info) {
        this.company_info = company_info;
    }

    /**
     * Four String fields about the signed-in user, all null until set.
     */
    public static class Userinfo {

        private String mid;
        private String truename;
        private String mcompid;
        private String avatar;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getMcompid() {
            return mcompid;
        }

        public void setMcompid(String mcompid) {
            this.mcompid = mcompid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class CompanyInfo {

        private String comtel;

        public String getComtel() {
            return comtel;
        }

        public void setComtel(String comtel) {
            this.comtel = comtel;
        }
    }
}
