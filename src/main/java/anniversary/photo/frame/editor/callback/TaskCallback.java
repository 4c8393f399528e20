/*
 * Lets a LoadTask's creator hand the running task to whoever may need to cancel it.
 */
package anniversary.photo.frame.editor.callback;

/**
 * Receives a LoadTask as it starts, so its owner can cancel it later.
 */
public interface TaskCallback {
    void onTaskCreated(LoadTask task);
}
