/*
 * Draws one slot-machine reel as an animated sprite and steps it through its symbol frames while
 * it spins. Each call to mypaint advances the shared counter acc, which sets when the frame moves,
 * which image is drawn while isAnimate is on, and when trace raises speed. The caller starts a
 * spin with setspinningFreely(true), picks a target with setStopNo, and calls trace so the reel
 * stops on that frame. load_image must run before animated painting, because the enlarged and
 * reduced frame arrays stay null until then.
 */
package july.net.mySlots;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

/**
 * Controls how the reel are displayed and move
 */
class Reel extends Sprite
{
    static final int WIDTH  = 29;
    static final int HEIGHT = 43;

    private final Slots3Reel s3reel;

    //浮動數據
    private   int      stopNo = -1; 
    private   boolean  spinningFreely; 
    
    //XY 坐标
    private   int drawX;
    private   int drawY;
    
    private   boolean stopF;
    int acc = 0 ;
    int base_speed = 1;
    int base_fast  = 2;

    boolean  able_stop = false;
    
     private Bitmap[] cutimg_m;
     private Bitmap[] cutimg_s;
    /**
     * WIDTH and HEIGHT only seed wd and hi; the constructor replaces both with the measured frame
     * size.
     */
    int      wd = WIDTH;
    int      hi = HEIGHT;
    boolean  isAnimate = false;
    int      speed = 1;

    /**
     * Constructs the Reel
     * @param st Slots3
     */
    Reel(final Slots3Reel st)
    {
        // The strip is cut into nine equal frames stacked vertically, so each frame is the full
        // image width and one ninth of its height.
        super(st.fruitImage, st.fruitImage.getWidth(), st.fruitImage.getHeight() / 9);
        wd = st.fruitImage.getWidth();
        hi = st.fruitImage.getHeight() / 9;


        // s3reel supplies fruit_m and fruit_s later, in load_image.
        s3reel = st;
    }
    
    void load_image() {
        // Both extra strips are cut into nine frames like the main one, so cutimg_m and cutimg_s
        // can be indexed by the same getFrame() value.
        cutimg_m = mk_image (s3reel.fruit_m, s3reel.fruit_m.getWidth(), s3reel.fruit_m.getHeight() /9);
        cutimg_s = mk_image (s3reel.fruit_s, s3reel.fruit_s.getWidth(), s3reel.fruit_s.getHeight() /9);
    }

    /**
     * Either starts or stops the spinning motion of the wheel
     * @param spinFlag
     */
    void setspinningFreely(final boolean spinFlag)
    {
        spinningFreely = spinFlag;
        
        // Setting speed to 1 lets every paint call nextFrame, whether the reel is starting or
        // stopping.
        speed = 1;

    }

    /**
     * Checks to see if the wheel is spinning
     * @return isSpinning spinningFreely
     */
    boolean getspinningFreely()
    {
        return spinningFreely;
    }

    void setDrawX(final int x)
    {
        drawX = x;
    }

    int getDrawX()
    {
        return drawX;
    }

    void setDrawY(final int y)
    {
        drawY = y;
    }

    int getDrawY()
    {
        return drawY;
    }

    void reSetpostion()
    {
        // drawX and drawY are kept apart from the sprite position, and this copies them back into
        // it.
        setPosition(getDrawX(), getDrawY());
    }

    void setStopNo(final int no)
    {
        // stopNo starts at -1, which matches no frame, so trace cannot stop the reel until a
        // target is set here.
        stopNo = no;
    }

    void setStopFrameNo(final int frameNo)
    {
        setFrame(frameNo);
    }
    
    void setAbleStop(final boolean  m_ck)
    {
        able_stop = m_ck;
    }
    
    boolean getAbleStop()
    {
       return able_stop;
    }
    
    void setAnimate (final boolean m_ck)
    {
        isAnimate = m_ck;
    }

    void trace()
    {
        // The reel stops only when the target frame is shown and no half step is pending, so the
        // symbol rests on a whole frame.
        if ((stopNo == getFrame()) && (!isHalf))
        {
            spinningFreely = false;
        }
        
        if ((able_stop) && (stopNo == getFrame()) && (!isHalf))
        {
            spinningFreely = false;
        }
        
        if ((able_stop) && ((acc % 2) == 0 ))
        {
            // On even acc, speed goes from 1 to 3 and then stays capped at 3, so the reel slows
            // from one frame every 2 paints to one every 6.
            speed = speed + 2;
            if (speed > 3)
               speed = 3;
        
        }

      	
    }
    
    public void speed_random()
    {
       // With base_speed 1 and base_fast 2, the result is 1 or 2.
       speed= base_speed + (Math.abs((new Random()).nextInt())%base_fast);
       
    }

    void mypaint(final Canvas canvas)
    {
        acc = acc + 1;
    	// nextFrame only moves on every second call, so speed 1 changes the frame every 2 paints
    	// and speed 2 every 4.
    	if (spinningFreely && (acc%speed) == 0 )
            nextFrame();

        
        if (isAnimate) {
            int m_x = getX();
            int m_y = getY() ;
            // acc % 4 cycles through the normal, medium, small and medium images, which makes the
            // symbol pulse.
            int m_idx = (acc % 4);
            int m_adj_x;
            int m_adj_y;
            
            switch (m_idx) {
                case 0:
                    paint(canvas);       // 正常畫
                    break;
                case 1:
                    // This centres the smaller image in the frame: with wd 60 and a medium width
                    // of 40, m_adj_x is 30 - 20 = 10.
                    m_adj_x = wd/2 - cutimg_m[0].getWidth()/2;
                    m_adj_y = hi/2 - cutimg_m[0].getHeight()/2;
                    a_paint_m(canvas, m_x + m_adj_x, m_y + m_adj_y);
                    break;
                case 2:
                    m_adj_x = wd/2 - cutimg_s[0].getWidth()/2;
                    m_adj_y = hi/2 - cutimg_s[0].getHeight()/2;
                    a_paint_s(canvas, m_x + m_adj_x, m_y + m_adj_y);
                    break;
                case 3:
                    m_adj_x = wd/2 - cutimg_m[0].getWidth()/2;
                    m_adj_y = hi/2 - cutimg_m[0].getHeight()/2;
                    a_paint_m(canvas, m_x + m_adj_x, m_y + m_adj_y);
                    break;
                default:
                    break;
            }
        }
        else {
            paint(canvas);
        }
    }
    
    void a_paint_m(final Canvas canvas, final int m_x, final int m_y)
    {
       // cutimg_m needs at least as many entries as the sprite has frames, or getFrame() indexes
       // past its end.
       canvas.drawBitmap(cutimg_m[getFrame()], m_x, m_y, null); 
    }

    void a_paint_s(final Canvas canvas, final int m_x, final int m_y)
    {
       canvas.drawBitmap(cutimg_s[getFrame()], m_x, m_y, null); 
    }
        

    void prevFrame()
    {
        final int m_number = getFrame();
        final int m_size   = getSize();
        int m_tmp;
        // Frame 0 wraps to the last frame, m_size - 1.
        if ((m_number - 1) < 0)
            m_tmp = m_size -1;
        else 
           m_tmp = m_number - 1;

         setFrame(m_tmp);
    }

    void nextFrame()
    {
        final int m_number = getFrame();
        final int m_size   = getSize();

        // advance one frame every second call
        boolean m_chk = getHalfState();
        // The first call only sets the half state and the second moves the frame, wrapping from
        // the last frame back to 0.
        if (m_chk) {
            setHalfState(false);
            int m_tmp;
            if ((m_number + 1) > (m_size-1))
                m_tmp = 0;
            else 
               m_tmp = m_number + 1;

            setFrame(m_tmp); 
        }
        else
            setHalfState(true);	
    }

}
