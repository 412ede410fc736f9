/*
 * Holds one int in info, which is 0 until setInfo is called.
 */
package app.oblato.com.oblato.model.bean;

public class OrderNumberBean {

    private int info;

    public int getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }
}
