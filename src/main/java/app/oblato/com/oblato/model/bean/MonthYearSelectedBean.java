/*
 * Pairs an int value with a selected flag. The only constructor takes both, so the class has no
 * no-argument constructor.
 */
package app.oblato.com.oblato.model.bean;

public class MonthYearSelectedBean {

    private int name;
    private boolean isSelected;

    public MonthYearSelectedBean(int name, boolean selected) {
        this.name = name;
        this.isSelected = selected;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
