/*
 * Single-method callback that receives one boolean outcome, named success.
 */
package anniversary.photo.frame.editor.adutils;

public interface AdLoadListener {
    void onResult(boolean success);
}
