/*
 * One callback per editor action, shared by all tool bars so the editor handles every button in
 * one place. Most take no arguments; onShowHideLayoutToolsBottom passes the top tools' visibility
 * and onFrameAlphaChanged the new frame alpha.
 */
package anniversary.photo.frame.editor.ui.listener;

/**
 * The editor tool bars (ToolsTop, ToolsBottom, ToolsMasterBottom, ToolsSticker) to the editor.
 */
public interface ToolsListener {
    void onAddPhoto();

    void onChangePhoto();

    void onFlipHorizontal();

    void onFlipVertical();

    void onFilterClick();

    void onOverlayClick();

    void onScratchClick();

    void onFilmyClick();

    void onFrameClick();

    void onLayoutClick();

    void onBorderClick();

    void onBackgroundClick();

    void onStickerClick();

    void onTextClick();

    void onBlurClick();

    void onEffectClick();

    void onSaveClick();

    void onDoneClick();

    void onBackClick();

    void onCancelClick();

    void onCloseTools();

    void onShowHideLayoutToolsBottom(int visibilityToolTop);

    void onDeleteSticker();

    void onApplyToolsSticker();

    void onFrameAlphaChanged(float alpha);
}
