// Stand-in for the conference SDK host (not rebuilt): the engine's annotation session.
package com.belrozo.annotate;

public class ZoomAnnotate {

    public interface IZoomMultiPageListener {
        void init();

        void setPageNumber(int current, int total);
    }

    public void multiPageButtonClicked(int id) {
    }
}
