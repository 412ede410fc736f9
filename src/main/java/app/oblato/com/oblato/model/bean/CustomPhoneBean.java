/*
 * Holds a list of strings in info; it is null until setInfo is called.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class CustomPhoneBean {

    private List<String> info;

    public List<String> getInfo() {
        return info;
    }

    public void setInfo(List<String> info) {
        this.info = info;
    }
}
