/*
 * Carries a supplier's ID, name and a selection flag through plain accessors that store whatever
 * they are given.
 */
package app.oblato.com.oblato.model.bean;

public class SupplierInforBean {

    /**
     * Boxed Long, so it stays null until set, and unboxing that null into a long throws
     * NullPointerException.
     */
    private Long supplierID;
    private String supplierName;
    private boolean isSelected;


    public Long getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(Long supplierID) {
        this.supplierID = supplierID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
