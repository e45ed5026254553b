// Stand-in for the support library's drawable loader's per-thread cache (a ThreadLocal the
// callers read before loading).
package a0;

public final class r_2 {
    public static final ThreadLocal a = new ThreadLocal();
}
