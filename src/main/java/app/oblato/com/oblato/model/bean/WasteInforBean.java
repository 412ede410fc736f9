/*
 * Flat record of a category name, an int id, a price and a weight as doubles, a remark and three
 * url strings; it implements Serializable, so an instance can pass through Java object
 * serialization.
 */
package app.oblato.com.oblato.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * removing a field changes that value, and older serialized copies then fail to read with
 * InvalidClassException.
 */
public class WasteInforBean implements Serializable {

    private String category_name;
    private int id;
    /**
     * price and weight are both double, and no product of the two is stored here, so any total is
     * computed by callers; for example 2.5 times 4.0 gives 10.0.
     */
    private double price;
    private String remark;
    private String url_one;
    private String url_three;
    private String url_two;
    private double weight;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl_one() {
        return url_one;
    }

    public void setUrl_one(String url_one) {
        this.url_one = url_one;
    }

    public String getUrl_three() {
        return url_three;
    }

    public void setUrl_three(String url_three) {
        this.url_three = url_three;
    }

    public String getUrl_two() {
        return url_two;
    }

    public void setUrl_two(String url_two) {
        this.url_two = url_two;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
