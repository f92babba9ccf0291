/*
 * A step with a fixed name and a done flag that can change. OverallFunAdapter colours each row's
 * mark from isChecked.
 */
package unnamed;

/** One step of a function screen and whether it is done. */
public final class CustomBean {
    private final String name;
    private boolean checked;

    public CustomBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
