package july.net.mySlots;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A sprite drawn from a strip of equal frames; Reel turns its frames as a wheel.
 */
class Sprite extends ABsprite
{
    private final Bitmap[] frames;
    private int frame = 0;
    // true while the wheel stands between two frames
    boolean isHalf = false;
    // how far a half-state frame is drawn lower
    int half_adj_y = 0;

    Sprite(final Bitmap strip, final int frameWidth, final int frameHeight)
    {
        width = frameWidth;
        height = frameHeight;
        frames = mk_image(strip, frameWidth, frameHeight);
    }

    /** 切割圖像 */
    Bitmap[] mk_image (Bitmap m_bitmap, final int m_width, final int m_height) {

        int width = m_bitmap.getWidth();
        int height = m_bitmap.getHeight();
        // Tiles are cut row by row, left to right, and pixels past the last whole tile are
        // dropped. A 29x387 image cut at 29x43 gives 1 column by 9 rows, so 9 tiles.
        int m_cols = width / m_width;
        int m_rows = height / m_height;
        Bitmap[] m_cutimg = new Bitmap[m_cols*m_rows];
        //切割圖像
        for (int i=0; i<m_rows; i++)
            for(int j=0; j<m_cols; j++) {
                m_cutimg[i*m_cols+j] = Bitmap.createBitmap(m_bitmap,
        		j*m_width, 
        		i*m_height, 
        		m_width, 
        		m_height);
            }
       return m_cutimg;
    }

    int getFrame()
    {
        return frame;
    }

    void setFrame(final int n)
    {
        frame = n;
    }

    /** The number of frames. */
    int getSize()
    {
        return frames.length;
    }

    void setHalfState(final boolean half)
    {
        isHalf = half;
    }

    boolean getHalfState()
    {
        return isHalf;
    }

    void setPosition(final int x, final int y)
    {
        this.x = x;
        this.y = y;
    }

    void paint(final Canvas canvas)
    {
        canvas.drawBitmap(frames[frame], x, isHalf ? y + half_adj_y : y, null);
    }

    void doMove()
    {
    }

    void doDraw(final Canvas canvas)
    {
        paint(canvas);
    }
}
