/*
 * Holds a long info value and an int state with plain accessors; both read zero until set.
 */
package app.oblato.com.oblato.model.bean;

public class SupplierIDBean {

    private long info;
    private int state;

    public long getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
