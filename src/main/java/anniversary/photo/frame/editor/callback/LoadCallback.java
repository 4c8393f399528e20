/*
 * The hasNext value passed to onBackground is true unless the task had already been cancelled when
 * its background step began.
 */
package anniversary.photo.frame.editor.callback;

/**
 * The two steps of a LoadTask: onBackground off the UI thread, then onComplete on it.
 */
public interface LoadCallback {
    void onBackground(boolean hasNext);

    void onComplete();
}
