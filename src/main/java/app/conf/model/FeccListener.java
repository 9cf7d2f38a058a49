/*
 * Callback that receives an action code and a direction code for each click.
 */
package app.conf.model;

public interface FeccListener {
    void onFeccClick(int action, int direction);
}
