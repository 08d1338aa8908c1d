/*
 * Uses the slide animation's drawing and scrolling for the cover flip style, adding scrollToEdge
 * so the finishing scroll's duration can be chosen; startPageTurn uses 700 ms.
 */
package com.rendatra.novel.widget.readview.aim;

public class CoverPageAnim extends SlidePageAnim {

    @Override
    public void startPageTurn() {
        scrollToEdge(700);
    }

    public void scrollToEdge(int duration) {
        // Right-half press: scroll from the dragged edge to 0. Example: width 1080 and moveDeltaX
        // -200 scroll from 880 by -880.
        if (readView.pressX > readView.screenWidth / 2) {
            int dis = (int) -(readView.screenWidth + readView.moveDeltaX);
            readView.scroller.startScroll((int) (readView.screenWidth + readView.moveDeltaX),
                    (int) readView.touchPoint.y,
                    dis, 0, duration);
        } else {
            int dis = (int) (readView.screenWidth - readView.moveDeltaX);
            readView.scroller.startScroll((int) (readView.moveDeltaX),
                    (int) readView.touchPoint.y,
                    dis, 0, duration);
        }
    }

    protected CoverPageAnim() {
        super(null);
    }

    public CoverPageAnim(ReadView readView) {
        super(readView);
    }
}
