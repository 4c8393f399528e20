/*
 * Binds each view field of FilterEffectsActivity to the view in source with the matching id and
 * type, following ButterKnife's binding pattern. Each lookup names its field, so a missing or
 * mistyped view fails with that field's name in the error. unbind does nothing, so the activity's
 * fields keep their views after it is called.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterEffectsActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public FilterEffectsActivity_ViewBinding(FilterEffectsActivity target, View source) {
        target.aviLoading = Utils.findRequiredViewAsType(source, R.id.avi_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
        target.gpuImage = Utils.findRequiredViewAsType(source, R.id.gpu_image_photo, "field 'gpuImage'", GPUImageView.class);
        target.imageApply = Utils.findRequiredViewAsType(source, R.id.effectApply, "field 'imageApply'", ImageView.class);
        target.imageCancel = Utils.findRequiredViewAsType(source, R.id.effectCancel, "field 'imageCancel'", ImageView.class);
        target.imageOrigin = Utils.findRequiredViewAsType(source, R.id.imageOriginEffect, "field 'imageOrigin'", ImageView.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.linear_loading, "field 'layoutLoading'", LinearLayout.class);
        target.layoutSeekBar = Utils.findRequiredViewAsType(source, R.id.layoutSeekBar, "field 'layoutSeekBar'", LinearLayout.class);
        target.linearListEffects = Utils.findRequiredViewAsType(source, R.id.listEffect, "field 'linearListEffects'", LinearLayout.class);
        target.loadingEffect = Utils.findRequiredViewAsType(source, R.id.loadingListEffect, "field 'loadingEffect'", ProgressBar.class);
        target.relativeOriginal = Utils.findRequiredViewAsType(source, R.id.relative_original, "field 'relativeOriginal'", RelativeLayout.class);
        target.seekBarAdjuster = Utils.findRequiredViewAsType(source, R.id.seekBarAdjusterEffect, "field 'seekBarAdjuster'", SeekBar.class);
        target.textPercent = Utils.findRequiredViewAsType(source, R.id.txtPercentageAdjuster, "field 'textPercent'", TextView.class);
    }
}
