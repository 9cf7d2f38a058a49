// Stand-in for the conference SDK host (not rebuilt): the annotation tools.
package com.belrozo.annotate;

public enum AnnoToolType {
    ANNO_TOOL_TYPE_SPOTLIGHT, ANNO_TOOL_TYPE_PEN, ANNO_TOOL_TYPE_HIGHLIGHTER, ANNO_TOOL_TYPE_AUTO_LINE,
    ANNO_TOOL_TYPE_AUTO_RECTANGLE, ANNO_TOOL_TYPE_AUTO_ELLIPSE, ANNO_TOOL_TYPE_TEXTBOX
}
