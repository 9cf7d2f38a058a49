// Stand-in for the conference SDK host (not rebuilt): the annotation canvas.
package com.belrozo.annotate;

import android.content.Context;
import android.view.View;

/** Keeps the tool, colour and width the toolbar sets; the drawing itself is the engine's. */
public class AnnotateView extends View {
    private AnnoToolType tool = AnnoToolType.ANNO_TOOL_TYPE_PEN;
    private int color = 0xffff0000;
    private int width = 2;
    private boolean annotateInit;
    public boolean editModel;
    public boolean presenter;
    public int undoCount;
    public int redoCount;
    public int eraseCount;

    public AnnotateView(Context context) {
        super(context);
    }

    public void setEditModel(boolean edit) { editModel = edit; }
    public void initBackgroundCanvasSize(int width, int height) { }
    public void setToolColor(int color) { this.color = color; }
    public void setToolWidth(int width, boolean apply) { this.width = width; }
    public void setScaleAndOffsetValue(float scale, int dx, int dy, int cx, int cy) { }
    public boolean isAnnotateInit() { return annotateInit; }
    public void setIsPresenter(boolean presenter) { this.presenter = presenter; }
    public void startAnnotation(boolean start) { annotateInit = start; }
    public void stopAnnotation() { annotateInit = false; }
    public void setCurAnnoTool(AnnoToolType type) { tool = type; }
    public AnnoToolType getCurAnnoToolType() { return tool; }
    public void undo() { undoCount++; }
    public void redo() { redoCount++; }
    public void eraserAll() { eraseCount++; }
    public int getCurrentWidth() { return width; }
    public int getCurrentColor() { return color; }
}
