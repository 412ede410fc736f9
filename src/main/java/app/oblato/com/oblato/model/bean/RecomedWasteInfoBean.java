/*
 * Flat record of an id, a mobile and a name, plus a boolean selection flag that starts false and
 * changes only through setSelected.
 */
package app.oblato.com.oblato.model.bean;

public class RecomedWasteInfoBean {

    private long id;
    private String mobile;
    private String name;
    /**
     * The accessors drop the is prefix, so isSelected() and setSelected(boolean) are what read and
     * write this field.
     */
    private boolean isSelected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
