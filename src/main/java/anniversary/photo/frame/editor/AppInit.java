/*
 * A single static hook that screens call first; its body is empty, so calling it any number of
 * times has no effect.
 */
package anniversary.photo.frame.editor;

/**
 * Called before a screen builds server URLs. Nothing is left to prepare here: the start screen
 * sets the server values (RemoteConfig, AppConstants) before any other screen runs.
 */
public class AppInit {

    public static void init() {
    }
}
