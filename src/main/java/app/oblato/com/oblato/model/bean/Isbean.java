/*
 * Holds a single int state, which reads as 0 until set.
 */
package app.oblato.com.oblato.model.bean;

public class Isbean {

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
