/*
 * Puts an annotation layer over screen-shared content using four floating windows added through
 * WindowManager: a draggable toolbar, a full-screen drawing canvas, a color and line-width panel,
 * and a transparent full-screen view that closes that panel. The constructor decides whether
 * annotation is allowed, creates the windows and records the session's attendee-annotation
 * setting. setAnnotating switches between showing and hiding the tool buttons and the canvas, and
 * onClick sends toolbar taps to the canvas. Toolbar positions are stored per display size;
 * updateToolbarPosition switches between them and moves the color panel next to the toolbar.
 * release removes the windows and clears the view fields.
 */
package app.conf.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import app.conf.events.AppContextProvider;
import app.conf.events.annotate.AnnotationColors;

import com.alririx.shangfayun.R;
import app.resources.drawable.DrawableIds;

import com.belrozo.annotate.AnnoToolType;
import com.belrozo.annotate.AnnotateView;
import com.belrozo.annotate.ZoomShareData;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.share.ColorSelectedImage;
import com.belrozo.videobox.share.ColorTable;
import com.belrozo.videobox.share.IColorChangedListener;
import com.belrozo.videobox.view.ToolbarButton;
import com.belrozo.videobox.view.ToolbarDragView;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import us.zoom.androidlib.util.CompatUtils;
import us.zoom.androidlib.util.OsUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.util.UiModeUtil;

/**
 * Serves as the click listener for every toolbar button and as the color listener for the color
 * table, so both kinds of event reach this one instance.
 */
public class ShareAnnotationController
        implements OnClickListener, IColorChangedListener {

    /**
     * Callbacks to the owner: onAnnotationChanged fires after setAnnotating actually switches
     * state, and onStopShare fires when the stop-share button is clicked.
     */
    public static interface ToolbarListener {
        void onAnnotationChanged();

        void onStopShare();
    }


    /**
     * Upper limit in pixels on the width of one toolbar button. updateToolbarWidth caps each
     * button's share of the screen at this value.
     */
    public final int maxToolbarUnit;

    /**
     * Pixel gap kept between the toolbar and the display edges; it is also the inset of the color
     * panel on each side of the toolbar.
     */
    public final int margin;

    /**
     * Keyed by "width:height" of the display, for example "1080:1920" and "1920:1080", so each
     * orientation keeps its own toolbar spot.
     */
    public Map<String, ToolbarPosition> positionsBySize =
            new HashMap<String, ToolbarPosition>();

    public final WindowManager windowManager;

    /**
     * Default display of the window manager; toolbar and panel clamping reads its width and
     * height.
     */
    public Display display;

    public ToolbarDragView toolbarView;

    public AnnotateView annotateView;

    public View colorPanel;

    // a transparent full-screen view behind the color panel, so every touch outside
    // of color panel will hide the panel
    public View touchOverlay;

    public View toolbarBackground;

    public ToolbarButton annotateButton;

    public ToolbarButton stopShareButton;

    public View spotlightButton;

    public View penButton;

    public View highlightButton;

    public SeekBar lineWidthSeekBar;

    public TextView lineWidthLabel;

    public View autoLineButton;

    public View rectangleButton;

    public View ovalButton;

    public View undoButton;

    public View redoButton;

    public View clearButton;

    public View colorIndicatorButton;

    public com.belrozo.videobox.share.ColorTable colorTable;

    public ColorSelectedImage colorImage;

    /**
     * Window params of the toolbar; drags and updateToolbarPosition change x and y here, then
     * apply them with updateViewLayout.
     */
    public LayoutParams toolbarParams;

    /**
     * Params of the color panel window; updateColorPanelPosition recomputes them from
     * toolbarParams each time.
     */
    public LayoutParams colorPanelParams;

    public ToolbarListener listener;

    /**
     * Entry for the current display size. It is the same object that is stored in positionsBySize,
     * so writing its x and y updates the map.
     */
    public ToolbarPosition currentPosition;

    /**
     * Stroke width in use: read from the canvas, changed live by the seek bar with a minimum of 1,
     * and applied to the canvas when the seek bar is released.
     */
    public int lineWidth = 2;

    /**
     * When true, no canvas or color panel is created and every tool button is hidden; only the
     * stop-share button can remain.
     */
    public boolean attendeeAnnotationDisabled = false;

    public boolean stopShareHidden = false;

    /**
     * All windows are created with this application-wide context rather than an activity.
     */
    public final Context context = AppContextProvider.getInstance();

    public ShareAnnotationController(ToolbarListener listener,
                                     boolean isSharingAttendee, boolean isJoinBODoNotCheckClass) {
        this.listener = listener;
        Resources res = context.getResources();
        maxToolbarUnit =
                (int) res
                        .getDimension(R.dimen.zm_share_toolbar_unit_maxWidth);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
        margin = (int) res.getDimension(R.dimen.zm_share_toolbar_margin);

        currentPosition = new ToolbarPosition();
        // Seeds the map with the starting display size, so the first updateToolbarPosition finds
        // currentPosition instead of creating a default entry.
        positionsBySize.put(display.getWidth() + ":" + display.getHeight(),
                currentPosition);

        // A sharing attendee always gets annotation disabled. Otherwise the conference context
        // decides, and the flag stays false when no context is available.
        if (isSharingAttendee) {
            attendeeAnnotationDisabled = true;
        } else {
            CmmConfContext context =
                    ConfMgr.getInstance().getConfContext();
            if (context != null) {
                attendeeAnnotationDisabled = context.isAnnoationOff();
            }
        }

        stopShareHidden = isJoinBODoNotCheckClass;

        try {
            // The canvas and color panel are built only when annotation is allowed. createToolbar
            // runs after attendeeAnnotationDisabled is known because it hides buttons based on
            // that flag.
            if (!attendeeAnnotationDisabled) {
                createAnnotateView();
                createColorPanel();
            }

            createToolbar();
            ShareSessionMgr shareObj = ConfMgr.getInstance().getShareObj();
            if (null != shareObj) {
                // Records in the shared annotation data singleton whether attendee annotation was
                // already disabled for this user's content before this controller changes it.
                // syncAttendeeAnnotation and resetAttendeeAnnotation read that recorded value.
                boolean stopped = shareObj.isAttendeeAnnotationDisabledForMySharedContent();
                ZoomShareData.getInstance().setAttendeeAnnotateDisable(stopped);
            }
            // While the presenter is not annotating, asks the session to disable attendee
            // annotation; this call has no effect if the recorded flag is already true.
            syncAttendeeAnnotation(true);

        } catch (Exception e) {
            // If any creation step throws, the four view fields are nulled, so the later null
            // checks in onClick, setAnnotating, release and the update methods return early.
            annotateView = null;
            toolbarView = null;
            touchOverlay = null;
            colorPanel = null;
        }
    }

    /**
     * Starts from TYPE_TOAST and switches to TYPE_SYSTEM_ALERT only when OsUtil.b() holds and
     * overlay permission is granted, either through Settings.canDrawOverlays or through the
     * provider's flag. The result is then passed through CompatUtils.b before it is returned.
     */
    public final int getWindowType() {
        int type = LayoutParams.TYPE_TOAST;
        if (OsUtil.b()) {
            if (Settings.canDrawOverlays(context) || AppContextProvider.getInstance().overlayPermissionGranted) {
                type = LayoutParams.TYPE_SYSTEM_ALERT;
            }
        }

        return CompatUtils.b(type);
    }

    /**
     * Shows or hides the annotation tools and the annotation view.
     *
     * @param addAnnotate true to start annotating, false to stop
     */
    public void setAnnotating(boolean addAnnotate) {
        // With no toolbar (creation failed or release ran) or with annotation disabled there is
        // nothing to switch, and the listener is not notified.
        if (toolbarView == null || attendeeAnnotationDisabled) {
            return;
        }

        if (addAnnotate) {
            // Asking for the current state does nothing, so canvas setup and the listener callback
            // do not run twice.
            if (isAnnotating()) {
                return;
            }

            spotlightButton.setVisibility(View.VISIBLE);
            penButton.setVisibility(View.VISIBLE);
            highlightButton.setVisibility(View.VISIBLE);
            undoButton.setVisibility(View.VISIBLE);
            redoButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            colorIndicatorButton.setVisibility(View.VISIBLE);
            // The line, rectangle and oval shape tools are shown only on tablets.
            autoLineButton.setVisibility(UIUtil.isTablet(context) ? View.VISIBLE : View.GONE);
            rectangleButton.setVisibility(UIUtil.isTablet(context) ? View.VISIBLE : View.GONE);
            ovalButton.setVisibility(UIUtil.isTablet(context) ? View.VISIBLE : View.GONE);
            annotateButton.setText(R.string.zm_btn_stop_annotation);
            annotateButton.setBackgroundResource(DrawableIds.zm_toolbar_stopannotation_bgcolor);

            annotateView.setEditModel(true);

            if (toolbarView != null && annotateView != null) {
                int screenWidth = UIUtil.getDisplayWidth(annotateView.getContext());
                int screenHeight = UIUtil.getDisplayHeight(annotateView.getContext());
                // When UiModeUtil.a(context) holds, the canvas matches the display. Otherwise it
                // is a square of the longer side, for example 1080x1920 gives 1920x1920, which
                // covers the screen in either orientation.
                if (UiModeUtil.a(context)) {
                    annotateView.initBackgroundCanvasSize(screenWidth, screenHeight);
                } else {
                    int max = Math.max(screenWidth, screenHeight);
                    annotateView.initBackgroundCanvasSize(max, max);
                }

                // Picks an index from 0 to 8 and uses that entry of colorTable.a_3, or
                // ColorTable.g when the index is past the array's end. For example, index 7 with a
                // 6-entry array gives ColorTable.g. Without a color table,
                // AnnotationColors.defaultColor is used.
                SecureRandom rand = new SecureRandom();
                int i = rand.nextInt(9);
                int defaultColor = AnnotationColors.defaultColor;
                if (null != colorTable) {
                    int[] items = colorTable.a_3;
                    defaultColor = i < items.length ? items[i] : ColorTable.g;
                }
                // The canvas and the toolbar's color swatch get the same color, so the swatch
                // shows what will be drawn.
                annotateView.setToolColor(defaultColor);
                colorImage.setColor(defaultColor);

                annotateView.setVisibility(View.VISIBLE);
                if (null != display) {
                    // Resets to scale 1 with no offset, centered on half the display size; for
                    // example, 1080x1920 gives 540 and 960.
                    annotateView.setScaleAndOffsetValue(1.0f, 0, 0, display.getWidth() / 2, display.getHeight() / 2);
                }
                // The presenter annotation session is started only on the first switch-on; later
                // switches reuse it.
                if (!annotateView.isAnnotateInit()) {
                    annotateView.setIsPresenter(true);
                    annotateView.startAnnotation(true);
                }
                updateToolSelection();
            }
            // While the presenter annotates, attendee annotation is re-enabled, unless the flag
            // recorded in the constructor says it was already disabled.
            syncAttendeeAnnotation(false);
        } else {
            if (!isAnnotating()) {
                return;
            }

            // Every tool, including the tablet-only shape tools, is hidden whatever the device
            // type.
            spotlightButton.setVisibility(View.GONE);
            penButton.setVisibility(View.GONE);
            highlightButton.setVisibility(View.GONE);
            undoButton.setVisibility(View.GONE);
            redoButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            autoLineButton.setVisibility(View.GONE);
            rectangleButton.setVisibility(View.GONE);
            ovalButton.setVisibility(View.GONE);
            colorIndicatorButton.setVisibility(View.GONE);
            annotateButton.setText(R.string.zm_btn_start_annotation);
            annotateButton.setBackgroundResource(DrawableIds.zm_toolbar_annotation_bgcolor);

            annotateView.setVisibility(View.GONE);
            annotateView.setEditModel(false);

            // Disables attendee annotation again now that the presenter has stopped, subject to
            // the same recorded flag.
            syncAttendeeAnnotation(true);
        }

        if (listener != null) {
            listener.onAnnotationChanged();
        }

        // The number of visible buttons has just changed, so the toolbar width and position must
        // be recomputed.
        updateToolbarPosition();
    }

    @Override
    public void onClick(View v) {
        // in attendee annotation disabled mode, annotateView is null
        if (!attendeeAnnotationDisabled && annotateView == null) {
            return;
        }
        // The annotate button switches annotation on or off, depending on whether the canvas is
        // currently attached and visible.
        if (R.id.btnAnnotation == v.getId()) {
            boolean isAnnotating = isAnnotating();
            setAnnotating(!isAnnotating);
        } else if (R.id.btnSpotlight == v.getId()) {
            // Tool buttons only set the canvas tool; the button highlight is updated by
            // updateToolSelection at the end of this method.
            annotateView
                    .setCurAnnoTool(AnnoToolType.ANNO_TOOL_TYPE_SPOTLIGHT);
        } else if (R.id.btnPen == v.getId()) {
            annotateView.setCurAnnoTool(AnnoToolType.ANNO_TOOL_TYPE_PEN);
        } else if (R.id.btnHighlight == v.getId()) {
            annotateView
                    .setCurAnnoTool(AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER);
        } else if (R.id.btnAutoLine == v.getId()) {
            annotateView
                    .setCurAnnoTool(AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE);
        } else if (R.id.btnRectangle == v.getId()) {
            annotateView
                    .setCurAnnoTool(AnnoToolType.ANNO_TOOL_TYPE_AUTO_RECTANGLE);
        } else if (R.id.btnOval == v.getId()) {
            annotateView
                    .setCurAnnoTool(AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE);
        } else if (R.id.btnText == v.getId()) {
            annotateView.setCurAnnoTool(AnnoToolType.ANNO_TOOL_TYPE_TEXTBOX);
        } else if (R.id.btnUndo == v.getId()) {
            annotateView.undo();
        } else if (R.id.btnRedo == v.getId()) {
            annotateView.redo();
        } else if (R.id.btnClear == v.getId()) {
            annotateView.eraserAll();
        } else if (R.id.btnColorIndicator == v.getId()) {
            // The color indicator shows or hides the panel and the touch overlay together. When
            // showing, it positions the panel against the toolbar and fills the seek bar and label
            // from lineWidth.
            if (colorPanel != null && colorPanel.isShown()) {
                colorPanel.setVisibility(View.GONE);
                touchOverlay.setVisibility(View.GONE);
            } else {
                if (colorPanel != null) {
                    colorPanel.setVisibility(View.VISIBLE);
                }
                if (touchOverlay != null) {
                    touchOverlay.setVisibility(View.VISIBLE);
                }
                updateColorPanelPosition();
                updateLineWidthLabel();
            }
        } else if (R.id.btnStopShare == v.getId()) {
            // Puts attendee annotation back to the value recorded before this controller changed
            // it, then tells the owner to stop sharing.
            resetAttendeeAnnotation();
            if (listener != null) {
                listener.onStopShare();
            }
        }

        // Any other button closes an open color panel, so the panel never stays open after a tool
        // is picked.
        if (R.id.btnColorIndicator != v.getId() && colorPanel != null && colorPanel.isShown()) {
            colorPanel.setVisibility(View.GONE);
            touchOverlay.setVisibility(View.GONE);
        }

        // Clears any drag background left by ToolbarDragListener and highlights the button for the
        // current tool.
        updateToolSelection();
        toolbarBackground
                .setBackgroundResource(DrawableIds.zm_screenshare_toolbar_bg_normal);
    }

    /**
     * Builds the full-screen canvas window; it stays hidden until setAnnotating(true).
     */
    public final void createAnnotateView() {
        annotateView = new AnnotateView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        annotateView.setLayoutParams(params);

        // Unlike the other three windows, these params do not set FLAG_NOT_FOCUSABLE, so the
        // canvas can take focus and receive the back key handled below.
        LayoutParams lp = new LayoutParams();
        lp.type = getWindowType();
        lp.format = PixelFormat.RGBA_8888;
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;

        annotateView.setEnabled(true);
        // Starts lineWidth from the canvas's own width, so the seek bar opens at the value the
        // canvas uses.
        lineWidth = annotateView.getCurrentWidth();

        annotateView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On release of back: if the color panel is open it is closed first; otherwise
                // annotation is switched off. The method returns false in every case, so the key
                // event is never consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (colorPanel != null && touchOverlay != null && colorPanel.isShown() && touchOverlay.isShown()) {
                            colorPanel.setVisibility(View.GONE);
                            touchOverlay.setVisibility(View.GONE);

                            return false;
                        }

                        if (annotateView != null && annotateView.isShown()) {
                            setAnnotating(false);
                        }
                    }
                }
                return false;
            };
        });
        // The window is added first and hidden right after, so it exists and is ready for
        // setAnnotating.
        windowManager.addView(annotateView, lp);
        annotateView.setVisibility(View.GONE);
        annotateView.setEnabled(true);
    }

    @SuppressLint("RtlHardcoded")
    public final void createColorPanel() {
        touchOverlay = new View(context);
        // The listener returns false, so the touch that closes the panel is not consumed here.
        touchOverlay.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (colorPanel != null && touchOverlay != null) {
                    colorPanel.setVisibility(View.GONE);
                    touchOverlay.setVisibility(View.GONE);
                }
                return false;
            }
        });

        LayoutParams overlayParams = new LayoutParams();
        overlayParams.type = getWindowType();
        overlayParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE with FLAG_NOT_TOUCH_MODAL lets key focus and touches outside this
        // window go to the windows behind it.
        overlayParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_FULLSCREEN;
        overlayParams.width = LayoutParams.MATCH_PARENT;
        overlayParams.height = LayoutParams.MATCH_PARENT;
        windowManager.addView(touchOverlay, overlayParams);

        colorPanel = View.inflate(context, R.layout.zm_annocolorlayout, null);
        colorTable = (ColorTable) colorPanel.findViewById(R.id.colorTable);
        lineWidthLabel = (TextView) colorPanel.findViewById(R.id.txtLineWidth);
        // Color picks from the table arrive at onColorPicked of this controller.
        colorTable.setOnColorChangedListener(this);

        lineWidthSeekBar = (SeekBar) colorPanel.findViewById(R.id.seekbar);
        lineWidthSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The width is applied to the canvas only when the finger lifts; during a drag
                // only lineWidth and the label change.
                annotateView.setToolWidth(lineWidth, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // A progress of 0 is raised to 1, so the width is never zero; for example,
                // progress 0 gives 1 and progress 5 gives 5.
                lineWidth = progress <= 0 ? 1 : progress;
                updateLineWidthLabel();
            }
        });

        // The overlay starts hidden and is shown only together with the color panel.
        touchOverlay.setVisibility(View.GONE);

        colorPanelParams = new LayoutParams();
        colorPanelParams.type = getWindowType();

        colorPanelParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_FULLSCREEN;
        colorPanelParams.format = PixelFormat.RGBA_8888;
        // The width is left unset here; updateColorPanelPosition derives it from the toolbar
        // width.
        colorPanelParams.height = LayoutParams.WRAP_CONTENT;

        windowManager.addView(colorPanel, colorPanelParams);
        // INVISIBLE rather than GONE, so updateColorPanelPosition, which skips GONE panels, can
        // still place the panel before it is first shown.
        colorPanel.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("RtlHardcoded")
    public final void createToolbar() {
        toolbarView = (ToolbarDragView) View
                .inflate(context, R.layout.zm_share_toolbar, null);
        toolbarBackground =
                toolbarView.findViewById(R.id.toolbar_bg);
        annotateButton = (ToolbarButton) toolbarView
                .findViewById(R.id.btnAnnotation);
        stopShareButton = (ToolbarButton) toolbarView
                .findViewById(R.id.btnStopShare);
        spotlightButton = toolbarView.findViewById(R.id.btnSpotlight);
        penButton = toolbarView.findViewById(R.id.btnPen);
        highlightButton = toolbarView.findViewById(R.id.btnHighlight);
        autoLineButton = toolbarView.findViewById(R.id.btnAutoLine);
        rectangleButton = toolbarView.findViewById(R.id.btnRectangle);
        ovalButton = toolbarView.findViewById(R.id.btnOval);
        undoButton = toolbarView.findViewById(R.id.btnUndo);
        redoButton = toolbarView.findViewById(R.id.btnRedo);
        clearButton = toolbarView.findViewById(R.id.btnClear);
        colorIndicatorButton = toolbarView.findViewById(R.id.btnColorIndicator);
        colorImage = (ColorSelectedImage) toolbarView.findViewById(R.id.colorImage);

        // hide functional buttons in share annotation disabled mode
        // keep Stop Sharing
        if (attendeeAnnotationDisabled) {
            annotateButton.setVisibility(View.GONE);
            spotlightButton.setVisibility(View.GONE);
            penButton.setVisibility(View.GONE);
            highlightButton.setVisibility(View.GONE);
            autoLineButton.setVisibility(View.GONE);
            rectangleButton.setVisibility(View.GONE);
            ovalButton.setVisibility(View.GONE);
            undoButton.setVisibility(View.GONE);
            redoButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            colorIndicatorButton.setVisibility(View.GONE);
            colorImage.setVisibility(View.GONE);
        }

        if (stopShareHidden) {
            stopShareButton.setVisibility(View.GONE);
        }

        toolbarParams = new LayoutParams();
        toolbarParams.type = getWindowType();
        toolbarParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_FULLSCREEN;
        toolbarParams.format = PixelFormat.RGBA_8888;

        updateToolbarWidth(toolbarParams);
        toolbarParams.height = LayoutParams.WRAP_CONTENT;
        toolbarParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Before attachment the height is 0, so the toolbar is measured with full-width,
        // wrap-content params to get its real height.
        int viewHeight = toolbarView.getHeight();
        if (viewHeight == 0) {
            FrameLayout.LayoutParams toolbarViewParams =
                    new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
            toolbarView.setLayoutParams(toolbarViewParams);
            toolbarView.measure(toolbarParams.width, 0);
            viewHeight = toolbarView.getMeasuredHeight();
        }
        // Default spot is bottom-left. For example, a 1920-pixel-tall display, a 120-pixel toolbar
        // and a margin of 16 give x = 16 and y = 1920 - 120 - 16 = 1784. The same values are
        // copied into currentPosition.
        toolbarParams.x = margin;
        toolbarParams.y = display.getHeight() - viewHeight - margin;
        currentPosition.x = toolbarParams.x;
        currentPosition.y = toolbarParams.y;
        toolbarParams.windowAnimations = android.R.style.Animation_Toast;

        // Each toolbar button reports to onClick of this controller.
        toolbarView.findViewById(R.id.btnAnnotation).setOnClickListener(
                this);
        toolbarView.findViewById(R.id.btnSpotlight).setOnClickListener(
                this);
        toolbarView.findViewById(R.id.btnHighlight).setOnClickListener(
                this);
        toolbarView.findViewById(R.id.btnClear).setOnClickListener(this);
        toolbarView.findViewById(R.id.btnColorIndicator).setOnClickListener(this);
        toolbarView.findViewById(R.id.btnStopShare).setOnClickListener(this);

        toolbarView.findViewById(R.id.btnPen).setOnClickListener(this);
        toolbarView.findViewById(R.id.btnAutoLine).setOnClickListener(this);
        toolbarView.findViewById(R.id.btnRectangle).setOnClickListener(this);
        toolbarView.findViewById(R.id.btnOval).setOnClickListener(this);
        toolbarView.findViewById(R.id.btnUndo).setOnClickListener(this);
        toolbarView.findViewById(R.id.btnRedo).setOnClickListener(this);

        toolbarView
                .setGestureDetectorListener(new ToolbarDragListener());

        // The toolbar is added hidden; showToolbar makes it visible once it is attached.
        windowManager.addView(toolbarView, toolbarParams);
        toolbarView.setVisibility(View.GONE);
    }

    /**
     * moved becomes true once the user drags the toolbar, and is cleared by updateToolbarPosition
     * after the dragged spot is saved.
     */
    public class ToolbarPosition {
        public boolean moved;

        public int x;

        public int y;
    }

    /**
     * Moves the toolbar window by drag distances, kept inside the display. lastRawX and lastRawY
     * hold -1 until the first scroll of a drag.
     */
    public class ToolbarDragListener extends ToolbarDragView.a {

        public float lastRawX = -1;

        public float lastRawY = -1;

        /**
         * Resets both markers to -1, so the next onScroll measures from its gesture's down event,
         * and restores the normal background.
         */
        @Override
        public void a() {
            lastRawX = -1;
            lastRawY = -1;
            toolbarBackground
                    .setBackgroundResource(DrawableIds.zm_screenshare_toolbar_bg_normal);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // With the toolbar detached, the scroll is consumed without moving anything.
            if (null == toolbarView || null == toolbarView.getParent()) {
                return true;
            }

            // With no color panel, scrolls are consumed and the toolbar does not move.
            if (colorPanel == null) {
                return true;
            }

            if(colorPanel.isShown()) {
                colorPanel.setVisibility(View.GONE);
                touchOverlay.setVisibility(View.GONE);
            }

            toolbarBackground
                    .setBackgroundResource(DrawableIds.zm_screenshare_toolbar_bg_drag);

            int deltaX, deltaY;
            // The first scroll measures from the down event e1. Later scrolls measure from the
            // previous scroll point, because the distance from e1 grows over the whole gesture and
            // would be counted twice.
            if ((int) lastRawX == -1 || (int) lastRawY == -1) {
                deltaX = (int) (e2.getRawX() - e1.getRawX());
                deltaY = (int) (e2.getRawY() - e1.getRawY());
            } else {
                deltaX = (int) (e2.getRawX() - lastRawX);
                deltaY = (int) (e2.getRawY() - lastRawY);
            }
            lastRawX = e2.getRawX();
            lastRawY = e2.getRawY();

            int windowWidth = toolbarView.getWidth();
            int windowHeight = toolbarView.getHeight();
            // Keeps the toolbar on screen. For example, x = 10 and deltaX = -30 gives deltaX =
            // -10, so x lands at 0; the right and bottom edges are clamped the same way using the
            // toolbar's size.
            if (toolbarParams.x + deltaX < 0) {
                deltaX = 0 - toolbarParams.x;
            }
            if (toolbarParams.x + deltaX + windowWidth > display.getWidth()) {
                deltaX = display.getWidth() - toolbarParams.x - windowWidth;
            }
            if (toolbarParams.y + deltaY < 0) {
                deltaY = 0 - toolbarParams.y;
            }
            if (toolbarParams.y + deltaY + windowHeight > display.getHeight()) {
                deltaY = display.getHeight() - toolbarParams.y
                        - windowHeight;
            }
            toolbarParams.y += deltaY;
            toolbarParams.x += deltaX;
            windowManager.updateViewLayout(toolbarView, toolbarParams);

            // Marks the spot as user-chosen, so updateToolbarPosition saves it under the current
            // display size.
            currentPosition.moved = true;
            return true;
        }

    }

    /**
     * Removes each window that exists and stops the annotation session before removing the canvas.
     * Nulling the fields makes isAnnotating false and makes the update methods return early.
     */
    public void release() {
        if (null != windowManager) {
            if (null != toolbarView) {
                windowManager.removeView(toolbarView);
            }
            if (null != annotateView) {
                annotateView.stopAnnotation();
                windowManager.removeView(annotateView);
            }
            if (touchOverlay != null) {
                windowManager.removeView(touchOverlay);
            }
            if (colorPanel != null) {
                windowManager.removeView(colorPanel);
            }
        }
        toolbarView = null;
        annotateView = null;
        touchOverlay = null;
        colorPanel = null;
    }

    /**
     * True only when the canvas exists, is attached to the window manager and is VISIBLE.
     */
    public boolean isAnnotating() {
        return annotateView != null && annotateView.getParent() != null
                && annotateView.getVisibility() == View.VISIBLE;
    }

    /**
     * Intermediate color changes are ignored; only the final pick in onColorPicked is applied.
     */
    @Override
    public void onColorChanged(View view, int color) {
    }

    @Override
    public void onColorPicked(View view, int color) {
        if (annotateView == null) {
            return;
        }
        annotateView.setToolColor(color);
        colorImage.setColor(color);
    }


    /**
     * Sends the disable request only when the recorded flag is false; a true argument disables
     * attendee annotation and false enables it.
     */
    public final void syncAttendeeAnnotation(boolean disabled) {
        if (!ZoomShareData.getInstance().getAttendeeAnnotateDisable()) {
            ShareSessionMgr shareObj = ConfMgr.getInstance().getShareObj();
            if (null != shareObj) {
                shareObj.DisableAttendeeAnnotationForMySharedContent(disabled);
            }
        }
    }

    /**
     * Writes the recorded flag back to the session whatever it is, undoing the changes made by
     * syncAttendeeAnnotation.
     */
    public void resetAttendeeAnnotation() {
        ShareSessionMgr shareObj = ConfMgr.getInstance().getShareObj();
        if (null != shareObj) {
            shareObj.DisableAttendeeAnnotationForMySharedContent(ZoomShareData.getInstance().getAttendeeAnnotateDisable());
        }
    }

    /**
     * Counts the visible children of the annotate button's parent and splits the shorter display
     * side, less four margins, among them, capped at maxToolbarUnit. For example, a side of 1080,
     * a margin of 16 and 5 visible buttons give 203 each; with a cap of 150 the width is 32 + 750
     * = 782. The result is written to toolbarParams.width.
     */
    public final void updateToolbarWidth(LayoutParams desLayoutParam) {
        if (desLayoutParam == null) {
            return;
        }
        int screenWidth = Math.min(display.getWidth(), display.getHeight());
        ViewGroup prtView = (ViewGroup) annotateButton.getParent();
        int visibleCount = 0;
        int childSize = prtView.getChildCount();
        for (int i = 0; i < childSize; i++) {
            if (prtView.getChildAt(i).getVisibility() == View.VISIBLE) {
                visibleCount++;
            }
        }
        int width = (screenWidth - margin * 4) / visibleCount;
        width = width > maxToolbarUnit ? maxToolbarUnit : width;
        toolbarParams.width = margin * 2 + visibleCount * width;
    }

    /**
     * Shows the toolbar only if it is still attached, so it does nothing after release or a failed
     * creation.
     */
    public void showToolbar() {
        if (toolbarView != null && toolbarView.getParent() != null) {
            toolbarView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("RtlHardcoded")
    public final void updateColorPanelPosition() {
        if (colorPanel == null || colorPanel.getVisibility() == View.GONE) {
            return;
        }
        int h = colorPanel.getHeight();
        // When the panel has not been laid out, it is measured with temporary frame params to get
        // its height, then its window params are restored.
        if (h == 0) {
            FrameLayout.LayoutParams colorPanelParams =
                    new FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
            colorPanel.setLayoutParams(colorPanelParams);
            colorPanel.measure(View.MeasureSpec.AT_MOST, 0);
            h = colorPanel.getMeasuredHeight();
            colorPanel.setLayoutParams(this.colorPanelParams);
        }

        int windowHeight = display.getHeight();
        int toolbarY = toolbarParams.y;
        // The panel is inset by one margin from each toolbar edge, so it is two margins narrower
        // than the toolbar.
        colorPanelParams.x = toolbarParams.x + margin;
        colorPanelParams.width = toolbarParams.width - margin * 2;
        int gap = UIUtil.dip2px(context, 2);
        colorPanelParams.gravity = Gravity.LEFT | Gravity.TOP;
        // A toolbar in the lower half gets the panel above it, otherwise below it. For example, on
        // a 1920-pixel display with toolbarY 1784, panel height 400 and margin 16, y = 1784 - 400
        // + 16 - gap.
        if (toolbarY > windowHeight / 2) {
            // show color panel on the top of toolbar
            colorPanelParams.y = toolbarY - h + margin - gap;
        } else {
            // show color panel on the bottom of toolbar
            colorPanelParams.y = toolbarY + toolbarView.getHeight() - margin
                    + gap;
        }
        // The panel is made visible only while the overlay is shown, since they open and close as
        // a pair.
        if (touchOverlay != null && touchOverlay.getVisibility() == View.VISIBLE) {
            colorPanel.setVisibility(View.VISIBLE);
        }
        windowManager.updateViewLayout(colorPanel, colorPanelParams);
    }

    /**
     * Restores the toolbar spot saved for the current display size, creating a bottom-left default
     * the first time a size is seen. For example, rotating from 1080x1920 to 1920x1080 looks up
     * the key "1920:1080".
     */
    public void updateToolbarPosition() {
        if (toolbarView == null || toolbarParams == null) {
            return;
        }

        updateToolbarWidth(toolbarParams);
        String key = display.getWidth() + ":" + display.getHeight();
        ToolbarPosition position = positionsBySize.get(key);
        // use default position
        if (position == null) {
            position = new ToolbarPosition();
            position.x = margin;
            position.y = display.getHeight() - toolbarView.getHeight() - margin;
            positionsBySize.put(key, position);
        }

        // A dragged spot is saved into the entry being left before switching, so returning to that
        // size restores it.
        if (currentPosition.moved) {
            currentPosition.x = toolbarParams.x;
            currentPosition.y = toolbarParams.y;
        }
        currentPosition.moved = false;

        currentPosition = position;
        toolbarParams.x = position.x;
        toolbarParams.y = position.y;

        // Clamps the stored spot to the current display, because the width may have changed since
        // the spot was saved.
        if (toolbarParams.x + toolbarParams.width > display.getWidth()) {
            toolbarParams.x = display.getWidth() - toolbarParams.width;
        }
        int toolbarHeight = toolbarView.getHeight();
        if (toolbarParams.y + toolbarHeight > display.getHeight()) {
            toolbarParams.y = display.getHeight() - toolbarHeight;
        }
        windowManager.updateViewLayout(toolbarView, toolbarParams);

        // The color panel is moved to follow the toolbar's new place.
        updateColorPanelPosition();
    }

    /**
     * Updates only while the panel is shown. setProgress can call onProgressChanged, which sets
     * lineWidth to the same value, or to 1 if it was 0.
     */
    public final void updateLineWidthLabel() {
        if (colorPanel != null && colorPanel.isShown()) {
            lineWidthSeekBar.setProgress(lineWidth);
            lineWidthLabel.setText(String.valueOf(lineWidth));
        }
    }

    /**
     * Clears every tool highlight, then highlights the button for the canvas's current tool; tools
     * with no button, such as the text box, highlight none. It also reads the canvas's width and
     * color back into lineWidth and the swatch.
     */
    public final void updateToolSelection() {
        if (attendeeAnnotationDisabled) {
            return;
        }
        if (toolbarView == null || annotateView == null) {
            return;
        }

        spotlightButton.setSelected(false);
        highlightButton.setSelected(false);
        penButton.setSelected(false);
        autoLineButton.setSelected(false);
        rectangleButton.setSelected(false);
        ovalButton.setSelected(false);

        undoButton.setSelected(false);
        redoButton.setSelected(false);

        View selectedButton = null;
        AnnoToolType toolType = annotateView.getCurAnnoToolType();
        switch (toolType) {
            case ANNO_TOOL_TYPE_HIGHLIGHTER:
                selectedButton = highlightButton;
                break;
            case ANNO_TOOL_TYPE_SPOTLIGHT:
                selectedButton = spotlightButton;
                break;
            case ANNO_TOOL_TYPE_PEN:
                selectedButton = penButton;
                break;
            case ANNO_TOOL_TYPE_AUTO_LINE:
                selectedButton = autoLineButton;
                break;
            case ANNO_TOOL_TYPE_AUTO_RECTANGLE:
                selectedButton = rectangleButton;
                break;
            case ANNO_TOOL_TYPE_AUTO_ELLIPSE:
                selectedButton = ovalButton;
                break;
            default:
                break;
        }

        if (null != selectedButton) {
            selectedButton.setSelected(true);
        }

        lineWidth = annotateView.getCurrentWidth();
        colorImage.setColor(annotateView.getCurrentColor());
    }
}
