package app.conf.model;

/**
 * Menu host that receives panel refresh events; updateMenuState does nothing here.
 */
public class MeetingMoreTip {
    protected void updateMenuState() {}
}
