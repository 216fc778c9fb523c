package p6;

/**
 * Stand-in for SimpleTooltip's show step (not served): shows the tooltip once its anchor's window
 * is ready.
 */
public final class ShowTooltipTask implements Runnable {
    public final SimpleTooltip tooltip;

    public ShowTooltipTask(SimpleTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void run() {
        tooltip.show();
    }
}
