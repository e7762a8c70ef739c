package july.net.mySlots;

import android.graphics.Canvas;

/**
 * ABsprite is an abstract class of sprites.
 * 
 */
abstract class ABsprite {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    
    protected boolean isAlive   = true;
    protected boolean isHit     = false;
    
    protected int tickCount = 0;
    
    // sets the X position
    void setX(int x) {
    	this.x = x;
    }
	
    // gets the X position
    int getX() {
		return x;
    }
	
    // sets the Y position
    void setY(int y) {
    	this.y = y;
    }
	
    // gets the Y position
    int getY() {
		return y;
    }
	
    // gets the width
    int getWidth() {
		return width;
    }
	
    // gets the height
    int getHeight() {
		return height;
    }
	
    /* sets the setAlive property.
     * true - object is alive
     * false - object is dying or is dead
     */
    void setAlive(boolean b) {
    	isAlive = b;
    }
	
    // gets the setAlive property
    boolean isAlive() {
		return isAlive;
    }
	
    // sets the IsHit property and resets the tick count
    void setHit(boolean h) {
    	// Clearing tickCount makes any hit timing start again from this call, whether the flag is
    	// set or cleared.
    	isHit = h;
    	tickCount = 0;
    }
	
    // gets the IsHit property
    boolean isHit() {
		return isHit;
    }

    // move the sprite to a new X,Y position
    abstract void setPosition(int x, int y);
	
    // change the actual frame of the sprite
    abstract void setFrame(int n);

    // move the sprite
    abstract void doMove();
	
    // paint the sprite on the canvas passed as parameter
    abstract void paint(Canvas canvas);
	
    // draw the sprite on the canvas passed as parameter
    abstract void doDraw(Canvas canvas);
	
    /**
     * test if this sprite overlaps an other sprite
     * this test is done by rectangles.
     * 
     * @param spTst = sprite to test
     * @return true - overlapping, false - not overlapping
     */
    boolean isOverlaps(ABsprite spTst) {
	
		// Edges that only touch count as overlapping, since both tests use <= and >=. Each axis is
		// checked on its own and both must hold. Example: x=0 and width=10 against a sprite at
		// x=10 overlaps on X.
		if((((spTst.getX() <= x) && (spTst.getX() + spTst.getWidth() >= x)) || 
		   ((spTst.getX() >= x)  && (spTst.getX() <= x + width)))
		   					&&
		   (((spTst.getY() <= y) && (spTst.getY() + spTst.getHeight() >= y)) ||
		   ((spTst.getY() >= y) && (spTst.getY() <= y + height)))) {
			
			return true;
		}
		return false;	
    }
}
