/*
 * Holds a uid, a user name, an access token and an expiry, all as Strings, with the snake_case
 * names kept in the accessors as getAccess_token and getExpires_in.
 */
package ixravia.cn.vcfilm.base.bean.sinaweibo;

public class Sinaweibo {
    private String uid;
    private String userName;
    private String access_token;
    /**
     * expires_in is text; turning it into a deadline means parsing it, which fails on null or
     * non-numeric values.
     */
    private String expires_in;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }
}
