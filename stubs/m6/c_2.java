// Stand-in for the sliding-up panel library's PanelState enum (com.sothree.slidinguppanel), which
// the launcher's lines name m6.c_2.
package m6;

public enum c_2 {
    EXPANDED,
    COLLAPSED,
    DRAGGING
}
