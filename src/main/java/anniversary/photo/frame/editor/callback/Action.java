/*
 * A single-method interface, so a lambda can be passed wherever an Action is taken.
 */
package anniversary.photo.frame.editor.callback;

/**
 * A piece of UI work, run on the main thread by AppUtils.runOnUi.
 */
public interface Action {
    void run();
}
