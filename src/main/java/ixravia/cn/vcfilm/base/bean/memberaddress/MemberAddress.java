/*
 * Returns a member's delivery details flat in the reply, next to status and message rather than
 * inside a nested object, so a caller reads getFullName and getAddress directly.
 */
package ixravia.cn.vcfilm.base.bean.memberaddress;

public class MemberAddress {
    private String status;//接口返回状态
    private String meg;//接口反馈信息
    private String fullName;//收货人
    private String address;//收货地址

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMeg() {
        return meg;
    }

    public void setMeg(String meg) {
        this.meg = meg;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
