/*
 * Describes one film with eight String fields: name, score, format, length, director, actors, plot
 * text and picture. Every field is set and read independently, with no parsing or defaults, so
 * unset values are null.
 */
package ixravia.cn.vcfilm.base.bean.viewFilmInfo;

/**
 * The film of a film-info reply.
 */
public class Film {
    private String chname;//片名
    /**
     * score is text; Double.parseDouble("8.5") gives 8.5, while an empty string throws
     * NumberFormatException.
     */
    private String score;//评分
    private String pixtype;//影视格式
    /**
     * pixlength is minutes as text, so "125" parsed to 125 gives 2 hours 5 minutes through 125 /
     * 60 and 125 % 60.
     */
    private String pixlength;//片长（分钟）
    private String directorName;//导演
    private String actorName;//主演
    /**
     * The field and its accessors keep the spelling gutdescipty, so renaming the accessors changes
     * the JavaBeans property name.
     */
    private String gutdescipty;//剧情
    private String picture;//海报

    public String getChname() {
        return chname;
    }

    public void setChname(String chname) {
        this.chname = chname;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPixtype() {
        return pixtype;
    }

    public void setPixtype(String pixtype) {
        this.pixtype = pixtype;
    }

    public String getPixlength() {
        return pixlength;
    }

    public void setPixlength(String pixlength) {
        this.pixlength = pixlength;
    }

    public String getDirectorName() {
        return directorName;
    }

    public void setDirectorName(String directorName) {
        this.directorName = directorName;
    }

    public String getActorName() {
        return actorName;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public String getGutdescipty() {
        return gutdescipty;
    }

    public void setGutdescipty(String gutdescipty) {
        this.gutdescipty = gutdescipty;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
