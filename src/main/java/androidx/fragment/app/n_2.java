package androidx.fragment.app;

/**
 * Project glue kept under the package the code imports. new n_2(29).p(name) is the BIND_VIEW
 * payload a widget's long press posts (name is CLOCK, BATTERY or MEMORY); n_2.r().t() is called as
 * the wallpaper page opens and has nothing to do in this launcher.
 */
public final class n_2 {
    public final int code;
    public String name;

    public n_2(int code) {
        this.code = code;
    }

    public n_2 p(String name) {
        this.name = name;
        return this;
    }

    public static n_2 r() {
        return new n_2(0);
    }

    public void t() {
    }
}
