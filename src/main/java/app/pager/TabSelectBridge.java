/*
 * Empty Selectable that only keeps a reference to its owning helper.
 */
package app.pager;

public class TabSelectBridge implements TabSelector.Selectable {
    public final IndicatorPagerHelper owner;

    public TabSelectBridge(IndicatorPagerHelper indicatorPagerHelper) {
        owner = indicatorPagerHelper;
    }
}
