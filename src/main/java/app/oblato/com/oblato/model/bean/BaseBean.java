/*
 * Holds an info value typed as Object, so callers must cast it to whatever type they expect.
 */
package app.oblato.com.oblato.model.bean;

public class BaseBean {

    private Object info;

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }
}
