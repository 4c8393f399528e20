// Small working replacement for the photo zoom library's ScaleImageView: not the original library;
// only the members this app calls. A layer image of the zoomed photo: a plain ImageView that shows
// its bitmap fitted to its size, so layers of the same size line up.
package anniversary.xiaopo.flying.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
