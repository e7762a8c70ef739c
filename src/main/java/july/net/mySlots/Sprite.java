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

        int mwidth = m_width;
        int mheight= m_height;
        Bitmap mainImg = m_bitmap;
        int width = mainImg.getWidth();
        int height = mainImg.getHeight();
        // Tiles are cut row by row, left to right, and pixels past the last whole tile are
        // dropped. A 29x387 image cut at 29x43 gives 1 column by 9 rows, so 9 tiles.
        int m_tmpA = width / m_width;
        int m_tmpB = height / m_height;
        Bitmap[] m_cutimg = new Bitmap[m_tmpA*m_tmpB];
        //切割圖像
        for (int i=0; i<m_tmpB+0; i++)
            for(int j=0; j<m_tmpA+0; j++) {
                m_cutimg[i*m_tmpA+j] = Bitmap.createBitmap(mainImg,
        		j*mwidth, 
        		i*mheight, 
        		mwidth, 
        		mheight);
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
