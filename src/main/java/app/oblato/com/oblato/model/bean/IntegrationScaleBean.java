/*
 * Holds one double in info, which is 0.0 when never set.
 */
package app.oblato.com.oblato.model.bean;

public class IntegrationScaleBean {

    private double info;

    public double getInfo() {
        return info;
    }

    public void setInfo(double info) {
        this.info = info;
    }
}
