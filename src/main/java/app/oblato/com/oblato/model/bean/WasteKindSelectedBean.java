/*
 * Flat record that combines a kind's fields (create_time, description, id, pid, remarks and
 * category name) with price, weight, a stored totalMoney and a selection flag.
 */
package app.oblato.com.oblato.model.bean;

public class WasteKindSelectedBean {

    private String category_name;
    private long create_time;
    private String description;
    private int id;
    private int pid;
    private double price;
    private String remarks;
    /**
     * Starts false; it is read through isSelected() and written through setSelected(boolean).
     */
    private boolean isSelected;
    /**
     * Set independently of price and weight, and nothing recomputes it. After setPrice or
     * setWeight it keeps its old value until setTotalMoney is called again; for example, changing
     * weight from 2.0 to 5.0 leaves a stored 6.0 untouched.
     */
    private double totalMoney;
    private double weight;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
