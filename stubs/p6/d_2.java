package p6;

/**
 * Stand-in for SimpleTooltip's show step (not served): shows the tooltip once its anchor's window
 * is ready.
 */
public final class d_2 implements Runnable {
    public final e_2 tooltip;

    public d_2(e_2 tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void run() {
        tooltip.show();
    }
}
