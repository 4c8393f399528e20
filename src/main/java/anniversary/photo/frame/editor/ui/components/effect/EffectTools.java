/*
 * Builds the list of GPUImage effects with a title, a lock state and a thumbnail for each.
 * Adjuster turns a 0..100 seek bar value into the one parameter each filter takes. range does the
 * straight-line mapping that every branch of adjust uses. The list is kept in parallel arrays, so
 * an effect is found by the same index in each.
 */
package anniversary.photo.frame.editor.ui.components.effect;

import anniversary.photo.frame.editor.R;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The effects of FilterEffectsActivity, built from GPUImage filters, and the adjuster that sets an
 * effect's strength from the seek bar.
 */
public class EffectTools {

    /**
     * The first effects are free; the last ones start locked and unlock through a rewarded ad.
     */
    public static EffectList buildEffectList() {
        // Each call builds new filter objects, so two lists from separate calls never share a
        // filter's settings.
        EffectList effects = new EffectList();
        effects.add("Contrast", new GPUImageContrastFilter(), LayoutEffects.LockState.UNLOCKED);
        effects.add("Brightness", new GPUImageBrightnessFilter(), LayoutEffects.LockState.UNLOCKED);
        effects.add("Sepia", new GPUImageSepiaToneFilter(), LayoutEffects.LockState.UNLOCKED);
        effects.add("Grayscale", new GPUImageGrayscaleFilter(), LayoutEffects.LockState.UNLOCKED);
        effects.add("Sharpen", new GPUImageSharpenFilter(), LayoutEffects.LockState.UNLOCKED);
        effects.add("Emboss", new GPUImageEmbossFilter(), LayoutEffects.LockState.UNLOCKED);
        effects.add("Posterize", new GPUImagePosterizeFilter(), LayoutEffects.LockState.UNLOCKED);
        effects.add("Gamma", new GPUImageGammaFilter(), LayoutEffects.LockState.UNLOCKED);
        effects.add("Hue", new GPUImageHueFilter(), LayoutEffects.LockState.UNLOCKED);
        effects.add("Saturation", new GPUImageSaturationFilter(), LayoutEffects.LockState.UNLOCKED);
        effects.add("Exposure", new GPUImageExposureFilter(), LayoutEffects.LockState.UNLOCKED);
        effects.add("Invert", new GPUImageColorInvertFilter(), LayoutEffects.LockState.UNLOCKED);
        // The last four, from Vignette to Sketch, are at indexes 12 to 15 and start locked.
        effects.add("Vignette", new GPUImageVignetteFilter(), LayoutEffects.LockState.LOCKED);
        effects.add("Pixel", new GPUImagePixelationFilter(), LayoutEffects.LockState.LOCKED);
        effects.add("Swirl", new GPUImageSwirlFilter(), LayoutEffects.LockState.LOCKED);
        effects.add("Sketch", new GPUImageSketchFilter(), LayoutEffects.LockState.LOCKED);
        return effects;
    }

    /**
     * Maps 0..100 in a straight line onto start..end. For example, range(25, -1, 1) is -1 + 2 × 25
     * / 100 = -0.5. start may be larger than end, which turns the direction around. Values outside
     * 0..100 are not clamped and carry on past the ends.
     */
    private static float range(int percentage, float start, float end) {
        return start + (end - start) * percentage / 100f;
    }

    /**
     * Parallel lists: item i has lockStates[i], titles[i], filters[i] and resourceIds[i].
     */
    public static class EffectList {
        /**
         * The fields are public, so only add keeps the four lists the same length. Code that
         * changes one list directly must change the others too.
         */
        public List<LayoutEffects.LockState> lockStates = new ArrayList<>();
        public List<String> titles = new ArrayList<>();
        public List<GPUImageFilter> filters = new ArrayList<>();
        public List<Integer> resourceIds = new ArrayList<>();

        void add(String title, GPUImageFilter filter, LayoutEffects.LockState lockState) {
            lockStates.add(lockState);
            titles.add(title);
            filters.add(filter);
            // Every effect gets the same thumbnail drawable.
            resourceIds.add(R.drawable.effect_0_thumb);
        }
    }

    /**
     * Maps a strength of 0..100 onto the filter's own parameter. Filters without one (grayscale,
     * invert, sketch, the plain filter) cannot be adjusted.
     */
    public static class Adjuster {
        private final GPUImageFilter filter;

        public Adjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * This must name exactly the filters that adjust has a branch for. LayoutEffects uses it
         * to decide between a start level of 50 and -1 (no strength).
         */
        public boolean canAdjust() {
            return filter instanceof GPUImageContrastFilter || filter instanceof GPUImageBrightnessFilter
                    || filter instanceof GPUImageSepiaToneFilter || filter instanceof GPUImageSharpenFilter
                    || filter instanceof GPUImageEmbossFilter || filter instanceof GPUImagePosterizeFilter
                    || filter instanceof GPUImageGammaFilter || filter instanceof GPUImageHueFilter
                    || filter instanceof GPUImageSaturationFilter || filter instanceof GPUImageExposureFilter
                    || filter instanceof GPUImageVignetteFilter || filter instanceof GPUImagePixelationFilter
                    || filter instanceof GPUImageSwirlFilter;
        }

        /**
         * Picks the first matching filter type and sets its parameter through range. For example,
         * 50 gives contrast 1.0, hue 180 and exposure 0. Posterize is cast to int after mapping,
         * so 50 gives 1 + 49 × 0.5 = 25.5, which becomes 25 levels. The vignette runs backwards, 0
         * giving start 0.75 and 100 giving 0.0. Filters that canAdjust rejects fall through and
         * are left unchanged.
         */
        public void adjust(int percentage) {
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageSepiaToneFilter) {
                ((GPUImageSepiaToneFilter) filter).setIntensity(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageEmbossFilter) {
                ((GPUImageEmbossFilter) filter).setIntensity(range(percentage, 0.0f, 4.0f));
            } else if (filter instanceof GPUImagePosterizeFilter) {
                ((GPUImagePosterizeFilter) filter).setColorLevels((int) range(percentage, 1, 50));
            } else if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(range(percentage, 0.0f, 3.0f));
            } else if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(range(percentage, 0.0f, 360.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percentage, -2.0f, 2.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.75f, 0.0f));
            } else if (filter instanceof GPUImagePixelationFilter) {
                ((GPUImagePixelationFilter) filter).setPixel(range(percentage, 1.0f, 100.0f));
            } else if (filter instanceof GPUImageSwirlFilter) {
                ((GPUImageSwirlFilter) filter).setAngle(range(percentage, 0.0f, 2.0f));
            }
        }
    }
}
