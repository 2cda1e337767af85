/*
 * Holds one risk score entry as eleven text fields with plain getter and setter pairs and no
 * checks or conversion; every field is null until set. It is Serializable with no declared
 * serialVersionUID, so that id follows the class shape.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class Risk implements Serializable {
    private String score_id;
    private String delete_flag;
    private String code;
    /**
     * Rank is text, so sorting by String order puts "10" ahead of "2".
     */
    private String rank;
    private String group;
    private String name;
    /**
     * st_score and non_st_score are two separate text scores. Comparing them as strings orders
     * "10" before "9", so numeric use needs parsing first.
     */
    private String st_score;
    private String non_st_score;
    /**
     * Stored as given; the class does not check its form.
     */
    private String color_code;
    private String type;
    private String type_pk;

    public String getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }

    public String getScore_id() {
        return score_id;
    }

    public void setScore_id(String score_id) {
        this.score_id = score_id;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getSt_score() {
        return st_score;
    }

    public void setSt_score(String st_score) {
        this.st_score = st_score;
    }

    public String getNon_st_score() {
        return non_st_score;
    }

    public void setNon_st_score(String non_st_score) {
        this.non_st_score = non_st_score;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_pk() {
        return type_pk;
    }

    public void setType_pk(String type_pk) {
        this.type_pk = type_pk;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColor_code() {
        return color_code;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
