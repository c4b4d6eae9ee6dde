/*
 * One service entry with a name and a content string, stored and returned unchanged;
 * ServiceByCinemaID keeps a list of them.
 */
package ixravia.cn.vcfilm.base.bean.serviceByCinemaID;

public class CinemaServices {
    private String name;//服务名称
    private String content;//服务内容

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
