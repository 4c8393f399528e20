/*
 * Reports which filmy item was picked, counted from 1.
 */
package anniversary.photo.frame.editor.ui.listener;

/**
 * A filmy item (1-based) picked in ListFilmy.
 */
public interface FilmyEditor {
    void onFilmyItemClick(int index);
}
